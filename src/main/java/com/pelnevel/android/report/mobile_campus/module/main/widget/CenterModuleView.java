/*
 * Builds one service-module card. It has a header with title icon, title, description and a "more"
 * link. Below that sit a horizontal strip of quick-app entries and a short news list on its own
 * rounded background. init inflates the layout, attaches both RecyclerViews to their adapters, and
 * routes clicks from the more link, the quick apps and the news rows into one
 * OnChildClickListener. A caller only needs setOnItemChildClick plus the setters, which work in
 * any order once the constructor returns. Clicks that arrive before a listener is set are dropped.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.NewsAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.QuickAppsAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;

import java.util.List;

import org.xutils.common.util.DensityUtil;

/*
 * current view : mobile_campus_view_main_center_module
 * function : 显示服务模块的view
 */

public class CenterModuleView extends FrameLayout {
    BLRelativeLayout rlBack;
    ImageView ivBack;
    ImageView ivTitleImage;
    TextView tvTitle;
    TextView tvMore;
    TextView tvDescription;

    RecyclerView mRecyclerEnter;

    BLLinearLayout llNewsBack;
    RecyclerView mRecyclerNews;

    QuickAppsAdapter quickAppsAdapter;
    NewsAdapter newsAdapter;

    /**
     * The one outward callback for all three click sources. It is null until setOnItemChildClick
     * is called, and every forwarder checks it, so earlier clicks are ignored.
     */
    OnChildClickListener onItemChildClick;
    /*  mRecyclerNews 的线条颜色 */
    String newsLineColor;

    /**
     * Reports which part was clicked through CenterModuleClickType plus an index. The more link
     * always reports index 0. Quick-app and news clicks pass on the type and index their adapter
     * gives.
     */
    public interface OnChildClickListener {
        void onChildClick(CenterModuleClickType type, int Index);
    }

    public CenterModuleView(@NonNull Context context) {
        super(context);
        init();
    }

    public CenterModuleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        // Inflating with attachToRoot true adds the layout under this FrameLayout, so the
        // findViewById calls below search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_main_center_module, this, true);
        rlBack = view.findViewById(R.id.rlBack);
        ivBack = view.findViewById(R.id.ivBack);
        ivTitleImage = view.findViewById(R.id.ivTitleImage);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvMore = view.findViewById(R.id.tvMore);
        tvDescription = view.findViewById(R.id.tvDescription);

        mRecyclerEnter = view.findViewById(R.id.mRecyclerEnter);

        llNewsBack = view.findViewById(R.id.llNewsBack);
        mRecyclerNews = view.findViewById(R.id.mRecyclerNews);

        mRecyclerEnter.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // This manager refuses vertical scrolling, so the news rows sit inside the card without
        // scrolling; setQuickNews keeps the list to at most three rows.
        mRecyclerNews.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });

        // Both adapters are created once here and reused; the setters below only swap their data
        // or styling.
        quickAppsAdapter = new QuickAppsAdapter(context);
        mRecyclerEnter.setAdapter(quickAppsAdapter);

        newsAdapter = new NewsAdapter(context);
        mRecyclerNews.setAdapter(newsAdapter);

        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemChildClick) {
                    onItemChildClick.onChildClick(CenterModuleClickType.MORE, 0);
                }
            }
        });

        // Quick-app and news clicks keep the type chosen by their adapter, so the outer listener
        // gets one stream of events for the whole card.
        quickAppsAdapter.setOnQuickAppClickListener(new QuickAppsAdapter.OnQuickAppClickListener() {
            @Override
            public void onQuickAppClick(CenterModuleClickType type, int index) {
                if (null != onItemChildClick) {
                    onItemChildClick.onChildClick(type, index);
                }
            }
        });

        newsAdapter.setListener(new NewsAdapter.NewsClickListener() {
            @Override
            public void onItemClick(CenterModuleClickType type, int index) {
                if (null != onItemChildClick) {
                    onItemChildClick.onChildClick(type, index);
                }
            }
        });
    }

    public void setDescription(String description) {
        // Bare <p> and </p> tags are removed before Html.fromHtml, which would otherwise add
        // paragraph breaks around the text. For example, "<p>Hi <b>all</b></p>" becomes "Hi
        // <b>all</b>" and renders as one line with bold.
        if (description.contains("<p>")) {
            description = description.replace("<p>", "");
        }
        if (description.contains("</p>")) {
            description = description.replace("</p>", "");
        }
        Spanned htmlText = Html.fromHtml(description);
        tvDescription.setText(htmlText);
    }

    /**
     * Takes a color string such as "#FFFFFF". Color.parseColor throws IllegalArgumentException for
     * text it cannot parse. The 12dp corner radius matches setRlBack, so both backgrounds have the
     * same rounding.
     */
    public void setNewsBack(String back) {
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dip2px(12))
                .setSolidColor(Color.parseColor(back))
                .build();
        llNewsBack.setBackground(drawable);
    }

    /**
     * The color is kept in newsLineColor and also pushed to the adapter. notifyDataSetChanged
     * redraws rows already on screen so they pick up the new line color.
     */
    public void setNewsLineColor(String lineColor) {
        this.newsLineColor = lineColor;
        if (null != newsAdapter) {
            newsAdapter.setLineColor(lineColor);
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the news block's space in the layout, so the card height
     * stays the same when it is hidden.
     */
    public void setNewsVisible(boolean visible) {
        llNewsBack.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setOnItemChildClick(OnChildClickListener onItemChildClick) {
        this.onItemChildClick = onItemChildClick;
    }

    public void setQuickApps(List<ZhyBean.CenterBean.QuickAppsBean> mQuickApps) {
        quickAppsAdapter.setData(mQuickApps);
        quickAppsAdapter.notifyDataSetChanged();
    }

    /**
     * Only the first three items are kept; for example, five items become indices 0 to 2. subList
     * returns a view over the caller's list rather than a copy, so later changes to that list show
     * through. A null list is passed to the adapter as it is.
     */
    public void setQuickNews(List<ZhyBean.CenterBean.QuickNewsBean> quickNews) {
        /* 只取前三条 */
        if (null != quickNews && quickNews.size() > 3) {
            quickNews = quickNews.subList(0, 3);
        }
        newsAdapter.setData(quickNews);
    }

    /**
     * Unlike setNewsBack, this takes a resolved ARGB color int, not a color string.
     */
    public void setRlBack(int rlBack) {
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dip2px(12))
                .setSolidColor(rlBack)
                .build();
        this.rlBack.setBackground(drawable);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The default app icon is passed as the placeholder, loading and error image. The 0 and true
     * arguments go to ImageUtils as they stand.
     */
    public void setTitleImage(String icon) {
        DisplayOptions options = ImageUtils.buildDisplayOptions(
                0,
                R.mipmap.default_app_icon,
                R.mipmap.default_app_icon,
                R.mipmap.default_app_icon,
                true
        );
        ImageUtils.displayImage(0, icon, ivTitleImage, options);
    }
}
