/*
 * Renders each unified to-do item as a card with a coloured source tag, the title, an optional
 * unread marker and three detail lines. The constructor loads a font from assets and prepares one
 * shared tag style that every bind reuses. `convert` drives each row: it looks up the item's
 * source code in the source list given at construction (`findStyleId`, `getSourceName`), turns the
 * style id into text and background colours, and then fills the detail lines according to
 * `displayType`.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.adapter.MAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;
import com.noober.background.drawable.DrawableCreator;
import com.view.text.config.Type;
import com.view.text.TextViewExKt;
import com.view.text.config.TagConfig;

import java.util.List;

/**
 * Binds a list of UnifyTodoBean rows into the layout given to the super constructor, with
 * per-source styling taken from the supplied source list.
 */
public class UnifyTodoItemAdapter2 extends MAdapter<UnifyTodoBean> {
    Typeface typeface;
    private Context context;
    public String displayType;
    AssetManager assetManager;
    TagConfig textStyle;
    /**
     * Only the value "1" lets the unread marker appear in `convert`; any other value, or null,
     * keeps it hidden.
     */
    private String showUnRead;

    /**
     * Source entries matched against each item's source code; they supply the tag name and style
     * id. The list may be null or empty, in which case the item's own source name and the default
     * colours are used.
     */
    private List<MainList.Data16Bean.SourceCodeBean> sourceCodeBeans;

    public UnifyTodoItemAdapter2(Context context, String displayType,String showUnRead, List<MainList.Data16Bean.SourceCodeBean> data) {
        super(R.layout.mobile_campus_item_unify_todo_detail2);
        this.context = context;
        this.sourceCodeBeans = data;
        this.displayType = displayType;
        this.showUnRead = showUnRead;
        assetManager = context.getAssets(); //获得assets资源管理器
        // The asset is read when the adapter is built, so the font file must exist in assets or
        // construction fails.
        typeface = Typeface.createFromAsset(assetManager, "text.ttf"); //使用字体包

        //待阅标签样式
        textStyle = new TagConfig(Type.TEXT);//实例化textStyle
        // The pixel size is built in sp so it follows the user's font scale, then turned into the
        // float the tag config expects.
        textStyle.setTextSize(Float.parseFloat(""+ DensityUtil2.sp2px(this.context,12)));
        textStyle.setTextColor(ColorUtil.parseColorString("#1b68b7"));
        textStyle.setLeftPadding(DensityUtil2.dp2px(this.context,5));
        textStyle.setRightPadding(DensityUtil2.dp2px(this.context,5));
        textStyle.setTopPadding(DensityUtil2.dp2px(this.context,1));
        textStyle.setBottomPadding(DensityUtil2.dp2px(this.context,1));
        textStyle.setMarginLeft(DensityUtil2.dp2px(this.context,5));
        textStyle.setBackgroundColor(ColorUtil.getColor(R.color.white));
        textStyle.setRadius(Float.parseFloat(""+DensityUtil2.dp2px(this.context,2)));
        textStyle.setStrokeWidth(DensityUtil2.dp2px(this.context,0.9f));
        textStyle.setStrokeColor(ColorUtil.parseColorString("#1b68b7"));
    }

    /**
     * Linear search that returns the style id of the first entry whose source code equals the
     * given one. It returns "" when the list is null or empty, when sourceCode is null, or when
     * nothing matches, which routes callers to their default branch.
     */
    private String findStyleId(String sourceCode){
        if (sourceCodeBeans != null && sourceCodeBeans.size() > 0) {
            for (MainList.Data16Bean.SourceCodeBean sourceCodeBean : sourceCodeBeans) {
                if (sourceCode != null && sourceCode.equals(sourceCodeBean.getSourceCode())) {
                    return sourceCodeBean.getStyleId();
                }
            }
        }

        return "";
    }

