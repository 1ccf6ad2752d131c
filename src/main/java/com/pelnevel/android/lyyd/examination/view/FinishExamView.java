/*
 * Callbacks for delivering finished exams, or for signalling that no finished exams were loaded.
 */
package com.pelnevel.android.lyyd.examination.view;

import com.pelnevel.android.lyyd.examination.entity.FinishExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;

import java.util.ArrayList;

/**
 * @description 已完结View
 */

public interface FinishExamView extends ScheduleStateView {
	void onFinishExamsLoaded(ArrayList<FinishExamEntity> list);

	void onLoadEmpty();
}
