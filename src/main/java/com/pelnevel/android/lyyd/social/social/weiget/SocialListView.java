/*
 * ListView that watches the first visible item and tells an UpdateHeadListener when scrolling
 * crosses the first row, while still forwarding scroll events to an ordinary listener. Once a
 * listener is set through either setter, the view registers itself as its own OnScrollListener and
 * keeps any external listener in mScrollListener.
 */
package com.pelnevel.android.lyyd.social.social.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 重写 listview  可监听滑动到指定位置
 */

public class SocialListView extends ListView implements
        AbsListView.OnScrollListener {
    /**
     * -1 marks that no scroll callback has run yet, so the first callback never fires
     * onUpdateHead.
     */
    private int lastPostion = -1;
    private OnScrollListener mScrollListener;
    private UpdateHeadListener mOnUpdateHeadListener;

    public SocialListView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    public SocialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SocialListView(Context context) {
        super(context);
    }

    private void UpdateHeadView(boolean isShow) {
        if (mOnUpdateHeadListener != null) {
            mOnUpdateHeadListener.onUpdateHead(isShow);
        }
    }

    public interface UpdateHeadListener {
        void onUpdateHead(boolean isShow);
    }

    /**
     * 设置滑动是否要隐藏标题的监听器
     *
     * @param l 监听器
     */
    public void SetUpdateHeadListener(UpdateHeadListener l) {
        mOnUpdateHeadListener = l;
        super.setOnScrollListener(this);
    }

    /**
     * 在这实现滑动隐藏标题的监听器
     *
     * @param view              当前ListView
     * @param firstVisibleItem  用户当前看的ListView的头元素位置
     * @param visibleItemCount  当前看到的元素个数
     * @param totalItemCount    总的元素个数
     */
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Moving from item 0 to item 1 reports true; returning to item 0 from any higher item,
        // such as 3 to 0, reports false; other moves report nothing.
        if (lastPostion != -1 && firstVisibleItem == 1 && firstVisibleItem - lastPostion > 0) {
            UpdateHeadView(true);
        }else if (lastPostion != -1 && firstVisibleItem == 0 && firstVisibleItem - lastPostion < 0) {
            UpdateHeadView(false);
        }
        lastPostion = firstVisibleItem;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,totalItemCount);
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The external listener is stored for forwarding while this view stays registered, so head
        // tracking survives; passing this view itself clears the stored listener.
        if (l != this) {
            mScrollListener = l;
        } else
            mScrollListener = null;
        super.setOnScrollListener(this);
    }
}