    /**
     * Resolves the tag background colour. Named style ids map to fixed colour resources. Any other
     * non-empty id is read as a comma-separated pair, and this method takes the second part. For
     * example, "#333333,#F0F0F0" gives the parsed "#F0F0F0".
     */
    private int getBackgroundColor(String sourceCode) {
        String str = findStyleId(sourceCode);
        int resId;
        // `getTextColor` handles the same set of ids in a different case order, so a new id must
        // be added to both switches to keep text and background paired.
        switch (str) {
            case "SWZX":
                resId = R.color.color_unify_todo_swzx_back;
                break;
            case "JWsys":
                resId = R.color.color_unify_todo_jwsys_back;
                break;
            case "OAsys":
                resId = R.color.color_unify_todo_oasys_back;
                break;
            case "RSsys":
                resId = R.color.color_unify_todo_rssys_back;
                break;
            case "XGsys":
                resId = R.color.color_unify_todo_xgsys_back;
                break;
            case "YDXY":
                resId = R.color.color_unify_todo_ydxy_back;
                break;
            case "pink_FFE5E3":
                resId = R.color.color_unify_todo_jiaowu_back;
                break;
            case "orange_FFF4E7":
                resId = R.color.color_unify_todo_xuegong_back;
                break;
            case "blue_E3F1FF":
                resId = R.color.color_unify_todo_other_back;
                break;
            case "green_DEE8D5":
                resId = R.color.color_unify_todo_zichanguanli_back;
                break;
            case "purple_FBDFFF":
                resId = R.color.color_unify_todo_renshi_back;
                break;
            case "blue_E8F3FF":
                resId = R.color.color_unify_todo_oa_back;
                break;
            case "green_E7F2E8":
                resId = R.color.color_unify_todo_banshidatin_back;
                break;
            default:
                if (!TextUtils.isEmpty(str)){
                    // An id such as "#333333," splits into one element, so colors[1] throws. The
                    // catch then falls back to the default background, as it does for any other
                    // exception thrown here.
                    if (str.contains(",")){
                        try {
                            String[] colors = str.split(",");
                            // Returns the parsed int directly and bypasses the resource lookup at
                            // the end, which only handles resource ids.
                            return ColorUtil.parseColorString(colors[1]);
                        }catch (Exception e){
                            resId = R.color.color_unify_todo_default_back;
                        }
                    } else {
                        resId = R.color.color_unify_todo_default_back;
                    }

                } else {
                    resId = R.color.color_unify_todo_default_back;
                }
                break;
        }
        // Every path except the successful pair parse ends here with a colour resource id.
        return context.getResources().getColor(resId);
    }

    /**
     * Mirror of `getBackgroundColor` for the tag text colour. For a custom "text,background" pair
     * it takes the first part, so "#333333,#F0F0F0" yields "#333333".
     */
    private int getTextColor(String sourceCode) {
        String str = findStyleId(sourceCode);
        int resId;
        switch (str) {
            case "SWZX":
                resId = R.color.color_unify_todo_swzx_text;
                break;
            case "JWsys":
                resId = R.color.color_unify_todo_jwsys_text;
                break;
            case "OAsys":
                resId = R.color.color_unify_todo_oasys_text;
                break;
            case "RSsys":
                resId = R.color.color_unify_todo_rssys_text;
                break;
            case "XGsys":
                resId = R.color.color_unify_todo_xgsys_text;
                break;
            case "YDXY":
                resId = R.color.color_unify_todo_ydxy_text;
                break;
            case "pink_FFE5E3":
                resId = R.color.color_unify_todo_jiaowu_text;
                break;
            case "blue_E8F3FF":
                resId = R.color.color_unify_todo_oa_text;
                break;
            case "orange_FFF4E7":
                resId = R.color.color_unify_todo_xuegong_text;
                break;
            case "blue_E3F1FF":
                resId = R.color.color_unify_todo_other_text;
                break;
            case "green_DEE8D5":
                resId = R.color.color_unify_todo_zichanguanli_text;
                break;
            case "purple_FBDFFF":
                resId = R.color.color_unify_todo_renshi_text;
                break;
            case "green_E7F2E8":
                resId = R.color.color_unify_todo_banshidatin_text;
                break;
            default:
                if (!TextUtils.isEmpty(str)){
                    if (str.contains(",")){
                        try {
                            String[] colors = str.split(",");
                            // The first element always exists after a split of a non-empty string,
                            // so only a failed parse can reach the default here.
                            return ColorUtil.parseColorString(colors[0]);
                        }catch (Exception e){
                            resId = R.color.color_unify_todo_default_text;
                        }
                    } else {
                        resId = R.color.color_unify_todo_default_text;
                    }
                } else {
                    resId = R.color.color_unify_todo_default_text;
                }
                break;
        }
        return context.getResources().getColor(resId);
    }

