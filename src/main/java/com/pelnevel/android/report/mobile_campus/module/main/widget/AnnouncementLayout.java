/*
 * Shows one line of text that cycles through a string array on a timer by using a TextSwitcher.
 * init inflates the layout and installs a factory that makes full-size, vertically centered 15sp
 * text views. setData shows the first label at once, then schedules a runnable that advances the
 * label and reposts itself every time milliseconds until stop removes it. The Handler is static,
 * so all instances share one, and each new instance's init replaces it.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

@Deprecated
public class AnnouncementLayout extends FrameLayout {

    private TextSwitcher textSwitcher;
    /**
     * Static field, reassigned by the init of every instance.
     */
    private static Handler handler;
    /**
     * Read each time the runnable reposts itself, so setTime takes effect from the next tick.
     */
    private long time = 5000; //轮播间隔时间
    private int curPosition = 0; //当前位置
    private Runnable runnable; //执行加载的事务

    public void setTime(long time) {
        this.time = time;
    }

    public AnnouncementLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public AnnouncementLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        final Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_announcement, this, true);
        textSwitcher = (TextSwitcher) findViewById(R.id.textSwitcher);

        //viewFactory用来创建textswitch要显示的view
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(context);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.MATCH_PARENT );
                textView.setLayoutParams(lp);
                textView.setTextSize(15);
                textView.setTextColor(getResources().getColor(R.color.common_color_1));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                return textView;
            }
        });

        handler = new Handler();
    }
    public void setData(MainMessageItem item) {
        final String[] labels = getResources().getStringArray(R.array.mobile_campus_schedule_importance_arrays) ;
        //first time
        textSwitcher.setText(labels[curPosition++ % labels.length]);

        runnable = new Runnable() {
            @Override
            public void run() {
                textSwitcher.setText(labels[curPosition++ % labels.length]);
                // Reposting itself keeps the cycle going until stop is called.
                handler.postDelayed(this , time);
            }
        };

        //毫秒后执行runnable
        handler.postDelayed(runnable , time);
    }
    public void stop() {
        // Removes only the runnable created by the latest setData call.
        handler.removeCallbacks(runnable);
    }
}
