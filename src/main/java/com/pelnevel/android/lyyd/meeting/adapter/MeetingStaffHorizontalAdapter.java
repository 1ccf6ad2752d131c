/*
 * Lists meeting staff (MeetingObj DATABean items), each row with a colored initial circle and the
 * person's name. The corner minus icon appears only on the row whose YHID equals the logged-in
 * user's id from UserSession, and tapping it passes that DATABean to MinusClickListener. Rows
 * reuse a StaffViewHolder stored in the view's tag. setDatas swaps the list and refreshes.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.MeetingObj;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;

import java.util.ArrayList;

public class MeetingStaffHorizontalAdapter extends BaseAdapter {
    private ArrayList<MeetingObj.EXTRABean.DATABean> dataBeans;
    private MinusClickListener onClickMinusListener;

    @Override
    public int getCount() {
        if (dataBeans == null) {
            return 0;
        }
        return dataBeans.size();
    }

    @Override
    public MeetingObj.EXTRABean.DATABean getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context mContext = parent.getContext();
        StaffViewHolder holder;
        if (convertView == null) {
            holder = new StaffViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mobile_campus_meeting_item_view_staff_situation_horizontal, parent, false);
            holder.avatarText = convertView.findViewById(R.id.icon);
            holder.imageView = convertView.findViewById(R.id.img);
            holder.stateIcon = convertView.findViewById(R.id.imgMinus);
            holder.nameText = convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (StaffViewHolder) convertView.getTag();
        }
        holder.nameText.setGravity(Gravity.CENTER);
        final MeetingObj.EXTRABean.DATABean dataBean = getItem(position);
        // The avatar shows the first character of YHNAME, for example "Zhao" gives "Z". An empty
        // or null name leaves it blank, and both branches set the position-based color.
        if(!TextUtils.isEmpty(dataBean.YHNAME)){
            holder.avatarText.setText(dataBean.YHNAME.substring(0, 1));
            setTextBackground(position, holder.avatarText);
        }else {
            holder.avatarText.setText("");
            setTextBackground(position, holder.avatarText);
        }
        // 自己的右上角显示删除，其他的不显示
        if (UserSession.getCurrentUser().getUserId().equals(dataBean.YHID)) {
            // equals is called on the session's id, so a null YHID never matches and such rows get
            // no icon.
            holder.stateIcon.setVisibility(View.VISIBLE);
        } else {
            holder.stateIcon.setVisibility(View.GONE);
        }

        // The listener is set on every row, but only the current user's row has a visible icon to
        // tap. The bean is captured as final at bind time.
        holder.stateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMinusListener != null) {
                    onClickMinusListener.onMinusClick(dataBean);
                }
            }
        });
        holder.nameText.setText(dataBean.YHNAME);
        return convertView;
    }

    static class StaffViewHolder {
        TextView avatarText;
        ImageView imageView;
        ImageView stateIcon;
        TextView nameText;
    }

    public void setDatas(ArrayList<MeetingObj.EXTRABean.DATABean> datas) {
        this.dataBeans = datas;
        notifyDataSetChanged();
    }

    public void setOnClickMinusListener(MinusClickListener listener) {
        this.onClickMinusListener=listener;
    }

    public interface MinusClickListener{
        void onMinusClick(MeetingObj.EXTRABean.DATABean dataBean);
    }

    /**
     * Uses the same four-color cycle by position % 4: positions 0 and 4 are green, 1 pink, 2
     * yellow and 3 blue.
     */
    private void setTextBackground(int i, TextView textView) {
        switch (i % 4) {
            case 0:
                textView.setBackgroundResource(R.drawable.green_circle);
                break;
            case 1:
                textView.setBackgroundResource(R.drawable.pink_circle);
                break;
            case 2:
                textView.setBackgroundResource(R.drawable.yellow_circle);
                break;
            case 3:
                textView.setBackgroundResource(R.drawable.blue_circle);
                break;
        }
    }
}
