/*
 * Renders home-page news tabs in four layouts chosen by each item's view type: no image, one large
 * image, one side image, or up to three images. convert dispatches on the holder's view type to a
 * helper. The helper casts the item to the bean class for that layout and sets the trimmed title
 * and a combined time and source line. It then sizes images and loads them through ImageUtils with
 * the shared imageOptions. Image heights are computed from the screen width, so rows scale with
 * the device.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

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
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MultipleTabNewsBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyle1OneBigImageBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyle2MoreImageBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyle2OneImageBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.TabNewsStyleNoImageBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * description: 首页新闻资讯tab列表
 */

public class TabNewsAdapter extends BaseMultiItemQuickAdapter<MultipleTabNewsBean, BaseViewHolder> {
    Context context;
    /**
     * Built once in the constructor and reused for every image load. The tab news default icon
     * fills its three drawable arguments.
     */
    private DisplayOptions imageOptions;

    /**
     * context must be non-null, because image sizing reads the screen width and density from it.
     */
    public TabNewsAdapter(Context context, List<MultipleTabNewsBean> data) {
        // The data list goes straight to the base adapter. Each item must report one of the four
        // types registered below.
        super(data);
        //加载动态图标使用
        imageOptions = ImageUtils.buildDisplayOptions(0, R.mipmap.icon_default_tab_news, R.mipmap.icon_default_tab_news,R.mipmap.icon_default_tab_news, true);
        this.context = context;
        addItemType(1, R.layout.item_tab_news_style_no_image);
        addItemType(2, R.layout.item_tab_news_style1_one_big_image);
        addItemType(3, R.layout.item_tab_news_style2_one_image);
        addItemType(4, R.layout.item_tab_news_style2_more_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultipleTabNewsBean item) {
        // Each case casts to one bean class, so an item whose type and class disagree throws
        // ClassCastException. Unregistered types bind nothing.
        switch (holder.getItemViewType()) {
            case 1:
                convertNoImage(holder, item);
                break;
            case 2:
                convertOneBigImage(holder, item);
                break;
            case 3:
                convertOneImage(holder, item);
                break;
            case 4:
                convertMoreImages(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * 无图
     */
    private void convertNoImage(BaseViewHolder holder, MultipleTabNewsBean item) {
        TabNewsStyleNoImageBean bean = (TabNewsStyleNoImageBean)item;
        //标题
        holder.setText(R.id.tvTitle, cleanTitle(bean.getTitle()));
        //时间|来源
        String time = bean.getTime();
        String source = bean.getSource();
        String timeAndResource;
        // When both are present the line is "time | source". If either is null or empty, only the
        // other shows, and if both are missing the result is "", which hides the line. For
        // example, time "" and source "News" shows "News".
        if(!TextUtils.isEmpty(time) && !TextUtils.isEmpty(source)){
            timeAndResource = time + " | " + source;
        }else{
            timeAndResource = ((time==null)?"":time) + ((source==null)?"":source);
        }
        holder.setText(R.id.tvTimeAndResource,timeAndResource);
        // Hidden when empty, so a title-only row has no blank line below it.
        holder.setGone(R.id.tvTimeAndResource,!TextUtils.isEmpty(timeAndResource));
    }

    /**
     * 一张大图
     */
    private void convertOneBigImage(BaseViewHolder holder, MultipleTabNewsBean item) {
        TabNewsStyle1OneBigImageBean bean = (TabNewsStyle1OneBigImageBean)item;
        //标题
        holder.setText(R.id.tvTitle, cleanTitle(bean.getTitle()));
        //时间|来源
        String time = bean.getTime();
        String source = bean.getSource();
        String timeAndResource;
        // Follows the same time and source rule as convertNoImage.
        if(!TextUtils.isEmpty(time) && !TextUtils.isEmpty(source)){
            timeAndResource = time + " | " + source;
        }else{
            timeAndResource = ((time==null)?"":time) + ((source==null)?"":source);
        }
        holder.setText(R.id.tvTimeAndResource,timeAndResource);
        holder.setGone(R.id.tvTimeAndResource,!TextUtils.isEmpty(timeAndResource));
        //宽高比 351： 202
        RoundedImageView rivImage = (RoundedImageView) holder.getView(R.id.rivImage);
        // The cast assumes the image's parent is a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rivImage.getLayoutParams();
        // Width is taken as the screen width minus 24dp. On a 1080px screen at density 3, (1080 −
        // 72) × 202 / 351 = 580px after integer division.
        layoutParams.height = ((DensityUtil2.screenWidth(context)-DensityUtil2.dpToPx(context,24f))*202/351);
        //图片
        ImageUtils.displayImage(0, bean.getImage(), rivImage, imageOptions);
    }

    /**
     * 一张图
     */
    private void convertOneImage(BaseViewHolder holder, MultipleTabNewsBean item) {
        TabNewsStyle2OneImageBean bean = (TabNewsStyle2OneImageBean)item;
        //标题
        holder.setText(R.id.tvTitle, cleanTitle(bean.getTitle()));
        //时间|来源
        String time = bean.getTime();
        String source = bean.getSource();
        String timeAndResource;
        if(!TextUtils.isEmpty(time) && !TextUtils.isEmpty(source)){
            timeAndResource = time + " | " + source;
        }else{
            timeAndResource = ((time==null)?"":time) + ((source==null)?"":source);
        }
        holder.setText(R.id.tvTimeAndResource,timeAndResource);
        holder.setGone(R.id.tvTimeAndResource,!TextUtils.isEmpty(timeAndResource));

        // Unlike convertOneBigImage, this helper leaves the image height as the layout defines it.
        RoundedImageView rivImage = (RoundedImageView) holder.getView(R.id.rivImage);
        //图片
        ImageUtils.displayImage(0, bean.getImage(), rivImage, imageOptions);
    }

    /**
     * 多张图
     */
    private void convertMoreImages(BaseViewHolder holder, MultipleTabNewsBean item) {
        TabNewsStyle2MoreImageBean bean = (TabNewsStyle2MoreImageBean)item;
        //标题
        holder.setText(R.id.tvTitle, cleanTitle(bean.getTitle()));
        //时间|来源
        String time = bean.getTime();
        String source = bean.getSource();
        String timeAndResource;
        if(!TextUtils.isEmpty(time) && !TextUtils.isEmpty(source)){
            timeAndResource = time + " | " + source;
        }else{
            timeAndResource = ((time==null)?"":time) + ((source==null)?"":source);
        }
        holder.setText(R.id.tvTimeAndResource,timeAndResource);
        holder.setGone(R.id.tvTimeAndResource,!TextUtils.isEmpty(timeAndResource));
        // getImages must not return null, because isEmpty is called on it directly.
        List<String> images = bean.getImages();
        RoundedImageView rivImage1 = (RoundedImageView)holder.getView(R.id.rivImage1);
        RoundedImageView rivImage2 = (RoundedImageView)holder.getView(R.id.rivImage2);
        RoundedImageView rivImage3 = (RoundedImageView)holder.getView(R.id.rivImage3);

        // Three equal columns fill the screen width minus 40dp, each 112 wide to 64 high. At
        // 1080px and density 3, (1080 − 120) / 3 = 320, and 320 × 64 / 112 = 182px.
        int width = (DensityUtil2.screenWidth(context) - DensityUtil2.dpToPx(context, 40)) / 3;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)rivImage1.getLayoutParams();
        lp.height = (width*64/112);
        ((LinearLayout.LayoutParams)rivImage2.getLayoutParams()).height = (width*64/112);
        ((LinearLayout.LayoutParams)rivImage3.getLayoutParams()).height = (width*64/112);

        // Reset first, because a recycled holder may have been left INVISIBLE by an item with no
        // images.
        rivImage1.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps empty slots taking space, so the filled images keep
        // their column widths.
        if(images.isEmpty()){
            rivImage1.setVisibility(View.INVISIBLE);
            rivImage2.setVisibility(View.INVISIBLE);
            rivImage3.setVisibility(View.INVISIBLE);
        }else if(images.size() == 1){
            rivImage2.setVisibility(View.INVISIBLE);
            rivImage3.setVisibility(View.INVISIBLE);
            ImageUtils.displayImage(0, bean.getImages().get(0),rivImage1, imageOptions);
        }else if(images.size() == 2){
            rivImage2.setVisibility(View.VISIBLE);
            rivImage3.setVisibility(View.INVISIBLE);
            ImageUtils.displayImage(0, bean.getImages().get(0),rivImage1, imageOptions);
            ImageUtils.displayImage(0, bean.getImages().get(1),rivImage2, imageOptions);
        }else{
            rivImage2.setVisibility(View.VISIBLE);
            rivImage3.setVisibility(View.VISIBLE);
            ImageUtils.displayImage(0, bean.getImages().get(0),rivImage1, imageOptions);
            ImageUtils.displayImage(0, bean.getImages().get(1),rivImage2, imageOptions);
            ImageUtils.displayImage(0, bean.getImages().get(2),rivImage3, imageOptions);
        }
    }

    /**
     * Null or empty gives ""; otherwise leading and trailing whitespace is trimmed.
     */
    public String cleanTitle(String title) {
        String result="";
        if(!TextUtils.isEmpty(title)){
            result = title.trim();
        }
        return result;
    }
}
