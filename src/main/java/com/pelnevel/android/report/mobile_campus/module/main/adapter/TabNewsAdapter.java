/*
 * Binds a mixed news list with four layouts keyed by item type: 1 no image, 2 one big image, 3 one
 * image, 4 up to three images. BaseMultiItemQuickAdapter picks the layout from each item's type.
 * convert then switches on that type and casts the item to the matching bean class, so an item's
 * type and class must agree. Every style shows a trimmed title and a "time | source" line that is
 * hidden when empty. All image loads share one DisplayOptions built with the default tab-news
 * image.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MultipleTabNewsBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyle1OneBigImageBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyle2MoreImageBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyle2OneImageBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyleNoImageBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TabNewsAdapter extends BaseMultiItemQuickAdapter<MultipleTabNewsBean, BaseViewHolder> {

    /**
     * Used only to read the screen width and convert dp for the image sizes.
     */
    Context context;
    /**
     * 默认图片加载
     */
    private DisplayOptions imageOptions = ImageUtils.buildDisplayOptions(0, R.mipmap.icon_default_tab_news, R.mipmap
            .icon_default_tab_news, R.mipmap.icon_default_tab_news, true);

    public TabNewsAdapter(Context mContext, List<MultipleTabNewsBean> mData) {
        super(mData);
        context = mContext;
        // These type numbers must match the cases in convert and the types the bean classes
        // report.
        addItemType(1, R.layout.item_tab_news_style_no_image);
        addItemType(2, R.layout.item_tab_news_style1_one_big_image);
        addItemType(3, R.layout.item_tab_news_style2_one_image);
        addItemType(4, R.layout.item_tab_news_style2_more_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleTabNewsBean item) {
        // An unknown type binds nothing and leaves the inflated layout as it is.
        switch (helper.getItemViewType()) {
            case 1:
                convertNoImage(helper, item);
                break;
            case 2:
                convertOneBigImage(helper, item);
                break;
            case 3:
                convertOneImage(helper, item);
                break;
            case 4:
                convertMoreImages(helper, item);
                break;
            default:
                break;
        }
    }

    private void convertNoImage(BaseViewHolder holder, MultipleTabNewsBean bean) {
        // Throws ClassCastException if an item reports type 1 but is not a
        // TabNewsStyleNoImageBean.
        TabNewsStyleNoImageBean noImageBean = (TabNewsStyleNoImageBean) bean;

        holder.setText(R.id.tvTitle, trimTitle(noImageBean.getTitle()));
        String time = noImageBean.getTime();
        String source = noImageBean.getSource();
        String timeAndSource;

        // Joins with " | " only when both parts are non-empty. Otherwise nulls become "" and the
        // parts are joined bare: time "09:30" with source "News" gives "09:30 | News", "09:30"
        // with a null source gives "09:30", and two nulls give "".
        if(!TextUtils.isEmpty(time)&&!TextUtils.isEmpty(source)){
            timeAndSource = time + " | " + source;
        }else {
            if(time == null){
                time = "";
            }
            if(source == null){
                source = "";
            }
            timeAndSource = time + source;
        }
        holder.setText(R.id.tvTimeAndResource, timeAndSource);
        // With this library's setGone, true means visible, so the line is shown only when the
        // joined text is non-empty.
        holder.setGone(R.id.tvTimeAndResource, !TextUtils.isEmpty(timeAndSource));
    }

    private void convertOneBigImage(BaseViewHolder holder, MultipleTabNewsBean bean) {

        TabNewsStyle1OneBigImageBean oneBigImageBean = (TabNewsStyle1OneBigImageBean) bean;

        holder.setText(R.id.tvTitle, trimTitle(oneBigImageBean.getTitle()));

        String time = oneBigImageBean.getTime();
        String source = oneBigImageBean.getSource();
        String timeAndSource;
        // Same time and source joining and hiding rule as the no-image style.
        if(!TextUtils.isEmpty(time)&&!TextUtils.isEmpty(source)){
            timeAndSource = time + " | " + source;
        }else {
            if(time == null){
                time = "";
            }
            if(source == null){
                source = "";
            }
            timeAndSource = time + source;
        }
        holder.setText(R.id.tvTimeAndResource, timeAndSource);
        holder.setGone(R.id.tvTimeAndResource, !TextUtils.isEmpty(timeAndSource));

        RoundedImageView oneBigImageView = holder.getView(R.id.rivImage);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) oneBigImageView.getLayoutParams();
        //选择（手机宽度-（左边距+右边距））*比例
        params.height = (DensityUtil2.getScreenWidth(context) - DensityUtil2.dp2px(context, 12 * 2)) * 202 / 351;
        ImageUtils.displayImage(0,oneBigImageBean.getImage(),oneBigImageView,imageOptions);
    }

    private void convertMoreImages(BaseViewHolder holder, MultipleTabNewsBean bean){

        TabNewsStyle2MoreImageBean moreImagesBean = (TabNewsStyle2MoreImageBean) bean;

        holder.setText(R.id.tvTitle, trimTitle(moreImagesBean.getTitle()));

        // Same time and source joining and hiding rule as the no-image style.
        String time = moreImagesBean.getTime();
        String source = moreImagesBean.getSource();
        String timeAndSource;
        if(!TextUtils.isEmpty(time)&&!TextUtils.isEmpty(source)){
            timeAndSource = time + " | " + source;
        }else {
            if(time == null){
                time = "";
            }
            if(source == null){
                source = "";
            }
            timeAndSource = time + source;
        }
        holder.setText(R.id.tvTimeAndResource, timeAndSource);
        holder.setGone(R.id.tvTimeAndResource, !TextUtils.isEmpty(timeAndSource));

        // Must not be null: isEmpty below is called on it directly.
        List<String> images = moreImagesBean.getImages();

        RoundedImageView image1 = holder.getView(R.id.rivImage1);
        RoundedImageView image2 = holder.getView(R.id.rivImage2);
        RoundedImageView image3 = holder.getView(R.id.rivImage3);

        // The screen width minus 40dp, split three ways. At 1080px and density 3 this is 960 / 3 =
        // 320px, and the height below becomes 320 × 64 / 112 = 182px.
        int imageWidth = (DensityUtil2.getScreenWidth(context)-DensityUtil2.dp2px(context, 10 * 4))/3;

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        //这里选择的是 宽度 与 112:64 的比例
        params1.height = imageWidth * 64 / 112;
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.height = imageWidth * 64 / 112;
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.height = imageWidth * 64 / 112;
        // Made visible again first, because an earlier bind with an empty list may have hidden
        // this recycled view.
        image1.setVisibility(View.VISIBLE);
        // Unused slots are set INVISIBLE rather than GONE, so the visible images keep the
        // one-third width. Three or more images show only the first three. An empty list leaves
        // all three slots invisible.
        if(images.isEmpty()){
            image1.setVisibility(View.INVISIBLE);
            image2.setVisibility(View.INVISIBLE);
            image3.setVisibility(View.INVISIBLE);
        }else if(images.size() == 1){
            image2.setVisibility(View.INVISIBLE);
            image3.setVisibility(View.INVISIBLE);
            ImageUtils.displayImage(0,moreImagesBean.getImages().get(0),image1,imageOptions);
        }else if (images.size() == 2){
            image2.setVisibility(View.VISIBLE);
            image3.setVisibility(View.INVISIBLE);
            ImageUtils.displayImage(0,moreImagesBean.getImages().get(0),image1,imageOptions);
            ImageUtils.displayImage(0,moreImagesBean.getImages().get(1),image2,imageOptions);
        }else {
            image2.setVisibility(View.VISIBLE);
            image3.setVisibility(View.VISIBLE);
            ImageUtils.displayImage(0,moreImagesBean.getImages().get(0),image1,imageOptions);
            ImageUtils.displayImage(0,moreImagesBean.getImages().get(1),image2,imageOptions);
            ImageUtils.displayImage(0,moreImagesBean.getImages().get(2),image3,imageOptions);
        }
    }

    private void convertOneImage(BaseViewHolder holder, MultipleTabNewsBean bean){
        TabNewsStyle2OneImageBean oneImageBean = (TabNewsStyle2OneImageBean) bean;
        holder.setText(R.id.tvTitle, trimTitle(oneImageBean.getTitle()));
        // Same time and source joining and hiding rule as the no-image style. Unlike the big-image
        // style, this one leaves the image's layout height unchanged.
        String time = oneImageBean.getTime();
        String source = oneImageBean.getSource();
        String timeAndSource;
        if(!TextUtils.isEmpty(time)&&!TextUtils.isEmpty(source)){
            timeAndSource = time + " | " + source;
        }else {
            if(time == null){
                time = "";
            }
            if(source == null){
                source = "";
            }
            timeAndSource = time + source;
        }
        holder.setText(R.id.tvTimeAndResource, timeAndSource);
        holder.setGone(R.id.tvTimeAndResource, !TextUtils.isEmpty(timeAndSource));
        RoundedImageView oneImageView  = holder.getView(R.id.rivImage);
        ImageUtils.displayImage(0,oneImageBean.getImage(),oneImageView,imageOptions);
    }

    /**
     * Null or empty gives "", so setText never receives null. Otherwise leading and trailing
     * whitespace is removed: "  Title " becomes "Title".
     */
    public String trimTitle(String title){
        if(!TextUtils.isEmpty(title)){
            return title.trim();
        }

        return "";
    }
}
