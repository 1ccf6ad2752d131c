/*
 * Shows a detail dialog that lists the PARAM_LIST rows of a ReimbursedV2 record in a vertical
 * RecyclerView, with a confirm button that dismisses it. The constructor attaches a
 * LinearLayoutManager and a single adapter, which setItems later refills. While the content view
 * is created, a layout listener goes on the ll_content container, so its height is pinned to 70%
 * of the screen height whenever it lays out taller than that.
 */
package com.pelnevel.android.lyyd.reimburse.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.adapter.ReimburseDetailDialogAdapter;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

public class ReimburseDetailDialogV2 extends AbstractBaseDialog {

    private ReimburseDetailDialogAdapter adapter;
    private RecyclerView containerView;

    public ReimburseDetailDialogV2(Context context) {
        super(context, R.style.BaseDialog, 0.8f);
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        containerView = findViewById(R.id.rv_container);
        containerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReimburseDetailDialogAdapter();
        containerView.setAdapter(adapter);
    }


    /**
     * The listener fires on every layout change, so the cap is checked again as the list grows.
     * For example, on a 2000-pixel-tall display the cap is 1400, and a 1600-pixel container is set
     * to 1400. The cast requires ll_content to sit in a LinearLayout; any other parent throws
     * ClassCastException.
     */
    private void limitContentHeight(final View contentView) {
        contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = v.getHeight();
                int maxHeight;
                WindowManager mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                mWM.getDefaultDisplay().getMetrics(dm);
                // The cast truncates: 0.7 of a 1001-pixel display is 700.7, which becomes 700.
                maxHeight = (int) (dm.heightPixels * .7);
                if (height > maxHeight) {
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                    param.height = maxHeight;
                    contentView.setLayoutParams(param);
                }
            }
        });
    }

    @Override
    protected View createContentView() {
        View retView = getLayoutInflater().inflate(R.layout.mobile_campus_reimburse_dialog_detailv2, null);
        limitContentHeight(retView.findViewById(R.id.ll_content));
        return retView;
    }

    /**
     * Replaces every row in the adapter and then forces a full rebind. A null info throws before
     * the adapter is touched.
     */
    public void setItems(ReimbursedV2 info) {
        adapter.setItems(info.PARAM_LIST);
        adapter.notifyDataSetChanged();
    }
}
