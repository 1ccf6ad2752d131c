/*
 * Shows the quick-access apps as a row of tiles sized from the screen width, each with a remote
 * icon and a name. With more than three apps, each tile's base width is five-seventeenths of the
 * usable width. With three or fewer it is one third. The last tile gets extra width and is the
 * only one with its line view visible. Taps on the outer or inner layout both report the
 * QUICK_APPS click type and the position to the optional listener.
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
import com.pelnevel.android.report.mobile_campus.module.main.widget.CenterModuleClickType;
import com.noober.background.view.BLLinearLayout;

import java.util.List;

/**
 *    QuickApps
 */
public class QuickAppsAdapter extends RecyclerView.Adapter<QuickAppsAdapter.QuickAppViewHolder> {
    /**
     * Null until setData is called, and getItemCount then reports zero.
     */
    private List<ZhyBean.CenterBean.QuickAppsBean> itemList;
    Context context;
    OnQuickAppClickListener listener;

    public QuickAppsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 is 27.5, plus 0.5 gives 28.0, which
     * truncates to 28 px.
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
    public QuickAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuickAppViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_view_main_quick_apps_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuickAppViewHolder holder, final int position) {
        ZhyBean.CenterBean.QuickAppsBean itemBean = itemList.get(position);
        // The cast needs llLayout to be a direct child of the RecyclerView, so that it carries
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.layout.getLayoutParams();
        int itemLayoutWidth = 0;
        // Usable width is the screen minus six 10dp spacings. On a 1080 px screen at density 3
        // that is 1080 - 60 - 120 = 900 px. Above three apps a tile gets 900 * 5 / 17 = 264 px;
        // otherwise it gets 900 / 3 = 300 px.
        if (itemList.size() > 3) {
            itemLayoutWidth = (getScreenWidth(context) - dp2px(10) * 2 - dp2px(10) * 4) * 5 / 17;
        } else {
            itemLayoutWidth = (getScreenWidth(context) - dp2px(10) * 2 - dp2px(10) * 4) / 3;
        }
        // The last tile adds 20dp instead of 10dp. In that example it is 264 + 60 = 324 px against
        // 294 px for the others, and only the last tile shows its line.
        if (position == itemList.size() - 1) {
            params.width = itemLayoutWidth + dp2px(10) * 2;
            holder.line.setVisibility(View.VISIBLE);
        } else {
            params.width = itemLayoutWidth + dp2px(10);
            holder.line.setVisibility(View.GONE);
        }

        // Set on every bind because a recycled holder may still carry the width and line state of
        // another position.
        holder.layout.setLayoutParams(params);
        String url = itemBean.getIcon();
        ImageUtils.displayImage(0,url, holder.icon, ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true));
        holder.nameView.setText(itemBean.getName());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onQuickAppClick(CenterModuleClickType.QUICK_APPS,position);
                }
            }
        });
        // The inner layout sends the same event as the outer one, so a tap on either part of the
        // tile reports the bound position.
        holder.innerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onQuickAppClick(CenterModuleClickType.QUICK_APPS,position);
                }
            }
        });
    }

    static class QuickAppViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        BLLinearLayout innerLayout;
        ImageView icon;
        TextView nameView;
        View line;

        QuickAppViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.llLayout);
            innerLayout = itemView.findViewById(R.id.llLayoutIn);
            icon = itemView.findViewById(R.id.ivEnter);
            nameView = itemView.findViewById(R.id.tvEnter);
            line = itemView.findViewById(R.id.vLine);
        }
    }


    public void setOnQuickAppClickListener(OnQuickAppClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * Only replaces the reference and makes no notify call. The caller must refresh the adapter
     * for new items to appear.
     */
    public void setData(List<ZhyBean.CenterBean.QuickAppsBean> itemList) {
        this.itemList = itemList;
    }

    public interface OnQuickAppClickListener {
        void onQuickAppClick(CenterModuleClickType type, int position);
    }
}
