/*
 * Bottom popup built in code: a vertical white LinearLayout with one centred row per
 * FileChooseBean title, then a final cancel row. show(list) rebuilds the rows and then opens the
 * popup. Taps go to OnMyClickListener, and no row dismisses the popup itself, so the listener has
 * to do that.
 */
package com.pelnevel.android.report.mobile_campus.module.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelnevel.android.report.mobile_campus.module.app.entity.FileChooseBean;

import java.util.List;

/**
 * 底部选择弹窗：每项一行，最后一行为取消
 */
public class FileChooseDialog extends BottomPopupView {

    public interface OnMyClickListener {
        void onClose(View view);

        void onItemClick(FileChooseBean bean);
    }

    /**
     * May be null, or set at any time. It is checked on each tap rather than captured when the
     * rows are built.
     */
    private OnMyClickListener onMyClickListener;
    private final LinearLayout container;

    public FileChooseDialog(Context context) {
        super(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        addView(container);
    }

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    public void show(List<FileChooseBean> datas) {
        // Clearing first lets the same dialog be shown again with a different list without
        // stacking old rows. An empty list leaves only the cancel row.
        container.removeAllViews();
        for (final FileChooseBean bean : datas) {
            // bean is final, so each row's listener reports its own entry.
            addRow(bean.getTitle()).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMyClickListener != null) {
                        onMyClickListener.onItemClick(bean);
                    }
                }
            });
        }
        addRow("取消").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyClickListener != null) {
                    onMyClickListener.onClose(v);
                }
            }
        });
        // The popup's own no-argument show opens it once all rows are in place.
        show();
    }

    private TextView addRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        // Converts 15 dp to pixels for all four sides. For example, density 2.0 gives 30 px. The
        // int cast drops any fraction.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        container.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
