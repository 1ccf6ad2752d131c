/*
 * A dialog listing departments by name. The adapter shows the BMMC strings, and a parallel list
 * keeps the DepartmentList objects. A tap maps its row position back to the object and passes that
 * object to the listener, then closes the dialog.
 */
package com.pelnevel.android.lyyd.supervise.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.entity.DepartmentList;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选部门：列出部门名称，点选即回调所选部门
 */
public class SuperviseFilterDialog extends AbstractBaseDialog {

    /**
     * Kept index-aligned with the adapter's rows, so a row position finds its department object.
     */
    private final List<DepartmentList> departments = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private DepartmentSelectListener listener;

    public SuperviseFilterDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.mobile_campus_supervise_dialog, null);
        ((TextView) view.findViewById(R.id.dialog_tilte)).setText("选择部门");
        ListView listView = (ListView) view.findViewById(R.id.dialog_lv);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (listener != null) {
                    // The position is valid for departments only because both lists were filled in
                    // the same loop.
                    listener.onDepartmentSelected(departments.get(position));
                }
                dismiss();
            }
        });
        return view;
    }

    /**
     * The list must not be null, and the content view must already exist so that the adapter is
     * set.
     */
    public void setDepartmentList(List<DepartmentList> list) {
        departments.clear();
        adapter.clear();
        for (DepartmentList item : list) {
            departments.add(item);
            // Adding object and label in the same iteration keeps the two lists aligned; duplicate
            // names still map to separate objects.
            adapter.add(item.BMMC);
        }
    }

    public void setDepartmentSelectListener(DepartmentSelectListener listener) {
        this.listener = listener;
    }

    public interface DepartmentSelectListener {
        void onDepartmentSelected(DepartmentList selected);
    }
}
