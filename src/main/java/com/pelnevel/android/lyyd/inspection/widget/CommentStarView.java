/*
 * A rating bar with a title and a description line, styled from XML attributes. The constructor
 * reads the title text, colour and size, inflates the bar layout and adds it as the only child.
 * Each rating change sets an integer star count, writes a label chosen from the rating band, and
 * passes the raw float rating to an optional RatingChangeListener. Callers can also set stars,
 * title and description directly or read the child views.
 */
package com.pelnevel.android.lyyd.inspection.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar.BaseRatingBar;

public class CommentStarView extends FrameLayout {

    private BaseRatingBar ratingBar;
    private TextView ratingTitle, ratingDesc;
    private RatingChangeListener callback;
    /**
     * Whole-star count, truncated from the bar's float rating; setStars keeps it within 0 to 5.
     */
    private int stars = 0;

    public CommentStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CommentStarView, 0, 0);

        String title = typedArray.getString(R.styleable.CommentStarView_inspection_title);
        int titleColor = typedArray.getColor(R.styleable.CommentStarView_inspection_title_color,
                getResources().getColor(R.color.common_color_1));
        // Falls back to 17 when the attribute is absent; TextView.setTextSize(float) treats it as
        // sp.
        float titleSize = typedArray.getFloat(R.styleable.CommentStarView_inspection_title_size, 17f);

        // All attribute values were copied into locals above, so the array can be released here.
        typedArray.recycle();

        // Inflated without a parent and attached by addView at the end of the constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.inspection_comment_starbar, null);
        ratingBar = (BaseRatingBar) view.findViewById(R.id.inspection_star);
        ratingTitle = (TextView) view.findViewById(R.id.inspection_title);
        if (!TextUtils.isEmpty(title)) {
            ratingTitle.setText(title);
        }
        ratingTitle.setTextColor(titleColor);
        ratingTitle.setTextSize(titleSize);

        ratingDesc = (TextView) view.findViewById(R.id.inspection_desc);
        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float ratingCount) {
                // Truncation means 3.5 gives stars 3, while the label below still uses the float:
                // 3.5 falls in the band up to 4.
                stars = (int) ratingCount;
                // Bands: 0 clears the label, exactly 1 has its own label, and then come (1,2],
                // (2,3], (3,4] and above 4. A fraction such as 0.5 is neither 0 nor 1, so it gets
                // the band up to 2.
                if (ratingCount == 0f) {
                    ratingDesc.setText("");
                } else if (ratingCount == 1f) {
                    ratingDesc.setText("很差劲");
                } else if (ratingCount <= 2f) {
                    ratingDesc.setText("比较差");
                } else if (ratingCount <= 3f) {
                    ratingDesc.setText("一般般");
                } else if (ratingCount <= 4f) {
                    ratingDesc.setText("比较好");
                } else {
                    ratingDesc.setText("非常好");
                }
                if (CommentStarView.this.callback != null) {
                    CommentStarView.this.callback.onStarChanged(ratingBar, ratingCount);
                }
            }
        });
        addView(view);
    }

    public BaseRatingBar getRatingBar() {
        return ratingBar;
    }

    public TextView getRatingDesc() {
        return ratingDesc;
    }

    public TextView getRatingTitle() {
        return ratingTitle;
    }

    public int getStars() {
        return stars;
    }

    /**
     * A rating of 0.5 leaves stars at 0, so this reports false until a whole star is set.
     */
    public boolean isStarFilled() {
        return stars > 0;
    }

    public void setCallback(RatingChangeListener callback) {
        this.callback = callback;
    }

    public void setDesc(String desc) {
        if (TextUtils.isEmpty(desc)) {
            ratingDesc.setText("");
        } else {
            ratingDesc.setText(desc);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only touch input on the bar changes; the title and description are left as they are.
        ratingBar.setTouchable(enabled);
    }

    /**
     * Clamps and truncates before applying: -1 becomes 0, 7 becomes 5, and 3.8 becomes 3.
     */
    public void setStars(float stars) {
        if (stars <= 0) {
            this.stars = 0;
        } else if (stars >= 5) {
            this.stars = 5;
        } else {
            this.stars = (int) stars;
        }
        ratingBar.setRating(this.stars);
    }

    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            ratingTitle.setText("");
        } else {
            ratingTitle.setText(title);
        }
    }

    public interface RatingChangeListener {
        public void onStarChanged(BaseRatingBar ratingBar, float ratingCount);
    }
}
