/*
 * Entry screen that fills the school configuration cache and then lets launch continue only after
 * a signing check passes. handleIntent writes a fixed SchoolEntity into SchoolInfoCache. initData
 * runs SignCheck and either opens the configured home activity or shows a dialog the user cannot
 * cancel. That dialog reads the school URL back from the cache, so it needs applySchoolConfig to
 * have run before it.
 */
package com.pelnevel.android.lyyd.report.config.dispatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pelnevel.android.lyyd.report.launcher.AppLauncherConfig;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.security.SignCheck;

/**
 * 分发中心
 */

public class DispatchActivity extends BaseActivity {

    /**
     * The target class comes from AppLauncherConfig.launchActivity, so launcher configuration
     * decides which home screen opens, not this class.
     */
    private void openWorkHome() {
        openActivity(new Intent(this, AppLauncherConfig.launchActivity));
    }

    /**
     * 应用本地学校配置信息
     */
    private void applySchoolConfig() {
        String loginUrl = TextUtils.isEmpty("") ? null : "";
        // The school profile is built in code. SchoolInfoCache.updateSchoolInfo stores it, and
        // later readers such as the signature dialog get schoolUrl and the policy paths from that
        // cache.
        SchoolEntity schoolEntity = new SchoolEntity();
        schoolEntity.setSchoolUrl("https://portal.school.example");
        schoolEntity.setSchoolType(2);
        schoolEntity.setSchoolId("HBSX");
        schoolEntity.setHideTouristBtn(false);
        schoolEntity.setHideContactTab(false);
        schoolEntity.setHideToDoTab(true);
        schoolEntity.setHideWorkTab(false);
        schoolEntity.setLoginUrl(loginUrl);
        schoolEntity.setSchoolName("");
        schoolEntity.setStatus(0);
        // Both policy entries are relative paths that start with a slash, so whatever uses them
        // has to join them to a host.
        schoolEntity.setServicePolicy("/h5_separation/general_app_v3/index.html#/service");
        schoolEntity.setPrivacyPolicy("/h5_separation/general_app_v3/index.html#/privacy");
        schoolEntity.setCaptchaNumber(4);

        // The entity is serialized to JSON for the log only; the cache receives the object itself.
        Log.e("输出学校配置信息", JsonUtils.object2JsonString(schoolEntity));
        SchoolInfoCache.updateSchoolInfo(schoolEntity);
    }

    @Override
    public void initData() {
        // SignCheck is given this activity and an expected value. If check() returns false, the
        // user goes to the blocking dialog instead of the home screen.
        SignCheck signCheck = new SignCheck(this, "4a69863ff2158c59c3d723fb8a62566d");
        if (!signCheck.check()) {
            // 签名校验异常
            new AlertDialog.Builder(this)
                    .setMessage("应用签名证书校验失败，请前往官方渠道下载正版。")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The promotion page address is the cached school URL with the
                            // promotion path appended directly to it.
                            SchoolEntity schoolEntity = SchoolInfoCache.getSchoolInfo();
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(schoolEntity.getSchoolUrl() + "/webconsole/ydxy/promotion"));
                            // resolveActivity returns null when no installed app handles the VIEW
                            // intent. The chooser is shown only when at least one handler exists;
                            // otherwise a toast asks the user to get a browser.
                            if (intent.resolveActivity(activityContext.getPackageManager()) != null) {
                                intent.resolveActivity(activityContext.getPackageManager());
                                activityContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                            } else {
                                Toast.makeText(activityContext.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
                            }
                            // The activity closes on both branches, so the user cannot continue
                            // into the app after a failed check.
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
            // Returns without opening the home screen. Because of setCancelable(false), only the
            // button can dismiss the dialog.
            return;
        } else {
            // Overwrites the stored homeMessageDatas preference with a fixed value on every launch
            // that passes the check.
            PreferenceUtils.putValue("homeMessageDatas", "[null]");
            openWorkHome();
            // Finishing takes the dispatcher off the back stack, so pressing Back from the home
            // screen does not return here.
            finish();
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // School config is applied while the intent is handled, and true is returned
        // unconditionally, so every launch rewrites the cache with the same values.
        applySchoolConfig();
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 instead of a layout resource; this screen shows only the dialog or passes
        // straight on.
        return 0;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
