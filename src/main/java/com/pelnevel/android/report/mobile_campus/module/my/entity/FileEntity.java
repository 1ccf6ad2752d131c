/*
 * Describes a file entry by name, path, a creation time string and a long stamp, with isFile
 * telling a file apart from a non-file entry.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class FileEntity implements INotProguard{

    public String fileName;
    public long stamp;
    public String createTime;
    public String filePath;
    /**
     * Starts as true, so an entry counts as a file unless code sets it to false.
     */
    public boolean isFile = true;

}
