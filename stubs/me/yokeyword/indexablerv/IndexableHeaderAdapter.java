// Stand-in for IndexableRecyclerView: rows shown above the indexed content, with a click listener.
package me.yokeyword.indexablerv;

import android.view.View;

import java.util.List;

public abstract class IndexableHeaderAdapter<T> extends AbstractHeaderFooterAdapter<T> {
    private OnItemHeaderClickListener<T> listener;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        super(index, indexTitle, datas);
    }

    public void setOnItemHeaderClickListener(OnItemHeaderClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    void dispatchClick(View v, int currentPosition, T entity) {
        if (listener != null) {
            listener.onItemClick(v, currentPosition, entity);
        }
    }

    public interface OnItemHeaderClickListener<T> {
        void onItemClick(View v, int currentPosition, T entity);
    }
}
