/*
 * Shows the details of one course and lets the user delete it from their timetable. handleIntent
 * reads the intent extras that choose one of three sources. The first is a course looked up by
 * code through CourseDetailPresenter (fromAuditCourse). The second is a term schedule entry that
 * is shown at once and then enriched by a detail request (fromTerm). The third is a term entry
 * shown locally with no request. initData creates the presenter, binds the views and then loads,
 * in that order, because loading writes into the bound views. showCourseDetail fills the
 * statistics, classmate links, gender bar and leave list, and deletion runs through a confirm
 * dialog, a CourseListRequest call, local cache clearing and a timetable broadcast.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ListViewInScrollView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.TimetableBroadcaster;
import com.pelnevel.android.lyyd.timetable.adapter.LeaveStudentAdapter;
import com.pelnevel.android.lyyd.timetable.api.CourseListRequest;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.presenter.CourseDetailPresenter;
import com.pelnevel.android.lyyd.timetable.widget.LeaveStudentDetailDialog;

/**
 * Acts as the CourseDetailView2 handed to CourseDetailPresenter in initPresenter, so
 * showCourseDetail is the view method the presenter can call with a fetched CourseDetailEntity.
 */
public class CourseDetailActivity extends BaseTimetableBTActivity implements CourseDetailView2 {

    /**
     * extraLayout and teacherLayout swap visibility: the local-only branch of loadData shows
     * teacherLayout and hides extraLayout, while showCourseDetail does the reverse.
     */
    private LinearLayout extraLayout;
    private LinearLayout teacherLayout;
    private TextView extraTeacher;
    private TextView courseName;
    private TextView weekTime;
    private TextView session;
    private TextView place;
    private TextView className;
    private LinearLayout classNameLayout;
    private TextView classTime;
    private TextView noPassRate;            //不及格率
    private TextView averageScore;          //平均分
    private TextView highestScore;          //历史最高分
    private TextView highestScorePeople;      //最高分保持者人数


    private TextView teacher;
    private LinearLayout teacherContainer;
    private TextView classAttendance;       //班级点名
    private TextView classStudents;         //班级同门弟子数
    private RelativeLayout perfFloatView;
    private LinearLayout perLineView;
    private TextView boyNum;
    private TextView girlNum;
    private TextView perLineBoy;
    private TextView perLineGirl;
    private TextView rollcallHave;          //已点名
    private TextView rollcallNotCall;       //未点名

    private LinearLayout evaluateLayout;            //综合评估
    private LinearLayout gklLayout;                 //挂科率
    private LinearLayout pjfLayout;                 //平均分
    private LinearLayout lszgfLayout;               //历史最高分
    private LinearLayout zgfbczLayout;              //最高分保持者
    private LinearLayout tongmendiziLayout;         //同门弟子
    private LinearLayout tongmendiziRatioLayout;    //同门弟子比例
    private View gklLine;                           //挂科率分割线
    private View zgfbczLine;
    private View pjfLine;
    private View lszgfLine;
    private View tongmendiziLine;                   //同门弟子分割线

    private ListViewInScrollView leaveStudentList;  //请假学生列表
    private LeaveStudentAdapter leaveStudentAdapter;

    /**
     * Read from the "xlh" extra; it is the key sent to the presenter, and handleIntent rejects the
     * intent only when both this and termSchedule are missing.
     */
    private String courseCode; //课程编码
    /**
     * Read from the "bean" extra; it supplies the fields for showTermCourse and, on the term path,
     * the classid or xlh used as the delete key.
     */
    private ScheduleOfTermEntity termSchedule;
    /**
     * Read from the "course" extra; on the audit path its courseId is the delete key, and after a
     * successful delete its added flag is cleared.
     */
    private CourseDetailEntity courseDetail;

    /**
     * Read from the "courseDetailDjz" extra and passed unchanged as "djz" to both
     * ClassmatesListActivity launches.
     */
    private String djzName;



    private boolean fromAuditCourse = false; //是否来自其他页面（跳转而来），而非本课表的课程（直接查看）
    /**
     * Set from the "term" extra; loadData and the delete handler test fromAuditCourse first, so
     * this flag only matters when that one is false.
     */
    private boolean fromTerm = false;

