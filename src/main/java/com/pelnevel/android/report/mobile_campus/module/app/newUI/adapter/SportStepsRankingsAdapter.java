/*
 * Binds ranking entries into item_sport_steps_rankings rows. The rank number is not read from the
 * bean. It comes from the row's layout position, so the list must already be in rank order, and
 * any header views would shift the numbers. The praise area is registered as a child click target.
 */
package com.pelnevel.android.report.mobile_campus.module.app.newUI.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.SportStepsRankingsBean;

/**
 * 运动记步排行，点赞区可点击
 */
public class SportStepsRankingsAdapter extends BaseQuickAdapter<SportStepsRankingsBean, BaseViewHolder> {

    public SportStepsRankingsAdapter(Context context) {
        super(R.layout.item_sport_steps_rankings);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SportStepsRankingsBean item) {
        // Layout position is zero-based, so the third row (position 2) shows "3".
        helper.setText(R.id.tvRanking, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvCollege, item.getCollege());
        helper.setText(R.id.tvSteps, String.valueOf(item.getSteps()));
        helper.setText(R.id.tvPraiseNum, String.valueOf(item.getPraiseNum()));
        ImageView ivPraise = helper.getView(R.id.ivPraise);
        // The praise icon's selected state follows isPraise() on every bind, so recycled rows do
        // not keep another entry's state.
        ivPraise.setSelected(item.isPraise());
        // Taps on llPraise reach the adapter's item-child click listener, not its row click
        // listener.
        helper.addOnClickListener(R.id.llPraise);
    }
}
