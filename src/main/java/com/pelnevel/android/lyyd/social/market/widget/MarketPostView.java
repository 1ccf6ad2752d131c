/*
 * A form section for posting a market entry: a radio group picks sell or buy, and an optional
 * score bid is set through ScoreBidDialog. setData must be called with the user's UserScore to
 * wire the click handlers on the time, cost and "not set" texts. The "not set" text first checks
 * that usable scores cover the minimum price, then opens the bid dialog. The dialog's confirm
 * callback fills in time and cost, records the per-unit price and checks the cost against usable
 * scores; the getters return zeros while that check fails. A type change and a confirmed bid both
 * notify SubmitListener with isSubmit().
 */
package com.pelnevel.android.lyyd.social.market.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.social.market.entity.UserScore;

/**
 * 二手市场发布View
 */

public class MarketPostView extends FrameLayout {
    private RadioButton rbBuy;
    private RadioButton rbSale;
    private TextView tvTipsexplain;
    private TextView tvTime;
    private TextView tvCost;
    private TextView tvSettingTips;
    private RadioGroup rbGroup;
    private LinearLayout layoutTop;
    /**
     * Created once in init and reused on every tap of the tips text.
     */
    private MarketPostTipsDialog dialog;
    /**
     * 0 means sell and 1 means buy. isSubmit treats -1 as not chosen, but nothing here sets -1.
     */
    private int marketType = 1;//默认是求购
    private int per_price ;
    private UserScore userScore;


    /**
     * Starts false, so until a bid is confirmed within usable scores, getPerPrice, getScore and
     * getTime return 0 or "0".
     */
    private boolean isScoreValid = false;

    public MarketPostView(@NonNull Context context) {
        super(context);
        init();
    }

    public MarketPostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        final Context context = getContext();
        // Passing a non-null root without an attach flag attaches the inflated layout to this
        // view.
        LayoutInflater.from(context).inflate(R.layout.view_market_post, this);
        rbBuy = (RadioButton) findViewById(R.id.rbBuy);
        rbSale = (RadioButton) findViewById(R.id.rbSale);
        tvTipsexplain = (TextView) findViewById(R.id.tvTipsexplain);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvCost = (TextView) findViewById(R.id.tvCost);
        tvSettingTips = (TextView) findViewById(R.id.tvSettingTips);
        rbGroup = (RadioGroup) findViewById(R.id.rbGroup);
        layoutTop = (LinearLayout) findViewById(R.id.layoutTop);

        dialog = new MarketPostTipsDialog(context);
        tvTipsexplain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

        rbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any other checked id leaves marketType as it was, but the listener is still
                // notified.
                if(checkedId == R.id.rbBuy) {
                    //求购 积分竞价
                    marketType = 1;

                }
                else if(checkedId == R.id.rbSale) {
                    //出售
                    marketType = 0;

                }
                if(onSubmitListener != null)
                    onSubmitListener.onSubmitChanged(isSubmit());
            }
        });
    }


    private void showScoreDialog(final UserScore score) {
        // A new ScoreBidDialog is built on each call, always from the UserScore given to setData.
        ScoreBidDialog dialog = new ScoreBidDialog(getContext(), score, new ScoreBidDialog.BidListener() {
            @Override
            public void onConfirm(int cost, int time,int perPrice) {
                per_price=perPrice;
                tvSettingTips.setVisibility(GONE);
                // After the first confirm, the time and cost row replaces the "not set" prompt.
                // Later edits come through tvTime or tvCost clicks, which open the dialog without
                // the minimum-score check.
                layoutTop.setVisibility(VISIBLE);
                tvTime.setText(String.valueOf(time));
                tvCost.setText(String.valueOf(cost));
                // Example: usableScores "100" and cost 120 give false, so a toast is shown. The
                // entered numbers stay on screen, but the getters still return zeros.
                isScoreValid = cost <= Integer.parseInt(score.usableScores);
                if(!isScoreValid){
                    ToastUtil.showErrorMsg(getContext(),"总积分不能大于可用积分");
                }
                if(onSubmitListener != null) {
                    onSubmitListener.onSubmitChanged(isSubmit());
                }
            }
        });
        dialog.show();
    }

    /**
     * 获得交易类型
     */
    public int getMarketType() {
        return marketType;
    }

    /**
     * 获得单价
     */
    public int getPerPrice(){
        //如果积分非法
        if(!isScoreValid)
            return 0;
        return per_price;
    }


    /**
     * 竞价积分
     */
    public String  getScore(){
        if(!isScoreValid)
            return "0";
        return TextUtils.isEmpty(tvCost.getText().toString())? "":tvCost.getText().toString();
    }


    /**
     * 竞价时间
     */
    public String getTime(){
        if(!isScoreValid)
            return "0";
        return TextUtils.isEmpty(tvTime.getText().toString())? "":tvTime.getText().toString();
    }

    /**
     * 是否允许提交
     */
    public boolean isSubmit() {
        return marketType != -1;
    }

    //得到UserScore初始数据
    public void setData(final UserScore score){

        //点击tvTime设置
        tvTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showScoreDialog(score);
            }
        });

        //点击tvCost设置
        tvCost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showScoreDialog(score);
            }
        });

        //点击未设置
        tvSettingTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same price choice as MarketPostTimeView.setData: bidunitprice when
                // existTop is "true", otherwise minUnitprice.
                if (score.existTop.equals("true"))
                {
                    // Example: usableScores "10" against a bidunitprice of "15" shows an info
                    // toast instead of the dialog.
                    if (Integer.parseInt(score.usableScores)<Integer.parseInt(score.minScores.bidunitprice)){

                        YBGToastUtil.showInfo(v.getContext(),"当前可用积分不够参与竞价");
                    }else {
                        showScoreDialog(score);
                    }
                }
                else {

                    if (Integer.parseInt(score.usableScores)<Integer.parseInt(score.minUnitprice)){

                        YBGToastUtil.showInfo(v.getContext(),"当前可用积分不够参与竞价");
                    }else {
                        showScoreDialog(score);
                    }

                }
            }
        });

    }

    public interface SubmitListener {
        void onSubmitChanged(boolean isSubmitable);
    }

    private SubmitListener onSubmitListener;

    /**
     * A null listener is allowed, because every call site checks for null before notifying.
     */
    public void setOnSubmitListener(SubmitListener listener) {
        onSubmitListener = listener;
    }
}
