/*
 * A list adapter for search history. setDatas copies the given list, so remove and clear change
 * only the adapter's own list. The remove icon only reports the row's AppBean to the listener, and
 * the listener decides whether to call remove.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用搜索历史，每行可单独删除
 */
public class AppSearchCacheAdapter extends BaseAdapter {

    public interface OnClickRemoveListener {
        void onRemoveClick(AppBean appBean);
    }

    private List<AppBean> datas = new ArrayList<>();
    private OnClickRemoveListener onClickRemoveListener;

    public void setDatas(List<AppBean> datas) {
        // Null becomes an empty list, and any other list is copied, so the caller's list is never
        // changed here.
        this.datas = datas == null ? new ArrayList<AppBean>() : new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so changes made through it appear after the next refresh.
     */
    public List<AppBean> getDatas() {
        return datas;
    }

    public void remove(AppBean appBean) {
        // List.remove matches by equals and removes only the first matching entry.
        datas.remove(appBean);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void setOnClickRemoveListener(OnClickRemoveListener onClickRemoveListener) {
        this.onClickRemoveListener = onClickRemoveListener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public AppBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_search_cache, parent, false);
        }
        final AppBean app = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(app.getYYMC());
        convertView.findViewById(R.id.ivRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickRemoveListener != null) {
                    // The adapter does not remove the row itself; that happens only if the
                    // listener calls remove.
                    onClickRemoveListener.onRemoveClick(app);
                }
            }
        });
        return convertView;
    }
}
