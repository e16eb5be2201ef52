/*
 * Base for lazily loaded main fragments shown inside an IPortal host. It carries a flag, a portlet
 * id that keys its menus, and the portal given through setPortalListener. Subclasses register
 * their portlet menu items and handle clicks on them.
 */
package com.beltavik.base.mvp.fragment;

import android.view.MenuItem;

import com.beltavik.base.mvp.IPortal;
import com.beltavik.interfaces.beans.base.PortalMenuItem;

public abstract class BaseMainFragment extends BaseLazyLoadingFragment {
    public String fragmentFlag;
    public String portletId;
    public IPortal portal;

    public String getFragmentFlag() {
        // A null flag reads as an empty string.
        return null == fragmentFlag ? "" : fragmentFlag;
    }

    public void setFragmentFlag(String fragmentFlag) {
        this.fragmentFlag = fragmentFlag;
    }


    public void setPortalListener(IPortal portal) {
        this.portal = portal;
    }

    public String getPortletId() {
        if (null == portletId) {
            // Built on first call from the class name plus the current millisecond time, then
            // kept. For example, class a.Home at time 1000 gives a.Home1000.
            portletId = getClass().getName() + System.currentTimeMillis();
        }
        return portletId;
    }

    public abstract void registerPortalMenu();

    public abstract void onPortletMenuItemClick(MenuItem item, PortalMenuItem portalMenuItem);
}
