package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class MessageRemindCdjsAdapter extends DelegateAdapter.Adapter<MessageRemindCdjsAdapter.MessageRemindCdjsViewHolder> {

    private MessageRemindCdjsListener listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public MessageRemindCdjsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new MessageRemindCdjsViewHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_message_remind_cdjs, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageRemindCdjsViewHolder holder, int position) {

        String homeMessageDatas = PreferenceUtils.getString("homeMessageDatas");
        if (TextUtils.isEmpty(homeMessageDatas)) {
            holder.content2.setVisibility(View.GONE);
            holder.content1.setText("暂无新消息...");
        } else if ("[null]".equals(homeMessageDatas)) {
            holder.content2.setVisibility(View.GONE);
            holder.content1.setText("请求中...");
        } else {
            Gson gson = new Gson();
            List<MainNotificationV2> datas = gson.fromJson(homeMessageDatas, new TypeToken<List<MainNotificationV2>>() {
            }.getType());
            MainNotificationV2 item = datas.get(0);
            holder.content1.setText(TextUtils.isEmpty(item.TITLE) ? "" : item.TITLE);
            if (datas.size() > 1) {
                holder.content2.setVisibility(View.VISIBLE);
                item = datas.get(1);
                holder.content2.setText(TextUtils.isEmpty(item.TITLE) ? "" : item.TITLE);
            } else {
                holder.content2.setVisibility(View.GONE);
            }
        }

        if (AppInitializer.getHomePageMessage() > 0) {
            holder.unreadNum.setVisibility(View.VISIBLE);
            holder.total.setVisibility(View.GONE);
            if (AppInitializer.getHomePageMessage() > 999) {
                holder.unreadNum.setText("999+");
            } else {
                holder.unreadNum.setText("" + AppInitializer.getHomePageMessage());
            }
        } else {
            holder.unreadNum.setVisibility(View.GONE);
            holder.total.setVisibility(View.VISIBLE);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemindClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 13;
    }

    static class MessageRemindCdjsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView content1;
        TextView content2;
        TextView unreadNum;
        TextView total;

        MessageRemindCdjsViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.llLayout);
            content1 = itemView.findViewById(R.id.tvContent1);
            content2 = itemView.findViewById(R.id.tvContent2);
            unreadNum = itemView.findViewById(R.id.tvUnreadNum);
            total = itemView.findViewById(R.id.tvTotal);
        }

    }

    public interface MessageRemindCdjsListener {

        void onRemindClick();

    }

}
