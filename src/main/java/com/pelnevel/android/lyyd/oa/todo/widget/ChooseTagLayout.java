/*
 * Builds a vertical column of tag views from a list of strings and keeps at most one of them
 * selected. Each tap clears every child's selected state, selects the tapped view and passes that
 * tag's text to the listener if one is set. setData rebuilds every view, so any earlier selection
 * is lost.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.oa.R;

import java.util.List;

/**
 * 常用意见标签：tapping a tag selects it alone and reports its text.
 */
public class ChooseTagLayout extends LinearLayout {

    private OnChooseTagListener listener;

    public interface OnChooseTagListener {
        void onChooseTag(View v, String text);
    }

    public ChooseTagLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnChooseTagListener(OnChooseTagListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> tags) {
        // Old tags are removed first, so a null list leaves the layout empty.
        removeAllViews();
        if (tags == null) return;
        for (final String tag : tags) {
            // The view is inflated against this parent but not attached, so tag_item gets its
            // layout params from this LinearLayout before addView adds it.
            TextView tagView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tag_item, this, false);
            tagView.setText(tag);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setInitState();
                    v.setSelected(true);
                    if (listener != null) listener.onChooseTag(v, tag);
                }
            });
            addView(tagView);
        }
    }

    public void setInitState() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }
}
