/*
 * Backs a ListView of notifications in which each row shows a title, an optional publish-date
 * line, an unread badge and a selection checkbox. Rows are recycled through a view holder kept in
 * the view's tag. Selection lives on each MainNotificationV2 object, not in the adapter, so
 * select-all, checkbox taps and getDatas all share the same isSelected flags. The canSelect and
 * all-read flags change checkbox visibility and badges for every row at once.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;

import java.util.ArrayList;
import java.util.List;

public class MainMessageNewAdapter extends BaseAdapter {
    private List<MainNotificationV2> mDatas = new ArrayList<>();
    private Context context;
    private boolean canSelect = false;
    private boolean isAllRead = false;

    public MainMessageNewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the rows already loaded, whereas setData replaces them; the list argument must be
     * non-null.
     */
    public void addData(List<MainNotificationV2> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MainNotificationV2 getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public List<MainNotificationV2> getDatas() {
        return mDatas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MessageViewHolder holder;
        // A null convertView means there is nothing to recycle, so a row is inflated and its
        // holder is stored in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_item_view_notification_new, null, false);
            holder = new MessageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        final MainNotificationV2 data = getItem(position);

        holder.titleView.setText(data.TITLE);
        // A null or empty send time hides the date line instead of showing the prefix alone.
        if (!TextUtils.isEmpty(data.SENDTIME)) {
            holder.briefView.setText("发布日期：" + data.SENDTIME);
            holder.briefView.setVisibility(View.VISIBLE);
        } else {
            holder.briefView.setVisibility(View.GONE);
        }
        // The all-read flag overrides each item's state and clears the badge on every row.
        // Otherwise STATE "1" gets the left badge with 8 dp padding, and STATE must be non-null to
        // reach that test.
        if (isAllRead()) {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            if (data.STATE.equals("1")) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.mobile_campus_shape_message_badge);
                holder.titleView.setCompoundDrawablePadding(DensityUtil2.dp2px(context, 8));
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        // The checkbox is set from the item before its listener is replaced, so a recycled view
        // shows this row's state and taps write back to this row's item rather than to the one it
        // showed before.
        holder.checkBox.setChecked(data.isSelected);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.isSelected = holder.checkBox.isChecked();
            }
        });
        if (canSelect) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }

    public boolean isAllRead() {
        return isAllRead;
    }

    /**
     * Does not notify the list, so the change appears only when rows are next redrawn.
     */
    public void setAllRead(boolean allRead) {
        isAllRead = allRead;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
        notifyDataSetChanged();
    }

    public void setData(List<MainNotificationV2> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Marks every loaded item selected or unselected, then redraws so each checkbox follows.
     */
    public void setSelecteAll(boolean select) {
        for (MainNotificationV2 data : mDatas) {
            data.isSelected = select;
        }
        notifyDataSetChanged();
    }

    public class MessageViewHolder {
        private CheckBox checkBox;
        private TextView titleView;
        private TextView briefView;

        public MessageViewHolder(View itemView) {
            checkBox = itemView.findViewById(R.id.cb);
            titleView = itemView.findViewById(R.id.item_main_notification_title);
            briefView = itemView.findViewById(R.id.item_main_notification_brief);
        }
    }
}
