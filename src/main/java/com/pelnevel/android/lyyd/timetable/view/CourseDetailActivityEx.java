/*
 * Shows the details of one timetable course in a screen that can be filled along two paths. On
 * start, handleIntent reads the course code and course entity from the Intent. initData then binds
 * the views and fills the basic rows, first from that entity and then from the matching course in
 * the cached class schedule, with the statistics panel hidden. When a CourseDetailEntity later
 * comes in through showCourseDetail, the statistics panel is shown, each row with no value is
 * hidden together with its divider, and the two gender ratio bars are sized once layout has given
 * them widths. Both paths write to the same view fields, so bindViews must run before either fill.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.cache.timetable.TimeTableCache;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfWeekEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.presenter.TimeTableNetPresenter;
import com.pelnevel.android.lyyd.timetable.entity.BJCache;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets its view fields from bindViews and its input from handleIntent. The CourseDetailView2
 * callback showCourseDetail replaces what loadCourseData showed and switches the layout from the
 * teacher block to the statistics block.
 */
public class CourseDetailActivityEx extends BaseTimetableBTActivity implements CourseDetailView2 {
    /**
     * Read from the "xlh" extra and matched against the xlh of each cached class-schedule entry.
     */
    private String courseCode;
    /**
     * Read from the "bean" extra. It may be null when a course code was given, and fillTermInfo
     * then skips it.
     */
    private ScheduleOfTermEntity scheduleEntity;
    private boolean fromAuditCourse = false;
    private boolean isTerm = false;

    // 统一转换百分比
    private String formatPassRate(String rate) {
        // Values below 1 are read as fractions and scaled: "0.235" gives 23.5 and is shown as
        // "23.5%". Values of 1 or more are shown as given, so "12" becomes "12%".
        try {
            double val = Double.parseDouble(rate);
            if (val < 1) {
                return String.format("%.1f", val * 100) + "%";
            } else {
                return rate + "%";
            }
        } catch (Exception e) {
            // Text that Double.parseDouble cannot read, such as "abc", falls back to the raw text
            // plus a percent sign ("abc%").
            e.printStackTrace();
            return rate + "%";
        }
    }
    //--------课程详情控件-------------------------------------------------
    private LinearLayout framelayout;
    private TextView tv_extra_teacher;
    private TextView tv_coursename;
    private TextView tv_weektime;
    private TextView tv_session;
    private TextView tv_place;
    private TextView tv_classtime;
    private LinearLayout ll_gkl;
    private TextView tv_no_pass_rate;
    private TextView tv_average_score;
    private TextView tv_courese_highestscore;
    private TextView tv_course_highestscorepeople;
    private LinearLayout ll_lszgf;
    private LinearLayout ll_zgfbcz;
    private LinearLayout ll_pjf; // 平均分
    private TextView tv_teacher;//教师1
    private LinearLayout layout_teacher;//多老师
    private TextView class_attendance;//考勤有关
    private TextView tv_classstudent;//同桌的你
    private RelativeLayout rl_perfloatview;//全班半分比浮动
    private LinearLayout ll_perlineview;//全班百分比态初始
    private TextView tv_boynum;//全班百分比浮动-分数-boy
    private TextView tv_girlnum;//全班百分比浮动-分数-girl
    private TextView tv_perlineboy;//全班百分比线条-第一条
    private TextView tv_perlinegirl;//全班百分比线条-第二条
    private TextView tv_rollcall_havecall;
    private TextView tv_rollcall_notcall;
    private LinearLayout ll_evaluate;
    private LinearLayout teacherlayout;
    private LinearLayout ll_tongmendizi;
    private LinearLayout ll_tongmendizibili;

    private View ll_gkv_line;
    private View ll_pjf_line;
    private View ll_lszgf_line;
    private View ll_zgfbcz_line;
    private View ll_tongmendizi_line;

