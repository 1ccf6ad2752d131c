/*
 * Keeps a vertical stack of name-only outside-person rows and adds one row per
 * addOutsidePersonView call. A divider is drawn between rows and after the last one. getData joins
 * the names of all rows into one comma-separated string, in row order. isDataLegal passes only if
 * every row passes its own check. OutsidePersonLayout uses this class for its name-only state.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.widget.outsideperson.OutsidePersonContract;

public class OPPNameImpl extends LinearLayout implements OutsidePersonContract {

    public OPPNameImpl(Context context) {
        super(context);
        init();
    }

    public OPPNameImpl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDividerDrawable(getResources().getDrawable(R.drawable.mobile_campus_meeting_shape_vertical_divider));
        setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void addOutsidePersonView() {
        addView(new OutsidePersonNItemView(getContext()));
    }

    @Override
    public OutsidePersonLayout.OutsidePersonData getData() {
        // No rows gives null rather than an empty record; OutsidePersonLayout turns that null into
        // empty strings.
        if (getChildCount() == 0) {
            return null;
        }
        OutsidePersonLayout.OutsidePersonData data = new OutsidePersonLayout.OutsidePersonData();
        StringBuilder sbName = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is cast to BaseOutsidePersonItemView, which matches the rows that
            // addOutsidePersonView adds.
            BaseOutsidePersonItemView childAt = (BaseOutsidePersonItemView) getChildAt(i);
            sbName.append(childAt.getNameString()).append(",");
        }
        // Removes the trailing comma, so rows "A" and "B" give "A,B".
        if (sbName.length() > 0) {
            sbName.deleteCharAt(sbName.length() - 1);
        }
        data.name = sbName.toString();
        return data;
    }

    @Override
    public boolean isDataLegal() {
        // An empty stack counts as legal, which lets the first add go through in
        // OutsidePersonLayout.
        if (getChildCount() == 0) {
            return true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            BaseOutsidePersonItemView childAt = (BaseOutsidePersonItemView) getChildAt(i);
            // Stops at the first row that fails, so any message that row shows refers to the
            // earliest bad entry.
            if (!childAt.isDataLegal()) {
                return false;
            }
        }
        return true;
    }

}
