/*
 * Renders a list of UnifyTodoBean to-do rows in a BaseAdapter, each row with a colored source tag,
 * a title, the applicant, the handling time and the current step. The tag colors come from
 * relationDatas: the item's source code is looked up to find a style id, and the two color methods
 * switch on that id to pick a color resource, falling back to the default colors when nothing
 * matches. Rows are supplied by setDatas (replace) or addDatas (append), and both refresh the
 * list. Row clicks are passed on with their position to the listener given to
 * setOnItemClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import java.util.List;

public class UnifyTodoYBAdapter extends BaseAdapter {

    private Context mContext;
    private List<UnifyTodoBean> mDatas;
    AssetManager assetManager;
    /**
     * Created once in the constructor and applied to the tag view on every bind.
     */
    Typeface typeface;
    /**
     * May stay null, in which case row clicks are ignored.
     */
    OnTodoItemClickListener onItemClickListener;
    /**
     * Lookup table from source code to style id, fixed at construction and read on every color
     * lookup.
     */
    private List<MainList.Data16Bean.SourceCodeBean> relationDatas;

    public UnifyTodoYBAdapter(Context context, List<MainList.Data16Bean.SourceCodeBean> relationDatas) {
        mContext = context;
        this.relationDatas = relationDatas;
        assetManager = mContext.getAssets();
        // Loading the font here reads it once per adapter instead of once per row.
        typeface = Typeface.createFromAsset(assetManager, "text.ttf");
    }

    static class ItemViewHolder {
        BLTextView tagView;
        TextView titleView;
        TextView applyPeopleView;
        TextView applyTimeView;
        TextView reachTimeView;
        TextView currentNodeView;
        View unreadView;
    }

    public void setDatas(List<UnifyTodoBean> datas) {
        // Keeps the caller's list object itself, so addDatas later appends into that same list.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<UnifyTodoBean> datas) {
        // mDatas must already have been set by setDatas before this is called.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Scans relationDatas in order and returns the style id of the first entry whose source code
     * equals realappid. It returns "" when the table is null or empty or nothing matches. Both
     * color methods send "" to their default case.
     */
    private String getAppIdFromRealId(String realappid) {
        if (relationDatas != null && relationDatas.size() > 0) {
            for (MainList.Data16Bean.SourceCodeBean relationData : relationDatas) {
                // A null realappid never matches; a null source code in relationDatas simply
                // never matches either.
                if (realappid != null && realappid.equals(relationData.getSourceCode())) {
                    return relationData.getStyleId();
                }
            }
        }
        return "";
    }

    //单独处理标签背景色
    private int getRealSolidColor(String realappid) {
        // Example: if relationDatas maps source code "A" to "blue_E8F3FF", an item with source
        // code "A" gets color_unify_todo_oa_back, and an unmapped code gets
        // color_unify_todo_default_back.
        int color;
        String appId = getAppIdFromRealId(realappid);
        switch (appId) {
            case "pink_FFE5E3":
                color = R.color.color_unify_todo_jiaowu_back;
                break;
            case "blue_E8F3FF":
                color = R.color.color_unify_todo_oa_back;
                break;
            case "orange_FFF4E7":
                color = R.color.color_unify_todo_xuegong_back;
                break;
            case "blue_E3F1FF":
                color = R.color.color_unify_todo_other_back;
                break;
            case "purple_FBDFFF":
                color = R.color.color_unify_todo_renshi_back;
                break;
            case "green_E7F2E8":
                color = R.color.color_unify_todo_banshidatin_back;
                break;
            case "green_DEE8D5":
                color = R.color.color_unify_todo_zichanguanli_back;
                break;
            default:
                color = R.color.color_unify_todo_default_back;
                break;
        }
        // Turns the resource id into the packed color int that DrawableCreator's setSolidColor
        // expects.
        return mContext.getResources().getColor(color);
    }

    //单独处理标签文字色
    private int getRealTextColor(String realappid) {
        // Uses the same style-id keys as getRealSolidColor, so each style gets a matching text and
        // background color pair.
        int color;
        String appId = getAppIdFromRealId(realappid);
        switch (appId) {
            case "pink_FFE5E3":
                color = R.color.color_unify_todo_jiaowu_text;
                break;
            case "blue_E8F3FF":
                color = R.color.color_unify_todo_oa_text;
                break;
            case "orange_FFF4E7":
                color = R.color.color_unify_todo_xuegong_text;
                break;
            case "blue_E3F1FF":
                color = R.color.color_unify_todo_other_text;
                break;
            case "purple_FBDFFF":
                color = R.color.color_unify_todo_renshi_text;
                break;
            case "green_E7F2E8":
                color = R.color.color_unify_todo_banshidatin_text;
                break;
            case "green_DEE8D5":
                color = R.color.color_unify_todo_zichanguanli_text;
                break;
            default:
                color = R.color.color_unify_todo_default_text;
                break;
        }
        return mContext.getResources().getColor(color);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setDatas is called.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public UnifyTodoBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ItemViewHolder itemViewHolder = null;
        // Inflates and caches child views only for a new row; a recycled row gets its holder back
        // from the tag.
        if (view == null) {
            itemViewHolder = new ItemViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.mobile_campus_item_unify_todo_detail, parent, false);
            itemViewHolder.tagView = view.findViewById(R.id.tvTag);
            itemViewHolder.titleView = view.findViewById(R.id.tvTitle);
            itemViewHolder.applyPeopleView = view.findViewById(R.id.tvApplyPeople);
            itemViewHolder.applyTimeView = view.findViewById(R.id.tvApplyTime);
            itemViewHolder.reachTimeView = view.findViewById(R.id.tvReachTime);
            itemViewHolder.currentNodeView = view.findViewById(R.id.tvCurrentNode);
            itemViewHolder.unreadView = view.findViewById(R.id.vUnread);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) view.getTag();
        }
        UnifyTodoBean data = mDatas.get(position);
        itemViewHolder.tagView.setTypeface(typeface);
        String sName = data.getSourceName();
        if(!TextUtils.isEmpty(sName)){
            // The name is cut to at most six characters, and the text size shrinks with length:
            // 1–2 characters use 12sp, 3–4 use 11sp, 5–6 use 9.5sp. Example: "ABCDEFGH" becomes
            // "ABCDEF" and is shown at 9.5sp.
            if(sName.length()>6){
                sName = sName.substring(0,6);
            }
            if(sName.length()<=2){
                itemViewHolder.tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }else if(sName.length()<=4){
                itemViewHolder.tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            }else {
                itemViewHolder.tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.5f);
            }
        }
        // A null or empty name skips the sizing above, so a recycled row keeps whatever text size
        // it last had.
        itemViewHolder.tagView.setText(sName);
        // The colors are chosen by the item's source code, not by the displayed name.
        itemViewHolder.tagView.setTextColor(getRealTextColor(data.getSourceCode()));
        // A new background is built on every bind, with 6dp corners, 3dp padding on each side and
        // a fill color from the same lookup.
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dp2px(mContext, 6))
                .setSolidColor(getRealSolidColor(data.getSourceCode()))
                .setPadding(DensityUtil2.dp2px(mContext, 3),DensityUtil2.dp2px(mContext, 3),DensityUtil2.dp2px(mContext, 3),DensityUtil2.dp2px(mContext, 3))
                .build();
        itemViewHolder.tagView.setBackground(drawable);
        //仅显示标题、申请人、办理时间、当前步骤，到达时间不显示
        itemViewHolder.applyPeopleView.setVisibility(View.VISIBLE);
        itemViewHolder.applyTimeView.setVisibility(View.VISIBLE);
        itemViewHolder.reachTimeView.setVisibility(View.GONE);
        itemViewHolder.currentNodeView.setVisibility(View.VISIBLE);
        String isUnRead = data.getUnRead();
        // The unread marker shows only when getUnRead is exactly "0"; null, empty or any other
        // value hides it.
        itemViewHolder.unreadView.setVisibility((!TextUtils.isEmpty(isUnRead)&&"0".equals(isUnRead))?View.VISIBLE:View.GONE);
        itemViewHolder.titleView.setText(data.getTitle());
        itemViewHolder.applyPeopleView.setText("申请人："+data.getApplyPeopleName());
        itemViewHolder.applyTimeView.setText("办理时间："+data.getDoneTime());
        itemViewHolder.currentNodeView.setText("当前步骤："+data.getNodeName());
        // A new listener is attached on every bind so that a recycled view reports the position it
        // is showing now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });

        return view;
    }


    public void setOnItemClickListener(OnTodoItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnTodoItemClickListener {
        void onItemClick(View view, int position);
    }
}
