/*
 * Lets the user pick a weekday and a start and end class period on scrollable wheels, with a fixed
 * one-item wheel between start and end. The picks are returned as one-based numbers through
 * OnSectionChosenListener. The constructor stores the initial values and builds every wheel in
 * setupWheels, which relies on createContentView having already bound the wheel views. Scroll
 * callbacks from the start and end wheels keep start no later than end, and they block the done
 * button while either wheel moves. Period labels come from WeekdayFormatter, or from the toChinese
 * table for one school id.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.WeekdayFormatter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelScrollListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.ChoooseCourseSectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择节次的对话框
 */
public class CourseSectionDialog extends AbstractBaseDialog implements WheelScrollListener {

    private View contentView;
    private WheelView dayOfWeekWheel;
    private WheelView startSectionWheel;
    private WheelView betweenWheel;
    private WheelView endSectionWheel;
    private View doneButton;
    /**
     * The day and period values are one-based: wheel item k stands for day or period k+1.
     */
    private int dayOfWeek = 1;
    private int startSection = 1;
    private int endSection = 1;
    /**
     * Cleared while the start or end wheel scrolls, so the done button cannot report a value that
     * has not settled.
     */
    private boolean scrollEnabled = true;
    private OnSectionChosenListener listener;

    public CourseSectionDialog(Context context, int sectionCount, int dayOfWeek, int startSection,
		int endSection, OnSectionChosenListener listener) {
	super(context);
	this.dayOfWeek = dayOfWeek;
	this.startSection = startSection;
	this.endSection = endSection;
	this.listener = listener;
	// setupWheels dereferences the wheel fields, which only createContentView assigns, so that
	// method must have run before this point.
	setupWheels(sectionCount);
    }

