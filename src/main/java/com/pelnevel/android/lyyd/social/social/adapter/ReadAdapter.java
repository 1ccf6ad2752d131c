/*
 * Shows a list of NewInfo articles, one row each with a cover image, a title, a publish time and a
 * view count. getView inflates social_read_item_list only for a fresh row, keeps its four child
 * views in a ViewHolder stored as the view's tag, and then fills them from the item at that
 * position.
 */
package com.pelnevel.android.lyyd.social.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;

import java.util.List;

public class ReadAdapter extends BaseAdapter {

    /**
     * Backing list held by reference: getCount and getView read it directly, so changes to it
     * appear once the caller notifies the adapter.
     */
    private List<NewInfo> mDateList;
    private Context       mContext;
    private LayoutInflater inflater;

    public ReadAdapter(Context context, List<NewInfo> list) {
        this.mDateList = list;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDateList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDateList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Only a fresh row is inflated and searched with findViewById; a recycled row gets its
        // holder back from the tag set below, which saves the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.social_read_item_list, parent, false);
            viewHolder.headImage = (ImageView) convertView.findViewById(R.id.social_news_head_iv);
            viewHolder.title = (TextView) convertView.findViewById(R.id.social_news_head_title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.social_news_head_time);
            viewHolder.readNum = (TextView) convertView.findViewById(R.id.social_news_head_read_num);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NewInfo info = mDateList.get(position);
        viewHolder.title.setText(info.getTITLE());
        // The publish time is formatted together with the server time that came in the same item.
        viewHolder.time.setText(DateUtil.formatTimeFromServer(info.getPUBLISHTIME(), info.getSERVERSTIMES(), ""));
        // The count is followed by two spaces and 阅读 ("reads"), so a count of 12 shows as "12
        // 阅读".
        viewHolder.readNum.setText(info.getVIEWNUM() + "  阅读");
        // New options are built for each bound row, with divider_grey passed as all three drawable
        // resources.
        DisplayOptions options = ImageUtils.buildDisplayOptions(0,R.color.divider_grey,
                R.color.divider_grey,
                R.color.divider_grey,
                true);
        // ImageUtils turns the item's cover path into a full URL before loading it into the row's
        // image.
        ImageUtils.displayImage(0, ImageUrls.getImageUrl(info.getCOVER()),viewHolder.headImage,options);
        return convertView;
    }

    public class ViewHolder {
        private ImageView headImage;
        private TextView title;
        private TextView time;
        private TextView readNum;
    }
}
