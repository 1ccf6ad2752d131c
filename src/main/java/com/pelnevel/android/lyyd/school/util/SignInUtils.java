/*
 * Drives a location-based daily sign-in for logged-in users whose type is not "2".
 * checkSignInPermission asks the server whether sign-in is open and when. Inside the window it
 * gets location permission, takes an AMap fix and posts its address as a punch card; otherwise it
 * starts a timer thread that waits until just after the window opens and checks again. Both a
 * successful punch and the timer path end in requestLocationPermission, which on grant runs
 * SignInTask to keep one calendar reminder for the next window. StudentLocationPrefs holds the
 * window times and the start of the last reminder inserted.
 */
package com.pelnevel.android.lyyd.school.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.base.AppLifecycleTracker;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.location.callback.LocationListener2;
import com.pelnevel.android.lyyd.report.baseapp.location.manager.LbsManager;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.ILBSSdkFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar.CalendarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.school.entity.LocationPermission;
import com.pelnevel.android.lyyd.school.entity.LocationRecord;
import com.pelnevel.android.lyyd.school.api.PunchCardApi;
import com.pelnevel.android.lyyd.school.preference.StudentLocationPrefs;
import com.pelnevel.android.lyyd.school.view.SchoolLocationActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SignInUtils {
    /**
     * One timer per process, created on the first startSignInTimer and never replaced, so once its
     * run has returned, later calls only update its context.
     */
    private static SignInTimer timerThread;

    /**
     * Casts context to BaseActivity and uses request code 133, the same code startLocationSignIn
     * uses. A grant starts a SignInTask thread, so the calendar work and its sleep stay off the
     * calling thread.
     */
    private static void requestLocationPermission(Context context) {

        /**
         * 申请定位权限
         */
        ((BaseActivity) context).requestPermissionsWithListener(133, new PermissionResultAdapter() {

            @Override
            public void onPermissionsGranted(int requestCode, List<String> deniedPermission) {
                SignInTask task = new SignInTask();
                task.start();
            }
        });
    }

    private static void notifySignInSchedule() {
        // Uses the application context, so calendar access does not depend on the activity that
        // triggered the check.
        Context context = BaselibarayApplication.getApplication();
        PackageManager pm = context.getPackageManager();
        String title;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // The app label becomes the app name in the reminder text, with a fixed name as
            // fallback when the lookup fails or the label is empty.
            title = context.getResources().getString(pi.applicationInfo.labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            title = null;
        }
        if (TextUtils.isEmpty(title))
            title = "移动校园";
        String startTime = StudentLocationPrefs.getStartTime();
        String endTime = StudentLocationPrefs.getEndTime();
        if (TextUtils.isEmpty(startTime)) {
            startTime = "";
        }
        try {
            SimpleDateFormat sdf = DateUtil.minuteFormat;
            String currentTime = sdf.format(new Date());
            // Takes the date portion of the current time (text before the first space) and appends
            // the stored times, turning today's window into full timestamps.
            String sd = currentTime.split(" ")[0] + " " + startTime;
            String ed = currentTime.split(" ")[0] + " " + endTime;
            String lastAlterTimeStr = StudentLocationPrefs.getLastAlterTime();
            long startDate = DateUtil.parseToMillis(sdf, sd);
            long endDate = DateUtil.parseToMillis(sdf, ed);
            long lastAlterTime = DateUtil.parseToMillis(sdf, lastAlterTimeStr);
            // Once today's start has passed, the reminder targets tomorrow: with a start of 08:00
            // and now 09:15, both ends move one day ahead. A successful sign-in always lands here,
            // so it schedules the next day.
            if (System.currentTimeMillis() > startDate) {
                sd = DateUtil.getDateAfterDays(sdf, sdf, sd, 1);
                ed = DateUtil.getDateAfterDays(sdf, sdf, ed, 1);
                startDate = DateUtil.parseToMillis(sdf, sd);
                endDate = DateUtil.parseToMillis(sdf, ed);
            }
            // A stored start that differs from the target means the existing reminder belongs to
            // an older window (an earlier day or changed times), so that event is deleted by its
            // stored start.
            if (!TextUtils.isEmpty(sd) && !TextUtils.isEmpty(lastAlterTimeStr) && !sd.equals(lastAlterTimeStr)) {
                LogUtil.f(SignInUtils.class, "把上一个签到日程删除：" + sd + "  lastStartTimeStr：" + lastAlterTimeStr);
                CalendarHelper.deleteEvent(context, "签到通知", lastAlterTime);
            }
            // The check uses the title and start instant, so repeated runs for the same window
            // insert nothing more.
            if (!CalendarHelper.hasEvent(context, "签到通知", startDate)) {
                LogUtil.f(SignInUtils.class, "签到日程不存在，添加签到日程" + sd);
                Thread.sleep(4000);
                // Stored before inserting, so a later run can find and delete this event once the
                // target moves on.
                StudentLocationPrefs.setLastAlterTime(sd);
                CalendarHelper.insertEvent(context, "签到通知",
                        "请在签到时间内打开" + title + "app进行签到。", "", false, startDate, endDate, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断是否处在签到时间内
     *
     * @param startTime 签到开始时间（当天的时刻）
     * @param endTIme   签到结束时间（当天的时刻）
     * @return 当前时间是否在签到时间内
     */
    public static boolean isInSignInWindow(String startTime, String endTIme) {
        // Both times must contain ":"; otherwise, and on any parse failure, the result is false.
        // Both bounds are exclusive: for 08:00–08:30, 08:10 is inside, while exactly 08:00 or
        // 08:30 is not.
        if (!TextUtils.isEmpty(startTime) && startTime.contains(":") && !TextUtils.isEmpty(endTIme) && endTIme.contains(":")) {
            try {
                SimpleDateFormat sdf = DateUtil.minuteFormat;
                String currentTime = sdf.format(new Date());
                String sd = currentTime.split(" ")[0] + " " + startTime;
                String ed = currentTime.split(" ")[0] + " " + endTIme;
                long startDate = DateUtil.parseToMillis(sdf, sd);
                long endDate = DateUtil.parseToMillis(sdf, ed);
                long current = System.currentTimeMillis();
                if (current > startDate && current < endDate)
                    return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static void startSignInTimer(Context context) {
        // Thread.start may be called only once per Thread, so an existing timer is reused and only
        // given the newer context.
        if (timerThread == null) {
            timerThread = new SignInTimer();
            timerThread.setContext(context);
            timerThread.start();
        } else {
            timerThread.setContext(context);
        }
        // Runs on both branches, so every call also refreshes the calendar reminder once
        // permission is granted.
        requestLocationPermission(context);
    }

    /**
     * 开始定位签到
     *
     * @param startTime 签到开始时间
     * @param endTime   签到结束时间
     */
    public static void startLocationSignIn(final Context context, String startTime, String endTime) {
        // Does nothing outside the window or without a BaseActivity, since the permission request
        // goes through that activity.
        if (isInSignInWindow(startTime, endTime) && context instanceof BaseActivity) {
            ((BaseActivity) context).requestPermissionsWithListener(133,
                    new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> deniedPermission) {
                            // Location runs through the AMap SDK, and each fix delivered triggers
                            // a punch-card request with that fix's address.
                            LbsManager.startWithType(BaselibarayApplication.application, ILBSSdkFactory.LSBTYPE.AMAP);
                            LbsManager.setListener(new LocationListener2() {
                                @Override
                                public void onLocationChanged(LocationEntity entity) {
                                    String result = entity.getAddr();
                                    LogUtil.d(SchoolLocationActivity.class, "定位成功！" + result);
                                    signInByLocation(context, entity.getAddr());
                                }

                                @Override
                                public void onLocationUnavailable() {
                                    ToastUtil.showMsgIfTopActivity(BaselibarayApplication.application, "定位失败!");
                                    // Stopping here ends this attempt; nothing retries until
                                    // checkSignInPermission runs again.
                                    LbsManager.stop();
                                }
                            });
                        }
                    });
        }
    }

    public static void checkSignInPermission(final Context context) {
        // A session is required, and users of type "2" never get sign-in checks.
        if (SessionHelper.hasSessionKey()&&!"2".equals(UserSession.getCurrentUser().getUserType())) {
            PunchCardApi request = new PunchCardApi();
            request.queryOpenPermission(new ResultAdapter<LocationPermission>(LocationPermission.class) {
                @Override
                public void onSuccess(String resultCode, String resultMsg, String url, LocationPermission permission, Object tag) {
                    // Any result code other than "0" is ignored, which leaves the stored times and
                    // reminders untouched.
                    if (!"0".equals(resultCode)) {
                        return;
                    }
                    // ZT "0" means sign-in is open for this user. The window is saved before
                    // either branch, so the timer and reminder code read the new times.
                    if ("0".equals(permission.ZT)) {
                        StudentLocationPrefs.setStartTime(permission.setTime);
                        StudentLocationPrefs.setEndTime(permission.endTime);
                        // If already punched or outside the window, the timer waits for the next
                        // opening instead of locating now.
                        if (permission.punchCardStatus || !isInSignInWindow(permission.setTime, permission.endTime)) {
                            SignInUtils.startSignInTimer(context);
                        } else {
                            SignInUtils.startLocationSignIn(context, permission.setTime, permission.endTime);
                        }
                    } else {//该学生不允许签到了，删除已有的日程
                        // The stored time is cleared before deleting, so a repeat of this branch
                        // finds nothing more to delete.
                        String lastAlterTimeStr = StudentLocationPrefs.getLastAlterTime();
                        if (!TextUtils.isEmpty(lastAlterTimeStr)) {
                            StudentLocationPrefs.setLastAlterTime("");
                            SimpleDateFormat sdf = DateUtil.minuteFormat;
                            long lastAlterTime = DateUtil.parseToMillis(sdf, lastAlterTimeStr);
                            CalendarHelper.deleteEvent(context, "签到通知", lastAlterTime);
                        }
                    }
                }
            });
        }
    }

    private static void signInByLocation(final Context context, String address) {
        PunchCardApi request = new PunchCardApi();
        request.addPunchCard(address, new ObjectResponseHandler<LocationRecord>(LocationRecord.class) {
            @Override
            public void onStart(Object tag) {
                // Location stops as soon as the punch request starts, so no further fixes trigger
                // more requests in this attempt.
                LbsManager.stop();
            }

            @Override
            public void onError(String resultCode, String resultMsg, String url, Object tag) {
                // On failure the manual sign-in screen opens, but only while one of the app's
                // activities is in the foreground.
                if (AppLifecycleTracker.hasResumedActivity()) {
                    Intent intent = new Intent(context, SchoolLocationActivity.class);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, String url, LocationRecord result, Object tag) {
                if (!"0".equals(resultCode)) {
                    return;
                }
                // Success requires result code "0" and sign_success "1"; anything else ends
                // silently.
                if (null == result || !"1".equals(result.sign_success)) {
                    return;
                }
                if (AppLifecycleTracker.hasResumedActivity()) {
                    ToastUtil.showMsgIfTopActivity(context, "签到成功！");
                }
                // After a punch, permission is requested again, which runs SignInTask and moves
                // the reminder to the next day's window.
                SignInUtils.requestLocationPermission(context);
            }
        });
    }

    static void checkSignInSchedule() {
        notifySignInSchedule();
    }

    /**
     * The context is set after construction and may be swapped by startSignInTimer while run
     * sleeps; run reads it only after waking.
     */
    static class SignInTimer extends Thread {
        private Context context;

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            super.run();
            try {
                String startTime = StudentLocationPrefs.getStartTime();
                SimpleDateFormat sdf = DateUtil.minuteFormat;
                String currentTime = sdf.format(new Date());
                String sd = currentTime.split(" ")[0] + " " + startTime;
                long startDate = DateUtil.parseToMillis(sdf, sd);
                long current = System.currentTimeMillis();
                // Sleeps until 5 s after today's start and then checks with the server again: for
                // a start of 08:00 and now 07:30 that is 30 min 5 s. The margin puts the check
                // strictly past the start, which isInSignInWindow requires. If the start has
                // already passed, run ends at once.
                if (startDate > current) {
                    Thread.sleep(startDate - current + 5000);
                    checkSignInPermission(context);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    static class SignInTask extends Thread {
        /**
         * A static lock shared by all SignInTask threads, so two grants in quick succession cannot
         * both see no event and insert duplicate reminders.
         */
        private static final Object lock = new Object();

        @Override
        public void run() {
            super.run();
            synchronized (lock) {
                SignInUtils.checkSignInSchedule();
            }
        }
    }
}
