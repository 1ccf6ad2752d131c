/*
 * Requests and checks verification codes through a VercodeService, reporting both operations to
 * one shared String listener. Each method passes an anonymous handler that relays onStart,
 * onFinish, onError and onSuccess, checking the listener for null at each event. Because
 * requestVercode and verifyVercode share stringCallback, events from both land in the same
 * listener.
 */
package com.pelnevel.android.report.mobile_campus.module.account;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleBase;
import com.pelnevel.android.lyyd.report.baseapp.common.vercode.VercodeService;
import com.pelnevel.android.lyyd.report.baseapp.common.vercode.VercodeServiceImpl;

public class StringRequester extends ScheduleBase {

    /**
     * Created with the object, so each requester owns one VercodeServiceImpl.
     */
    private VercodeService repository = new VercodeServiceImpl();
    // 请求操作回调接口。
    private ObjectResponseHandler<String> stringCallback;
    /**
     * Replaces any earlier listener for both operations and returns this for chaining.
     */
    public StringRequester setStringCallback(ObjectResponseHandler<String> callback){
        this.stringCallback = callback;
        return this;
    }

    /**
     * 通过动作请求对应的{@link String}结果。
     *
     * @param userId         用户ID。
     * @param phoneNumber    电话号码。
     * @param type           验证码类型。
     * @param isOpenModule   是否带上 SchoolCircle 模块。
     */
    public void requestVercode(String userId, String phoneNumber, String type, boolean isOpenModule) {
        // userId, phoneNumber, type and isOpenModule go to the service unchanged; the server's
        // reply arrives as a String in onSuccess.
        repository.requestVercode(userId, phoneNumber, type, isOpenModule, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object o) {
                if (stringCallback != null) {
                    stringCallback.onStart(o);
                }
            }

            @Override
            public void onFinish(Object o) {
                // Only onFinish calls the base implementation, before forwarding.
                super.onFinish(o);
                if (stringCallback != null) {
                    stringCallback.onFinish(o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                // Without a listener, errors are dropped silently.
                if (stringCallback != null) {
                    stringCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onSuccess(String s, String s1, String s2, String string, Object o) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(s, s1, s2, string, o);
                }
            }
        });
    }

    /**
     * 通过动作请求对应的结果。
     * @param userId         用户ID。
     * @param phoneNumber    电话号码。
     * @param validationCode 验证码。
     * @param isOpenModule   是否带上 SchoolCircle 模块。
     */
    public void verifyVercode(String userId, String phoneNumber, String validationCode, boolean isOpenModule) {
        // Same relay as requestVercode, so a listener set for sending a code also receives the
        // verification outcome.
        repository.verifyVercode(userId, phoneNumber, validationCode, isOpenModule, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object o) {
                if (stringCallback != null) {
                    stringCallback.onStart(o);
                }
            }

            @Override
            public void onFinish(Object o) {
                // Base onFinish runs before the listener is told.
                super.onFinish(o);
                if (stringCallback != null) {
                    stringCallback.onFinish(o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (stringCallback != null) {
                    stringCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onSuccess(String s, String s1, String s2, String string, Object o) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(s, s1, s2, string, o);
                }
            }
        });
    }
}
