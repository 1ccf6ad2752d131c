/*
 * Binds a two-level list of app categories and their apps: YDAPPInfo header rows and AppBean cells
 * below them. convert dispatches on view type. Headers choose their look from the footer flag, the
 * "tourist" category and TYPE. An ordinary category shows either a collapsed preview of up to
 * three app icons with a count, or an expanded state in which the base adapter's expand and
 * collapse put the category's apps in as child rows. Cells draw an icon, a name, an unread badge
 * and a corner-rounding background chosen by type_round. Taps on apps and on the add prompt go out
 * through the optional ItemActionListener.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * Items must be YDAPPInfo for view type 0 and AppBean for view type 1, because convert casts by
 * view type without checking.
 */
public class WorkExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Context used for the icon strip's layout manager, its adapter and Glide loads; the drawables
     * use the base class's mContext instead.
     */
    Context context;
    /**
     * Receiver of app taps and the add tap; it may stay null, and every call site checks it first.
     */
    ItemActionListener listener;

    public WorkExpandAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        // View type 0 is a category header and type 1 an app cell; an item's getItemType must
        // return the matching value for the cast in convert to hold.
        addItemType(0, R.layout.item_header);
        addItemType(1, R.layout.item_child);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 0:
                YDAPPInfo ydappInfo = (YDAPPInfo) item;
                // A footer item shows only a 15 dp spacer and hides the card content.
                if (ydappInfo.isFooter()) {
                    View viewLine = holder.getView(R.id.vLine);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
                    params.height = DensityUtil.dip2px(15f);
                    viewLine.setLayoutParams(params);
                    holder.setGone(R.id.llLayout, false);
                } else {
                    // The "tourist" category hides the card the same way, but its spacer height is
                    // not set here.
                    if ("tourist".equals(ydappInfo.YYFL)) {
                        holder.setGone(R.id.llLayout, false);
                    } else {
                        holder.setGone(R.id.llLayout, true);
                        View viewLine = holder.getView(R.id.vLine);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
                        // The first row gets a 15 dp top spacer and every later header gets 12 dp.
                        params.height = DensityUtil.dip2px(holder.getLayoutPosition() == 0 ? 15f : 12f);
                        viewLine.setLayoutParams(params);

                        holder.setText(R.id.tvTitle, ydappInfo.YYFL);

                        final RecyclerView mIconsRecyclerView = holder.getView(R.id.mIconsRecyclerView);
                        TextView tvExpand = holder.getView(R.id.tvExpand);
                        TextView tvAppCount = holder.getView(R.id.tvAppCount);
                        // Snapshot of the expand state used for this bind's visuals; the click
                        // handlers read isExpanded() again, so they act on the state at tap time.
                        final boolean finalExpanded = ydappInfo.isExpanded();
                        LinearLayout llLayout = holder.getView(R.id.llLayout);
                        // Both backgrounds are rebuilt on every bind. drawableAll rounds all four
                        // corners by 8 dp, and drawableHalf rounds only the two corners given by
                        // its last two arguments.
                        Drawable drawableAll = new DrawableCreator.Builder()
                                .setCornersRadius(DensityUtil.dip2px(8f))
                                .setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                                .build();
                        Drawable drawableHalf = new DrawableCreator.Builder()
                                .setCornersRadius(
                                        0, 0,
                                        DensityUtil.dip2px(8f), DensityUtil.dip2px(8f)
                                )
                                .setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                                .build();
                        // TYPE "-1" shows a bare title with no icons, count or arrow, and taps on
                        // it do nothing. Its background is partly rounded when sub items exist and
                        // fully rounded when there are none.
                        if ("-1".equals(ydappInfo.TYPE)) {
                            mIconsRecyclerView.setVisibility(View.INVISIBLE);
                            tvAppCount.setText("");
                            tvExpand.setText("");
                            tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            List<AppBean> appBeans = ydappInfo.getSubItems();
                            if (appBeans != null && appBeans.size() > 0) {
                                llLayout.setBackground(drawableHalf);
                            } else {
                                llLayout.setBackground(drawableAll);
                            }
                            // Empty listeners replace any toggle or add handler left on a recycled
                            // view by an earlier bind.
                            holder.getView(R.id.tvExpand).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            holder.getView(R.id.llLayout).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        } else if ("0".equals(ydappInfo.TYPE)) {
                            // TYPE "0" is a category offering 点击添加 with a gray right arrow; only
                            // the arrow text reacts, by calling onExpandClick.
                            tvAppCount.setText("");
                            mIconsRecyclerView.setVisibility(View.INVISIBLE);
                            tvExpand.setText("点击添加");
                            tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_gray_right, 0);
                            List<AppBean> appBeans = ydappInfo.getSubItems();
                            if (appBeans != null && appBeans.size() > 0) {
                                llLayout.setBackground(drawableHalf);
                            } else {
                                llLayout.setBackground(drawableAll);
                            }
                            holder.getView(R.id.tvExpand).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listener != null) {
                                        listener.onExpandClick();
                                    }
                                }
                            });
                            // The card body gets a no-op handler so that a toggle left from a
                            // recycled bind cannot fire here.
                            holder.getView(R.id.llLayout).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                        } else {
                            // Any other TYPE is an expandable category whose collapsed header
                            // previews its apps in a horizontal strip.
                            mIconsRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                            final BaseQuickAdapter adapter = new HeaderIconAdapter(context);
                            mIconsRecyclerView.setAdapter(adapter);
                            List<AppBean> appBeans = ydappInfo.getSubItems();
                            // Null placeholder apps are dropped before counting and previewing.
                            List<AppBean> dates = new ArrayList<>();
                            for (AppBean d : appBeans
                            ) {
                                if (!d.isNull()) {
                                    dates.add(d);
                                }
                            }
                            // Only the first three real apps are previewed, but the count covers
                            // all of them. For example, 5 sub items with one null give dates of 4,
                            // a strip of 3 and the text 已收起4个应用.
                            if (dates.size() > 3) {//最多显示前三个
                                adapter.setNewData(dates.subList(0, 3));
                            } else {
                                adapter.setNewData(dates);
                            }
                            // Expanded headers hide the strip and the count and show an up arrow
                            // on the partly rounded background. Collapsed headers show the strip,
                            // the count and a down arrow on the fully rounded card.
                            if (finalExpanded) {
                                tvAppCount.setText("");
                            } else {
                                tvAppCount.setText("已收起" + dates.size() + "个应用");
                            }
                            tvExpand.setText("");
                            tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, finalExpanded ? R.mipmap.icon_arrow_black_up : R.mipmap.icon_arrow_black_down, 0);
                            mIconsRecyclerView.setVisibility(finalExpanded ? View.GONE : View.VISIBLE);
                            llLayout.setBackground(finalExpanded ? drawableHalf : drawableAll);
                            View.OnClickListener toggle = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The position is read at tap time because expanding or
                                    // collapsing other groups shifts rows after this holder was
                                    // bound. expand and collapse are the base adapter's calls that
                                    // insert or remove this header's sub items.
                                    int pos = holder.getAdapterPosition();
                                    if (ydappInfo.isExpanded()) {
                                        collapse(pos);
                                    } else {
                                        expand(pos);
                                    }
                                }
                            };
                            holder.getView(R.id.tvExpand).setOnClickListener(toggle);
                            holder.getView(R.id.llLayout).setOnClickListener(toggle);
                            // Tapping a preview icon toggles the group just as tapping the header
                            // does.
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                    int pos = holder.getAdapterPosition();
                                    if (ydappInfo.isExpanded()) {
                                        collapse(pos);
                                    } else {
                                        expand(pos);
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            case 1:
                // An app cell for a null placeholder keeps its slot but shows no icon, name or
                // badge, and it ignores taps.
                final AppBean appBean = (AppBean) item;
                DisplayOptions options = ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon,
                        R.mipmap.default_app_icon, true);
                ImageView imageView = holder.getView(R.id.ivIcon);
                if (!appBean.isNull()) {
                    // The app with YYID "yibaogao" loads a bundled raw resource through Glide
                    // instead of an icon URL built from YYTB.
                    if ("yibaogao".equals(appBean.getYYID())) {
                        Glide.with(context).load(R.raw.mobile_campus_ybg)
                                .apply(new RequestOptions().placeholder(R.mipmap.icon_share))
                                .into(imageView);
                    } else {
                        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(appBean.getYYTB()), imageView, options);
                    }
                    holder.setText(R.id.tvName, appBean.getYYMC());
                } else {
                    holder.setText(R.id.tvName, "");
                }
                // setVisible makes these views invisible rather than gone, so empty cells keep
                // their size.
                holder.setVisible(R.id.tvName, !appBean.isNull());
                holder.setVisible(R.id.ivIcon, !appBean.isNull());

                // A text tip takes priority over the numeric count, and the badge shows it only
                // for non-null apps.
                if (!TextUtils.isEmpty(appBean.unReadTip)) {
                    holder.setText(R.id.tvUnreadNum, appBean.unReadTip);
                    holder.setGone(R.id.tvUnreadNum, !appBean.isNull());
                } else {
                    if (appBean.unReadNum > 0) {
                        // Counts above 999 are capped, so 1500 shows "999+" and 42 shows "42"; a
                        // count of zero or below hides the badge.
                        holder.setText(R.id.tvUnreadNum, appBean.unReadNum > 999 ? "999+" : "" + appBean.unReadNum);
                        holder.setGone(R.id.tvUnreadNum, true);
                    } else {
                        holder.setGone(R.id.tvUnreadNum, false);
                    }
                }

                Drawable drawableAll = new DrawableCreator.Builder()
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                        .build();
                Drawable drawable1 = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dip2px(8f), 0, 0, 0)
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                        .build();
                Drawable drawable2 = new DrawableCreator.Builder().setCornersRadius(0, DensityUtil.dip2px(8f), 0, 0)
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                        .build();
                Drawable drawable3 = new DrawableCreator.Builder().setCornersRadius(0, 0, DensityUtil.dip2px(8f), 0)
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                        .build();
                Drawable drawable4 = new DrawableCreator.Builder().setCornersRadius(0, 0, 0, DensityUtil.dip2px(8f))
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                        .build();

                Drawable drawable5 = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dip2px(8f), 0, DensityUtil.dip2px(8f), 0)
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                        .build();

                Drawable drawable6 = new DrawableCreator.Builder().setCornersRadius(0, DensityUtil.dip2px(8f), 0, DensityUtil.dip2px(8f))
                        .setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                        .build();

                //按 type_round 选择圆角背景，其他值用无圆角背景
                LinearLayout mLinalayout = (BLLinearLayout) holder.getView(R.id.llLayout);
                // Values 1 to 4 each pick a drawable with one 8 dp corner, and 5 and 6 each pick
                // one with two rounded corners.
                switch (appBean.getType_round()) {
                    case 1:
                        drawableAll = drawable1;
                        break;
                    case 2:
                        drawableAll = drawable2;
                        break;
                    case 3:
                        drawableAll = drawable3;
                        break;
                    case 4:
                        drawableAll = drawable4;
                        break;
                    case 5:
                        drawableAll = drawable5;
                        break;
                    case 6:
                        drawableAll = drawable6;
                        break;
                    default:
                        break;
                }
                mLinalayout.setBackground(drawableAll);
                // The whole cell is the tap target. The listener is reset on every bind, so a
                // recycled view never reports the app it showed before.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!appBean.isNull()) {
                            if (listener != null) {
                                listener.onAppClick(appBean);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Set this before taps need reporting. Handlers that are already bound read the field at tap
     * time, so replacing it takes effect on them too.
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host for the two actions a row can trigger.
     */
    public interface ItemActionListener {
        void onAppClick(AppBean appBean);//某行分类下面的APP

        void onExpandClick();//点击添加
    }
}
