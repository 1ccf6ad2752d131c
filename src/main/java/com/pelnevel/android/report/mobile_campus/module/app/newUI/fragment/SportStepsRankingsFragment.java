/*
 * Shows a step-ranking list built from fixed in-memory records, with the record set chosen by an
 * integer type, and lets the user toggle a praise mark on each row. newInstance stores type in the
 * arguments, and checkArguments copies it into the field. That must happen before initData,
 * because loadRankings branches on the field. initData binds the adapter to the RecyclerView and
 * calls loadRankings. loadRankings fills the adapter and installs the click handler, which edits
 * the clicked bean in place and redraws only that row. No data is sent or fetched.
 */
package com.pelnevel.android.report.mobile_campus.module.app.newUI.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.SportStepsRankingsBean;
import com.pelnevel.android.report.mobile_campus.module.app.newUI.adapter.SportStepsRankingsAdapter;

import java.util.ArrayList;
import java.util.List;

public class SportStepsRankingsFragment extends BaseFragmentEx {
    RecyclerView recyclerView;
    SportStepsRankingsAdapter adapter;
    /**
     * A value of 1 selects the long list. Any other value, including the 0 that Bundle.getInt
     * returns for a missing key, selects the short list.
     */
    int type;

    /**
     * type is kept in the arguments bundle so that it is still available from getArguments if the
     * system recreates the fragment.
     */
    public static SportStepsRankingsFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        SportStepsRankingsFragment fragment = new SportStepsRankingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        // Always accepts the arguments. Its only effect is to copy type into the field that
        // loadRankings reads.
        type = arguments.getInt("type");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sport_steps_rankings;
    }

    @Override
    public void initData() {
        // The adapter must be created and attached before loadRankings runs, because loadRankings
        // fills this adapter and sets its listener.
        recyclerView = (RecyclerView)findView(R.id.mRecyclerView);
        adapter = new SportStepsRankingsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        loadRankings();
    }

    /**
     * Nothing is registered here; the praise click handler is installed in loadRankings instead.
     */
    @Override
    public void initListeners() {

    }

    // 按type填充本地排行数据，并处理点赞的切换
    private void loadRankings(){
        List<SportStepsRankingsBean> rankingsBeans = new ArrayList<>();
        // type 1 produces 40 entries: the same ten records added four times in order, so the step
        // values restart at 24530 every ten rows. Any other type produces eight records. Every
        // entry is created with false as its last argument.
        if(type == 1){
            rankingsBeans.add(new SportStepsRankingsBean("用户01","民族研究院",24530,6,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户02","民族研究院",22286,3,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户03","文学院",20822,5,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户04","医学院（附属医院）",20325,0,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户05","财经学院",20265,1,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户06","法学院",18622,3,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户07","马克思主义学院",18605,1,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户08","文学院",17440,1,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户09","科研处",16875,4,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户10","网络信息技术中心",15552,2,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户01","民族研究院",24530,6,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户02","民族研究院",22286,3,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户03","文学院",20822,5,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户04","医学院（附属医院）",20325,0,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户05","财经学院",20265,1,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户06","法学院",18622,3,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户07","马克思主义学院",18605,1,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户08","文学院",17440,1,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户09","科研处",16875,4,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户10","网络信息技术中心",15552,2,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户01","民族研究院",24530,6,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户02","民族研究院",22286,3,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户03","文学院",20822,5,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户04","医学院（附属医院）",20325,0,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户05","财经学院",20265,1,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户06","法学院",18622,3,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户07","马克思主义学院",18605,1,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户08","文学院",17440,1,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户09","科研处",16875,4,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户10","网络信息技术中心",15552,2,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户01","民族研究院",24530,6,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户02","民族研究院",22286,3,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户03","文学院",20822,5,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户04","医学院（附属医院）",20325,0,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户05","财经学院",20265,1,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户06","法学院",18622,3,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户07","马克思主义学院",18605,1,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户08","文学院",17440,1,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户09","科研处",16875,4,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户10","网络信息技术中心",15552,2,false));
        }else {
            rankingsBeans.add(new SportStepsRankingsBean("用户10","网络信息技术中心",15552,2,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户11","网络信息技术中心",15104,2,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户12","网络信息技术中心",14822,1,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户13","网络信息技术中心",14710,2,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户14","网络信息技术中心",14636,1,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户15","网络信息技术中心",14384,0,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户16","网络信息技术中心",14370,0,false));
            rankingsBeans.add(new SportStepsRankingsBean("用户17","网络信息技术中心",14180,1,false));
        }
        // setNewData replaces whatever the adapter held, so calling loadRankings again rebuilds
        // fresh beans and discards any praise changes.
        adapter.setNewData(rankingsBeans);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read from the field adapter, not the callback parameter, and is
                // fetched before the id check. position must be a valid index into that data list.
                SportStepsRankingsBean bean = SportStepsRankingsFragment.this.adapter.getData().get(position);
                // Only a click on the view with id llPraise changes state; clicks on other child
                // views are ignored.
                if (view.getId() == R.id.llPraise) {
                    boolean praise = bean.isPraise();
                    int praisteNum = bean.getPraiseNum();
                    // Removing a praise decrements the count but never below 0, so a count of 0
                    // stays 0. Adding a praise increments it, so 3 becomes 4 and toggling again
                    // returns it to 3.
                    if (praise) {
                        bean.setPraise(false);
                        bean.setPraiseNum(praisteNum == 0 ? 0 : praisteNum - 1);
                    } else {
                        bean.setPraise(true);
                        bean.setPraiseNum(praisteNum + 1);
                    }
                    // Because the bean was changed in place, only this row needs redrawing. The
                    // change lives only in this data list and is lost when the list is replaced.
                    SportStepsRankingsFragment.this.adapter.notifyItemChanged(position);
                }
            }
        });
    }
}
