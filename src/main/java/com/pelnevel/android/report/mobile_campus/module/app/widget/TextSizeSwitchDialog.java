/*
 * Bottom popup built in code: one row of six equal-width level labels above a cancel row.
 * show(textZoom) highlights the level that matches the current zoom and then opens the popup.
 * Tapping a level highlights it and reports its index from 0 to 5. Applying the zoom and closing
 * the popup are left to the listener, since nothing here dismisses it.
 */
package com.pelnevel.android.report.mobile_campus.module.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * 网页字号切换弹窗：档位0-5对应100%-150%
 */
public class TextSizeSwitchDialog extends BottomPopupView {

    public interface OnMyClickListener {
        void onClose(View view);

        void onTextSizeSelected(int event);
    }

    /**
     * Array order fixes each label's index. select relies on levelLayout's children being added in
     * this same order.
     */
    private static final String[] LEVELS = {"标准", "110%", "120%", "130%", "140%", "150%"};

    private OnMyClickListener onMyClickListener;
    private final LinearLayout levelLayout;

    public TextSizeSwitchDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        levelLayout = new LinearLayout(context);
        root.addView(levelLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < LEVELS.length; i++) {
            // Copied into a final local variable so each click listener keeps its own index.
            final int level = i;
            TextView item = newText(LEVELS[i]);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(level);
                    if (onMyClickListener != null) {
                        onMyClickListener.onTextSizeSelected(level);
                    }
                }
            });
            // A width of 0 with weight 1 splits the row evenly among the labels.
            levelLayout.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        TextView close = newText("取消");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyClickListener != null) {
                    onMyClickListener.onClose(v);
                }
            }
        });
        root.addView(close);
        addView(root);
    }

    private TextView newText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    private void select(int level) {
        // Recolours every label, so afterwards only the given level is highlighted. A level
        // outside 0–5 leaves none highlighted.
        for (int i = 0; i < levelLayout.getChildCount(); i++) {
            ((TextView) levelLayout.getChildAt(i)).setTextColor(i == level ? Color.parseColor("#3A7DF0") : Color.parseColor("#333333"));
        }
    }

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    /**
     * @param textZoom 当前网页缩放百分比
     */
    public void show(int textZoom) {
        // Converts a zoom to a level in steps of ten above 100, clamped to 0–5. Integer division
        // truncates, so 125 gives 2, 90 gives −1 which clamps to 0, and 200 gives 10 which clamps
        // to 5.
        select(Math.max(0, Math.min(LEVELS.length - 1, (textZoom - 100) / 10)));
        show();
    }
}
