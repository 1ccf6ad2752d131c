/*
 * Shows the user's achievement list on a ListView with refreshing turned off, and opens a member
 * dialog when a row is tapped. initData binds the views and builds the dialog, presenter and
 * adapter, then calls loadData. loadData installs a ResponseAdapter callback on the presenter and
 * calls loadAchievements. The callback drives the MultiStateView: loading on start, the empty
 * state on error, and on finish either the list or the empty state, chosen by the adapter's row
 * count. The dialog is dismissed in onDestroy if it is still showing.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.presenter.AchievementPresenter;
import com.pelnevel.android.lyyd.reimburse.entity.AchievementList;
import com.pelnevel.android.lyyd.reimburse.widget.AchievementDetailDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AchievementListActivity extends BaseAchievementBTActivity {

    private AchievementPresenter presenter;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private AchievementDetailDialog detailDialog;
    private AchievementAdapter adapter;

    private void loadData() {
        presenter.setCallback(new ResponseAdapter<AchievementList>(AchievementList.class) {
            @Override
            public void onStart(Object aClass) {
                super.onStart(aClass);
                showLoading(stateView);
            }

            @Override
            public void onError(String code, String msg, String detail, Object aClass) {
                super.onError(code, msg, detail, aClass);
                // Shows the empty state on error; the adapter's data is left as it was.
                showEmpty(stateView);
            }

            @Override
            public void onSuccess(String code, String msg, String detail, ArrayList<AchievementList> v, Object aClass) {
                // super is not called here. The received list replaces the adapter's data as it
                // is; a null list counts as zero rows.
                adapter.setData(v);
            }

            @Override
            public void onFinish(Object aClass) {
                super.onFinish(aClass);
                // The final state comes from the adapter, not from the response. For example, a
                // successful response with an empty list leaves getCount() at 0, so the empty view
                // shows, while three rows show the list.
                if (adapter.getCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmpty(stateView);
                }


            }
        }).loadAchievements();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_activity_program_list;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        super.onToolbarCreated(holder);
        holder.setTitle("我的成果");
    }

    @Override
    public void initListeners() {
        // Relies on initData having already set listView, detailDialog and adapter. The tapped
        // row's ACHIEVEMENTS_MEMBER is handed to the dialog before show().
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                detailDialog.setPeople(adapter.getItem(position).ACHIEVEMENTS_MEMBER);
                detailDialog.show();
            }
        });
    }

    @Override
    public void initData() {
        stateView = findView(R.id.common_multi_state_view);
        listView = findView(R.id.common_refresh_lv);
        refreshLayout = findView(R.id.common_refresh_layout);
        // Both pull-down refresh and pull-up loading are switched off, so the list is loaded only
        // once, from initData.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(false);
        detailDialog = new AchievementDetailDialog(activityContext);
        presenter = new AchievementPresenter();
        adapter = new AchievementAdapter();
        listView.setPadding(0, DensityUtil2.dp2px(activityContext, 12.0F), 0, 0);
        listView.setDivider(getResources().getDrawable(R.drawable.mobile_campus_reimburse_divider));
        listView.setAdapter(adapter);
        // loadData goes last because its callbacks use stateView and adapter, which must exist
        // before any callback fires.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
    }

    /**
     * Plain BaseAdapter over a list that may be null. getCount treats null as empty, so the
     * ListView asks getItem only for positions below the current size.
     */
    static class AchievementAdapter extends BaseAdapter {
        private ArrayList<AchievementList> data;

        @Override
        public AchievementList getItem(int position) {
            return data.get(position);
        }

        /**
         * Keeps the caller's list reference rather than a copy, then redraws the rows with
         * notifyDataSetChanged.
         */
        public void setData(ArrayList<AchievementList> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public long getItemId(int position) {

            // The row position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            // A row is inflated only when no recycled view is offered. The holder stored in the
            // view's tag then spares the findViewById lookups on every later bind of that view.
            if (convertView == null) {
                AchievementViewHolder holder = new AchievementViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_reimburse_item_achievement, parent, false);
                holder.tvProjectNum = convertView.findViewById(R.id.tvProjectNum);
                holder.tvProject = convertView.findViewById(R.id.tvProject);
                holder.tvPeople = convertView.findViewById(R.id.tvPeople);
                holder.tvType = convertView.findViewById(R.id.tvType);
                holder.tvDate = convertView.findViewById(R.id.tvDate);
                convertView.setTag(holder);
            }

            AchievementViewHolder holder = (AchievementViewHolder) convertView.getTag();
            AchievementList list = getItem(position);
            holder.tvProjectNum.setText(list.ACHIEVEMENTS_NUMBER);
            holder.tvProject.setText(list.ACHIEVEMENTS_NAME);
            holder.tvType.setText(list.ACHIEVEMENTS_TYPE);
            // ACHIEVEMENTS_DATA is read as epoch milliseconds, and zero or a negative value shows
            // a dash placeholder instead. For example, 86400000 formats as 1970-01-02 in a UTC
            // time zone, though the formatter uses the device's default zone.
            if (list.ACHIEVEMENTS_DATA > 0) {
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(list.ACHIEVEMENTS_DATA));
                holder.tvDate.setText(date);
            } else {
                holder.tvDate.setText("——");
            }


            return convertView;
        }

        static class AchievementViewHolder {
            TextView tvProjectNum;
            TextView tvProject;
            TextView tvPeople;
            TextView tvType;
            TextView tvDate;
        }
    }
}
