// Stand-in for IndexableRecyclerView: rows shown below the indexed content, with a click listener.
package me.yokeyword.indexablerv;

import android.view.View;

import java.util.List;

public abstract class IndexableFooterAdapter<T> extends AbstractHeaderFooterAdapter<T> {
    private OnItemFooterClickListener<T> listener;

    public IndexableFooterAdapter(String index, String indexTitle, List<T> datas) {
        super(index, indexTitle, datas);
    }

    public void setOnItemFooterClickListener(OnItemFooterClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    void dispatchClick(View v, int currentPosition, T entity) {
        if (listener != null) {
            listener.onItemClick(v, currentPosition, entity);
        }
    }

    public interface OnItemFooterClickListener<T> {
        void onItemClick(View v, int currentPosition, T entity);
    }
}
