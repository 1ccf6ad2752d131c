/*
 * Shows one day's schedule entries in a list and opens the detail route that matches each entry's
 * task type. The host pushes entries in through setScheduleItems, which copies them into the
 * fragment's own list and hands that list to the adapter, or shows the empty-schedule state when
 * there are none. Course and custom-schedule details are opened for a result. A RESULT_OK from
 * them calls the host's ScheduleRefreshListener, which onAttach captures when the host activity
 * implements it, so the host can reload its data.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.adapter.ScheduleAdapter;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleItem;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleType;

import java.util.ArrayList;
import java.util.List;

/**
 * OA新日程fragment页面
 */
public class ScheduleListNewFragment extends BaseFragmentEx {

    private PullToRefreshLayout refreshLayout;

    private ListView listView;

    private MultiStateView stateView;

    private ScheduleAdapter adapter;

    private ScheduleRefreshListener refreshListener;

    /**
     * Fragment-owned copy of the current day's entries. It is cleared and refilled on every
     * setScheduleItems, so the caller's list object is never kept, and the adapter is always given
     * this list.
     */
    private List<ScheduleItem.DetailBean> items = new ArrayList<>();

    /**
     * Lets the host reload its data after a detail screen opened from this list reports a change.
     */
    public interface ScheduleRefreshListener {
        void onScheduleChanged();
    }

    /**
     * Course entries open for a result with code 1459, so that onActivityResult can ask the host
     * to reload.
     */
    private void openScheduleDetail(ScheduleItem.DetailBean item){
        Bundle bundle = new Bundle();
        bundle.putString("xlh", item.xlh);
        openRouteForResult(getActivity(), MobileCampusStrings.scheduleCourseDetail, bundle, 1459);
    }

    /**
     * Meeting details open without a result and receive the entry's task_type as well as its xlh.
     */
    private void openMeetingDetail(ScheduleItem.DetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("xlh", bean.xlh);
        bundle.putString("TASK_TYPE", bean.task_type);
        openRoute(getActivity(), MobileCampusStrings.meetingDetail, bundle);
    }

    /**
     * Week-plan details open without a result and forward the entry's is_join value.
     */
    private void openWeekPlanDetail(ScheduleItem.DetailBean bean) {
        String xlh = bean.xlh;
        Bundle bundle = new Bundle();
        bundle.putString("xlh", xlh);
        bundle.putInt("is_join", bean.is_join);
        openRoute(activity, MobileCampusStrings.meetingWeekDetail, bundle);
    }

    /**
     * Custom schedules send schedule_id under the "xlh" key, not the entry's xlh field. Request
     * code 1460 lets a RESULT_OK trigger a reload.
     */
    private void openCustomScheduleDetail(ScheduleItem.DetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("xlh", bean.schedule_id);
        openRouteForResult(getActivity(), MobileCampusStrings.scheduleDetail, bundle, 1460);
    }

    private void setRefreshListener(ScheduleRefreshListener l) {
        this.refreshListener = l;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_schedule_fragment_schedulelist;
    }

    /**
     * A null or empty list clears the stored entries and shows the EMPTY_SCHEDULE state. For
     * example, the host passes null from a map lookup for a day without entries. Otherwise the
     * entries are copied, and they are shown only once initData has created the adapter.
     */
    public void setScheduleItems(List<ScheduleItem.DetailBean> items) {
        if (items == null || items.isEmpty()) {
            this.items.clear();
            showEmptyView(stateView, CampusPage.EMPTY_SCHEDULE);
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        if (null != adapter) {
            adapter.setDatas(this.items);
            setupStateView(stateView);
        }
    }

    @Override
    public void initListeners() {
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions that resolve to no entry are ignored.
                ScheduleItem.DetailBean item = adapter.getItem(position);
                if (null == item)
                    return;
                // Dispatch compares each ScheduleType constant's string against task_type. Because
                // equals is called on the constant, a null task_type matches no branch and reaches
                // the final else.
                if (ScheduleType.MY_MEETING.getType().equals(item.task_type)) {
                    openMeetingDetail(item);
                } else if (ScheduleType.CUSTOM_SCHEDULE.getType().equals(item.task_type)) {
                    openCustomScheduleDetail(item);
                } else if (ScheduleType.COURSE.getType().equals(item.task_type) || ScheduleType.CUSTOM_COURSE.getType().equals(item.task_type)) {
                    openScheduleDetail(item);
                } else if (ScheduleType.WEEK_PLAN.getType().equals(item.task_type)) {
                    openWeekPlanDetail(item);
                } else if (ScheduleType.OA_MY_MEETING.getType().equals(item.task_type) || ScheduleType.OA_CUSTOM_SCHEDULE.getType().equals(item.task_type) || ScheduleType.OA_WEEK_PLAN.getType().equals(item.task_type)){
                    // The three OA types share one detail route, reached through the host cast to
                    // BaseActivity.
                    String xlh = item.xlh;
                    Bundle bundle = new Bundle();
                    bundle.putString("xlh", xlh);
                    ((BaseActivity) activity)
                            .navigateToRoute(activity, MobileCampusStrings.scheduleOaDetail, bundle);
                } else {
                    // Any task type not matched above also opens the OA detail route with only
                    // xlh.
                    String xlh = item.xlh;
                    Bundle bundle = new Bundle();
                    bundle.putString("xlh", xlh);
                    ((BaseActivity) activity)
                            .navigateToRoute(activity, MobileCampusStrings.scheduleOaDetail, bundle);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Pull-to-refresh and load-more are both disabled and the layout is marked as having no
        // more data, so the list changes only through setScheduleItems. The default empty state
        // shows until the host supplies entries.
        this.stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        this.refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        this.listView = (ListView) findView(R.id.common_refresh_lv);
        this.refreshLayout.setEnabled(false);
        this.refreshLayout.setPullUpToLoadEnable(false);
        this.refreshLayout.setHasNoMoreData(true);
        this.adapter = new ScheduleAdapter(getActivity());
        this.listView.setAdapter(adapter);
        this.listView.setDivider(null);
        showEmptyDefault(stateView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request codes 1459 or 1460 asks the host to reload; every other code
        // or result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1460:
                    if (null != refreshListener) refreshListener.onScheduleChanged();
                    break;
                case 1459:
                    if (null != refreshListener) refreshListener.onScheduleChanged();
                    break;
            }
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // When the host does not implement the listener, refreshListener stays null and results
        // from detail screens trigger nothing.
        if (context instanceof ScheduleRefreshListener) {
            setRefreshListener((ScheduleRefreshListener) context);
        }
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        // The fragment needs no arguments, so any bundle is accepted.
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
