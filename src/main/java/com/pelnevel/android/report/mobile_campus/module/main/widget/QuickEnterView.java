/*
 * Renders one large app entry: an icon, the app name, an optional HTML description and an unread
 * badge. setData loads the icon and sizes the name view by estimating how many lines a text would
 * wrap to in the width the card has. With no description it centers the icon and text block
 * vertically, and it then fills the badge. calculateLines measures that text one character at a
 * time with a Paint through getEachWidth, and getScreenWidth supplies the screen width from which
 * the available text width is derived.
 */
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
 * 快捷入口视图
 *
 * @ClassName QuickEnterView
 */
public class QuickEnterView extends FrameLayout {

    private ImageView img;
    private TextView tvName, tvDescription, tvNum;
    private LinearLayout layoutContainer;

    public QuickEnterView(@NonNull Context context) {
        super(context);
        init();
    }

    public QuickEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_main_app_big, this, true);
        layoutContainer = findViewById(R.id.layoutContainer);
        img = findViewById(R.id.img);
        tvName = findViewById(R.id.tvName);
        tvDescription = findViewById(R.id.tvDescription);
        // This id may be missing from the layout; setData checks tvNum for null before using it.
        tvNum = findViewById(R.id.appage_app_unread_tv);
    }

    /**
     * 计算字符串行数
     *
     * @param content  文本
     * @param textSize 字体大小（sp）
     * @param width    可用宽度
     * @return 行数
     */
    public int calculateLines(String content, float textSize, float width) {
        // Empty or null text counts as one line.
        if (TextUtils.isEmpty(content)) return 1;
        int lines = 1;
        float textCurrWidth = 0;
        // textSize is in sp and is converted to pixels so it can be compared with width, which is
        // already in pixels.
        float textTargetSize = DensityUtil2.spToPx(getContext(), textSize);

        for (int i = 0; i < content.length(); i++) {
            String charText = content.substring(i, i + 1);
            float charWidth = getEachWidth(charText, textTargetSize);
            textCurrWidth += charWidth;
            if (textCurrWidth <= width) {
            } else {
                lines++;
                textCurrWidth = 0;
                i--;
            }
        }
        return lines;
    }

    /**
     * 获取每一个文字的真实 宽度
     *
     * @param text     文字
     * @param fontSize 字体大小
     * @return 文字宽度
     */
    public float getEachWidth(String text, float fontSize) {
        if (text == null || "".equals(text))
            return 0;
        // The Paint has only the text size set, so widths use the default typeface, not
        // necessarily the one the TextView draws with.
        Paint p = new Paint();
        p.setTextSize(fontSize);
        return p.measureText(text);
    }

    public void setData(String image, AppBean bean, String description, boolean isSpanSize2) {
        Integer defaultValue = 0;
        int defaultIcon = R.mipmap.default_app_icon;
        DisplayOptions displayOptions = ImageUtils.buildDisplayOptions(defaultValue, defaultIcon, defaultIcon,
                defaultIcon, true);
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(image), img, displayOptions);

        tvName.setText(bean.getYYMC());
        // 计算标题行数，不足3行时按3行显示
        int screenWidth = getScreenWidth(getContext());
        // 半行展示时，文字可用宽度
        int itemWidthHalf = (screenWidth - DensityUtil2.dp2px(getContext(), 1f)) / 2 - DensityUtil2.dp2px(getContext(), 92f);
        // 整行展示时，文字可用宽度
        int itemWidthFull = screenWidth - DensityUtil2.dp2px(getContext(), 92f);
        // Lines are estimated at 15 sp from getDecideHeightText, not from the displayed name.
        int lines = calculateLines(bean.getDecideHeightText(), 15f, isSpanSize2 ? itemWidthFull : itemWidthHalf);
        // The name reserves at least 3 lines; longer text gets as many lines as estimated.
        if (lines > 3) {
            tvName.setLines(lines);
        } else {
            tvName.setLines(3);
        }

        if (!TextUtils.isEmpty(description)) {
            tvDescription.setText(Html.fromHtml(description));
            tvDescription.setVisibility(View.VISIBLE);
        } else {
            // Assumes layoutContainer and fl_icon sit in a RelativeLayout; centering both keeps
            // the icon and name block in the middle when no description is shown.
            RelativeLayout.LayoutParams layoutContainerParams = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
            layoutContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
            RelativeLayout.LayoutParams fl_icon_Params = (RelativeLayout.LayoutParams) findViewById(R.id.fl_icon).getLayoutParams();
            fl_icon_Params.addRule(RelativeLayout.CENTER_VERTICAL);

            tvDescription.setVisibility(View.GONE);
        }

        // 展示 未读消息相关
        if (tvNum == null) {
            return;
        }
        // unReadTip takes precedence over the count. A count above 999 shows as "999+", so 1000
        // gives "999+" and 999 gives "999". Zero or a negative count hides the badge.
        if (!TextUtils.isEmpty(bean.unReadTip)) {
            tvNum.setText(bean.unReadTip);
            tvNum.setVisibility(View.VISIBLE);
        } else if (bean.unReadNum > 0) {
            String num = bean.unReadNum > 999 ? "999+" : "" + bean.unReadNum;
            tvNum.setText(num);
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }
}
