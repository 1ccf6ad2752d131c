/*
 * Shows rated dormitories as a ranked list: each row has the rank number in a colored badge, the
 * room, a star rating and the score text. setData replaces the list and refreshes. A row click
 * hands its NewHadScore to the registered OnRecordClickListener when one is set.
 */
package com.pelnevel.android.lyyd.inspection.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.inspection.R;
import com.pelnevel.android.lyyd.inspection.entity.NewHadScore;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ratingbar.BaseRatingBar;

import java.util.List;
import java.util.Locale;

public class InspectionRankAdapter extends BaseAdapter {
    /**
     * Badge colors: the first for the top three rows, the second for all others.
     */
    private int inspection_yellow = Color.parseColor("#f6c744");
    private int inspection_grey = Color.parseColor("#b4b4b4");

    private List<NewHadScore> data;

    private OnRecordClickListener onInspectionRecordListener;

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public NewHadScore getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inspection_item_commented_record, parent, false);
            holder = new RankViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }
        // The same SCORE string feeds the rating bar, parsed as a float, and the text; e.g. "4.5"
        // gives 4.5 stars and "4.5分", while a non-numeric score makes parseFloat throw.
        final NewHadScore item = getItem(position);
        holder.rankView.setText(String.valueOf(item.RANKNUM));
        holder.nameView.setText(item.QSH + "寝室");
        holder.starsBar.setRating(Float.parseFloat(item.SCORE));
        holder.scoreView.setText(item.SCORE + "分");

        // mutate gives this row its own drawable state, so recoloring one badge does not recolor
        // others loaded from the same background resource.
        GradientDrawable gd = (GradientDrawable) holder.rankView.getBackground().mutate();
        // The color follows the list position, not RANKNUM, so the first three rows are yellow
        // whatever their rank numbers are.
        if (position < 3) {
            gd.setColor(inspection_yellow);
        } else {
            gd.setColor(inspection_grey);
        }

        // A new listener on each bind captures this row's item, so a recycled view never reports
        // the item it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onInspectionRecordListener != null) {
                    onInspectionRecordListener.onRecordClick(item);
                }
            }
        });
        return convertView;
    }



    static class RankViewHolder {
        private TextView rankView;
        private TextView nameView;
        private BaseRatingBar starsBar;
        private TextView scoreView;

        public RankViewHolder (View holderView) {
            rankView = holderView.findViewById(R.id.inspection_record_item_rank);
            nameView = holderView.findViewById(R.id.inspection_record_item_name);
            starsBar = holderView.findViewById(R.id.inspection_record_item_stars);
            scoreView = holderView.findViewById(R.id.inspection_record_item_score);
        }
    }

    public void setData(List<NewHadScore> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnInspectionRecordListener(OnRecordClickListener onInspectionRecordListener) {
        this.onInspectionRecordListener = onInspectionRecordListener;
    }

    /**
     * 处理排名分数
     */
    private String handleInspectionRank(String score) {
        // Formats a whole-number score: e.g. "85" gives "85分"; empty, negative or non-integer
        // input such as "8.5" gives an empty string, with parse errors logged.
        if (TextUtils.isEmpty(score)) {
            return "";
        } else {
            try {
                Integer result = Integer.parseInt(score);
                if (result >= 0) {
                    return String.format(Locale.getDefault(), "%d分", result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public interface OnRecordClickListener {
        void onRecordClick(NewHadScore item);
    }
}
