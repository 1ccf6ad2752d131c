/*
 * Shows a full-screen filter popup where the user picks one grade and one major, and reports both
 * choices to a FilterListener when the popup is dismissed. The constructor copies the given lists
 * into its own lists with an extra "all" entry at index 0, then inflates the layout and binds two
 * grid adapters over those same list objects. The selection is kept in selectedGradeIndex and
 * selectedMajorIndex. The currently highlighted item view is kept as the tag of gradeGrid or of
 * chosenMajorText, so the previous highlight can be cleared on the next pick. dismiss maps index 0
 * to null, and a tap-up below the major header row triggers dismiss.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup.AbstractBasePopup;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：查课页面的筛选条件弹窗
 */
public class CourseFilterPopup2 extends AbstractBasePopup implements View.OnTouchListener {

    private View majorSummaryView; // “专业：”所在的view区域

    /**
     * These are this popup's own lists, each with the "all" entry at index 0. The adapters are
     * built over these list objects, so setGrades and setMajors clear and refill them instead of
     * replacing them.
     */
    private List<MajorEntity> majors;
    private List<GradeEntity> grades;

    private GridView gradeGrid;
    private GridView majorGrid;
    private TextView chosenMajorText;
    private ImageView expandArrow;
    private View majorContainer;

    private FilterListener filterListener;

    public CourseFilterPopup2(Context context, List<GradeEntity> grades, List<MajorEntity> majors, FilterListener filterListener) {
        super(context);
        // The lists must exist before setGrades and setMajors, which clear and fill them.
        // createContentView later hands these same objects to the adapters, so the adapters always
        // see the "all" entry.
        this.majors = new ArrayList<>();
        this.grades = new ArrayList<>();
        setGrades(grades);
        setMajors(majors);
        this.filterListener = filterListener;
        createContentView();
    }

