package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 推送消息列表中的一条
 */
public class MessageItem implements INotProguard {
}
