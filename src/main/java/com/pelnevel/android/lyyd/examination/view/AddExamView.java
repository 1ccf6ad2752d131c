/*
 * Callbacks for delivering the exams available to add, or for signalling that no such exams were
 * loaded.
 */
package com.pelnevel.android.lyyd.examination.view;

import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;

import java.util.ArrayList;

/**
 * @description 添加考试View
 */

public interface AddExamView extends ScheduleStateView {
	
	void onAddExamsLoaded(ArrayList<AddExamEntity> arrayList);

	void onLoadEmpty();
}
