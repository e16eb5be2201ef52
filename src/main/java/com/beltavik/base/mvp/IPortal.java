/*
 * Contract for the host that shows portlet fragments. The host sets the title, tracks the current
 * portlet and keeps menu lists registered per portlet id. Single items in those lists are then
 * looked up and changed by portlet id and item id.
 */
package com.beltavik.base.mvp;

import android.view.MenuItem;

import com.beltavik.base.mvp.fragment.BaseMainFragment;
import com.beltavik.interfaces.beans.base.PortalMenuItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPortal {
    void showTitle(@NotNull String title);

    void setCurrentPortletMenu(@NotNull String portletId);

    void registerPortletMenus(@NotNull String portletId, @NotNull List<PortalMenuItem> menuList, boolean showFast);

    /**
     * Marked nullable, so callers must check the result before using it.
     */
    @Nullable
    MenuItem getPortletMenuItem(@NotNull String portletId, int itemId);

    void isShowNetWorkAppMsg(boolean isShow);

    void setMenuItemVisible(@NotNull String portletId, int itemId, boolean visible);

    void setMenuItemTitle(@NotNull String portletId, int itemId, @NotNull String title);

    void setMenuItemEnable(@NotNull String portletId, int itemId, boolean enable);

    void setMenuItemChecked(@NotNull String portletId, int itemId, boolean checked);

    void setMenuItemIconRes(@NotNull String portletId, int itemId, int iconID);

    void setMenuItemCheckable(@NotNull String portletId, int itemId, boolean checkable);

    void showUnreadMsgCount(@NotNull BaseMainFragment baseMainFragment, int count);
}
