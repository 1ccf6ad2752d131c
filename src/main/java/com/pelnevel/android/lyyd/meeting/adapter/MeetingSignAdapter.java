/*
 * Shows sign-in people in a list, each row with a colored avatar circle holding the first
 * character of YHNAME, the full name and a state icon. The state is fixed at construction and
 * picks the icon for every row: a tick for SIGN_ITEM_STATE, a delete mark for UNSIGN_ITEM_STATE,
 * and none otherwise. Rows are recycled through a view holder kept in the view's tag. setData
 * swaps the list and refreshes, and an optional ItemClickListener receives the tapped position.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.SignUser;

import java.util.List;

/**
 * 签到人员状态列表
 *
 */

public class MeetingSignAdapter extends BaseAdapter{
    private List<SignUser> data;
    private ItemClickListener onClickItemListener;
    /**
     * Applies to all rows alike. The no-argument constructor uses DEFAULT_ITEM_STATE, which shows
     * no icon.
     */
    private int itemState;
    /** 已签 */
    public static final int SIGN_ITEM_STATE = 0;
    /** 未签 */
    public static final int UNSIGN_ITEM_STATE = 1;
    /** 默认 */
    public static final int DEFAULT_ITEM_STATE = 2;

    public MeetingSignAdapter() {
        this.itemState = DEFAULT_ITEM_STATE;
    }

    public MeetingSignAdapter(int itemState) {
        this.itemState = itemState;
    }


    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public SignUser getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context mContext = parent.getContext();
        MeetingSignViewHolder holder;
        if (convertView == null) {
            holder = new MeetingSignViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mobile_campus_meeting_item_view_staff_situation_horizontal, parent, false);
            holder.avatarText = convertView.findViewById(R.id.icon);
            holder.imageView = convertView.findViewById(R.id.img);
            holder.stateIcon = convertView.findViewById(R.id.imgMinus);
            holder.nameText = convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (MeetingSignViewHolder) convertView.getTag();
        }

        SignUser signUser = getItem(position);
        // An empty or null name gives a blank avatar. Both branches still set the background, so a
        // recycled row always gets the color for its current position.
        if(!TextUtils.isEmpty(signUser.YHNAME)){
            holder.avatarText.setText(signUser.YHNAME.substring(0, 1));
            setTextBackground(position, holder.avatarText);
        }else {
            holder.avatarText.setText("");
            setTextBackground(position, holder.avatarText);
        }
        holder.stateIcon.setVisibility(View.VISIBLE);
        if (itemState == SIGN_ITEM_STATE) {
            holder.stateIcon.setImageResource(R.mipmap.mobile_campus_meeting_tick);
        }else if (itemState == UNSIGN_ITEM_STATE) {
            holder.stateIcon.setImageResource(R.mipmap.mobile_campus_meeting_delete2);
        }else {
            // Resource 0 clears any icon a recycled row showed, while the view itself stays
            // VISIBLE.
            holder.stateIcon.setImageResource(0);
        }
        // The click listener is attached only if one is set at bind time. A listener set later
        // takes effect only on rows bound after that, for example after setData refreshes the
        // list.
        if (onClickItemListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onClickItemListener.onItemClick(position);
                }
            });
        }
        holder.nameText.setText(signUser.YHNAME);
        return convertView;
    }

    static class MeetingSignViewHolder {
        TextView avatarText;
        ImageView imageView;
        ImageView stateIcon;
        TextView nameText;

    }
    public void setData(List<SignUser> datas) {
        this.data = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.onClickItemListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Cycles four colors by position modulo 4. For example, position 5 gives 5 % 4 = 1, so pink,
     * and positions 0, 4 and 8 are green.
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
