/*
 * Lists map search results (PoiItem) and adds a footer row for paged loading. The footer exists
 * only when data is non-empty, as one extra slot after the last result, and how it looks follows
 * footerState. attachToRecyclerView adds a scroll listener. When scrolling stops with the footer
 * visible and no load running, that listener moves state 1 to 2, sets loading and calls
 * onLoadMore. Nothing here clears loading again, so setLoading(false) must follow each load, with
 * updateFooterState reporting an error or the end. setData starts a new result list with the
 * footer back in state 1.
 */
package com.pelnevel.android.lyyd.school.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.pelnevel.android.lyyd.school.R;

import java.util.List;

/**
 * description:   描述：用于RecyclerView中上拉加载更多的Adapter
 */

public class RvLoadMoreAdapter extends RecyclerView.Adapter<RvLoadMoreAdapter.BaseHolder> {
    /**
     * View types: TYPE_ITEM for result rows and TYPE_FOOTER for the single trailing footer slot.
     */
    private final int TYPE_ITEM = 1;

    private OnLoadMoreListener listener;
    private Context context;
    private List<PoiItem> data;
    /**
     * Blocks a second onLoadMore while one load is running; only setLoading changes it, so the
     * caller must set it back to false after each load or paging stops.
     */
    private boolean loading;
    /**
     * Fixed at construction; decides whether every result row shows its point_plan add control.
     */
    private boolean showAddButton;

    public RvLoadMoreAdapter(Context context, boolean addBtnVisible) {
        this.context = context;
        this.showAddButton = addBtnVisible;
    }

    private final int TYPE_FOOTER = 2;
    private View footerView;//最后一项的view
    private boolean canLoadMore = true;//手指抬起时是否为向上滑动
    private int footerState = 1;//底部view的状态，1初始，2加载中，3加载出错，4全部加载完毕