    /**
     * Starts from the item's own source name and replaces it with the name of a matching source
     * entry. Unlike `findStyleId`, it does not stop at the first match, so the last matching entry
     * wins.
     */
    private String getSourceName(UnifyTodoBean item) {
        String sourceCode = item.getSourceCode();
        String sourceName = item.getSourceName();
        if (sourceCodeBeans != null && sourceCodeBeans.size() > 0) {
            for (MainList.Data16Bean.SourceCodeBean sourceCodeBean : sourceCodeBeans) {
                if (sourceCode != null && sourceCode.equals(sourceCodeBean.getSourceCode())) {
                    sourceName = sourceCodeBean.getSourceName();
                }
            }
        }
        return sourceName;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnifyTodoBean item) {
        // setGone hides the tag unless the configured school id equals "HBLY", yet the tag is
        // still filled and styled either way.
        int tvTagId = com.pelnevel.android.report.mobile_campus.R.id.tvTag;
        String schoolId = AppConfigHelper.getSchoolId();
        helper.setGone(tvTagId, !"HBLY".equals(schoolId));

        String name = getSourceName(item);
        // Names longer than six characters are cut to five plus "...". A seven-character name
        // becomes five characters and "...", while a six-character name is shown in full.
        if (!TextUtils.isEmpty(name) && name.length() > 6) {
            name = name.substring(0, 5) + "...";
        }
        helper.setText(tvTagId, name);
        helper.setTextColor(tvTagId, getTextColor(item.getSourceCode()));
        // A fresh rounded drawable is built for every bind because the fill colour depends on the
        // item's source.
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dp2px(context, 6))
                .setSolidColor(getBackgroundColor(item.getSourceCode()))
                .setPadding(
                        DensityUtil2.dp2px(context, 3),
                        DensityUtil2.dp2px(context, 3),
                        DensityUtil2.dp2px(context, 3),
                        DensityUtil2.dp2px(context, 3)
                ).build();
        ((TextView) helper.getView(tvTagId)).setBackground(drawable);

        // The marker shows only when the item's unread value is exactly "0" and the adapter was
        // created with showUnRead "1". The isEmpty check is implied by the equals test.
        String unreadId = "0";
        String unread = item.getUnRead();
        helper.setVisible(R.id.vUnRead, !TextUtils.isEmpty(unread) && unreadId.equals(unread) && "1".equals(showUnRead));

        String title = item.getTitle();
        int textViewId = com.pelnevel.android.report.mobile_campus.R.id.tvTitle;
        TextView view = (TextView) helper.getView(textViewId);
        // The title is set before the tag is added, so the tag is placed against this row's text.
        helper.setText(textViewId, title);

        //待阅的字段是isDyOrYy, 0是代表待阅
        String unRead = item.getIsDyOrYy();
        if ("0".equals(unRead)) {
            textStyle.setText("待阅");
            // Placing the tag at the title's length appends it after the last character. This
            // needs a non-null title.
            textStyle.setPosition(title.length());
            TextViewExKt.addTag(view, textStyle);
        }

