/*
 * A bar with two tappable areas, one for the week and one for the class, each opening a picker
 * popup below the whole view. Callers fill it through setMaxWeek, setWeekData and setClassData or
 * setCacheClassData; until maxWeek is positive or a class list is set, taps on that area do
 * nothing. When the user picks a value, the selected week or 1-based class position is stored,
 * and, when a listener is set, onGetSchedule receives the class name and week and the label text
 * changes. Each label's arrow points up while its popup is shown and back down on dismiss.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.Classes;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.YearPickerPopup.OnYearSelectListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.entity.BJCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomTableSelector extends FrameLayout {
    /**
     * Read once in init; the week popup uses it to work out which week today falls in.
     */
    private TermParamsEntity curTermParamsEntity;
    private TextView tvClass;
    private TextView tvWeek;
    private Drawable arrow_down;
    private Drawable arrrow_up;
    private FrameLayout layoutWeek;
    private FrameLayout layoutClass;
    private WeekChoosePopup mChooseWeekPopup;
    private TimetableListPicker classPopup;
    /**
     * Selected week; 0 until setWeekData or a pick in the week popup sets it.
     */
    private int curWeek = 0;
    /**
     * 1-based position in classesArrayList, so the list index is curClass - 1; the default 1 means
     * the first class.
     */
    private int curClass = 1;
    /**
     * Stays 0 until setMaxWeek is called; week taps are ignored while it is not positive.
     */
    private int maxWeek;
    private List<Classes> classesArrayList;
    private OnGetScheduleListener onGetScheduleListener;

    public CustomTableSelector(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomTableSelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated children become children of this FrameLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_custom_table_selector, this,
                true);
        curTermParamsEntity = TimetableUtil.getTermParams("", "");

        layoutWeek = (FrameLayout) findViewById(R.id.layoutWeek);
        layoutClass = (FrameLayout) findViewById(R.id.layoutClass);
        tvWeek = (TextView) findViewById(R.id.tvWeek);
        tvClass = (TextView) findViewById(R.id.tvClass);

        // API 21 and later use the getDrawable overload that takes a theme (null here); older
        // versions only have the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            arrow_down = getResources().getDrawable(R.mipmap.schedule_down_btn, null);
            arrrow_up = getResources().getDrawable(R.mipmap.schedule_up_btn, null);
        } else {
            arrow_down =
                    getResources().getDrawable(R.mipmap.schedule_down_btn);
            arrrow_up =
                    getResources().getDrawable(R.mipmap.schedule_up_btn);
        }

        layoutWeek.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (maxWeek > 0) {
                    showWeekPopWindow(maxWeek);
                }
            }
        });

        layoutClass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classesArrayList != null) {
                    showClassPopWindow();
                }
            }
        });
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so the bounds are set to the
     * drawable's minimum size first; the icon goes on the right with 15 px padding, and null
     * clears it with zero padding.
     */
    private void setTimetableTitleDrawable(TextView textView, Drawable drawable) {
        if (drawable == null) {
            textView.setCompoundDrawables(null, null, null, null);
            textView.setCompoundDrawablePadding(0);
        } else {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setCompoundDrawablePadding(15);
        }
    }

    /**
     * 显示班级弹窗
     */
    private void showClassPopWindow() {
        Context context = getContext();
        // Titles keep the order of classesArrayList, so picker position n maps to list index n -
        // 1.
        ArrayList<String> titleList = new ArrayList<>();
        for (Classes classes : classesArrayList) {
            titleList.add(classes.bjmc);
        }
        // A new popup is built on each tap, given the class count, the current 1-based position
        // and the titles.
        classPopup =
                new TimetableListPicker(context, classesArrayList.size(), curClass, titleList,
                        new OnYearSelectListener() {
                            @Override
                            public void onYearSelected(int year) {
                                // The value is a 1-based class position, e.g. picking the third
                                // class gives 3 and reads classesArrayList.get(2).
                                curClass = year;
                                if (onGetScheduleListener != null) {
                                    onGetScheduleListener.onGetSchedule(classesArrayList.get(curClass - 1).bjmc,
                                            curWeek);
                                    tvClass.setText(classesArrayList.get(curClass - 1).bjmc);
                                }
                            }
                        });
        classPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTimetableTitleDrawable(tvClass, arrow_down);
            }
        });
        if (!classPopup.isShowing()) {
            // Scrolls to the current class before showing; the dismiss listener above restores the
            // down arrow.
            classPopup.scrollToPosition(curClass);
            classPopup.showAsDropDown(CustomTableSelector.this, 0,
                    (int) getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
            setTimetableTitleDrawable(tvClass, arrrow_up);
        }
    }

    /**
     * 显示周次弹窗
     */
    private void showWeekPopWindow(int max) {
        Context context = getContext();
        // Today's real week, passed to the popup along with the selected curWeek, which may differ
        // from it.
        int currentWeek = TimetableUtil.calcCurrentWeek(curTermParamsEntity, new Date(System.currentTimeMillis()));
        // Each opening of the week popup is counted in statistics and written to the event log.
        StatisticsUtil.countEvent(context, "course_select_week");
        EventLogWriter.writeLog("course_select_week");
        mChooseWeekPopup =
                new WeekChoosePopup(context,  max, CustomTableSelector.this.curWeek, currentWeek, new WeekSelectListener() {
                    @Override
                    public void onWeekSelected(int week) {
                        CustomTableSelector.this.curWeek = week;
                        if (onGetScheduleListener != null) {
                            // The class name comes from the label text, so it is whatever
                            // setClassData, setCacheClassData or the class popup last put there.
                            onGetScheduleListener.onGetSchedule(tvClass.getText().toString(),curWeek);
                            tvWeek.setText("第" + week + "周");
                        }
                    }
                });
        mChooseWeekPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTimetableTitleDrawable(tvWeek, arrow_down);
            }
        });
        if (!mChooseWeekPopup.isShowing()) {
            mChooseWeekPopup.scrollToWeek(curWeek);
            mChooseWeekPopup.showAsDropDown(CustomTableSelector.this, 0,
                    (int) getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
            setTimetableTitleDrawable(tvWeek, arrrow_up);
        }
    }

    /**
     * Restores a cached choice: the list is replaced and curClass becomes the 1-based position of
     * the cached name; if the name is not found, curClass keeps its old value while the label
     * still shows the cached name.
     */
    public void setCacheClassData(BJCache bjCache) {
        String bjmc = bjCache.cacheBJMC;
        classesArrayList = bjCache.classes;
        for (int i = 0; i < classesArrayList.size(); i++) {
            if (bjmc.equals(bjCache.classes.get(i).bjmc)) {
                curClass = i + 1;
                break;
            }
        }
        tvClass.setText(bjmc);
    }

    public void setClassData(String bjmc, List<Classes> classes) {
        // The first class is shown up front so the label is filled even when bjmc is not in the
        // list; an empty list throws at get(0).
        tvClass.setText(classes.get(0).bjmc);
        classesArrayList = classes;
        for (int i = 0; i < classesArrayList.size(); i++) {
            if (bjmc.equals(classes.get(i).bjmc)) {
                curClass = i + 1;
                tvClass.setText(bjmc);
                break;
            }
        }
    }

    public void setMaxWeek(int maxWeek) {
        this.maxWeek = maxWeek;
    }

    public void setOnGetScheduleListener(OnGetScheduleListener onGetScheduleListener) {
        this.onGetScheduleListener = onGetScheduleListener;
    }

    /**
     * Sets the week without calling the listener; week 3 shows as "第3周".
     */
    public void setWeekData(int week) {
        this.curWeek = week;
        tvWeek.setText("第" + week + "周");
    }

    /**
     * Called with the class name and week each time the user picks a class or a week, when a
     * listener is set.
     */
    public interface OnGetScheduleListener {
        public boolean onGetSchedule(String bjmc, int week);
    }
}