    /**
     * Every field used by the fill methods is assigned here, so this must run before
     * loadCourseData or showCourseDetail touches any view.
     */
    private void bindViews() {
        //--------课程详情控件-------------------------------------------------
        framelayout = findView(R.id.course_detail_extra);
        teacherlayout = findView(R.id.course_detail_teacher);
        tv_extra_teacher = findView(R.id.extra_teacher);
        tv_coursename = findView(R.id.tv_coursename);
        tv_weektime = findView(R.id.tv_weektime);
        tv_session = findView(R.id.tv_session);
        tv_place = findView(R.id.tv_place);
        tv_classtime = findView(R.id.tv_classtime);
        ll_gkl = findView(R.id.ll_gkl);
        tv_no_pass_rate = findView(R.id.tv_no_pass_rate);
        tv_average_score = findView(R.id.tv_average_score);
        tv_courese_highestscore = findView(R.id.tv_courese_highestscore);
        tv_course_highestscorepeople = findView(R.id.tv_course_highestscorepeople);
        ll_lszgf = findView(R.id.ll_lszgf);
        ll_zgfbcz = findView(R.id.ll_zgfbcz);
        ll_pjf = findView(R.id.ll_pjf); // 平均分
        tv_teacher = findView(R.id.tv_teacher);//教师1
        layout_teacher = findView(R.id.timetable_course_detail_ll_teacher_container);//多老师
        class_attendance = findView(R.id.class_attendance);//考勤有关
        tv_classstudent = findView(R.id.tv_classstudent);//同桌的你
        rl_perfloatview = findView(R.id.rl_perfloatview);//全班半分比浮动
        ll_perlineview = findView(R.id.ll_perlineview);//全班百分比态初始
        tv_boynum = findView(R.id.tv_boynum);//全班百分比浮动-分数-boy
        tv_girlnum = findView(R.id.tv_girlnum);//全班百分比浮动-分数-girl
        tv_perlineboy = findView(R.id.tv_perlineboy);//全班百分比线条-第一条
        tv_perlinegirl = findView(R.id.tv_perlinegirl);//全班百分比线条-第二条
        tv_rollcall_havecall = findView(R.id.tv_rollcall_havecall);
        tv_rollcall_notcall = findView(R.id.tv_rollcall_notcall);
        ll_evaluate = findView(R.id.ll_evaluate);
        ll_tongmendizi = findView(R.id.ll_tongmendizi);
        ll_tongmendizibili = findView(R.id.ll_tongmendizibili);

        // These divider views are hidden and shown together with their matching statistic rows in
        // showCourseDetail.
        ll_gkv_line = findView(R.id.ll_gkv_line);
        ll_pjf_line = findView(R.id.ll_pjf_line);
        ll_lszgf_line = findView(R.id.ll_lszgf_line);
        ll_zgfbcz_line = findView(R.id.ll_zgfbcz_line);
        ll_tongmendizi_line = findView(R.id.ll_tongmendizi_line);


    }

    private void loadCourseData() {
        // The local path shows the teacher block and hides the statistics block; showCourseDetail
        // does the reverse.
        framelayout.setVisibility(View.GONE);
        teacherlayout.setVisibility(View.VISIBLE);
        // 先用传入的课程填充，再用本地班级课表缓存中匹配的课程填充
        fillTermInfo(scheduleEntity);
        // The cached class schedule is stored as a JSON string and turned back into a BJCache with
        // Gson.
        BJCache bjCache = new Gson().fromJson(TimeTableCache.getCacheBjSchedule(), BJCache.class);
        List<ScheduleOfWeekEntity> weekEntities = new ArrayList<>();
        if (bjCache.scheduleOfWeekEntities != null) {
            // The loop variable hides the field of the same name; the field itself is not changed
            // here.
            for (ScheduleOfWeekEntity scheduleEntity : bjCache.scheduleOfWeekEntities) {
                if (scheduleEntity.xlh.equals(courseCode)) {
                    weekEntities.add(scheduleEntity);
                    // Only the first cached entry with a matching code is kept, so at most one
                    // week entity is converted.
                    break;
                }
            }
        }
        List<ScheduleOfTermEntity> courseList = new TimeTableNetPresenter().convertToTermEntities(weekEntities);
        // If no cached entry matched, or the conversion gives nothing, null is passed and the
        // values filled from the Intent entity stay on screen.
        fillTermInfo(courseList.isEmpty() ? null : courseList.get(0));
    }

