/*
 * Declares how to start an activity from an Intent: plainly, with animation, or for a result with
 * animation.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.content.Intent;

/**
 * 页面导航器
 */
public interface ActivityNavigator {

    void openActivity(Intent pIntent);

    void openActivityWithAnim(Intent intent);

    void openActivityForResultWithAnim(Intent intent, int requestCode);
}
