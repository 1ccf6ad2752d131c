/*
 * Shows a bottom-anchored wheel of school-year terms and reports the chosen TermParamsEntity when
 * Finish is tapped. Each term becomes a label through formatTerm. The labels are built in the same
 * order as terms, so the wheel's current item index is also the index into terms. The constructor
 * must run initViews before setupListeners and setupWheel, since both use the views it finds. The
 * wheel starts on the label equal to the default term's label, and scroll callbacks keep Finish
 * inert while the wheel moves.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelScrollListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.adapter.StringWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学年学期的对话框
 *
 */

public class TermChooseDialog extends AbstractBaseDialog implements WheelScrollListener {

    /**
     * 学年学期的集合
     */
    private ArrayList<TermParamsEntity> terms;

    /**
     * 选中的学年学期
     */
    private TermParamsEntity selectedTerm;

    /**
     * 学年学期选择的字符集合
     */
    private ArrayList<String> termLabels = new ArrayList<String>();

    /**
     * 选中时监听器
     */
    private TermSelectListener listener;

    private TextView titleView;
    private TextView finishButton; // 完成按钮
    private WheelView termWheel;

    private boolean wheelIdle = true;

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.mobile_campus_timetable_dialog_chooseterm, null);
    }

    public TermChooseDialog(Context context, List<TermParamsEntity> terms, TermParamsEntity defaultTerm, TermSelectListener selectListener) {
        super(context);
        // Because of this cast, the argument must be an ArrayList or null; null becomes an empty
        // list.
        this.terms = (ArrayList<TermParamsEntity>) terms;
        if (this.terms == null) {
            this.terms = new ArrayList<TermParamsEntity>();
        }
        for (TermParamsEntity term : this.terms) {
            // The labels are appended in terms order; the Finish handler relies on this to map the
            // wheel index back to a term.
            termLabels.add(formatTerm(term));
        }
        this.selectedTerm = defaultTerm;
        this.listener = selectListener;
        initViews();
        setupListeners();
        setupWheel();
    }

    /**
     * 选中学年学期字符串在集合中的位置
     */
    private int indexOfSelectedTerm(ArrayList<String> termLabels) {
        // Returns the first label equal to the selected term's label, or -1. A null selectedTerm
        // formats to an empty string, which no label built from a real term equals, so the wheel
        // then stays on its default item.
        for (int i = 0; i < termLabels.size(); i++) {
            if (termLabels.get(i).equals(formatTerm(selectedTerm))) {
                return i;
            }
        }
        return -1;
    }

    private String formatTerm(TermParamsEntity term) {
        if(term == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // The label is the xn value, "学年", four spaces, then "第", the xq value and "学期". Term
        // matching depends on this exact text.
        builder.append(term.getXn()).append("学年").append("    ");
        builder.append("第").append(term.getXq()).append("学期");
        return builder.toString();
    }

    private void setupWheel() {
        // The title shows the default term's label, not the wheel's current item, and nothing here
        // updates it while scrolling.
        titleView.setText(formatTerm(selectedTerm));
        StringWheelAdapter stringWheelAdapter = new StringWheelAdapter(context, termLabels);
        termWheel.setViewAdapter(stringWheelAdapter);
        termWheel.setVisibleItems(7);
        int index = indexOfSelectedTerm(termLabels);
        if(index != -1 && index < termLabels.size()) {
            termWheel.setCurrentItem(index);
        }
        termWheel.setWheelBackground(R.color.ybg_white);
        termWheel.addScrollingListener(this);
    }

    private void initViews() {
        setWidthRatio(1.0F);
        setBottomGravity();
        setAnimations(R.style.ExpressionPopupAnim);
        titleView = (TextView) findViewById(R.id.tv_chooseterm);
        finishButton = (TextView) findViewById(R.id.tv_finish);
        termWheel = (WheelView) findViewById(R.id.wl_chooseterm);
    }

    private void setupListeners() {
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the wheel is still moving is dropped, so the term read through
                // getCurrentItem is the one the wheel settled on.
                if (!wheelIdle) return;
                if (listener != null) {
                    listener.onTermSelected(terms.get(termWheel.getCurrentItem()));
                }
                dismiss();
            }
        });
    }

    /**
     * 实现滚动选择器的监听器接口
     */

    @Override
    public void onScrollingStarted(WheelView wheel) {
        wheelIdle = false;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        wheelIdle = true;
    }

    /**
     * 学年学期选中的监听器接口
     */
    public interface TermSelectListener {
        void onTermSelected(TermParamsEntity term);
    }

}
