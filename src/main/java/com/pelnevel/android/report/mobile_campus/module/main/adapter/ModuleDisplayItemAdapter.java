/*
 * Binds each Data5Bean into one grid cell: an icon loaded from a URL built from the item's YYTB
 * value, a title, and an optional HTML description. The cell's vertical gravity depends on whether
 * the description is shown. Clicks on the cell layout report only the bound position to
 * ModuleDisplayItemClickListener, so the parent adapter does the data lookup.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.List;

public class ModuleDisplayItemAdapter extends RecyclerView.Adapter<ModuleDisplayItemAdapter.ModuleDisplayItemViewHolder> {

    ModuleDisplayItemClickListener listener;
    DisplayOptions displayOptions = ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
    private Context context;
    private List<MainList.Data5Bean> datas;

    public ModuleDisplayItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ModuleDisplayItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches item views itself.
        return new ModuleDisplayItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_item_module_display_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ModuleDisplayItemViewHolder holder, final int position) {
        // Only reached with a non-null list, because getItemCount reports 0 items when datas is
        // null.
        MainList.Data5Bean data5Bean = datas.get(position);

        // Options are built on each bind, with the default app icon in each of the three drawable
        // slots.
        DisplayOptions displayOptions = ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(data5Bean.getYYTB()), holder.icon, displayOptions);
        holder.title.setText(data5Bean.getYYMC());

        String content = data5Bean.CONTENT;
        // TextUtils.isEmpty treats both null and an empty string as absent, so either one hides
        // the description. When a description is present, top gravity stacks the title and text
        // from the top; a lone title is centred vertically instead.
        if (!TextUtils.isEmpty(content)) {
            // Html.fromHtml renders the markup in CONTENT as styled text instead of showing the
            // raw tags.
            holder.description.setText(Html.fromHtml(content));
            holder.description.setVisibility(View.VISIBLE);
            holder.layout.setGravity(Gravity.TOP);
        } else {
            holder.layout.setGravity(Gravity.CENTER_VERTICAL);
            // GONE rather than INVISIBLE, so the hidden description takes no space and the centred
            // title sits in the middle of the cell.
            holder.description.setVisibility(View.GONE);
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the value captured when this cell was bound, not re-read at
                    // click time.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setListener(ModuleDisplayItemClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<MainList.Data5Bean> datas) {
        this.datas = datas;
        // notifyDataSetChanged rebinds every cell against the new list.
        notifyDataSetChanged();
    }

    static class ModuleDisplayItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView icon;
        TextView title;
        TextView description;

        ModuleDisplayItemViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.llLayout);
            icon = itemView.findViewById(R.id.ivImage);
            title = itemView.findViewById(R.id.tvTitle);
            description = itemView.findViewById(R.id.tvDescription);
        }

    }

    public interface ModuleDisplayItemClickListener {

        void onItemClick(View v, int position);

    }

}
