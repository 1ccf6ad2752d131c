/*
 * Carries one attachment's size, real file name, wfOrUnid and download address as strings; because
 * it is Serializable, it can be put into an Intent or a Bundle as a whole.
 */
package com.pelnevel.android.lyyd.oa.todo.entity.base;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

public class AttachmentEntity implements INotProguard,Serializable {
    /**
     * 附件尺寸
     */
    public String  fileSize;
    /**
     *附件的实际名称 REAL_FILENAME
     */
    public String  realFileName;
    /**
     * 如果是从business_信息表中获取图片，则显示fileId
     */
    public String wfOrUnid;
    /**
     * 附件下载地址
     */
    public String downloadUrl;
}
