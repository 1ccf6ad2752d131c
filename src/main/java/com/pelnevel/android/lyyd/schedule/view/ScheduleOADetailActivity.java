/*
 * Shows one OA schedule entry as read-only content: a presenter fetches an OaScheduleDetail, which
 * is converted to a ScheduleDetail and bound into the title, the input view and two option
 * selectors. initData finds the views, fills the notify and importance selectors from string
 * arrays and starts the request. The callback moves the multi-state view through loading, error,
 * empty and content. The selectors keep their state in view tags that later steps read back: the
 * notify selector holds an Integer option index and the importance selector holds a String. After
 * binding, the input view and both selectors are made non-editable, and the selectors switch to
 * text display.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.presenter.SchedulePresenter;
import com.pelnevel.android.lyyd.schedule.entity.OaScheduleDetail;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleDetail;
import com.pelnevel.android.lyyd.schedule.widget.AddScheduleInputView;
import com.pelnevel.android.lyyd.schedule.widget.AddScheduleSelectView;

import java.util.Arrays;
import java.util.List;

public class ScheduleOADetailActivity extends BaseActivityEx {
    private SchedulePresenter scheduleLoader;
    private MultiStateView stateView;
    private TextView titleView;
    private TextView importanceTagView;
    private AddScheduleInputView addScheduleInputView;
    private AddScheduleSelectView notifySelectView;
    private AddScheduleSelectView importanceSelectView;

    boolean loaded = false;
    private TextView submitView;
    private List<String> notifyItems;
    private List<String> importanceItems;

    /**
     * Key passed to getOaScheduleDetail. handleIntent sets it from the "xlh" extra and replaces it
     * with the AppInfo value when that extra is present.
     */
    private String scheduleXlh;
    /**
     * Importance level as a 1-based digit string. It comes from SCHEDULE_COLOR, defaults to "2",
     * or is set to the picked index plus one; updateImportanceView subtracts one to get a selector
     * index back.
     */
    private String importance;
    private ScheduleDetail scheduleDetail;
    /**
     * True while the last notify option is picked, which is the option that opens the time field.
     */
    private boolean timeRemindSelected = false;
    private String emptyText = "";
    private AppInfo appInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_schedule_activity_schedule_detail;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("日程详情");
    }

    @Override
    public void initListeners() {
        // Stores the picked index as an Integer tag, the type that showData and showEditData cast
        // it to. Picking the last option reveals a cleared time field; any other option hides the
        // field and drops its time.
        notifySelectView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String title, int distance) {
                notifySelectView.setTag(distance);
                if (distance == notifyItems.size() - 1) {
                    timeRemindSelected = true;
                    notifySelectView.showTimeView();
                } else {
                    timeRemindSelected = false;
                    notifySelectView.hideTimeView();
                }
            }
        });
        // Records the choice 1-based in both the tag and importance, so index 0 becomes "1".
        importanceSelectView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String title, int distance) {
                importanceSelectView.setTag(String.valueOf(distance + 1));
                importance = String.valueOf(distance + 1);
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void initData() {
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        addScheduleInputView = (AddScheduleInputView) findView(R.id.addScheduleInputView);
        notifySelectView = (AddScheduleSelectView) findView(R.id.selectNotifyView);
        importanceSelectView = (AddScheduleSelectView) findView(R.id.selectImportanceView);
        submitView = (TextView) findView(R.id.tvSubmit);
        titleView = (TextView) findView(R.id.tvTitle);
        importanceTagView = (TextView) findView(R.id.schedule_item_tag);
        // Hidden because the screen only displays data.
        submitView.setVisibility(View.GONE);

        notifyItems = Arrays.asList(getResources().getStringArray(R.array.mobile_campus_schedule_notify_arrays));
        importanceItems = Arrays.asList(getResources().getStringArray(R.array.mobile_campus_schedule_importance_arrays));
        // Source type 0 hides the second notify option; type 1 leaves every importance option
        // visible.
        notifySelectView.setData("日程提醒", notifyItems, 0);
        importanceSelectView.setData("重要程度", importanceItems, 1);
        addScheduleInputView.setEditeable(false);
        // These selections go through setChecked, which does not fire the buttons' click
        // listeners. The tags and importance are therefore not set here; showScheduleDetail sets
        // them once data arrives.
        notifySelectView.setSelect(0);
        importanceSelectView.setSelect(importanceItems.size() - 1);
        scheduleLoader = new SchedulePresenter();
        // Must follow the presenter's creation, because loadScheduleDetail registers its callback
        // on it.
        loadScheduleDetail();
    }

    private void loadScheduleDetail() {
        // The callback is set on the presenter before the request is sent, so onStart can show the
        // loading page for this call.
        scheduleLoader.setOaScheduleDetailCallback(new ResultAdapter<OaScheduleDetail>(OaScheduleDetail.class) {
            @Override
            public void onStart(Object tag) {
                showLoading(stateView);
            }

            @Override
            public void onError(String code, String message, String extra, Object tag) {
                // The server message is shown whatever the code. The code is then compared as
                // text, so only the exact string "-3010" picks the network page.
                showMessage(message);
                // code -3010 is shown as a network error page
                if (code.equals(String.valueOf(-3010))) {
                    bindStateViewWithRetry(stateView, CampusPage.ERROR_NETWORK);
                } else {
                    bindStateViewWithRetry(stateView, CampusPage.EMPTY);
                }
            }

            @Override
            public void onSuccess(String code, String message, String extra, OaScheduleDetail data, Object tag) {
                // A successful reply with no body counts as empty content, not as an error.
                if (data == null) {
                    showEmpty(stateView);
                } else {
                    setupStateView(stateView);
                    showScheduleDetail(toScheduleDetail(data));
                }
            }
        }).getOaScheduleDetail(scheduleXlh);
    }

    /**
     * Copies the OA fields onto the ScheduleDetail shape the views read. The OA start and end
     * fields KSSJ and JSSJ land in KSRQ and END_TIME, which AddScheduleInputView.setData shows as
     * start and end time. Fields not copied keep their ScheduleDetail defaults.
     */
    private ScheduleDetail toScheduleDetail(OaScheduleDetail d) {
        ScheduleDetail scheduleDetail = new ScheduleDetail();
        scheduleDetail.SCHEDULE_ID = d.SCHEDULE_ID;
        scheduleDetail.TITLE = d.TITLE;
        scheduleDetail.SCHEDULE_CONTENT = d.SCHEDULE_CONTENT;
        scheduleDetail.SCHEDULE_COLOR = d.SCHEDULE_COLOR;
        scheduleDetail.TASK_TYPE = d.TASK_TYPE;
        scheduleDetail.SCHEDULE_REMIND = d.SCHEDULE_REMIND;
        scheduleDetail.SCHEDULE_TYPE = d.SCHEDULE_TYPE;
        scheduleDetail.TASK_ID = d.TASK_ID;
        scheduleDetail.LOCATE = d.LOCATE;
        scheduleDetail.KSRQ = d.KSSJ;
        scheduleDetail.END_TIME = d.JSSJ;
        return scheduleDetail;
    }

    private void showScheduleDetail(ScheduleDetail detail) {
        scheduleDetail = detail;
        titleView.setText(detail.TITLE);
        // A digits-only remind code becomes the notify tag. For code 2 with a remind time, that
        // time is stored so showData can print it. Null, empty or non-numeric codes fall back to
        // option 0.
        if (!TextUtils.isEmpty(detail.SCHEDULE_REMIND) && TextUtils.isDigitsOnly(detail.SCHEDULE_REMIND)) {
            int remind = Integer.parseInt(detail.SCHEDULE_REMIND);
            notifySelectView.setTag(remind);
            if (remind == 2 && !TextUtils.isEmpty(detail.REMIND_TIME)) {
                notifySelectView.setTime(detail.REMIND_TIME);
            }
        } else {
            notifySelectView.setTag(0);
        }
        // SCHEDULE_COLOR is read as the 1-based importance: "1" gives tag "0" and importance "1",
        // which shows the urgent label. Missing or non-numeric values default to importance "2".
        if (!TextUtils.isEmpty(detail.SCHEDULE_COLOR) && TextUtils.isDigitsOnly(detail.SCHEDULE_COLOR)) {
            importanceSelectView.setTag(String.valueOf(Integer.parseInt(detail.SCHEDULE_COLOR) - 1));
            importance = detail.SCHEDULE_COLOR;
        } else {
            importance = "2";
            importanceSelectView.setTag("2");
        }

        // Must run after the tags above are set, because showData casts the notify tag to Integer.
        updateNotifyView(false);
        updateImportanceView(false);

        addScheduleInputView.setEdTitleVisible(View.GONE);
        addScheduleInputView.setData(detail);
        addScheduleInputView.setEditeable(false);
        // Disabling the selectors also disables their time fields, so no selection can change on
        // this screen.
        notifySelectView.setEditeable(false);
        importanceSelectView.setEditeable(false);
    }

    /**
     * In edit mode, converts the 1-based importance back to a radio index ("3" selects index 2),
     * falling back to the tag and then to the last option. In display mode, shows a label for
     * levels 1 and 2, hides the label for other levels, and hides the selector.
     */
    private void updateImportanceView(boolean edit) {
        if (edit) {
            importanceSelectView.setVisibility(View.VISIBLE);
            String tag = null;
            if (!TextUtils.isEmpty(importance)) {
                tag = String.valueOf(Integer.parseInt(importance) - 1);
            } else {
                tag = (String) importanceSelectView.getTag();
            }
            if (!TextUtils.isEmpty(tag) && TextUtils.isDigitsOnly(tag)) {
                importanceSelectView.setSelect(Integer.parseInt(tag));
            } else {
                importanceSelectView.setSelect(importanceItems.size() - 1);
            }


        } else {
            String tag = (String) importanceSelectView.getTag();
            String importanceValue = null;
            if (!TextUtils.isEmpty(importance)) {
                importanceValue = importance;
            } else {
                // Reached only when importance is empty; the tag must then hold digits to parse.
                importanceValue = String.valueOf(Integer.parseInt(tag) + 1);
            }
            if ("1".equals(importanceValue)) {
                importanceTagView.setVisibility(View.VISIBLE);
                importanceTagView.setText("紧急");
            } else if ("2".equals(importanceValue)) {
                importanceTagView.setVisibility(View.VISIBLE);
                importanceTagView.setText("重要");
            } else {
                importanceTagView.setVisibility(View.GONE);
            }

            importanceSelectView.setVisibility(View.GONE);
        }
    }

    private void updateNotifyView(boolean edit) {
        if (edit) {
            notifySelectView.showEditData();
        } else {
            notifySelectView.showData();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's callbacks before teardown. The null check covers a destroy that
        // happens before initData created the presenter.
        if (null != scheduleLoader) {
            scheduleLoader.clearCallbacks();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Returns true whichever extra supplied the key.
        scheduleXlh = intent.getStringExtra("xlh");
        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        if (appInfo != null) {
            scheduleXlh = appInfo.getXLH();
        }
        return true;
    }
}
