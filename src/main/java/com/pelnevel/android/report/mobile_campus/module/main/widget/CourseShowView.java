/*
 * Shows a named, auto-playing image banner of a sub-module's course banner entries and reports
 * taps on it. init configures the banner once: a circle indicator, a three-second auto loop, an
 * adapter that loads each entry's icon into its slide, and a click listener. setData then supplies
 * the name and entries and starts playback. Taps go to one OnItemClickListener, which gets a null
 * view and only the slide position.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.StudentStyleItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

/*
 * current view : mobile_campus_view_main_course_show
 * function : 显示学生风采banner
 */

public class CourseShowView extends FrameLayout {
    /*
     * banner
     * */

    Banner mBanner;
    TextView tvName;
    StudentStyleItemAdapter mAdapter;
    RecyclerView mRecyclerView;
    OnItemClickListener onItemClickListener;

    /**
     * view is always null for banner taps, and position is the tapped slide's index.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CourseShowView(@NonNull Context context) {
        super(context);
        init();
    }

    public CourseShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_main_course_show, this, true);
        tvName = view.findViewById(R.id.tvName);

        // The loop time of 3 * 1000 ms gives one slide change every three seconds. Auto loop is
        // switched on here, but nothing plays until setData calls start.
        mBanner = view.findViewById(R.id.mBanner);
        /* 设置指示器 */
        mBanner.setIndicator(new CircleIndicator(getContext()))
                .setLoopTime(3 * 1000)
                .isAutoLoop(true);
        /* 设置适配器 */
        mBanner.setAdapter(new BannerImageAdapter<ZhyBean.CenterBean.SubModuleListBean.CourseBannerBean>(null) {
                    // The adapter starts with no data; setData later fills it through setDatas.
                    // Each slide shows the icon URL of its entry.
                    @Override
                    public void onBindView(BannerImageHolder holder, ZhyBean.CenterBean.SubModuleListBean.CourseBannerBean data, int position, int size) {
                        String imgUrl = data.getIcon();
                        // The default banner image is passed for the placeholder, loading and
                        // error slots. The 0 and true arguments go to ImageUtils as they stand.
                        DisplayOptions options = ImageUtils.buildDisplayOptions(
                                0,
                                R.mipmap.social_banner_default,
                                R.mipmap.social_banner_default,
                                R.mipmap.social_banner_default,
                                true);
                        ImageUtils.displayImage(0, imgUrl, holder.imageView, options);
                    }
                }).setOnBannerListener(new OnBannerListener<ZhyBean.CenterBean.SubModuleListBean.CourseBannerBean>() {
            /*
             *点击事件
             * **/
            @Override
            public void OnBannerClick(ZhyBean.CenterBean.SubModuleListBean.CourseBannerBean data, int position) {
                // Clicks before a listener is set are ignored. Only the position is passed on, so
                // the listener must map it back to the entry list it supplied.
                if (null != onItemClickListener){
                    onItemClickListener.onItemClick(null, position);
                }
            }
        });

    }

    public void setData(ZhyBean.CenterBean.SubModuleListBean data) {
        tvName.setText(data.getName());
        // setDatas replaces the slides with this entry's banner list, and start then begins the
        // auto loop over the new slides.
        mBanner.setDatas(data.getCourseBanner());
        mBanner.start();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
