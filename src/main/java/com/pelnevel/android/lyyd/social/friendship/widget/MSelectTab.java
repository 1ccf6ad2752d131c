/*
 * Custom tab that inflates a text label and an underline indicator into itself and reads text,
 * colour, icon and initial selection from XML attributes. The indicator is a rounded bar filled
 * with the text colour. Selection only toggles whether that bar is visible. isSelected and
 * setSelected are overridden to use the class's own flag rather than the view's built-in selected
 * state.
 */
package com.pelnevel.android.lyyd.social.friendship.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.social.R;
import com.noober.background.drawable.DrawableCreator;

import org.xutils.common.util.DensityUtil;

public class MSelectTab extends LinearLayout {

    LinearLayout llTab;

    TextView tvTab;

    View vTab;

    /**
     * Own selection flag behind isSelected and setSelected; it is set once from the isSelected
     * attribute during construction.
     */
    boolean isSelected;

    public MSelectTab(Context context) {
        this(context, null);
    }

    public MSelectTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MSelectTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, @Nullable AttributeSet attrs) {
        // inflate attaches the layout to this view, so the returned view is this tab and the
        // lookups below search its new children.
        View view = inflate(context, R.layout.m_select_tab, this);
        llTab = view.findViewById(R.id.llTab);
        tvTab = view.findViewById(R.id.tvTab);
        vTab = view.findViewById(R.id.vTab);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MSelectTab);
        String text = typedArray.getString(R.styleable.MSelectTab_tabText);
        // Falls back to the black colour resource when textColor is absent; the same colour later
        // fills the indicator.
        int textColor = typedArray.getColor(R.styleable.MSelectTab_textColor, getResources().getColor(R.color.black));
        int iconRes = typedArray.getResourceId(R.styleable.MSelectTab_tabIcon, 0);
        boolean isSelected = typedArray.getBoolean(R.styleable.MSelectTab_isSelected, false);

        // An empty or missing tabText keeps whatever text the layout itself gives.
        if (!TextUtils.isEmpty(text)) {
            tvTab.setText(text);
        }
        tvTab.setTextColor(textColor);
        // A 1024 dp corner radius far exceeds the bar's size, so its ends come out fully rounded.
        Drawable indicatorBackground = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dip2px(1024))
                .setSolidColor(textColor)
                .build();
        vTab.setBackground(indicatorBackground);
        if (iconRes != 0) {
            // Places the icon on the left of the text at its intrinsic size; 0 means no icon
            // attribute was given.
            tvTab.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        this.isSelected = isSelected;
        // INVISIBLE rather than GONE keeps the indicator's space, so toggling selection never
        // shifts the layout.
        vTab.setVisibility(isSelected ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Only a real change touches the flag and indicator; super.setSelected is not called, so
        // the view's built-in selected state is left as it was.
        if (selected != isSelected) {
            isSelected = selected;
            vTab.setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }
}
