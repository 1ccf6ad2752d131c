/*
 * Lists the user's meetings as groups of child items in an expandable list, reloading all groups
 * on every onResume and appending further children page by page through pull-up loading.
 * loadJoinList replaces the groups, then onFinish resets page to 2 and sets hasMore from the size
 * of group 1; loadMore requests the current page, appends its children, and advances page while
 * full pages of 20 keep arriving. Pull-up loading is only turned on through canLoadMore, which
 * also requires the adapter not to be in its expanded state, so the "past" group click handler
 * re-checks it after changing that state. Child clicks open a week-plan detail or a general
 * meeting detail route depending on the item's task type.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.adapter.JoinListAdapter;
import com.pelnevel.android.lyyd.meeting.entity.JoinList;
import com.pelnevel.android.lyyd.meeting.presenter.MeetingApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

public class MeetingArrangementFragment extends BaseFragmentEx
{
    private ExpandableListView expandableListView;

    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    private JoinListAdapter adapter;
    private MeetingApi presenter;

    /**
     * Stays true until a load returns fewer than 20 children.
     */
    private boolean hasMore = true;

    /**
     * Next page number sent by loadMore; reset to 2 after every full reload, so the first pull-up
     * after a reload asks for page 2.
     */
    private int page = 2;

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    public static MeetingArrangementFragment newInstance()
    {
        MeetingArrangementFragment fragment = new MeetingArrangementFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.mobile_campus_meeting_fragment_arrangement;
    }

    @Override
    public void initListeners()
    {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener()
        {
            // Pull-down refresh does nothing here; initData also disables the layout, and full
            // reloads happen only in onResume.
            @Override
            public void onRefresh2() {

            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                // Children of every group are DATABean items.
                JoinList.DATABean child = (JoinList.DATABean)parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                String xlh = child.XLH;
                Bundle bundle = new Bundle();
                bundle.putString("xlh", xlh);
                bundle.putString("TASK_TYPE", child.TASK_TYPE);
                // Week-plan items also pass IS_JOIN to the week detail route; all other types get
                // only xlh and TASK_TYPE.
                if (child.TASK_TYPE.equals("weekPlan"))
                {
                    bundle.putInt("IS_JOIN", child.IS_JOIN);
                    openRoute(activity, MobileCampusStrings.meetingWeekDetail, bundle);
                }
                else
                {
                    openRoute(activity, MobileCampusStrings.meetingDetail, bundle);
                }


                // Returning false reports the click as not consumed.
                return false;
            }
        });

        findView(R.id.imgAdd).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openRoute(activity, MobileCampusStrings.meetingCreate, null);
            }
        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
            {
                // isGroupExpanded is read before the default toggle runs (false is returned
                // below), so it gives the state before this click; that state picks expandAll or
                // collapseAll, which changes adapter.isExpanded and so whether pull-up loading
                // stays allowed.
                if ("past".equals(adapter.getGroup(groupPosition).TYPE))
                {
                    if (parent.isGroupExpanded(groupPosition))
                    {
                        adapter.expandAll();
                    }
                    else
                    {
                        adapter.collapseAll();
                    }
                    refreshLayout.setPullUpToLoadEnable(canLoadMore());
                    adapter.notifyDataSetChanged();
                }
                return false;
            }
        });
    }

    @Override
    public void initData()
    {
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        expandableListView = (ExpandableListView) findView(R.id.exListView);

        refreshLayout.setEnabled(false);
        // The adapter is still null here, so canLoadMore returns false and pull-up starts disabled
        // until the first reload re-evaluates it.
        refreshLayout.setPullUpToLoadEnable(canLoadMore());
        expandableListView.setAdapter(adapter = new JoinListAdapter());
        presenter = new MeetingApi();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.clearCallbacks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the page comes back to the front, such as after returning from the
        // create or detail screens.
        loadJoinList();
    }

    private void loadJoinList()
    {
        presenter.setJoinListCallback(new ResponseAdapter<JoinList>(JoinList.class) {
            @Override
            public void onFinish(Object tag)
            {
                // The list counts as empty when no group has any child, even if groups exist.
                boolean empty = true;
                if (adapter.getGroupCount() > 0)
                {
                    for (int i = 0; i < adapter.getGroupCount(); i++)
                    {
                        if (adapter.getChildrenCount(i) > 0)
                        {
                            empty = false;
                            break;
                        }
                    }
                }
                // A full reload restarts paging, so children appended by earlier loadMore calls
                // are not followed by a skipped page.
                page = 2;
                if (adapter.getGroupCount() > 1)
                {
                    // Paging is judged from group index 1 only: 20 or more children there sets
                    // hasMore true, 12 sets it false; with one group or none, hasMore and the
                    // pull-up state keep their previous values.
                    hasMore = adapter.getChildrenCount(1) >= 20;
                    refreshLayout.setPullUpToLoadEnable(canLoadMore());
                }
                if (empty)
                {
                    showEmptyView(stateView, CampusPage.EMPTY_MEETING);
                }
                else
                {
                    setupStateView(stateView);
                }
            }

            @Override
            public void onStart(Object tag) {
                showLoadingDefault(stateView);
            }

            @Override
            public void onError(String errorCode, String message, String messageDetail, Object tag) {
                showMessage(message);
            }

            @Override
            public void onSuccess(String resultCode, String message, String messageDetail, ArrayList<JoinList> results, Object tag) {
                // A null or empty reply keeps the previous groups, so the empty check in onFinish
                // sees the old data.
                if (results != null && results.size() > 0)
                {
                    adapter.setGroups(results);
                }
            }
        }).loadJoinList();
    }

    private void loadMore()
    {
        // The request carries the current page, for example "2" on the first pull-up after a
        // reload.
        presenter.setJoinDataCallback(new ResponseAdapter<JoinList.DATABean>(JoinList.DATABean.class) {
            @Override
            public void onFinish(Object tag) {
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String message, String messageDetail, Object tag) {
                showMessage(message);
            }

            @Override
            public void onSuccess(String resultCode, String message, String messageDetail, ArrayList<JoinList.DATABean> results, Object tag)
            {
                if (results != null)
                {
                    adapter.addChildren(results);
                }
                // A full page of 20 moves page from 2 to 3; a shorter or null page ends paging and
                // turns pull-up off.
                if (results != null && results.size() >= 20)
                {
                    page++;
                }
                else
                {
                    hasMore = false;
                    refreshLayout.setPullUpToLoadEnable(canLoadMore());
                }
            }
        }).loadJoinDataList(String.valueOf(page));
    }

    private boolean canLoadMore()
    {
        // The null check covers the call made in initData before the adapter exists.
        return adapter != null && !adapter.isExpanded() && hasMore;
    }
}
