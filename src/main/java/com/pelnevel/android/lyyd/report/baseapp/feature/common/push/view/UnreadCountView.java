package com.pelnevel.android.lyyd.report.baseapp.feature.common.push.view;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageInfo;

import java.util.HashMap;

/**
 * 未读消息数
 */
public interface UnreadCountView {
    void showUnreadCount(MessageInfo bean, HashMap<String, String> params);
}
