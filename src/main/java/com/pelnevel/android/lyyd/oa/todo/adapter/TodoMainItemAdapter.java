/*
 * Renders to-do rows in a ListView: subject, applicant, start time, a priority badge and, for one
 * school only, a follow/unfollow button. Beans are run through RowsBeanHelper.prepare when they
 * enter the adapter via setDatas or addDatas, so getView just reads their fields. The type given
 * to the constructor hides the follow button for the "gz" list, and follow taps go to
 * OnAttentionClickListener by position, leaving the state change to the listener. setHJ maps the
 * bean's priority text to a badge background, hiding the badge for ordinary or unknown priorities.
 */
package com.pelnevel.android.lyyd.oa.todo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;
import com.pelnevel.android.lyyd.oa.data.RowsBeanHelper;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;

import java.util.List;

public class TodoMainItemAdapter extends BaseAdapter {

    /**
     * Either null or the list last passed to setDatas, then grown by addDatas.
     */
    private List<RowsBean> datas;

    OnAttentionClickListener onAttentionClickListener;

    /**
     * Set once; compared with "gz" in getView to hide the follow button.
     */
    private String type;

    public TodoMainItemAdapter(String type,OnAttentionClickListener onAttentionClickListener) {
        this.type=type;
        this.onAttentionClickListener = onAttentionClickListener;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public RowsBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ItemViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_oa_view_todo_item, parent, false);
            viewHolder.attentionView = (TextView) convertView.findViewById(R.id.tvAttention);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.applyView = (TextView) convertView.findViewById(R.id.tvApply);
            viewHolder.stateView = (TextView) convertView.findViewById(R.id.tvState);
            viewHolder.flowStateView = (TextView) convertView.findViewById(R.id.tvFlowState);
            viewHolder.flowStateView2 = (TextView) convertView.findViewById(R.id.tvFlowState2);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        // getItem assumes position is within the list, which holds because getCount is the list
        // size.
        RowsBean item = getItem(position);
        viewHolder.titleView.setText(item.subject);
        viewHolder.applyView.setText("申请人：" + item.addName_cn);
        viewHolder.dateView.setText(item.startTime);
        // The badge is rebound each time so a recycled row does not keep the previous item's
        // priority.
        setHJ(context, item.hj, viewHolder.stateView);

        //特定学校才有关注功能
        if ("QNZY".equals(SchoolInfoCache.getSchoolInfo().getSchoolId()) && !"gz".equals(type)) {
            viewHolder.attentionView.setVisibility(View.VISIBLE);
            String followStatus = item.followStatus;
            //0或空状态为未关注，1为已关注
            viewHolder.attentionView.setText("1".equals(followStatus) ? "取消关注" : "关注");
            // The click handler captures this row's position; the listener decides the follow
            // state change and should redraw.
            viewHolder.attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAttentionClickListener != null) {
                        onAttentionClickListener.onAttentionClick(position);
                    }
                }
            });
        } else {
            viewHolder.attentionView.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Chooses the badge background from the priority string, e.g. "加急" sets the jaiji shape and
     * shows the badge, while "一般", any other text or an empty/null value hides it.
     */
    private void setHJ(Context context, String priority, TextView textView) {
        if (TextUtils.isEmpty(priority)) {
            textView.setVisibility(View.GONE);
            return;
        }
        Drawable drawable = null;
        // A switch on a String uses equals, so matching is exact and case- and space-sensitive.
        switch (priority) {
            case "特急":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_urgent);
                textView.setVisibility(View.VISIBLE);
                break;
            case "急件":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_jijian);
                textView.setVisibility(View.VISIBLE);
                break;
            case "加急":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_jaiji);
                textView.setVisibility(View.VISIBLE);
                break;
            case "平急":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_pingji);
                textView.setVisibility(View.VISIBLE);
                break;
            case "特提":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_tethys);
                textView.setVisibility(View.VISIBLE);
                break;
            case "一般":
                textView.setVisibility(View.GONE);
                break;
            default:
                textView.setVisibility(View.GONE);
                break;
        }
        // Text and background are set in all non-empty cases; for hidden badges the drawable is
        // null, clearing any background left from a recycled row.
        textView.setText(priority);
        textView.setBackgroundDrawable(drawable);
    }


    /**
     * Every bean is passed through RowsBeanHelper.prepare before display; a null list is stored
     * and getCount then returns 0.
     */
    public void setDatas(List<RowsBean> datas) {
        if (datas != null && datas.size() > 0) {
            for (RowsBean bean : datas) {
                RowsBeanHelper.prepare(bean);
            }
        }
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and redraws, preparing each new bean the same way as setDatas;
     * it needs setDatas to have been given a list first.
     */
    public void addDatas(List<RowsBean> datas) {
        if (datas != null && datas.size() > 0) {
            for (RowsBean bean : datas) {
                RowsBeanHelper.prepare(bean);
            }
        }
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    static class ItemViewHolder {
        TextView attentionView;
        TextView titleView;
        TextView applyView;
        TextView stateView;
        TextView flowStateView;
        TextView flowStateView2;
        TextView dateView;
    }

    public interface OnAttentionClickListener {
        void onAttentionClick(int position);
    }
}
