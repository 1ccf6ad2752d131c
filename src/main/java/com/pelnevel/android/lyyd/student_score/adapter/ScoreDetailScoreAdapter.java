/*
 * Fills the grid of the score card with label and value cells. Each cell comes from a map with a
 * "point" value and a "name" label, built in ScoreDetailAdapter.setPersonalScoreViews. Views are
 * recycled through a holder stored in the view's tag, and a separator line is shown on every cell
 * except the fourth of each group of four.
 */
package com.pelnevel.android.lyyd.student_score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.student_score.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScoreDetailScoreAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> dataList = new ArrayList<>();
    private LayoutInflater inflater;

    public ScoreDetailScoreAdapter(Context ctx, List<Map<String, String>> list){
        context = ctx;
        // The list is kept as given; its size sets the cell count.
        dataList = list;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since cells have no identity of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreItemViewHolder holder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.student_score_detail_score_item, parent, false);
            holder = new ScoreItemViewHolder();
            holder.pointView = (TextView) convertView.findViewById(R.id.score3_detail_score_item_point);
            holder.nameView = (TextView) convertView.findViewById(R.id.score3_detail_score_item_name);
            holder.lineView = convertView.findViewById(R.id.score3_detail_score_item_line);

            convertView.setTag(holder);
        }else{
            holder = (ScoreItemViewHolder) convertView.getTag();
        }
        Map<String, String> temp = dataList.get(position);

        //每行最后一项不显示分隔线
        if(position%4!=3){
            holder.lineView.setVisibility(View.VISIBLE);
        }else{
            holder.lineView.setVisibility(View.GONE);
        }

        holder.pointView.setText(temp.get("point"));
        holder.nameView.setText(temp.get("name"));

        return convertView;
    }

    public class ScoreItemViewHolder{
        private TextView pointView;
        private TextView nameView;
        private View lineView;
    }
}
