/*
 * Base click listener that drops clicks arriving too soon, using ClickThrottle, and passes the
 * rest to onThrottledClick.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.click.throttle;

import android.view.View;

/**
 * @类名：ThrottledClickListener
 * @类简单描述：Click 节流
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    private int throttleInterval;

    public View.OnClickListener setThrottleInterval(int interval) {
        throttleInterval = interval;
        return this;
    }

    @Override
    public void onClick(View view) {
        // An interval of zero (the default) or below falls back to ClickThrottle's 1000 ms.
        // setThrottleInterval returns this, so it can be passed straight to setOnClickListener.
        if (throttleInterval > 0) {
            if (ClickThrottle.isFastClickInterval(throttleInterval)) {
                return;
            }
        } else {
            if (ClickThrottle.isFastClick()) {
                return;
            }
        }
        onThrottledClick(view);
    }

    protected abstract void onThrottledClick(View v);
}
