/*
 * Renders one MainGroupTitleView row as a section header whose icon, default title and optional
 * right-side button depend on a MainGroupTitleType. Callers pick the type with setTitleType and
 * the back icon with setAddIcon before the row binds. onBindViewHolder resolves icon and text in a
 * switch and wires the button to the OnTitleClickListener, passing the current type.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainGroupTitleView;

public class MainGroupTitleAdapter extends DelegateAdapter.Adapter<MainGroupTitleAdapter.GroupTitleViewHolder> {

    /**
     * Both constructors start with MAIN_DEFAULT and no icon; the second one only presets the
     * title.
     */
    private MainGroupTitleType titleType;
    private String title;
    private OnTitleClickListener addClickListener;
    private int addIcon;

    public MainGroupTitleAdapter() {
        titleType = MainGroupTitleType.MAIN_DEFAULT;
        title = null;
        addIcon = 0;
    }

    public MainGroupTitleAdapter(String title) {
        this.title = title;
        titleType = MainGroupTitleType.MAIN_DEFAULT;
        addIcon = 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Only the MAIN_NEWS case uses this value, where 0 means no icon and a hidden button. Neither
     * setter calls notifyDataSetChanged, so changes show at the next bind.
     */
    public void setAddIcon(int drawableId) {
        this.addIcon = drawableId;
    }

    @Override
    public GroupTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new GroupTitleViewHolder(new MainGroupTitleView(context));
    }

    public void setTitleType(MainGroupTitleType titleType) {
        this.titleType = titleType;
    }

    @Override
    public void onBindViewHolder(GroupTitleViewHolder holder, int position) {
        MainGroupTitleView groupTitleView = (MainGroupTitleView) holder.itemView;
        int drawableId;

        // The button is hidden first on every bind, because a recycled view may still show it;
        // only MAIN_SCHEDULE, and MAIN_NEWS with an icon, show it again.
        groupTitleView.setAddShow(false);

        // An empty or null title falls back to a per-type default, which is written back into the
        // field and then stays even if the type changes. For example, a MAIN_SCHEDULE bind stores
        // "日程", and a later MAIN_NEWS bind still shows "日程".
        switch (titleType) {
            case MAIN_SCHEDULE:
                drawableId = R.mipmap.mobile_campus_main_schedule;
                title = TextUtils.isEmpty(title) ? "日程" : title;
                groupTitleView.setAddShow(true);
                groupTitleView.setAddText("新增日程");
                break;
            case MAIN_NEWS:
                drawableId = R.mipmap.mobile_campus_main_new;
                title = TextUtils.isEmpty(title) ? "新闻" : title;
                // 设置了图标时显示返回按钮
                if(addIcon != 0) {
                    groupTitleView.setAddShow(true);
                    groupTitleView.setAddDrawable(addIcon);
                    groupTitleView.setAddText("返回");
                } else {
                    groupTitleView.setAddText("");
                    groupTitleView.setAddShow(false);
                }
                break;
            case MAIN_NOTICE:
                drawableId = R.mipmap.mobile_campus_main_notice;
                title = TextUtils.isEmpty(title) ? "校内通知" : title;
                break;
            case MAIN_RECEIVE:
                drawableId = R.mipmap.mobile_campus_main_notice;
                title = TextUtils.isEmpty(title) ? "收文" : title;
                break;
            case MAIN_TODO:
                drawableId = R.mipmap.mobile_campus_main_notice;
                title = TextUtils.isEmpty(title) ? "我的待办" : title;
                break;
            case APP_LIST:
                drawableId = R.mipmap.mobile_campus_main_workapply;
                title = TextUtils.isEmpty(title) ? "列表" : title;
                break;
            case MY_MODULE:
                drawableId = R.mipmap.mobile_campus_mian_mymodule;
                title = TextUtils.isEmpty(title) ? "我的模块" : title;
                break;
            default:
                // MAIN_DEFAULT has no case and lands here, so its title is cleared to "" and the
                // share icon is used, even when a title was passed to the constructor.
                drawableId = R.mipmap.icon_share;
                title = "";
                break;
        }
        groupTitleView.setTitleDrawable(drawableId);
        groupTitleView.setTitleText(title);
        // Both titleType and the listener are read when tapped, so the click reports the type that
        // is current at that moment.
        groupTitleView.setOnClickAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addClickListener != null) {
                    addClickListener.onAddClick(v, titleType);
                }
            }
        });
    }

    public void setOnAddClickListener(OnTitleClickListener listener) {
        this.addClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class GroupTitleViewHolder extends RecyclerView.ViewHolder {

        public GroupTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 标题类型
     */
    public enum MainGroupTitleType {
        MAIN_SCHEDULE,
        MAIN_NEWS,
        MAIN_NOTICE,
        MAIN_TODO,
        MAIN_RECEIVE,
        MAIN_DEFAULT,
        APP_LIST,
        MY_MODULE,
    }

    /**
     * 点击监听
     */
    public interface OnTitleClickListener {
        /**
         * Receives the tapped button view and the type the header had when it was tapped.
         */
        void onAddClick(View view, MainGroupTitleType titleType);
    }
}
