/*
 * Shows a horizontal strip of tab titles as a single-row GridView inside a horizontal scroll view.
 * Each setData recomputes the column width from the screen width, then rebuilds the grid with a
 * new TitleAdapter sized to columnWidth times the title count. Tapping an item reports its title
 * and position to the listener and moves the highlight there. The context must be an Activity,
 * because the width calculation casts it to read the display metrics.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TypeTab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.report.baselibrary.R;

import java.util.List;

public class TypeTabLayout extends LinearLayout {

    private Context mContext;
    private LinearLayout mCenterLayout;

    private HorizontalScrollView mHorizontalScrollView;
    private View mScrollRightBtn;
    public int columnWidth = 0;

    private TitleAdapter titleAdapter;
    private List<String> array;
    private List<String> num;

    private GridView mContentGV;
    private LinearLayout mContentContainer;

    private OnTypeSelectedListener mOnTypeSelectedListener;

    public TypeTabLayout(Context context, AttributeSet set) {
        this(context, set, null);
    }

    public TypeTabLayout(Context context, AttributeSet set, List<String> titles) {
        super(context, set);
        this.mContext = context;
        this.array = titles;
        // Must run before initWitdeg, whose setContent sizes the grid from columnWidth; with null
        // titles setContent returns without building a grid.
        setItemColumnWidth(0);
        initWitdeg();
    }

    private void initWitdeg() {
        LayoutInflater.from(mContext).inflate(R.layout.type_tab_layout, this);
        mHorizontalScrollView = (HorizontalScrollView)findViewById(R.id.type_tab_horizontal_sv);
        mScrollRightBtn = findViewById(R.id.type_tab_btn_scroll_right);

        mCenterLayout = (LinearLayout)findViewById(R.id.type_tab_horizontal_linear);
        setContent();
    }

    /**
     * The margin both narrows the usable width and becomes left and right padding on the scroll
     * view.
     */
    public void setData(List<String> list, int margin) {
        this.array = list;
        setItemColumnWidth(margin);
        setMargin(margin);
        setContent();
    }
    
    /**
     * Keeps any counts from an earlier setData(list, num), so that call's layout choice still
     * applies.
     */
    public void setData(List<String> list) {
    	this.array = list;
        setItemColumnWidth(0);
        setContent();
    }

    public void setData(List<String> list,List<String> num) {
        this.array = list;
        this.num = num;
        setItemColumnWidth(0);
        setContent();
    }

    private void setContent() {
        if(array == null) return;

        // With more than four titles, the button scrolls to x = 4 columns; on a 1080 px screen
        // with no margin that is 4 × 270 = 1080, putting the fifth title at the left edge.
        if(array.size()<= 4) {
            mScrollRightBtn.setVisibility(View.GONE);
        } else {
            mScrollRightBtn.setVisibility(View.VISIBLE);
            mScrollRightBtn.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mHorizontalScrollView.scrollTo(columnWidth * 4, mHorizontalScrollView.getHeight());
                }
            });
        }

        mContentContainer = (LinearLayout) findViewById(R.id.type_tab_content_container);

		// When counts are shown the scroll button is always hidden, whatever the title count.
		if(num!=null&&num.size()>0) {
            titleAdapter = new TitleAdapter(mContext, array,num);
            mScrollRightBtn.setVisibility(View.GONE);
		} else {
            titleAdapter = new TitleAdapter(mContext, array);
		}
        // The old grid is removed so that repeated setData calls don't stack grids in the
        // container.
        if(mContentGV != null) mContentContainer.removeView(mContentGV);
        mContentGV = new GridView(mContext);
        mContentGV.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
        mContentGV.setColumnWidth(columnWidth);
        mContentGV.setNumColumns(GridView.AUTO_FIT);
        mContentGV.setGravity(Gravity.CENTER);
        mContentGV.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Six titles at 270 px give a 1620 px grid, wider than the screen, so the scroll view can
        // scroll.
        int contentWidth = columnWidth * array.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        mContentGV.setLayoutParams(params);
        mContentGV.setAdapter(titleAdapter);
        // Each call replaces the previous grid, and a listener set earlier is attached to the new
        // one.
        mContentContainer.addView(mContentGV);
        if(mOnTypeSelectedListener != null) setOnTypeSelectedListener(mOnTypeSelectedListener);
    }

    private void setItemColumnWidth(int margin) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);

        // For example, a 20 px margin on a 1080 px screen leaves 1040; three titles then get
        // 1040/3 = 346 px each, with integer division dropping the remainder.
        int mScreenWidth = dm.widthPixels - margin * 2;
        // fewer than four items share the whole width; an empty list keeps the four-column width
        if(array == null || array.isEmpty() || array.size() >= 4) {
            columnWidth = mScreenWidth/4;
        }else{
            columnWidth = mScreenWidth/array.size();
        }
    }

    private void setMargin(int margin) {
        if(mHorizontalScrollView == null) return;
        mHorizontalScrollView.setPadding(margin,0,margin,0);
    }

    public void setSelectedPosition(int position) {
        // Only negative positions are rejected; a position past the end is stored and simply
        // highlights nothing.
        if(position<0 || titleAdapter==null) return;
        titleAdapter.changeStatus(position);
        titleAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the listener so that setContent can reattach it to each rebuilt grid.
     */
    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.mOnTypeSelectedListener = listener;
        if(mContentGV != null){
            mContentGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    if(mOnTypeSelectedListener != null) {
                        // Reads the current array, so the reported title matches the list from the
                        // latest setData.
                        mOnTypeSelectedListener.onTypeSelected(array.get(position),position);
                    }
                    // The highlight moves after the callback, so the listener sees the previous
                    // selection still drawn.
                    setSelectedPosition(position);
                }
            });
        }
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(String type,int position);
    }
}
