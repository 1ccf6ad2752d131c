/*
 * Fills a single-row vlayout section with a message reminder: the first stored message title, an
 * unread-count badge and a "more" link. onBindViewHolder reads its text from the
 * "homeMessageDatas" preference and its count from AppInitializer.getHomePageMessage on each bind,
 * so new values show only after the row is bound again. Taps on the message text go to
 * onMessageClick of the registered listener. Taps on the link or the badge go to its onMoreClick.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.support.AppInitializer;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;

import java.util.List;

public class MessageRemindAdapter extends DelegateAdapter.Adapter<MessageRemindAdapter.RemindViewHolder> {
    private OnRemindClickListener listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        return layoutHelper;
    }

    /**
     * Always exactly one row, whatever the stored data.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Fixed type 19, separate from the types the other adapters here report.
     */
    @Override
    public int getItemViewType(int position) {
        return 19;
    }

    @Override
    public void onBindViewHolder(@NonNull RemindViewHolder holder, int position) {
        // Three cases follow: empty or null text, the "[null]" marker, or JSON for a list of
        // MainNotificationV2 entries.
        String data = PreferenceUtils.getString("homeMessageDatas");
        if (TextUtils.isEmpty(data)){
            holder.messageText.setText("暂无新消息...");
        }else if ("[null]".equals(data)){
            // "[null]" marks a request that is still running
            holder.messageText.setText("请求中...");
        }else{
            // Only the first entry's TITLE is shown. The JSON must decode to a non-empty list,
            // because get(0) on an empty one throws IndexOutOfBoundsException.
            List<MainNotificationV2> message_datas = new Gson().fromJson(data, new TypeToken<List<MainNotificationV2>>() {}.getType());
            MainNotificationV2 message_data = message_datas.get(0);
            holder.messageText.setText(message_data.TITLE);
        }

        // A positive count shows the badge and shortens the link to " >". A count of zero or less
        // hides the badge, and the link reads "更多 >".
        if (AppInitializer.getHomePageMessage()>0){
            holder.countView.setVisibility(View.VISIBLE);
            holder.moreView.setText(" >");
            // Example: 1200 shows "999+", 999 shows "999", and 42 shows "42".
            if (AppInitializer.getHomePageMessage()>999) {
                holder.countView.setText("999+");
            }else {
                holder.countView.setText(""+AppInitializer.getHomePageMessage());
            }
        }else {
            holder.countView.setVisibility(View.GONE);
            holder.moreView.setText("更多 >");
        }
        holder.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onMessageClick();
                }
            }
        });

        // The link and the badge both lead to onMoreClick, so either one opens the same target.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onMoreClick();
                }
            }
        });
        holder.countView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onMoreClick();
                }
            }
        });
    }

    @NonNull
    @Override
    public RemindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new RemindViewHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_message_remind,parent,false));
    }

    /**
     * Read only at tap time, so it can be set after the row is bound.
     */
    public void setOnRemindClickListener(OnRemindClickListener listener) {
        this.listener = listener;
    }

    public interface OnRemindClickListener{
        void onMessageClick();
        void onMoreClick();
    }


    static class RemindViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;
        TextView moreView;
        TextView countView;

        RemindViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.tvText);
            moreView = itemView.findViewById(R.id.tvMore);
            countView=itemView.findViewById(R.id.tvMessageCount);
        }
    }
}
