/*
 * Shows the welcome screen after login and then hands off to the main screen. initData takes one
 * of three paths. The first shows a remote welcome image chosen by getWelcomePageUrl. The second
 * builds a local greeting from the lunar date, the user's name and type, the day and month, and
 * the weekday. The third skips the welcome when WelcomeSettings says so. Every path schedules
 * jumpToMain on a Handler delay. jumpToMain runs only once per instance, loads global info, passes
 * along the push extra read in handleIntent, and finishes this activity.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntityUtils;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.WelcomeSettings;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.WelcomePageConfigBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.ImageLoadingListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatusBarUtil;
import com.pelnevel.android.lyyd.schedule.util.ScheduleDateUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;
import com.pelnevel.android.report.mobile_campus.module.keyboard.DateFormatter;
import com.pelnevel.android.report.mobile_campus.module.startup.GlobalInfoLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 类描述：登陆后欢迎页
 */
public class LoginedLaunchActivity extends BaseActivityEx {

    private TextView nameView;

    private TextView dayView;

    private TextView weekView;

    private ImageView bgView;

    private LinearLayout layoutView;

    /**
     * Set in initData from the user type before getGreeting uses it, so getGreeting must not run
     * earlier.
     */
    private String userTitle;

    private JPushExtraBean jpushExtra;

    /**
     * Guards jumpToMain so that two timers that both fire still navigate only once.
     */
    private boolean hasJumpedToMain;

