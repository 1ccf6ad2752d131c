/*
 * Lays out an office-hall module's apps as fixed-width tiles, each with a remote icon and a name.
 * Each bind first sizes the tile so four fit across the screen with five 10dp gaps. It then loads
 * the icon with the default app icon as its display options and sends taps on the tile to the
 * optional listener. The context given at construction supplies both the density for dp conversion
 * and the window metrics for screen width.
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
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.util.List;

/**
 *      Office Hall
 */
public class OfficeHallItemAdapter extends RecyclerView.Adapter<OfficeHallItemAdapter.OfficeHallViewHolder> {
    private List<ZhyBean.CenterBean.SubModuleListBean.AllAppsBean> itemList;
    OnItemClickListener listener;
    /**
     * Used for density and screen width on every bind, so it must stay valid while the adapter is
     * in use.
     */
    private Context context;

    public OfficeHallItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. At density 2.75, 10dp is 27.5,
     * plus 0.5 gives 28.0, which truncates to 28 px.
     */
    private int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reads the default display's full pixel width again on every call.
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @NonNull
    @Override
    public OfficeHallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OfficeHallViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_view_main_all_apps_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OfficeHallViewHolder holder, final int position) {
        ZhyBean.CenterBean.SubModuleListBean.AllAppsBean itemBean = itemList.get(position);

        ViewGroup.LayoutParams params = holder.layout.getLayoutParams();
        // Takes five 10dp gaps off the screen width and splits the rest four ways with integer
        // division. On a 1080 px screen at density 3, (1080 - 150) / 4 gives 232 px.
        params.width = (getScreenWidth(context) - dp2px(10) * 5) / 4;
        // Reapplied on every bind, so a recycled holder gets this width again.
        holder.layout.setLayoutParams(params);

        String url = itemBean.getIcon();
        ImageUtils.displayImage(0,url, holder.icon, ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true));
        holder.nameView.setText(itemBean.getName());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the tile layout the listener is set on, with the position captured at
                    // bind time.
                    listener.onItemClick(holder.layout,position);
                }
            }
        });
    }

    static class OfficeHallViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView icon;
        TextView nameView;

        OfficeHallViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.llLayout);
            icon = itemView.findViewById(R.id.ivImage);
            nameView = itemView.findViewById(R.id.tvName);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null before setData gives zero tiles.
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * Only replaces the reference and makes no notify call. The caller must refresh the adapter
     * for new items to appear.
     */
    public void setData(List<ZhyBean.CenterBean.SubModuleListBean.AllAppsBean> itemList) {
        this.itemList = itemList;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
