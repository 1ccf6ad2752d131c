package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoOpenProcess;
import com.pelnevel.android.lyyd.oa.todo.view.CheckStateListener;
import com.pelnevel.android.lyyd.oa.todo.view.TodoProcedureActivity;

import java.util.ArrayList;
import java.util.List;

public class ProcessBtnLayout extends FrameLayout {

    private LinearLayout layoutContainer;
    private FrameLayout layoutFinish;


    public ProcessBtnLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ProcessBtnLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * onFinishClick receives the entries placed in the finish area, including the locally built
     * one. onButtonClick receives every other button.
     */
    public interface OnClickBtnListener {
        void onFinishClick(TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean btn);

        void onButtonClick(TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean btn);
    }

    /**
     * Read when a button is tapped, so setting it after setData still takes effect; taps are
     * dropped while it is null.
     */
    private OnClickBtnListener onClickBtnListener;

    public void setOnClickBtnListener(OnClickBtnListener onClickBtnListener) {
        this.onClickBtnListener = onClickBtnListener;
    }

    private void init() {
        // Inflates into this frame, so both areas are children of this view from construction on.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_oa_view_process_btn, this, true);
        layoutContainer = findViewById(R.id.layoutContainer);
        layoutFinish = findViewById(R.id.layoutFinish);
    }

    public void setData(final TodoOpenProcess.NextNodeConfigBean nextNodeConfigBean, TodoOpenProcess.CurrentNodeConfigBean currentNodeConfigBean) {
        Context context = getContext();
        // Collects only the state buttons; the row buttons are not tied to the submit-enable
        // signal.
        final ArrayList<CheckStateListener> list = new ArrayList<>();
        // Old buttons are removed first, whichever branch below draws the new ones.
        layoutContainer.removeAllViews();
        layoutFinish.removeAllViews();
        // currentNodeConfigBean must be non-null. Each entry's buttonId must also be non-null,
        // since equals is called on it.
        if (currentNodeConfigBean.buttonMapList != null && !currentNodeConfigBean.buttonMapList.isEmpty()) {
            for (final TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean buttonMap : currentNodeConfigBean.buttonMapList) {
                if (buttonMap.buttonId.equals("BU1001")) {
                    ProcessStateButton button = new ProcessStateButton(context, layoutFinish);
                    button.bindButton(buttonMap);
                    // The initial enabled state comes from the entry's clickable flag; the
                    // submit-enable signal can change it later.
                    button.onCheckChanged(buttonMap.clickable);
                    button.setClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClickBtnListener != null) {
                                onClickBtnListener.onFinishClick(buttonMap);
                            }
                        }
                    });
                    list.add(button);
                    layoutFinish.addView(button.getView());
                } else {
                    // When noReassFlag is "1", entries whose actionId is "GoToOthers" get no
                    // button. noReassFlag is read for every non-finish entry, so it must be
                    // non-null whenever such entries exist.
                    if (currentNodeConfigBean.noReassFlag.equals("1")) {
                        if ("GoToOthers".equals(buttonMap.actionId)) {
                            continue;
                        }
                    }
                    ProcessTempSaveButton button = new ProcessTempSaveButton(context, layoutContainer);
                    button.bindButton(buttonMap);
                    button.getView().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClickBtnListener != null) {
                                onClickBtnListener.onButtonClick(buttonMap);
                            }
                        }
                    });
                    // With weight 1 each button gets an equal share of the row.
                    layoutContainer.addView(button.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
            }

        } else if (!TextUtils.isEmpty(currentNodeConfigBean.actionId) && currentNodeConfigBean.actionId.equals("EndUserTask")) {
            // Reached only when the button list is null or empty. The entry built here carries
            // actionId "EndUserTask" and buttonId "BU1001", so onFinishClick receives it like a
            // listed finish button; onCheckChanged is not called on it.
            ProcessStateButton button = new ProcessStateButton(context, layoutFinish);
            final TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean endButton = new TodoOpenProcess.CurrentNodeConfigBean.ButtonMapListBean();
            endButton.actionId = "EndUserTask";
            endButton.buttonId = "BU1001";
            endButton.buttonName = "办理完成";
            endButton.actionName = "办理完成";
            button.bindButton(endButton);
            button.setClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickBtnListener != null) {
                        onClickBtnListener.onFinishClick(endButton);
                    }
                }
            });
            list.add(button);
            layoutFinish.addView(button.getView());
        }


        // In any other host context no listener is registered, and the state buttons keep the
        // state set above. The listener captures this call's list, so it drives the buttons built
        // by this call.
        if (context instanceof TodoProcedureActivity) {
            ((TodoProcedureActivity) context).setSubmitEnableListener(new TodoProcedureActivity.SubmitEnableListener() {
                @Override
                public void onSubmitEnableChanged(boolean enable) {
                    for (CheckStateListener listener : list) {
                        listener.onCheckChanged(enable);
                    }
                }
            });
        }
    }

    public void setEnable(boolean enable) {
        // Only the direct children of the two areas change: the button views in the row, and the
        // views returned by getView in the finish area.
        for (int i = 0; i < layoutContainer.getChildCount(); i++) {
            layoutContainer.getChildAt(i).setEnabled(enable);
        }
        for (int i = 0; i < layoutFinish.getChildCount(); i++) {
            layoutFinish.getChildAt(i).setEnabled(enable);
        }
    }

}
