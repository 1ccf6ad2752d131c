package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

/**
 * Card for one app entry: icon, name, optional HTML description and an unread badge. The name's
 * line count is sized so cards in a grid row share the same height.
 */
public class MainAppBigView extends FrameLayout {
    private LinearLayout layoutContainer;
    private ImageView img;
    private TextView tvName;
    private TextView tvDescription;
    private TextView tvNum;

    public MainAppBigView(@NonNull Context context) {
        super(context);
        init();
    }

    public MainAppBigView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Reads the full default display width in pixels, not this view's measured width, so it
        // can be called before layout.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    private void init() {
        // Inflated with attachToRoot true, so the layout's children become direct children of this
        // view and findViewById below finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_app_big, this, true);
        layoutContainer = findViewById(R.id.layoutContainer);
        img = findViewById(R.id.img);
        tvName = findViewById(R.id.tvName);
        tvDescription = findViewById(R.id.tvDescription);
        // The layout may lack this id, so tvNum can be null; setData checks for that before using
        // it.
        tvNum = findViewById(R.id.appage_app_unread_tv);
    }

    public void setData(String imgStr, AppBean appBean, String description, boolean isSingle) {
        DisplayOptions options = ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(imgStr), img, options);

        tvName.setText(appBean.getYYMC());
        //获取屏幕宽度
        int screenWidth = getScreenWidth(getContext());
        //2列图标宽度
        int splitMargin = 1;
        // Per-cell text width with two columns: half the screen after a 1dp split, less 92dp of
        // icon and padding. Example: 1080px at density 3 gives (1080-3)/2 - 276 = 262px.
        int oneLineWidth1 = (screenWidth - DensityUtil2.dip2px(getContext(), splitMargin)) / 2 - DensityUtil2.dip2px(this.getContext(), 92.0f);
        //1列图标宽度
        int oneLineWidth2 = screenWidth - DensityUtil2.dip2px(this.getContext(), 92.0f);

        // Lines are measured on getDecideHeightText, not on the displayed name, so cards in a row
        // can reserve the same height. isSingle picks the full-width one-column case.
        int lines = calculateLines(appBean.getDecideHeightText(), 15.0f, isSingle ? oneLineWidth2 : oneLineWidth1);
        // Never fewer than 3 lines, so short names still keep the card's fixed height.
        if (lines > 3) {
            tvName.setLines(lines);
        } else {
            tvName.setLines(3);
        }

        // With no description, the text block and icon are centered vertically. These rules are
        // only added, never removed, so a reused view keeps them. The casts assume a
        // RelativeLayout parent.
        if (!TextUtils.isEmpty(description)) {
            tvDescription.setText(Html.fromHtml(description));
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout.LayoutParams) layoutContainer.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
            ((RelativeLayout.LayoutParams) findViewById(R.id.fl_icon).getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
            tvDescription.setVisibility(View.GONE);
        }

        // Layouts without a badge view stop here.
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
        // Empty or null text counts as one line.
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

        // Greedy wrap one char at a time. When adding a char overflows, a new line starts and i--
        // measures that char again on the fresh line. A single char wider than maxWidth would
        // never fit, so the loop would not end.
        for (int i = 0; i < textStr.length(); i++) {
            //获得单个字符
            String text = textStr.substring(i, i + 1);
            //获取单个字符的宽度
            float textPx = getEachWidth(text, spSize);
            //叠加每个字符的宽度
            currentPx=currentPx + textPx;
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

    /**
     * Width of str in pixels at the given text size, using a new default Paint. Typeface and style
     * of the real TextView are not applied. Null or empty returns 0.
     */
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
