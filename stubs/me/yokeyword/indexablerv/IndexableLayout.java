// Stand-in for IndexableRecyclerView: a list of letter-grouped items with header and footer rows, a side index bar and a centre letter overlay.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * No letter title stays pinned at the top while the list scrolls, unlike the library, whose
 * current section title sticks there.
 */
public class IndexableLayout extends FrameLayout {
    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private TextView overlay;
    private IndexableAdapter adapter;
    private int compareMode;
    private final List<AbstractHeaderFooterAdapter> headers = new ArrayList<>();
    private final List<AbstractHeaderFooterAdapter> footers = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();

    /**
     * The XML attributes are passed only to FrameLayout and not read for the index bar, which
     * always uses the gray 11sp text set in IndexBar. The library takes the bar's text size,
     * colours and background from such attributes.
     */
    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(new RowAdapter());
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams((int) dp(20), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(IndexableAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
    }

    public void setOverlayStyle_Center() {
        if (overlay == null) {
            overlay = new TextView(getContext());
            overlay.setBackgroundColor(0x99000000);
            overlay.setTextColor(Color.WHITE);
            overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            overlay.setGravity(Gravity.CENTER);
            overlay.setVisibility(GONE);
            addView(overlay, new LayoutParams((int) dp(70), (int) dp(70), Gravity.CENTER));
        }
    }

    public void setIndexBarVisibility(boolean visible) {
        indexBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void addHeaderAdapter(IndexableHeaderAdapter<?> headerAdapter) {
        headers.add(headerAdapter);
        rebuild();
    }

    public void removeHeaderAdapter(IndexableHeaderAdapter<?> headerAdapter) {
        headers.remove(headerAdapter);
        rebuild();
    }

    public void addFooterAdapter(IndexableFooterAdapter<?> footerAdapter) {
        footers.add(footerAdapter);
        rebuild();
    }

    public void removeFooterAdapter(IndexableFooterAdapter<?> footerAdapter) {
        footers.remove(footerAdapter);
        rebuild();
    }

    /**
     * Below API 29 the text is only upper-cased, so a Chinese name starts with no letter from A to
     * Z and lands under "#". The library converts Han characters to pinyin on every API level.
     */
    private static String pinyin(String text) {
        if (text == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= 29) {
            text = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text);
        }
        return text.toUpperCase(Locale.ROOT);
    }

    private void addSection(List<AbstractHeaderFooterAdapter> adapters) {
        for (AbstractHeaderFooterAdapter a : adapters) {
            if (a.indexTitle != null) {
                rows.add(new Row(TYPE_TITLE, a.indexTitle, a.index, null, -1, null));
            }
            for (Object item : a.datas) {
                rows.add(new Row(a.getItemViewType(), null, null, item, -1, a));
            }
        }
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        rows.clear();
        addSection(headers);
        if (adapter != null) {
            Map<String, List<Object[]>> groups = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return "#".equals(a) ? ("#".equals(b) ? 0 : 1) : "#".equals(b) ? -1 : a.compareTo(b);
                }
            });
            List<IndexableEntity> datas = adapter.getItems();
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = datas.get(i);
                String pinyin = pinyin(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(pinyin);
                String letter = pinyin.isEmpty() || pinyin.charAt(0) < 'A' || pinyin.charAt(0) > 'Z' ? "#" : pinyin.substring(0, 1);
                if (!groups.containsKey(letter)) {
                    groups.put(letter, new ArrayList<Object[]>());
                }
                groups.get(letter).add(new Object[]{entity, i, pinyin});
            }
            for (Map.Entry<String, List<Object[]>> group : groups.entrySet()) {
                if (compareMode == 1) {
                    Collections.sort(group.getValue(), new Comparator<Object[]>() {
                        @Override
                        public int compare(Object[] a, Object[] b) {
                            return ((String) a[2]).compareTo((String) b[2]);
                        }
                    });
                }
                rows.add(new Row(TYPE_TITLE, group.getKey(), group.getKey(), null, -1, null));
                for (Object[] item : group.getValue()) {
                    rows.add(new Row(TYPE_CONTENT, null, null, item[0], (Integer) item[1], null));
                }
            }
        }
        addSection(footers);
        recyclerView.getAdapter().notifyDataSetChanged();
        indexBar.invalidate();
    }

    private static class Row {
        final int type;
        final String title;
        final String index;
        final Object entity;
        final int originalPosition;
        final AbstractHeaderFooterAdapter owner;

        Row(int type, String title, String index, Object entity, int originalPosition, AbstractHeaderFooterAdapter owner) {
            this.type = type;
            this.title = title;
            this.index = index;
            this.entity = entity;
            this.originalPosition = originalPosition;
            this.owner = owner;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            for (Row row : rows) {
                if (row.owner != null && row.type == viewType) {
                    return row.owner.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("unknown view type " + viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
                holder.itemView.setOnClickListener(null);
                return;
            }
            if (row.owner != null) {
                row.owner.onBindContentViewHolder(holder, row.entity);
            } else {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.entity);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = holder.getBindingAdapterPosition();
                    if (row.owner != null) {
                        row.owner.dispatchClick(v, current, row.entity);
                    } else {
                        adapter.dispatchClick(v, row.originalPosition, current, (IndexableEntity) row.entity);
                    }
                }
            });
        }
    }

    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(0xFF666666);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        }

        private Map<String, Integer> letters() {
            Map<String, Integer> letters = new LinkedHashMap<>();
            for (int i = 0; i < rows.size(); i++) {
                String index = rows.get(i).index;
                if (index != null && !letters.containsKey(index)) {
                    letters.put(index, i);
                }
            }
            return letters;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Map<String, Integer> letters = letters();
            float step = paint.getFontSpacing();
            float y = (getHeight() - step * letters.size()) / 2 + step;
            for (String letter : letters.keySet()) {
                canvas.drawText(letter, getWidth() / 2f, y, paint);
                y += step;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            List<Map.Entry<String, Integer>> letters = new ArrayList<>(letters().entrySet());
            if (letters.isEmpty()) {
                return false;
            }
            float step = paint.getFontSpacing();
            int i = (int) ((event.getY() - (getHeight() - step * letters.size()) / 2) / step);
            Map.Entry<String, Integer> letter = letters.get(Math.max(0, Math.min(i, letters.size() - 1)));
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(letter.getValue(), 0);
            } else {
                recyclerView.scrollToPosition(letter.getValue());
            }
            if (overlay != null) {
                overlay.setText(letter.getKey());
                boolean up = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
                overlay.setVisibility(up ? GONE : VISIBLE);
            }
            return true;
        }
    }
}
