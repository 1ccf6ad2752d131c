/*
 * Lists the exams of one type, term-end or level, that the user can add or edit, fetched through
 * EditExamPresenter into a ListView with a tappable footer. The type comes from the arguments set
 * by newInstance and read in checkArguments, which must run before any load because loadExams
 * dereferences it. initData creates the presenter and the list. initListeners then wires the
 * footer and pull-to-refresh and starts the first load, whose rows arrive in onAddExamsLoaded or
 * end in onLoadEmpty.
 */
package com.pelnevel.android.lyyd.examination.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.examination.R;
import com.pelnevel.android.lyyd.examination.adapter.AddExamListAdapter;
import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.examination.presenter.EditExamPresenter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddExamListFragment extends BaseFragmentEx implements AddExamView {

    private ListView listView;
    private View footerView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private AddExamListAdapter adapter;
    private AddExamListType examType;
    /**
     * The adapter is built over this same list object, so each load must refill it in place rather
     * than replace it. Otherwise the adapter would keep showing the old rows.
     */
    private List<AddExamEntity> examList = new ArrayList<AddExamEntity>();

    private EditExamPresenter presenter;

    /**
     * Sends the enum's type code, "0" for term-end or "1" for level, to the presenter along with
     * the state view.
     */
    private void loadExams(){
        presenter.loadEditExamList(examType.getAddExamTypeType(),stateView);
    }

    private void initListView(){
        listView = (ListView)findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout)findView(R.id.common_refresh_layout);
        stateView = (MultiStateView)findView(R.id.common_multi_state_view);

        //初始化adapter
        adapter = new AddExamListAdapter(activity,examList, R.layout.examinationaddexam_list_item);
        // The footer is inflated with a null parent and added before setAdapter. It is a separate
        // view and not a row in examList.
        footerView = LayoutInflater.from(activity).inflate(R.layout.examinationaddexam_list_itemfooter,null);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)  {
                        // Only rows whose LX is "3" open the edit screen; taps on any other row do
                        // nothing. The edit type follows the page: a term-end page sends
                        // EDIT_TERMEND_EXAM_TYPE and a level page sends EDIT_LEVEL_EXAM_TYPE. The
                        // screen is launched through the hosting activity with request code 10001,
                        // the code that activity checks before reloading.
                        if("3".equals(examList.get(position).getLX())){
                            Intent intent = new Intent(activity, HandleExamCourseActivity.class);
                            intent.putExtra("handleExamType",examType.getAddExamTypeId().equals(AddExamListType.TERMEND_EXAM_TYPE.getAddExamTypeId())?HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE:HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE);
                            intent.putExtra("examCourseInfo",(Serializable)examList.get(position));
                            ((BaseActivity)activity).openActivityForResultWithAnim(intent,10001);
                        }
                    }
        });
    }


    private void initPresenter(){
        this.presenter = new EditExamPresenter(this);
    }

    /**
     * Factory used to build the pages. The type stored under "addExamType" is read back in
     * checkArguments, so a fragment made with the plain constructor has no type to read.
     */
    public static AddExamListFragment newInstance(AddExamListType type){
        AddExamListFragment fragment = new AddExamListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addExamType",type);
        fragment.setArguments(bundle);
        return  fragment;
    }

    /**
     * Shows the default loading state, then fetches the list again. The hosting activity calls
     * this after an edit reports a change.
     */
    @Override
    public void onRetry() {
        showLoadingDefault(stateView);
        loadExams();
    }

    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        examType = (AddExamListType)getArguments().getSerializable("addExamType");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl_exam;
    }

    /**
     * Must run after initListView, since it dereferences footerView and refreshLayout. It ends by
     * starting the first load.
     */
    @Override
    public void initListeners() {
        // footerView添加onclick
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer opens the custom-add screen with the whole current list, choosing
                // term-end or level by the page's type. It uses the same request code 10001 as row
                // edits.
                Intent intent = new Intent(getActivity(), HandleExamCourseActivity.class);
                intent.putExtra("handleExamData",(Serializable)examList);
                intent.putExtra("handleExamType",examType.getAddExamTypeId().equals(AddExamListType.TERMEND_EXAM_TYPE.getAddExamTypeId())?HandleExamCourseType.CUSTOM_ADD_TERMEND_EXAM_TYPE:HandleExamCourseType.CUSTOM_ADD_LEVEL_EXAM_TYPE);
                ((BaseActivity)getActivity()).openActivityForResultWithAnim(intent,10001);
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {

            @Override
            public void onRefresh() {
                loadExams();
            }

            @Override
            public void onLoadMore() {

            }
        });
        loadExams();
    }


    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Replaces the rows in place so the list object stays the one shared with the adapter, then
     * redraws.
     */
    @Override
    public void onAddExamsLoaded(ArrayList<AddExamEntity> examList) {
        this.examList.clear();
        this.examList.addAll(examList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadEmpty() {
        showSchedule();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void initData() {
        initPresenter();
        initListView();
    }


}
