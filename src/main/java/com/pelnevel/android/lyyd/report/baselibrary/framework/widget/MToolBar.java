/*
 * Builds a title bar from an inflated layout with a left icon and left text, a title, a right icon
 * and right text, and a bottom divider, all configured once from XML attributes while the view is
 * constructed. The constructors all end in initViews, which binds the child views, applies the
 * attributes and makes this view the click handler for five of them. onClick sends left-side
 * clicks to the hosting Activity's back handling and forwards title and right-side clicks to the
 * one optional OnToolBarClickListener. Getters expose the child views for changes after inflation.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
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
public class MToolBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Bound in initViews during construction, so they are set before any getter or setter of this
     * class can be called.
     */
    ImageView ivLeftIcon,ivRightIcon;
    TextView tvLeftText,tvRightText,tvTitle;
    View vLine;

    /**
     * Receives title and right-side clicks; it stays null until setOnMClickListener is called, and
     * onClick skips the callback while it is null.
     */
    OnToolBarClickListener mListener;

    public MToolBar(Context context) {
        this(context, null);
    }

    public MToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Must run after super so the layout can be inflated into this view; each attribute missing
     * from XML falls back to the default passed to its getter.
     */
    private void initViews(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.m_toolbar, this);
        ivLeftIcon = view.findViewById(R.id.ivLeftIcon);
        tvLeftText = view.findViewById(R.id.tvLeftText);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvRightText = view.findViewById(R.id.tvRightText);
        ivRightIcon = view.findViewById(R.id.ivRightIcon);
        vLine = view.findViewById(R.id.vLine);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MToolBar);
        //加载属性
        boolean isShowLeftIcon = array.getBoolean(R.styleable.MToolBar_isShowLeftIcon, true);
        // Defaults to the back icon, so the left icon is given it unless XML supplies another
        // resource or turns isShowLeftIcon off.
        int leftIcon = array.getResourceId(R.styleable.MToolBar_leftIcon, R.mipmap.icon_back_black);
        // 0 means no right icon, and the right icon view is then not made visible here.
        int rightIcon = array.getResourceId(R.styleable.MToolBar_rightIcon, 0);
        // getDimension already returns pixels for an XML value; the default 5dp is converted to
        // pixels so both cases are in the same unit.
        float leftIconPading = array.getDimension(R.styleable.MToolBar_leftIconPadding, DensityUtil2.dpToPx(getContext(), 5));
        float rightIconPading = array.getDimension(R.styleable.MToolBar_rightIconPadding, DensityUtil2.dpToPx(getContext(), 5));
        String leftText = array.getString(R.styleable.MToolBar_leftText);
        String rightText = array.getString(R.styleable.MToolBar_rightText);
        String title = array.getString(R.styleable.MToolBar_title);
        int titleTextColor = array.getColor(R.styleable.MToolBar_titleTextColor, getResources().getColor(R.color.titleColor));
        int rightTextColor = array.getColor(R.styleable.MToolBar_rightTextColor, getResources().getColor(R.color.color555555));
        boolean lineVisible = array.getBoolean(R.styleable.MToolBar_lineVisible, true);
        int lineColor = array.getColor(R.styleable.MToolBar_lineColor, getResources().getColor(R.color.lineColor));
        //是否显示左图标,没有图标引用的情况，默认显示返回按钮
        if (isShowLeftIcon && leftIcon!=0) {
            ivLeftIcon.setImageResource(leftIcon);
        }
        //加载右图标
        if (rightIcon!=0) {
            ivRightIcon.setImageResource(rightIcon);
            ivRightIcon.setVisibility(View.VISIBLE);
        }
        //设置左右图标的内边距
        int paddingLeftIcon = leftIconPading==0 ? DensityUtil2.dpToPx(getContext(), 3) : (int) leftIconPading;
        // An XML padding of exactly 0 becomes 3 dp, and the cast truncates fractional pixels:
        // leftIconPadding="0dp" gives 3 dp, an absent attribute gives the 5 dp default, and 7.6 px
        // gives 7 px.
        int paddingRightIcon = rightIconPading==0 ? DensityUtil2.dpToPx(getContext(), 3) : (int) rightIconPading;
        ivLeftIcon.setPadding(paddingLeftIcon, paddingLeftIcon, paddingLeftIcon, paddingLeftIcon);
        ivRightIcon.setPadding(paddingRightIcon, paddingRightIcon, paddingRightIcon, paddingRightIcon);
        //添加左侧文字按钮
        if (!TextUtils.isEmpty(leftText)) {
            // Shown only when non-empty; an absent attribute yields null, which counts as empty.
            tvLeftText.setText(leftText);
            tvLeftText.setVisibility(View.VISIBLE);
        }
        //添加右侧文字按钮
        if (!TextUtils.isEmpty(rightText)) {
            tvRightText.setText(rightText);
            tvRightText.setVisibility(View.VISIBLE);
            // The colour is applied only together with the text, so it has no effect when
            // rightText is absent.
            tvRightText.setTextColor(rightTextColor);
        }
        // An absent title attribute yields null, which TextView shows as empty text; setTitle can
        // change it later.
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

        // Listeners are set even on views left hidden; onClick tells the five apart by view id.
        tvTitle.setOnClickListener(this);
        ivLeftIcon.setOnClickListener(this);
        tvLeftText.setOnClickListener(this);
        ivRightIcon.setOnClickListener(this);
        tvRightText.setOnClickListener(this);
    }

    public ImageView getIvLeftIcon() {
        return ivLeftIcon;
    }

    public ImageView getIvRightIcon() {
        return ivRightIcon;
    }

    public TextView getTvLeftText() {
        return tvLeftText;
    }

    public TextView getTvRightText() {
        return tvRightText;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both left views only navigate back and never reach mListener; when the context is not an
        // Activity, such as an Application context, the click does nothing.
        if (id == R.id.ivLeftIcon || id == R.id.tvLeftText) {
            //返回上一级界面
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        } else if (id == R.id.ivRightIcon) {
            if (mListener!=null) {
                mListener.onRightIconClick(ivRightIcon);
            }
        } else if (id == R.id.tvRightText) {
            if (mListener!=null) {
                mListener.onRightTextClick(tvRightText);
            }
        } else if (id == R.id.tvTitle) {
            if (mListener!=null) {
                mListener.onTitleClick(tvTitle);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off the title and right-side callbacks.
     */
    public void setOnMClickListener(OnToolBarClickListener listener) {
        this.mListener = listener;
    }

    public interface OnToolBarClickListener {
        /**
         * Has an empty default body, so an implementer needs only the two right-side callbacks.
         */
        default void onTitleClick(TextView tvTitle) {
        }
        void onRightIconClick(ImageView ivRightIcon);
        void onRightTextClick(TextView tvRightText);
    }

    /**
     * Changes only the text; the colour and size set in initViews remain.
     */
    public void setTitle(String title){
        tvTitle.setText(title);
    }

}
