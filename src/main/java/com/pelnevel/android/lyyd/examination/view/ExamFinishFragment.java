/*
 * Shows finished exams in a read-only list with pull-to-refresh, loaded through
 * FinishExamPresenter into a list shared with FinishExamListAdapter. A load starts from
 * initListeners, from every onResume and from pull-to-refresh. The needRefresh flag lets the
 * hosting activity ask for a full reload, with the loading state, the next time this fragment's
 * view is created.
 */
package com.pelnevel.android.lyyd.examination.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.examination.R;
import com.pelnevel.android.lyyd.examination.adapter.FinishExamListAdapter;
import com.pelnevel.android.lyyd.examination.entity.FinishExamEntity;
import com.pelnevel.android.lyyd.examination.presenter.FinishExamPresenter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ExamFinishFragment extends BaseFragmentEx implements FinishExamView{
    ListView listView;
    PullToRefreshLayout refreshLayout;
    MultiStateView stateView;
    private FinishExamPresenter presenter;

    private FinishExamListAdapter adapter;

    /**
     * Refilled in place in onFinishExamsLoaded, since the adapter keeps this same list object.
     */
    private List<FinishExamEntity> examList = new ArrayList<FinishExamEntity>();

    private boolean needRefresh = false;


    private void loadExams(){
        presenter.loadFinishExamList(stateView);
    }

    private void initViews(){
        listView = (ListView)findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout)findView(R.id.common_refresh_layout);
        stateView = (MultiStateView)findView(R.id.common_multi_state_view);

        // Pull-up loading is off, so the list only reloads as a whole.
        refreshLayout.setPullUpToLoadEnable(false);

        adapter = new FinishExamListAdapter(activity,examList, R.layout.examination_list_item);
        listView.setAdapter(adapter);
    }

    private void initPresenter(){
        presenter = new FinishExamPresenter(this);
    }

    /**
     * Only stores the flag. It is read in onViewCreated, so it has no effect while the view
     * already exists.
     */
    public void setNeedRefresh(boolean flag){
        this.needRefresh = flag;
    }




    @Override
    public void onRetry() {
        showLoadingDefault(stateView);
        loadExams();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl_exam;
    }

    @Override
    public void initListeners() {

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
                loadExams();
            }
        });
        refreshLayout.setRefreshing(true);
        loadExams();
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onFinishExamsLoaded(ArrayList<FinishExamEntity> examList) {
        this.examList.clear();
        this.examList.addAll(examList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing to show: hands over to showSchedule and stops the spinner started in initListeners.
     */
    @Override
    public void onLoadEmpty() {
        showSchedule();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void initData() {
        initPresenter();
        initViews();
    }

    /**
     * Reloads on every resume, in addition to the first load in initListeners.
     */
    @Override
    public void onResume() {
        super.onResume();
       loadExams();
    }

    /**
     * If a reload was requested, shows the loading state and reloads. The flag is then cleared so
     * later view creations do not repeat the reload.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(needRefresh){
            onRetry();
            needRefresh = false;
        }
    }

    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        return true;
    }
}
