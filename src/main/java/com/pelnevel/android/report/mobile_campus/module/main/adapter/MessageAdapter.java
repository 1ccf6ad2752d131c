/*
 * Binds notification records into item_message rows through the MAdapter base, in one of two modes
 * chosen with setMode. Mode 0 shows the notification icon and a read marker; any other mode shows
 * a selection icon that reflects isSelected.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.adapter.MAdapter;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;

public class MessageAdapter extends MAdapter<MainNotificationV2> {
    /**
     * Defaults to 0; a change shows only when rows are bound again.
     */
    int mode;

    Context context;
    public MessageAdapter(Context context) {
        super(R.layout.item_message);

        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MainNotificationV2 item) {
        // setGone shows the view when its flag is true and hides it otherwise, so the vLine
        // divider appears only on the first row.
        helper.setGone(R.id.vLine,helper.getLayoutPosition() == 0);
        ImageView ivSelect = (ImageView) helper.getView(R.id.ivSelect);
        helper.setText(R.id.tvTitle, item.TITLE);
        helper.setText(R.id.tvTime, "发布日期："+item.SENDTIME);
        if (mode== 0) {
            helper.setGone(R.id.ivNotification,true);
            // The vRead marker is visible only when STATE equals "1"; a null STATE just hides it.
            helper.setGone(R.id.vRead,"1".equals(item.STATE));
            helper.setGone(R.id.ivSelect,false);
        } else {
            helper.setGone(R.id.ivNotification,false);
            helper.setGone(R.id.vRead,false);
            helper.setGone(R.id.ivSelect,true);
            ivSelect.setImageResource(item.isSelected ? R.mipmap.icon_message_list_select : R.mipmap.icon_message_list_un_select);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
