/*
 * Shows one attachment row whose title text holds the file name, with a left icon chosen from the
 * name's extension. setData() is the entry point. getDrawableByType() lower-cases the name, tests
 * it against extension patterns in a fixed order, and falls back to the default icon.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.meeting.R;

public class WeekPlanDetailFileItemView extends FrameLayout {

    private TextView tvTitle;

    public WeekPlanDetailFileItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public WeekPlanDetailFileItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_meeting_view_weekplan_file_item, this, true);
        tvTitle = findViewById(R.id.tvTitle);
    }

    public Drawable getDrawableByType(String type) {
        if (TextUtils.isEmpty(type)) {
            // A null or empty name gets the default icon without any pattern being run.
            return getResources().getDrawable(R.mipmap.mobile_campus_meeting_moren);
        } else {
            // Lower-casing makes the match case-insensitive, so REPORT.DOCX and report.docx both
            // pick the Word icon.
            type = type.toLowerCase();
            // Each pattern needs the whole string to end in a dot and one listed extension, with
            // any prefix. So a.tar.zip reaches the zip case, while notes.docx.bak matches nothing
            // and falls through to the default.
            if (type.matches("^.*?\\.(doc|docx)$")) {
                return getResources().getDrawable(R.mipmap.mobile_campus_meeting_word);
            } else if (type.matches("^.*?\\.(jpg|jpeg|bmp|gif|png)$")) {
                return getResources().getDrawable(R.mipmap.mobile_campus_meeting_pic);
            } else if (type.matches("^.*?\\.(ppt|pptx)$")) {
                return getResources().getDrawable(R.mipmap.mobile_campus_meeting_ppt);
            } else if (type.matches("^.*?\\.(pdf)$")) {
                return getResources().getDrawable(R.mipmap.mobile_campus_meeting_pdf);
            } else if (type.matches("^.*?\\.(mp3)$")) {
                return getResources().getDrawable(R.mipmap.mobile_campus_meeting_music);
            } else if (type.matches("^.*?\\.(zip|rar)$")) {
                return getResources().getDrawable(R.mipmap.mobile_campus_meeting_zip);
            } else if (type.matches("^.*?\\.(txt)$")) {
                return getResources().getDrawable(R.mipmap.mobile_campus_meeting_text);
            } else if (type.matches("^.*?\\.(xls|xlsx)$")) {
                return getResources().getDrawable(R.mipmap.mobile_campus_meeting_excel);
            } else {
                return getResources().getDrawable(R.mipmap.mobile_campus_meeting_moren);
            }
        }
    }

    public void setData(String title) {
        tvTitle.setText(title);
        Drawable d = getDrawableByType(title);
        // Intrinsic bounds size the icon from the drawable itself, and the null slots clear any
        // top, right or bottom drawables.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
    }
}
