/*
 * Extends SwipeRefreshLayout with pull-up-to-load-more for a ListView that is a direct child. The
 * first ListView child is found on first layout, or by setLoading(true), and this layout registers
 * itself as that list's scroll listener. Touch dispatch records the press Y and the last move Y.
 * On finger lift, or on any list scroll, canLoad checks that loading is enabled, the list shows
 * its last item, the drag went up by at least the touch slop, more data remains, and no load or
 * refresh is running. loadData then shows the footer and calls onLoadMore, and the caller must
 * call setLoading(false) when the load ends. Scroll events are also passed on to an outer
 * listener, header offsets to ScrollCallBack, and drag direction to OnScrollUpOrDownListener.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

public class PullToRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    /**
     * Lower bound (as -mHeight) for offsets sent to ScrollCallBack; stays 0 until setHeadHeight is
     * called.
     */
    private int mHeight = 0;
    /**
     * Starts as a dp value; setHeadHeight overwrites it with the value it then passes directly as
     * the end offset.
     */
    private int progressViewOffsetInDP = 24;
    private ListView mListView;
    private View mListViewFooter;
    /**
     * Raw screen Y of the press; mLastY is the raw Y of the latest move, and 0 there means no move
     * since the press, which isPullUp treats as no pull.
     */
    private int mYDown;
    private int mLastY;
    private boolean isPullUpToLoadEnable = false; // 是否启动上拉加载更多
    private boolean isLoading; // 是否正在加载中
    private boolean isHasNoMoreData = false; // 是否没有更多数据了

    private OnPullToRefreshListener mOnPullToRefreshListener;

    /**
     * Smallest upward drag, in pixels, that isPullUp counts as a pull.
     */
    private int mTouchSlop;
    /**
     * The wrapper, not mListViewFooter itself, is what gets added to the ListView as its footer.
     */
    private LinearLayout footerParent;
    private ScrollCallBack scrollCallBack = null;
    //下拉上拉监听
    private OnScrollUpOrDownListener mOnScrollUpOrDownListener;

    /**
     * Outer listener that gets every list scroll event, because this layout takes the ListView's
     * own single scroll-listener slot.
     */
    private AbsListView.OnScrollListener onScrollListener;


    public PullToRefreshLayout(Context context) {
        this(context, null);
    }


    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mListViewFooter = LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, null, false);
        //用一个LinearLayout包裹FooterView，作为添加到ListView的Footer
        footerParent = new LinearLayout(context);
        // Views inside a ListView use AbsListView.LayoutParams; full width with centered gravity
        // centers the footer content.
        footerParent.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerParent.setGravity(Gravity.CENTER);
        footerParent.addView(mListViewFooter);
    }

    //初始化，设置下拉刷新小圆圈的颜色
    private void init() {
        setColorSchemeResources(R.color.colorPrimary);
        //设置小圆圈的高度
        setProgressViewOffset(false, 0, DensityUtil2.dip2px(getContext(), progressViewOffsetInDP));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search runs only until a ListView is found, so a ListView added later in place of
        // the first one is not picked up.
        if (mListView == null) {
            //获取ListView对象
            getListView();
        }
    }

    //获取ListView的对象
    private void getListView() {
        int childs = getChildCount();
        // Only direct children are checked, and the first ListView found wins.
        for (int i = 0; i < childs; i++) {
            View childView = getChildAt(i);
            if (childView instanceof ListView) {
                mListView = (ListView) childView;
                //设置滚动监听器给ListView，使得滚动的情况下也可以自动加载
                mListView.setOnScrollListener(this);
                break;
            }
        }
    }

    /**
     * Call with true when a load starts and with false when it ends; while isLoading stays true,
     * canLoad refuses every further load.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (isLoading) {
            mListViewFooter.setVisibility(View.VISIBLE);
            // Before the first layout the ListView is looked up here; the footer is only added
            // once a ListView child is found.
            if (mListView == null) {
                getListView();
            }
            // If the list already has any footer, for example one added by other code, this footer
            // is never added, though its visibility still changes.
            if (mListView != null && mListView.getFooterViewsCount() <= 0) {
                //Footer只添加一次，之后只切换可见性
                mListView.addFooterView(footerParent);
            }
        } else {
            mListViewFooter.setVisibility(View.GONE);
            // Clearing the drag positions stops a later scroll callback from treating the old pull
            // as a new one and loading again at once.
            mYDown = 0;
            mLastY = 0;
        }
    }

    //监听手指滑动的距离，来判断是否到达ListView的底部
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 获取按下时的Y值
                mYDown = (int) ev.getRawY();
                mLastY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mOnScrollUpOrDownListener != null) {
                    // dY is the distance from the press, positive when the finger moves down: with
                    // a press at 500, a move to 560 gives 60 and onScrollDown, a move to 470 gives
                    // -30 and onScrollUp, and anything from -20 to 50 fires nothing. The callback
                    // fires again on every move past a threshold.
                    int dY = (int) ev.getRawY() - mYDown;
                    if (dY > 50) {
                        mOnScrollUpOrDownListener.onScrollDown();
                    } else if (dY < -20) {
                        mOnScrollUpOrDownListener.onScrollUp();
                    }
                }
                // Recorded whether or not a direction listener is set, since isPullUp needs it.
                mLastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Checked when the finger lifts, so a pull-up that ends at the bottom starts a
                // load.
                if (canLoad()) {
                    loadData();
                }
                break;
            default:
                break;
        }
        // Always passed on, so the refresh gesture and the children still receive every event.
        return super.dispatchTouchEvent(ev);
    }

    private boolean canLoad() {
        // All six conditions must hold; the isLoading and isRefreshing checks keep a load from
        // overlapping another load or a refresh.
        return isPullUpToLoadEnable && isBottom() && isPullUp() && !isHasNoMoreData && !isLoading && !isRefreshing();
    }

    //进入加载状态并通知加载更多
    private void loadData() {
        // Without a listener nothing happens and isLoading stays false.
        if (mOnPullToRefreshListener != null) {
            // The loading flag is set before onLoadMore, so scroll callbacks fired during that
            // call already fail canLoad.
            setLoading(true);
            mOnPullToRefreshListener.onLoadMore();
        }
    }

    //判断listview是否已经到底部了
    private boolean isBottom() {
        if (mListView == null) {
            return false;
        } else {
            if (mListView.getAdapter() == null) {
                return false;
            } else {
                // At the bottom when the last visible position is the adapter's last index, e.g.
                // 20 items and last visible position 19.
                return mListView.getLastVisiblePosition() == (mListView.getAdapter().getCount() - 1);
            }
        }
    }

    //是否是上拉操作
    private boolean isPullUp() {
        // No move since the press means no pull.
        if (mLastY == 0) {
            return false;
        } else {
            // A pull-up moves the finger toward the top of the screen: press at 800 and last move
            // at 700 gives 100, which counts once it reaches the touch slop.
            return (mYDown - mLastY) >= mTouchSlop;
        }
    }


    //是否还有更多数据
    public void setHasNoMoreData(boolean isNoMoreData) {
        // A refresh clears this flag again through the listener set in setOnPullToRefreshListener.
        this.isHasNoMoreData = isNoMoreData;
    }

    //是否可以加载更多, 调用此方法来启用加载更多的功能
    public void setPullUpToLoadEnable(boolean enable) {
        this.isPullUpToLoadEnable = enable;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Also checked here, so a fling that reaches the bottom after a qualifying drag still
        // loads.
        if (canLoad()) {
            loadData();
        }
        if (scrollCallBack != null) {
            if (firstVisibleItem == 0) {
                View firstVisibleItemView = mListView.getChildAt(0);
                if (firstVisibleItemView != null) {
                    int top = firstVisibleItemView.getTop();
                    // At the top of the list the first child's top is clamped to -mHeight: with
                    // mHeight 200, a top of -350 reports -200.
                    top = top < -mHeight ? -mHeight : top;
                    scrollCallBack.onScrolled(top);
                }
            } else if (firstVisibleItem < 6) {
                scrollCallBack.onScrolled(-mHeight);
            }
        }

        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    //设置头部高度，并调整下拉小圆圈的位置
    public void setHeadHeight(int height, int progressViewOffsetInDPTemp) {
        this.mHeight = height;
        // The given value plus 24dp converted to pixels, e.g. 100 with a density of 2 gives 100 +
        // 48 = 148.
        progressViewOffsetInDP = progressViewOffsetInDPTemp + DensityUtil2.dip2px(getContext(), 24.0F);
        setProgressViewOffset(false, 0, progressViewOffsetInDP);
    }

    public void setScrollCallBack(ScrollCallBack scrollCallBack) {
        this.scrollCallBack = scrollCallBack;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnScrollUpOrDownListener(OnScrollUpOrDownListener onScrollUpOrDownListener) {
        this.mOnScrollUpOrDownListener = onScrollUpOrDownListener;
    }


    //刷新和加载更多的接口
    public interface OnPullToRefreshListener {
        /**
         * Default refresh entry point that calls onRefresh; an implementer overrides either one.
         */
        default void onRefresh2() {
            onRefresh();
        }

        default void onRefresh() {
        }

        /**
         * The only method an implementer must provide.
         */
        void onLoadMore();
    }

    public interface ScrollCallBack {

        /**
         * Receives the clamped top offset of the list, with -mHeight as its lower bound.
         */
        void onScrolled(int distance);
    }

    //设置接口给加载更多和刷新
    public void setOnPullToRefreshListener(OnPullToRefreshListener listener) {
        // Replaces any OnRefreshListener set earlier on this layout.
        this.mOnPullToRefreshListener = listener;
        //使用系统的刷新listener
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the no-more-data flag so loading more can start again.
                setHasNoMoreData(false);
                mOnPullToRefreshListener.onRefresh2();
            }
        });
    }
}
