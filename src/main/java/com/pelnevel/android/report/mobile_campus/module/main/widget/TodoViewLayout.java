package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.callback.TodoCallback;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TodoViewLayout extends FrameLayout {

    private LinearLayout todoContainer;
    private TextView todo_more ;
    private TextView tvTotal ;

    /**
     * Click handlers index into this list when tapped, so they see its contents at that moment.
     */
    private List<DataTodoBean> datas = new ArrayList<>();
    private com.pelnevel.android.report.mobile_campus.module.main.adapter.callback.TodoCallback listener;

    public TodoViewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public TodoViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 待办为空时显示的列表
     */
    private void inflateEmptyView() {
        // Removing existing children keeps a repeated call from leaving old rows or a second
        // placeholder behind.
        todoContainer.removeAllViews();

        TextView todoitem = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        todoitem.setGravity(Gravity.CENTER);
        todoitem.setText("您暂时没有任何待办");
        todoitem.setTextColor(getResources().getColor(R.color.common_color_3));
        todoitem.setTextSize(15f);
        // 30dp of vertical padding, converted to pixels, gives the placeholder some height.
        todoitem.setPadding(0, DensityUtil2.dipToPx(getContext(), 30.0F), 0, DensityUtil2.dipToPx(getContext(), 30.0F));
        todoitem.setLayoutParams(params);

        todoContainer.addView(todoitem);

    }

    /**
     * 待办显示的列表
     */
    private void inflateView() {
        todoContainer.removeAllViews();

        if (datas != null && !datas.isEmpty()) {
            for (int i = 0; i < datas.size(); i++) {
                TodoItemView todoItem = new TodoItemView(getContext(), todoContainer);
                // A final copy of the index is needed so the anonymous click listener can capture
                // it.
                final  int position = i;
                todoItem.getView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null) {
                            listener.onTodo(datas.get(position));
                        }
                    }
                });
                todoItem.bindTodo(datas.get(i));

                // The divider is hidden only on the final row, so with two entries just row 1
                // loses it.
                if (i == datas.size() - 1) {
                    todoItem.hideDivider();
                }
                todoContainer.addView(todoItem.getView());
            }
        }
    }

    private void init() {
        // Inflating with this as root and attaching lets the findViewById calls below locate the
        // children. These fields must be set before setData runs.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_view_todo, this, true);

        todoContainer = findViewById(R.id.todoContainer);
        todo_more = findViewById(R.id.todoitem_more);
        tvTotal = findViewById(R.id.tvTotal);

        todo_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onPositionChanged(view.getId());
                }
            }
        });
    }

    public void setData(MainMessageItem messageItem) {
        // A null item, a null list or an empty list falls through to the placeholder, and on that
        // path the total label is left as it was.
        if (messageItem != null && messageItem.dataTodoitem != null && !messageItem.dataTodoitem.isEmpty()) {
            datas.clear();
            datas.addAll(messageItem.dataTodoitem);

            // With total "5" the label reads "（您有5条待办信息）"; an empty or null total hides the label
            // instead.
            if (!TextUtils.isEmpty(messageItem.total)) {
                tvTotal.setText(String.format("（您有%s条待办信息）", messageItem.total));
                tvTotal.setVisibility(View.VISIBLE);
            } else {
                tvTotal.setVisibility(View.GONE);
            }

            // The list is rebuilt after the label is updated, using the entries just copied in.
            inflateView();
        }else{
            inflateEmptyView();
        }

    }

    public void setOnTodoItemListener(com.pelnevel.android.report.mobile_campus.module.main.adapter.callback.TodoCallback listener) {
        this.listener = listener;
    }
}
