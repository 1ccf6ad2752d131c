/*
 * Fetches per-user startup settings from the server and stores them in the GlobalParamInfo
 * singleton, where other code reads them. loadAll is the entry point and runs only when
 * SessionHelper reports a session key; it starts five requests in a fixed order, none of which
 * uses another's result, each with its own handler that writes one field. On failure most handlers
 * log or do nothing, so the stored value stays as it was, while the meeting check writes a
 * fallback instead. loadSystemSwitch and loadPhoneStatus are public and can also be called alone.
 */
package com.pelnevel.android.report.mobile_campus.module.startup;

import android.app.Activity;
import android.os.Bundle;

import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.PhoneStatus;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.globalinfo.systemswitch.SystemSwitchRepository;
import com.pelnevel.android.lyyd.base.prefs.HabitPrefs;
import com.pelnevel.android.lyyd.meeting.presenter.MeetingApi;
import com.pelnevel.android.lyyd.meeting.entity.CanCreateMeeting;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.report.mobile_campus.module.account.AppVersionChecker;
import com.pelnevel.android.report.mobile_campus.module.account.PhonePresenter;

public class GlobalInfoLoader {


    /**
     * 获取App图标大小信息
     */
    private static void loadAppIconSize() {
        // Asks AppVersionChecker for the app-info key work_page_icon_size; the value arrives as a
        // raw string in onSuccess.
        new AppVersionChecker().setStringCallback(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onError(String errorCode, String message, String messageCn, Object tag)  {
                LogUtil.info(GlobalInfoLoader.class, "获取App图标大小信息失败");
            }

            @Override
            public void onSuccess(String code, String message, String messageCn, String data, Object tag) {
                // Only code "0" counts as success; any other code, even when delivered through
                // onSuccess, is logged as a failure and nothing is stored.
                if("0".equals(code)) {
                    GlobalParamInfo.getInstance().setAppIconBig(data);
                    LogUtil.info(GlobalInfoLoader.class, "获取App图标大小信息成功" + data);
                } else {
                    LogUtil.info(GlobalInfoLoader.class, "获取App图标大小信息失败");
                }
            }

            @Override
            public void onFinish(Object tag) {
            }

        }).requestAppInfo("work_page_icon_size");
    }

    /**
     * 获取APP列表中所有带绑定手机号的APP列表
     */
    private static void loadBindPhoneAppList() {
        // Same pattern as loadAppIconSize with the key ly_application_yyid; the returned string is
        // stored as it is, without parsing.
        new AppVersionChecker().setStringCallback(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onError(String errorCode, String message, String messageCn,Object tag)  {
               LogUtil.error(GlobalInfoLoader.class, "获取绑定手机应用列表失败");
            }

            @Override
            public void onSuccess(String code, String message, String messageCn, String data, Object tag) {
                if("0".equals(code)) {
                    GlobalParamInfo.getInstance().setBindPhoneAppList(data);
                } else {
                    LogUtil.error(GlobalInfoLoader.class, "获取绑定手机应用列表失败");
                }
            }

            @Override
            public void onFinish(Object tag) {
            }

        }).requestAppInfo("ly_application_yyid");
    }

    /**
     * 获取用户是否能开会议
     */
    private static void loadCanCreateMeeting() {
        MeetingApi api = new MeetingApi();
        api.setCanCreateCallback(new ObjectResponseHandler<CanCreateMeeting>(CanCreateMeeting.class) {
            @Override
            public void onSuccess(String code, String message, String messageCn,CanCreateMeeting responseEntity, Object tag) {
                // Success needs both code "0" and a body; otherwise onError is called directly
                // with empty values so the same fallback as a network error applies.
                if("0".equals(code) && responseEntity != null) {
                    GlobalParamInfo.getInstance().setCanCreateMeeting(responseEntity.flag);
                } else {
                    onError("","","", null);
                }
            }

            @Override
            public void onError(String errorCode, String message, String messageCn, Object tag)  {
                // Fallback: with a session, user type "2" may create meetings and every other type
                // may not; without a session, creation is denied. E.g. a type "2" user whose
                // request fails still gets true.
                if(SessionHelper.hasSessionKey()) {
                    GlobalParamInfo.getInstance().setCanCreateMeeting("2".equals(UserSession.getCurrentUser().getUserType()));
                }else {
                    GlobalParamInfo.getInstance().setCanCreateMeeting(false);
                }
            }

            @Override
            public void onFinish(Object tag) {
            }

        }).checkCanCreateMeeting();
    }

    /**
     * 加载所有数据
     */
    public static void loadAll() {

        // Without a session key nothing is requested, so GlobalParamInfo keeps whatever it held
        // before.
        if(SessionHelper.hasSessionKey()) {
            loadAppIconSize();

            loadPhoneStatus();

            loadCanCreateMeeting();

            loadBindPhoneAppList();

            loadSystemSwitch();
        }

    }

    /**
     * 获取系统参数
     */
    public static void loadSystemSwitch() {
        new SystemSwitchRepository().setCallback(new ObjectResponseHandler<SystemSwitch>(SystemSwitch.class) {
            @Override
            public void onSuccess(String code, String message, String messageCn,SystemSwitch responseEntity, Object tag) {
                // Only code "0" stores the SystemSwitch entity and posts event 5 with no payload;
                // any other code and any error leave the stored switches unchanged.
                if("0".equals(code)) {
                    GlobalParamInfo.getInstance().setSystemSwitch(responseEntity);

                    // 广播系统开关
                    EventBusHelper.postEvent(5, null);
                }
            }

            @Override
            public void onFinish(Object tag) {
            }

            @Override
            public void onError(String errorCode, String message, String messageCn, Object tag)  {
            }
        }).loadSwitches();
    }

    /**
     * 查询手机绑定状态
     */
    public static void loadPhoneStatus() {

        // User id and type are read from UserSession when the request is built; the ResultAdapter
        // overrides only onSuccess.
        new PhonePresenter().setStatusListener(new ResultAdapter<PhoneStatus>(PhoneStatus.class) {
            @Override
            public void onSuccess(String errorCode, String message, String messageCn, PhoneStatus object, Object tag) {
                // A null status is ignored and the previously stored one remains.
                if(object == null) return;

                GlobalParamInfo.getInstance().setPhoneStatus(object);

                // The status is stored either way, but only users with bind_card set go on to the
                // phone-binding check.
                if(!object.bind_card) {
                    return;
                }

                // Redirects only when no phone is bound and bindPhone is not "0"; for "2" it also
                // needs the "bindPhone" habit flag to be true, while any other value, e.g. "1",
                // redirects regardless of the flag.
                if (!object.hasPhone && !"0".equals(object.bindPhone)) {
                    boolean needVertify = HabitPrefs.getHabitFlag("bindPhone");
                    if("2".equals(object.bindPhone) && !needVertify) return;

                    Bundle args = new Bundle();
                    args.putString("bindPhoneState",object.bindPhone);
                    args.putBoolean("needSmsVertify",object.message);
                    // hasBindPhone is always false here, because this branch requires !hasPhone.
                    args.putBoolean("hasBindPhone",object.hasPhone);

                    BaselibarayApplication application = BaselibarayApplication.getApplication();
                    // Navigation goes through the top activity; if there is none or it is not a
                    // BaseActivity, the prompt is skipped without notice.
                    Activity activity = application.getTopActivity();

                    BaseActivity act = null;
                    if (activity instanceof BaseActivity) {
                        act = (BaseActivity) activity;
                    }
                    if(act == null) return;

                    act.navigateToRoute(act, MobileCampusStrings.bindPhoneMainRoute, args);
                }
            }

        }).queryPhoneStatus(UserSession.getCurrentUser().getUserId(), UserSession.getCurrentUser().getUserType());
    }
}
