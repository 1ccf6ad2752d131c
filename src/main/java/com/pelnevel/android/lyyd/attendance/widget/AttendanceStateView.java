/*
 * Shows one attendance count, such as missed punches, absences or leave, as text with a coloured
 * icon on its left. The kind comes from the attendance_type XML attribute, read before the layout
 * is inflated. init then inflates the layout and calls setState, which picks the icon and text
 * prefix and shows a count of 0. setData later swaps in a real count but keeps the prefix stored
 * by setState, so it relies on init having run.
 */
package com.pelnevel.android.lyyd.attendance.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.inspection.R;

public class AttendanceStateView extends FrameLayout {

    /**请假、缺勤、缺卡type取值*/
    private String type = "";
    private TextView textView;
    private String typeText = "";

    private void initCustomAttr(@NonNull Context context, @Nullable AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AttendanceStateView);
        type = typedArray.getString(R.styleable.AttendanceStateView_attendance_type);
        // A switch on a null String throws NullPointerException, so an absent attribute becomes ""
        // and lands in the default case.
        if (type == null) type = "";
        // The TypedArray goes back to its pool here and must not be read afterwards.
        typedArray.recycle();
    }

    private void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.attendance_view_text, this, true);
        textView = view.findViewById(R.id.tvState);
        // setState switches on the string; a missing attribute has already been turned into "".
        setState(type);
    }

    /**
     * This constructor inflates the layout with the default type.
     */
    public AttendanceStateView(@NonNull Context context) {
        super(context);
        init();
    }

    public AttendanceStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCustomAttr(context, attrs);
        init();
    }

    public AttendanceStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCustomAttr(context, attrs);
        init();
    }

    private void setState(String type){
        Drawable drawable;
        int id;
        switch (type){
            case "NotSigned":
                id = R.drawable.attendance_shape_round_lack_of_card;
                typeText = "缺卡：";
                break;
            case "Absense":
                id = R.drawable.attendance_shape_round_absenteeism;
                typeText = "缺勤：";
                break;
            case "Leave":
                id = R.drawable.attendance_shape_round_vacate;
                typeText = "请假：";
                break;
            // Any value other than the three known ones, including "", shows the absence icon and
            // text.
            default:
                id = R.drawable.attendance_shape_round_absenteeism;
                typeText = "缺勤:";
                break;
        }
        drawable = getResources().getDrawable(id);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Until setData is called, the label reads as the prefix followed by 0, e.g. "请假：0天".
        textView.setText(typeText + 0 + "天");
    }

    public String getType(){
        return type;
    }

    /**
     * num is inserted as given after the prefix from setState; "2" on a Leave view gives "请假：2天".
     */
    public void setData(String num){
        StringBuilder stringBuilder = new StringBuilder(typeText);
        stringBuilder.append(num);
        stringBuilder.append("天");
        textView.setText(stringBuilder.toString());
    }
}
