/*
 * A full-width dialog at the bottom of the screen with a wheel for picking one Ldmc entry.
 * setLdmcList fills the wheel, setting an OnLdmcChosenListener registers the receiver, and the
 * finish button sends the LDMC text of the wheel's current row to that listener before the dialog
 * closes.
 */
package com.pelnevel.android.lyyd.inspection.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.inspection.entity.Ldmc;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class InspectionDialog extends AbstractBaseDialog {

    private TextView chooseText;
    private TextView finishButton;
    private WheelView wheelView;
    private LdmcWheelAdapter ldmcAdapter;
    private OnLdmcChosenListener chooseListener;

    public InspectionDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Full screen width, anchored at the bottom, with the popup animation style.
        setWidthRatio(1f);
        setBottomGravity();
        setAnimations(R.style.ExpressionPopupAnim);

        chooseText = (TextView) findViewById(R.id.tvChoose);
        finishButton = (TextView) findViewById(R.id.tvFinish);
        wheelView = (WheelView) findViewById(R.id.wlChoose);

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No callback fires unless a listener is set and the list is non-empty; the dialog
                // closes in every case.
                if (chooseListener != null
                        && ldmcAdapter != null
                        && ldmcAdapter.getItemsCount() > 0) {
                    // Passes the LDMC text of the row under the wheel's current index, not the
                    // Ldmc object.
                    chooseListener.onLdmcChosen(ldmcAdapter.getItemText(wheelView.getCurrentItem()).toString());
                }
                dismiss();
            }
        });
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.inspection_dialog_choose_dormitory, null);
    }

    public void setLdmcList(ArrayList<Ldmc> ldmcList) {
        // Each call replaces the adapter. The adapter keeps a reference to the caller's list, so
        // later edits to that list show up in the wheel.
        ldmcAdapter = new LdmcWheelAdapter(context, ldmcList);
        wheelView.setViewAdapter(ldmcAdapter);
        // Seven rows of the wheel are visible at once.
        wheelView.setVisibleItems(7);
        wheelView.setWheelBackground(R.color.ybg_white);
    }

    public void setOnLdmcChosenListener(OnLdmcChosenListener listener) {
        this.chooseListener = listener;
    }

    public interface OnLdmcChosenListener {
        void onLdmcChosen(String ldmc);
    }

    static class LdmcWheelAdapter extends WheelTextAdapter {
        private List<Ldmc> ldmcs;

        protected LdmcWheelAdapter(Context context, ArrayList<Ldmc> ldmcs) {
            super(context);
            this.ldmcs = ldmcs;
        }

        @Override
        public int getItemsCount() {
            // A null list counts as empty, so the finish button's check skips the callback.
            return ldmcs == null ? 0 : ldmcs.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // index must be a valid position in the list; the wheel's current item supplies it.
            return ldmcs.get(index).LDMC;
        }
    }
}
