/*
 * Shows a list of strings in a full-width dialog anchored to the bottom. createContentView builds
 * the views and an empty adapter. setData then stores a selected index and key for later reading,
 * hands the items to the adapter and resizes the list to fit at most four rows. Tapping a row
 * calls the caller's listener and then dismisses, and tapping Cancel or the root view also
 * dismisses.
 */
package com.pelnevel.android.lyyd.contact.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

import java.util.List;

public class ContactListDialog extends AbstractBaseDialog
{
    // View
    private View contentView;
    private TextView cancelButton;

    private ListView listView;
    private ContactListAdapter adapter;

    /**
     * Kept only for the caller: the getters return them, but the list rows do not use them.
     */
    private String selectedKey;
    private int selectedIndex;

    public ContactListDialog(Context context)
    {
        super(context);

        setupWindow();
    }

    private void setupWindow()
    {
        setWidthRatio(1.0f);
        setBottomGravity();
        setAnimations(R.style.ExpressionPopupAnim);
    }

    /**
     * Sets the ListView height so it wraps its first rows instead of scrolling: each of up to four
     * rows is inflated and measured, and divider gaps are added. For three 48px rows with 1px
     * dividers the height is 3*48 + 2*1 = 146px.
     */
    private void adjustListHeight(ListView listView)
    {
        ListAdapter adapter2 = listView.getAdapter();
        if(adapter2 == null) {
            return;
        }


        int totalHeight = 0;

        // only the first four items are measured
        for(int i = 0; i < adapter2.getCount() && i<=3; i++) {
            View listItem = adapter2.getView(i, null, listView);
            // 0 is MeasureSpec.UNSPECIFIED on both axes, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter2.getCount() - 1));

        listView.setLayoutParams(params);
    }


    @Override
    protected View createContentView()
    {
        // The root view is inflated once and reused, but the views are looked up and a new, empty
        // adapter is attached on every call.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.mobile_campus_contact_view_list_dialog, null);
        }

        cancelButton = contentView.findViewById(R.id.tvCancle);
        listView = contentView.findViewById(R.id.listView);
        this.adapter = new ContactListAdapter();
        listView.setAdapter(this.adapter);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return contentView;
    }

    public String getSelectedKey(){
        return this.selectedKey;
    }

    public int getSelectedIndex(){
        return this.selectedIndex;
    }


    /**
     * adapter and listView are assigned in createContentView, so this relies on it having run;
     * items may be null, which the adapter treats as an empty list.
     */
    public void setData(List<String> items, int selectedIndex, String selectedKey)
    {
        this.selectedIndex = selectedIndex;
        this.selectedKey = selectedKey;
        adapter.setItems(items);

        adjustListHeight(listView);
    }


    /**
     * Replaces any earlier item listener; the caller's listener runs before dismiss, so it still
     * sees the dialog's current selection fields.
     */
    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
    }




    /**
     * Plain string adapter using the holder pattern: a new row stores its holder as the view tag,
     * and a recycled row reads it back.
     */
    static class ContactListAdapter extends BaseAdapter{

        private List<String> items;

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return null == this.items ? 0 : this.items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContactItemHolder holder;
            View view;

            Context context = parent.getContext();
            if (convertView == null) {
                holder = new ContactItemHolder();
                view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_contact_list, parent, false);
                holder.nameView = view.findViewById(R.id.tvName);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ContactItemHolder) view.getTag();
            }

            holder.nameView.setText(getItem(position));
            return view;
        }


        static class ContactItemHolder{
            TextView nameView;
        }
    }

}
