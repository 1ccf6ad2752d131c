/*
 * Lets the user narrow a to-do list by two optional date ranges, an apply range and an arrive
 * range, and returns the choice to whoever listens on the event bus. initData binds the views,
 * builds the tab backgrounds and restores a previous filter from a JSON "jsonStr" extra;
 * initListeners wires quick-range tabs, date pickers, reset links and the two bottom buttons, and
 * it dereferences the view fields that initData assigns. Every change to a date text runs
 * refreshApplyState or refreshArriveState, and these store the result of validation in the submit
 * button's selected flag. The submit handler reads that flag back, posts the filter bean under
 * event code 76 and closes the page.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoFilterBean;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import java.util.Calendar;
import java.util.Date;

public class UnifyTodoFilterActivity extends BaseActivityEx {
    /**
     * Bound by findViewById in initData and null until then; the four date views hold their value
     * as "yyyy-MM-dd" text, which is the only place the chosen dates are kept.
     */
    BLTextView applyNearMonthView;
    BLTextView applyNearHalfYearView;
    TextView applyStartTimeView;
    TextView applyEndTimeView;
    TextView applyResetView;
    TextView applyTipsView;
    BLTextView arriveNearMonthView;
    BLTextView arriveNearHalfYearView;
    TextView arriveStartTimeView;
    TextView arriveEndTimeView;
    TextView arriveResetView;
    TextView arriveTipsView;
    BLTextView resetView;
    BLTextView submitView;


    // -1：未选；0：近一个月；1：近半年
    int applyRangeIndex = -1;
    /**
     * Same encoding as applyRangeIndex, for the arrive tabs; any manual pick or reset sets it back
     * to -1 so a later tap on the same tab refills the dates.
     */
    int arriveRangeIndex = -1;

    /**
     * Built once in initDrawables and shared by all four quick-range tabs; the update*Tabs methods
     * swap them according to the range index.
     */
    Drawable normalBackground;
    Drawable selectedBackground;


    /**
     * Shifts the view up to 10 px right and down and back; CycleInterpolator repeats a sine wave
     * shakeNumber times within the fixed 1000 ms, so 5 gives five shakes of 200 ms each.
     */
    public Animation createShakeAnimation(int shakeNumber) {
        Animation animation = new TranslateAnimation(0, 10, 0, 10);
        animation.setInterpolator(new CycleInterpolator(shakeNumber));
        animation.setDuration(1000);
        return animation;
    }

    /**
     * Returns how many days the month monthDiff months away from today has; 0 means the current
     * month. For example, called in March with -1 it returns 28 or 29 for February.
     */
    public int getMonthMaxDay(int monthDiff) {
        Calendar calendar = Calendar.getInstance();
        if (monthDiff != 0) {
            calendar.add(Calendar.MONTH, monthDiff);
        }
        // getActualMaximum respects the calendar year, so leap Februaries give 29.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return maxDay;
    }

    public int getTodayDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    // 获取半年前的月份
    public String getHalfYearAgoMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -6); // 减去六个月

        Date halfYearAgo = calendar.getTime();
        return DateUtil.formatTimeMillis(halfYearAgo.getTime(), "yyyy-MM");
    }

    // 获取上个月的日期字符串
    public String getLastMonthString() {
        Calendar calendar = Calendar.getInstance();
        // Stepping to the 1st and then back one day always lands on the last day of the previous
        // month, whatever today's day is; on 15 January this yields December of the previous year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DATE, -1);

        Date lastMonth = calendar.getTime();
        return DateUtil.formatTimeMillis(lastMonth.getTime(), "yyyy-MM");
    }

    /**
     * Validates both ranges after an apply-date change but only recolours and shakes the apply
     * tip. Submit ends up enabled when at least one range has both ends filled and no complete
     * range spans more than 366 days; a range with only one end filled is ignored.
     */
    private void refreshApplyState(){
        boolean tipsShow = true;

        String applyStartTime = applyStartTimeView.getText().toString().trim();
        String applyEndTime = applyEndTimeView.getText().toString().trim();
        String arriveStartTime = arriveStartTimeView.getText().toString().trim();
        String arriveEndTime = arriveEndTimeView.getText().toString().trim();

        // A range counts as missing if either end is blank, so one complete range is enough to
        // allow submit.
        boolean applyMissing = TextUtils.isEmpty(applyStartTime) || TextUtils.isEmpty(applyEndTime);
        boolean arriveMissing = TextUtils.isEmpty(arriveStartTime) || TextUtils.isEmpty(arriveEndTime);

        if(applyMissing && arriveMissing){
            tipsShow = false;
        }

        // 计算最多可选择一年，大于一年，给提示：最多选择一年的时间
        // 申请日期
        long maxDiffTime = 366L*24L*3600L*1000L; // 最多时间间隔
        if(!TextUtils.isEmpty(applyStartTime) && !TextUtils.isEmpty(applyEndTime)){
            long startTimeMillis = DateUtil.parseTimeMillis(applyStartTime,"yyyy-MM-dd");
            long endTimeMillis = DateUtil.parseTimeMillis(applyEndTime,"yyyy-MM-dd");

            if(endTimeMillis - startTimeMillis > maxDiffTime){
                // Turning the tip red and shaking it flags the too-long range; the grey branches
                // restore the normal colour once the range is fixed or emptied.
                applyTipsView.setTextColor(ColorUtil.parseColorString("#ff0000"));
                applyTipsView.startAnimation(createShakeAnimation(5));
                tipsShow = false;
            }else{
                applyTipsView.setTextColor(ColorUtil.parseColorString("#999999"));
            }
        }else{
            applyTipsView.setTextColor(ColorUtil.parseColorString("#999999"));
        }

        // 到达日期
        if(!TextUtils.isEmpty(arriveStartTime) && !TextUtils.isEmpty(arriveEndTime)){
            long startTimeMillis = DateUtil.parseTimeMillis(arriveStartTime,"yyyy-MM-dd");
            long endTimeMillis = DateUtil.parseTimeMillis(arriveEndTime,"yyyy-MM-dd");

            if(endTimeMillis - startTimeMillis > maxDiffTime){
                tipsShow = false;
            }
        }

        // The selected flag is the only state the submit handler checks, so this line is what
        // enables or disables submitting.
        submitView.setSelected(tipsShow);
    }

    /**
     * Mirror of refreshApplyState with the roles swapped: both ranges still decide the submit
     * flag, but only the arrive tip is recoloured and shaken.
     */
    private void refreshArriveState(){
        boolean tipsShow = true;

        String applyStartTime = applyStartTimeView.getText().toString().trim();
        String applyEndTime = applyEndTimeView.getText().toString().trim();
        String arriveStartTime = arriveStartTimeView.getText().toString().trim();
        String arriveEndTime = arriveEndTimeView.getText().toString().trim();

        boolean applyMissing = TextUtils.isEmpty(applyStartTime) || TextUtils.isEmpty(applyEndTime);
        boolean arriveMissing = TextUtils.isEmpty(arriveStartTime) || TextUtils.isEmpty(arriveEndTime);

        if(applyMissing && arriveMissing){
            tipsShow = false;
        }

        // 计算最多可选择一年，大于一年，给提示：最多选择一年的时间
        // 申请日期
        long maxDiffTime = 366L*24L*3600L*1000L; // 最多时间间隔
        if(!TextUtils.isEmpty(applyStartTime) && !TextUtils.isEmpty(applyEndTime)){
            long startTimeMillis = DateUtil.parseTimeMillis(applyStartTime,"yyyy-MM-dd");
            long endTimeMillis = DateUtil.parseTimeMillis(applyEndTime,"yyyy-MM-dd");

            if(endTimeMillis - startTimeMillis > maxDiffTime){
                tipsShow = false;
            }
        }

        // 到达日期
        if(!TextUtils.isEmpty(arriveStartTime) && !TextUtils.isEmpty(arriveEndTime)){
            long startTimeMillis = DateUtil.parseTimeMillis(arriveStartTime,"yyyy-MM-dd");
            long endTimeMillis = DateUtil.parseTimeMillis(arriveEndTime,"yyyy-MM-dd");

            if(endTimeMillis - startTimeMillis > maxDiffTime){
                arriveTipsView.setTextColor(ColorUtil.parseColorString("#ff0000"));
                arriveTipsView.startAnimation(createShakeAnimation(5));
                tipsShow = false;
            }else{
                arriveTipsView.setTextColor(ColorUtil.parseColorString("#999999"));
            }
        }else{
            arriveTipsView.setTextColor(ColorUtil.parseColorString("#999999"));
        }

        submitView.setSelected(tipsShow);
    }


    /**
     * Both backgrounds use a 4 dp corner radius converted to pixels for the current screen
     * density; grey is the idle tab, blue the chosen one.
     */
    private void initDrawables(){
        float radius = DensityUtil2.dpToPx(getActivityContext(),4);
        normalBackground = new DrawableCreator.Builder().setCornersRadius(radius,radius,radius,radius).setSolidColor(ColorUtil.parseColorString("#F8F8F8")).build();
        selectedBackground = new DrawableCreator.Builder().setCornersRadius(radius,radius,radius,radius).setSolidColor(ColorUtil.parseColorString("#1B68B7")).build();
    }

    // -1：未选；0：近一个月；1：近半年
    private void updateApplyTabs(int index){
        // Index -1 matches neither test, so both tabs show the idle grey background with dark
        // text.
        applyNearMonthView.setBackground(index == 0 ? selectedBackground : normalBackground);
        applyNearHalfYearView.setBackground(index == 1 ? selectedBackground : normalBackground);

        applyNearMonthView.setTextColor(ColorUtil.parseColorString(index == 0 ? "#ffffff" : "#555555"));
        applyNearHalfYearView.setTextColor(ColorUtil.parseColorString(index == 1 ? "#ffffff" : "#555555"));
    }
    // -1：未选；0：近一个月；1：近半年
    private void updateArriveTabs(int index){
        arriveNearMonthView.setBackground(index == 0 ? selectedBackground : normalBackground);
        arriveNearHalfYearView.setBackground(index == 1 ? selectedBackground : normalBackground);

        arriveNearMonthView.setTextColor(ColorUtil.parseColorString(index == 0 ? "#ffffff" : "#555555"));
        arriveNearHalfYearView.setTextColor(ColorUtil.parseColorString(index == 1 ? "#ffffff" : "#555555"));
    }

    // 快捷选择
    // 0:近一个月 1:近半年
    private void applyQuickRange(int type, int clickIndex){
        int lastMonthDays = 0;
        if(clickIndex == 0){
            lastMonthDays = getMonthMaxDay(-1);
        }else{
            lastMonthDays = getMonthMaxDay(-6);
        }
        int todayDay = getTodayDay();
        String dayStr = null;
        // Clamping keeps the start a real date when today's day does not exist in the earlier
        // month.
        if(todayDay > lastMonthDays){
            dayStr = lastMonthDays+"";
        }else{
            dayStr = todayDay+"";
        }
        // Pads single-digit days, e.g. 5 becomes "05", so the text matches the "yyyy-MM-dd"
        // pattern used to parse it later.
        if(!TextUtils.isEmpty(dayStr) && dayStr.length() == 1){
            dayStr = "0"+dayStr;
        }

        String dayStart;
        if(clickIndex == 0){
            dayStart = getLastMonthString() + "-" + dayStr;
        }else{
            dayStart = getHalfYearAgoMonth() + "-" + dayStr;
        }
        String dayEnd = DateUtil.formatTimeMillis(System.currentTimeMillis(),"yyyy-MM-dd");

        // Setting the texts fires the text watchers, which revalidate and update the submit state.
        if(type == 1){
            applyStartTimeView.setText(dayStart);
            applyEndTimeView.setText(dayEnd);
        }else if(type == 2){
            arriveStartTimeView.setText(dayStart);
            arriveEndTimeView.setText(dayEnd);
        }
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_unify_todo_filter;
    }


    @Override
    public void initListeners() {
        // The guard skips repeat taps on the already chosen tab, so re-tapping does not overwrite
        // dates with the same values; the index is set before updating tabs because both helpers
        // read it.
        applyNearMonthView.setOnClickListener(v->{
            if(applyRangeIndex != 0){
                applyRangeIndex = 0;
                updateApplyTabs(applyRangeIndex);
                applyQuickRange(1,applyRangeIndex);
            }
        });
        applyNearHalfYearView.setOnClickListener(v->{
            if(applyRangeIndex != 1){
                applyRangeIndex = 1;
                updateApplyTabs(applyRangeIndex);
                applyQuickRange(1,applyRangeIndex);
            }
        });
        // Clearing the texts fires the watchers, which disable submit if the other range is also
        // incomplete.
        applyResetView.setOnClickListener(v->{
            applyRangeIndex = -1;
            updateApplyTabs(applyRangeIndex);
            applyStartTimeView.setText("");
            applyEndTimeView.setText("");
        });
        // Watchers revalidate after every text change, whether it comes from a picker, a quick
        // tab, a reset or the restore in initData.
        applyStartTimeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshApplyState();
            }
        });
        applyEndTimeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshApplyState();
            }
        });

        // The picker opens on the current start date if one is set, otherwise on today, and is
        // limited to 1 January 2010 through 31 December 2030 (Calendar months are zero-based, so 0
        // is January and 11 is December).
        applyStartTimeView.setOnClickListener(v->{
            String startTimeStr = applyStartTimeView.getText().toString().trim();
            Calendar selectedCalendar = Calendar.getInstance();
            if(!TextUtils.isEmpty(startTimeStr)){
                Date selectDate = new Date();
                selectDate.setTime(DateUtil.parseTimeMillis(startTimeStr,"yyyy-MM-dd"));
                selectedCalendar.setTime(selectDate);
            }
            Calendar startTime = Calendar.getInstance();
            Calendar endTime = Calendar.getInstance();
            startTime.set(2010,0,1);
            endTime.set(2030,11,31);
            new TimePickerBuilder(getActivityContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    long timeMillis = date.getTime();
                    String startTimeStr = DateUtil.formatTimeMillis(timeMillis,"yyyy-MM-dd");
                    applyStartTimeView.setText(startTimeStr);
                    String endTime = applyEndTimeView.getText().toString().trim();
                    // If the new start is later than the chosen end, the end is cleared so the
                    // range can never be inverted.
                    if(!TextUtils.isEmpty(endTime)){
                        long endTimeMillis = DateUtil.parseTimeMillis(endTime, "yyyy-MM-dd");
                        if(timeMillis > endTimeMillis){
                            applyEndTimeView.setText("");
                        }
                    }
                    // A manual pick no longer matches a quick range, so the tabs are deselected.
                    applyRangeIndex = -1;
                    updateApplyTabs(applyRangeIndex);
                }
            })
                    .setDate(selectedCalendar)
                    .setRangDate(startTime,endTime)
                    .build().show();
        });

        // An end can only be picked after a start, because the start date becomes the picker's
        // lower bound.
        applyEndTimeView.setOnClickListener(v->{
            String startTime = applyStartTimeView.getText().toString().trim();
            if(TextUtils.isEmpty(startTime)){
                showMessage("请先选择开始时间");
                return;
            }

            String endTimeStr = applyEndTimeView.getText().toString().trim();
            Calendar selectedCalendar = Calendar.getInstance();
            if(!TextUtils.isEmpty(endTimeStr)){
                Date selectDate = new Date();
                selectDate.setTime(DateUtil.parseTimeMillis(endTimeStr,"yyyy-MM-dd"));
                selectedCalendar.setTime(selectDate);
            }
            Calendar startTimeCalendar = Calendar.getInstance();
            // Left at the current time, so the end date cannot be later than today; together with
            // the start bound this keeps end between start and today.
            Calendar endTimeCalendar = Calendar.getInstance();

            Date startDate = new Date();
            startDate.setTime(DateUtil.parseTimeMillis(startTime, "yyyy-MM-dd"));
            startTimeCalendar.setTime(startDate);

            new TimePickerBuilder(getActivityContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String startTimeStr = DateUtil.formatTimeMillis(date.getTime(),"yyyy-MM-dd");
                    applyEndTimeView.setText(startTimeStr);
                    applyRangeIndex = -1;
                    updateApplyTabs(applyRangeIndex);
                }
            })
                    .setRangDate(startTimeCalendar,endTimeCalendar)
                    .setDate(selectedCalendar)
                    .build().show();
        });



        // Same flow as the apply tabs, but type 2 makes applyQuickRange write into the arrive date
        // fields.
        arriveNearMonthView.setOnClickListener(v->{
            if(arriveRangeIndex != 0){
                arriveRangeIndex = 0;
                updateArriveTabs(arriveRangeIndex);
                applyQuickRange(2,arriveRangeIndex);
            }
        });
        arriveNearHalfYearView.setOnClickListener(v->{
            if(arriveRangeIndex != 1){
                arriveRangeIndex = 1;
                updateArriveTabs(arriveRangeIndex);
                applyQuickRange(2,arriveRangeIndex);
            }
        });
        arriveResetView.setOnClickListener(v->{
            arriveRangeIndex = -1;
            updateArriveTabs(arriveRangeIndex);
            arriveStartTimeView.setText("");
            arriveEndTimeView.setText("");
        });

        arriveStartTimeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshArriveState();
            }
        });
        arriveEndTimeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshArriveState();
            }
        });

        // Same picker rules as the apply start: bounded 2010–2030, preselects the current value,
        // clears a now-earlier end and deselects the quick tabs.
        arriveStartTimeView.setOnClickListener(v->{
            String startTimeStr = arriveStartTimeView.getText().toString().trim();
            Calendar selectedCalendar = Calendar.getInstance();
            if(!TextUtils.isEmpty(startTimeStr)){
                Date selectDate = new Date();
                selectDate.setTime(DateUtil.parseTimeMillis(startTimeStr,"yyyy-MM-dd"));
                selectedCalendar.setTime(selectDate);
            }
            Calendar startTime = Calendar.getInstance();
            Calendar endTime = Calendar.getInstance();
            startTime.set(2010,0,1);
            endTime.set(2030,11,31);
            new TimePickerBuilder(getActivityContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    long timeMillis = date.getTime();
                    String startTimeStr = DateUtil.formatTimeMillis(timeMillis,"yyyy-MM-dd");
                    arriveStartTimeView.setText(startTimeStr);
                    String endTime = arriveEndTimeView.getText().toString().trim();
                    if(!TextUtils.isEmpty(endTime)){
                        long endTimeMillis = DateUtil.parseTimeMillis(endTime, "yyyy-MM-dd");
                        if(timeMillis > endTimeMillis){
                            arriveEndTimeView.setText("");
                        }
                    }
                    arriveRangeIndex = -1;
                    updateArriveTabs(arriveRangeIndex);
                }
            })
                    .setDate(selectedCalendar)
                    .setRangDate(startTime,endTime)
                    .build().show();
        });

        // Bounded from the chosen arrive start up to now, so an arrive end cannot precede its
        // start or lie in the future.
        arriveEndTimeView.setOnClickListener(v->{
            String startTime = arriveStartTimeView.getText().toString().trim();
            if(TextUtils.isEmpty(startTime)){
                showMessage("请先选择开始时间");
                return;
            }

            String endTimeStr = arriveEndTimeView.getText().toString().trim();
            Calendar selectedCalendar = Calendar.getInstance();
            if(!TextUtils.isEmpty(endTimeStr)){
                Date selectDate = new Date();
                selectDate.setTime(DateUtil.parseTimeMillis(endTimeStr,"yyyy-MM-dd"));
                selectedCalendar.setTime(selectDate);
            }
            Calendar startTimeCalendar = Calendar.getInstance();
            Calendar endTimeCalendar = Calendar.getInstance();

            Date startDate = new Date();
            startDate.setTime(DateUtil.parseTimeMillis(startTime, "yyyy-MM-dd"));
            startTimeCalendar.setTime(startDate);

            new TimePickerBuilder(getActivityContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String startTimeStr = DateUtil.formatTimeMillis(date.getTime(),"yyyy-MM-dd");
                    arriveEndTimeView.setText(startTimeStr);
                    arriveRangeIndex = -1;
                    updateArriveTabs(arriveRangeIndex);
                }
            })
                    .setRangDate(startTimeCalendar,endTimeCalendar)
                    .setDate(selectedCalendar)
                    .build().show();
        });

        // Does nothing while the selected flag is off, i.e. while both ranges are incomplete or
        // one spans over 366 days. Texts are copied untrimmed, and a half-filled range is sent as
        // it stands.
        submitView.setOnClickListener(v->{
            if(submitView.isSelected()){
                UnifyTodoFilterBean todoFilterBean = new UnifyTodoFilterBean();
                String applyStartTime = applyStartTimeView.getText().toString();
                String applyEndTime = applyEndTimeView.getText().toString();
                String arriveStartTime = arriveStartTimeView.getText().toString();
                String arriveEndTime = arriveEndTimeView.getText().toString();
                todoFilterBean.setApplyTimeStartTime(applyStartTime);
                todoFilterBean.setApplyTimeEndTime(applyEndTime);
                todoFilterBean.setArriveTimeStartTime(arriveStartTime);
                todoFilterBean.setArriveTimeEndTime(arriveEndTime);
                // Listeners receive the filter under event code 76; finish closes the page right
                // after posting.
                EventBusHelper.postEvent(76,todoFilterBean);
                finish();
            }
        });

        // After confirmation, posts event code 76 with a null payload instead of a bean and
        // closes; cancelling leaves everything unchanged.
        resetView.setOnClickListener(v->{
            PopupHelper.showSimpleConfirm(getActivityContext(),"", "确定放弃筛选？", "取消","确定", new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(ConfirmDialog dialog) {
                    EventBusHelper.postEvent(76,null);
                    finish();
                }

                @Override
                public void onCancel(ConfirmDialog dialog) {

                }
            });
        });

    }

    /**
     * Views must be bound before initDrawables and the restore below, since both touch them; the
     * drawables are built before any tab update can use them.
     */
    @Override
    public void initData() {
        applyNearMonthView = findViewById(R.id.tvApplyTimeNearMonth);
        applyNearHalfYearView = findViewById(R.id.tvApplyTimeNearHalfYear);
        applyStartTimeView = findViewById(R.id.tvApplyTimeStartTime);
        applyEndTimeView = findViewById(R.id.tvApplyTimeEndTime);
        applyResetView = findViewById(R.id.tvApplyTimeReset);
        applyTipsView = findViewById(R.id.tvApplyTimeTips);
        arriveNearMonthView = findViewById(R.id.tvArriveTimeNearMonth);
        arriveNearHalfYearView = findViewById(R.id.tvArriveTimeNearHalfYear);
        arriveStartTimeView = findViewById(R.id.tvArriveTimeStartTime);
        arriveEndTimeView = findViewById(R.id.tvArriveTimeEndTime);
        arriveResetView = findViewById(R.id.tvArriveTimeReset);
        arriveTipsView = findViewById(R.id.tvArriveTimeTips);
        resetView = findViewById(R.id.tvReset);
        submitView = findViewById(R.id.tvSubmit);

        initDrawables();

        Intent intent = getIntent();
        String jsonStr = intent.getStringExtra("jsonStr");
        // Restores a previous filter serialized as JSON; a null field gives an empty text. The
        // quick-range indexes stay at -1, so restored dates never show a tab as chosen.
        if(!TextUtils.isEmpty(jsonStr)){
            com.google.gson.Gson gson = new com.google.gson.Gson();
            UnifyTodoFilterBean todoFilterBean = gson.fromJson(jsonStr,UnifyTodoFilterBean.class);
            String applyTimeStartTime = todoFilterBean.getApplyTimeStartTime();
            String applyTimeEndTime = todoFilterBean.getApplyTimeEndTime();
            String arriveTimeStartTime = todoFilterBean.getArriveTimeStartTime();
            String arriveTimeEndTime = todoFilterBean.getArriveTimeEndTime();

            applyStartTimeView.setText(applyTimeStartTime);
            applyEndTimeView.setText(applyTimeEndTime);
            arriveStartTimeView.setText(arriveTimeStartTime);
            arriveEndTimeView.setText(arriveTimeEndTime);
            // Called explicitly so the submit flag and tip colours reflect the restored dates even
            // if the text watchers are not attached yet.
            refreshApplyState();
            refreshArriveState();
        }

    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    /**
     * Keeps the base toolbar setup and only replaces the title.
     */
    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("筛选");
    }

}
