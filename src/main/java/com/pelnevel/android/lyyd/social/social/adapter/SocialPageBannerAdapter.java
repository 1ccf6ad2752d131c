/*
 * Feeds a ViewPager with looping image banners built from BannerInfo records. setBannerList copies
 * the input, doubling a list of exactly two, and setBanners builds one RelativeLayout per banner,
 * swaps them into bannerViews and notifies the pager. With two or more views, getCount reports
 * Integer.MAX_VALUE and instantiateItem maps each page position back onto a cached view by modulo,
 * so the same views keep coming back as the user swipes. destroyItem leaves views attached;
 * instantiateItem detaches a view from any old parent before adding it again.
 */
package com.pelnevel.android.lyyd.social.social.adapter;

import android.app.Activity;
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

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.social.entity.BannerInfo;
import com.pelnevel.android.lyyd.social.social.view.WebViewActivity;
import com.pelnevel.android.lyyd.social.circle.CircleUrlConfig;

import java.util.ArrayList;
import java.util.List;

public class SocialPageBannerAdapter extends PagerAdapter{
    /**
     * Shared by every banner image, with social_banner_default passed as all three drawable
     * resources.
     */
    private DisplayOptions imageOptions = ImageUtils.buildDisplayOptions(0,R.mipmap.social_banner_default,
            R.mipmap.social_banner_default,
            R.mipmap.social_banner_default,
            true);

    /**
     * One prebuilt page per banner after doubling; instantiateItem reuses these views for every
     * pager position.
     */
    private ArrayList<RelativeLayout> bannerViews = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater;
    public SocialPageBannerAdapter(Activity activity){
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Builds one page: a RelativeLayout whose image, scaled FIT_XY, is loaded from the full URL
     * that CircleUrlConfig makes out of imgUrl. A click records a statistics event, and if url is
     * non-empty it opens WebViewActivity with that url as the "url" extra.
     */
    private RelativeLayout createBannerView(String imgUrl,String title,final String url){
        RelativeLayout bannerLayout = new RelativeLayout(activity);
        bannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.countEvent(activity,"circle_click_banner_imageN");
                if (!TextUtils.isEmpty(url)){
                    // The cast on the next statement requires the constructor's activity to be a
                    // BaseActivity; any other Activity throws ClassCastException on click.
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url",url);
                    ((BaseActivity)activity).openActivity(intent);
                }

            }
        });

        //创建图片
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtils.displayImage(0,CircleUrlConfig.getPictureUrl(imgUrl),imageView, imageOptions);

        //创建文字
        View titleHeadView = inflater.inflate(R.layout.social_page_head_singletext,null);
        TextView titleView = (TextView) titleHeadView.findViewById(R.id.tv_social_page_head_singletext);
        titleView.setText(title);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleHeadView.setLayoutParams(layoutParams);

        // The image fills the page in both directions.
        bannerLayout.addView(imageView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        return  bannerLayout;
    }

    /**
     * All new views are built before bannerViews is cleared, then notifyDataSetChanged makes the
     * pager ask getCount and instantiateItem again.
     */
    private void setBanners(ArrayList<BannerInfo> bannerInfos ){
        ArrayList<RelativeLayout> newViews = new ArrayList<>();
        for (int i =0;i<bannerInfos.size();i++){
            newViews.add(createBannerView(bannerInfos.get(i).getPICTURE(),bannerInfos.get(i).getTOPIC(),bannerInfos.get(i).getURL()));
        }
        bannerViews.clear();
        bannerViews.addAll(newViews);
        notifyDataSetChanged();
    }

    public void setBannerList(List<BannerInfo> bannerInfos){
        // A null list leaves the current banners as they are, while an empty list clears them and
        // makes getCount return 0.
        if (bannerInfos==null ) return;
        ArrayList<BannerInfo> result = new ArrayList<>();
        result.addAll(bannerInfos);
        // 只有两项时再复制一份
        if (bannerInfos.size()==2){
            for (BannerInfo bannerInfo:bannerInfos){
                BannerInfo newBanner =new BannerInfo();

                newBanner.setPICTURE(bannerInfo.getPICTURE());
                newBanner.setURL(bannerInfo.getURL());
                newBanner.setTOPIC(bannerInfo.getTOPIC());

                result.add(newBanner);
            }
        }
        setBanners(result);
    }
    @Override
    public int getCount() {
        // Zero or one banner reports its real size, so a single banner does not scroll; two or
        // more report Integer.MAX_VALUE, which lets swiping go on in effect without end.
        return bannerViews.size()<2?bannerViews.size():Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Nothing is removed here: views stay in their parent and are detached only when
     * instantiateItem needs them for another position.
     */
    @Override
    public void destroyItem(View view, int position, Object object) {

    }

    @Override
    public View instantiateItem(View view, int position) {
        RelativeLayout bannerView = null;
        // Maps the pager position onto a cached view: with 4 views, position 9 gives 9 % 4 = 1.
        // The negative guard turns -3 into -3 + 4 = 1.
        position = position %bannerViews.size();
        if(position < 0){
            position = position + bannerViews.size();
        }
        // If the lookup throws, a blank banner with an empty image path and no click target is
        // shown instead.
        try {
            bannerView = bannerViews.get(position);
        }catch (Exception e){
            bannerView = createBannerView("","","");
        }

        // A view can have only one parent, and a reused view may still be inside the pager, so it
        // is detached before being added at index 0.
        ViewParent vp =bannerView.getParent();
        if (vp!=null){
            ViewGroup parent = (ViewGroup)vp;
            parent.removeView(bannerView);
        }
        ((ViewPager)view).addView(bannerView,0);

        return bannerView;
    }

}
