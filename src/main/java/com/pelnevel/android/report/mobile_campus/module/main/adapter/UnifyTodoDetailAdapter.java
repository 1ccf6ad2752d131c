/*
 * Binds unified to-do items into a RecyclerView list, one row per UnifyTodoBean, with a colored
 * source tag, a title, the applicant and an unread dot. setDatas supplies both the items and a
 * list of source-code entries. While a row binds, findStyleId looks up the item's source code in
 * those entries, and getBackgroundColor and getTextColor turn the resulting style id into a color
 * pair, with default colors when nothing matches. Row clicks go to the listener from
 * setOnItemClickListener, together with the position the row was bound at.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import java.util.List;

public class UnifyTodoDetailAdapter extends RecyclerView.Adapter<UnifyTodoDetailAdapter.DetailViewHolder> {

    private Context context;
    private List<UnifyTodoBean> beans;
    /**
     * Source-code entries used only for the color lookup; when this is null or empty, every tag
     * gets the default colors.
     */
    private List<MainList.Data16Bean.SourceCodeBean> sourceCodes;

    public interface DetailItemClickListener{
        void onItemClick(View view, int position);
    }

    DetailItemClickListener itemClickListener;

    AssetManager assetManager;
    Typeface typeface;

    public UnifyTodoDetailAdapter(Context context) {
        this.context = context;

        assetManager = context.getAssets();
        // Loaded once per adapter and reused for every tag in onBindViewHolder;
        // Typeface.createFromAsset throws if the asset text.ttf cannot be found, so the asset must
        // exist when the adapter is constructed.
        typeface = Typeface.createFromAsset(assetManager,"text.ttf");
    }

    /**
     * Caches the view lookups for one row of the layout mobile_campus_item_unify_todo_detail, so
     * binding does not repeat findViewById.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder {
        BLTextView tagView;
        TextView titleView,applyPeopleView,applyTimeView,reachTimeView,currentNodeView;
        View unreadView;

        DetailViewHolder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tvTag);
            titleView = itemView.findViewById(R.id.tvTitle);
            applyPeopleView = itemView.findViewById(R.id.tvApplyPeople);
            applyTimeView = itemView.findViewById(R.id.tvApplyTime);
            reachTimeView = itemView.findViewById(R.id.tvReachTime);
            currentNodeView = itemView.findViewById(R.id.tvCurrentNode);
            unreadView = itemView.findViewById(R.id.vUnread);
        }
    }

    /**
     * 根据 sourceCode 返回 标签颜色
     */
    private int getBackgroundColor(String sourceCode){
        // Resolves a color resource id from the style id, then converts it to a color int; the
        // empty string that an unmatched lookup returns falls to the default branch.
        int backColor;
        String styleId = findStyleId(sourceCode);
        switch (styleId){
            case "blue_E3F1FF":
                backColor  = R.color.color_unify_todo_other_back;
                break;
            case "pink_FFE5E3":
                backColor  = R.color.color_unify_todo_jiaowu_back;
                break;
            case "purple_FBDFFF":
                backColor  = R.color.color_unify_todo_renshi_back;
                break;
            case "orange_FFF4E7":
                backColor  = R.color.color_unify_todo_xuegong_back;
                break;
            case "blue_E8F3FF":
                backColor  = R.color.color_unify_todo_oa_back;
                break;
            case "green_DEE8D5":
                backColor  = R.color.color_unify_todo_zichanguanli_back;
                break;
            case "green_E7F2E8":
                backColor  = R.color.color_unify_todo_banshidatin_back;
                break;
            default:
                backColor  = R.color.color_unify_todo_default_back;
                break;
        }
        return context.getResources().getColor(backColor);
    }

    /**
     * 根据 sourceCode 返回 文字颜色
     */
    private int getTextColor(String sourceCode){
        // Lists the same style ids as getBackgroundColor, so each recognized id yields a matching
        // text and background pair; keep both switches in step when adding an id.
        int textColor;
        String styleId = findStyleId(sourceCode);
        switch (styleId){
            case "blue_E3F1FF":
                textColor = R.color.color_unify_todo_other_text;
                break;
            case "pink_FFE5E3":
                textColor = R.color.color_unify_todo_jiaowu_text;
                break;
            case "purple_FBDFFF":
                textColor = R.color.color_unify_todo_renshi_text;
                break;
            case "orange_FFF4E7":
                textColor = R.color.color_unify_todo_xuegong_text;
                break;
            case "blue_E8F3FF":
                textColor = R.color.color_unify_todo_oa_text;
                break;
            case "green_DEE8D5":
                textColor = R.color.color_unify_todo_zichanguanli_text;
                break;
            case "green_E7F2E8":
                textColor = R.color.color_unify_todo_banshidatin_text;
                break;
            default:
                textColor = R.color.color_unify_todo_default_text;
                break;
        }
        return context.getResources().getColor(textColor);
    }

    /**
     * 根据 sourceCode 找到对应的 styleId
     */
    private String findStyleId(String sourceCode) {
        // Starting from an empty string means that no match, a null or empty list, or a null
        // sourceCode all return an empty string and select the default colors.
        String styleId = "";
        if ( sourceCodes != null && sourceCodes.size() > 0 ){
            // Stops at the first entry whose code matches, so a code listed twice uses its
            // earliest entry.
            for (MainList.Data16Bean.SourceCodeBean bean : sourceCodes){
                // A null sourceCode never matches.
                if (sourceCode != null && sourceCode.equals(bean.getSourceCode())){
                    styleId = bean.getStyleId();
                    break;
                }
            }
        }
        return styleId;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_item_unify_todo_detail, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        final UnifyTodoBean bean = beans.get(position);

        // Set on every bind, so recycled rows always carry the loaded font.
        holder.tagView.setTypeface(typeface);

        String sourceName  = bean.getSourceName();
        if (!TextUtils.isEmpty(sourceName)){
            // Tags show at most six characters, and the text size shrinks with length: an
            // 8-character name is cut to 6 and drawn at 9.5sp, a 3-character name at 11sp, and a
            // 2-character name at 12sp.
            if ( sourceName.length() > 6 ){
                sourceName = sourceName.substring(0, 6);
            }
            if ( sourceName.length() <= 2 ){
                holder.tagView.setTextSize(Dimension.SP,12);
            } else if ( sourceName.length() <= 4 ){
                holder.tagView.setTextSize(Dimension.SP,11);
            } else {
                holder.tagView.setTextSize(Dimension.SP,9.5f);
            }
        }

        holder.tagView.setText(sourceName);
        // Each row scans sourceCodes twice from the start, once for the text color and once for
        // the background color.
        holder.tagView.setTextColor(getTextColor(bean.getSourceCode()));
        // A new drawable is built on every bind, with 6dp corners, 3dp padding on all sides and
        // the looked-up background color as its fill.
        Drawable tagBackground = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dp2px(context, 6f))
                .setSolidColor(getBackgroundColor(bean.getSourceCode()))
                .setPadding(DensityUtil2.dp2px(context, 3f)
                        , DensityUtil2.dp2px(context, 3f)
                        , DensityUtil2.dp2px(context, 3f)
                        , DensityUtil2.dp2px(context, 3f))
                .build();
        holder.tagView.setBackground(tagBackground);

        // Visibility is reset on every bind because rows are recycled: the applicant line is
        // always shown and the two time lines and the current-node line are always hidden.
        holder.applyPeopleView.setVisibility(View.VISIBLE);
        holder.applyTimeView.setVisibility(View.GONE);
        holder.reachTimeView.setVisibility(View.GONE);
        holder.currentNodeView.setVisibility(View.GONE);

        String unread = bean.getUnRead();

        // The unread dot shows only when unRead is exactly "0"; a null, empty, "1" or any other
        // value hides it.
        holder.unreadView.setVisibility(
                TextUtils.isEmpty(unread) ? View.GONE : ("0".equals(unread) ? View.VISIBLE : View.GONE) );

        // A null or empty title becomes a single space.
        holder.titleView.setText(TextUtils.isEmpty(bean.getTitle()) ? " " : bean.getTitle());
        holder.applyPeopleView.setText("申请人："+bean.getApplyPeopleName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound; clicks do nothing while no
                // listener is set.
                if (itemClickListener != null) itemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setDatas provides a non-null list.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces both lists together and then redraws every row, so the color lookup always uses the
     * source codes supplied with the current items.
     */
    public void setDatas(List<UnifyTodoBean> beans, List<MainList.Data16Bean.SourceCodeBean> sourceCodes) {
        this.beans = beans;
        this.sourceCodes = sourceCodes;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(DetailItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