    /**
     * Overwrites the name, weeks, session, place, time and teacher rows. A second call therefore
     * replaces whatever the first call wrote, and a null argument leaves the rows unchanged.
     */
    private void fillTermInfo(ScheduleOfTermEntity courseList) {
        if (courseList == null) {
            return;
        }
        tv_coursename.setText(courseList.getKcmc() == null ? "" : courseList.getKcmc());
        String xo = "";
        // A dsz value of "1" or "2" adds a week-parity label; any other value adds nothing.
        if ("1".equals(courseList.getDsz())) {
            xo = "(单周)";
        } else if ("2".equals(courseList.getDsz())) {
            xo = "(双周)";
        }

        // The conditional covers the whole concatenation, so a null week range gives an empty row,
        // not "null".
        tv_weektime.setText(courseList.getQsjsz() == null ? "" : courseList.getQsjsz() + " " + xo);

        // For this one school id, the start and end periods are spelled out through
        // weekNumberToChinese. For example, ksjc "5" and jsjc "7" give "(中一节至五节)". Other schools
        // get the plain form, such as "3-4节".
        if ("HNDS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            String morning = weekNumberToChinese(courseList.getKsjc()) + "节";
            String night = weekNumberToChinese(courseList.getJsjc()) + "节";
            String d = "(" + morning + "至" + night + ")";
            tv_session.setText("周" + DateUtil.getChineseWeekday(courseList.getXqj()) + " " + d);
        } else {
            //上课节次
            String session = courseList.getKsjc() + "-" + courseList.getJsjc();
            tv_session.setText("周" + DateUtil.getChineseWeekday(courseList.getXqj()) + " " + (TextUtils.isEmpty(session) ? "" : session + "节"));

        }

        tv_place.setText(courseList.getSkdd() == null ? "" : courseList.getSkdd());
        // TimetableUtil builds the clock-time range from the start and end periods; an empty
        // result blanks the row.
        String sksj = TimetableUtil.buildTimeRange(courseList.getKsjc(), courseList.getJsjc());
        tv_classtime.setText(TextUtils.isEmpty(sksj) ? "" : sksj);
        // Only a user type of "1" sees the teacher block, here filled from skdx; every other type
        // has it hidden.
        if (UserSession.getCurrentUser().getUserType().equals("1")) {
            teacherlayout.setVisibility(View.VISIBLE);
            tv_extra_teacher.setText(courseList.getSkdx());

        } else {
            teacherlayout.setVisibility(View.GONE);

        }
    }