    private void createContentView() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.popup_choose_course_filter, null);
        // “专业：”所在的view区域
        majorSummaryView = contentView.getChildAt(0);
        // Besides showing the chosen major's name, this view's tag holds the highlighted major
        // item view, so the next click can unselect it.
        chosenMajorText = (TextView) majorSummaryView.findViewById(R.id.popup_choose_course_filter_tv_chosen_major);
        chosenMajorText.setText(mContext.getString(R.string.all));
        expandArrow = (ImageView) majorSummaryView.findViewById(R.id.popup_choose_course_filter_iv_show_all_majors_btn);
        // 所有专业的容器
        majorContainer = contentView.findViewById(R.id.popup_choose_course_filter_all_majors_container);
        majorGrid = (GridView) contentView.findViewById(R.id.popup_choose_course_filter_gv_all_majors);
        if (majorAdapter == null) {
            majorAdapter = new MajorAdapter(mContext, majors, R.layout.audit_course_choose_major_item);
            majorGrid.setAdapter(majorAdapter);
        } else {
            majorAdapter.notifyDataSetChanged();
        }
        gradeGrid = (GridView) contentView.findViewById(R.id.popup_choose_course_filter_gv_grade);
        if (gradeAdapter == null) {
            gradeAdapter = new GradeAdapter(mContext, grades, R.layout.audit_course_choose_grade_item);
            gradeGrid.setAdapter(gradeAdapter);
        } else {
            gradeAdapter.notifyDataSetChanged();
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Touches are routed to onTouch, which closes the popup on a tap-up below the major
        // header.
        setTouchInterceptor(CourseFilterPopup2.this); // 设置触摸监听
        // This runs last because its listeners use expandArrow, majorGrid, chosenMajorText and
        // majorContainer, which are found above.
        bindEvents();
    }

    private MajorAdapter majorAdapter;

    /**
     * Each major is drawn as the first child TextView of its item layout, and the major at
     * selectedMajorIndex is marked selected.
     */
    private class MajorAdapter extends CommonAdapter<MajorEntity> {

        public MajorAdapter(Context context, List<MajorEntity> dataSource, int layoutResId) {
            super(context, dataSource, layoutResId);
        }

        @Override
        public void convert(ViewHolder holder, MajorEntity item, int position) {
            TextView majorText = (TextView) ((ViewGroup) holder.getItemView()).getChildAt(0);
            majorText.setText(item.getZymc());
            // The item is matched by its index in majors. The selected view becomes the tag only
            // when no tag exists yet, so a tag already set by an item click is not overwritten.
            if (majors.indexOf(item) == selectedMajorIndex) {
                majorText.setSelected(true); // 选中
                if (chosenMajorText.getTag() == null) {
                    chosenMajorText.setTag(majorText); // 记录选中的专业标签view
                }
            } else {
                majorText.setSelected(false); // 去掉选中
            }
        }
    }

    private GradeAdapter gradeAdapter;

    /**
     * Each grade is shown as a RadioButton. The buttons are not in a RadioGroup, so
     * onCheckedChanged keeps only one checked by unchecking the button recorded in gradeGrid's
     * tag.
     */
    private class GradeAdapter extends CommonAdapter<GradeEntity> implements CompoundButton.OnCheckedChangeListener {

        public GradeAdapter(Context context, List<GradeEntity> dataSource, int layoutResId) {
            super(context, dataSource, layoutResId);
        }

        @Override
        public void convert(ViewHolder holder, GradeEntity item, int position) {
            RadioButton button = (RadioButton) holder.getItemView();
            button.setText(item.getNjmc());
            if (grades.indexOf(item) == selectedGradeIndex) {
                button.setChecked(true); // 选中
                if (gradeGrid.getTag() == null) {
                    gradeGrid.setTag(button); // 记录选中的年级标签view
                }
            } else {
                button.setChecked(false); // 去掉选中
            }
            button.setOnCheckedChangeListener(this); // 监听选中状态
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // The position is read from the ViewHolder stored as the button's tag. For
                // example, checking the third button sets selectedGradeIndex to 2, which dismiss
                // turns into grades.get(2).
                selectedGradeIndex = ((ViewHolder) buttonView.getTag()).getPosition(); // 记录选中的位置
                if (gradeGrid.getTag() != null) {
                    ((RadioButton) gradeGrid.getTag()).setChecked(false); // 去掉上一次选中的
                }
                // This re-checks the button in case the unchecking above hit this same button
                // because it was already the recorded one.
                buttonView.setChecked(true); // 设置当前选中的
                gradeGrid.setTag(buttonView); // 记录 选中了的
            }
        }
    }

    /**
     * Both indexes count the "all" entry, so 0 means no filter. setGrades and setMajors reset them
     * to 0.
     */
    private int selectedMajorIndex = 0;
    private int selectedGradeIndex = 0;

    private void bindEvents() {
        // Toggles the full major grid and swaps the arrow icon: it points down when the grid is
        // hidden and up when it is shown.
        expandArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (majorContainer.getVisibility() == View.VISIBLE) { // 显示状态
                    majorContainer.setVisibility(View.GONE);
                    expandArrow.setImageResource(R.mipmap.arrow_down_blue_desk_widget);
                } else { // 隐藏状态
                    majorContainer.setVisibility(View.VISIBLE);
                    expandArrow.setImageResource(R.mipmap.arrow_up_blue_desk_widget);
                }
            }
        });
        majorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The previous highlight, kept in chosenMajorText's tag, is cleared before the
                // tapped item is selected and stored as the new tag, so the old highlight does not
                // linger.
                selectedMajorIndex = position;
                if (chosenMajorText.getTag() != null) {
                    ((View)chosenMajorText.getTag()).setSelected(false); // 上一个选中状态去掉
                }
                chosenMajorText.setText(majors.get(position).getZymc()); // 设置选中的专业
                View majorText = ((ViewGroup)view).getChildAt(0);
                majorText.setSelected(true);
                chosenMajorText.setTag(majorText); // 当前的选中状态
            }
        });
    }

    @Override
    public void dismiss() {
        // Index 0 is the inserted "all" entry and is reported as null. For example,
        // selectedGradeIndex 0 and selectedMajorIndex 3 lead to onFilterChosen(null,
        // majors.get(3)). The listener is told on every call to dismiss, including the one from
        // onTouch.
        if (filterListener != null) {
            GradeEntity chosenGrade = null;
            MajorEntity chosenMajor = null;
            if (selectedGradeIndex != 0) {
                chosenGrade = grades.get(selectedGradeIndex);
            }
            if (selectedMajorIndex != 0) {
                chosenMajor = majors.get(selectedMajorIndex);
            }
            filterListener.onFilterChosen(chosenGrade, chosenMajor);
        }
        super.dismiss();
    }

    /**
     * Null counts as an empty list. The "all" entry gets an empty nj code and is put first, so
     * three grades become four entries, and the selection goes back to that entry.
     */
    public void setGrades(List<GradeEntity> grades) {
        this.grades.clear();
        if (grades != null) {
            this.grades.addAll(grades);
        }
        GradeEntity gradeEntity = new GradeEntity();
        gradeEntity.setNj("");
        gradeEntity.setNjmc(mContext.getString(R.string.all));
        this.grades.add(0, gradeEntity);
        selectedGradeIndex = 0;
        // The adapter is still null when the constructor calls this before createContentView.
        // Afterwards it was built over this same list object, so a refresh is enough.
        if (gradeAdapter != null) {
            gradeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the majors with a copy of the argument, treating null as empty, and refreshes the
     * adapter once it exists.
     */
    public void setMajors(List<MajorEntity> majors) {
        this.majors.clear();
        if (majors != null) {
            this.majors.addAll(majors);
        }
        // Same "all" entry as for grades; selectedMajorIndex is reset to it, so a shorter new
        // list cannot leave it past the end.
        MajorEntity majorEntity = new MajorEntity();
        majorEntity.setZydm("");
        majorEntity.setZymc(mContext.getString(R.string.all));
        this.majors.add(0, majorEntity);
        selectedMajorIndex = 0;
        if (majorAdapter != null) {
            majorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the chosen grade and major when the popup closes. Either one is null when its "all"
     * entry is selected.
     */
    public interface FilterListener {

        void onFilterChosen(@Nullable GradeEntity chosenGrade, @Nullable MajorEntity chosenMajor);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) { // 在第一个标题栏之下关闭弹窗
            // A tap-up below the header row closes the popup and consumes the event. Any other
            // touch returns false, so the views below handle it normally.
            if (event.getY() > majorSummaryView.getBottom()) {
                dismiss();
                return true;
            }
        }
        return false;
    }

}
