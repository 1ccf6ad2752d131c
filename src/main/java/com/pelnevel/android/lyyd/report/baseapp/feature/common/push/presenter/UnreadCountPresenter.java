package com.pelnevel.android.lyyd.report.baseapp.feature.common.push.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.feature.common.push.view.UnreadCountView;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;

/**
 * 按类型获取未读消息数，交给UnreadCountView展示
 */
public class UnreadCountPresenter {
    private final UnreadCountView view;

    public UnreadCountPresenter(UnreadCountView view) {
        this.view = view;
    }

    public void loadUnreadCount(String type, final HashMap<String, String> params) {
        HashMap<String, String> body = new HashMap<>();
        body.put("type", type);
        NetRequest request = HttpRequests.postContentAuthRequest(ServerUrls.getLianyiServerUrl() + "/mobileapi/campus/push/getNoReadCount",
                JsonUtils.object2JsonString(body));
        request.headers.put("xxdm", UserSession.getCurrentUser().getSchoolId());
        NetUtils.executeRequest(request, new ObjectResponseHandler<MessageInfo>(MessageInfo.class) {
            @Override
            public void onSuccess(String status, String msg, String content, MessageInfo data, Object reqCode) {
                view.showUnreadCount(data, params);
            }

            @Override
            public void onError(String value_code, String msg, String content, Object reqCode) {
            }
        });
    }
}
