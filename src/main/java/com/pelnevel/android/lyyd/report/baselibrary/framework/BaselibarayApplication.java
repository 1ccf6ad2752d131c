/*
 * Keeps one process-wide handle to the application and a stack of activities that screens register
 * and unregister themselves on. Other code uses it to find the top screen, count screens or close
 * them all, and onCreate also sets up routing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework;

import android.app.Activity;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.StatusBarHost;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;

import java.util.EmptyStackException;
import java.util.Stack;

import org.litepal.LitePalApplication;

/**
 * @类名：BaselibarayApplication
 */
public class BaselibarayApplication extends LitePalApplication {
    /**
     * Entries are kept in registration order with the newest on top, and each one stays referenced
     * here until unregisterActivity removes it.
     */
    private Stack<Activity> activityStack = new Stack<>();
    /**
     * Set in onCreate, so getApplication returns null until the application has been created.
     */
    public static BaselibarayApplication application;

    public static BaselibarayApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        RouterUtils.initRouter(this);
    }


    /**
     * 注册Activity
     **/
    public void registerActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * 注销Activity
     **/
    public void unregisterActivity(Activity activity) {
        // Stack.remove drops only the first matching entry, so an activity registered twice is
        // still listed once afterwards.
        activityStack.remove(activity);
    }

    public Activity getTopActivity() {
        try {
            return activityStack.peek();
        } catch (EmptyStackException e) {
            // An empty stack makes peek throw; the error is logged and null is returned instead.
            LogUtil.e(getClass(), e.toString());
        }
        return null;
    }

    public int getActivitiesNum() {
        return activityStack.size();
    }

    public void finishAllActivities() {
        try {
            // The loop runs over a copy, so activities that unregister during the loop do not
            // change the collection being iterated.
            Stack<Activity> activityStack2 = (Stack<Activity>) activityStack.clone();
            for (Activity activity : activityStack2) {
                if (activity != null) {
                    try {
                        // Activities not yet finishing that implement StatusBarHost get
                        // setStatusBarMode(false) rather than finish(); the other unfinished ones
                        // are finished.
                        if (!activity.isFinishing() && activity instanceof StatusBarHost) {
                            ((StatusBarHost) activity).setStatusBarMode(false);
                        } else if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                        LogUtil.e(getClass(), e.toString());
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float getFontSize() {
        return 1.0f;
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public String getAppName() {
        return getString(R.string.app_name);
    }
}
