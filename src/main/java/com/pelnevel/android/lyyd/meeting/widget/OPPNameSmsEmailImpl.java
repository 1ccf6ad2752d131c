/*
 * Keeps a vertical stack of outside-person rows, each with a name, a phone and a mail field, with
 * dividers between rows and after the last. addOutsidePersonView appends one
 * OutsidePersonNSMItemView. getData builds three comma-separated lists from the same pass over the
 * rows, so entry i in each list belongs to row i. isDataLegal passes only when every row passes.
 * OutsidePersonLayout uses this class for its name, SMS and email state.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.widget.outsideperson.OutsidePersonContract;

public class OPPNameSmsEmailImpl extends LinearLayout implements OutsidePersonContract {

    public OPPNameSmsEmailImpl(Context context) {
        super(context);
        init();
    }

    public OPPNameSmsEmailImpl(Context context, @Nullable AttributeSet attrs) {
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
        addView(new OutsidePersonNSMItemView(getContext()));
    }

    @Override
    public OutsidePersonLayout.OutsidePersonData getData() {
        // No rows gives null instead of a record; OutsidePersonLayout fills in empty strings.
        if (getChildCount() == 0) {
            return null;
        }
        OutsidePersonLayout.OutsidePersonData data = new OutsidePersonLayout.OutsidePersonData();
        StringBuilder sbName = new StringBuilder();
        StringBuilder sbSms = new StringBuilder();
        StringBuilder sbMail = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            BaseOutsidePersonItemView childAt = (BaseOutsidePersonItemView) getChildAt(i);
            sbName.append(childAt.getNameString()).append(",");
            sbSms.append(childAt.getPhoneString()).append(",");
            sbMail.append(childAt.getMailString()).append(",");
        }
        // Each of the three lists has one trailing comma after the loop, which these checks
        // remove.
        if (sbName.length() > 0) {
            sbName.deleteCharAt(sbName.length() - 1);
        }
        if (sbSms.length() > 0) {
            sbSms.deleteCharAt(sbSms.length() - 1);
        }
        if (sbMail.length() > 0) {
            sbMail.deleteCharAt(sbMail.length() - 1);
        }
        // The phone list is stored in the phone field, which is the field OutsidePersonLayout
        // passes on.
        data.name = sbName.toString();
        data.phone = sbSms.toString();
        data.mail = sbMail.toString();
        return data;
    }

    @Override
    public boolean isDataLegal() {
        // An empty stack counts as legal, so the add button can create the first row.
        if (getChildCount() == 0) {
            return true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            BaseOutsidePersonItemView childAt = (BaseOutsidePersonItemView) getChildAt(i);
            // Ends at the first row that fails, so only that row's own check runs its feedback.
            if (!childAt.isDataLegal()) {
                return false;
            }
        }
        return true;
    }

}
