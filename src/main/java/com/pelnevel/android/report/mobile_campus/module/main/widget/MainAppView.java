package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

/**
 * Same card as MainAppBigView, but the layout and description handling depend on the cached school
 * id. The name's line count is not adjusted here.
 */
public class MainAppView extends FrameLayout {
    private LinearLayout layoutContainer;
    private ImageView img;
    private TextView tvName;
    private TextView tvDescription;
    private TextView tvNum;

    public MainAppView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainAppView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        Context context = getContext();
        // The school id is read once at construction. If it changes later, an existing view keeps
        // the layout it was built with.
        if ("CDJS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId()))
            LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_main_app_cdjs, this, true);
        else
            LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_main_app, this, true);

        layoutContainer = findViewById(R.id.layoutContainer);
        img = findViewById(R.id.img);
        tvName = findViewById(R.id.tvName);
        tvDescription = findViewById(R.id.tvDescription);
        // May be null when the inflated layout has no badge; setData returns early in that case.
        tvNum = findViewById(R.id.appage_app_unread_tv);
    }

    public void setData(String imgStr, AppBean appBean, String description, boolean isSingle) {
        DisplayOptions options = ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(imgStr), img, options);

        tvName.setText(appBean.getYYMC());

        // The alternate "CDJS" layout always hides the description and skips the centering rules.
        if ("CDJS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            tvDescription.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(description)) {
                tvDescription.setText(Html.fromHtml(description));
                tvDescription.setVisibility(View.VISIBLE);
            } else {
                ((RelativeLayout.LayoutParams) layoutContainer.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
                ((RelativeLayout.LayoutParams) findViewById(R.id.fl_icon).getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
                tvDescription.setVisibility(View.GONE);
            }
        }

        if (tvNum == null) return;
        if (!TextUtils.isEmpty(appBean.unReadTip)) {
            tvNum.setText(appBean.unReadTip);
            tvNum.setVisibility(View.VISIBLE);
        } else if (appBean.unReadNum > 0) {
            tvNum.setText(appBean.unReadNum > 999 ? "999+" : "" + appBean.unReadNum);
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }

    /**
     * 计算渲染的字符串行数
     *
     * @param textStr 渲染的字符串
     * @param textSp  渲染的字符串字号
     * @param maxWidth 控件最大宽度
     */
    public int calculateLines(String textStr, float textSp, float maxWidth) {
        if (TextUtils.isEmpty(textStr)) {
            return 1;
        }
        //单行最大能容纳文本长度
        float mMaxLinePx;
        //记录行数（默认为一行）
        int totalLine = 1;
        //记录当前行元素宽度
        float currentPx = 0;

        mMaxLinePx = maxWidth;
        int spSize = DensityUtil2.sp2px(getContext(), textSp);

        // Wrapping pass: on overflow, i-- retries the current char on a new line. A char wider
        // than maxWidth makes this loop endless.
        for (int i = 0; i < textStr.length(); i++) {
            //获得单个字符
            String text = textStr.substring(i, i + 1);
            //获取单个字符的宽度
            float textPx = getEachWidth(text, spSize);
            //叠加每个字符的宽度
            currentPx += textPx;
            //如果叠加的宽度小于等于单行容量元素最大值
            if (currentPx <= mMaxLinePx) {
                //继续循环
                continue;
            } else {
                //否则累计加一行
                totalLine++;
                //索引重置为i-1
                i--;
                //当前行宽度重置为0
                currentPx = 0f;
                //继续循环
                continue;
            }
        }
        return totalLine;
    }

    public float getEachWidth(String str, float size) {
        if (str != null) {
            if (!"".equals(str)) {
                Paint paint = new Paint();
                paint.setTextSize(size);
                return paint.measureText(str);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }
}
