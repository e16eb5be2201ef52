/*
 * Keeps a map from portlet id to menu items and rebuilds the action bar menu from the current
 * portlet's list each time invalidateOptionsMenu runs. Item setters change the stored
 * PortalMenuItem and then invalidate. Clicks and item lookups only reach the current portlet's
 * items.
 */
package com.beltavik.base.mvp;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beltavik.interfaces.beans.base.PortalMenuItem;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An activity that hosts portlets (itself or its fragments), each registering its own menu items
 * under its portlet id; the action bar shows the menu of the current portlet.
 */
public abstract class PortalActivity extends CommonActivity implements IPortal {
    /**
     * The Menu field holds the menu last passed to onCreateOptionsMenu and stays null until the
     * first build.
     */
    private final Map<String, List<PortalMenuItem>> portletMenus = new HashMap<>();
    private String currentPortletId;
    private Menu menu;

    public abstract void createPortalMenu();

    public abstract void onPortletMenuItemClick(@NotNull MenuItem menuItem, @NotNull String portletId,
                                                @NotNull PortalMenuItem portalMenuItem);

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // createPortalMenu runs after the subclass's onCreate has finished.
        createPortalMenu();
    }

    @Override
    public void registerPortletMenus(@NotNull String portletId, @NotNull List<PortalMenuItem> menuList, boolean showFast) {
        // The list is copied, so later changes to the caller's list are not seen. The
        // PortalMenuItem objects are shared, however, and registering the same id again replaces
        // its list.
        portletMenus.put(portletId, new ArrayList<>(menuList));
        // The first portlet registered becomes current; registering "a" and then "b" keeps "a"
        // current until setCurrentPortletMenu is called.
        if (currentPortletId == null || currentPortletId.equals(portletId)) {
            currentPortletId = portletId;
        }
        invalidateOptionsMenu();
    }

    @Override
    public void setCurrentPortletMenu(@NotNull String portletId) {
        currentPortletId = portletId;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // The menu is cleared and rebuilt from scratch. The index i is used as the order, so items
        // keep their list order, and a portlet with no list gives an empty menu.
        menu.clear();
        List<PortalMenuItem> items = portletMenus.get(currentPortletId);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                PortalMenuItem item = items.get(i);
                MenuItem menuItem = menu.add(Menu.NONE, item.getMenuId(), i, item.getTitle());
                menuItem.setVisible(item.getVisible());
                menuItem.setEnabled(item.getEnabled());
                menuItem.setCheckable(item.getCheckable());
                menuItem.setChecked(item.getChecked());
                // 0 means no icon, and since the menu is rebuilt, an icon set earlier disappears.
                if (item.getIconRes() != 0) {
                    menuItem.setIcon(item.getIconRes());
                }
                menuItem.setShowAsAction(item.getShowAsAction());
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        // Ids that are not among the current portlet's items, such as the up arrow, go to the
        // superclass.
        PortalMenuItem item = findItem(currentPortletId, menuItem.getItemId());
        if (item == null) {
            return super.onOptionsItemSelected(menuItem);
        }
        onPortletMenuItemClick(menuItem, currentPortletId, item);
        return true;
    }

    @Nullable
    @Override
    public MenuItem getPortletMenuItem(@NotNull String portletId, int itemId) {
        // Only the current portlet's items are in the menu, so any other portlet, or a menu not
        // yet built, yields null.
        if (menu == null || !portletId.equals(currentPortletId) || findItem(portletId, itemId) == null) {
            return null;
        }
        return menu.findItem(itemId);
    }

    @Nullable
    private PortalMenuItem findItem(String portletId, int itemId) {
        List<PortalMenuItem> items = portletMenus.get(portletId);
        if (items != null) {
            for (PortalMenuItem item : items) {
                // The first item with the id wins when ids repeat.
                if (item.getMenuId() == itemId) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public void setMenuItemVisible(@NotNull String portletId, int itemId, boolean visible) {
        // An unknown portlet or id is ignored. The change lives in the stored item, so it also
        // applies when a portlet that is not current becomes current.
        PortalMenuItem item = findItem(portletId, itemId);
        if (item != null) {
            item.setVisible(visible);
            invalidateOptionsMenu();
        }
    }

    @Override
    public void setMenuItemTitle(@NotNull String portletId, int itemId, @NotNull String title) {
        PortalMenuItem item = findItem(portletId, itemId);
        if (item != null) {
            item.setTitle(title);
            invalidateOptionsMenu();
        }
    }

    @Override
    public void setMenuItemEnable(@NotNull String portletId, int itemId, boolean enable) {
        PortalMenuItem item = findItem(portletId, itemId);
        if (item != null) {
            item.setEnabled(enable);
            invalidateOptionsMenu();
        }
    }

    @Override
    public void setMenuItemChecked(@NotNull String portletId, int itemId, boolean checked) {
        PortalMenuItem item = findItem(portletId, itemId);
        if (item != null) {
            item.setChecked(checked);
            invalidateOptionsMenu();
        }
    }

    @Override
    public void setMenuItemIconRes(@NotNull String portletId, int itemId, int iconID) {
        PortalMenuItem item = findItem(portletId, itemId);
        if (item != null) {
            item.setIconRes(iconID);
            invalidateOptionsMenu();
        }
    }

    @Override
    public void setMenuItemCheckable(@NotNull String portletId, int itemId, boolean checkable) {
        PortalMenuItem item = findItem(portletId, itemId);
        if (item != null) {
            item.setCheckable(checkable);
            invalidateOptionsMenu();
        }
    }
}
