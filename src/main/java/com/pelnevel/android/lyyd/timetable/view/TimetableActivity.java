/*
 * Shows one week of a term's timetable. It loads saved and network data for a term, writes the
 * week title, month and seven date cells, and passes term, week, sections and day courses to every
 * fragment in its list. refreshCourses sends requests to two presenters that are built with this
 * activity as their callback. onCourseSections turns a valid term into a current week and asks the
 * loader for that week. onSingleDaySchedule stores the term, week and start date before anything
 * is drawn. initListeners depends on initData having created the presenters and bound the buttons,
 * and a floating open button expands or collapses the add-course and audit buttons.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import android.animation.AnimatorListenerAdapter;
import com.pelnevel.android.lyyd.report.baseapp.timetable.callback.ResultCallback;
import com.pelnevel.android.lyyd.report.baseapp.timetable.callback.TimetableCallback;
import com.pelnevel.android.lyyd.report.baseapp.timetable.presenter.TimeTableLoader;
import com.pelnevel.android.lyyd.report.baseapp.timetable.presenter.TimeTableNetPresenter;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.util.CourseUtil;
import com.pelnevel.android.lyyd.timetable.view.fragment.TimeTableBaseFragment;
import com.pelnevel.android.lyyd.timetable.view.fragment.WeekCourseFragment;
import com.pelnevel.android.lyyd.timetable.widget.TermChooseDialog;
import com.pelnevel.android.lyyd.timetable.widget.UpdateTimetableBroadcastReceiver;
import com.pelnevel.android.lyyd.timetable.widget.WeekChoosePopup;
import com.pelnevel.android.lyyd.timetable.widget.WeekSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimetableActivity extends BaseTimetableBTActivity implements TimetableCallback, ResultCallback {
    private TextView weekText;
    private TextView monthText;
    private LinearLayout dateHeader;
    private LinearLayout underLineLayout;

    private ImageView termButton;
    private ImageView customClassBtn;
    private ImageView auditClassBtn;
    private ImageView openClassBtn;

    /**
     * Bottom margins read from the layout by saveButtonMargins, so that restoreButtonsState can
     * put the three floating buttons back.
     */
    private int openBtnMargin;
    private int customBtnMargin;
    private int auditBtnMargin;

    /**
     * Request code sent with the add-course route; onActivityResult matches it to force a reload
     * of the current term.
     */
    private final int REQUEST_ADD_COURSE = 10001;

    private WeekChoosePopup popup;
    private Drawable arrowDownDrawable;
    private Drawable arrowUpDrawable;
    /**
     * Becomes true when an expand set starts and false when a collapse set starts, so a cancelled
     * set still leaves it flipped. The open button reads it to pick the next animation.
     */
    private boolean isExpanded = false;
    private AnimatorSet collapseAnimator;
    private UpdateTimetableBroadcastReceiver updateReceiver;
    private AnimatorSet expandAnimator;
    private TimeTableLoader timetablePresenter;
    private TimeTableNetPresenter coursePresenter;
    private Toolbar toolbar;

    /**
     * Every fragment that showCourses feeds; addWeekFragment adds the only one created in this
     * class.
     */
    private ArrayList<TimeTableBaseFragment> fragments = new ArrayList<>();

    private int currentWeek;
    /**
     * Calendar from TimetableUtil.getWeekStartDate for the shown week, used for the month text and
     * day labels; the week picker shifts it in place by seven days per week.
     */
    private Calendar currentDate;

    private ArrayList<CourseSectionsEntity> courseSections;
    private TermParamsEntity termParams;

    private TimeTableBaseFragment weekFragment;

    private int courseSectionCount = 0;

    private float dateTextSize = 0;

    /**
     * A timetable-update broadcast forces a network reload of the current term, but only once
     * termParams is known; the time-select action does nothing. onDestroy unregisters the
     * receiver.
     */
    private void registerUpdateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelnevel.android.lyyd.report.action.UPDATE_TIMETABLE");
        filter.addAction("com.pelnevel.android.lyyd.report.action.UPDATE_TIMESELECT");
        updateReceiver = new UpdateTimetableBroadcastReceiver(new UpdateTimetableBroadcastReceiver.OnTimetableUpdateListener() {
            @Override
            public void onTimetableUpdated() {
                if(termParams != null){
                    loadCourses(termParams.getXn(),termParams.getXq(),true);
                }
            }

            @Override
            public void onTimeSelectUpdated() {

            }
        });

        // Passing a permission string means only senders that hold that permission can deliver
        // these broadcasts.
        registerReceiver(updateReceiver, filter, "com.pelnevel.android.report.mobile_campus.broadcastPermission", null);

    }

    /**
     * Set on the first call to alignHeaderLayouts, before any measuring, so later header updates
     * never re-run or re-register the alignment.
     */
    private boolean headerAligned = false;


    /**
     * Sizes the header columns once. If the underline row has no width yet because it has not been
     * laid out, this waits for the next global layout. The listener removes itself so it fires
     * only once, and the alignment runs then.
     */
    private void alignHeaderLayouts(final LinearLayout pDateLayout, final LinearLayout pUnderLineLayout){
        //避免重复执行
        if(!headerAligned){
          headerAligned = true;
          int width = pUnderLineLayout.getWidth();
          if(width!=0){
              alignColumnWidths(pDateLayout,pUnderLineLayout);
          }else{
              //这里考虑到有可能界面还没有加载完成，所以只有在界面加载完成之后才能获取到正确的对齐宽度
              ViewTreeObserver vto = pUnderLineLayout.getViewTreeObserver();
              vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                  @Override
                  public void onGlobalLayout() {
                      ViewTreeObserver obs = pUnderLineLayout.getViewTreeObserver();
                      obs.removeGlobalOnLayoutListener(this);
                      alignColumnWidths(pDateLayout,pUnderLineLayout);
                  }
              });
          }
        }
    }

    /**
     * Gives each date cell and its matching underline cell one seventh of the underline row's
     * width. Integer division drops the remainder: 1080 px gives 154 px per column and 2 px
     * unused. The underline row needs at least as many children as the date row, because both are
     * read with the same index.
     */
    private void alignColumnWidths(LinearLayout pDateLayout,LinearLayout pUnderLineLayout) {
        int eachWidth = pUnderLineLayout.getWidth()/7;
        for(int i=0;i<pDateLayout.getChildCount();i++){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)pDateLayout.getChildAt(i).getLayoutParams();
            params.width = eachWidth;
            pDateLayout.getChildAt(i).setLayoutParams(params);

            LinearLayout.LayoutParams underLineParams = (LinearLayout.LayoutParams)pUnderLineLayout.getChildAt(i).getLayoutParams();
            underLineParams.width = eachWidth;
            pUnderLineLayout.getChildAt(i).setLayoutParams(underLineParams);
        }
    }


    /**
     * 设定周学期的下拉图标和图标的正确位置
     */
    private void setWeekTextDrawable(TextView textView,Drawable drawable) {
        // A null drawable clears both the arrow and its padding, so the title shows as plain text.
        if(drawable==null){
            textView.setCompoundDrawables(null,null,null,null);
            textView.setCompoundDrawablePadding(0);
        }else{
            // setCompoundDrawables draws nothing without bounds, so the drawable is given its own
            // minimum width and height.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            textView.setCompoundDrawables(null,null,drawable,null);
            textView.setCompoundDrawablePadding(15);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_timetable_activity_index;
    }


    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder baseToolbar) {
        toolbar = baseToolbar.getToolbar();
        // The title view becomes the week label. It shows dashes until updateWeekHeader writes the
        // week, and it only opens the picker after applyTermParams attaches a listener.
        weekText = baseToolbar.setTitle("--");
        weekText.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        setWeekTextDrawable(weekText,arrowDownDrawable);
        termButton = baseToolbar.showRightImage(R.mipmap.mobile_campus_timetable_termbtn);
    }

    @Override
    public void initListeners(){
        termButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.countEvent(activityContext,"course_select_semester");
                EventLogWriter.writeLog("course_select_semester");
                // Only the locally stored term list is offered; when none is stored, the tap does
                // nothing.
                List<TermParamsEntity> listData = TimetableUtil.getLocalTermParams();
                if(listData==null || listData.size()<=0){
                    return;
                }
                TermChooseDialog termChooseDialog = new TermChooseDialog(activityContext,listData, termParams, new TermChooseDialog.TermSelectListener() {
                    @Override
                    public void onTermSelected(TermParamsEntity selectedItem) {
                        // A chosen term reloads both the saved and the network timetable for that
                        // year and term.
                        refreshCourses(selectedItem.getXn(),selectedItem.getXq());
                    }
                });
                termChooseDialog.show();
            }
        });

        customClassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored unless the button is visible, because restoreButtonsState can
                // hide it according to the global switch.
                if(customClassBtn.getVisibility()!=View.VISIBLE){
                    return;
                }
                StatisticsUtil.countEvent(activityContext,"add_course");
                EventLogWriter.writeLog("add_course");
                // The result comes back to onActivityResult under REQUEST_ADD_COURSE.
                navigateToRouteForResult(TimetableActivity.this, MobileCampusStrings.scheduleAddCourse,null, REQUEST_ADD_COURSE);
            }
        });

        auditClassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(auditClassBtn.getVisibility()!=View.VISIBLE){
                    return;
                }
                openActivityWithAnim(new Intent(activityContext, ChooseAcademyActivity.class));
                StatisticsUtil.countEvent(activityContext,"course_click_addclass");
                EventLogWriter.writeLog("course_click_addclass");
            }
        });

        openClassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(openClassBtn.getVisibility()!=View.VISIBLE){
                    return;
                }
                // Any set still running is stopped first, so an expand and a collapse never move
                // the same views at once.
                cancelRunningAnimations();
                if(isExpanded){
                    runCollapseAnimation();
                }else{
                    runExpandAnimation();
                }
                StatisticsUtil.countEvent(activityContext,"course_click_add");
                EventLogWriter.writeLog("course_click_add");
            }
        });

        // Starts the first load, with empty year and term arguments, once the listeners are in
        // place.
        refreshCourses("","");
    }

    @Override
    public String getBannerText() {
        // The disclaimer line is always returned. The update-time line is added only when the
        // switch, its update_time and a non-empty timetable time are all present.
        SystemSwitch switchData = GlobalParamInfo.getInstance().getSystemSwitch();
        if(switchData!=null){
            SystemSwitch.UpdateTime updateTime = switchData.update_time;
            if(updateTime!=null){
                String kebiao_update_time = updateTime.kebiao_update_time;
                return TextUtils.isEmpty(kebiao_update_time)?"*课表数据以教务单位提供为准":"*课表数据以教务单位提供为准\n*数据更新时间："+kebiao_update_time;
            }
        }
        return "*课表数据以教务单位提供为准";
    }

    @Override
    public String getBannerColor() {
        return null;
    }


    @Override
    public void onResultWithMessage(int errorCode, String xn, String xq) {
        // Reloads the saved timetable for the given year and term; the error code is not read.
        loadTermCourses(xn, xq);
    }

    /**
     * Returns without animating, and leaves isExpanded unchanged, when there is no switch. The
     * open button turns 45 degrees. The add-course button slides up by its own height, or by both
     * buttons' heights when the status is "1" or "2". The audit button slides up by its own height
     * only for "1" or "3". With 120 px buttons and status "1", the add-course button ends at -240
     * px and the audit button at -120 px.
     */
    private void runExpandAnimation() {
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        if(systemSwitch==null){
            return;
        }
        String timeTableBtnStatus = systemSwitch.getTime_table_btn_status();
        Animator rotateAnimator = createRotateAnimator(openClassBtn);
        Animator auditClassHideAnimator = createHideAnimator(auditClassBtn);
        Animator customClassSlideAnimator = createSlideAnimator(customClassBtn,"1".equals(timeTableBtnStatus)||"2".equals(timeTableBtnStatus));
        if("1".equals(timeTableBtnStatus)||"3".equals(timeTableBtnStatus)){
            expandAnimator = playAnimatorSet(true,rotateAnimator,customClassSlideAnimator,auditClassHideAnimator);
        }else{
            expandAnimator = playAnimatorSet(true,rotateAnimator,customClassSlideAnimator);
        }
        expandAnimator.start();
    }

    /**
     * Mirrors runExpandAnimation using the same offsets, which are computed again from the current
     * heights: the open button turns back from 45 to 0 degrees, and each slid button returns from
     * its offset to 0.
     */
    private void runCollapseAnimation() {
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        if(systemSwitch==null){
            return;
        }
        String timeTableBtnStatus = systemSwitch.getTime_table_btn_status();
        Animator rotateBackAnimator = createRotateBackAnimator(openClassBtn);
        Animator auditClassShowTopAnimator = createShowTopAnimator();
        Animator customSlideTopAnimator = createButtonSlideAnimator("1".equals(timeTableBtnStatus)||"2".equals(timeTableBtnStatus));
        if("1".equals(timeTableBtnStatus)||"3".equals(timeTableBtnStatus)){
            collapseAnimator = playAnimatorSet(false,rotateBackAnimator,customSlideTopAnimator,auditClassShowTopAnimator);
        }else{
            collapseAnimator = playAnimatorSet(false,rotateBackAnimator,customSlideTopAnimator);
        }
        collapseAnimator.start();
    }

    /**
     * 获取需要隐藏的按钮View的移动动画
     * @param hideBtn 需要隐藏的按钮
     */
    private Animator createHideAnimator(View hideBtn) {
        // Moves the button up from rest by its current height. getHeight is read now, so a button
        // that has not been laid out gets a zero-length move.
        PropertyValuesHolder hideAlphaValuesHolder = PropertyValuesHolder.ofFloat("translationY",0,-hideBtn.getHeight());
        Animator hideAnimator = ObjectAnimator.ofPropertyValuesHolder(hideBtn,hideAlphaValuesHolder);
        return hideAnimator;
    }


    /**
     * The distance always comes from the add-course and audit buttons' heights, whatever view is
     * passed in; the flag adds the audit height to it.
     */
    private Animator createSlideAnimator(View floatBtn,boolean isNotRaiseSystemBtnStatus) {
        float translationYToValue = -customClassBtn.getHeight();
        if(isNotRaiseSystemBtnStatus){
            translationYToValue = -(auditClassBtn.getHeight()+customClassBtn.getHeight());
        }
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofFloat("translationY",0,translationYToValue);
        return ObjectAnimator.ofPropertyValuesHolder(floatBtn,valuesHolder);
    }

    private Animator createRotateAnimator(View view) {
        // The pivot is set to the centre so the button spins in place.
        view.setPivotX(view.getWidth()/2);
        view.setPivotY(view.getHeight()/2);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("rotation",0f,45f);
        return ObjectAnimator.ofPropertyValuesHolder(view,alphaHolder);
    }

    private Animator createRotateBackAnimator(View view) {
        view.setPivotX(view.getWidth()/2);
        view.setPivotY(view.getHeight()/2);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("rotation",45f,0f);
        return ObjectAnimator.ofPropertyValuesHolder(view,alphaHolder);
    }

    /**
     * Counterpart of createSlideAnimator for collapsing: it computes the same offset and animates
     * the add-course button from there back to 0.
     */
    private Animator createButtonSlideAnimator(boolean isNotRaiseSystemBtnStatus) {
        float translationYFromValue = -customClassBtn.getHeight();
        if(isNotRaiseSystemBtnStatus){
            translationYFromValue = -(auditClassBtn.getHeight()+customClassBtn.getHeight());
        }
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofFloat("translationY",translationYFromValue,0);
        return ObjectAnimator.ofPropertyValuesHolder(customClassBtn,valuesHolder);
    }



    private Animator createShowTopAnimator() {
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY",
                -auditClassBtn.getHeight(), 0);
        return ObjectAnimator.ofPropertyValuesHolder(auditClassBtn,translationY);
    }

    /**
     * Each animator after the first is joined with Builder.with, so all of them run together for
     * 500 ms with deceleration. The listener copies the direction into the activity field when the
     * set starts, not when it ends.
     */
    private AnimatorSet playAnimatorSet(final boolean isExpanded,Animator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet.Builder builder = null;
        for(int i=0;i<animators.length;i++){
            if(i==0){
                builder = animatorSet.play(animators[0]);
                continue;
            }
            builder.with(animators[i]);
        }
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                TimetableActivity.this.isExpanded = isExpanded;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        return animatorSet;
    }

    /**
     * A cancelled set leaves its views where they had moved to.
     */
    private void cancelRunningAnimations() {
        if(collapseAnimator!=null && collapseAnimator.isRunning()){
            collapseAnimator.cancel();
        }
        if(expandAnimator!=null && expandAnimator.isRunning()){
            expandAnimator.cancel();
        }
    }

    /**
     * 请求服务器的课表数据
     * @param xn 学年
     * @param xq 学期
     */
    private void refreshCourses(String xn, String xq) {
        loadTermCourses(xn, xq);
        loadCourses(xn,xq,false);
    }

    /**
     * 加载服务器的课表数据
     * @param xn 学年
     * @param xq 学期
     */
    private void loadCourses(String xn, String xq,boolean isForceByManual) {
        // Forced reloads come from the update broadcast and from a successful add-course result;
        // term switches and the first load are not forced.
        coursePresenter.refreshTimeTable(xn, xq, isForceByManual);
    }

    private void loadTermCourses(String xn, String xq) {
        timetablePresenter.loadSavedTimeTable(xn,xq);
    }

    private void showCourses(ArrayList<SingleDayCourseEntity> singleDayCourses) {
        // The header is updated first because it returns today's index in the shown week, which
        // each fragment also receives along with the data stored by applyTermParams.
        int currentDayIndexInWeek = updateWeekHeader();
        for (TimeTableBaseFragment fragment : fragments){
            fragment.setTermData(termParams, currentWeek,courseSections,singleDayCourses,currentDayIndexInWeek);
        }
    }

    private int updateWeekHeader() {
        Date now = new Date(System.currentTimeMillis());
        int currentDayIndexInWeek = TimetableUtil.getDayIndexInWeek(currentDate, now);
        weekText.setText("第"+currentWeek+"周");
        // Calendar.MONTH counts from 0, so 1 is added and single digits are padded: March is 2,
        // becomes 3, and shows as "03月".
        int month = (currentDate.get(Calendar.MONTH)+1);
        monthText.setText((month< 10 ? "0":"")+month+"月");

        alignHeaderLayouts(dateHeader,underLineLayout);

        //设定每天的日期
        for(int i=0;i<dateHeader.getChildCount();i++) {
            String dayLabel = CourseUtil.getDayLabel(currentDate, i);
            TextView dateTextView = (TextView)dateHeader.getChildAt(i);
            dateTextView.setText(dayLabel);

            if(dateTextSize==0){
                dateTextSize = dateTextView.getTextSize();
            }

            // The column whose index matches today gets 17 dip text, the highlight colour and a
            // coloured underline. Every other column gets 13 dip, the normal colour and a
            // transparent underline, which also clears a highlight left from an earlier week.
            if(currentDayIndexInWeek==i){
                dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
                dateTextView.setTextColor(getResources().getColor(R.color.common_color_7));
                underLineLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.common_color_7));
            }else {
                dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
                dateTextView.setTextColor(getResources().getColor(R.color.common_color_3));
                underLineLayout.getChildAt(i).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }

        }
        return currentDayIndexInWeek;
    }

    private void bindViews() {
        monthText = findView(R.id.timetable_tv_month);
        dateHeader = findView(R.id.ll_date);
        underLineLayout = findView(R.id.ll_underLine);
        customClassBtn = findView(R.id.timetable_iv_custom_class_btn);
        auditClassBtn = findView(R.id.timetable_iv_audit_class_btn);
        openClassBtn = findView(R.id.timetable_iv_open_class_btn);
    }

    /**
     * Resets the flag and puts back the margins recorded by saveButtonMargins, which must run
     * first. Status "1" shows add-course and audit, "2" shows only add-course, "3" shows only
     * audit, and "4" also hides the open button. Any other value hides both add buttons but keeps
     * the open button. Without a switch, visibility stays as the layout set it.
     */
    private void restoreButtonsState() {
        isExpanded = false;
        RelativeLayout.LayoutParams customParam = (RelativeLayout.LayoutParams) customClassBtn.getLayoutParams();
        customParam.bottomMargin = customBtnMargin;
        RelativeLayout.LayoutParams auditParam = (RelativeLayout.LayoutParams) auditClassBtn.getLayoutParams();
        auditParam.bottomMargin = auditBtnMargin;
        RelativeLayout.LayoutParams openParam = (RelativeLayout.LayoutParams) openClassBtn.getLayoutParams();
        openParam.bottomMargin = openBtnMargin;
        customClassBtn.setLayoutParams(customParam);
        auditClassBtn.setLayoutParams(auditParam);
        openClassBtn.setLayoutParams(openParam);
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        if(systemSwitch!=null){
            String timetableBTStatus = systemSwitch.getTime_table_btn_status();
            customClassBtn.setVisibility("1".equals(timetableBTStatus)||"2".equals(timetableBTStatus)?View.VISIBLE:View.GONE);
            auditClassBtn.setVisibility("1".equals(timetableBTStatus)||"3".equals(timetableBTStatus)?View.VISIBLE:View.GONE);
            openClassBtn.setVisibility("4".equals(timetableBTStatus)?View.GONE:View.VISIBLE);
        }
    }

    private void saveButtonMargins() {
        RelativeLayout.LayoutParams customParam = (RelativeLayout.LayoutParams) customClassBtn.getLayoutParams();
        customBtnMargin = customParam.bottomMargin;
        RelativeLayout.LayoutParams auditParam = (RelativeLayout.LayoutParams) auditClassBtn.getLayoutParams();
        auditBtnMargin = auditParam.bottomMargin;
        RelativeLayout.LayoutParams openParam = (RelativeLayout.LayoutParams) openClassBtn.getLayoutParams();
        openBtnMargin = openParam.bottomMargin;
    }



    /**
     * Adds one week fragment to the content container and to fragments, so that showCourses feeds
     * it.
     */
    private void addWeekFragment() {
        weekFragment = new WeekCourseFragment();
        fragments.add(weekFragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.timetable_content_container, weekFragment);
        transaction.show(weekFragment);
        transaction.commit();
    }
    @Override
    public void initData() {
        // The getDrawable overload that takes a theme exists only from Lollipop on; older versions
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            arrowDownDrawable = getResources().getDrawable(R.mipmap.schedule_down_btn, null);
            arrowUpDrawable = getResources().getDrawable(R.mipmap.schedule_up_btn, null);
        } else {
            arrowDownDrawable = getResources().getDrawable(R.mipmap.schedule_down_btn);
            arrowUpDrawable = getResources().getDrawable(R.mipmap.schedule_up_btn);
        }


        // Presenters and views are created first because the later steps and initListeners use
        // them. Margins are saved before restoreButtonsState writes them back.
        initPresenters();
        bindViews();
        // Seeds termParams from local data, so the update receiver and the add-course result can
        // reload before any network result arrives.
        termParams = TimetableUtil.getTermParams("","");
        saveButtonMargins();
        restoreButtonsState();
        addWeekFragment();
        registerUpdateReceiver();
    }


    private void initPresenters() {
        timetablePresenter = new TimeTableLoader(this);
        coursePresenter = new TimeTableNetPresenter(this);
        coursePresenter.checkTermStatus();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // Failures are only shown as a message; the timetable state is left as it is.
        showMessage(message);
    }

    /**
     * Returns false and changes nothing when no start date is found for the week. Otherwise it
     * stores the term, sections, week and start date, keeping the old section count if sections is
     * null. The title opens a picker for a non-negative total week count; a negative count removes
     * the listener.
     */
    private boolean applyTermParams(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> courseSections, int selectedWeek) {
        Calendar currentDate = TimetableUtil.getWeekStartDate(termParams,selectedWeek);
        if(currentDate ==null){
            return false;
        }
        this.termParams = termParams;
        this.courseSections = courseSections;
        if(courseSections!=null){
            courseSectionCount = courseSections.size();
        }
        this.currentWeek = selectedWeek;
        this.currentDate = currentDate;
        int totalWeekCount = TimetableUtil.calcTotalWeeks(termParams);
        if(totalWeekCount>=0){
            weekText.setOnClickListener(new WeekTextClickListener(totalWeekCount));
        }else{
            weekText.setOnClickListener(null);
        }
        return true;
    }

    @Override
    public void onCourseSections(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> sections) {
        // The callback is dropped unless the term is valid and sections is non-null, and the old
        // week then stays on screen.
        if(TimetableUtil.isTermValid(termParams) && sections!=null){
            long currentTimeMillis = System.currentTimeMillis();
            Date currentDate = new Date(currentTimeMillis);
            int currentWeek  = TimetableUtil.calcCurrentWeek(termParams, currentDate);
            // A result of -1 from calcCurrentWeek falls back to week 1.
            currentWeek = currentWeek==-1?1:currentWeek;
            LogUtil.log(19,"termParamsEntity="+termParams.toString()+",curWeek="+currentWeek);
            // Nothing is drawn here; drawing waits for onSingleDaySchedule.
            timetablePresenter.loadWeekSections(termParams,sections,currentWeek);
        }
    }

    @Override
    public void onSingleDaySchedule(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> courseSections, int selectedWeek, ArrayList<SingleDayCourseEntity> courses) {
        // Short-circuit evaluation runs applyTermParams only for non-null courses, and courses are
        // drawn only if a week start date was found.
        if(courses!=null && applyTermParams(termParams,courseSections,selectedWeek)){
            showCourses(courses);
        }
    }

    @Override
    public void onTermSchedule(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> courseSections, int selectedWeek, ArrayList<ScheduleOfTermEntity> scheduleList) {

    }

    private class WeekTextClickListener implements View.OnClickListener {
        /**
         * Holds the total week count from applyTermParams, which is passed to the popup along with
         * the shown week and the real current week.
         */
        private int weekIndex;

        public WeekTextClickListener(int weekIndex) {
            this.weekIndex = weekIndex;
        }
        @Override
        public void onClick(View v) {
            long currentTimeMillis = System.currentTimeMillis();
            Date currentDate = new Date(currentTimeMillis);
            // The real current week, which differs from the shown currentWeek once another week
            // has been picked.
            int actualCurrentWeek  = TimetableUtil.calcCurrentWeek(termParams, currentDate);
            StatisticsUtil.countEvent(activityContext,"course_select_week");
            EventLogWriter.writeLog("course_select_week");
            popup = new WeekChoosePopup(activityContext,weekIndex,currentWeek,actualCurrentWeek,new WeekSelectListener() {
                /**
                 * 选择了周学期某一周
                 * @param week 第几周
                 */
                @Override
                public void onWeekSelected(int week) {
                    weekText.setText("第"+week+"周");
                    // currentDate moves by whole weeks: going from week 3 to week 5 gives a
                    // difference of 2 and adds 14 days, and going back subtracts.
                    int weekDiff = week - currentWeek;
                    TimetableActivity.this.currentDate.add(Calendar.DAY_OF_YEAR,weekDiff*7);
                    currentWeek = week;
                    // Reloads the new week using the term and sections already stored.
                    timetablePresenter.loadWeekSections(termParams,courseSections,currentWeek);
                }
            });
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing the popup turns the title arrow back down.
                    setWeekTextDrawable(weekText,arrowDownDrawable);
                }
            });
            if(!popup.isShowing()){
                popup.scrollToWeek(currentWeek);
                // Opens just below the toolbar, offset by a divider's height, and flips the title
                // arrow up.
                popup.showAsDropDown(toolbar, 0, getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
                setWeekTextDrawable(weekText,arrowUpDrawable);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_ADD_COURSE forces a network reload, and only when a term
        // is known.
        if(resultCode==Activity.RESULT_OK){
            switch (requestCode){
                case REQUEST_ADD_COURSE:
                    if(termParams!=null){
                        loadCourses(termParams.getXn(),termParams.getXq(),true);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the receiver exists only after initData has registered it.
        if(updateReceiver!=null){
            unregisterReceiver(updateReceiver);
        }
    }

    @Override
    public String getPageName() {
        return "course";
    }
}
