/*
 * Binds each school entry of the school-picking list to one row, showing the name, a logo loaded
 * from a URL built by ImageUrls, and a colour and label state picked from the entry's status. The
 * base CommonAdapter calls convert once per row with its holder and item. The two colours are read
 * from resources once in the constructor and reused for every row.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;

import java.util.List;

/**
 *  学校 adapter（选择学校列表的适配器）
 */
public class SchoolItemAdapter extends CommonAdapter<SchoolEntity> {
    /**
     * Colours resolved once so convert only applies them; selColor marks rows with status 0 or 1,
     * and normalColor greys every other status.
     */
    private int normalColor,selColor;
    public SchoolItemAdapter(Context context, List<SchoolEntity> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
        normalColor=mContext.getResources().getColor(R.color.common_color_3);
        selColor=mContext.getResources().getColor(R.color.common_color_1);
    }

    @Override
    public void convert(ViewHolder holder, SchoolEntity item, int position) {
        // A null or empty school name is set as empty text, so the name view never receives null.
        holder.setText2(R.id.choose_school_tv_school_name,
                TextUtils.isEmpty(item.getSchoolName())?"":item.getSchoolName());

        // A null or empty icon field is turned into an empty string before the picture URL is
        // built from it.
        String logo = ImageUrls.getMobileApiPictureUrl(TextUtils.isEmpty
                (item.getCampusLoginIcon())?"":item.getCampusLoginIcon());
        // The same default app icon fills all three drawable arguments of the display options, and
        // the found logo view is cast to ImageView, so that id must name an ImageView in the row
        // layout.
        ImageUtils.displayImage(0, logo, (ImageView) holder.findView(R.id.iv_school_logo), ImageUtils.buildDisplayOptions(1000, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true));

        // Status 0 and 1 show the selected colour and clear the extra text; any other value greys
        // the row and shows the maintaining label.
        switch (item.getStatus()){
            case 0:
                holder.setTextColor2(R.id.choose_school_tv_school_name,selColor);
                holder.setText2(R.id.choose_school_tv_extra_info,"");
                break;
            case 1:
                holder.setTextColor2(R.id.choose_school_tv_school_name,selColor);
                holder.setText2(R.id.choose_school_tv_extra_info,"");
                break;
            default:
                // The extra-info colour is set only in this branch; rows with status 0 or 1 leave
                // that view's colour as it was.
                holder.setTextColor2(R.id.choose_school_tv_school_name,normalColor);
                holder.setTextColor2(R.id.choose_school_tv_extra_info,normalColor);
                holder.setText2(R.id.choose_school_tv_extra_info,mContext.getString(R.string.maintaining));
                break;
        }
    }

}
