/*
 * A dialog listing selectable lecture dates as plain strings. createContentView builds the list
 * and its adapter. setDateList fills it, and a tap passes the chosen string to the listener before
 * the dialog closes.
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

import java.util.List;

/**
 * 听课日期选择：列出课程可选的日期，点选即回调
 */
public class SuperviseDateDialog extends AbstractBaseDialog {

    private ArrayAdapter<String> adapter;
    private DateSelectListener listener;

    public SuperviseDateDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.mobile_campus_supervise_dialog, null);
        ((TextView) view.findViewById(R.id.dialog_tilte)).setText("选择听课日期");
        ListView listView = (ListView) view.findViewById(R.id.dialog_lv);
        // The adapter exists only after the content view is created, so setDateList must be called
        // after that.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (listener != null) {
                    listener.onDateSelected(adapter.getItem(position));
                }
                // The dialog closes on any tap, even when no listener is set.
                dismiss();
            }
        });
        return view;
    }

    public void setDateList(List<String> dates) {
        adapter.clear();
        // A null list leaves the dialog empty rather than failing.
        if (dates != null) {
            adapter.addAll(dates);
        }
    }

    public void setDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public interface DateSelectListener {
        void onDateSelected(String date);
    }
}
