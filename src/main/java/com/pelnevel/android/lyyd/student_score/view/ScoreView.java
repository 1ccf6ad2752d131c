/*
 * Callbacks a score-list presenter uses to deliver the school-year list, one year's grades, the
 * statistics update times, and a request to reload grades.
 */
package com.pelnevel.android.lyyd.student_score.view;

import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.student_score.entity.ScoreInfo;
import com.pelnevel.android.lyyd.student_score.entity.TimeInfo;

import java.util.List;

public interface ScoreView extends ScheduleStateView {
    void showUpdateTime(TimeInfo timeInfo);
    void reloadScores(String result);
    void onTermsLoaded(List<String> terms,int status);
    void onScoreLoaded(ScoreInfo item,int status);
}
