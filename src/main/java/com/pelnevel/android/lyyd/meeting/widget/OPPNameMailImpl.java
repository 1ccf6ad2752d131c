/*
 * Keeps a vertical stack of outside-person rows, each with a name and a mail field, with dividers
 * between rows and after the last. addOutsidePersonView appends one OutsidePersonNMItemView.
 * getData turns the rows into two comma-separated lists, one for names and one for mails.
 * isDataLegal requires every row to pass its own check. OutsidePersonLayout uses this class for
 * its name-and-email state.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.widget.outsideperson.OutsidePersonContract;

public class OPPNameMailImpl extends LinearLayout implements OutsidePersonContract {

    public OPPNameMailImpl(Context context) {
        super(context);
        init();
    }

    public OPPNameMailImpl(Context context, @Nullable AttributeSet attrs) {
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
        addView(new OutsidePersonNMItemView(getContext()));
    }

    @Override
    public OutsidePersonLayout.OutsidePersonData getData() {
        // No rows gives null; OutsidePersonLayout replaces that with a record of empty strings.
        if (getChildCount() == 0) {
            return null;
        }
        OutsidePersonLayout.OutsidePersonData data = new OutsidePersonLayout.OutsidePersonData();
        StringBuilder sbName = new StringBuilder();
        StringBuilder sbMail = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            BaseOutsidePersonItemView childAt = (BaseOutsidePersonItemView) getChildAt(i);
            sbName.append(childAt.getNameString()).append(",");
            sbMail.append(childAt.getMailString()).append(",");
        }
        // Each list ends with one extra comma, which is removed here before the record is filled.
        if (sbName.length() > 0) {
            sbName.deleteCharAt(sbName.length() - 1);
        }
        if (sbMail.length() > 0) {
            sbMail.deleteCharAt(sbMail.length() - 1);
        }
        data.name = sbName.toString();
        data.mail = sbMail.toString();
        return data;
    }

    @Override
    public boolean isDataLegal() {
        // An empty stack is legal, so the first add in OutsidePersonLayout is never blocked.
        if (getChildCount() == 0) {
            return true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            BaseOutsidePersonItemView childAt = (BaseOutsidePersonItemView) getChildAt(i);
            // Returns false at the first row that fails, leaving the later rows unchecked.
            if (!childAt.isDataLegal()) {
                return false;
            }
        }
        return true;
    }
}
