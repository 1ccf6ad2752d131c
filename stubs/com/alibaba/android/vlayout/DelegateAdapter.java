// Stand-in for alibaba vlayout: one RecyclerView adapter that shows its sub-adapters' items one after another.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    // global view type -> {adapter, its own view type}
    private final List<Object[]> viewTypes = new ArrayList<>();

    /**
     * Every sub-adapter notice, whatever its range, becomes a full notifyDataSetChanged here,
     * whereas vlayout shifts the range by the sub-adapter's start position and forwards it as a
     * range notice, so item animations are lost.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
        layoutManager.adapter = this;
    }

    public void addAdapter(Adapter adapter) {
        addAdapter(adapters.size(), adapter);
    }

    public void addAdapter(int position, Adapter adapter) {
        position = Math.max(0, Math.min(position, adapters.size()));
        adapters.add(position, adapter);
        helpers.add(position, adapter.onCreateLayoutHelper());
        adapter.registerAdapterDataObserver(observer);
        updateSpanCount();
        notifyDataSetChanged();
    }

    public void removeAdapter(int index) {
        if (index >= 0 && index < adapters.size()) {
            adapters.remove(index).unregisterAdapterDataObserver(observer);
            helpers.remove(index);
            updateSpanCount();
            notifyDataSetChanged();
        }
    }

    public void clear() {
        for (Adapter adapter : adapters) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        adapters.clear();
        helpers.clear();
        updateSpanCount();
        notifyDataSetChanged();
    }

    public int getAdaptersCount() {
        return adapters.size();
    }

    public Adapter findAdapterByIndex(int index) {
        return adapters.get(index);
    }

    /**
     * vlayout lays out each section itself, but here all sections share one GridLayoutManager. Its
     * span count is the least common multiple of the helpers' span counts, found with Euclid's
     * gcd. For example, spans 2 and 3 have gcd 1 and give 6 columns, so an item of the 2-column
     * section takes 6/2 = 3 columns.
     */
    private void updateSpanCount() {
        int span = 1;
        for (LayoutHelper helper : helpers) {
            int n = helper.getSpanCount();
            int a = span, b = n;
            while (b != 0) {
                int t = a % b;
                a = b;
                b = t;
            }
            span = span / a * n;
        }
        layoutManager.setSpanCount(span);
    }

    Section findSection(int position) {
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < count) {
                return new Section(adapters.get(i), helpers.get(i), position, count);
            }
            position -= count;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Section section = findSection(position);
        int subType = section.adapter.getItemViewType(section.index);
        for (int i = 0; i < viewTypes.size(); i++) {
            Object[] pair = viewTypes.get(i);
            if ((int) pair[1] == subType && (hasConsistItemType || pair[0] == section.adapter)) {
                return i;
            }
        }
        viewTypes.add(new Object[]{section.adapter, subType});
        return viewTypes.size() - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Object[] pair = viewTypes.get(viewType);
        return ((Adapter) pair[0]).onCreateViewHolder(parent, (int) pair[1]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Section section = findSection(position);
        section.adapter.onBindViewHolder(holder, section.index);
    }

    static class Section {
        final Adapter adapter;
        final LayoutHelper helper;
        final int index;
        final int count;

        Section(Adapter adapter, LayoutHelper helper, int index, int count) {
            this.adapter = adapter;
            this.helper = helper;
            this.index = index;
            this.count = count;
        }
    }

    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
