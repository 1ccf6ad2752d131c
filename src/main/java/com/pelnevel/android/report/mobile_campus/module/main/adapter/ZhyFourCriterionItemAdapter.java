/*
 * Lays out jump buttons so that each cell is a quarter of the screen width less a 10dp margin,
 * with the button name as its text. Items come in through setData. Taps on the text go to an
 * optional OnItemClickListener along with the bound position.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import com.pelnevel.android.report.mobile_campus.R;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.util.List;

public class ZhyFourCriterionItemAdapter extends RecyclerView.Adapter<ZhyFourCriterionItemAdapter.ItemViewHolder> {
    private Context context;
    private List<ZhyBean.JumpButtonBean> items;
    OnItemClickListener itemClickListener;

    public ZhyFourCriterionItemAdapter(Context context){
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView contentText;

        ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llLayout);
            contentText = itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * Multiplies dp by the display density and rounds to the nearest pixel by adding 0.5 before
     * truncation. For example, 10dp at density 3.0 gives 30.5, stored as 30.
     */
    private int dpToPx(float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dip * density + 0.5f);
    }

    /**
     * Reads the full pixel width of the default display through the window service.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics =new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_campus_view_main_zhy_four_criterion_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        ZhyBean.JumpButtonBean bean = items.get(position);
        // The cell width is (screen width - 10dp) / 4 using integer division. For example, 1080px
        // at density 3.0 gives (1080 - 30) / 4 = 262.
        ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
        // four items per screen width
        layoutParams.width = (getScreenWidth(context) - dpToPx(10))/4;
        holder.container.setLayoutParams(layoutParams);
        holder.contentText.setText(bean.getName());
        // The listener is looked up at tap time and receives the text view plus the position
        // captured when the cell was bound.
        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.contentText, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items ==null? 0 : items.size();
    }

    /**
     * setData only stores the list, so callers must call notifyDataSetChanged afterwards for the
     * change to show.
     */
    public void setData(List<ZhyBean.JumpButtonBean> items){
        this.items = items;
    }
}
