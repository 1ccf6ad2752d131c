/*
 * Supplies message rows to a classic AdapterView through BaseAdapter, with a view mode set by
 * setMode. Mode 0 shows a notification icon and a read marker; any other mode shows a selection
 * box. The adapter owns its list: setData and addData copy entries into it and refresh. getView
 * recycles row views through a holder kept in the view tag. It wires the select box, row click and
 * long click to a MessageListItemListener that gets only the position, so the caller looks the
 * entry up again with getItem or getDatas.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;
import com.noober.background.view.BLView;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    /**
     * Never replaced, only cleared and refilled, so the list that getDatas hands out stays the
     * same object.
     */
    private List<MainNotificationV2> mDatas = new ArrayList<>();
    private Context context;
    private int mMode;
    MessageListItemListener onMyClickListener;

    public MessageListAdapter(Context context, MessageListItemListener os) {
        this.context = context;
        this.onMyClickListener = os;
    }
    /**
     * Appends after the existing rows. datas must be non-null, because addAll throws
     * NullPointerException otherwise.
     */
    public void addData(List<MainNotificationV2> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }


    /**
     * Returns the internal list itself, so a caller's changes to it show after the next
     * notifyDataSetChanged.
     */
    public List<MainNotificationV2> getDatas() {
        return mDatas;
    }

    public int getMode() {
        return mMode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageListViewHolder msgViewHolder;
        // A new row view is inflated and its holder stored as the tag. A recycled view reuses its
        // holder, so findViewById runs once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_item_message_list, null, false);
            msgViewHolder = new MessageListViewHolder(convertView);
            convertView.setTag(msgViewHolder);
        } else {
            msgViewHolder = (MessageListViewHolder) convertView.getTag();
        }
        MainNotificationV2 item = getItem(position);
        if (mMode == 0) {
            msgViewHolder.notificationIcon.setVisibility(View.VISIBLE);
            // STATE must be non-null here, because equals is called on it; the marker shows only
            // for "1".
            if (item.STATE.equals("1")) {
                msgViewHolder.readMark.setVisibility(View.VISIBLE);
            }else {
                msgViewHolder.readMark.setVisibility(View.GONE);
            }
            msgViewHolder.selectBox.setVisibility(View.GONE);
        } else {
            msgViewHolder.notificationIcon.setVisibility(View.GONE);
            msgViewHolder.readMark.setVisibility(View.GONE);
            msgViewHolder.selectBox.setVisibility(View.VISIBLE);
            // In selection mode the box's selected state follows the entry's isSelected flag.
            msgViewHolder.selectBox.setSelected(item.isSelected);
        }
        msgViewHolder.titleView.setText(item.TITLE);
        msgViewHolder.timeView.setText("发布日期："+item.SENDTIME);

        // Listeners are set again on every bind, so a recycled row reports the position it now
        // shows. The box and the row both lead to onItemClick.
        msgViewHolder.selectBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyClickListener != null) {
                    onMyClickListener.onItemClick(position);
                }
            }
        });

        msgViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyClickListener != null) {
                    onMyClickListener.onItemClick(position);
                }
            }
        });
        msgViewHolder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onMyClickListener != null) {
                    onMyClickListener.onItemLongClick(position);
                }
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });

        return convertView;
    }


    @Override
    public int getCount() {
        return  mDatas==null?0: mDatas.size();
    }

    @Override
    public MainNotificationV2 getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Takes effect on the next getView pass; nothing is refreshed here.
     */
    public void setMode(int mode) {
        this.mMode = mode;
    }

    /**
     * Clears before copying, so the adapter ends up with exactly the given entries. datas must be
     * non-null.
     */
    public void setData(List<MainNotificationV2> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views so getView can reach them without searching again.
     */
    public class MessageListViewHolder {
        private LinearLayout rootLayout;
        private ImageView notificationIcon;
        private BLView readMark;
        private BLView selectBox;
        private TextView titleView;
        private TextView timeView;

        public MessageListViewHolder(View itemView) {
            rootLayout = (LinearLayout) itemView.findViewById(R.id.llRootView);
            notificationIcon = (ImageView) itemView.findViewById(R.id.ivNotification);
            readMark = (BLView) itemView.findViewById(R.id.vRead);
            selectBox = (BLView) itemView.findViewById(R.id.vSelect);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
        }

    }

    /**
     * Callbacks carry only the position within the adapter's list.
     */
    public interface MessageListItemListener
    {
        public void onItemClick(int position);
        public void onItemLongClick(int position);
    }
}
