/*
 * Builds a title bar with two left icons reported as back and close, a title, a right icon and a
 * bottom divider, configured from XML attributes while the view is constructed. initViews binds
 * the children, applies the attributes and makes this view the click handler for the four
 * clickable ones. Unlike MToolBar it performs no navigation itself: onClick forwards every click
 * to the optional OnMClickListener, so the host decides what back and close do. The setIv…Show
 * methods change icon visibility at runtime.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

/**
 * @description: 自定义Titlebar
 */
public class MWebViewToolBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Bound in initViews; both left icons share one padding value.
     */
    ImageView ivLeftIcon1, ivLeftIcon2, ivRightIcon;
    TextView tvTitle;
    View vLine;

    /**
     * Target of all four click callbacks; while null, clicks are ignored.
     */
    OnMClickListener mListener;

    public MWebViewToolBar(Context context) {
        this(context, null);
    }

    public MWebViewToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MWebViewToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.m_webview_toolbar, this);
        ivLeftIcon1 = view.findViewById(R.id.ivLeftIcon1);
        ivLeftIcon2 = view.findViewById(R.id.ivLeftIcon2);
        tvTitle = view.findViewById(R.id.tvTitle);
        ivRightIcon = view.findViewById(R.id.ivRightIcon);
        vLine = view.findViewById(R.id.vLine);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MWebViewToolBar);
        //加载属性
        boolean isShowLeftIcon1 = array.getBoolean(R.styleable.MWebViewToolBar_web_isShowLeftIcon1, true);
        // Defaults to the back icon; the first left icon is given it unless XML supplies another
        // resource or turns web_isShowLeftIcon1 off.
        int leftIcon1 = array.getResourceId(R.styleable.MWebViewToolBar_web_leftIcon1, R.mipmap.icon_back_black);

        // Defaults to false, and this flag only decides whether the image is set here; the view's
        // visibility is left as inflated, so setIvLeftIcon2Show is the way to show or hide it.
        boolean isShowLeftIcon2 = array.getBoolean(R.styleable.MWebViewToolBar_web_isShowLeftIcon2, false);
        int leftIcon2 = array.getResourceId(R.styleable.MWebViewToolBar_web_leftIcon2, R.mipmap.icon_close_h5);

        // 0 means no right icon, and the right icon view is then not made visible here.
        int rightIcon = array.getResourceId(R.styleable.MWebViewToolBar_web_rightIcon, 0);
        // The value from getDimension is in pixels; the default of 5 dp is converted to pixels
        // too.
        float leftIconPading = array.getDimension(R.styleable.MWebViewToolBar_web_leftIconPadding, DensityUtil2.dpToPx(getContext(), 5));
        float rightIconPading = array.getDimension(R.styleable.MWebViewToolBar_web_rightIconPadding, DensityUtil2.dpToPx(getContext(), 5));
        String title = array.getString(R.styleable.MWebViewToolBar_web_title);
        int titleTextColor = array.getColor(R.styleable.MWebViewToolBar_web_titleTextColor, getResources().getColor(R.color.titleColor));
        boolean lineVisible = array.getBoolean(R.styleable.MWebViewToolBar_web_lineVisible, true);
        int lineColor = array.getColor(R.styleable.MWebViewToolBar_web_lineColor, getResources().getColor(R.color.lineColor));
        //是否显示左图标,没有图标引用的情况，默认显示返回按钮
        if (isShowLeftIcon1 && leftIcon1 != 0) {
            ivLeftIcon1.setImageResource(leftIcon1);
        }
        if (isShowLeftIcon2 && leftIcon2 != 0) {
            ivLeftIcon2.setImageResource(leftIcon2);
        }
        //加载右图标
        if (rightIcon != 0) {
            ivRightIcon.setImageResource(rightIcon);
            ivRightIcon.setVisibility(View.VISIBLE);
        }
        //设置左右图标的内边距
        int paddingLeftIcon = leftIconPading == 0 ? DensityUtil2.dpToPx(getContext(), 3) : (int) leftIconPading;
        // An XML padding of exactly 0 becomes 3 dp, and fractional pixels are truncated: 0dp gives
        // 3 dp, an absent attribute the 5 dp default, and 10.6 px gives 10 px.
        int paddingRightIcon = rightIconPading == 0 ? DensityUtil2.dpToPx(getContext(), 3) : (int) rightIconPading;
        ivLeftIcon1.setPadding(paddingLeftIcon, paddingLeftIcon, paddingLeftIcon, paddingLeftIcon);
        // The second left icon reuses the first one's padding; there is no separate attribute for
        // it.
        ivLeftIcon2.setPadding(paddingLeftIcon, paddingLeftIcon, paddingLeftIcon, paddingLeftIcon);
        ivRightIcon.setPadding(paddingRightIcon, paddingRightIcon, paddingRightIcon, paddingRightIcon);

        // An absent title attribute yields null, which TextView shows as empty text.
        tvTitle.setText(title);
        tvTitle.setTextColor(titleTextColor);
        // 单位为sp
        tvTitle.setTextSize(17);
        //底部分割线
        vLine.setVisibility(lineVisible ? VISIBLE : GONE);
        // Colour is applied only while visible, since a GONE divider is never drawn.
        if (lineVisible) {
            vLine.setBackgroundColor(lineColor);
        }

        // These four listeners match the four branches of onClick and the four methods of
        // OnMClickListener.
        tvTitle.setOnClickListener(this);
        ivLeftIcon1.setOnClickListener(this);
        ivLeftIcon2.setOnClickListener(this);
        ivRightIcon.setOnClickListener(this);
    }

    public ImageView getIvLeftIcon1View() {
        return ivLeftIcon1;
    }

    public ImageView getIvLeftIcon2View() {
        return ivLeftIcon2;
    }

    public ImageView getIvRightIcon() {
        return ivRightIcon;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each branch passes the clicked view to its own callback; the ids checked here must match
        // those in R.layout.m_webview_toolbar.
        if (id == R.id.ivLeftIcon1) {
            if (mListener != null) {
                mListener.onBackClick(ivLeftIcon1);
            }
        } else if (id == R.id.ivLeftIcon2) {
            if (mListener != null) {
                mListener.onCloseClick(ivLeftIcon2);
            }
        } else if (id == R.id.ivRightIcon) {
            if (mListener != null) {
                mListener.onRightIconClick(ivRightIcon);
            }
        } else if (id == R.id.tvTitle) {
            if (mListener != null) {
                mListener.onTitleClick(tvTitle);
            }
        }
    }

    public void setOnMClickListener(OnMClickListener listener) {
        this.mListener = listener;
    }

    /**
     * All four methods are abstract, so an implementer must supply onTitleClick too, unlike
     * MToolBar's listener where it has a default.
     */
    public interface OnMClickListener {
        void onBackClick(ImageView leftIcon1);

        void onCloseClick(ImageView leftIcon2);

        void onTitleClick(TextView tvTitle);

        void onRightIconClick(ImageView ivRightIcon);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon also gives up its space in the layout.
     */
    public void setIvLeftIcon1Show(boolean isShow) {
        if (ivLeftIcon1 != null) {
            ivLeftIcon1.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * Hiding ignores ivResId; showing with 0 falls back to the close icon, so
     * setIvLeftIcon2Show(true, 0) shows icon_close_h5 while a nonzero id shows that resource.
     */
    public void setIvLeftIcon2Show(boolean isShow, int ivResId) {
        if (ivLeftIcon2 != null) {
            ivLeftIcon2.setVisibility(isShow ? VISIBLE : GONE);
            if (isShow) {
                int defaultId = ivResId == 0 ? R.mipmap.icon_close_h5 : ivResId;
                ivLeftIcon2.setImageResource(defaultId);
            }
        }
    }

    public void setIvRightIconShow(boolean isShow) {
        if (ivRightIcon != null) {
            ivRightIcon.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

}
