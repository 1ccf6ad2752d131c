package com.pelnevel.android.lyyd.base.bean;

/**
 * Implements the tab-entity interface of the FlycoTabLayout library; a() gives the selected icon,
 * b() the title, c() the unselected icon.
 */
public class TabItemBean implements com.flyco.tablayout.a.a_2 {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabItemBean(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    /**
     * Returns the selected icon, not the unselected one.
     */
    @Override
    public int a() {
        return selectedIcon;
    }

    @Override
    public String b() {
        return title;
    }

    @Override
    public int c() {
        return unselectedIcon;
    }
}
