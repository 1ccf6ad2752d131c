/*
 * Shows a bottom-anchored dialog where the user picks teaching weeks from a grid, with odd-week,
 * even-week and all-weeks shortcut boxes, and hands the chosen set to a listener when the done
 * button is tapped. The constructor stores the incoming set and listener. setup() then sizes the
 * grid from the current term's week count and builds a ChooseCourseWeekAdapter over that set. Grid
 * taps and checkbox clicks both edit the adapter's selection. After a grid tap the shortcut boxes
 * are re-derived from the adapter's odd/even state.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

import java.util.Set;
import java.util.TreeSet;

/**
 * 周次选择窗口
 * 
 */
public class ChooseWeekDialog extends AbstractBaseDialog {

    private View contentView;
    private CheckBox oddWeekBox;
    private CheckBox evenWeekBox;
    private CheckBox allWeekBox;
    private GridView weekGrid;
    private TextView doneButton;

    /**
     * 传递进来的被选择的周次数据
     */
    private Set<Integer> selectedWeeks;
    /**
     * 用户点击Dialog控件编辑后的周次数据
     */
    private ChooseCourseWeekAdapter weekAdapter;
    private OnWeeksChosenListener listener;

    public ChooseWeekDialog(Context context, Set<Integer> selectedWeeks,
	    OnWeeksChosenListener listener) {
	super(context);
	this.selectedWeeks = selectedWeeks;
	this.listener = listener;
	// setup() dereferences weekGrid and the checkboxes, which only createContentView assigns, so
	// that method has to have run before this call.
	setup();
    }

    private void setup() {

	setWidthRatio(1);
	setBottomGravity();
	setAnimations(R.style.ExpressionPopupAnim);

	// A null set is replaced by an empty sorted set, so the adapter always gets a set it can edit.
	if (selectedWeeks == null) {
	    selectedWeeks = new TreeSet<Integer>();
	}
	int totalWeekCount;
	TermParamsEntity currentTermParamsEntity = TimetableUtil
		.getCurrentTermParams();
	// If calcTotalWeeks throws for any reason, the grid falls back to 25 weeks and the error is
	// only logged, so the dialog still opens.
	try {
	    totalWeekCount = TimetableUtil
		    .calcTotalWeeks(currentTermParamsEntity);
	} catch (Exception e) {
	    e.printStackTrace();
	    // 设置默认值为 25
	    totalWeekCount = 25;
	    LogUtil.d(ChooseWeekDialog.class, e.toString());
	}
	weekAdapter = new ChooseCourseWeekAdapter(context, 5, totalWeekCount,
	    selectedWeeks);
	weekGrid.setAdapter(weekAdapter);

	// The boxes are synced once from the incoming selection, so opening with exactly the all-weeks
	// pattern already chosen shows the all box checked.
	updateCheckBoxes();
	bindListeners();
    }

    private void bindListeners() {
	// 完成按钮被点击
	doneButton.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// Reports the adapter's edited selection, not the set passed in, and dismisses even when
		// no listener was given.
		if (weekAdapter != null && listener != null) {
		    listener.onChosen(weekAdapter.getChosenWeeks());
		}
		dismiss();
	    }
	});
	// 周次gridView某项被点击
	weekGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Toggle the tapped week, redraw the grid, then re-derive the boxes, because one tap can
		// complete or break an odd, even or all pattern.
		weekAdapter.reverseWeekChosenState(position);
		weekAdapter.notifyDataSetChanged();
		updateCheckBoxes();
	    }
	});
	// 全周的checkBox被点击
	allWeekBox.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// Checking a shortcut replaces the whole selection and unchecks the other two boxes.
		// Unchecking clears every week, not only the weeks that shortcut had added. The even and
		// odd boxes below follow the same rule.
		if (allWeekBox.isChecked()) {
		    weekAdapter.selectAllWeeks();
		    oddWeekBox.setChecked(false);
		    evenWeekBox.setChecked(false);
		} else {
		    // 清空已选周次
		    weekAdapter.selectNoneWeek();
		}
	    }
	});
	// 双周checkBox被点击
	evenWeekBox.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		if (evenWeekBox.isChecked()) {
		    weekAdapter.selectAllEvenWeeks();
		    oddWeekBox.setChecked(false);
		    allWeekBox.setChecked(false);
		} else {
		    // 清空已选周次
		    weekAdapter.selectNoneWeek();
		}
	    }
	});
	// 单周checkBox被点击
	oddWeekBox.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		if (oddWeekBox.isChecked()) {
		    weekAdapter.selectAllOddWeeks();
		    evenWeekBox.setChecked(false);
		    allWeekBox.setChecked(false);
		} else {
		    // 清空已选周次
		    weekAdapter.selectNoneWeek();
		}
	    }
	});
    }

    private void updateCheckBoxes() {
	// Without an adapter there is no state to show, so all three boxes are cleared.
	if (weekAdapter == null) {
	    oddWeekBox.setChecked(false);
	    evenWeekBox.setChecked(false);
	    allWeekBox.setChecked(false);
	    return;
	}
	// Each pattern case only checks its own box and leaves the other two as they were. MESS_WEEK
	// clears all three.
	switch (weekAdapter.getOddEvenState()) {
	    case ALL_ODD_WEEK: {
		oddWeekBox.setChecked(true);
		break;
	    }
	    case ALL_EVEN_WEEK: {
		evenWeekBox.setChecked(true);
		break;
	    }
	    case ALL_WEEK: {
		allWeekBox.setChecked(true);
		break;
	    }
	    case MESS_WEEK: {
		oddWeekBox.setChecked(false);
		evenWeekBox.setChecked(false);
		allWeekBox.setChecked(false);
		break;
	    }
	}
    }

    @Override
    protected View createContentView() {
	// The layout is inflated only once, but the lookups below run on every call and reassign the
	// same views.
	if (contentView == null) {
	    contentView = getLayoutInflater().inflate(R.layout.choose_course_week,
	    null);
	}
	oddWeekBox = (CheckBox) contentView
		.findViewById(R.id.choose_course_week_cb_odd_week);
	evenWeekBox = (CheckBox) contentView
		.findViewById(R.id.choose_course_week_cb_even_week);
	allWeekBox = (CheckBox) contentView
		.findViewById(R.id.choose_course_week_cb_all_week);
	weekGrid = (GridView) contentView
		.findViewById(R.id.choose_course_week_gv_select_week);
	doneButton = (TextView) contentView
		.findViewById(R.id.choose_course_week_tv_done_btn);
	return contentView;
    }

    public interface OnWeeksChosenListener {
	void onChosen(Set<Integer> weeks);
    }
}
