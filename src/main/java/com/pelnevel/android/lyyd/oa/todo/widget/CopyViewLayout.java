package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.adapter.TodoProcedureAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 抄送/转交人员：a titled grid of people; tapping one toggles its selection, the trailing cell adds more.
 */
public class CopyViewLayout extends LinearLayout {

    private TextView titleView;
    private TodoProcedureAdapter adapter;
    private OnSelectChangeListener selectChangeListener;

    public interface OnSelectChangeListener {
        void onSelectChange();
    }

    public CopyViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The inflated views are attached to this LinearLayout, so tvTitle and campus_recycler can
        // be found on this view in the next lines.
        LayoutInflater.from(context).inflate(R.layout.mobile_campus_oa_view_copy, this, true);
        titleView = findViewById(R.id.tvTitle);
        RecyclerView recyclerView = findViewById(R.id.campus_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        adapter = new TodoProcedureAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setItemCheckListener(new TodoProcedureAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(int position, CheckBox checkBox) {
                // The node's flag decides the state and the checkbox is only set to match it, so
                // tapping a person who is already selected unselects them.
                SubDepartment.ResultDataBean node = adapter.getNode(position);
                node.isSelected = !node.isSelected;
                checkBox.setChecked(node.isSelected);
                if (selectChangeListener != null) selectChangeListener.onSelectChange();
            }
        });
    }

    public TodoProcedureAdapter getAdapter() {
        return adapter;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setOnAddClickListener(TodoProcedureAdapter.ProcedureAddListener listener) {
        adapter.setAddListener(listener);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    public void addData(List<SubDepartment.ResultDataBean> list) {
        adapter.addAllNodes(list);
        if (selectChangeListener != null) selectChangeListener.onSelectChange();
    }

    /**
     * Default copy users: ids and names joined by ","; with noCopyToSelectFlag "1" they stay fixed.
     */
    public void setDefaultCopyUserList(String userIds, String userNames, String noCopyToSelectFlag) {
        ArrayList<SubDepartment.ResultDataBean> users = new ArrayList<>();
        if (!TextUtils.isEmpty(userIds)) {
            // Names fall back per index: ids "a,b,c" with names "A,B" give XM values A, B and c.
            // An empty names string uses the ids themselves as names.
            String[] ids = userIds.split(","), names = TextUtils.isEmpty(userNames) ? ids : userNames.split(",");
            for (int i = 0; i < ids.length; i++) {
                SubDepartment.ResultDataBean user = new SubDepartment.ResultDataBean();
                user.GH = ids[i];
                user.XM = i < names.length ? names[i] : ids[i];
                user.TYPE = "1";
                users.add(user);
            }
        }
        // Empty or null userIds still reach setNodes, with an empty list. The mode passed is "2"
        // only when the flag is exactly "1"; any other value gives "3".
        adapter.setNodes(users, "1".equals(noCopyToSelectFlag) ? "2" : "3");
    }

    /**
     * 选中人员的工号，以逗号分隔
     */
    public String getCopyUserList() {
        StringBuilder sb = new StringBuilder();
        for (SubDepartment.ResultDataBean node : adapter.getSelectedNodes()) {
            // The separator is added only once some text exists, so selected GH values a and c
            // give "a,c", and no selection gives "".
            sb.append(sb.length() > 0 ? "," : "").append(node.GH);
        }
        return sb.toString();
    }
}
