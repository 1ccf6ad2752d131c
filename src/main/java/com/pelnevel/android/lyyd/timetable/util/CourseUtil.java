/*
 * Timetable helpers. They count weekdays forward in a 7-day cycle, check that a term course has a
 * code and well-formed start and end periods, and build a two-line column label (day or month,
 * then weekday) for a day counted from the term start.
 */
package com.pelnevel.android.lyyd.timetable.util;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 课程相关工具类
 * 
 */
public class CourseUtil {

	/**
	 * 计算从 startWeekDay 往后数到 selWeekDay 的天数（按一周 7 天循环）
	 */
	public static int getWeekdayOffset(int startWeekDay, int selWeekDay) {

		// Equal days give 0, a later day gives the plain difference, and an earlier day wraps
		// around the week. For example, start 5 and sel 2 give (7-5)+2=4.
		if (selWeekDay == startWeekDay)
			return 0;
		else if (selWeekDay > startWeekDay)
			return selWeekDay - startWeekDay;
		else if (selWeekDay < startWeekDay)
			return (7 - startWeekDay) + selWeekDay;

		return 0;
	}

	/**
	 * A course passes only when it is non-null, its code and both period fields are non-empty and
	 * digits only, and its start period is not after its end period.
	 */
	public static boolean isCourseValid(ScheduleOfTermEntity course) {
		if (course == null) {
			return false;
		}
		// 课程代码不能为空，开始结束节次不能为空且为数字
		if (TextUtils.isEmpty(course.getKcdm())
				|| TextUtils.isEmpty(course.getKsjc())
				|| TextUtils.isEmpty(course.getJsjc())
				|| !TextUtils.isDigitsOnly(course.getKsjc())
				|| !TextUtils.isDigitsOnly(course.getJsjc())) {
			return false;
		}
		// 开始节次>结束节次
		int courseStartTime = Integer.parseInt(course.getKsjc());
		// isDigitsOnly already rejects signs, so both values parsed here are plain non-negative
		// digit strings.
		int courseEndTime = Integer.parseInt(course.getJsjc());
		if (courseStartTime > courseEndTime) {
			String courseName = course.getKcmc();
			LogUtil.e(CourseUtil.class, "courseIsValid() " + courseName
					+ " 开始节次大于结束节次");
			return false;
		}
		if (courseStartTime < 0 || courseEndTime < 0) {
			return false;
		}
		return true;
	}

	/**
	 * With a null mSchoolBegin the label is just "\n". Otherwise the label is a zero-padded
	 * number, a newline, then the weekday. At the first of a month (except for time 0) the number
	 * is the month followed by 月. For example, a start of Sep 1 with time 30 lands on Oct 1 and
	 * gives "10月". With time 5 the date is Sep 6 and the label starts with "06".
	 */
	public static String getDayLabel(Calendar mSchoolBegin, int time) {
		String day = "\n";
		if (null != mSchoolBegin) {
			Calendar calendarTemp = Calendar.getInstance();
			// A separate Calendar receives a copy of the start time, so adding days never shifts
			// the caller's mSchoolBegin.
			calendarTemp.clear();
			calendarTemp.setTime(mSchoolBegin.getTime());
			calendarTemp.add(Calendar.DAY_OF_YEAR, time);
			if (time != 0 && (calendarTemp.get(Calendar.DAY_OF_MONTH) == 1)) {
				int month = calendarTemp.get(Calendar.MONTH) + 1;
				day = (month >= 10 ? "" : "0") + month + "月";
			} else {
				int month = calendarTemp.get(Calendar.DAY_OF_MONTH);
				day = (month >= 10 ? "" : "0") + month + "";
			}
			SimpleDateFormat df = DateUtil.dayFormat;
			String startTime = df.format(calendarTemp.getTime());
			day = day
					+ "\n"
					+ DateUtil.getDayOfWeek(df,
							startTime);
		}
		return day;
	}

}
