/*
 * Binds a list of CourseScoreInfo entries to rows, each showing the course name and then either a
 * coloured grade line or an icon, chosen by whether getSFYD() equals "0". A click on a row makes
 * the same test. Icon rows open a ScoreScratchCardDialog built with the shared presenter and the
 * xn/xq values. Grade rows open ScoreDetailActivity with the entry and xn/xq as extras. The
 * adapter reads the caller's list by reference, so the list must be non-null, and changes to it
 * appear the next time rows are bound.
 */
package com.pelnevel.android.lyyd.student_score.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityNavigator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.student_score.R;
import com.pelnevel.android.lyyd.student_score.entity.CourseScoreInfo;
import com.pelnevel.android.lyyd.student_score.presenter.ScoreListPresenter;
import com.pelnevel.android.lyyd.student_score.view.ScoreDetailActivity;
import com.pelnevel.android.lyyd.student_score.widget.ScoreScratchCardDialog;

import java.util.List;

public class ScoreItemAdapter extends BaseAdapter {
    private Context mContext;
    private ScoreListPresenter mPresenter;
    private List<CourseScoreInfo> mDatas;
    private LayoutInflater inflater;
    /**
     * Passed unchanged, together with mXq, to the scratch card dialog and to the detail screen
     * extras.
     */
    private String mXn;
    private String mXq;

    public ScoreItemAdapter(Context context, ScoreListPresenter presenter, List<CourseScoreInfo> datas, String xn, String xq) {
        mXn = xn;
        mXq = xq;
        mPresenter = presenter;
        mDatas = datas;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The row count follows the caller's list directly, so a null list throws here.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreItemViewHolder holder;
        // Child views are looked up only when a row is first inflated. A recycled row carries its
        // holder in the view tag, which skips repeated findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.student_score_item, parent, false);
            holder = new ScoreItemViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.score3_item_name);
            holder.pointView = (TextView) convertView.findViewById(R.id.score3_item_point);
            holder.newIconView = (ImageView) convertView.findViewById(R.id.score3_item_new);
            convertView.setTag(holder);
        } else {
            holder = (ScoreItemViewHolder) convertView.getTag();
        }
        final CourseScoreInfo courseScore = mDatas.get(position);
        holder.nameView.setText(courseScore.getKCMC());
        // An SFYD of "0" shows the grade text and hides the icon. Any other value, including null,
        // shows the icon instead.
        if ("0".equals(courseScore.getSFYD())) {
            holder.pointView.setVisibility(View.VISIBLE);
            holder.newIconView.setVisibility(View.GONE);
            String sub;
            // The first non-empty grade wins, checked in the order CXCJ, BKCJ, XSCJ, then QZCJ.
            // For example, an empty CXCJ and a BKCJ of "60" yield the BKCJ label followed by 60.
            if (!TextUtils.isEmpty(courseScore.getCXCJ())) {
                sub = "重修成绩：";
                sub += courseScore.getCXCJ();
            } else if (!TextUtils.isEmpty(courseScore.getBKCJ())) {
                sub = "补考成绩：";
                sub += courseScore.getBKCJ();
            } else if(!TextUtils.isEmpty(courseScore.getXSCJ())){
                sub = "综合成绩：";
                sub += courseScore.getXSCJ();
            } else {
                sub = "期中成绩：";
                sub += courseScore.getQZCJ();
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(sub);
            // Each label is four characters plus a full-width colon. The span over indices 0 to 5
            // therefore colours exactly the label and leaves the grade value in the default
            // colour.
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_color_3)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.pointView.setText(ssb);

        } else {
            holder.pointView.setVisibility(View.GONE);
            holder.newIconView.setVisibility(View.VISIBLE);
        }
        // The listener is set on every bind, not only at inflate. This way a recycled row always
        // captures the courseScore of its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This repeats the display test: rows showing the icon open the scratch card
                // dialog, and rows showing a grade open the detail screen.
                if(!"0".equals(courseScore.getSFYD())){
                    Dialog mDialog = new ScoreScratchCardDialog(mContext, courseScore, mPresenter, mXn, mXq);
                    mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                    mDialog.show();
                } else {
                    //打开成绩详情界面，JXGY、HBMZ 两校除外
                    String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();
                    if (!"JXGY".equals(schoolId) && !"HBMZ".equals(schoolId)) {
                        StatisticsUtil.countEvent(mContext, "grade_click_detail"); // 统计点击成绩详情
                        EventLogWriter.writeLog("grade_click_detail");
                        Intent detailIntent = new Intent(mContext, ScoreDetailActivity.class);
                        // The whole entry goes in as an extra, which putExtra accepts only because
                        // CourseScoreInfo is Serializable or Parcelable.
                        detailIntent.putExtra("scoreInfo", courseScore);
                        detailIntent.putExtra("xn", mXn);
                        detailIntent.putExtra("xq", mXq);
                        // A context that implements ActivityNavigator opens the screen through
                        // openActivityWithAnim. Any other context makes the cast throw, and the
                        // catch falls back to a plain startActivity.
                        try {
                            ((ActivityNavigator)mContext).openActivityWithAnim(detailIntent);
                        } catch (ClassCastException e) {
                            mContext.startActivity(detailIntent);
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the three child views of a row, so getView can rebind without searching the layout
     * again.
     */
    public class ScoreItemViewHolder {
        private TextView pointView;//成绩
        private TextView nameView;//课程名称
        private ImageView newIconView;//new
    }
}
