package com.pelnevel.android.lyyd.base.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Implements the tab-entity interface of the FlycoTabLayout library; getTabSelectedIcon() gives
 * the selected icon, getTabTitle() the title, getTabUnselectedIcon() the unselected icon.
 */
public class TabItemBean implements CustomTabEntity {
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
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
