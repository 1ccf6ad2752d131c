/*
 * Data holder with a content list of entries, each an id and text string pair.
 */
package com.pelnevel.android.lyyd.oa.selector.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class DocNumWord implements INotProguard {

    public List<Entity> content;

    public static class Entity implements INotProguard {
        public String id;
        public String text;
    }
}
