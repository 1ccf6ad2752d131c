/*
 * Launch splash that shows either a remote welcome image or a greeting built on the device, then
 * routes to the main screen. When a session exists, getWelcomePageUrl picks an image URL from the
 * system switch config. A non-empty URL shows the image; otherwise the date, the lunar date and a
 * greeting from buildGreeting are shown. Every path ends in a delayed jumpToMain, and
 * hasJumpedToMain lets only the first call navigate. The push extra read in handleIntent is passed
 * on to the main route.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.ImageLoadingListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImmersionBarUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.WelcomePageConfigBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;
import com.pelnevel.android.report.mobile_campus.module.keyboard.DateFormatter;
import com.pelnevel.android.lyyd.schedule.util.ScheduleDateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 启动主页
 */
public class CustomLoginedLaunchActivity extends BaseActivityEx {

    /**
     * Push payload taken from the launch intent. It may be null and is passed on unchanged to the
     * main route.
     */
    private JPushExtraBean jpushExtra;

    /**
     * Image callbacks and timers can each schedule jumpToMain, so this flag lets only the first
     * call navigate.
     */
    private boolean hasJumpedToMain;

    private TextView dateText, welcomeText;

    private ImageView bgImage;

    private LinearLayout contentLayout;

    /**
     * Returns a welcome image URL, or an empty string for none. The new JSON config takes priority
     * over the old single URL. Within that config, the default page's pic is used unless a custom
     * page covers the current time.
     */
    private String getWelcomePageUrl() {
        SystemSwitch switchBean = GlobalParamInfo.getInstance().getSystemSwitch();
        String configStr = switchBean.getApp_welcome_page_url_new();
        String result = "";
        String tempUrl;

        // Falls back to the old switch, whose URL is used only when it is non-empty and starts
        // with http.
        if (TextUtils.isEmpty(configStr)) {
            tempUrl = switchBean.getApp_welcome_page_url();
            if (TextUtils.isEmpty(tempUrl) || !tempUrl.startsWith("http")) {
                return result;
            }
        } else {
            try {
                Gson gson = new Gson();
                // Any parse or read failure lands in the catch and gives an empty URL, which the
                // caller treats as no image.
                WelcomePageConfigBean configBean = gson.fromJson(configStr, WelcomePageConfigBean.class);
                DebugPrinter.printJson("动态欢迎页", configBean);
                if (configBean != null){
                    List<WelcomePageConfigBean.WelcomePageBean> customPageList = configBean.getCustomPage();
                    WelcomePageConfigBean.WelcomePageBean defaultPage = configBean.getDefaultPage();
                    if (defaultPage != null){
                        tempUrl = defaultPage.getPic();
                    } else {
                        tempUrl = "";
                    }

                    // Bounds are inclusive and compared with the current time in epoch millis, and
                    // later entries override earlier ones. For example, with pages spanning
                    // 100–500 and 200–300 and a current time of 250, the second page's pic wins.
                    if (customPageList != null && customPageList.size() > 0){
                        for (WelcomePageConfigBean.WelcomePageBean pageBean : customPageList){
                            long startTime = pageBean.getStart_time();
                            long endTime = pageBean.getEnd_time();
                            long currentTime = System.currentTimeMillis();
                            if (currentTime >= startTime && currentTime <= endTime){
                                tempUrl = pageBean.getPic();
                            }
                        }
                    }
                } else {
                    tempUrl = "";
                }
            } catch (Exception e) {
                tempUrl = "";
            }
            // An empty URL passes through as empty. A non-empty URL that does not start with http
            // is rejected, so a relative path such as /a.png gives an empty result.
            if (!TextUtils.isEmpty(tempUrl) && !tempUrl.startsWith("http")) {
                return result;
            }
        }

        result = tempUrl;
        return result;
    }

