/*
 * Shows a bottom-anchored list of strings and reports the tapped one through OnItemPickListener,
 * then closes. A cancel button closes the dialog without reporting. The constructor filters the
 * given list and wraps it in the inner ReadAdapter, which inflates one text row per entry and
 * recycles rows through a ViewHolder tag. The list view and cancel button are bound in
 * createContentView, and they must exist before the constructor sets the adapter.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

import java.util.List;

/**
 * 从列表中选择一项的底部Dialog
 */
public class SocialDialog extends AbstractBaseDialog {

    private View contentView;
    private TextView cancelButton;
    private ListView listView;
    private OnItemPickListener listener;
    private LayoutInflater inflater;

    public SocialDialog(Context context, OnItemPickListener listener,
                              List<String> items) {
        super(context);

        // 清除「参与竞价」信息
        if (items != null && items.size() > 0) {
            // This edits the caller's list in place, and List.remove(Object) drops only the first
            // matching entry.
            items.remove("参与竞价");
        }

        this.listener = listener;
        // Stored for ReadAdapter.getView, which inflates rows through it. It must be set before
        // the adapter is attached.
        inflater = LayoutInflater.from(context);
        ReadAdapter adapter = new ReadAdapter(items);
        listView.setAdapter(adapter);
        setup();
    }

    private void setup() {
        setWidthRatio(1);
        setBottomGravity();
        setAnimations(R.style.ExpressionPopupAnim);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // With no listener, a tap neither reports nor dismisses the dialog.
                if (listener != null) {
                    // The item is read back from the list view's own adapter, which is the
                    // ReadAdapter set in the constructor.
                    ReadAdapter adapter = (ReadAdapter) parent.getAdapter();
                    if (adapter != null) {
                        listener.onItemPicked((String) adapter.getItem(position));
                        SocialDialog.this.dismiss();
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SocialDialog.this.dismiss();
            }
        });
    }

    @Override
    protected View createContentView() {
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.social_dialog,
                    null);
            cancelButton = (TextView) contentView
                    .findViewById(R.id.social_dialog_cancel);
            listView = (ListView) contentView.findViewById(R.id.social_dialog_lv);
        }
        return contentView;
    }

    public interface OnItemPickListener {

        void onItemPicked(String text);
    }


    public class ReadAdapter extends BaseAdapter {

        List<String> items;

        public ReadAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list shows as an empty list instead of failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so only the position identifies a row.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and tagged with a holder. Recycled rows reuse their holder, so
            // findViewById runs once per row view.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.social_dialog_item, parent, false);
                holder.label = (TextView) convertView.findViewById(R.id.social_dialog_item);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String item = this.items.get(position);

            holder.label.setText(item);
            return convertView;
        }

        public class ViewHolder {
            private TextView label;
        }
    }
}
