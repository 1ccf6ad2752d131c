/*
 * Builds banner pages for a ViewPager from banner beans, each page a RelativeLayout that shows the
 * image at TP and opens WebViewActivity with URL when tapped. setBanners copies the incoming list,
 * doubling it when it has two items, and then updatePages rebuilds every page view and notifies
 * the pager. instantiateItem maps the pager position onto the page list by modulo, so when there
 * are two or more pages the huge getCount lets the pager scroll endlessly. Page views are built
 * once per setBanners call and reused, and each is detached from any earlier parent before it is
 * added again.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.social.social.view.WebViewActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Banner Adapter
 *
 * @deprecated
 */
@Deprecated
public class BannerPagerAdapter extends PagerAdapter {
    /**
     * The built page views; updatePages refills this same list in place, so the field reference
     * never changes.
     */
    private ArrayList<RelativeLayout> pages = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Shared options for every ImageUtils.displayImage call, passing the base app's default banner
     * drawable in each of its three image arguments.
     */
    private DisplayOptions options = ImageUtils.buildDisplayOptions(0, com.pelnevel.android.lyyd.report.baseapp.R.mipmap.social_banner_default,
            com.pelnevel.android.lyyd.report.baseapp.R.mipmap.social_banner_default, com.pelnevel.android.lyyd.report.baseapp.R.mipmap.social_banner_default, true);
    private Context context;

    public BannerPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The click handler records the statistics event on every tap but opens WebViewActivity only
     * for a non-empty url; it casts the view's context to BaseActivity, so the pager must be
     * hosted in a BaseActivity.
     */
    private RelativeLayout createPage(final String imageUrl, String title, final String url) {
        RelativeLayout page = new RelativeLayout(context);
        page.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StatisticsUtil.countEvent(context, "circle_click_banner_imageN");
                if (!TextUtils.isEmpty(url)) {
                    Intent webviewActivity = new Intent(context, WebViewActivity.class);
                    webviewActivity.putExtra("url", url);
                    ((BaseActivity) v.getContext()).openActivity(webviewActivity);
                }
            }
        });
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(imageUrl), imageView,
                options);
        View view = inflater.inflate(R.layout.social_page_head_singletext, null);
        TextView topicPageHeadTv = (TextView) view.findViewById(R.id.tv_social_page_head_singletext);
        topicPageHeadTv.setText(title);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setLayoutParams(params);
        page.addView(imageView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        return page;
    }

    /**
     * Every banner gets an empty title. The new pages are fully built before they replace the old
     * ones and notifyDataSetChanged is called.
     */
    private void updatePages(ArrayList<MainMessageItem.DataBannerBean> listBanners) {
        ArrayList<RelativeLayout> pages = new ArrayList<>();
        for (int i = 0; i < listBanners.size(); i++) {
            pages.add(createPage(listBanners.get(i).TP, "", listBanners.get(i).URL));
        }

        this.pages.clear();
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

    @Override
    public View instantiateItem(View container, int position) {
        // With 3 pages, position 7 maps to 7 % 3 = 1; a negative remainder such as -1 % 3 = -1 is
        // shifted up to 2.
        int localInde = position % pages.size();
        if (localInde < 0) {
            localInde += pages.size();
        }
        RelativeLayout page;
        // If the lookup throws, a blank page with empty image and url is shown instead.
        try {
            page = pages.get(localInde);
        } catch (Exception e) {
            page = createPage("", "", "");
        }
        // A reused page may still be attached from an earlier position, and addView throws for a
        // view that already has a parent, so the page is detached first.
        ViewParent parent = page.getParent();
        if (parent != null) {
            ViewGroup group = (ViewGroup) parent;// 类型转换
            group.removeView(page); // 将组件从容器中删除掉
        }
        ((ViewPager) container).addView(page, 0);
        return page;
    }

    /**
     * Pages stay in the pages list and are detached only when instantiateItem reuses them, so
     * nothing is removed here.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {

    }

    /**
     * A null list is ignored and the current pages stay as they are. Copying into listBeans leaves
     * the caller's list unchanged.
     */
    public void setBanners(List<MainMessageItem.DataBannerBean> list) {
        if (list == null) return;
        ArrayList<MainMessageItem.DataBannerBean> listBeans = new ArrayList<>();
        listBeans.addAll(list);
        // Two banners A and B become four, A, B, A' and B', with fresh copies of TP and URL. The
        // endless pager keeps neighbouring positions alive at the same time, and positions 0 and 2
        // would otherwise both map to A's single view; with four pages, position 2 maps to A'.
        if (list.size() == 2) {
            Iterator<MainMessageItem.DataBannerBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                MainMessageItem.DataBannerBean bean = iterator.next();
                MainMessageItem.DataBannerBean dataBean = new MainMessageItem.DataBannerBean();
                dataBean.TP = bean.TP;
                dataBean.URL = bean.URL;
                listBeans.add(dataBean);
            }
        }
        updatePages(listBeans);
    }

    @Override
    public int getCount() {
        // With 0 or 1 page the real count is returned, so a lone banner does not scroll; with 2 or
        // more pages Integer.MAX_VALUE is returned and instantiateItem wraps each position back
        // into range.
        return pages.size() < 2 ? pages.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a plain identity check
        // matches a view to its key.
        return view == object;
    }
}