    @Override
    public void initData() {
        String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();
        // For the two listed school ids, kickOutEnabled is false; for every other id it is true.
        checkSystemSwitch = false;
        kickOutEnabled = !"CDJS".equals(schoolId) && !"NXJS".equals(schoolId);
        dateText = (TextView) findView(R.id.tvText1);
        welcomeText = (TextView) findView(R.id.tvText2);
        bgImage = (ImageView) findView(R.id.ivBg);
        contentLayout = (LinearLayout) findView(R.id.llLayout);

        // Without a session key, no image or greeting is set up, and main opens after 1000 ms.
        boolean hasSession = SessionHelper.hasSessionKey();
        if (hasSession) {
            final String url = getWelcomePageUrl();
            if (!TextUtils.isEmpty(url)) {
                // The text layout is hidden while the image is used. The launch drawable serves as
                // the placeholder and as the image shown on failure.
                contentLayout.setVisibility(View.GONE);
                ImageUtils.displayImageWithListener(0, url, bgImage, ImageUtils.buildDisplayOptions(0, R.mipmap.mobile_campus_logined_launch, R.mipmap.mobile_campus_logined_launch, R.mipmap.mobile_campus_logined_launch, true), new ImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String s, View view, String s1) {
                        // On failure, main opens after 1000 ms. The flag makes any timer still
                        // pending from onLoadingStarted do nothing afterwards.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                jumpToMain();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // Light status-bar text once the image has loaded; onLoadingStarted set
                        // dark text while the placeholder was showing.
                        ImmersionBarUtils.setStatusBarDarkFont(CustomLoginedLaunchActivity.this, false);
                    }

                    @Override
                    public void onLoadingStarted(String s, View view) {
                        ImmersionBarUtils.setStatusBarDarkFont(CustomLoginedLaunchActivity.this, true);
                        // The timer starts when loading begins, so main opens 2000 ms after the
                        // load starts, whether or not the image has finished.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                jumpToMain();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                String currentDate = DateUtil.formatTimeMillis(System.currentTimeMillis(), "MM月dd日");
                String currentWeek = ScheduleDateUtil.weekdayWithPrefix(new Date(), "星期");
                dateText.setText(currentDate + " " + currentWeek);

                String userName = UserSession.getCurrentUser().getUserName();
                String userType = UserSession.getCurrentUser().getUserType();
                // Any type other than "1", null included, is greeted as a teacher.
                userType = "1".equals(userType) ? "同学" : "老师";
                DateFormatter df = new DateFormatter();
                Calendar calendar = Calendar.getInstance();
                String year = calendar.get(Calendar.YEAR) + "";
                String month = (calendar.get(Calendar.MONTH) + 1) + "";
                String day = (calendar.get(Calendar.DAY_OF_MONTH)) + "";
                // Calendar months are 0-based, hence the +1 above; March gives month 3 for the
                // lunar lookup.
                String lunarCalendar = df.getLunarDate(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), false);
                welcomeText.setText(userName + buildGreeting(userType, lunarCalendar));

                // The text greeting stays on screen for 1500 ms before main opens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jumpToMain();
                    }
                }, 1500);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    jumpToMain();
                }
            }, 1000);
        }
    }

    /**
     * The first call sets the flag, puts jpushExtra in the bundle under jpush_extra, routes to
     * launchMain and finishes; later calls return at once.
     */
    private void jumpToMain() {
        if (hasJumpedToMain) {
            return;
        }
        hasJumpedToMain = true;
        Bundle bundle = new Bundle();
        bundle.putSerializable("jpush_extra", jpushExtra);
        navigateToRoute(activityContext, MobileCampusStrings.launchMain, bundle);
        finish();
    }

    @Override
    public void finish() {
        // Resets the status bar mode before every finish, including the one in jumpToMain.
        super.setStatusBarMode(false);
        super.finish();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Casts the serializable extra; if the extra is absent, jpushExtra becomes null.
        jpushExtra = (JPushExtraBean) intent.getSerializableExtra("jpush_extra");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_logined_launch_custom;
    }

    @Override
    public void initListeners() {
    }

    /**
     * Returns the lunar text only when it is non-empty, contains none of the listed characters and
     * does not end with 月. Otherwise it returns a greeting based on the weekday or the hour.
     */
    public String buildGreeting(String userType, String lunar) {
        if (TextUtils.isEmpty(lunar)
                || lunar.contains("初")
                || lunar.contains("十")
                || lunar.contains("廿")
                || lunar.contains("卅")
                || lunar.endsWith("月")) {
            Calendar c = Calendar.getInstance();
            // Calendar numbers Sunday as 1 and Saturday as 7, so on weekends this greeting takes
            // the place of the hour-based one.
            if (c.get(Calendar.DAY_OF_WEEK) == 1
                    || c.get(Calendar.DAY_OF_WEEK) == 7) {
                return userType + " 周末愉快！";
            }
            // Hours are checked in order: 0–5, then 6–11, then 12–17. For example, hour 14 returns
            // the afternoon greeting.
            if (c.get(Calendar.HOUR_OF_DAY) >= 0
                    && c.get(Calendar.HOUR_OF_DAY) < 6) {
                return userType + " 凌晨好！";
            }
            if (c.get(Calendar.HOUR_OF_DAY) >= 6
                    && c.get(Calendar.HOUR_OF_DAY) < 12) {
                return userType + " 上午好！";
            }
            if (c.get(Calendar.HOUR_OF_DAY) >= 12
                    && c.get(Calendar.HOUR_OF_DAY) < 18) {
                return userType + " 下午好！";
            }
            // Reached only for hours 18–23, because every earlier hour has already returned above.
            if (c.get(Calendar.HOUR_OF_DAY) >= 8
                    && c.get(Calendar.HOUR_OF_DAY) < 24) {
                return userType + " 晚上好！";
            }
            return userType + "好！";
        }
        // For example, userType 同学 with lunar text X gives "同学 今天是X".
        return userType + " 今天是" + lunar;
    }

}
