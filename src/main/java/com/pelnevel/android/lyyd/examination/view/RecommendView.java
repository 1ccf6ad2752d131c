/*
 * Callbacks that HandleExamCourseActivity implements so its presenter can deliver recommendations,
 * report an added or updated exam, and switch the save button.
 */
package com.pelnevel.android.lyyd.examination.view;

import com.pelnevel.android.lyyd.examination.entity.RecommentListEntity;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;

import java.util.ArrayList;

/**
 * @description 推荐功能view。
 */

public interface RecommendView extends ScheduleStateView {

	void onRecommendListLoaded(ArrayList<RecommentListEntity> list);

	void onExamAdded(RecommentListEntity data);

	void disableSaveButton();

	void onExamUpdated();

	void enableSaveButton();
}
