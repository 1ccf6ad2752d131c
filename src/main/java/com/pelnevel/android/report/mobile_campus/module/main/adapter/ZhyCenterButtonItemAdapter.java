/*
 * Draws one button per CenterBean in a RecyclerView. Each button is a third of the screen width
 * after 10dp is taken off, and shows a name, an icon loaded through ImageUtils and, when colors
 * are given, a rounded background filled with the first comma-separated color. setData swaps the
 * list without notifying, so the caller must refresh the view. A click on a button's content area
 * reaches the listener with the button's text view and position.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class ZhyCenterButtonItemAdapter extends RecyclerView.Adapter<ZhyCenterButtonItemAdapter.ButtonViewHolder> {
    /**
     * Stays null until setData is called; getItemCount treats null as zero rows.
     */
    private List<ZhyBean.CenterBean> centers;
    private Context context;
    OnButtonClickListener listener;

    public ZhyCenterButtonItemAdapter(Context context){
        this.context = context;
    }

    static class ButtonViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        LinearLayout contentLayout;
        TextView contentText;
        ImageView iconView;

        ButtonViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.llRoot);
            contentLayout = itemView.findViewById(R.id.llLayout);
            contentText = itemView.findViewById(R.id.tvContent);
            iconView = itemView.findViewById(R.id.ivIcon);
        }
    }

    private int dpToPx(float dp){
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Reads the full width of the default display in pixels, not the width of the parent view.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    @Override
    public void onBindViewHolder(ZhyCenterButtonItemAdapter.ButtonViewHolder holder, int position) {
        final ZhyBean.CenterBean data = centers.get(position);
        //理论宽为三等分，实际宽 - 边距之和 ，在三等分
        holder.rootLayout.getLayoutParams().width = (getScreenWidth(context)-dpToPx(10))/3;
        holder.contentText.setText(data.getName());
        ImageUtils.displayImage(0, data.getIcon(), holder.iconView,
                ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon,
                        R.mipmap.default_app_icon, R.mipmap.default_app_icon, true));
        String colorData = data.getColors();
        // Only the first entry is used: "#FF0000,#00FF00" fills with "#FF0000". An entry that
        // Color.parseColor cannot parse throws IllegalArgumentException. A null or empty colors
        // value leaves the background unchanged, so a recycled holder keeps its earlier fill.
        if(!TextUtils.isEmpty(colorData)){
            String[] colors = colorData.split(",");
            if(colors!=null&&colors.length>0){
                String color = colors[0];
                Drawable drawable = new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtil2.dp2px(context, 30))
                        .setSolidColor(Color.parseColor(color))
                        .build();
                holder.contentLayout.setBackground(drawable);
            }
        }
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Passes the text view, not the clicked layout, together with the position
                    // captured at bind time.
                    listener.onItemClick(holder.contentText,position);
                }
            }
        });
    }

    @Override
    public ZhyCenterButtonItemAdapter.ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.mobile_campus_view_main_zhy_center_button_item, parent, false);
        ButtonViewHolder holder = new ButtonViewHolder(itemView);
        return holder;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener){
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return centers==null?0:centers.size();
    }

    public void setData(List<ZhyBean.CenterBean> centers) {
        // Does not call notifyDataSetChanged, so the caller must refresh after setting the list.
        this.centers = centers;
    }

    public interface OnButtonClickListener{
        void onItemClick(View view, int position);
    }
}
