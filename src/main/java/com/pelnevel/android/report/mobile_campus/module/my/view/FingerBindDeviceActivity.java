/*
 * Shows the session user's details and this device's Android ID, and binds the device to the
 * account through JuheAuthApi. handleIntent parses the "result" extra into a
 * PolymerizationResultBean, which initData relies on. initData fills the views from UserSession,
 * then either closes the screen when no result was parsed or builds the API object from the
 * result's domain. The bind button sends the ID and model and closes on success, and the help link
 * opens the web route.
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

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.PolymerizationResultBean;
import com.pelnevel.android.report.mobile_campus.module.main.api.JuheAuthApi;

//指纹绑定设备界面
public class FingerBindDeviceActivity extends BaseActivityEx implements View.OnClickListener{
    /**
     * Parsed from the "result" extra; stays null when the extra is missing or empty, and initData
     * then finishes the activity.
     */
    PolymerizationResultBean result;
    /**
     * Raw JSON string exactly as received in the intent.
     */
    String resultJson;//pass参数

    TextView accountView;//账号
    TextView nameView;//姓名
    TextView genderView;//性别
    TextView departmentView;//院系班级
    TextView icCardView;//身份证号
    TextView phoneView;//手机号码
    TextView androidIdView;//设备ID
    TextView bindDeviceButton;//绑定设备
    TextView hasQuestionView;//遇到问题

    /**
     * Created in initData only when result is non-null, so onClick's bind path depends on initData
     * having got that far.
     */
    JuheAuthApi presenter;//聚合登录API

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_setting_bind_device2;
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
        // Always returns true, so a missing extra is not rejected here; the null check happens in
        // initData.
        resultJson = intent.getStringExtra("result");
        if(!TextUtils.isEmpty(resultJson)){
            result = new Gson().fromJson(resultJson, PolymerizationResultBean.class);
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
        // Views are found and filled before the API object is created; without a result the
        // screen closes.
        if (result == null) {
            finish();
            return;
        }
        presenter = new JuheAuthApi(result.getDomain());
    }

    private void findViews(){
        accountView = findViewById(R.id.tvAccount);
        nameView = findViewById(R.id.tvName);
        genderView = findViewById(R.id.tvGender);
        departmentView = findViewById(R.id.tvDepartment);
        icCardView = findViewById(R.id.tvIcCardNum);
        phoneView = findViewById(R.id.tvPhone);
        androidIdView = findViewById(R.id.tvAndroidId);
        bindDeviceButton = findViewById(R.id.tvBindDevice);
        hasQuestionView = findViewById(R.id.tvHasQuestion);
        //填入用户信息
        fillUserInfo();
    }
    /**
     * 获取设备A_ID
     */
    public static String getAndroidId(Context ctx) {
        // Reads the Android ID through Settings.System with the ANDROID_ID key; the same call
        // supplies both the displayed ID and the one sent when binding.
        return Settings.System.getString(ctx.getContentResolver(),
                Settings.System.ANDROID_ID);
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Every field comes from UserSession.getCurrentUser(), so a session user has to exist before
     * this screen opens.
     */
    private void fillUserInfo(){
        //填入用户信息
        UserEntity entity = UserSession.getCurrentUser();
        accountView.setText(entity.getUserId());
        nameView.setText(entity.getUserName());
        genderView.setText(entity.getSex());
        departmentView.setText(entity.getDepartment());
        icCardView.setText(entity.getIdentity());
        phoneView.setText(entity.getMobileNo());
        androidIdView.setText(getAndroidId(activityContext));
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tvBindDevice){
            //绑定设备
            String andriodId =getAndroidId(activityContext);
            String model = getDeviceModel();
            // Sends "1" with the Android ID and model. On success it shows a message and closes
            // the screen; on error it shows the server message and stays.
            presenter.bindApp("1", andriodId, model, new ObjectResponseHandler<String>(String.class) {
                @Override
                public void onError(String code, String message, String detail, Object data) {
                    showMessage(message);
                }

                @Override
                public void onSuccess(String code, String message, String detail, String str, Object data) {
                    showMessage("绑定成功");
                    finish();
                }

                @Override
                public void onFinish(Object data) {

                }
            });
        }else if(v.getId() == R.id.tvHasQuestion){
            //遇到问题
            Bundle bundle = new Bundle();
            // The title and url are both passed to the web route as empty strings.
            bundle.putString("navigationBarTitle","");
            bundle.putString("url","");
            navigateToRoute(activityContext, MobileCampusStrings.webRoute,bundle);
        }
    }
}
