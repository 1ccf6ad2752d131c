/*
 * Draws one home-page title bar with icon, title, subtitle and an optional "more" button from a
 * TitleData set by the caller. Each instance takes its own view type from a static counter and
 * owns one SingleLayoutHelper, whose margins setMargins changes. The caller builds the data with
 * createData, passes it to setData before the row is bound, and receives taps on "more" through
 * MoreClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 功能: 首页通用标题栏adapter
 */
public class CommonTitleAdapter extends DelegateAdapter.Adapter<CommonTitleAdapter.TitleViewHolder> {

    /**
     * Shared by all instances and bumped in each constructor: the first title created gets 20, the
     * next 21, and so on.
     */
    private static int viewTypeCounter = 20;//view counter
    private SingleLayoutHelper layoutHelper;
    private int viewType;
    private MoreClickListener moreClickListener;
    /**
     * Null until setData; onBindViewHolder reads it without a check.
     */
    private TitleData data;//标题栏具体数据


    public CommonTitleAdapter() {
        layoutHelper = new SingleLayoutHelper();
        // Post-increment: this instance takes the current value and the counter moves on by one.
        viewType = viewTypeCounter++;
    }

    /**
     * <p>描述：构造一份标题数据</p>
     * @param iconId 图片id
     * @param title 标题
     * @param subTitle 副标题
     * @param showMore 显示更多
     */
    public static TitleData createData(int iconId, String title, String subTitle, boolean showMore) {
        TitleData data = new TitleData();
        data.iconRes = iconId;
        data.title = title;
        data.subTitle = subTitle;
        data.showMore = showMore;
        return data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {
        holder.icon.setImageResource(data.iconRes);
        // Null or empty text becomes "", so a reused holder never keeps text from an earlier bind.
        holder.title.setText(TextUtils.isEmpty(data.title) ? "" : data.title);
        holder.subTitle.setText(TextUtils.isEmpty(data.subTitle) ? "" : data.subTitle);
        // GONE rather than INVISIBLE, so a hidden "more" button takes no space.
        holder.more.setVisibility(data.showMore ? View.VISIBLE : View.GONE);
        // Attached even when the button is hidden; the listener field is read at tap time.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick(v);
                }
            }
        });
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_common_title, parent, false));
    }

    //更多按钮点击事件回调
    public void setMoreClickListener(MoreClickListener listener) {
        this.moreClickListener = listener;
    }

    /**
     * <p>描述：设置外边距</p>
     * @param left 左
     * @param top 上
     * @param right 右
     * @param bottom 下
     */
    public void setMargins(int left, int top, int right, int bottom) {
        // Changes the helper vlayout already holds, since onCreateLayoutHelper returns this same
        // object.
        layoutHelper.setMargin(left, top, right, bottom);
    }

    /**
     * <p>描述：设置数据</p>
     * @param data 标题栏具体数据
     */
    public void setData(TitleData data) {
        // No refresh here; the data shows on the next bind, so set it before the adapter is laid
        // out or notify afterwards.
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        TextView subTitle;
        TextView more;

        TitleViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            icon = itemView.findViewById(R.id.ivIcon);
            title = itemView.findViewById(R.id.tvTitle);
            subTitle = itemView.findViewById(R.id.tvSubTitle);
            more = itemView.findViewById(R.id.tvMore);
        }
    }

    public interface MoreClickListener {
        void onMoreClick(View view);
    }

    // 标题栏具体数据结构
    public static class TitleData {
        public int iconRes;
        public String title;
        public String subTitle;
        public boolean showMore;
    }
}