        // The three detail views are filled from `displayType` below. Their texts are always reset
        // at the end, even when no branch matches.
        int tagFirst = com.pelnevel.android.report.mobile_campus.R.id.tvFirst;
        TextView firstView = helper.getView(tagFirst);
        int tvSecond = com.pelnevel.android.report.mobile_campus.R.id.tvSecond;
        TextView secondView = helper.getView(tvSecond);
        int tvThird = com.pelnevel.android.report.mobile_campus.R.id.tvThird;
        TextView thirdView = helper.getView(tvThird);

        String firstValue = "", secondValue = "", thirdValue = "";

        String applyName = item.getApplyPeopleName();
        String applyId = item.getApplyUserId();
        //1 显示申请人、申请时间、到达时间；
        //2 显示申请人、办理时间、当前节点；
        //3 显示申请人、到达时间、当前节点；
        //4 显示总耗时、申请时间、当前节点；
        //6 显示创建人、创建时间、停留时间
        //3_1 与3显示相同
        if ("1".equals(displayType)) {
            firstView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_apply_people, 0, 0, 0);
            firstValue = "申请人：" + joinNameAndId(applyName, applyId);

            secondView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_apply_time, 0, 0, 0);
            secondValue = "申请时间：" + item.getTime();

            thirdView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_apply_time, 0, 0, 0);
            thirdValue = "到达时间：" + item.getArrivalTime();
        } else if ("2".equals(displayType)) {
            firstView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_apply_people, 0, 0, 0);
            firstValue = "申请人：" + joinNameAndId(applyName, applyId);

            secondView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_apply_time, 0, 0, 0);
            secondValue = "办理时间：" + item.getDoneTime();

            thirdView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_current_node, 0, 0, 0);
            thirdValue = "当前节点：" + item.getNodeName();
        } else if ("3".equals(displayType)) {
            firstView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_apply_people, 0, 0, 0);
            firstValue = "申请人：" + joinNameAndId(applyName, applyId);

            secondView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_apply_time, 0, 0, 0);
            secondValue = "到达时间：" + item.getArrivalTime();

            thirdView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_current_node, 0, 0, 0);
            thirdValue = "当前节点：" + item.getNodeName();
        } else if ("4".equals(displayType)) {
            firstView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_apply_time, 0, 0, 0);
            // `getUndoDay()` is concatenated as is and followed by a unit suffix, so a null value
            // would show as "null" before the suffix.
            firstValue = "总耗时：" + item.getUndoDay() + " 天";

            secondView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_apply_time, 0, 0, 0);
            secondValue = "申请时间：" + item.getTime();

            thirdView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_current_node, 0, 0, 0);
            thirdValue = "当前节点：" + item.getNodeName();
        } else if ("6".equals(displayType)) {
            firstView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_apply_people, 0, 0, 0);
            firstValue = "创建人：" + joinNameAndId(applyName, applyId);

            secondView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_apply_time, 0, 0, 0);
            secondValue = "创建时间：" + item.getTime();

            thirdView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_apply_time, 0, 0, 0);
            thirdValue = "停留时间：" + item.getUndoDay() + " 天";
        } else if ("3_1".equals(displayType)) {
            firstView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_apply_people, 0, 0, 0);
            firstValue = "申请人：" + joinNameAndId(applyName, applyId);

            secondView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_apply_time, 0, 0, 0);
            secondValue = "到达时间：" + item.getArrivalTime();

            thirdView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_unify_todo_current_node, 0, 0, 0);
            thirdValue = "当前节点：" + item.getNodeName();
        }

        // Setting all three texts here, outside the branches, clears values left by a recycled
        // view when the display type matches nothing.
        helper.setText(tagFirst, firstValue);
        helper.setText(tvSecond, secondValue);
        helper.setText(tvThird, thirdValue);
    }

    /**
     * Returns the name with the id in parentheses when both are present. For example, name "A"
     * with id "42" gives "A (42)". A name with no id is returned as is. An empty or null name
     * gives "" even when an id exists, so the id is never shown alone.
     */
    public String joinNameAndId(String name, String id) {
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(id)) {
                name += " ("+id+")";
            }
        } else {
            name = "";
        }
        return name;
    }

}