    /**
     * 重置底部状态，并隐藏底部布局
     */
    public void resetFooter() {
        // Back to the initial state, so the next stop at the bottom can start loading again, even
        // after an error or end state.
        this.footerState = 1;
        // footerView stays null until onCreateViewHolder first inflates a footer.
        if (footerView != null) {
            this.footerView.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();

        void onRetry();

        void onItemClick(PoiItem poiItem, int position);

        void onAddClick(PoiItem addPosition);
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is always the footer; e.g. 5 results give a count of 6, so position 5 is
        // TYPE_FOOTER and positions 0 to 4 are items. With no data the count is 0 and no view type
        // is asked for.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attachToRecyclerView(RecyclerView recyclerView) {
        //记录按下位置，抬起时判断手指是否向上滑动
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //当抬起的时候
                        //通过判断按下位置和抬起位置的距离可以判断手指的移动方向
                        int max = ViewConfiguration.get(context).getScaledTouchSlop();
                        if ((downY - event.getY()) > max) {
                            canLoadMore = true;
                        } else {
                            canLoadMore = false;
                        }
                        break;
                }
                return false;
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            /**
             * scrollState属性：
             * 1,当屏幕停止滚动时为0；
             * 2,当屏幕滚动且用户使用的触碰或手指还在屏幕上时为1；
             * 3, 由于用户的操作，屏幕产生惯性滑动时为2；
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling has stopped and no load is running, so one fling past
                // the bottom starts at most one load.
                if (!isLoading() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //最后一个可见的item的位置lastVisiblePosition等于总数itemCount-1,说明已经滑到底部
                    if (lastVisiblePosition + 1 == getItemCount()) {
                        hideFooter();
                        // State 1 becomes 2, which also rebinds the footer as visible; the next
                        // check then sees 2 and starts the load. States 3 and 4 start nothing
                        // here.
                        if (getFooterState() == 1) {
                            updateFooterState(false, false);
                        }
                        if (getFooterState() == 2) {
                            //加载更多
                            setLoading(true);
                            // The listener is called without a null check, so
                            // setOnLoadMoreListener must come before the first scroll to the
                            // bottom.
                            getListener().onLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requires a LinearLayoutManager or a subclass of it; any other layout manager
                // makes this cast fail.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 此方法返回的是显示屏幕内最后一个item的位置
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    public OnLoadMoreListener getListener() {
        return listener;
    }

    public int getFooterState() {
        return footerState;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Item slots run from 0 to data.size() - 1, so this index is within the list.
            PoiItem poiItem = data.get(position);
            if (poiItem.getTitle() != null) {
                itemHolder.titleText.setText(poiItem.getTitle());
            } else {
                itemHolder.titleText.setText("");
            }
            // The address line is built only when the snippet is present, joining city, district
            // and snippet as "City - District - Snippet".
            if (!TextUtils.isEmpty(poiItem.getSnippet())) {
                itemHolder.addressText.setText(poiItem.getCityName() + " - " + poiItem.getAdName() + " - " + poiItem.getSnippet());
            } else {
                itemHolder.addressText.setText("");
            }
            if (showAddButton){
                itemHolder.pointPlanLayout.setVisibility(View.VISIBLE);
            }else{
                itemHolder.pointPlanLayout.setVisibility(View.GONE);
            }
            // Handlers are attached only if a listener is already set at bind time; rows bound
            // earlier get them only when they are rebound.
            if (listener != null) {
                itemHolder.pointPlanLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onAddClick(data.get(position));
                    }
                });
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(data.get(position), position);
                    }
                });
            }
        } else {
            FooterHolder footerHolder = (FooterHolder) holder;
            // The whole footer's visibility goes through the footerView field, which holds the
            // footer inflated last, while the inner views come from this holder.
            switch (footerState) {
                case 1:
                    // The initial state hides the whole footer view; the inner views only set
                    // which message it would show.
                    footerView.setVisibility(View.GONE);
                    footerHolder.loadingView.setVisibility(View.VISIBLE);
                    footerHolder.errorView.setVisibility(View.GONE);
                    footerHolder.allLoadedView.setVisibility(View.GONE);
                    break;
                case 2:
                    footerView.setVisibility(View.VISIBLE);
                    footerHolder.loadingView.setVisibility(View.VISIBLE);
                    footerHolder.errorView.setVisibility(View.GONE);
                    footerHolder.allLoadedView.setVisibility(View.GONE);
                    break;
                case 3:
                    footerView.setVisibility(View.VISIBLE);
                    footerHolder.loadingView.setVisibility(View.GONE);
                    footerHolder.errorView.setVisibility(View.VISIBLE);
                    footerHolder.allLoadedView.setVisibility(View.GONE);
                    // The retry handler is attached only in the error state; it calls onRetry and
                    // leaves footerState unchanged, so the caller must update the state
                    // afterwards.
                    if (listener != null) {
                        footerHolder.errorView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onRetry();
                            }
                        });
                    }
                    break;
                case 4:
                    footerView.setVisibility(View.VISIBLE);
                    footerHolder.loadingView.setVisibility(View.GONE);
                    footerHolder.errorView.setVisibility(View.GONE);
                    footerHolder.allLoadedView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_school_search_item_base, parent, false);
            return new ItemHolder(view);
        } else {
            //初始化展示foot_view的实例
            footerView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_school_item_first_footer, parent, false);
            // footerView must be assigned before this constructor runs, because FooterHolder looks
            // up its loading, error and all-loaded views only when itemView is footerView.
            return new FooterHolder(footerView);
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives no rows at all, not even a footer, so loading more can only
        // start after a first non-empty setData.
        if (data == null || data.size() == 0) {
            return 0;
        }
        return data.size() + 1;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public List<PoiItem> getData() {
        return data;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Error wins when both flags are true. States 3 and 4 refresh only the footer slot at
     * data.size(), e.g. position 5 for 5 results, while state 2 rebinds everything; data must be
     * non-null.
     */
    public void updateFooterState(boolean isError, boolean allLoaded) {
        if (isError) {
            this.footerState = 3;
            notifyItemChanged(data.size());
        } else if (allLoaded) {
            this.footerState = 4;
            notifyItemChanged(data.size());
        } else {
            this.footerState = 2;
            notifyDataSetChanged();
        }
    }

    public void hideFooter() {
        // Hides only the view and keeps footerState, so the next bind sets visibility from the
        // state again; a footer must already have been inflated.
        footerView.setVisibility(View.GONE);
    }

    public void setData(List<PoiItem> data) {
        // Stores the caller's list itself, so results the caller appends to it show after a
        // notify; resetFooter puts the footer back to state 1 for the new list.
        this.data = data;
        resetFooter();
        notifyDataSetChanged();//全部更新一次
    }

    static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    static class ItemHolder extends BaseHolder {
        TextView titleText;
        TextView addressText;
        LinearLayout pointPlanLayout;

        public ItemHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
            addressText = (TextView) itemView.findViewById(R.id.tvAddress);
            pointPlanLayout = (LinearLayout) itemView.findViewById(R.id.point_plan);
        }
    }

    /**
     * 底部布局viewHolder
     */
    class FooterHolder extends BaseHolder {
        public TextView hintText;
        public LinearLayout loadingView;
        public LinearLayout errorView;
        public LinearLayout allLoadedView;

        public FooterHolder(View itemView) {
            super(itemView);
            if (footerView == null || footerView != itemView) {
                hintText = (TextView) itemView.findViewById(-1);
            }
            if (footerView != null && footerView == itemView) {
                loadingView = (LinearLayout) itemView.findViewById(R.id.ll_footer_loading);
                errorView = (LinearLayout) itemView.findViewById(R.id.ll_footer_error);
                allLoadedView = (LinearLayout) itemView.findViewById(R.id.ll_footer_all_loaded);
            }
        }
    }


}
