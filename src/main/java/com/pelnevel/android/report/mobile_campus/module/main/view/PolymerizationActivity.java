/*
 * Handles a login handed over from another app: the raw JSON in the "result" extra is parsed, and
 * the device's Android ID is checked against the domain that JSON names. handleIntent stores both
 * the raw string and the parsed bean; initData reads the bean and starts one verifyPhone request.
 * Either reply forwards the untouched raw JSON to a routed page, the device-login page on success
 * and the bind-device page on error, then closes this activity. Without fingerprint support or
 * parsed data, it closes at once and sends no request.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.finger.FingerprintAuthenticator;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.PolymerizationResultBean;
import com.pelnevel.android.report.mobile_campus.module.main.api.JuheAuthApi;

/**
 * 聚合登录，解析app传入的数据，1.获取设置当前手机唯一识别码
 *           2.请求接口，判断当前手机是否已经绑定，1,如果没有绑定跳转到绑定页面
 *                                             2,如果绑定，自动登录页面
 */
public class PolymerizationActivity extends BaseActivityEx {
    JuheAuthApi request;
    PolymerizationResultBean resultBean;
    String resultJson;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_polymerization;
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the given context's content resolver; this value is
     * sent as the phone identifier.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        // The callback only logs the status; the authenticator is otherwise used just for the
        // single isFingerprintAvailable check below.
        FingerprintAuthenticator observer = new FingerprintAuthenticator(
                activityContext, new FingerprintAuthenticator.AuthCallback() {
            @Override
            public void onResult(int status) {
                DebugPrinter.print("onStatusChange", "status = " + status);
            }
        });
        // If fingerprint is not available or no result data was passed, nothing is requested and
        // the activity is closed.
        if(observer.isFingerprintAvailable() && resultBean != null){
            String androidId = getAndroidId(activityContext);
            DebugPrinter.print("手机唯一识别码","androidId = " + androidId);

            // resultBean is set only when handleIntent received a non-empty "result" extra;
            // the check above ensures it is not null here.
            request = new JuheAuthApi(resultBean.getDomain());
            // The reply body is ignored; only which callback fires decides where the user is sent.
            request.verifyPhone(androidId,new ObjectResponseHandler<String>(String.class) {
                @Override
                public void onSuccess(String respCode, String respMsg, String errorTip, String data, Object obj) {

                    Bundle bundle = new Bundle();
                    // The raw string, not the parsed bean, is passed on, so the next page gets
                    // exactly what this one received.
                    bundle.putString("result", resultJson);
                    RouterUtils.navigatePushIn(getActivityContext(), getString(R.string.mobile_campus_device_login), bundle);
                    finish();
                }

                @Override
                public void onFinish(Object obj) {
                }

                @Override
                public void onError(String respCode, String respMsg, String errorTip, Object obj) {

                    Bundle bundle = new Bundle();
                    bundle.putString("result", resultJson);
                    RouterUtils.navigatePushIn(getActivityContext(),getString(R.string.mobile_campus_bind_device) , bundle);
                    finish();

                }
            });

        } else {
            finish();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Kept unparsed for forwarding; an absent or empty extra leaves resultBean null.
        resultJson = intent.getStringExtra("result");
        if(!TextUtils.isEmpty(resultJson)) {
            resultBean = new Gson().fromJson(resultJson, PolymerizationResultBean.class);
        }
        // Returns true whether or not data arrived; a missing extra is handled later, when
        // initData closes the page.
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