    String from;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_logined_launch;
    }

    @Override
    public void initListeners() {

    }

    /**
     * Builds the greeting that follows the user's name. If the lunar text is empty, contains any
     * of 初, 十, 廿 or 卅, or ends with 月, it uses a weekday or time-of-day greeting; otherwise it
     * shows the lunar text after "今天是".
     */
    public String getGreeting(String date) {
        if (TextUtils.isEmpty(date)
                || date.contains("初")
                || date.contains("十")
                || date.contains("廿")
                || date.contains("卅")
                || date.endsWith("月")) {

            Calendar calendar = Calendar.getInstance();
            // Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7, so weekends get their own greeting
            // before the hour is checked.
            if (calendar.get(Calendar.DAY_OF_WEEK) == 1
                    || calendar.get(Calendar.DAY_OF_WEEK) == 7) {
                return userTitle + " 周末愉快";
            }
            // HOUR_OF_DAY runs from 0 to 23, cut into four six-hour bands. For example, 14:00 on a
            // Wednesday falls in 12–18 and gets "下午好".
            if (calendar.get(Calendar.HOUR_OF_DAY) >= 0 && calendar.get(Calendar.HOUR_OF_DAY) < 6) {
                return userTitle + " 凌晨好";
            } else if (calendar.get(Calendar.HOUR_OF_DAY) >= 6 && calendar.get(Calendar.HOUR_OF_DAY) < 12) {
                return userTitle + " 上午好";
            } else if (calendar.get(Calendar.HOUR_OF_DAY) >= 12 && calendar.get(Calendar.HOUR_OF_DAY) < 18) {
                return userTitle + " 下午好";
            } else if (calendar.get(Calendar.HOUR_OF_DAY) >= 18 && calendar.get(Calendar.HOUR_OF_DAY) < 24) {
                return userTitle + " 晚上好";
            } else {
                return userTitle + " 好";
            }
        } else {
            return userTitle + " 今天是" + date;
        }
    }

    /**
     * Returns the welcome image URL, or "" when none can be used. When the JSON config
     * app_welcome_page_url_new is set, it is used; otherwise the older plain-URL field is read.
     */
    private String getWelcomePageUrl() {
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        String app_welcome_page_url_new = systemSwitch.getApp_welcome_page_url_new();
        String url = "";

        //判断有没有新的动态欢迎页配置
        if (!TextUtils.isEmpty(app_welcome_page_url_new)) {

            try {
                Gson gson = new Gson();
                WelcomePageConfigBean bean = gson.fromJson(app_welcome_page_url_new, WelcomePageConfigBean.class);

                DebugPrinter.printJson("动态欢迎页", bean);

                if (bean != null) {

                    List<WelcomePageConfigBean.WelcomePageBean> customPage = bean.getCustomPage();
                    WelcomePageConfigBean.WelcomePageBean defaultPage = bean.getDefaultPage();

                    if (defaultPage != null) {
                        // The default page's picture is the fallback when no custom page is active
                        // now.
                        url = defaultPage.getPic();
                    }

                    if (customPage != null && customPage.size() > 0) {
                        for (WelcomePageConfigBean.WelcomePageBean welcomePageBean : customPage) {

                            long start_time = welcomePageBean.getStart_time();
                            long end_time = welcomePageBean.getEnd_time();
                            long current_time = System.currentTimeMillis();

                            // Start and end are compared with System.currentTimeMillis, so they
                            // are epoch milliseconds and both ends are included. Later matching
                            // entries overwrite earlier ones, so if pages 1 and 3 both cover now,
                            // page 3's picture wins.
                            if (current_time >= start_time && current_time <= end_time) {
                                url = welcomePageBean.getPic();
                            }
                        }
                    }

                }

            } catch (Exception e1) {
                // Any parse failure means no remote welcome image, so the caller uses the local
                // greeting layout.
                url = "";
            }

            // Only values that start with "http" are kept. Anything else, such as a relative path,
            // is cleared.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                url = "";
            }

            //老版
        } else {
            url = systemSwitch.getApp_welcome_page_url();

            if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                url = "";
            }
        }

        return url;
    }

    @Override
    public void initData() {

        String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();

        // Both flags are settings from BaseActivityEx. For the two listed school ids,
        // kickOutEnabled is false.
        isOpenPush = false;

        kickOutEnabled = !"CDJS".equals(schoolId) && !"NXJS".equals(schoolId);

        nameView = (TextView) findView(R.id.nameView);

        dayView = (TextView) findView(R.id.dateView1);

        weekView = (TextView) findView(R.id.dateView2);

        bgView = (ImageView) findView(R.id.ivBg);

        layoutView = (LinearLayout) findView(R.id.llLayout);

        if (WelcomeSettings.shouldShowWelcome()) {

            String url = getWelcomePageUrl();
            if (!TextUtils.isEmpty(url)) {

                // For "GNYX", the status bar becomes immersive and nameView is padded down 20dp.
                // Other schools get a white status bar.
                if ("GNYX".equals(schoolId)) {
                    enableImmersiveStatusBar();
                    nameView.setPadding(0, DensityUtil2.dp2px(getApplicationContext(), 20), 0, 0);
                } else {
                    StatusBarUtil.setColor(LoginedLaunchActivity.this, getResources().getColor(R.color.white));
                }

                // The remote image replaces the greeting layout, which stays hidden on this path.
                layoutView.setVisibility(View.GONE);
                // The bundled launch image is used as placeholder, error image and empty-URL
                // image, so something is always shown.
                ImageUtils.displayImageWithListener(0, url, bgView, ImageUtils.buildDisplayOptions(0, R.mipmap.mobile_campus_logined_launch,
                        R.mipmap.mobile_campus_logined_launch, R.mipmap.mobile_campus_logined_launch, true), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // The navigation timer is started when loading begins, not when it ends,
                        // so a slow download cannot hold the user here for more than 2 seconds.
                        setLightStatusBar(true);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                jumpToMain();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, String failReason) {
                        // A failed load moves on after 1 second. If the 2-second timer from
                        // onLoadingStarted also fires, the hasJumpedToMain guard ignores it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                jumpToMain();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        setLightStatusBar(false);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
                // Returning here skips the local greeting setup and its 1.5-second timer.
                return;
            }

            layoutView.setVisibility(View.VISIBLE);

            // getLunarDate takes a 1-based month, hence the +1 on the 0-based Calendar.MONTH.
            DateFormatter dateFormatter = new DateFormatter();

            Calendar calendar = Calendar.getInstance();
            String date = dateFormatter.getLunarDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DATE),
                    false);

            String name = UserSession.getCurrentUser().getUserName();
            // User type "1" is addressed with the student title; every other value gets the
            // teacher title.
            userTitle = UserSession.getCurrentUser().getUserType().equals("1") ? "同学" : "老师";

            if (TextUtils.isEmpty(name)) {
                nameView.setVisibility(View.INVISIBLE);
            } else {
                nameView.setText(name + getGreeting(date));
            }

            // The "dd" pattern always gives two digits, so the span over characters 0–2 enlarges
            // exactly the day number. For example, "07 Mar" shows "07" at four times the size.
            String text = new SimpleDateFormat("dd").format(calendar.getTime());
            // getMonthAbbr expects the 0-based Calendar.MONTH, unlike the +1 passed to
            // getLunarDate above.
            String day = text + " " + getMonthAbbr(calendar.get(Calendar.MONTH));
            SpannableStringBuilder ssb = new SpannableStringBuilder(day);
            ssb.setSpan(new RelativeSizeSpan(4.0f), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            dayView.setText(ssb);

            String dayOfWeek = ScheduleDateUtil.weekdayWithPrefix(new Date(), "星期");
            TimetableUtil.calcCurrentWeek(TimetableUtil.getCurrentTermParams(), new Date());

            weekView.setText(dayOfWeek);

            if (bgView != null) {
                ImageUtils.displayImageOrResource(activityContext, SchoolEntityUtils.getEntity().getCampusLoginLaunch(), bgView, null);

                // These three school ids get an immersive status bar and a 20dp name offset.
                // Others get a white bar.
                if ("GNYX".equals(schoolId) || "GJKF".equals(schoolId) || "HLJWY".equals(schoolId)) {
                    enableImmersiveStatusBar();
                    nameView.setPadding(0, DensityUtil2.dp2px(getApplicationContext(), 20), 0, 0);
                } else {
                    StatusBarUtil.setColor(LoginedLaunchActivity.this, getResources().getColor(R.color.white));
                }
            }

            // Two of those schools also get white text, for contrast against their launch
            // background.
            if ("GJKF".equals(schoolId) || "HLJWY".equals(schoolId)) {
                nameView.setTextColor(getResources().getColor(R.color.white));
                dayView.setTextColor(getResources().getColor(R.color.white));
                weekView.setTextColor(getResources().getColor(R.color.white));
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    jumpToMain();
                }
            }, 1500);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    jumpToMain();
                }
            }, 1000);
        }

    }

    @Override
    public void finish() {
        // Every finish() call, including the one in jumpToMain, goes through
        // finishActivity(false).
        super.finishActivity(false);
    }

    private void jumpToMain() {
        if (hasJumpedToMain) {
            return;
        }
        hasJumpedToMain = true;
        // Global info is loaded just before leaving, whichever path led here.
        GlobalInfoLoader.loadAll();
        Bundle bd = new Bundle();
        // jpushExtra may be null when the intent had no "jpush_extra". It is forwarded as is.
        bd.putSerializable("jpush_extra", jpushExtra);
        navigateToRoute(activityContext, MobileCampusStrings.launchMain, bd);
        finish();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        jpushExtra = (JPushExtraBean) intent.getSerializableExtra("jpush_extra");
        from = intent.getStringExtra("from");
        return true;
    }

    /**
     * Maps a 0-based month (0 is January) to its three-letter English abbreviation. Values outside
     * 0–11 give "".
     */
    private String getMonthAbbr(int month) {
        switch (month) {
            case 0:
                return "Jan";
            case 1:
                return "Feb";
            case 2:
                return "Mar";
            case 3:
                return "Apr";
            case 4:
                return "May";
            case 5:
                return "Jun";
            case 6:
                return "Jul";
            case 7:
                return "Aug";
            case 8:
                return "Sep";
            case 9:
                return "Oct";
            case 10:
                return "Nov";
            case 11:
                return "Dec";
            default:
                return "";
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
