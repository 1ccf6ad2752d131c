/*
 * Drives the common-app editing grid from one mixed list. YDAPPInfo entries render as type 0 group
 * headers or a footer, and AppBean entries render as type 1 app cells. convert branches on the
 * item's class, not its item type. So each entry's item type must match its class, because the two
 * layouts hold different view ids. Taps on real app cells go to the single listener set through
 * setItemClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.app.newUI.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.List;

/**
 * 编辑常用应用：类型0为分组标题（或末尾的页脚），类型1为应用格子（空对象只占位）
 */
public class EditCommonAppAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public interface ItemClickListener {
        void onItemClick(AppBean appBean);
    }

    /**
     * Null until it is set, and clicks are ignored while it is null. It is read at tap time, so a
     * listener set after binding still receives taps.
     */
    private ItemClickListener itemClickListener;

    public EditCommonAppAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        mContext = context;
        // Types 0 and 1 map to the group layout and the cell layout. These numbers must equal the
        // item types reported by YDAPPInfo and AppBean entries.
        addItemType(0, R.layout.item_edit_common_app_group);
        addItemType(1, R.layout.item_edit_common_app);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof YDAPPInfo) {
            YDAPPInfo group = (YDAPPInfo) item;
            // The group name is visible only when the entry is not the footer. The footer keeps
            // its row but hides the text.
            helper.setGone(R.id.tvGroupName, !group.isFooter());
            helper.setText(R.id.tvGroupName, group.YYFL);
            return;
        }
        final AppBean app = (AppBean) item;
        // Placeholder AppBeans are made INVISIBLE rather than GONE, so they still take up their
        // grid slot.
        helper.itemView.setVisibility(app.isNull() ? View.INVISIBLE : View.VISIBLE);
        if (app.isNull()) {
            // This holder may have been recycled from a real app cell, so the old listener bound
            // to that app is removed for the placeholder.
            helper.itemView.setOnClickListener(null);
            return;
        }
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(app.getYYTB()), ivIcon,
                ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true));
        helper.setText(R.id.tvName, app.getYYMC());
        ImageView ivAction = helper.getView(R.id.ivAction);
        // Apps already marked common get the delete icon, and all others get the add icon. Both
        // cases set an icon, so recycling leaves no stale icon.
        ivAction.setImageResource(app.isCommonApp() ? R.mipmap.mobile_campus_delete : R.mipmap.mobile_campus_addto);
        // A new listener is made on each bind and captures this position's final app, so a
        // recycled holder always reports the app it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(app);
                }
            }
        });
    }
}