    /**
     * 初始化wheelList
     * 
     * @param sectionCount
     *            一天分了多少个节次
     */
    private void setupWheels(int sectionCount) {
	setWidthRatio(1);
	setBottomGravity();
	setAnimations(R.style.ExpressionPopupAnim);

	// 填充wheels
	List<String> daysOfWeek = new ArrayList<String>();
	// The loop starts at index 1 and index 0 is appended last. Wheel item 0 is therefore
	// weekNames[1] and the final item is weekNames[0]. dayOfWeek 1 selects item 0, and onChosen
	// reports item+1 in the same order.
	for (int i = 1; i < DateUtil.weekNames.length; i++) {
	    daysOfWeek.add("周" + DateUtil.weekNames[i]);
	}
	daysOfWeek.add("周" + DateUtil.weekNames[0]);
	ChoooseCourseSectionAdapter dayOfWeekAdapter = new ChoooseCourseSectionAdapter(context,
	    daysOfWeek);

	dayOfWeekWheel.setViewAdapter(dayOfWeekAdapter);
	dayOfWeekWheel.setVisibleItems(7);
	dayOfWeekWheel.setCurrentItem(dayOfWeek - 1);

	List<String> sections = new ArrayList<String>();
	String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();
	for (int i = 1; i <= sectionCount; i++) {
	    String sectionString = WeekdayFormatter.toChineseNumber(i);

	    // For periods 10 to 19 the first character of the formatter's output is dropped before it
	    // is used.
	    if (i > 9 && i < 20)
		sectionString = sectionString.substring(1);

	    // For this one school id the label is toChinese(i) followed by 节, with no leading 第. Any i
	    // above 15 yields just 节, because toChinese returns an empty string for it.
	    if ("HNDS".equals(schoolId)) {
		String chineseNumber = toChinese(i + "");
		sections.add(chineseNumber + "节");
	    } else {
		sections.add("第" + sectionString + "节");
	    }
	}
	ChoooseCourseSectionAdapter startEndSectionAdapter = new ChoooseCourseSectionAdapter(context,
	    sections);

	// The start and end wheels share one adapter, so they always list the same labels. Both
	// register this dialog as their scroll listener.
	startSectionWheel.setViewAdapter(startEndSectionAdapter);
	startSectionWheel.setCurrentItem(startSection - 1);
	startSectionWheel.addScrollingListener(this);

	endSectionWheel.setViewAdapter(startEndSectionAdapter);
	endSectionWheel.setCurrentItem(endSection - 1);
	endSectionWheel.addScrollingListener(this);

	List<String> between = new ArrayList<String>();
	between.add("到");
	ChoooseCourseSectionAdapter betweenAdapter = new ChoooseCourseSectionAdapter(context, between);

	betweenWheel.setViewAdapter(betweenAdapter);
	// The between wheel has a single fixed item and no scroll listener, so it never blocks the
	// done button. The day wheel has no scroll listener either.
	betweenWheel.setFocusable(false);

	doneButton.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// Taps during a start or end scroll are dropped, not queued, so the user must tap again
		// after the wheel stops.
		if (scrollEnabled) {
		    if (listener != null) {
			listener.onChosen(dayOfWeekWheel.getCurrentItem() + 1,
			    startSectionWheel.getCurrentItem() + 1,
			    endSectionWheel.getCurrentItem() + 1);
		    }
		    dismiss();
		}
	    }
	});
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
	scrollEnabled = false;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
	// Wheels are told apart by view id, so these ids must match the ones looked up in
	// createContentView. Example: the start wheel stops on item 5 while the end wheel is on item
	// 3, so the end wheel jumps to 5. An end wheel stopping below start pulls start down to it in
	// the same way.
	if (wheel.getId() == R.id.choose_course_section_wheelview_start_section) {
	    // 开始节次wheel滚动停止后，
	    // 结束节次wheel值不能小于开始节次wheel值
	    if (endSectionWheel.getCurrentItem() < wheel.getCurrentItem()) {
		endSectionWheel.setCurrentItem(wheel.getCurrentItem());
	    }
	} else if (wheel.getId() == R.id.choose_course_section_wheelview_end_section) {
	    // 结束节次wheel滚动停止后，
	    // 开始节次wheel值不能大于结束节次wheel值
	    if (wheel.getCurrentItem() < startSectionWheel.getCurrentItem()) {
		startSectionWheel.setCurrentItem(wheel.getCurrentItem());
	    }
	}
	// Done is re-enabled only after the clamp, so a later tap reads the adjusted values.
	scrollEnabled = true;
    }

    @Override
    protected View createContentView() {
	// All lookups sit inside the null check, so the views are bound on the first inflation only
	// and reused after that.
	if (contentView == null) {
	    contentView = getLayoutInflater().inflate(R.layout.choose_course_section, null);
	    doneButton = (View) contentView.findViewById(R.id.choose_course_section_tv_done_btn);
	    dayOfWeekWheel = (WheelView) contentView
		    .findViewById(R.id.choose_course_section_wheelview_day_of_week);
	    startSectionWheel = (WheelView) contentView
		    .findViewById(R.id.choose_course_section_wheelview_start_section);
	    betweenWheel = (WheelView) contentView
		    .findViewById(R.id.choose_course_section_wheelview_between_start_end_section);
	    endSectionWheel = (WheelView) contentView
		    .findViewById(R.id.choose_course_section_wheelview_end_section);
	}
	return contentView;
    }

    public interface OnSectionChosenListener {

	/**
	 * 选择节次完毕时调用的回调方法
	 */
	void onChosen(int dayOfWeek, int startSection, int endSection);
    }
    
    /**
     * Maps the decimal strings 1 to 15 through a fixed table. 5 and 6 become 中一 and 中二, and the
     * plain numerals resume from 五 at 7, so 10 gives 八. Null, empty or any other string returns an
     * empty string.
     */
    public String toChinese(String input) {
      String result = "";
      if (!TextUtils.isEmpty(input)) {
          switch (input) {
              case "1": {
                  result = "一";
                  break;
              }
              case "2": {
                  result = "二";
                  break;
              }
              case "3": {
                  result = "三";
                  break;
              }
              case "4": {
                  result = "四";
                  break;
              }
              case "5": {
                  result = "中一";
                  break;
              }
              case "6": {
                  result = "中二";
                  break;
              }
              case "7": {
                  result = "五";
                  break;
              }
              case "8": {
                  result = "六";
                  break;
              }
              case "9": {
                  result = "七";
                  break;
              }
              case "10": {
                  result = "八";
                  break;
              }
              case "11": {
                  result = "九";
                  break;
              }
              case "12": {
                  result = "十";
                  break;
              }
              case "13": {
                  result = "十一";
                  break;
              }
              case "14": {
                  result = "十二";
                  break;
              }
              case "15": {
                  result = "十三";
                  break;
              }
          }
      }
      return result;
  }
}
