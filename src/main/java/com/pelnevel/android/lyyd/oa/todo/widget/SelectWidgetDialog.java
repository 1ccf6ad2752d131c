/*
 * Dialog base whose createContentView throws AbstractMethodError, so a subclass has to supply its
 * content. It also offers ReadAdapter, a list adapter that shows each string of a list in one text
 * row.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

import java.util.List;

/**
 * Description:复用的dialog<br>
 */
public class SelectWidgetDialog extends AbstractBaseDialog {

    /**
     * Passes null to the base constructor; because it is protected, it is reached only through
     * subclasses or this package.
     */
    protected SelectWidgetDialog() {
        super(null);
    }

    public class ReadAdapter extends BaseAdapter {
        List<String> strs;

        public ReadAdapter(List<String> strs) {
            this.strs = strs;
        }

        @Override
        public int getCount() {
            // A null list counts as empty; getItem and getView still expect a non-null list when
            // they are called.
            return strs == null ? 0 : strs.size();
        }

        @Override
        public Object getItem(int position) {
            return strs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder itemHolder = null;
            // A new row stores its holder as the view tag and a recycled row reads it back, so the
            // text view is looked up once per row.
            if (convertView == null) {
                itemHolder = new ItemHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_dialog_item, parent, false);
                itemHolder.textView = (TextView) convertView.findViewById(R.id.social_dialog_item);
                //将ViewHolder存储在View中
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }
            String str = strs.get(position);
            itemHolder.textView.setText(str);
            return convertView;
        }

        public class ItemHolder {
            private TextView textView;
        }
    }
    @Override
    protected View createContentView() {
        throw new AbstractMethodError();
    }

}
