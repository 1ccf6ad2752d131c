/*
 * Dialog base whose content is a layout holding one ListView, with setters that pass an adapter
 * and an item-click listener to that list.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

/**
 * 只有一个列表的弹框
 */
public abstract class AbstractOnlyListViewDialog extends AbstractBaseDialog {

    private ListView listView;

    public AbstractOnlyListViewDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        // The layout is inflated with no parent, so its root layout parameters that need a parent
        // are not applied.
        View contentView = getLayoutInflater().inflate(R.layout.only_list_view_dialog, null);
        // listView stays null until this runs, so setAdapter and setItemClickListener must follow
        // content-view creation.
        listView = (ListView) contentView.findViewById(R.id.only_list_view_dialog_lv);
        return contentView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
