/*
 * Shows schedule items in a list with pull refresh and paging turned off, and opens a detail
 * screen chosen by each tapped item's task type. Course and custom schedule details are opened for
 * a result; when one returns OK, the host activity is asked to reload through RefreshListener.
 * Meeting and week plan details are opened without a result.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.adapter.ScheduleAdapter;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleItem;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleType;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ScheduleListFragment extends BaseFragmentEx {

    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private ScheduleAdapter adapter;

    private List<ScheduleItem.DetailBean> items = new ArrayList<>();

    /**
     * Set in onAttach only if the host activity implements RefreshListener; otherwise it stays
     * null and returning results trigger no reload.
     */
    private RefreshListener refreshListener;

    public interface RefreshListener {
        void reload();
    }

    private void openCourseDetail(ScheduleItem.DetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("xlh", bean.xlh);
        // Request code 1459 is matched in onActivityResult so an OK result reloads the list.
        openRouteForResult(getActivity(), MobileCampusStrings.scheduleCourseDetail, bundle, 1459);
    }

    private void openMeetingDetail(ScheduleItem.DetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("xlh", bean.xlh);
        bundle.putString("TASK_TYPE", bean.task_type);
        openRoute(getActivity(), MobileCampusStrings.meetingDetail, bundle);
    }

    private void openWeekPlan(ScheduleItem.DetailBean item) {
        String xlh = item.xlh;
        Bundle bundle = new Bundle();
        bundle.putString("xlh",xlh);
        bundle.putInt("is_join",item.is_join);
        openRoute(activity, MobileCampusStrings.meetingWeekDetail, bundle);
    }

    private void openCustomScheduleDetail(ScheduleItem.DetailBean bean) {
        Bundle bundle = new Bundle();
        // A custom schedule is identified by schedule_id rather than xlh, yet it is passed under
        // the "xlh" key; request code 1460 reloads on OK.
        bundle.putString("xlh", bean.schedule_id);
        openRouteForResult(getActivity(), MobileCampusStrings.scheduleDetail, bundle, 1460);
    }


    private void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }


    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_schedule_fragment_schedulelist;
    }


    @Override
    public void initListeners() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ScheduleItem.DetailBean item = adapter.getItem(position);
                // Null items, and items whose task_type matches none of the known types, are
                // ignored.
                if (item != null) {
                    if (ScheduleType.MY_MEETING.getType().equals(item.task_type)) {
                        openMeetingDetail(item);
                    } else if (ScheduleType.CUSTOM_SCHEDULE.getType().equals(item.task_type)) {
                        openCustomScheduleDetail(item);
                    } else if (ScheduleType.COURSE.getType().equals(item.task_type) || ScheduleType.CUSTOM_COURSE.getType().equals(item.task_type)) {
                        openCourseDetail(item);
                    } else if (ScheduleType.WEEK_PLAN.getType().equals(item.task_type)){
                        openWeekPlan(item);
                    }
                }

            }
        });
    }

    @Override
    public void initData() {
        this.stateView = ((MultiStateView) this.findView(R.id.common_multi_state_view));
        this.refreshLayout = ((PullToRefreshLayout) this.findView(R.id.common_refresh_layout));
        this.listView = (ListView) this.findView(R.id.common_refresh_lv);
        // Pull-to-refresh and load-more are disabled and the layout is told there is no more data,
        // so the list never pages.
        this.refreshLayout.setEnabled(false);
        this.refreshLayout.setPullUpToLoadEnable(false);
        this.refreshLayout.setHasNoMoreData(true);

        adapter = new ScheduleAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setDivider(null);

        // The list starts in the default empty state.
        showEmptyDefault(stateView);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results reload; a cancelled detail screen leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1459:
                case 1460:
                    if (refreshListener != null) {
                        refreshListener.reload();
                    }
                    break;
                // Request code 1670 reloads in the same way as the two detail codes.
                case 1670:
                    if (refreshListener != null) {
                        refreshListener.reload();
                    }
                    break;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //获取到宿主Activity
        if (activity instanceof RefreshListener) {
            setRefreshListener((RefreshListener) activity);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

}
