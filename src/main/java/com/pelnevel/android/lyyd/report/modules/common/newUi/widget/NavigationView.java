package com.pelnevel.android.lyyd.report.modules.common.newUi.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * Tab item for a MagicIndicator navigator that shows an icon, a label and an unread badge. The
 * icon is tinted by selection state, and it can grow from 0.8x to 1.3x as the tab becomes
 * selected.
 */
public class NavigationView extends FrameLayout implements IMeasurablePagerTitleView {

    View mContentView;
    ImageView ivImage;
    TextView tvContent;
    BLTextView tvUnRead;
    BLView vUnRead;

    public String content;
    public int selectImage;
    public int unSelectImage;
    public int selectColor;
    public int unSelectColor;
    public boolean isImageScale;

    private PagerTitleListener mOnPagerTitleChangeListener;

    public NavigationView(@NonNull Context context) {
        super(context);
        setContentView();
    }

    /**
     * A resource id of 0 means no image is set, so the ImageView is left unchanged. The color
     * argument is a color resource id, resolved by ColorUtil.
     */
    private void setDrawableWithColor(ImageView imageView, int bgId, int color) {
        if (bgId != 0) {
            int colorInt = ColorUtil.getColor(color);
            Drawable wrapDrawable = DrawableCompat.wrap(getResources().getDrawable(bgId));
            DrawableCompat.setTint(wrapDrawable, colorInt);
            imageView.setImageDrawable(wrapDrawable);
        }
    }

    /**
     * Expects a color resource id, not a color value. selectColor and unSelectColor must therefore
     * hold resource ids.
     */
    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        tvContent.setTextColor(getColor(unSelectColor));
        setDrawableWithColor(ivImage, unSelectImage, R.color.mobile_campus_normal_color);
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (isImageScale) {
            // Interpolates the scale from 0.8 to 1.3. For example, enterPercent 0.5 gives 0.8 +
            // 0.5 × 0.5 = 1.05.
            ivImage.setScaleX(0.8f + (1.3f - 0.8f) * enterPercent);
            ivImage.setScaleY(0.8f + (1.3f - 0.8f) * enterPercent);
        }
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (isImageScale) {
            // The mirror of onEnter, shrinking from 1.3 back to 0.8. For example, leavePercent 0.4
            // gives 1.3 - 0.2 = 1.1.
            ivImage.setScaleX(1.3f - (1.3f - 0.8f) * leavePercent);
            ivImage.setScaleY(1.3f - (1.3f - 0.8f) * leavePercent);
        }
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        tvContent.setTextColor(getColor(selectColor));
        setDrawableWithColor(ivImage, selectImage, R.color.mobile_campus_primary_color);
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onSelected(index, totalCount);
        }
    }

    public void setContent(String content) {
        this.content = content;
        tvContent.setText(this.content);
    }

    /**
     * Called from the constructor, before setImages and setContent. At that point unSelectImage is
     * 0 and content is null, so the tint step is skipped. Calling this again replaces the child
     * views, and the icon and text are reapplied from the saved fields.
     */
    public void setContentView() {
        removeAllViews();
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_navigation, null);
        ivImage = mContentView.findViewById(R.id.ivImage);
        tvContent = mContentView.findViewById(R.id.tvContent);
        tvUnRead = mContentView.findViewById(R.id.tvUnRead);
        vUnRead = mContentView.findViewById(R.id.vUnRead);
        setDrawableWithColor(ivImage, unSelectImage, R.color.mobile_campus_normal_color);
        tvContent.setText(content);
        if (mContentView != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mContentView, params);
        }
    }

    public void setImageScale(boolean imageScale) {
        isImageScale = imageScale;
    }

    public void setImages(int selectImage, int unSelectImage) {
        this.selectImage = selectImage;
        this.unSelectImage = unSelectImage;
        setDrawableWithColor(ivImage, unSelectImage, R.color.mobile_campus_normal_color);
    }

    public void setTextColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
    }

    /**
     * All content bounds report 0. Indicators that measure the tab content get no real bounds from
     * this view.
     */
    @Override
    public int getContentBottom() {
        return 0;
    }

    @Override
    public int getContentLeft() {
        return 0;
    }

    @Override
    public int getContentRight() {
        return 0;
    }

    @Override
    public int getContentTop() {
        return 0;
    }

    /**
     * A numeric badge and the dot are mutually exclusive. Counts of 0 or less hide the badge, and
     * counts above 999 show "999+".
     */
    public void setUnRead(int count) {
        tvUnRead.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        vUnRead.setVisibility(View.GONE);
        tvUnRead.setText(count > 999 ? "999+" : ("" + count));
    }

    public void setUnRead(boolean v) {
        tvUnRead.setVisibility(View.GONE);
        vUnRead.setVisibility(v ? View.VISIBLE : View.GONE);
    }

    public interface PagerTitleListener {
        void onDeselected(int index, int totalCount);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onSelected(int index, int totalCount);
    }

}