    private CourseDetailPresenter presenter;

    /**
     * Sends the remove request in deleteCourse; it is created with the activity, so repeated
     * deletes share one instance.
     */
    private CourseListRequest courseModel = new CourseListRequest();

    /**
     * TAG types represent different page types -> course
     */
    String pageType;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_timetable_activity_coursedetail;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        toolbarHolder.setTitle("课程详情");
        // When there is no system switch object, no delete button is added at all.
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        if(null != systemSwitch) {
            // An empty switch value passes the first test but fails the second, so only the exact
            // value "1" enables the button; pageType is the "type" extra read in handleIntent.
            String time_table_btn_delete = systemSwitch.getTime_table_btn_delete();
            // 删除按钮仅在开关为"1"且非course界面时显示
            if ((TextUtils.isEmpty(time_table_btn_delete) || "1".equals(time_table_btn_delete))
                    && !TextUtils.isEmpty(time_table_btn_delete) && !"course".equals(pageType)) {
                // The id depends on the source: the audit path needs a courseDetail already marked
                // added, the term path prefers classid and falls back to xlh, and with neither
                // flag set a tap does nothing.
                toolbarHolder.showRightText("删除")
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (fromAuditCourse) {
                                    if (courseDetail != null && courseDetail.isAdded()) {
                                        if (null != courseDetail) {
                                            confirmDelete(courseDetail.getCourseId());
                                        }
                                    }
                                } else if (fromTerm) {
                                    if (termSchedule != null) {
                                        if (!TextUtils.isEmpty(termSchedule.getClassid())) {
                                            confirmDelete(termSchedule.getClassid());
                                        } else {
                                            confirmDelete(termSchedule.getXlh());
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void initData() {
        // loadData uses both the presenter and the bound views, so it has to come last.
        initPresenter();
        bindViews();
        loadData();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Any of these extras may be absent: the string and serializable lookups then give null
        // and the two flags default to false.
        courseCode = intent.getStringExtra("xlh");
        fromAuditCourse = intent.getBooleanExtra("fromAuditCourse", false);

        termSchedule = (ScheduleOfTermEntity) intent.getSerializableExtra("bean");
        fromTerm = intent.getBooleanExtra("term", false);


        courseDetail = (CourseDetailEntity) intent.getSerializableExtra("course");
        djzName = (String) intent.getSerializableExtra("courseDetailDjz");
        // A pageType of "course" hides the delete button in onToolbarCreated.
        pageType = (String) intent.getSerializableExtra("type");


        // An intent with neither a course code nor a schedule entry has nothing to show, so the
        // error text is shown and false is returned.
        if (TextUtils.isEmpty(courseCode) && termSchedule == null) {
            showTermLoaded("该课程信息有误", 0);
            return false;
        }
        return true;
    }

    @Override
    public String getPageName() {
        return "course_detail";
    }

    /**
     * Sends the removal for the given id; all follow-up work happens in the callbacks below, and
     * the activity finishes only on a "1" result.
     */
    private void deleteCourse(String xlh) {
        // The loading dialog is shown when the request starts and dismissed when it finishes,
        // whatever the outcome.
        courseModel.removeCourse(xlh, true, new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object o) {
                super.onFinish(o);
                showSchedule();
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                setDefaultStatusBar();
            }

            @Override
            public void onError(String url, String result, String msg, Object o) {
                super.onError(url, result, msg, o);
                // An error only shows a toast; the activity stays open, so the user can try the
                // delete again.
                YBGToastUtil.showInfoWithDuration(activityContext, "删除失败", 0);
            }

            @Override
            public void onSuccess(String url, String result, String msg, String data, Object o) {
                // Only a data value of exactly "1" counts as success; any other value goes to the
                // failure branch.
                if (data.equals("1")) {
                    // Posts event code 20 with no payload on the event bus before the local cache
                    // is touched.
                    EventBusHelper.postEvent(20, null);

                    // Clears the cached courses for a year and term: taken from courseDetail when
                    // present, otherwise from the locally stored current term.
                    if (null != courseDetail) {
                        TimetableUtil.deleteCourses(courseDetail.getXn(), courseDetail.getXq());
                    } else if (null != termSchedule) {
                        TermParamsEntity localCurrentTerm = TimetableUtil.getLocalCurrentTerm();
                        TimetableUtil.deleteCourses(localCurrentTerm.getXn(), localCurrentTerm.getXq());
                    }
                    YBGToastUtil.showInfoWithDuration(activityContext, "删除成功", 0);
                    // Broadcasts through TimetableBroadcaster so other timetable screens can
                    // refresh.
                    refreshTimetable();

                    // On the audit path the in-memory courseDetail is marked not added and the
                    // caller receives RESULT_OK before the activity finishes.
                    if (fromAuditCourse) {
                        if (null != courseDetail) {
                            // 更新“选课”状态，则显示未添加
                            courseDetail.setIsAdded(false);
                        }
                        setResult(RESULT_OK);
                    }
                    finish();
                } else {
                    // When the mobile_api string resource equals "mobileapi", a fixed failure text
                    // is shown; otherwise the server's raw result string is shown.
                    if (BaselibarayApplication.getApplication().getString(R.string.mobile_api).equals("mobileapi")) {
                        YBGToastUtil.showInfoWithDuration(activityContext, "删除失败", 0);
                    } else {
                        YBGToastUtil.showInfoWithDuration(activityContext, result, 0);
                    }
                }
            }
        });
    }

    /**
     * Values below 1.0 are treated as fractions, so "0.125" becomes "12.5%". Values of 1.0 or more
     * are taken as percentages already, so "35" gives "35%" and "1" gives "1%". A value that fails
     * to parse, such as "N/A", has its stack trace printed and is returned as "N/A%".
     */
    private String formatPassRate(String percentValue) {
        try {
            double d = Double.parseDouble(percentValue);
            if (d < 1.0) {
                return String.format("%.1f", d * 100) + "%";
            } else {
                return percentValue + "%";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return percentValue + "%";
    }

    /**
     * Looks up every view once; this must run before loadData or showCourseDetail touch any of
     * these fields.
     */
    private void bindViews() {
        extraLayout = findView(R.id.course_detail_extra);
        teacherLayout = findView(R.id.course_detail_teacher);

        extraTeacher = findView(R.id.extra_teacher);

        courseName = findView(R.id.tv_coursename);
        weekTime = findView(R.id.tv_weektime);
        session = findView(R.id.tv_session);
        place = findView(R.id.tv_place);
        className = findView(R.id.tv_class);
        classNameLayout = findView(R.id.linear_course_item_class_name);
        classTime = findView(R.id.tv_classtime);
        noPassRate = findView(R.id.tv_no_pass_rate);
        averageScore = findView(R.id.tv_average_score);
        highestScore = findView(R.id.tv_courese_highestscore);
        highestScorePeople = findView(R.id.tv_course_highestscorepeople);


        teacher = findView(R.id.tv_teacher);
        teacherContainer = findView(R.id.timetable_course_detail_ll_teacher_container);
        classAttendance = findView(R.id.class_attendance);
        classStudents = findView(R.id.tv_classstudent);
        perfFloatView = findView(R.id.rl_perfloatview);
        perLineView = findView(R.id.ll_perlineview);
        boyNum = findView(R.id.tv_boynum);
        girlNum = findView(R.id.tv_girlnum);
        perLineBoy = findView(R.id.tv_perlineboy);
        perLineGirl = findView(R.id.tv_perlinegirl);
        rollcallHave = findView(R.id.tv_rollcall_havecall);
        rollcallNotCall = findView(R.id.tv_rollcall_notcall);

        evaluateLayout = findView(R.id.ll_evaluate);
        gklLayout = findView(R.id.ll_gkl);
        pjfLayout = findView(R.id.ll_pjf);
        lszgfLayout = findView(R.id.ll_lszgf);
        zgfbczLayout = findView(R.id.ll_zgfbcz);
        tongmendiziLayout = findView(R.id.ll_tongmendizi);
        tongmendiziRatioLayout = findView(R.id.ll_tongmendizibili);
        gklLine = findView(R.id.ll_gkv_line);
        pjfLine = findView(R.id.ll_pjf_line);
        lszgfLine = findView(R.id.ll_lszgf_line);
        zgfbczLine = findView(R.id.ll_zgfbcz_line);
        tongmendiziLine = findView(R.id.ll_tongmendizi_line);

        leaveStudentList = findView(R.id.leave_student_list_view);
    }

    /**
     * The audit path fills the page only from the detail request, and the term path shows the
     * schedule entry at once and then asks for details. The remaining path shows the schedule
     * entry with no request.
     */
    private void loadData() {
        if (fromAuditCourse) {
            presenter.loadCourseDetails(courseCode);
        } else if (fromTerm) {
            showTermCourse(termSchedule);
            // A missing djz or xqj is sent as an empty string rather than null.
            String term_DJZ = TextUtils.isEmpty(termSchedule.getDjz()) ? "" : termSchedule.getDjz();
            String term_xqj = TextUtils.isEmpty(termSchedule.getXqj()) ? "" : termSchedule.getXqj();
            presenter.loadCourseDetail(courseCode, term_DJZ, term_xqj);

        } else {
            // On the local-only path showTermCourse can still hide teacherLayout again for users
            // whose type is not "1".
            extraLayout.setVisibility(View.GONE);
            teacherLayout.setVisibility(View.VISIBLE);
            showTermCourse(termSchedule);
        }
    }

    private void initPresenter() {
        presenter = new CourseDetailPresenter(this);
    }

    private void refreshTimetable() {
        TimetableBroadcaster.send(activityContext);
    }

    /**
     * Only the dialog's confirm callback calls deleteCourse, so nothing is sent unless the user
     * confirms.
     */
    private void confirmDelete(final String xlh) {
        new ConfirmDialog2(activityContext, "确认删除本课程？课程详情一经删除不可恢复，请谨慎操作！", new ConfirmListener() {
            @Override
            public void onConfirm() {
                deleteCourse(xlh);
            }
        }).show();
    }

    /**
     * A null entry leaves every view untouched.
     */
    private void showTermCourse(ScheduleOfTermEntity entity) {
        if (null == entity) {
            return;
        }

        // A null course name shows as empty, while qsjsz is shown as given.
        courseName.setText(null == entity.getKcmc() ? "" : entity.getKcmc());
        weekTime.setText(entity.getQsjsz());
        String term_info = "";
        // For the "HNDS" school the period range is spelled out through toChineseNumber, so ksjc
        // "3" and jsjc "4" give "(三节至四节)". Other schools get the plain form "3-4节".
        if ("HNDS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            term_info += "(" + toChineseNumber(entity.getKsjc()) + "节" + "至" + toChineseNumber(entity.getJsjc()) + "节" + ")";
            session.setText("周" + DateUtil.getChineseWeekday(entity.getXqj()) + " " + term_info);
        } else {
            // term_info always contains "-", so the emptiness test below never drops the "节"
            // suffix.
            term_info = entity.getKsjc() + "-" + entity.getJsjc();
            session.setText("周" + DateUtil.getChineseWeekday(entity.getXqj())
                    + " " + (TextUtils.isEmpty(term_info) ? "" : term_info + "节"));
        }

        place.setText(null == entity.getSkdd() ? "" : entity.getSkdd());
        // An empty class name hides the whole class row rather than showing a blank value.
        if (TextUtils.isEmpty(entity.getBjmc())) {
            classNameLayout.setVisibility(View.GONE);
        } else {
            classNameLayout.setVisibility(View.VISIBLE);
            className.setText(null == entity.getBjmc() ? "" : entity.getBjmc());
        }
        // The clock time range is derived from the start and end periods by TimetableUtil.
        String classTime = TimetableUtil.buildTimeRange(entity.getKsjc(), entity.getJsjc());
        this.classTime.setText(TextUtils.isEmpty(classTime) ? "" : classTime);

        // Only users of type "1" see teacherLayout, filled with the skdx field; for everyone else
        // it is hidden.
        if (UserSession.getCurrentUser().getUserType().equals("1")) {
            teacherLayout.setVisibility(View.VISIBLE);
            extraTeacher.setText(entity.getSkdx());
        } else {
            teacherLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据男女比例确定性别标识的位置
     */
    private void positionSexBar(final CourseDetailEntity entity) {
        // A width of 0 means boyNum has not been laid out yet, and its width is needed to center
        // the label, so positioning waits for the next layout pass.
        if (boyNum.getWidth() != 0) {
            positionSexBarWhenReady(entity);
        } else {
            boyNum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so positioning runs once rather than on
                    // every later layout.
                    boyNum.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    positionSexBarWhenReady(entity);
                }
            });
        }
    }

    private void positionSexBarWhenReady(final CourseDetailEntity entity) {
        // Both percentages must be non-empty and digits only; otherwise neither label is moved or
        // hidden.
        if (!TextUtils.isEmpty(entity.getNansbl()) && !TextUtils.isEmpty(entity.getNvsbl())
                && TextUtils.isDigitsOnly(entity.getNansbl()) && TextUtils.isDigitsOnly(entity.getNvsbl())) {
            float m = Float.parseFloat(entity.getNansbl()) / 100;
            float f = Float.parseFloat(entity.getNvsbl()) / 100;
            // For example, with "60" and "40", a 306px bar and a 6dp gap of 6px, totalWidth is
            // 300, so boyWidth is 180 and girlWidth is 120. With a 40px label, boyMargin is 90 -
            // 20 = 70.
            int totalWidth = perLineView.getWidth() - DensityUtil2.dipToPx(activityContext, 6f);
            int boyWidth = (int) (totalWidth * m);
            int girlWidth = (int) (totalWidth * f);
            // Only the label for the larger share is shown, and a tie goes to the boy label.
            if (m >= f) {
                int boyMargin = boyWidth / 2 - boyNum.getWidth() / 2;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) boyNum.getLayoutParams();
                params.leftMargin = boyMargin;
                boyNum.setLayoutParams(params);
                boyNum.setVisibility(View.VISIBLE);
                girlNum.setVisibility(View.GONE);
            } else {
                // The girl label is centered over the second segment, which starts after the boy
                // segment plus the 6dp that was taken out of the total width.
                int girlMargin = boyWidth + DensityUtil2.dipToPx(activityContext, 6f) + girlWidth / 2 - girlNum.getWidth() / 2;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) girlNum.getLayoutParams();
                params.leftMargin = girlMargin;
                girlNum.setLayoutParams(params);
                girlNum.setVisibility(View.VISIBLE);
                boyNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCourseDetail(final CourseDetailEntity entity) {
        // Switches from the basic teacher layout to the full statistics layout.
        extraLayout.setVisibility(View.VISIBLE);
        teacherLayout.setVisibility(View.GONE);

        courseName.setText(null == entity.getKcmc() ? "" : entity.getKcmc());
        weekTime.setText(entity.getQsjsz());

        if ("HNDS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            String djj = entity.getDjj();
            //需要判断是否配置了第几节课
            if (!TextUtils.isEmpty(djj)) {
                // The djj value is expected in "start-end" form, such as "3-4", or a single period.
                String[] dj = djj.split("-");
                // For "3-4" start is "3" and end is "4", giving "(三节至四节)"; a single value such as
                // "3" becomes both start and end.
                String start = dj[0];
                String end = dj.length > 1 ? dj[1] : start;
                session.setText("周" + DateUtil.getChineseWeekday(entity.getXqj()) + " (" + toChineseNumber(start) + "节" + "至" + toChineseNumber(end) + "节" + ")");

            } else {

                // With no djj, the HNDS school falls back to the same text as other schools, which
                // here is just the weekday.
                session.setText("周" + DateUtil.getChineseWeekday(entity.getXqj())
                        + " " + (TextUtils.isEmpty(entity.getDjj()) ? "" : entity.getDjj() + "节"));
            }

        } else {
            session.setText("周" + DateUtil.getChineseWeekday(entity.getXqj())
                    + " " + (TextUtils.isEmpty(entity.getDjj()) ? "" : entity.getDjj() + "节"));

        }

        place.setText(null == entity.getSkdd() ? "" : entity.getSkdd());
        // The literal string "null" from the server is also shown as empty.
        if (TextUtils.isEmpty(entity.getSkbj())) {
            classNameLayout.setVisibility(View.GONE);
        } else {
            classNameLayout.setVisibility(View.VISIBLE);
            className.setText(entity.getSkbj() == null || entity.getSkbj().equals("null") ? "" : entity.getSkbj());
        }
        // sksj is shown as sent; unlike showTermCourse, no time range is built from the periods
        // here.
        classTime.setText(null == entity.getSksj() ? "" : entity.getSksj());

        // Each statistic row and its divider line are shown together only when the field is
        // non-empty, so a missing statistic leaves no empty row or stray divider.
        if (!TextUtils.isEmpty(entity.getGkl())) {
            gklLayout.setVisibility(View.VISIBLE);
            gklLine.setVisibility(View.VISIBLE);
            noPassRate.setText(formatPassRate(entity.getGkl()));
        } else {
            gklLayout.setVisibility(View.GONE);
            gklLine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.getPjf())) {
            pjfLayout.setVisibility(View.VISIBLE);
            pjfLine.setVisibility(View.VISIBLE);
            averageScore.setText(entity.getPjf());
        } else {
            pjfLayout.setVisibility(View.GONE);
            pjfLine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.getLszgf())) {
            lszgfLayout.setVisibility(View.VISIBLE);
            lszgfLine.setVisibility(View.VISIBLE);
            highestScore.setText(entity.getLszgf());
        } else {
            lszgfLayout.setVisibility(View.GONE);
            lszgfLine.setVisibility(View.GONE);
        }

        // The highest-score holders row opens ClassmatesListActivity with pagetype 2, the course
        // name and top score; the count is shown with the "人" suffix.
        if (!TextUtils.isEmpty(entity.getZgfbczrs())) {
            zgfbczLayout.setVisibility(View.VISIBLE);
            zgfbczLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivityWithAnim(new Intent(activityContext, ClassmatesListActivity.class)
                            .putExtra("xn", entity.getXn()).putExtra("xq", entity.getXq()).putExtra("kcmc", entity.getKcmc()).putExtra("zgfzscj", entity.getZgfzscj())
                            .putExtra("num", entity.getZgfbczrs()).putExtra("djz", djzName)
                            .putExtra("xqj", entity.getXqj()).putExtra("djj", entity.getDjj())
                            .putExtra("pagetype", 2)
                    );
                }
            });
            zgfbczLine.setVisibility(View.VISIBLE);
            highestScorePeople.setText(entity.getZgfbczrs() + "人");
        } else {
            zgfbczLayout.setVisibility(View.GONE);
            zgfbczLine.setVisibility(View.GONE);
        }

        // Users of type "1" see the teacher name, while others lose the teacher row, and the
        // attendance label uses a different string resource for each case.
        if (UserSession.getCurrentUser().getUserType().equals("1")) {
            this.teacher.setText(null == entity.getSkls() ? "" : entity.getSkls());
            classAttendance.setText(getString(R.string.biconditional_gate_disciple));
        } else {
            teacherContainer.setVisibility(View.GONE);
            classAttendance.setText(getString(R.string.biconditional_gate_disciple_for_teacher));
        }

        // A non-empty count shows the classmates row. The link, divider and gender bar are set up
        // only when the count is a positive integer, so "0" or "abc" shows the row with no link.
        if (!TextUtils.isEmpty(entity.getSkrs())) {
            tongmendiziLayout.setVisibility(View.VISIBLE);
            // The count is shown with "人" appended.
            classStudents.setText(null == entity.getSkrs() ? "" : entity.getSkrs() + "人");

            if (TextUtils.isDigitsOnly(entity.getSkrs()) && Integer.parseInt(entity.getSkrs()) > 0) {
                tongmendiziLine.setVisibility(View.VISIBLE);
                tongmendiziLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the classmate list with pagetype 1, keyed by dm instead of the
                        // course name and score used by the highest-score row.
                        openActivityWithAnim(new Intent(activityContext, ClassmatesListActivity.class)
                                .putExtra("xn", entity.getXn()).putExtra("xq", entity.getXq()).putExtra("dm", entity.getDm()).putExtra("num", entity.getSkrs())
                                .putExtra("djz", djzName)
                                .putExtra("xqj", entity.getXqj()).putExtra("djj", entity.getDjj())
                                .putExtra("pagetype", 1)
                        );
                    }
                });

