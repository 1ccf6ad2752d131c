package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

/*
 *
 * current view : mobile_campus_view_main_app_custom
 * function :
 * 1. 显示自定义主页 应用列表(两列)
 * 2. 处理未读提示
*/

public class CustomMainAppView extends FrameLayout {
    private LinearLayout llLayout;

    private LinearLayout layoutContainer;

    private ImageView img;
    private TextView tvName;
    private TextView tvDescription;
    private TextView tvNum;

    private Context mContext;

    public CustomMainAppView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CustomMainAppView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        if ("CDJS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_main_app_cdjs, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_main_app_custom, this, true);
        }

        llLayout = findViewById(R.id.llLayout);

        layoutContainer = findViewById(R.id.layoutContainer);

        img = findViewById(R.id.img);
        tvName = findViewById(R.id.tvName);
        tvDescription = findViewById(R.id.tvDescription);

        tvNum = findViewById(R.id.appage_app_unread_tv);
    }

    public int calculateLines(String content, float textSize, float width) {

        if (TextUtils.isEmpty(content)) return 1;

        int realTextSize = DensityUtil2.sp2px(getContext(), textSize);


        int lines = 1;
        float eachWidth = 0;
        float eachTextWidth = 0;
        for (int i = 0; i < content.length(); i++) {
            String eachChar = content.substring(i, i + 1);
            eachTextWidth = getEachWidth(eachChar, realTextSize);
            eachWidth += eachTextWidth;
            if (eachWidth <= width) {
                continue;
            } else {
                // 换行后重新计算当前字符
                lines++;
                i--;
                eachWidth = 0;
            }
        }

        return lines;
    }

    public float getEachWidth(String content, float textSize) {
        if (null != content && !"".equals(content)) {
            Paint pFont = new Paint();
            // 设置字体字号（注意：传入一个px值，而不是dp值）
            pFont.setTextSize(textSize);
            // 计算字符长度
            float strLength = pFont.measureText(content);
            return strLength;
        } else {
            return 0;
        }
    }

    public void setData(String url, AppBean data, String unRealData, boolean needCalculate) {

        boolean isBind = data.isNull();
        llLayout.setVisibility(isBind ? INVISIBLE : VISIBLE);

        /* 设置 icon */
        DisplayOptions options = ImageUtils.buildDisplayOptions(
                0,
                R.mipmap.default_app_icon,
                R.mipmap.default_app_icon,
                R.mipmap.default_app_icon,
                true
        );
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(url), img, options);

        /* 设置名称 */
        tvName.setText(data.getYYMC());

        /* 设置内容 */
        if ("CDJS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            tvDescription.setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(unRealData)) {
                tvDescription.setText(Html.fromHtml(unRealData));
                tvDescription.setVisibility(VISIBLE);
            } else {
                /* 居中显示 */
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

                ((RelativeLayout.LayoutParams) findViewById(R.id.fl_icon).getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);

                tvDescription.setVisibility(GONE);
            }
        }


        /* 设置提示数量显示 */
        if (null == tvNum) {
            return;
        }

        if (!TextUtils.isEmpty(data.unReadTip)) {
            tvNum.setText(data.unReadTip);
            tvNum.setVisibility(VISIBLE);
        } else {
            if (data.unReadNum > 0) {
                tvNum.setText(data.unReadNum > 999 ? "999+" : "" + data.unReadNum);
                tvNum.setVisibility(VISIBLE);
            } else {
                tvNum.setVisibility(GONE);
            }
        }
    }

    public void setLayoutPadding(int position, int needRealMargin) {
        int left = 0;
        int right = 0;
        int top = DensityUtil2.dp2px(mContext, 12);
        int bottom = DensityUtil2.dp2px(mContext, 0);
        if ((position + 1) % 2 != 0) {
            left = DensityUtil2.dp2px(mContext, 15);
            right = DensityUtil2.dp2px(mContext, 6);
        } else {
            left = DensityUtil2.dp2px(mContext, 6);
            right = DensityUtil2.dp2px(mContext, 15);
        }

        llLayout.setPadding(left, top, right, bottom);

    }
}
