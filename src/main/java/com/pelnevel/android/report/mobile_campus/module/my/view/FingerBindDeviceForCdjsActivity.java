/*
 * Binds this device to a user account passed in as JSON, after the phone number is confirmed with
 * a verification code. handleIntent parses the "jsonStr" extra into user, and findViews shows its
 * details, either locking the phone field on the bound phone or leaving it editable. Bind
 * validates the number and opens a VerifyCodeDialog, whose callbacks request a code and then
 * verify it. A verified code goes straight to bindCas when the user already had a bound phone, or
 * through savePhone first. After a successful bind the user goes to gesture-password setup or is
 * logged in and taken to the logged-in launch route.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.LastLoginCache;
import com.pelnevel.android.lyyd.report.baseapp.dialog.VerifyCodeDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetTask;
import com.pelnevel.android.report.mobile_campus.commond.umeng.UmengPushManager;
import com.pelnevel.android.report.mobile_campus.module.account.PhonePresenter;
import com.pelnevel.android.report.mobile_campus.module.account.StringRequester;
import com.pelnevel.android.report.mobile_campus.module.main.api.JuheAuthApi;
import com.pelnevel.android.report.mobile_campus.module.my.entity.SavePhoneResult;
import com.pelnevel.android.report.mobile_campus.module.startup.GesturePwdStore;

//指纹绑定设备界面（需验证手机号）
public class FingerBindDeviceForCdjsActivity extends BaseActivityEx implements View.OnClickListener{
    /**
     * Parsed from the "jsonStr" extra and null when it is absent; fillUserInfo checks for null,
     * while the request and bind methods expect it to be set.
     */
    UserEntity user;

    TextView accountView;//账号
    TextView nameView;//姓名
    TextView genderView;//性别
    TextView departmentView;//院系班级
    TextView icCardView;//身份证号
    AppCompatEditText phoneInput;//手机号码输入框
    TextView androidIdView;//设备ID
    TextView bindDeviceButton;//绑定设备
    TextView hasQuestionView;//遇到问题

    /**
     * Kept as a field so the code-request callback can start the countdown on the dialog that is
     * open.
     */
    VerifyCodeDialog bindDialog;//绑定手机对话框
    /**
     * Built with an empty domain; binding here uses bindAppWithUrl, which receives its URL from
     * user.
     */
    JuheAuthApi presenter;//聚合登录API

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_setting_bind_device;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        holder.setTitle(activityContext.getResources().getString(R.string.mobile_campus_my_bind_device));
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Unlike FingerBindDeviceActivity, this screen expects a UserEntity JSON under the
        // "jsonStr" key.
        String userJson = intent.getStringExtra("jsonStr");
        if(!TextUtils.isEmpty(userJson)){
            user = new Gson().fromJson(userJson, UserEntity.class);
        }
        return true;
    }

    @Override
    public void initListeners() {
        bindDeviceButton.setOnClickListener(this);
        hasQuestionView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        findViews();

    }

    private void findViews(){
        accountView = findViewById(R.id.tvAccount);
        nameView = findViewById(R.id.tvName);
        genderView = findViewById(R.id.tvGender);
        departmentView = findViewById(R.id.tvDepartment);
        icCardView = findViewById(R.id.tvIcCardNum);
        phoneInput = findViewById(R.id.etPhone);
        androidIdView = findViewById(R.id.tvAndroidId);
        bindDeviceButton = findViewById(R.id.tvBindDevice);
        hasQuestionView = findViewById(R.id.tvHasQuestion);
        //填入用户信息
        fillUserInfo();

        presenter = new JuheAuthApi("");
    }

    /**
     * 获取设备A_ID
     */
    public static String getAndroidId(Context ctx) {
        return Settings.System.getString(ctx.getContentResolver(),
                Settings.System.ANDROID_ID);
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    private void fillUserInfo(){
        //填入用户信息
        if(user != null){
            accountView.setText(user.getUserId());
            nameView.setText(user.getUserName());
            genderView.setText(user.getSex());
            departmentView.setText(user.getDepartment());
            icCardView.setText(user.getIdentity());
            androidIdView.setText(getAndroidId(activityContext));

            //判断手机号码是否存在
            String phone = user.getCas_bind_phone();
            // The field is disabled first and re-enabled only when no bound phone exists, so a
            // known number cannot be edited.
            phoneInput.setEnabled(false);
            if(TextUtils.isEmpty(phone)){
                //不存在，手机号码可输入
                phoneInput.setEnabled(true);
            }else{
                //存在，自动填入
                phoneInput.setText(phone);
                phoneInput.setEnabled(false);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        // The phone is read from the field text, so a pre-filled bound number and a typed one go
        // through the same empty and format checks.
        if(v.getId() == R.id.tvBindDevice){
            //绑定设备
            String phone = phoneInput.getText().toString().trim();
            if(TextUtils.isEmpty(phone)){
                showMessage("请输入您的手机号");
                return;
            }
            // StringUtils.isMobileNo decides the format; both failed checks return before any
            // dialog or network call.
            if(!StringUtils.isMobileNo(phone)){
                showMessage("手机号格式不对");
                return;
            }
            // A new dialog is made on each press and replaces the field, so later callbacks act on
            // the newest one.
            bindDialog = new VerifyCodeDialog(getActivityContext(),phone);
            bindDialog.setListener(new VerifyCodeDialog.VerifyCodeListener() {
                @Override
                public void onCancel(VerifyCodeDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onSubmit(VerifyCodeDialog dialog, String code) {
                    // The code is checked against the phone captured when the dialog was opened.
                    verifyPhone(dialog,phone,code);
                }

                @Override
                public void onGetCode(VerifyCodeDialog dialog, String phone) {
                    submitVerifyCode(phone);
                }
            });
            bindDialog.show();
        }else if(v.getId() == R.id.tvHasQuestion){
            //遇到问题
            Bundle bundle = new Bundle();
            bundle.putString("navigationBarTitle","");
            bundle.putString("url","");
            navigateToRoute(activityContext, MobileCampusStrings.webRoute,bundle);
        }
    }

    private void submitVerifyCode(String phone) {
        // An empty string is sent when the user id is null or empty, since TextUtils.isEmpty
        // treats both alike.
        String userId = user.getUserId();
        new StringRequester().setStringCallback(new BaseNetTask<String>(String.class) {
            @Override
            public void onFinish(Object data) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object data) {
                // The loading shown here is dismissed in onFinish whether the request succeeds or
                // fails.
                UiUtils.showLoading2(activityContext,false);
            }

            @Override
            public void onError(String code, String message, String detail, Object data) {
                showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String detail, String result, Object data) {
                //启动倒计时
                if(bindDialog!=null){
                    // The countdown starts only after the server accepts the code request, so a
                    // failed request starts none.
                    bindDialog.startCountDown(1);
                }
            }
        }).requestVercode(TextUtils.isEmpty(userId) ? "" : userId, phone,"1",false);
    }

    private void verifyPhone(VerifyCodeDialog dialog, String phone, String code) {
        // Unlike submitVerifyCode, the user id is passed as is, with no empty-string fallback.
        String userId = user.getUserId();
        new StringRequester().setStringCallback(new BaseNetTask<String>(String.class) {

            @Override
            public void onStart(Object data) {
                UiUtils.showLoading2(activityContext,true);
            }

            @Override
            public void onError(String code, String message, String detail, Object data) {
                showMessage(message);
            }

            // The branch uses the bound phone stored in user, not the field's state. A user who
            // already had one goes straight to bindCas; otherwise the verified number is saved
            // first.
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(String code, String message, String detail, String result, Object data) {
                //判断是否已经绑定手机号码
                if (!TextUtils.isEmpty(user.getCas_bind_phone())){
                    //已经绑定，进行设备绑定
                    bindCas();
                } else {
                    //未绑定，保存手机号码
                    savePhone(phone);
                }
            }

            @Override
            public void onFinish(Object data) {
                UiUtils.dismissLoading2();
            }
        }).verifyVercode(userId,phone,code,false);
    }

    //保存手机
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void savePhone(String phone) {
        String userId = user.getUserId();
        String userType = user.getUserType();
        new PhonePresenter().setSaveListener(new ObjectResponseHandler<SavePhoneResult>(SavePhoneResult.class) {
            @Override
            public void onStart(Object data) {
                // onFinish is empty here, so this loading is dismissed in onError, or after
                // success by bindCas's onFinish, which calls dismissLoading2.
                super.onStart(data);
                UiUtils.showLoading2(activityContext,false);
            }

            @Override
            public void onError(String code, String msg,String message, Object data) {
                UiUtils.dismissLoading2();
                ToastUtil.showMsgIfTopActivity(activityContext,msg);
            }

            @Override
            public void onSuccess(String code, String msg, String message, SavePhoneResult result, Object data) {
                //保存成功
                phoneInput.setEnabled(false);
                //绑定设备
                bindCas();
            }

            @Override
            public void onFinish(Object data) {

            }
        }).savePhone(userId,userType,phone);
    }

    //绑定cas设备
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void bindCas() {
        // Every bind parameter except the local Android ID and model comes from user: the CAS bind
        // URL, app id, secret and user id.
        String andriodId =getAndroidId(activityContext);
        String model = getDeviceModel();
        String url = user.getCas_bind_url();
        String appid = user.getYdxy_cas_appid();
        String secret = user.getYdxy_cas_secret();
        String sid = user.getUserId();
        // Shown with showLoading3 but cleared in onFinish through dismissLoading2.
        UiUtils.showLoading3(activityContext);
        presenter.bindAppWithUrl(url, appid, secret, sid, "1", andriodId, model, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onError(String code, String message, String detail, Object data) {
                showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String detail, String str, Object data) {
                showMessage("绑定成功");
                //判断是否打开了duoyinzijiaoyan
                boolean isOpen = "1".equals(user.getApp_duoyinzijiaoyan_open());
                //这里要验证一下是否创建了手势密码
                boolean hasPwd = GesturePwdStore.hasPattern();
                // Gesture setup is needed only when the user's app_duoyinzijiaoyan_open flag is
                // exactly "1" and no pattern is stored; a flag of "1" with no pattern goes to
                // setup, while any other flag or a stored pattern logs in directly.
                if (isOpen && !hasPwd) {
                    Bundle bundle = new Bundle();
                    // The user is serialized back under the same "jsonStr" key, so the next screen
                    // gets the same data this one received.
                    bundle.putString("jsonStr",new Gson().toJson(user));
                    navigateToRoute(activityContext, MobileCampusStrings.gesturePwdSettingRoute, bundle);
                    finish();
                } else {
                    //若没设置直接进
                    UserSession.saveCurrentUser(user);
                    LastLoginCache.updateLastLoginUserId(user.getUserId());
                    ((BaseApplication) BaselibarayApplication.getApplication()).initAtLogin();
                    UmengPushManager.initPushAsync(getActivityContext());
                    // Every activity is finished only after the session, last login, app
                    // initialization and push setup are done, so the logged-in launch route starts
                    // on a fresh stack with the user already saved.
                    BaselibarayApplication.getApplication().finishAllActivities();
                    navigateToRoute(activityContext, MobileCampusStrings.loginedLaunch,null);
                }
            }

            @Override
            public void onFinish(Object data) {
                UiUtils.dismissLoading2();
            }
        });
    }
}
