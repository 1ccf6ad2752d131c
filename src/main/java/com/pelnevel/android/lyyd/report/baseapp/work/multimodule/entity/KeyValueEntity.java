/*
 * A plain holder pairing one key string with one value string, both public and mutable.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class KeyValueEntity implements INotProguard {

    public String key;
    public String value;
}
