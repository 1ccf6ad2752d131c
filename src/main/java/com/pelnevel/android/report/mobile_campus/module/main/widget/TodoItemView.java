/*
 * Item view for one to-do row on the home page. bindViews caches the child views, then bindTodo
 * shows the subject and splits docCreated into separate date and time texts through formatDate and
 * formatTime. The location view is kept invisible. hideDivider, like bindTodo, needs bindViews
 * first.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;
import com.pelnevel.android.report.mobile_campus.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 主页-待办
 */
@Deprecated
public class TodoItemView extends BaseItemView {

    private TextView titleView;
    private TextView dateView;
    private TextView timeView;
    private TextView locationView;
    private View dividerView;

    public TodoItemView(Context context, ViewGroup root) {
        super(context, root);
    }

    private String formatTime(String orgTime) {
        // Parses docCreated as yyyy-MM-dd HH:mm and keeps only the clock part, so a value ending
        // in 09:30 yields "09:30". Text after the minutes is ignored by the parse, and a string
        // that cannot be parsed gives "".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat orgFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return simpleDateFormat.format(orgFormat.parse(orgTime));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    private String formatDate(String orgDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat orgFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Same parse as formatTime, but on failure the raw input is shown instead of an empty
        // date.
        try {
            return simpleDateFormat.format(orgFormat.parse(orgDate));
        } catch (ParseException e) {
            e.printStackTrace();
            return orgDate;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.mobile_campus_view_item_todo, root, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        //标题
        titleView = view.findViewById(R.id.tvTitle);
        //日期
        dateView = view.findViewById(R.id.tvDate);
        timeView = view.findViewById(R.id.tvTime);
        locationView = view.findViewById(R.id.tvLocation);
        dividerView = view.findViewById(R.id.todo_divider);
    }

    public void hideDivider() {
        dividerView.setVisibility(View.GONE);
    }


    public void bindTodo(DataTodoBean todo) {
        titleView.setText(todo.subject);
        dateView.setText(formatDate(todo.docCreated));
        timeView.setText(formatTime(todo.docCreated));
        // INVISIBLE rather than GONE keeps the location slot's space in the row layout.
        locationView.setVisibility(View.INVISIBLE);
    }
}