                //设置比例布局隐藏
                tongmendiziRatioLayout.setVisibility(View.GONE);

                boyNum.setText(null == entity.getNansbl() ? "" : entity.getNansbl() + "%");
                girlNum.setText(null == entity.getNvsbl() ? "" : entity.getNvsbl() + "%");

                // The raw percentages become layout weights, so "60" and "40" split perLineView
                // 3:2; a non-numeric value leaves that segment's weight unchanged.
                if (!TextUtils.isEmpty(entity.getNansbl()) && TextUtils.isDigitsOnly(entity.getNansbl())) {
                    LinearLayout.LayoutParams boyParams = (LinearLayout.LayoutParams) perLineBoy.getLayoutParams();
                    boyParams.weight = Integer.parseInt(entity.getNansbl());
                    perLineBoy.setLayoutParams(boyParams);
                }

                if (!TextUtils.isEmpty(entity.getNvsbl()) && TextUtils.isDigitsOnly(entity.getNvsbl())) {
                    LinearLayout.LayoutParams girlParams = (LinearLayout.LayoutParams) perLineGirl.getLayoutParams();
                    girlParams.weight = Integer.parseInt(entity.getNvsbl());
                    perLineGirl.setLayoutParams(girlParams);
                }
                // The label math needs perLineView's width, so positioning waits for its first
                // layout while the width is still 0; positionSexBar then waits for boyNum in the
                // same way.
                if (perLineView.getWidth() != 0) {
                    positionSexBar(entity);
                } else {
                    perLineView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            perLineView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            positionSexBar(entity);
                        }
                    });
                }
            } else {
                tongmendiziLine.setVisibility(View.GONE);
                tongmendiziRatioLayout.setVisibility(View.GONE);
            }
        } else {
            tongmendiziLayout.setVisibility(View.GONE);
            tongmendiziLine.setVisibility(View.GONE);
            tongmendiziRatioLayout.setVisibility(View.GONE);
        }
        //请假学生列表表头
        if (entity.getLeaveStudent() != null && !entity.getLeaveStudent().isEmpty()) {
            leaveStudentList.setFocusable(false);
            // A new header is inflated on each call and added before the adapter, which shifts
            // item positions by one.
            leaveStudentList.addHeaderView(View.inflate(this, R.layout.mobile_campus_timetable_leave_student_header, null));
            leaveStudentAdapter = new LeaveStudentAdapter(this, R.layout.mobile_campus_timetable_leave_student_item, entity.getLeaveStudent());
            leaveStudentList.setAdapter(leaveStudentAdapter);

            leaveStudentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the header row, so taps on it are ignored and item n maps to
                    // list index n - 1.
                    if (position < 1) {
                        return;
                    }
                    new LeaveStudentDetailDialog(CourseDetailActivity.this, entity.getLeaveStudent().get(position - 1)).show();
                }
            });
        }
    }


    /**
     * Maps period numbers "1" to "15" to their labels for the HNDS session text. Null, empty or
     * any other value, such as "16" or " 3", gives an empty string, which leaves only "节" in the
     * text.
     */
    public String toChineseNumber(String num) {
        if (!TextUtils.isEmpty(num)) {
            switch (num) {
                case "1":
                    return "一";
                case "2":
                    return "二";
                case "3":
                    return "三";
                case "4":
                    return "四";
                case "5":
                    return "中一";
                case "6":
                    return "中二";
                case "7":
                    return "五";
                case "8":
                    return "六";
                case "9":
                    return "七";
                case "10":
                    return "八";
                case "11":
                    return "九";
                case "12":
                    return "十";
                case "13":
                    return "十一";
                case "14":
                    return "十二";
                case "15":
                    return "十三";
                default:
                    return "";

            }
        }
        return "";
    }

}
