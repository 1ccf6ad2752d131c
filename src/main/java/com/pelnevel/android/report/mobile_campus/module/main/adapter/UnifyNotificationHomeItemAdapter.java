/*
 * Binds the notification rows of the home card. Each row gets an icon, an unread dot, the title,
 * and one line that joins the date and the source.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.adapter.MAdapter;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationBean;

public class UnifyNotificationHomeItemAdapter extends MAdapter<UnifyNotificationBean> {
    boolean showUnread=true;
    Context context;
    String type;

    public UnifyNotificationHomeItemAdapter(Context context){
        super(R.layout.mobile_campus_view_unify_notification_home_item);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnifyNotificationBean item) {
        ImageView imageView=helper.getView(R.id.ivImage);

        // Pinned items (top equal to 1) get the pinned icon whatever the type. Others get the
        // notification icon only when type is 9, and the other icon otherwise, including while
        // type is unset.
        if("1".equals(item.getTop())){
            imageView.setImageResource(R.mipmap.icon_unify_notification_top);
        }else{
            imageView.setImageResource("9".equals(type)?R.mipmap.icon_unify_notification_notification:R.mipmap.icon_unify_notification_other);
        }

        String isReaded=item.getIsReaded();
        // The dot shows only when showUnread is true and isReaded is exactly 0; a null value hides
        // it.
        helper.setVisible(R.id.vUnRead, showUnread&&"0".equals(isReaded));
        helper.setText(R.id.tvTitle, item.getTitle());

        String date=item.getDate();
        String website=item.getWebsite();
        String creator=item.getCreator();
        // Null parts become empty strings, so the join below never prints null.
        date=null==date?"":date;
        website=null==website?"":website;
        creator=null==creator?"":creator;
        // Website falls back to creator. For example, date D, an empty website and creator C give
        // D | C. Date D with no website or creator gives just D, and no date with website W gives
        // W.
        website=TextUtils.isEmpty(website)?creator:website;
        String finalData;
        if(!TextUtils.isEmpty(date)&&!TextUtils.isEmpty(website)){
            finalData=date+" | "+website;
        }else{
           finalData=date+website;
        }
        helper.setText(R.id.tvTimeAndResource, finalData);
    }

    public void setShowUnread(boolean showUnread) {
        this.showUnread = showUnread;
    }

    public void setType(String type) {
        this.type = type;
    }
}
