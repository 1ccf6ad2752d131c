/*
 * Holds a banner string and a list of modules, each with ICON, URL and NAME strings.
 */
package com.pelnevel.android.lyyd.school.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class Index  implements INotProguard{

    public String banner;
    public List<ModuleBean> module;

    public static class ModuleBean implements INotProguard{

        public String ICON;
        public String URL;
        public String NAME;
    }
}
