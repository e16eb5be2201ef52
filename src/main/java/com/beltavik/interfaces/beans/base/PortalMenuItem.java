/*
 * Mutable final description of a menu entry: ids, title, icon resource, text color, display flags
 * and an action mode, read and written through plain final accessors. visible and enabled start
 * true, the other booleans start false and the ints start at 0. Only title is nullable.
 */
package com.beltavik.interfaces.beans.base;

import org.jetbrains.annotations.Nullable;

public final class PortalMenuItem {
    /**
     * Stored apart from menuId; get_menuId and set_menuId touch only this field, so setting one id
     * never updates the other.
     */
    private int _menuId;
    private int menuId;
    /**
     * Defaults to true, unlike checked, checkable, autoHide and alwaysShow, so a new item starts
     * visible and enabled until told otherwise.
     */
    private boolean visible = true;
    private boolean enabled = true;
    private boolean checked;
    private boolean checkable;
    /**
     * Has no initializer, so getTitle returns null until setTitle is called.
     */
    @Nullable
    private String title;
    private int iconRes;
    /**
     * Int code stored as given, with no range check; it defaults to 0.
     */
    private int showAsAction;
    private boolean autoHide;
    private boolean alwaysShow;
    private int textColor;

    public final boolean getAlwaysShow() {
        return this.alwaysShow;
    }

    public final boolean getAutoHide() {
        return this.autoHide;
    }

    public final boolean getCheckable() {
        return this.checkable;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getMenuId() {
        return this.menuId;
    }

    public final int getShowAsAction() {
        return this.showAsAction;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final void setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    public final void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public final void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public final void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public final void setShowAsAction(int showAsAction) {
        this.showAsAction = showAsAction;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final int get_menuId() {
        return this._menuId;
    }

    /**
     * The parameter is named menuId, but it writes _menuId and leaves the menuId field unchanged.
     */
    public final void set_menuId(int menuId) {
        this._menuId = menuId;
    }

}
