/*
 * Renders message entries in a vlayout section on a white linear background. Each row shows a tag
 * label and a title, with a divider between rows. The tag text and its outline color both come
 * from the entry: SUBTITLE gives the label, and TYPE picks the color that setTypeStyle applies.
 * Data comes through setData, and row taps go to a MessageItemClickListener with the tapped entry.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class MessageItemAdapter extends DelegateAdapter.Adapter<MessageItemAdapter.MessageItemViewHolder> {
    private List<IOfficeList.MESSAGEBean.MESSAGEDATABean> items;
    private MessageItemClickListener listener;
    /**
     * One helper is created per adapter and returned by every onCreateLayoutHelper call. The
     * constructor sets its background to -1, which as an ARGB int is opaque white.
     */
    private LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    public MessageItemAdapter() {
        layoutHelper.setBgColor(-1);
    }
    /**
     * Example: type "1" gives #337CED, while "0", null or any other value gives #FF6767.
     */
    private int getTypeColor(String type){
        if("0".equals(type)) {
            return Color.parseColor("#FF6767");
        }else if("1".equals(type)) {
            return Color.parseColor("#337CED");
        }else {
            return Color.parseColor("#FF6767");
        }
    }

    /**
     * The tag view's background must be a GradientDrawable, or the cast throws ClassCastException.
     * The text and a 1 dp stroke get the same color.
     */
    private void setTypeStyle(TextView textView,String type){
        GradientDrawable backgroundDrawable = (GradientDrawable) textView.getBackground();
        int typeColor = getTypeColor(type);
        textView.setTextColor(typeColor);
        backgroundDrawable.setStroke(DensityUtil.dip2px(1), typeColor);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list, which is the state before setData, counts as zero rows.
        return items==null?0:items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MessageItemViewHolder holder, int position) {
        IOfficeList.MESSAGEBean.MESSAGEDATABean item = items.get(position);

        // Hides the divider on the last row only, so a single-entry list shows none.
        holder.lineView.setVisibility(position==getItemCount()-1?View.GONE:View.VISIBLE);
        // An empty or null SUBTITLE falls back to "通知", and an empty or null title shows as blank
        // text.
        holder.tagView.setText(TextUtils.isEmpty(item.SUBTITLE)?"通知":item.SUBTITLE);
        setTypeStyle(holder.tagView,item.TYPE);
        holder.titleView.setText(TextUtils.isEmpty(item.TITLE)?"":item.TITLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(v,item);
                }
            }
        });
    }

    @NonNull
    @Override
    public MessageItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new MessageItemViewHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_message_item,parent,false));
    }

    /**
     * Every row uses type 6, apart from the values of the other adapters shown.
     */
    @Override
    public int getItemViewType(int position) {
        return 6;
    }

    public void setOnItemClickListener(MessageItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the reference; no change notification is sent from here.
     */
    public void setData(List<IOfficeList.MESSAGEBean.MESSAGEDATABean> items){
        this.items = items;
    }

    /**
     * Receives the tapped row view and the entry bound to it.
     */
    public  interface MessageItemClickListener{
        void onItemClick(View view,IOfficeList.MESSAGEBean.MESSAGEDATABean item);
    }

    static class MessageItemViewHolder extends RecyclerView.ViewHolder {
        TextView tagView;
        TextView titleView;
        View lineView;

        MessageItemViewHolder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tvTag);
            titleView = itemView.findViewById(R.id.tvTitle);
            lineView = itemView.findViewById(R.id.vLine);
        }
    }
}
