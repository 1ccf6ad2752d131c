/*
 * Holds one menu entry as a menu type code, an icon resource id and a display name, all of which
 * can be changed through setters.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.bean;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class WebViewMenuBean implements INotProguard {
    private int iconRes;
    private int menuType;
    private String name;

    /**
     * Arguments run menuType then iconRes, not field order, so callers passing two ints must put
     * the menu type first.
     */
    public WebViewMenuBean(int menuType, int iconRes, String name) {
        this.menuType = menuType;
        this.iconRes = iconRes;
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getMenuType() {
        return menuType;
    }

    public String getName() {
        return name;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
