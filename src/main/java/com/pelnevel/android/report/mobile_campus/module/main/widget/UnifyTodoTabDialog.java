/*
 * Shows a full-width dialog anchored to the bottom of the screen that lets the user pick one tab
 * from a list. The same tabs appear twice: as chips in a flow layout and as rows in a RecyclerView
 * driven by UnifyTodoDialogTabAdapter. The constructor stores the list and runs init, which wires
 * the cancel and OK buttons, builds one chip per tab in list order, then sets up the adapter. init
 * reads the views that createContentView looks up, so those must already be set when it runs. The
 * field selectedPosition is the shared state: chip clicks, row clicks and showAtPosition each
 * update it, the adapter's selection and the chip highlight together.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyTodoDialogTabAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import java.util.List;

/**
 * 统一待办的tab切换
 */
public class UnifyTodoTabDialog extends AbstractBaseDialog {

    private View rootView;
    private TextView tvCancel;
    private TextView tvOk;
    private FlowLayout flowLayout;
    private RecyclerView recyclerView;

    /**
     * Created in initAdapter; chip clicks and showAtPosition also push the selection into it, so
     * the list rows follow the chips.
     */
    UnifyTodoDialogTabAdapter tabAdapter;

    List<MainList.Data16Bean.TabBean> tabs;
    TabActionListener listener;
    /**
     * Starts at 0 as an int field, so the first chip is highlighted when init builds the chips. It
     * is also the index the OK button reports.
     */
    int selectedPosition;

    public UnifyTodoTabDialog(Context context, List<MainList.Data16Bean.TabBean> tabBeanList) {
        super(context);
        this.tabs = tabBeanList;
        init();
    }

