/*
 * Getter-only; nothing in this class assigns uuid.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 头像上传结果，uuid为新头像标识
 */
public class AvatarEntity implements INotProguard {
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
