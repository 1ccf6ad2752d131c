/*
 * Binds the rows of the second-level notification list with the same icon and unread-dot rules as
 * the home rows. Here the source and the time appear as two separate labelled lines, each hidden
 * when its value is empty.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.adapter.MAdapter;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationBean;

public class UnifyNotificationSecondAdapter extends MAdapter<UnifyNotificationBean> {
    boolean showUnread=true;
    Context context;
    String type;

    public UnifyNotificationSecondAdapter(Context context){
        super(R.layout.mobile_campus_view_unify_notification_item);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnifyNotificationBean item) {
        ImageView imageView=helper.getView(R.id.ivImage);

        if("1".equals(item.getTop())){
            imageView.setImageResource(R.mipmap.icon_unify_notification_top);
        }else{
            imageView.setImageResource("9".equals(type)?R.mipmap.icon_unify_notification_notification:R.mipmap.icon_unify_notification_other);
        }

        String isReaded=item.getIsReaded();
        helper.setVisible(R.id.vUnRead, showUnread&&"0".equals(isReaded));
        helper.setText(R.id.tvTitle, item.getTitle());

        String date=item.getDate();
        String website=item.getWebsite();
        String creator=item.getCreator();
        // Website falls back to creator; unlike the home adapter, nulls are not replaced with
        // empty strings here.
        website=TextUtils.isEmpty(website)?creator:website;
        // setGone with true shows the view and with false hides it, so each line shows only when
        // its value is non-empty. For example, an empty website and creator hide the source line,
        // while a present date still shows the time line.
        helper.setGone(R.id.tvSource,!TextUtils.isEmpty(website));
        helper.setGone(R.id.tvTime,!TextUtils.isEmpty(date));
        helper.setText(R.id.tvSource, "来源："+website);
        helper.setText(R.id.tvTime, "时间："+date);
    }

    public void setShowUnread(boolean showUnread) {
        this.showUnread = showUnread;
    }

    public void setType(String type) {
        this.type = type;
    }
}
