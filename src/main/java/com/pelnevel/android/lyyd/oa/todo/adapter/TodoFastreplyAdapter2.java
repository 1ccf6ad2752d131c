package com.pelnevel.android.lyyd.oa.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoFastReplyBean;
import com.pelnevel.android.lyyd.oa.todo.view.TodoFastreplyActivity;

import java.util.List;

public class TodoFastreplyAdapter2 extends BaseAdapter{

    /**
     * Held by reference, not copied, so changes the listener makes to these beans show on the next
     * redraw.
     */
    private List<TodoFastReplyBean> datas;
    OnFastReplyActionListener listener;
    /**
     * Queried on every getView for the current edit mode.
     */
    TodoFastreplyActivity activity;
    public TodoFastreplyAdapter2(TodoFastreplyActivity activity,OnFastReplyActionListener listener){
        this.listener=listener;
        this.activity=activity;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public List<TodoFastReplyBean> getDatas() {
        return datas;
    }

    public OnFastReplyActionListener getListener() {
        return listener;
    }

    @Override
    public TodoFastReplyBean getItem(int position) {
        // Throws if no list is set, but getCount is 0 in that case so the list never asks.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        FastReplyItemViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new FastReplyItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_oa_view_todo_fast_reply2, parent, false);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.llLayout);
            viewHolder.checkImage = (ImageView) convertView.findViewById(R.id.ivCheck);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.editImage = (ImageView) convertView.findViewById(R.id.ivEdit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FastReplyItemViewHolder) convertView.getTag();
        }
        final TodoFastReplyBean item = getItem(position);
        viewHolder.nameView.setText(item.getName());
        //模式为0时隐藏修改按钮
        if(activity.getEditMode()==0) {
            viewHolder.editImage.setVisibility(View.GONE);
        }else {
            viewHolder.editImage.setVisibility(View.VISIBLE);
        }
        boolean isCheck=item.isCheck();
        // The two image resources mark checked and unchecked; the image is set in both branches so
        // a recycled row never keeps the previous row's state.
        if(isCheck){
            viewHolder.checkImage.setImageResource(R.mipmap.mobile_campus_oa_choose);
        }else{
            viewHolder.checkImage.setImageResource(R.mipmap.mobile_campus_oa_chose);
        }
        // Listeners are rebound on every bind so recycled views report the position they now show.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemSelected(position);
                }

            }
        });

        viewHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(listener!=null){
                    listener.onItemLongClick(position);
                }
                // Returning true consumes the long press, so the tap listener is not also fired.
                return true;
            }
        });

        viewHolder.editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    listener.onItemEdit(position);
                }
            }
        });
        return convertView;
    }

    public void setDatas(List<TodoFastReplyBean> datas) {
        // Stores the caller's list directly and redraws; passing null empties the list view.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setListener(OnFastReplyActionListener listener) {
        this.listener = listener;
    }

    public static interface OnFastReplyActionListener{
        void onItemEdit(int position);
        void onItemSelected(int position);
        void onItemLongClick(int position);
    }

    static class FastReplyItemViewHolder {
        LinearLayout itemLayout;
        ImageView checkImage;
        TextView nameView;
        ImageView editImage;
    }
}