    private void init() {
        setBottomGravity();
        setWindowWidth(1f);
        setAnimations(R.style.ExpressionPopupAnim);
        setCanceledOnTouchOutside(true);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    listener.onCancelClick(v);
                }
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    listener.onOkClick(v, selectedPosition);
                }
            }
        });

        // Clearing first keeps chip index i equal to tabs index i. The chip click handler relies
        // on this when it fetches the old chip with getChildAt(selectedPosition).
        if (flowLayout != null) {
            flowLayout.removeAllViews();
        }
        // tabs is dereferenced here, so the constructor needs a non-null list. An empty list
        // builds no chips and leaves the adapter empty.
        for (int i=0; i<tabs.size(); i++) {
            addTabView(i, tabs.get(i));
        }
        initAdapter();
    }

    private void initAdapter() {
        tabAdapter = new UnifyTodoDialogTabAdapter(getContext());
        recyclerView.setAdapter(tabAdapter);
        // Worked example: with a 1800-pixel screen, and if dip2px turns 43 dp into 129 px, the
        // list gets a minimum height of 1800/3 - 129 = 471 pixels.
        int screenHeight = DensityUtil2.getScreenHeight(getContext());
        int height = screenHeight/3-DensityUtil2.dip2px(getContext(), 43f);
        recyclerView.setMinimumHeight(height);
        // With more than 20 tabs the list takes a fixed height. With the same screen, and 51 dp as
        // 153 px, that is 7*1800/9 - 153 = 1247 pixels. Multiplying before dividing keeps the
        // integer rounding small.
        if (tabs!=null && tabs.size()>20) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = 7*screenHeight/9 - DensityUtil2.dip2px(getContext(), 51f);
        }
        tabAdapter.setNewData(tabs);
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Compares against the adapter's own selection rather than selectedPosition.
                // Tapping the already selected row does nothing and fires no callback.
                int currentPosition = tabAdapter.getSelectedPosition();
                DebugPrinter.print("onClick","position = "+position
                        +"\nmCurrentPosi = "+currentPosition);
                // On a change, the adapter, the field, the chips and then the listener are
                // updated, so the listener sees everything already in sync.
                if(currentPosition!=position) {
                    tabAdapter.setSelectedPosition(position);
                    tabAdapter.notifyDataSetChanged();
                    selectedPosition = position;
                    selectTabView(position);
                    if (listener!=null) {
                        listener.onTabSelected(view, position);
                    }
                }
            }
        });
    }

    /**
     * 设置dialog的宽度
     * @param percent 宽度占屏幕的百分比
     */
    private void setWindowWidth(float percent) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // With percent 1f on a display 1080 pixels wide, the width is 1080. 0.9f would give 972,
        // and the int cast drops any fraction.
        params.width = (int) (windowManager.getDefaultDisplay().getWidth() * percent);  //宽度占屏幕宽的多少
        dialogWindow.setAttributes(params);
    }

    @Override
    protected View createContentView() {
        // Inflates only once; later calls return the same root, so the view fields keep pointing
        // at the views that are shown.
        if(null==rootView){
            rootView = getLayoutInflater().inflate(R.layout.layout_dialog_unify_todo_tab,null);
            tvCancel = rootView.findViewById(R.id.tvCancel);
            tvOk = rootView.findViewById(R.id.tvOk);
            flowLayout = rootView.findViewById(R.id.mFlowLayout);
            recyclerView = rootView.findViewById(R.id.mRecyclerView);
        }
        return rootView;
    }

    /**
     * 添加tab
     */
    public void addTabView(final int position, final MainList.Data16Bean.TabBean bean) {
        // The right margin of 12 dp spaces the chips apart horizontally; 5 dp above and below
        // separates the wrapped rows.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil2.dip2px(getContext(), 5f), DensityUtil2.dip2px(getContext(), 12f), DensityUtil2.dip2px(getContext(), 5f));
        BLTextView textView = new BLTextView(getContext());
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(bean.getTabName());
        // The colour and the selected state both come from selectedPosition at the time the view
        // is built; showAtPosition and list clicks update them later through selectTabView.
        textView.setTextColor(Color.parseColor(position==selectedPosition? "#1B68B7":"#555555"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setEnabled(true);
        // 创建背景
        Drawable selectedDrawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dip2px(getContext(), 4f))
                .setSelectedSolidColor(Color.parseColor("#191B68B7"), Color.parseColor("#F8F8F8"))
                .build();
        // The drawable picks its fill from the view's selected state. The setSelected calls are
        // therefore what switch a chip's background between its two colours.
        textView.setBackground(selectedDrawable);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(DensityUtil2.dip2px(getContext(), 10f), DensityUtil2.dip2px(getContext(), 7f), DensityUtil2.dip2px(getContext(), 10f), DensityUtil2.dip2px(getContext(), 7f));

        textView.setSelected(position==selectedPosition);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the tab up by reference on each click instead of using the captured
                // position. A bean no longer in tabs gives -1.
                int clickPosition = indexOfTab(bean);
                DebugPrinter.print("onClick","position = "+clickPosition
                        +"\nmSelectPosi = "+selectedPosition);
                if(selectedPosition!=clickPosition) {
                    // Resets the previously selected chip before highlighting the clicked one, so
                    // exactly one chip stays highlighted.
                    BLTextView oldTextView = (BLTextView) flowLayout.getChildAt(selectedPosition);
                    oldTextView.setSelected(false);
                    oldTextView.setTextColor(Color.parseColor("#555555"));

                    view.setSelected(true);
                    ((TextView)view).setTextColor(Color.parseColor("#1B68B7"));

                    // 设置选中的下标
                    selectedPosition = clickPosition;
                    // Keeps the list rows in step with the chip that was just chosen.
                    tabAdapter.setSelectedPosition(clickPosition);
                    tabAdapter.notifyDataSetChanged();
                    if (listener!=null) {
                        listener.onTabSelected(view, clickPosition);
                    }
                }
            }
        });
        // Appended at the end, so when init adds chips in list order each chip's child index
        // equals its tab index.
        flowLayout.addView(textView, layoutParams);
    }

    /**
     * 根据bean获取对应的条目下标
     */
    public int indexOfTab(MainList.Data16Bean.TabBean bean) {
        // Uses reference equality, so a copy of a bean is not found, and two beans with equal
        // content are told apart. A null or empty tabs list and a failed search all return -1.
        if (tabs!=null && tabs.size()>0) {
            int size = tabs.size();
            for (int i=0; i<size;i++) {
                if (bean == tabs.get(i)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setListener(TabActionListener listener) {
        this.listener = listener;
    }

    /**
     * 打开dialog，会直接选中相应的position
     * @param selectPosition 显示选中选项的位置
     */
    public void showAtPosition(int selectPosition) {
        // This updates the list adapter, selectedPosition and the flow layout chips highlight.
        if (selectPosition != selectedPosition) {
            // The index is stored as given and is not range-checked, so callers pass an index
            // within tabs.
            selectedPosition = selectPosition;
            tabAdapter.setSelectedPosition(selectPosition);
            tabAdapter.notifyDataSetChanged();
            selectTabView(selectPosition);
        }
        // show runs in every case, so reopening at the current position just displays the dialog
        // with its existing highlight.
        show();
    }

    private void selectTabView(int position) {
        // Visits every chip, so a position with no chip, such as -1, leaves none highlighted.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView child = (TextView) flowLayout.getChildAt(i);
            child.setSelected(i == position);
            child.setTextColor(Color.parseColor(i == position ? "#1B68B7" : "#555555"));
        }
    }

    /**
     * onTabSelected fires only when the selection actually changes, from a chip or a list row.
     * onOkClick passes selectedPosition as it is at the moment of the click. None of the handlers
     * here dismiss the dialog.
     */
    public interface TabActionListener {
        void onCancelClick(View view);
        void onOkClick(View view, int selectedPosition);
        void onTabSelected(View view, int selectedPosition);
    }
}
