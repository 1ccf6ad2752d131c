/*
 * Shows StyleBannerBean entries as cards, each with an avatar loaded through ImageUtils, a user
 * name and a department name. Each card's width is recomputed from the screen width on every bind,
 * so more than three entries overflow the screen width. setData only stores the list and does not
 * notify, so the view refreshes only when something else notifies the adapter. A card click
 * reports its layout view and position to an optional listener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean.CenterBean.SubModuleListBean.StyleBannerBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class StudentStyleItemAdapter extends RecyclerView.Adapter<StudentStyleItemAdapter.StyleViewHolder> {
    private Context context;
    private List<StyleBannerBean> data;

    public StudentStyleItemAdapter(Context context) {
        this.context = context;
    }


    /**
     * dp轉化px
     *
     * @param dpValue dp值
     * @return px值
     */
    private int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 3 is 30.5,
        // which becomes 30.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取屏幕的宽度
     *
     * @param context 上下文
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Reads the full width of the default display in pixels, not the width of the list.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    public void onBindViewHolder(final StyleViewHolder holder, final int position) {
        final StyleBannerBean model = data.get(position);
        ViewGroup.LayoutParams layoutParams = holder.layout.getLayoutParams();
        // RecyclerView gives its item views RecyclerView.LayoutParams, so the cast matches the
        // inflated root.
        RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) layoutParams;
        // With more than three entries, each card is 5/17 of (screen − 10dp). On a 1080px screen
        // at density 3, that is 1050 × 5 / 17 = 308px, about 3.4 cards per screen width. Three or
        // fewer entries split 1050 into 350px thirds.
        if (data.size() > 3) {
            layoutParams2.width = (getScreenWidth(context) - dp2px(10)) * 5 / 17;
        } else {
            layoutParams2.width = (getScreenWidth(context) - dp2px(10)) / 3;
        }
        holder.layout.setLayoutParams(layoutParams2);

        // The avatar goes into the rounded view (rivImage) through ImageUtils.
        ImageUtils.displayImage(0, model.getIcon(), holder.avatar, ImageUtils.buildDisplayOptions(0, 0, 0, 0, true));

        holder.nameView.setText(model.getUser_name());
        holder.collegeView.setText(model.getDept_name());

        // Replaced on each bind; the click passes the position captured when this card was bound.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.layout, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public StyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StyleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_view_main_student_style_item, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private and null until setOnItemClickListener is called; clicks are ignored while it
     * is null.
     */
    OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * Keeps the caller's list reference.
     */
    public void setData(List<StyleBannerBean> data) {
        this.data = data;
    }

    static class StyleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView image;
        TextView nameView;
        TextView collegeView;
        RoundedImageView avatar;

        StyleViewHolder(View itemView) {
            super(itemView);
            this.layout = (LinearLayout) itemView.findViewById(R.id.llLayout);
            this.image = (ImageView) itemView.findViewById(R.id.ivImage);
            this.nameView = (TextView) itemView.findViewById(R.id.tvName);
            this.collegeView = (TextView) itemView.findViewById(R.id.tvCollegeName);
            this.avatar = itemView.findViewById(R.id.rivImage);
        }
    }
}
