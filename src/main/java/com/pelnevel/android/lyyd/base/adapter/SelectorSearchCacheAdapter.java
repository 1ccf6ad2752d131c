/*
 * ListView adapter for a list of saved search strings, with each row showing the text and a remove
 * button. The adapter does not act on taps itself: the remove button calls
 * OnCacheClickListener.remove and a row tap calls onCacheItemClick, both with that row's string.
 * remove(String) and clear change the list given to setDatas and then refresh. datas starts null,
 * so both need setDatas to have been given a list first.
 */
package com.pelnevel.android.lyyd.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;

import java.util.List;

public class SelectorSearchCacheAdapter extends BaseAdapter {

    List<String> datas;

    private OnCacheClickListener onClickListener;

    public SelectorSearchCacheAdapter(){
    }

    /**
     * Empties the caller's own list, because setDatas keeps the reference and makes no copy.
     */
    public void clear(){
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public List<String> getDatas() {
        return datas;
    }

    @Override
    public String getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CacheViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new CacheViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_view_search_cache, parent, false);
            viewHolder.textView = convertView.findViewById(R.id.tvName);
            viewHolder.removeButton = convertView.findViewById(R.id.imgRemove);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CacheViewHolder) convertView.getTag();
        }
        // The string is captured for the listeners, and binding a recycled row replaces its old
        // listeners.
        final String cache = getItem(position);
        viewHolder.textView.setText(cache);
        viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener != null)
                    onClickListener.remove(cache);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener != null)
                    onClickListener.onCacheItemClick(cache);
            }
        });

        return convertView;
    }


    public void remove(String item){
        // List.remove(Object) drops only the first equal string, and a string that is not present
        // leaves the list unchanged.
        datas.remove(item);
        notifyDataSetChanged();
    }

    /**
     * 设置搜索历史缓存数据
     */
    public void setDatas(List<String> datas) {
        // Stored by reference, so later changes the caller makes show up after the next notify.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setonClickListener(OnCacheClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Plain holder kept in the row's tag so a recycled row skips findViewById.
     */
    static class CacheViewHolder{
        TextView textView;
        ImageView removeButton;
    }

    public interface OnCacheClickListener{
        void onCacheItemClick(String text);
        void remove(String text);
    }
}
