package com.pelnevel.android.lyyd.report.baselibrary.framework.util.album;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 辅助类：用于检查上下文的生命周期状态
 */
public class ActivityAliveChecker {

    /**
     * 判断上下文是否处于活动状态
     * <p>
     * 如果上下文是 Activity，检查其是否已销毁或完成；如果是其他类型的 Activity Context，
     * 使用 ContextWrapper 的逻辑进行检查；否则，默认返回活动状态（继续加载）
     *
     * @param context 上下文，包含 Application、Activity 或其他类型的上下文
     * @return 如果上下文有效且未销毁，返回 true；否则返回 false
     */
    public static boolean isContextAlive(Context context) {
        // 检查传入的上下文是否是 Activity 类型
        if (context instanceof Activity) {
            // 如果 Activity 被销毁或完成，返回 false，表示不能加载
            return !isActivityDestroyedOrFinished((Activity) context);
        }

        // 检查上下文是否是 ContextWrapper 类型，并且其 baseContext 是 Activity
        if (context instanceof ContextWrapper) {
            // Only one level of wrapping is unwrapped. A wrapper around another wrapper, a null
            // context, or an Application context is reported alive.
            ContextWrapper wrapper = (ContextWrapper) context;
            // 如果其 baseContext 是 Activity 类型，检查其状态
            if (wrapper.getBaseContext() instanceof Activity) {
                // 如果 Activity 被销毁或完成，返回 false，表示不能加载
                return !isActivityDestroyedOrFinished((Activity) wrapper.getBaseContext());
            }
        }

        // 如果上下文不是 Activity，也不是我们处理的特定类型（例如 Application Context），则返回 true
        return true;
    }

    /**
     * 判断 Activity 是否已销毁或已完成
     * <p>
     * 如果 Activity 正在销毁或已经结束，返回 true（表示不能加载图片）；
     * 否则，返回 false（表示可以继续加载）
     *
     * @param activity 需要检查的 Activity
     * @return 如果 Activity 已销毁或完成返回 true，否则返回 false
     */
    private static boolean isActivityDestroyedOrFinished(Activity activity) {
        // 如果 Activity 为 null，返回 true
        if (activity == null) {
            // Null counts as not alive. A finishing Activity also counts, so loads stop as soon as
            // finish() is called, before it is destroyed.
            return true;
        }
        // 检查 Activity 是否正在销毁或已经完成
        return activity.isFinishing() || activity.isDestroyed();
    }

}
