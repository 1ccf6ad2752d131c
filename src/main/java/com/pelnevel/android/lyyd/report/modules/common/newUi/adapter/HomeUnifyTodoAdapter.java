/*
 * Binds unified to-do items into rows. Each row has a rounded source tag, the title, the applicant
 * and an unread dot. The tag's text size depends on the length of its name, and its colours come
 * from the style id matched to the item's source code. setSourceCodes supplies the
 * source-code-to-style list that both colour lookups scan; until it is set, every tag gets the
 * default colours. The context field must be non-null before convert runs, because colour
 * resources and dp conversions read it.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

import java.util.List;

public class HomeUnifyTodoAdapter extends MAdapter<UnifyTodoBean> {
    Context context;
    Typeface typeface;
    /**
     * Held by reference as given. Rows already bound keep their colours until they are bound
     * again.
     */
    private List<MainList.Data16Bean.SourceCodeBean> sourceCodes;

    public void setSourceCodes(List<MainList.Data16Bean.SourceCodeBean> sourceCodes) {
        this.sourceCodes = sourceCodes;
    }

    /**
     * Returns "" when sourceCodes is null, empty or has no match, which makes the colour lookups
     * pick their grey default. A null sourceCode never matches.
     */
    private String findStyleId(String sourceCode) {
        String styleId = "";
        if(sourceCodes != null && sourceCodes.size() > 0){
            for(MainList.Data16Bean.SourceCodeBean sc : sourceCodes){
                if(sourceCode != null && sourceCode.equals(sc.getSourceCode())){
                    styleId = sc.getStyleId();
                    break;
                }
            }
        }
        return styleId;
    }

    private int getBackgroundColor(String sourceCode) {
        // Each call scans sourceCodes again, so binding one row scans it twice: once here and once
        // in getTextColor.
        String styleId = findStyleId(sourceCode);
        int backgroundColorId;
        // Style ids must match exactly, case included. The "" from findStyleId and any unknown id
        // both fall to the grey default.
        switch (styleId){
            case "blue_E3F1FF":
                backgroundColorId = R.color.color_unify_todo_other_back; //默认的蓝色
                break;
            case "orange_FFF4E7":
                backgroundColorId = R.color.color_unify_todo_xuegong_back; //橙色
                break;
            case "green_DEE8D5":
                backgroundColorId = R.color.color_unify_todo_zichanguanli_back; //绿色
                break;
            case "pink_FFE5E3":
                backgroundColorId = R.color.color_unify_todo_jiaowu_back; //粉色
                break;
            case "purple_FBDFFF":
                backgroundColorId = R.color.color_unify_todo_renshi_back; //紫色
                break;
            case "blue_E8F3FF":
                backgroundColorId = R.color.color_unify_todo_oa_back; //蓝色
                break;
            case "green_E7F2E8":
                backgroundColorId = R.color.color_unify_todo_banshidatin_back; //浅绿色
                break;
            default:
                backgroundColorId = R.color.color_unify_todo_default_back; //默认灰色
                break;
        }
        return context.getResources().getColor(backgroundColorId);
    }

    private int getTextColor(String sourceCode) {
        String styleId = findStyleId(sourceCode);
        int textColorId;
        // Uses the same style ids as getBackgroundColor, so a new style needs a case in both
        // switches to get matching text and background colours.
        switch (styleId){
            case "blue_E3F1FF":
                textColorId = R.color.color_unify_todo_other_text; //默认的蓝色
                break;
            case "orange_FFF4E7":
                textColorId = R.color.color_unify_todo_xuegong_text; //橙色
                break;
            case "green_DEE8D5":
                textColorId = R.color.color_unify_todo_zichanguanli_text; //绿色
                break;
            case "pink_FFE5E3":
                textColorId = R.color.color_unify_todo_jiaowu_text; //粉色
                break;
            case "purple_FBDFFF":
                textColorId = R.color.color_unify_todo_renshi_text; //紫色
                break;
            case "blue_E8F3FF":
                textColorId = R.color.color_unify_todo_oa_text; //蓝色
                break;
            case "green_E7F2E8":
                textColorId = R.color.color_unify_todo_banshidatin_text; //浅绿色
                break;
            default:
                textColorId = R.color.color_unify_todo_default_text;
                break;
        }
        return context.getResources().getColor(textColorId);
    }

    /**
     * Passes layout id 0 to the base adapter. Because the constructor is protected, only this
     * package or subclasses can create instances.
     */
    protected HomeUnifyTodoAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnifyTodoBean item) {
        //分割线
        helper.setGone(R.id.vLine,helper.getLayoutPosition()!=0);
        BLTextView tvTag = (BLTextView) helper.getView(R.id.tvTag);
        TextView tvApplyPeople = (TextView) helper.getView(R.id.tvApplyPeople);
        TextView tvApplyTime = (TextView) helper.getView(R.id.tvApplyTime);
        TextView tvReachTime = (TextView) helper.getView(R.id.tvReachTime);
        TextView tvCurrentNode = (TextView) helper.getView(R.id.tvCurrentNode);
        BLView vUnread = (BLView) helper.getView(R.id.vUnread);

        tvTag.setTypeface(typeface);

        String sourceName = item.getSourceName();
        // A null or empty name leaves the text size from the view's previous binding, because
        // recycled views keep it.
        if(!TextUtils.isEmpty(sourceName)){
            // Names over 6 characters keep their first 6, so an 8-character name shows 6
            // characters at 9.5sp. Names of 1 to 2 characters get 12sp, and 3 to 4 characters get
            // 11sp.
            if(sourceName.length() > 6){
                sourceName = sourceName.substring(0,6);
            }
            if(sourceName.length() <= 2){
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            }else if(sourceName.length() <= 4){
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
            }else if(sourceName.length() <= 6){
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,9.5f);
            }
        }
        tvTag.setText(sourceName);
        tvTag.setTextColor(getTextColor(item.getSourceCode()));
        // A new drawable is built on every bind, with 6dp corners, 3dp padding on each side and
        // the solid colour for the source code.
        tvTag.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dpToPx(context,6f))
                .setSolidColor(getBackgroundColor(item.getSourceCode()))
                .setPadding(DensityUtil2.dpToPx(context,3f),DensityUtil2.dpToPx(context,3f),DensityUtil2.dpToPx(context,3f),DensityUtil2.dpToPx(context,3f)).build());
        // The applicant view is always shown and the other three detail views are always hidden,
        // which resets whatever a recycled view had.
        tvApplyPeople.setVisibility(View.VISIBLE);
        tvApplyTime.setVisibility(View.GONE);
        tvReachTime.setVisibility(View.GONE);
        tvCurrentNode.setVisibility(View.GONE);


        String unRead = item.getUnRead();
        // The dot shows only when unRead is exactly "0"; null, empty or any other value hides it.
        vUnread.setVisibility(TextUtils.isEmpty(unRead)||!"0".equals(unRead)?View.GONE:View.VISIBLE);
        // An empty or null title is replaced by a single space.
        String pubTitle = (TextUtils.isEmpty(item.getTitle()))?" ":item.getTitle();
        helper.setText(R.id.tvTitle,pubTitle);
        // String concatenation turns a null applicant name into the text "null" after the label.
        tvApplyPeople.setText("申请人："+item.getApplyPeopleName());
    }
}
