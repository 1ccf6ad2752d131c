/*
 * Shows the user's upcoming exams in a swipe-to-delete list with pull-to-refresh, loaded through
 * ComingExamPresenter. A swipe menu item asks the presenter to delete an exam. onTotalCount then
 * drops that row, and a background thread removes the matching entry from ExamReminderStore.
 * Tapping a row opens HandleExamCourseActivity to edit it, and tapping the empty view opens
 * AddExamListActivity. initData must build the presenter before initViews, which asks it for the
 * swipe menu creator; the list is loaded on first setup and again on every resume.
 */
package com.pelnevel.android.lyyd.examination.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.examination.R;
import com.pelnevel.android.lyyd.examination.adapter.ComingExamListAdapter;
import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.examination.entity.ExamCourseInfo;
import com.pelnevel.android.lyyd.examination.presenter.ComingExamPresenter;
import com.pelnevel.android.lyyd.examination.reminder.ExamReminderStore;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenu;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuCreator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class ExamComingFragment extends BaseFragmentEx implements ComingExamView {

    private SwipeMenuListView listView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private ComingExamListAdapter adapter;
    private ComingExamPresenter presenter;

    /**
     * Shared by reference with ComingExamListAdapter, so it is only cleared, refilled or edited in
     * place. This keeps positions in the list matching adapter positions.
     */
    private List<ComingExamEntity> examList = new ArrayList<ComingExamEntity>();


    /**
     * An entry matches when its XN, XQ, KMMC, KSLX and LX all equal those of the given one, and
     * only the first match is removed. The loop stops right after the removal because a for-each
     * over an ArrayList that has just been changed throws ConcurrentModificationException on its
     * next step. The shortened list is then written back through updateComingExamList.
     */
    private void removeFromCache(ComingExamEntity entity){
        ArrayList<ComingExamEntity> comingExamList = ExamReminderStore.getComingExamList();
        for (ComingExamEntity comingExamEntity : comingExamList){
            if(entity.getXN().equals(comingExamEntity.getXN())
                    && entity.getXQ().equals(comingExamEntity.getXQ())
                    &&  entity.getKMMC().equals(comingExamEntity.getKMMC())
                    && entity.getKSLX().equals(comingExamEntity.getKSLX())
                    && entity.getLX().equals(comingExamEntity.getLX())){
                comingExamList.remove(comingExamEntity);
                ExamReminderStore.updateComingExamList(activity,comingExamList);
                break;
            }
        }
    }


    /**
     * Every menu button index leads to a delete; the index of the tapped button is not checked.
     */
    private class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener{
        @Override
        public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
            deleteExam(position);
        }
    }

    /**
     * Shows a loading state and sends the row position with its KSLX and KMMC to the presenter.
     * The row stays in examList here; onTotalCount removes the row at the position it is given.
     */
    private void deleteExam(int position){
        showLoading();
        presenter.deleteComingExam(position,examList.get(position).getKSLX(),examList.get(position).getKMMC());
    }


    /**
     * Needs the activity as well as the state view. It is called on first setup, on
     * pull-to-refresh, on retry and on each onResume.
     */
    private void loadExams(){
        presenter.loadComingExamList(stateView,getActivity());
    }


    private void initViews(){
        listView = (SwipeMenuListView)findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout)findView(R.id.common_refresh_layout);
        stateView = (MultiStateView)findView(R.id.common_multi_state_view);

        // Pull-up loading is off, so the list only reloads as a whole.
        refreshLayout.setPullUpToLoadEnable(false);

        //初始化ListView的SwipeMenu
        SwipeMenuCreator creator = presenter.createSwipeMenuCreator(getActivity());
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new MenuItemClickListener());
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
                // Pull-to-refresh is turned off while a row is being swiped, so the horizontal
                // gesture is not taken as a refresh. It is turned back on when the swipe ends or snaps back.
                refreshLayout.setEnabled(false);
            }

            @Override
            public void onSwipeCancel(int position) {
                refreshLayout.setEnabled(true);
            }

            @Override
            public void onSwipeEnd(int position) {
                refreshLayout.setEnabled(true);
            }
        });

        adapter = new ComingExamListAdapter(activity,examList);
        listView.setAdapter(adapter);

        //listView的点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)  {
                        // A row of view type 1 is passed on as it is, since the entity itself
                        // serves as the ExamCourseInfo. A type 2 row is copied into a new
                        // AddExamEntity holding only KMMC, LX and KSSJ, and any other type does
                        // nothing. A KSLX of "0" selects EDIT_TERMEND_EXAM_TYPE, and any other
                        // value, such as "1", selects EDIT_LEVEL_EXAM_TYPE.
                        int itemType = adapter.getItemViewType(position);

                        switch (itemType){
                            case 1:
                                openHandleExam(examList.get(position),("0".equals(examList.get(position).getKSLX()))?HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE:HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE);
                                break;

                            case 2:
                                AddExamEntity entity = new AddExamEntity();
                                entity.setKMMC(examList.get(position).getKMMC());
                                entity.setLX(examList.get(position).getLX());
                                entity.setKSSJ(examList.get(position).getKSSJ());
                                openHandleExam(entity,("0".equals(examList.get(position).getKSLX()))?HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE:HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE);
                                break;
                        }
                    }
        });

    }

    private void initPresenter(){
        presenter = new ComingExamPresenter(this);
    }

    /**
     * Launches through the hosting activity with request code 10001, the code that
     * ExamListActivity's onActivityResult checks before reloading this list.
     */
    private void openHandleExam(ExamCourseInfo info,HandleExamCourseType type){
        Intent intent = new Intent(activity, HandleExamCourseActivity.class);
        intent.putExtra("handleExamType",type);
        intent.putExtra("examCourseInfo",info);
        ((BaseActivity)activity).openActivityForResultWithAnim(intent, 10001);
    }


    /**
     * Shows the loading state and reloads. The hosting activity calls this after an edit or add
     * reports a change.
     */
    @Override
    public void onRetry() {
        showLoadingDefault(stateView);
        loadExams();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examination_comingfragment;
    }

    @Override
    public void initListeners() {
        // An empty list shows a view that opens the add list with request code 10002, the same
        // code the toolbar plus button uses.
        stateView.getView(MultiStateView.ViewState.EMPTY).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,AddExamListActivity.class);
                openActivityForResultWithAnim(intent,10002);
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
                loadExams();
            }
        });
        // The spinner is turned on before the first load, and onLoadEmpty turns it off.
        refreshLayout.setRefreshing(true);
        loadExams();
    }


    @Override
    public String getPageName() {
        return null;
    }


    /**
     * Refills the shared list in place, then picks the state. Zero rows shows the empty page with
     * the examination_empty_exam text; otherwise the normal content view is shown.
     */
    @Override
    public void onComingExamsLoaded(ArrayList<ComingExamEntity> examList) {
        this.examList.clear();
        this.examList.addAll(examList);
        adapter.notifyDataSetChanged();

        if(adapter != null && adapter.getCount() == 0){
            showEmptyView(stateView,Page.EMPTY_EXAM_COMING.extra(getString(R.string.examination_empty_exam)));
        }else{
            setupStateView(stateView);
        }
    }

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
     * Reloads each time the fragment resumes, for example on coming back from the edit or add
     * screens. This is in addition to the load started in initListeners.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadExams();
    }

    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        return true;
    }

    /**
     * Removes the row at the given position and redraws at once, while the cache entry is removed
     * on a new thread so the store update runs off the main thread. The entity is captured before
     * removal because the thread needs it after the list has changed. Then the same
     * empty-or-content choice as after a load is made; for example, deleting the only remaining
     * row shows the empty page.
     */
    @Override
    public void onTotalCount(int position) {
        final ComingExamEntity entity = examList.get(position);
        examList.remove(position);
        adapter.notifyDataSetChanged();
        new Thread(new Runnable() {
            @Override
            public void run() {
                removeFromCache(entity);
            }
        }).start();
        if(adapter != null && adapter.getCount() == 0){
            showEmptyView(stateView,Page.EMPTY_EXAM_COMING.extra(getString(R.string.examination_empty_exam)));
        }else{
            setupStateView(stateView);
        }
    }

}
