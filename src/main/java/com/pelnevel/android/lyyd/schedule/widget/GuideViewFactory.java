/*
 * Supplies the view and margins for a guide overlay through GuideViewProvider: createView inflates
 * the schedule guide layout, and the four getters return fixed margins of 4 left, 32 top, 0 right
 * and 40 bottom.
 */
package com.pelnevel.android.lyyd.schedule.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView.GuideViewProvider;
import com.pelnevel.android.lyyd.schedule.R;

public class GuideViewFactory implements GuideViewProvider {
    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated with a null parent, which drops the root's layout params, so full-width,
        // wrap-height params are set on the result.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.mobile_campus_schedule_guide,null,false);
        view.setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int getMarginLeft() {
        return 4;
    }

    @Override
    public int getMarginTop() {
        return 32;
    }

    @Override
    public int getMarginRight() {
        return 0;
    }

    @Override
    public int getMarginBottom() {
        return 40;
    }
}
