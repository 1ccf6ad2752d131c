/*
 * A single calendar day cell: the day-of-month number in a centered 30dp square, plus a dot that
 * marks an item with data. setData and setSelected both choose the dot from three inputs:
 * selected, has data, and is today. Selected with data gives a white dot on the red circle
 * background; unselected today with data gives a red dot; any other unselected day with data gives
 * a grey dot; no data gives no dot. Only setSelected changes the background and text color.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.CalendarItem;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.util.Calendar;

public class DateView extends FrameLayout {
    private Drawable circleRed;
    private Drawable dotRed;
    private Drawable dotWhite;
    private Drawable dotGrey;
    private View contentView;
    private TextView textView;
    private ImageView imageView;
    /**
     * Comes from the DateView_commonColor attribute when one is given, otherwise from schedule
     * color5. It is restored as the text color whenever the cell is deselected.
     */
    private int commonColor;
    /**
     * Copied from the bound item so that setSelected can pick the dot without going back to the
     * item.
     */
    private boolean hasData;
    /**
     * setSelected stores this field without calling super, so View.isSelected() does not reflect
     * it.
     */
    private boolean selected;
    private CalendarItem item = null;

    public DateView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public DateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attr) {
        if (attr != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attr, R.styleable.DateView);
            commonColor = typedArray.getColor(R.styleable.DateView_commonColor, getResources().getColor(R.color.mobile_campus_schedule_color5));
            typedArray.recycle();
        } else {
            commonColor = getResources().getColor(R.color.mobile_campus_schedule_color5);
        }
        // Inflated without attaching so it can be added with the explicit 30dp centered layout
        // params.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_meeting_date_view, this, false);
        textView = contentView.findViewById(R.id.dateview_content);
        textView.setTextColor(commonColor);
        imageView = contentView.findViewById(R.id.dateview_dot);
        LayoutParams layoutParams = new LayoutParams(DensityUtil2.dpToPx(getContext(), 30.0F), DensityUtil2.dpToPx(getContext(), 30.0F));
        layoutParams.gravity = Gravity.CENTER;
        addView(contentView, layoutParams);

        dotGrey = getResources().getDrawable(R.drawable.mobile_campus_meeting_schedule_item_circle_grey);
        dotWhite = getResources().getDrawable(R.drawable.mobile_campus_meeting_schedule_item_circle_white);
        dotRed = getResources().getDrawable(R.drawable.mobile_campus_meeting_schedule_item_circle_red);
        circleRed = getResources().getDrawable(R.drawable.mobile_campus_meeting_schedule_item_bg);

        dotWhite.setBounds(0, 0, dotWhite.getMinimumWidth(), dotWhite.getMinimumHeight());
        dotGrey.setBounds(0, 0, dotGrey.getMinimumWidth(), dotGrey.getMinimumHeight());
        dotRed.setBounds(0, 0, dotRed.getMinimumWidth(), dotRed.getMinimumHeight());
    }

    public CalendarItem getCalendarItem() {
        return item;
    }

    /**
     * Compares year, month and day of month with the current time and ignores the time of day.
     * Returns false when no item is bound; a bound item must carry a non-null calendar.
     */
    public boolean isToday() {
        if (item == null) return false;
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = item.calendar;
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
            calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
            calendar1.get(Calendar.DATE) == calendar2.get(Calendar.DATE);
    }

    public void setData(CalendarItem item) {
        // A null item leaves the previous binding and display unchanged.
        if (item == null) {
            return;
        }
        this.item = item;
        hasData = item.hasData;
        // Shows only the day of the month; for example, the 5th of any month displays "5".
        textView.setText(item.calendar.get(Calendar.DATE) + "");
        if (isToday()) {
            if (hasData) {
                if (selected) {
                    imageView.setImageDrawable(dotWhite);
                } else {
                    imageView.setImageDrawable(dotRed);
                }
            } else {
                imageView.setImageDrawable(null);
            }

        } else {
            if (hasData) {
                if (selected) {
                    imageView.setImageDrawable(dotWhite);
                } else {
                    imageView.setImageDrawable(dotGrey);
                }
            } else {
                imageView.setImageDrawable(null);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // The stored flag lets a later setData keep the white dot. For example, setSelected(true)
        // followed by setData with a data item still shows white.
        this.selected = selected;
        if (selected) {
            contentView.setBackgroundDrawable(circleRed);
            textView.setTextColor(Color.parseColor("#ffffff"));
            if (hasData) {
                imageView.setImageDrawable(dotWhite);
            } else {
                imageView.setImageDrawable(null);
            }
        } else {
            contentView.setBackgroundDrawable(null);
            textView.setTextColor(commonColor);
            if (hasData) {
                if (isToday()) {
                    imageView.setImageDrawable(dotRed);
                } else {
                    imageView.setImageDrawable(dotGrey);
                }
            } else {
                imageView.setImageDrawable(null);
            }
        }
    }

}
