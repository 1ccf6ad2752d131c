/*
 * Shows a centered list of strings, hands the tapped string to a listener, then dismisses. The
 * base constructor inflates the layout and finds the ListView; the three-argument constructor then
 * sets the inflater the rows need, attaches the adapter and registers the click handler. The
 * one-argument constructor stops after the base setup, leaving the list without an adapter or
 * click handling.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

public class CenterListDialog extends AbstractBaseDialog {
    
    private ListView listView;
    private OnItemSelectListener listener;
    
    private LayoutInflater inflater;

    private View contentView;
    
    public CenterListDialog(Context context) {
        super(context);
    }
    
    public CenterListDialog(Context context, OnItemSelectListener listener, List<String> dataList) {
        super(context);
        this.listener = listener;
        
        // Must be set before any row is drawn, because CenterAdapter.getView inflates rows through
        // this outer field.
        inflater = LayoutInflater.from(context);
        
        listView.setAdapter(new CenterAdapter(dataList));
        
        setupListeners();
    }
    
    private void setupListeners() {
        setCenterGravity();
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener a tap does nothing and the dialog stays open.
                if(listener != null) {
                    // The adapter is read from the parent at click time and the string at the
                    // tapped position is passed on before dismissing.
                    CenterAdapter adapter = (CenterAdapter) parent.getAdapter();
                    if(adapter != null) {
                        listener.onItemSelected(adapter.getItem(position));
                        dismiss();
                    }
                }
            }
        });
    }
    
    @Override
    protected View createContentView() {
        if(contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.layout_dialog_center_list, null);
            
            listView = (ListView) contentView.findViewById(R.id.dialog_lv);
        }
        
        return contentView;
    }
    
    public interface OnItemSelectListener {
        void onItemSelected(String str);
    }
    
    public class CenterAdapter extends BaseAdapter {
        List<String> strs = new ArrayList<>();

        public CenterAdapter(List<String> strs) {
            // A null or empty list keeps the adapter's own empty ArrayList; a non-empty list is
            // stored as the same object, not a copy.
            if(strs != null && !strs.isEmpty()) {
                this.strs = strs;
            }
        }
        
        @Override
        public int getCount() {
            return strs == null ? 0 : strs.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            
            // Rows are recycled: a new row is inflated only when none is offered, and its TextView
            // is cached in the tag so later binds skip the lookup.
            if(convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.layout_item_dialog_center_list, parent, false);
                
                holder.itemText = (TextView) convertView.findViewById(R.id.center_dialog_item);
                
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            String str = strs.get(position);
            holder.itemText.setText(str);
            
            return convertView;
        }
        
        @Override
        public String getItem(int position) {
            return strs.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler looks items up by position, so ids are not
            // relied on.
            return 0;
        }
        
        public class ViewHolder {
            private TextView itemText;
        }
    }
}
