/*
 * Draws one calendar day: the day number inside a 30dp centered box plus a dot image that marks
 * days with data. Its look depends on three inputs: the CalendarItem from setData, whether that
 * day matches the device's current date, and the flag from setSelected. Both methods apply the
 * same dot rule, so calling them in either order ends with the same dot. Colors and drawables are
 * loaded once in init and reused.
 */
package com.pelnevel.android.lyyd.schedule.widget;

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

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.entity.CalendarItem;

import java.util.Calendar;

public class DateView extends FrameLayout {
    private TextView textView;

    private ImageView imageView;

    private View contentView;

    private Drawable dotWhite;

    private Drawable dotGrey;

    private Drawable dotRed;

    private Drawable circleRed;

    private CalendarItem item = null;

    /**
     * Text color used when not selected; taken from the commonColor attribute when given, else
     * from the module's color resource.
     */
    private int commonColor;

    /**
     * Copied from the item in setData so setSelected can choose the dot without reading the item.
     */
    private boolean hasData;

    /**
     * Kept in this field; setSelected below does not pass it on to View's own selected state.
     */
    private boolean selected;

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

    private void init(AttributeSet attrs) {
        if (null != attrs) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DateView);
            commonColor = ta.getColor(R.styleable.DateView_commonColor, getResources().getColor(R.color.mobile_campus_schedule_color5));
            ta.recycle();
        } else {
            commonColor = getResources().getColor(R.color.mobile_campus_schedule_color5);
        }
        // Inflated with attachToRoot false so it can be added below with explicit 30dp square,
        // centered layout params.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_schedule_date_view, this, false);
        textView = (TextView) contentView.findViewById(R.id.dateview_content);
        textView.setTextColor(commonColor);
        imageView = (ImageView) contentView.findViewById(R.id.dateview_dot);
        LayoutParams params = new LayoutParams(
                DensityUtil2.dp2px(getContext(), 30.0F),
                DensityUtil2.dp2px(getContext(), 30.0F));
        params.gravity = Gravity.CENTER;
        addView(contentView, params);

        dotGrey = getResources().getDrawable(R.drawable.mobile_campus_schedule_item_circle_grey);
        dotWhite = getResources().getDrawable(R.drawable.mobile_campus_schedule_item_circle_white);
        dotRed = getResources().getDrawable(R.drawable.mobile_campus_schedule_item_circle_red);
        circleRed = getResources().getDrawable(R.drawable.mobile_campus_schedule_item_bg);

        // Bounds are set to each dot's minimum size; circleRed gets none here because it is used
        // as a background, which the view sizes itself.
        dotWhite.setBounds(0, 0, dotWhite.getMinimumWidth(), dotWhite.getMinimumHeight());
        dotGrey.setBounds(0, 0, dotGrey.getMinimumWidth(), dotGrey.getMinimumHeight());
        dotRed.setBounds(0, 0, dotRed.getMinimumWidth(), dotRed.getMinimumHeight());
    }

    public CalendarItem getCalendarItem() {
        return item;
    }

    /**
     * Compares year, month and day of the item's Calendar with Calendar.getInstance(), so the
     * result can change if the view stays on screen past midnight; returns false before any item
     * is set.
     */
    public boolean isToday() {
        if (item == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar calendar = item.calendar;
        return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
    }

    public void setData(CalendarItem item) {
        if (null == item) {
            return;
        }
        this.item = item;
        this.hasData = item.hasData;
        // Appending "" turns the day number into a string, e.g. 7 becomes "7".
        textView.setText(item.calendar.get(Calendar.DAY_OF_MONTH) + "");
        // Dot rule: no data shows nothing; data and selected shows white; data and unselected
        // shows red for today and grey for any other day.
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
        this.selected = selected;
        if (this.selected) {
            // Selected cells get the red background and white text; the dot is then white when the
            // day has data.
            contentView.setBackgroundDrawable(circleRed);
            textView.setTextColor(Color.parseColor("#ffffff"));
            if (this.hasData) {
                imageView.setImageDrawable(dotWhite);
            } else {
                imageView.setImageDrawable(null);
            }
        } else {
            contentView.setBackgroundDrawable(null);
            textView.setTextColor(commonColor);
            if (this.hasData) {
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
