/*
 * Row with a situation text and a tappable detail area; callers set the text, an optional left
 * icon and the detail click listener.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;

public class DetailButtonView extends BaseItemView {
    private TextView situationText;
    private LinearLayout detailLayout;

    public DetailButtonView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.mobile_campus_meeting_view_detail_btn, parent, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // These fields are set only here, so the setters below need bindViews to have run first.
        detailLayout = view.findViewById(R.id.layoutDetail);
        situationText = view.findViewById(R.id.tvSituation);
    }

    public void setSituationIcon(int resId) {
        // A resId of 0 leaves any existing icon unchanged rather than clearing it.
        if (resId != 0) {
            Drawable drawable = situationText.getContext().getResources().getDrawable(
                    resId);
            // Puts the drawable at the left of the text, sized to its intrinsic bounds, and clears
            // the other three sides.
            situationText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    public void setDetailClickListener(View.OnClickListener listener) {
        detailLayout.setOnClickListener(listener);
    }

    public void setSituationText(String situation) {
        situationText.setText(situation);
    }
}
