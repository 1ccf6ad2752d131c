/*
 * Shows one sub-module's news block: a name, up to five news rows in a RecyclerView, and a "more"
 * link, with the container stretched to the full screen width. Row clicks from NewsItemAdapter and
 * clicks on the more link both go to a single OnItemClickListener. The more link reports position
 * -1, which separates it from a row. setColor only stores a value that setData reads later, so
 * setColor must be called before setData for the color to apply.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.NewsItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.util.List;

/*
*
* current view : mobile_campus_view_main_center_news
* function : 显示服务大厅页面相关数据的view
*
* */

public class CenterNewsView extends FrameLayout {
    RecyclerView mRecyclerView;
    TextView tvName;
    TextView tvMore;

    NewsItemAdapter mAdapter;
    OnItemClickListener onItemClickListener;

    LinearLayout llLayout;

    String color;

    /**
     * position is the adapter's row index, or -1 when the more link was clicked.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public CenterNewsView(@NonNull Context context) {
        super(context);
        init();
    }

    public CenterNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Reads the default display's metrics and returns its width in pixels.
     */
    public static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }

    private void init() {
        Context context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_main_center_news, this, true);

        llLayout = view.findViewById(R.id.llLayout);

        tvName = view.findViewById(R.id.tvName);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        tvMore = view.findViewById(R.id.tvMore);

        // Sets the container width to the screen width in pixels. The layout params exist at this
        // point because inflation attached the layout to this view.
        llLayout.getLayoutParams().width = getScreenWidth(getContext());
        
        mAdapter = new NewsItemAdapter(context);

        mAdapter.setListener(new NewsItemAdapter.NewsItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (null != onItemClickListener){
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener){
                    // -1 never matches a row index, so the listener can tell a more-link click
                    // from a row click.
                    onItemClickListener.onItemClick(v, -1);
                }
            }
        });
    }

    /**
     * Only stores the value. Nothing is recolored until the next setData call reads it.
     */
    public void setColor(String color) {
        this.color = color;
    }

    public void setData(ZhyBean.CenterBean.SubModuleListBean data){
        tvName.setText(data.getName());
        List<ZhyBean.CenterBean.SubModuleListBean.NewsBean> news = data.getNews();
        // A null news list skips setData, so the adapter keeps whatever rows it had before.
        if (null != news){
            /* 只取前五条 */
            if (news.size() >= 5){
                // Lists of five or more items are cut to the first five; for example, eight items
                // become indices 0 to 4. Shorter lists go through whole.
                news = news.subList(0, 5);
                mAdapter.setData(news);
            }else {
                mAdapter.setData(news);
            }
        }

        /* 设置颜色 */
        String newsColor = color;
        // The stored string may hold several comma-separated colors, and only the first is used.
        // For example, "#3A7BFF,#FFFFFF" colors both the row lines and the more text "#3A7BFF".
        // Color.parseColor throws on text it cannot parse.
        if (!TextUtils.isEmpty(newsColor)) {
            String[] colors = newsColor.split(",");
            if (null != colors && colors.length > 0) {
                String finalColor = colors[0];
                mAdapter.setLineColor(finalColor);
                tvMore.setTextColor(Color.parseColor(finalColor));
            }
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }
}
