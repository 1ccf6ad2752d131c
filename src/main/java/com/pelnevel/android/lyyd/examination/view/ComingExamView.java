/*
 * Callbacks for delivering upcoming exams, reporting their total count, or signalling that no
 * upcoming exams were loaded.
 */
package com.pelnevel.android.lyyd.examination.view;

import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;

import java.util.ArrayList;

/**
 * @description ComingExam。
 */

public interface ComingExamView extends ScheduleStateView {

	void onComingExamsLoaded(ArrayList<ComingExamEntity> list);

	void onTotalCount(int totalCount);

	void onLoadEmpty();

}
