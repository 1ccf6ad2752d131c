/*
 * A labelled detail row: it inflates a two-text item layout, picks its text size from the cached
 * school, and lets the caller fill in the label, the value and the value colour, and react to taps
 * on the value.
 */
package com.pelnevel.android.lyyd.contact.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;

public class ContactDetailItem extends BaseItemView {

    private TextView nameView;
    private TextView contentView;

    public ContactDetailItem(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.mobile_campus_contact_view_personal_detail_item, root, false);
    }


    @Override
    protected void bindViews(View itemView) {
        super.bindViews(itemView);
        nameView = itemView.findViewById(R.id.tvName);
        contentView = itemView.findViewById(R.id.tvContent);
        // Both texts use 15sp when the cached school id equals "GNYX" and 17sp otherwise, and the
        // content view below repeats the same check.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, "GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId()) ? 15 : 17);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, "GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId()) ? 15 : 17);

    }

    /**
     * Only the value text is clickable this way, not the label, and bindViews must have run first.
     */
    public void setContentClickListener(View.OnClickListener clickListener){
        contentView.setOnClickListener(clickListener);
    }

    /**
     * Needs bindViews to have run; color goes through Color.parseColor, so a value such as
     * "#333333" works while an unparseable string throws IllegalArgumentException.
     */
    public void bind(String name, String value, String color){
        nameView.setText(name);
        contentView.setText(value);
        contentView.setTextColor(Color.parseColor(color));
    }

}