    /**
     * The bar offsets depend on the width of the percentage label, so they are only worked out
     * once tv_boynum has been measured. If the label has no width yet, a one-time global layout
     * listener waits for it.
     */
    private void fillBarsWhenLaidOut(final CourseDetailEntity courseDetailEntity) {
        if (tv_boynum.getWidth() != 0) {
            updateGenderBars(courseDetailEntity);
        } else {
            tv_boynum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself before doing any work, so each layout pass that
                    // follows does not run the offset calculation again.
                    tv_boynum.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    updateGenderBars(courseDetailEntity);
                }
            });
        }
    }

    /**
     * 根据男女性别比例，动态更新性别比例条
     */
    private void updateGenderBars(CourseDetailEntity courseDetailEntity) {
        // Both ratios must be non-empty digit strings; a value such as "60.5" or a missing value
        // leaves the labels where they are.
        if (TextUtils.isEmpty(courseDetailEntity.getNansbl()) || TextUtils.isEmpty(courseDetailEntity.getNvsbl()))
            return;
        if (!TextUtils.isDigitsOnly(courseDetailEntity.getNansbl()) || !TextUtils.isDigitsOnly(courseDetailEntity.getNvsbl()))
            return;
        // The ratios are whole percentages, so "60" becomes 0.6.
        float boyPercent = Float.parseFloat(courseDetailEntity.getNansbl()) / 100;
        float girlPercent = Float.parseFloat(courseDetailEntity.getNvsbl()) / 100;
        // The usable width is the container width minus 6dp, and that 6dp is added back after the
        // boy bar in the other branch. Example: a 606px container at 1 dp per px leaves 600px, so
        // ratios of 60 and 40 give boyW 360 and girlW 240.
        int boyW = (int) ((ll_perlineview.getWidth()
                - DensityUtil2.dip2px(activityContext, 6)) * boyPercent);
        int girlW = (int) ((ll_perlineview.getWidth()
                - DensityUtil2.dip2px(activityContext, 6)) * girlPercent);
        // Only the label over the larger share is shown, and the boy label wins on a tie.
        if (boyPercent >= girlPercent) {
            // The label is centred over the boy bar: with boyW 360 and a 40px label, the left
            // margin is 180 - 20 = 160.
            int leftMargin = boyW / 2 - tv_boynum.getWidth() / 2;
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) tv_boynum.getLayoutParams();
            p.leftMargin = leftMargin;
            tv_boynum.setLayoutParams(p);
            tv_boynum.setVisibility(View.VISIBLE);
            tv_girlnum.setVisibility(View.GONE);
        } else {
            // The label is centred over the girl bar, past the boy bar and the 6dp gap. With
            // ratios of 30 and 70 on 600px, a 40px label and a 6px gap, the margin is 180 + 6 +
            // 210 - 20 = 376.
            int leftMargin = boyW
                    + DensityUtil2.dip2px(activityContext, 6) + girlW / 2 - tv_girlnum.getWidth() / 2;
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) tv_girlnum.getLayoutParams();
            p.leftMargin = leftMargin;
            tv_girlnum.setLayoutParams(p);
            tv_girlnum.setVisibility(View.VISIBLE);
            tv_boynum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCourseDetail(final CourseDetailEntity courseDetailEntity) {
        framelayout.setVisibility(View.VISIBLE);
        teacherlayout.setVisibility(View.GONE);
        tv_coursename.setText(courseDetailEntity.getKcmc() == null ? "" : courseDetailEntity.getKcmc());
        String xo = "";
        if ("1".equals(courseDetailEntity.getDsz())) {
            xo = "(单周)";
        } else if ("2".equals(courseDetailEntity.getDsz())) {
            xo = "(双周)";
        }

        tv_weektime.setText(courseDetailEntity.getQsjsz() == null ? "" : courseDetailEntity.getQsjsz() + " " + xo);

        tv_session.setText("周" + DateUtil.getChineseWeekday(courseDetailEntity.getXqj()) + " " + (TextUtils.isEmpty(courseDetailEntity.getDjj()) ? "" : courseDetailEntity.getDjj() + "节"));
        tv_place.setText(courseDetailEntity.getSkdd() == null ? "" : courseDetailEntity.getSkdd());

        tv_classtime.setText(courseDetailEntity.getSksj() == null ? "" : courseDetailEntity.getSksj());

        // The fail-rate row and its divider are shown only for a non-empty gkl, which is
        // normalised through formatPassRate.
        if (!TextUtils.isEmpty(courseDetailEntity.getGkl())) {
            ll_gkl.setVisibility(View.VISIBLE);
            ll_gkv_line.setVisibility(View.VISIBLE);
            String percent = formatPassRate(courseDetailEntity.getGkl());
            tv_no_pass_rate.setText(percent);
        } else {
            ll_gkl.setVisibility(View.GONE);
            ll_gkv_line.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(courseDetailEntity.getPjf())) {
            ll_pjf.setVisibility(View.VISIBLE);
            ll_pjf_line.setVisibility(View.VISIBLE);
            tv_average_score.setText(courseDetailEntity.getPjf());
        } else {
            ll_pjf.setVisibility(View.GONE);
            ll_pjf_line.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(courseDetailEntity.getLszgf())) {
            ll_lszgf.setVisibility(View.VISIBLE);
            ll_lszgf_line.setVisibility(View.VISIBLE);
            tv_courese_highestscore.setText(courseDetailEntity.getLszgf());
        } else {
            ll_lszgf.setVisibility(View.GONE);
            ll_lszgf_line.setVisibility(View.GONE);

        }
        // The highest-score row also opens ClassmatesListActivity with page type 2. That call
        // passes the course name and zgfzscj, while the class-size row passes dm with page type 1.
        if (!TextUtils.isEmpty(courseDetailEntity.getZgfbczrs())) {
            ll_zgfbcz.setVisibility(View.VISIBLE);
            ll_zgfbcz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivityWithAnim(new Intent(activityContext, ClassmatesListActivity.class)
                            .putExtra("xn", courseDetailEntity.getXn())
                            .putExtra("xq", courseDetailEntity.getXq())
                            .putExtra("kcmc", courseDetailEntity.getKcmc())
                            .putExtra("zgfzscj", courseDetailEntity.getZgfzscj())
                            .putExtra("num", courseDetailEntity.getZgfbczrs())
                            .putExtra("pagetype", 2));
                }
            });
            ll_zgfbcz_line.setVisibility(View.VISIBLE);
            tv_course_highestscorepeople.setText(courseDetailEntity.getZgfbczrs() + "人");
        } else {
            ll_zgfbcz.setVisibility(View.GONE);
            ll_zgfbcz_line.setVisibility(View.GONE);

        }
        // A user type of "1" gets the teacher name and one attendance text; every other type has
        // the teacher container hidden and gets the alternative text.
        if (UserSession.getCurrentUser().getUserType().equals("1")) {
            tv_teacher.setText(courseDetailEntity.getSkls() == null ? "" : courseDetailEntity.getSkls());//教师
            class_attendance.setText(getString(R.string.biconditional_gate_disciple));//考勤
        } else {
            layout_teacher.setVisibility(View.GONE);
            class_attendance.setText(getString(R.string.biconditional_gate_disciple_for_teacher));
        }

        // A non-empty skrs always shows the head count. The click-through and ratio bars need skrs
        // to be all digits and above zero, so "0" shows "0人" with neither.
        if (!TextUtils.isEmpty(courseDetailEntity.getSkrs())) {
            ll_tongmendizi.setVisibility(View.VISIBLE);
            tv_classstudent.setText(courseDetailEntity.getSkrs() == null ? "" : courseDetailEntity.getSkrs() + "人");//同桌的你_班级人数
            if (TextUtils.isDigitsOnly(courseDetailEntity.getSkrs()) && Integer.parseInt(courseDetailEntity.getSkrs()) > 0) {
                ll_tongmendizi_line.setVisibility(View.VISIBLE);
                ll_tongmendizi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openActivityWithAnim(new Intent(activityContext, ClassmatesListActivity.class)
                                .putExtra("xn", courseDetailEntity.getXn())
                                .putExtra("xq", courseDetailEntity.getXq())
                                .putExtra("dm", courseDetailEntity.getDm())
                                .putExtra("num", courseDetailEntity.getSkrs())
                                .putExtra("pagetype", 1));
                    }
                });
                ll_tongmendizibili.setVisibility(View.VISIBLE);
                tv_boynum.setText(courseDetailEntity.getNansbl() == null ? "" : courseDetailEntity.getNansbl() + "%");//同桌的你_男生比例
                tv_girlnum.setText(courseDetailEntity.getNvsbl() == null ? "" : courseDetailEntity.getNvsbl() + "%");//同桌的你_女生比例
                // The two line views share the container by layout weight, so the ratios 60 and 40
                // split it 60:40. These weights are set before the pixel offsets below are worked
                // out from the same ratios.
                if (!TextUtils.isEmpty(courseDetailEntity.getNansbl()) && TextUtils.isDigitsOnly(courseDetailEntity.getNansbl())) {
                    LinearLayout.LayoutParams parames = (LinearLayout.LayoutParams) tv_perlineboy.getLayoutParams();
                    parames.weight = Integer.parseInt(courseDetailEntity.getNansbl());
                    tv_perlineboy.setLayoutParams(parames);
                }
                if (!TextUtils.isEmpty(courseDetailEntity.getNvsbl()) && TextUtils.isDigitsOnly(courseDetailEntity.getNvsbl())) {
                    LinearLayout.LayoutParams parames = (LinearLayout.LayoutParams) tv_perlinegirl.getLayoutParams();
                    parames.weight = Integer.parseInt(courseDetailEntity.getNvsbl());
                    tv_perlinegirl.setLayoutParams(parames);
                }

                // The offsets need the container width, so if it has not been laid out yet, a
                // one-time listener waits for it. fillBarsWhenLaidOut then waits in the same way
                // for the label width.
                if (ll_perlineview.getWidth() != 0) {
                    fillBarsWhenLaidOut(courseDetailEntity);
                } else {
                    ll_perlineview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removing the listener first keeps this to a single run for each
                            // showCourseDetail call.
                            ll_perlineview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            fillBarsWhenLaidOut(courseDetailEntity);
                        }
                    });
                }
            } else {
                // With a count that is not a positive number, the divider and the ratio section
                // are hidden, but the count row stays visible.
                ll_tongmendizi_line.setVisibility(View.GONE);
                ll_tongmendizibili.setVisibility(View.GONE);
            }
        } else {
            // With no count at all, the whole section, its divider and the ratios are hidden.
            ll_tongmendizi.setVisibility(View.GONE);
            ll_tongmendizi_line.setVisibility(View.GONE);
            ll_tongmendizibili.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_timetable_activity_coursedetail;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        toolbarHolder.setTitle("课程详情");
    }

    /**
     * Maps period numbers "1" to "15" to labels. "1" to "4" become 一 to 四, "5" and "6" become 中一
     * and 中二, and "7" to "15" restart at 五 and run to 十三. Any other or empty input gives "", so a
     * period outside this set shows as just "节".
     */
    public String weekNumberToChinese(String number) {
        if (!TextUtils.isEmpty(number)) {
            switch (number) {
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
            }
        }
        return "";
    }

    @Override
    public String getPageName() {
        return "course_detail";
    }

    @Override
    public void initData() {
        // Views are bound before loadCourseData because its fill methods write straight into the
        // view fields.
        prepareState();
        bindViews();
        loadCourseData();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Only xlh and bean are read later in this class; the two boolean extras are stored as
        // received.
        courseCode = intent.getStringExtra("xlh");
        fromAuditCourse = intent.getBooleanExtra("fromAuditCourse", false);
        scheduleEntity = (ScheduleOfTermEntity) intent.getSerializableExtra("bean");
        isTerm = intent.getBooleanExtra("term", false);
        // At least one of the course code or the course entity is needed. When both are missing,
        // the error text is shown and false is returned; otherwise true is returned.
        if (TextUtils.isEmpty(courseCode) && scheduleEntity == null) {
            showTermLoaded("该课程信息有误", 0);
            return false;
        }
        return true;
    }

    private void prepareState() {
    }
}
