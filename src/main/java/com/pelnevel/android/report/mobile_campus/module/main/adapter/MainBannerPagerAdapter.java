/*
 * Backs a ViewPager with banner pages built ahead of time, one RelativeLayout per banner holding a
 * center-cropped image that opens the banner's link on tap. setData copies the list and doubles it
 * when it has exactly two entries; refreshPages then builds the pages and swaps them in. Once
 * there are two or more pages, getCount reports Integer.MAX_VALUE, and instantiateItem maps each
 * position onto a prebuilt page by modulo.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.ArrayList;
import java.util.List;

public class MainBannerPagerAdapter extends PagerAdapter {

    /**
     * Holds the pages in banner order; the same view objects are reused for every pager position
     * that maps to them.
     */
    private ArrayList<RelativeLayout> pageViews = new ArrayList<RelativeLayout>();
    private LayoutInflater inflater;
    private Context context;
    private DisplayOptions imageOptions;

    public MainBannerPagerAdapter(Context context) {
        // 地址为空、加载失败、加载中均使用同一张默认图
        int defaultImageId = com.pelnevel.android.lyyd.report.baseapp.R.mipmap.social_banner_default;
        imageOptions = ImageUtils.buildDisplayOptions(0, defaultImageId, defaultImageId, defaultImageId, true);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<MainList.Data4Bean> datas) {
        // A null list is ignored and the current pages stay.
        if(datas == null) return;
        ArrayList<MainList.Data4Bean> pages = new ArrayList<MainList.Data4Bean>();
        pages.addAll(datas);
        // 假如就有两页的数据(重复数据)
        if (pages.size() == 2) {
            for (int i = 0; i < datas.size(); i++) {
                // ITEM 只有图片和链接
                MainList.Data4Bean item = new MainList.Data4Bean();
                item.pics = datas.get(i).pics;
                item.toUrl = datas.get(i).toUrl;
                pages.add(item);
            }
        }
        refreshPages(pages);
    }

    private void refreshPages(ArrayList<MainList.Data4Bean> beans) {
        ArrayList<RelativeLayout> pages = new ArrayList<RelativeLayout>();
        for (int i = 0; i < beans.size(); i++) {
            RelativeLayout layout = createBannerPage(beans.get(i).pics, "", beans.get(i).toUrl);
            pages.add(layout);
        }
        // All new pages are built before the old ones are cleared, and then the pager is told to
        // reload.
        pageViews.clear();
        pageViews.addAll(pages);
        notifyDataSetChanged();
    }

    /**
     * 创建Banner分页容器
     */
    private RelativeLayout createBannerPage(String picUrl, String title, final String toUrl) {
        final RelativeLayout layout = new RelativeLayout(context);
        // A tap counts two statistics events. Only if toUrl is non-empty does it open the web
        // route with the url and an empty bar title, and the tapped view's context must then be a
        // BaseActivity for the cast.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.countEvent(context, "circle_click_banner_imageN");
                AppStatistics.instance.send("banner", "");

                if (!TextUtils.isEmpty(toUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("navigationBarTitle", "");
                    bundle.putString("url", toUrl);
                    ((BaseActivity)v.getContext()).navigateToRoute(v.getContext(), MobileCampusStrings.webRoute, bundle);
                }
            }

        });
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(picUrl), img, imageOptions);

        View head = inflater.inflate(R.layout.social_page_head_singletext, null);
        ((TextView) head.findViewById(R.id.tv_social_page_head_singletext)).setText(title);
        RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        head.setLayoutParams(headParams);

        layout.addView(img, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        return layout;
    }

    @Override
    public View instantiateItem(final View container, final int position) {
        // Folds the large virtual position onto a real page: with 4 pages, position 7 gives 7 % 4
        // = 3. A negative remainder is shifted up by the page count.
        int pos = position % pageViews.size();
        if (pos < 0) pos += pageViews.size();
        RelativeLayout layout;
        try {
            layout = pageViews.get(pos);
        } catch (Exception e) {
            // If the lookup throws, a blank page with no image url and no link is shown instead.
            layout = createBannerPage("", "", "");
        }
        // A page may still be attached from an earlier position, and a view can have only one
        // parent, so it is detached before being added.
        ViewParent parent = layout.getParent();
        if (parent != null) {
            ViewGroup gp = (ViewGroup) parent;
            gp.removeView(layout);
        }
        ((ViewPager) container).addView(layout, 0);
        return layout;
    }

    /**
     * Pages are not removed here; they stay in the pager until instantiateItem detaches and
     * re-adds them.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        // With 0 or 1 page the real count is returned, so a single banner does not scroll; with 2
        // or more pages the count is Integer.MAX_VALUE for endless swiping.
        return pageViews.size() < 2 ? pageViews.size() : Integer.MAX_VALUE;
    }
}
