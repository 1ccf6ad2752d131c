/*
 * Full-width, bottom-anchored dialog that shows feedback types on a wheel and reports the one
 * chosen. setTypes wraps the list in a FeedbackTypeAdapter and binds it to the wheel. Tapping
 * finish passes the type at the wheel's current position to the OnTypeSelectListener, if one is
 * set, and then dismisses the dialog.
 */
package com.pelnevel.android.lyyd.feedback.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.feedback.R;
import com.pelnevel.android.lyyd.feedback.entity.FeedbackTypes;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDialog extends AbstractBaseDialog {

    private TextView chooseText;
    private TextView finishText;
    private WheelView wheelView;

    private FeedbackTypeAdapter typeAdapter;

    private OnTypeSelectListener typeListener;

    public FeedbackDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        setWidthRatio(1.0F);
        setBottomGravity();
        setAnimations(R.style.ExpressionPopupAnim);
        chooseText = findViewById(R.id.tvChoose);
        finishText = findViewById(R.id.tvFinish);
        wheelView = findViewById(R.id.wlChoose);

        finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeListener != null) {
                    // setTypes must run before finish is tapped, because typeAdapter is only
                    // created there. The dialog dismisses whether or not a listener is set.
                    typeListener.onSelect(typeAdapter.getType(wheelView.getCurrentItem()));
                }
                dismiss();
            }
        });
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.mobile_campus_feedback_dialog, null);
    }

    /**
     * Each call builds a new adapter around the given list and shows 7 rows of the wheel at a
     * time.
     */
    public void setTypes(ArrayList<FeedbackTypes> types) {
        typeAdapter = new FeedbackTypeAdapter(context, types);
        wheelView.setViewAdapter(typeAdapter);
        wheelView.setVisibleItems(7);
        wheelView.setWheelBackground(R.color.ybg_white);
    }

    public void setTypeListener(OnTypeSelectListener listener) {
        typeListener = listener;
    }

    /**
     * A null list counts as zero items, so the wheel is empty. getItemText and getType index the
     * list directly, so positions must stay below its size.
     */
    static class FeedbackTypeAdapter extends WheelTextAdapter {
        private List<FeedbackTypes> types;

        protected FeedbackTypeAdapter(Context context, ArrayList<FeedbackTypes> types) {
            super(context);
            this.types = types;
        }

        @Override
        public int getItemsCount() {
            return types == null ? 0 : types.size();
        }

        @Override
        protected CharSequence getItemText(int i) {
            return types.get(i).name;
        }

        public FeedbackTypes getType(int i) {
            return types.get(i);
        }
    }

    /**
     * Called with the type under the wheel when finish is tapped.
     */
    public interface OnTypeSelectListener {
        void onSelect(FeedbackTypes type);
    }
}
