/*
 * Binds the course score detail screen as one list: a personal score card at position 0, then a
 * titled block of top-ranked classmates, a titled block of score distribution rows, and a titled
 * comment block. The constructor and notifyDataSetChanged derive three boundary positions (mType1,
 * mType2, mType4) from the list sizes. getCount, getItemViewType and getView all index against
 * those boundaries, so the sizes and the boundaries must agree. getView inflates or reuses a
 * holder by row type and fills it through the set helpers, which format values through the handle
 * helpers. Rank like taps go to the presenter, and the comment title's link opens the full comment
 * list for the course.
 */
package com.pelnevel.android.lyyd.student_score.adapter;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.student_score.R;
import com.pelnevel.android.lyyd.student_score.presenter.ScoreDetailPresenter;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.entity.CourseScoreInfo;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetail;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetailDistribution;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetailRank;
import com.pelnevel.android.lyyd.student_score.view.ScoreCommentListActivity;
import com.pelnevel.android.lyyd.student_score.view.ScoreDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreDetailAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Replaced in the constructor by the detail's CJQJ and TOP lists; when no detail is given they
     * stay empty, so those blocks consist of their titles only.
     */
    private List<ScoreDetailDistribution> mDistributionList = new ArrayList<>();
    private List<ScoreDetailRank> mRankList = new ArrayList<>();
    private List<CommentInfo> mCommentList = new ArrayList<>();

    //Type分界线，标识从1开始，序号从0开始，所以后面判断时记得“-1”
    private int mType1;
    /**
     * mType2 is the position of the last distribution row and mType4 the position of the last
     * comment row; each block's title sits one position after the previous boundary (mType1 + 1,
     * mType2 + 1), and the rank title is fixed at position 1.
     */
    private int mType2;
    private int mType4;

    /**
     * Receives the like and unlike requests made from rank rows.
     */
    private ScoreDetailPresenter mPresenter;
    private CourseScoreInfo mScoreInfo;
    private ScoreDetail mScoreDetail;

    /**
     * School year and term, passed unchanged to the presenter and to the comment list screen.
     */
    private String mXn, mXq;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ScoreDetailAdapter(Context ctx, CourseScoreInfo scoreInfo, ScoreDetailPresenter presenter, ScoreDetail scoreDetail, List<CommentInfo> commentList, String xn, String xq) {
        mContext = ctx;
        inflater = LayoutInflater.from(ctx);

        mXn = xn;
        mXq = xq;
        mPresenter = presenter;
        if (scoreInfo != null) {
            mScoreInfo = scoreInfo;
        }
        if (scoreDetail != null) {
            mScoreDetail = scoreDetail;
            // The detail's lists are kept by reference, not copied.
            mDistributionList = scoreDetail.getCJQJ();
            //该学校不显示榜单
            if ("HNSY".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
                mRankList = new ArrayList<>();
            } else {
                mRankList = mScoreDetail.getTOP();
            }
        }
        // Must be non-null, because its size is read just below and in getCount.
        mCommentList = commentList;
        // Example with 3 ranks, 5 distribution rows and 2 comments: mType1 = 4, mType2 = 10,
        // mType4 = 13. That puts ranks at 2–4, the distribution title at 5, distributions at 6–10,
        // the comment title at 11 and comments at 12–13.
        mType1 = 2 + mRankList.size() - 1;
        mType2 = 3 + mDistributionList.size() + mRankList.size() - 1;
        mType4 = 4 + mDistributionList.size() + mRankList.size() + mCommentList.size() - 1;
    }

    @Override
    public int getCount() {
        int itemCount = mCommentList.size() == 0 ? 1 : mCommentList.size();//没有留言时需要占据“没有留言”提示条目
        // Counts the score card and rank title (2), the distribution title (1), both lists, the
        // comment title (1) and the comment rows; with 3 ranks, 5 distributions and 2 comments
        // this gives 14.
        return 2 + 1 + mDistributionList.size() + mRankList.size() + 1 + itemCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, so the ListView only hands back a
        // convertView inflated for the same type and the tag casts in getView stay valid.
        return 7;
    }

    /**
     * 0-Item        Score
     * 1-Item        Rank
     * 2-Item        Distribution
     * 3-Item        Title
     * 4-Item        Comment(自己)
     * 5-Item        无评论
     * 6-Item        Comment(正常留言)
     */
    @Override
    public int getItemViewType(int position) {
        //分数:只有一条
        if (position == 0) {
            return 0;
        }
        //榜单
        if (position >= 2 && position <= mType1) {
            // Positions 2 through mType1 are rank rows; with an empty rank list mType1 is 1, so
            // this range is empty.
            return 1;
        }
        //分布
        if (position > mType1 + 1 && position <= mType2) {
            // Starts two past mType1, skipping the distribution title at mType1 + 1.
            return 2;
        }
        //留言列表
        if (position > mType2 + 1 && position <= mType4) {
            // Chooses between own and other comments by comparing the entry's XH with the
            // signed-in user's id; both types share one layout in getView.
            if (mCommentList.get(mType4 - position).getXH().equals(UserSession.getCurrentUser().getUserId())) {
                return 4;//自己写的留言
            } else {
                return 6;//正常的留言
            }
        } else if (position > mType2 + 1 && mCommentList.size() == 0) {
            // With no comments, the single row after the comment title (mType2 + 2, the last
            // position counted by getCount) becomes the empty notice.
            return 5;//没有留言时的显示：占据mCommentList.size() == 0的一行
        }
        // What remains are the three title positions: 1, mType1 + 1 and mType2 + 1.
        return 3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //成绩
        ScoreViewHolder scoreViewHolder = new ScoreViewHolder();
        //榜单
        RankViewHolder rankViewHolder = new RankViewHolder();
        //分布
        DistributionViewHolder distributionViewHolder = new DistributionViewHolder();
        //标题
        TitleViewHolder titleViewHolder = new TitleViewHolder();
        //评论
        CommentViewHolder commentViewHolder = new CommentViewHolder();
        // A holder of every kind is created on each call, but only the one for this type is filled
        // or replaced by the recycled view's tag; the others go unused.
        int type = getItemViewType(position);

        switch (type) {
            case 0:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.student_score_detail_item_1, parent, false);
                    scoreViewHolder.scoreGridView = (GridViewInScrollView) convertView.findViewById(R.id.score3_gv_sl);
                    scoreViewHolder.scoreNameView = (TextView) convertView.findViewById(R.id.score3_detail_score_name);
                    scoreViewHolder.allScoreView = (TextView) convertView.findViewById(R.id.score3_detail_all_score);
                    scoreViewHolder.tipView = convertView.findViewById(R.id.tvTip);
                    scoreViewHolder.avgScoreView = (TextView) convertView.findViewById(R.id.score3_detail_whole_avg_score);
                    scoreViewHolder.maxScoreView = (TextView) convertView.findViewById(R.id.score3_detail_whole_max_score);
                    scoreViewHolder.failRateView = (TextView) convertView.findViewById(R.id.score3_detail_whole_fail_rate);
                    scoreViewHolder.myRankView = (TextView) convertView.findViewById(R.id.score3_detail_whole_my_rank);
                    scoreViewHolder.rankLayout = convertView.findViewById(R.id.llLayout4);

                    convertView.setTag(scoreViewHolder);
                } else {
                    scoreViewHolder = (ScoreViewHolder) convertView.getTag();
                }
                break;
            case 1:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.student_score_detail_rank_item, parent, false);
                        rankViewHolder.nameView = (TextView) convertView.findViewById(R.id.score3_detail_rank_name);
                    rankViewHolder.rankView = (TextView) convertView.findViewById(R.id.score3_detail_rank);
                    rankViewHolder.nameIconView = (ImageView) convertView.findViewById(R.id.score3_detail_rank_name_iv);
                    rankViewHolder.pointView = (TextView) convertView.findViewById(R.id.score3_detail_rank_point);
                    rankViewHolder.likeIconView = (ImageView) convertView.findViewById(R.id.score3_detail_rank_like_is);
                    rankViewHolder.likeNumView = (TextView) convertView.findViewById(R.id.score3_detail_rank_like_num);
                    rankViewHolder.likeLayout = (RelativeLayout) convertView.findViewById(R.id.score3_detail_rank_like);

                    convertView.setTag(rankViewHolder);
                } else {
                    rankViewHolder = (RankViewHolder) convertView.getTag();
                }
                break;
            case 2:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.student_score_detail_distribution_item, parent, false);
                    distributionViewHolder.rangeView = (TextView) convertView.findViewById(R.id.score3_detail_distribution_name);
                    distributionViewHolder.numView = (TextView) convertView.findViewById(R.id.score3_detail_distribution_point);
                    distributionViewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.score3_detail_distribution_progressbar);

                    convertView.setTag(distributionViewHolder);
                } else {
                    distributionViewHolder = (DistributionViewHolder) convertView.getTag();
                }
                break;
            case 4:
            case 6:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.student_score_detail_comment_item, parent, false);
                    commentViewHolder.avatarView = (ImageView) convertView.findViewById(R.id.score3_detail_comment_image);
                    commentViewHolder.nameView = (TextView) convertView.findViewById(R.id.score3_detail_comment_name);
                    commentViewHolder.timeView = (TextView) convertView.findViewById(R.id.score3_detail_comment_time);
                    commentViewHolder.contentView = (EmojiconTextView) convertView.findViewById(R.id.score3_detail_comment_nr);

                    convertView.setTag(commentViewHolder);
                } else {
                    commentViewHolder = (CommentViewHolder) convertView.getTag();
                }
                break;
            case 5:
                if (convertView == null) {
                    // The empty-comment row has no holder, and nothing is bound to it after
                    // inflation.
                    convertView = inflater.inflate(R.layout.student_score_detail_item_3, parent, false);
                }
                break;
            case 3:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.student_score_detail_item_2, parent, false);
                    titleViewHolder.titleLayout = (LinearLayout) convertView.findViewById(R.id.llTitleLayout);
                    titleViewHolder.titleView = (TextView) convertView.findViewById(R.id.score3_detail_item_2_name);
                    titleViewHolder.moreView = (TextView) convertView.findViewById(R.id.score3_detail_item_2_more);

                    convertView.setTag(titleViewHolder);
                } else {
                    titleViewHolder = (TitleViewHolder) convertView.getTag();
                }
                break;
            default:
                break;
        }

        //设值
        //成绩
        if (type == 0) {
            setPersonalScoreViews(scoreViewHolder);
            setScoreViews(scoreViewHolder);
        } else if (type == 1) {
            // Turns the position into a list index by counting back from the block's last
            // position: with 3 ranks and mType1 = 4, position 2 gives 3 - 2 - 1 = 0.
            ScoreDetailRank rank = mRankList.get(mRankList.size() - (mType1 - position) - 1);
            setRankViews(rankViewHolder, rank);
        } else if (type == 2) {
            // Same back-counting: with 5 rows and mType2 = 10, position 6 gives 5 - 4 - 1 = 0.
            ScoreDetailDistribution distribution = mDistributionList.get(mDistributionList.size() - (mType2 - position) - 1);
            seDistribuViews(distributionViewHolder, distribution);
        } else if (type == 4 || type == 6) {
            // With 2 comments and mType4 = 13, position 12 gives 2 - 1 - 1 = 0.
            CommentInfo comment = mCommentList.get(mCommentList.size() - (mType4 - position) - 1);
            seCommentViews(commentViewHolder, comment);
        } else if (type == 3) {
            // Reset to visible first, because a recycled title view may have been hidden as the
            // rank title for HNSY.
            titleViewHolder.titleLayout.setVisibility(View.VISIBLE);
            if (position == 1) {
                if ("HNSY".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
                    titleViewHolder.titleLayout.setVisibility(View.GONE);
                } else {
                    titleViewHolder.titleLayout.setVisibility(View.VISIBLE);
                    titleViewHolder.titleView.setText("成绩排名TOP3(本班级)");
                }
                // The "more" link shows only on the comment title.
                titleViewHolder.moreView.setVisibility(View.GONE);
            } else if (position == mType1 + 1) {
                titleViewHolder.titleView.setText("该科成绩分布(本班级)");
                titleViewHolder.moreView.setVisibility(View.GONE);
            } else if (position == mType2 + 1) {
                titleViewHolder.titleView.setText("留言栏");
                // Without a score detail the count falls back to the comments given to the
                // adapter.
                titleViewHolder.moreView.setText("查看全部" + (mScoreDetail != null ? mScoreDetail.getPLSL() : String.valueOf(mCommentList.size())) + "条留言");
                titleViewHolder.moreView.setVisibility(View.VISIBLE);
                // Setting a new listener on each bind replaces the one left on a recycled title
                // view.
                titleViewHolder.moreView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        StatisticsUtil.countEvent(mContext, "grade_detail_click_more");
                        EventLogWriter.writeLog("grade_detail_click_more");
                        Intent intent = new Intent(mContext, ScoreCommentListActivity.class);
                        intent.putExtra("xn", mXn);
                        intent.putExtra("xq", mXq);
                        // The context must be a ScoreDetailActivity, since the launch goes through
                        // its openActivityForResultWithAnim with request code 8915; the list
                        // screen receives year, term and course code.
                        intent.putExtra("kcdm", mScoreInfo.getKCDM());
                        ((ScoreDetailActivity) mContext).openActivityForResultWithAnim(intent, 8915);
                    }
                });
            }
        }
        return convertView;
    }

    private void setPersonalScoreViews(ScoreViewHolder holder) {
        String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();
        // INVISIBLE rather than GONE, so for HNSY the rank cell keeps its space in the layout.
        holder.rankLayout.setVisibility("HNSY".equals(schoolId)?View.INVISIBLE:View.VISIBLE);

        //个人分数及数据
        holder.scoreNameView.setText(mScoreInfo.getKCMC());
        // A blank total score shows "-".
        if (TextUtils.isEmpty(mScoreInfo.getXSCJ())) {
            holder.allScoreView.setText("-");
        } else {
            holder.allScoreView.setText(mScoreInfo.getXSCJ());
        }
        // Grid cells are added in a fixed order (credit, grade point, usual, midterm, final,
        // makeup, retake, original) and only for non-empty fields, so there are zero to eight
        // cells.
        List<Map<String, String>> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(mScoreInfo.getXF())) {
            Map<String, String> temp = new HashMap<>();
            temp.put("point", mScoreInfo.getXF());
            temp.put("name", "学分");
            dataList.add(temp);
        }

        // The tip is shown only for HBMZ.
        holder.tipView.setVisibility("HBMZ".equals(schoolId)? View.VISIBLE: View.GONE);
        if (!"HBMZ".equals(schoolId)&&!"WFYXY".equals(schoolId)) {//这些学校不显示绩点
            if (!TextUtils.isEmpty(mScoreInfo.getJD())) {
                Map<String, String> temp = new HashMap<>();
                temp.put("point", mScoreInfo.getJD());
                // This label reads the school id from the user session, not from SchoolInfoCache.
                if ("nbu".equals(UserSession.getCurrentUser().getSchoolId())) {
                    temp.put("name", "积点");
                } else {
                    temp.put("name", "绩点");
                }
                dataList.add(temp);
            }
        }

        if (!TextUtils.isEmpty(mScoreInfo.getPSCJ())) {
            Map<String, String> temp = new HashMap<>();
            temp.put("point", mScoreInfo.getPSCJ());
            temp.put("name", "平时成绩");
            dataList.add(temp);
        }

        if (!TextUtils.isEmpty(mScoreInfo.getQZCJ())) {
            Map<String, String> temp = new HashMap<>();
            temp.put("point", mScoreInfo.getQZCJ());
            temp.put("name", "期中成绩");
            dataList.add(temp);
        }

        if (!TextUtils.isEmpty(mScoreInfo.getQMCJ())) {
            Map<String, String> temp = new HashMap<>();
            temp.put("point", mScoreInfo.getQMCJ());
            temp.put("name", "期末成绩");
            dataList.add(temp);
        }

        if (!TextUtils.isEmpty(mScoreInfo.getBKCJ())) {
            Map<String, String> temp = new HashMap<>();
            temp.put("point", mScoreInfo.getBKCJ());
            temp.put("name", "补考成绩");
            dataList.add(temp);
        }

        if (!TextUtils.isEmpty(mScoreInfo.getCXCJ())) {
            Map<String, String> temp = new HashMap<>();
            temp.put("point", mScoreInfo.getCXCJ());
            temp.put("name", "重修成绩");
            dataList.add(temp);
        }
        if(!TextUtils.isEmpty(mScoreInfo.getYSCJ())){
            Map<String,String> temp = new HashMap<>();
            temp.put("point", mScoreInfo.getYSCJ());
            temp.put("name", "原始成绩");
            dataList.add(temp);
        }
        // When every field is empty, no adapter is set here.
        if (dataList.size() > 0) {
            ScoreDetailScoreAdapter adapter = new ScoreDetailScoreAdapter(mContext, dataList);
            holder.scoreGridView.setAdapter(adapter);
        }
    }

    private void setScoreViews(ScoreViewHolder holder) {
        // Each of the four class figures falls back to "-" when there is no detail or the field is
        // empty; the average and fail rate are reformatted, while max score and class rank are
        // shown as given.
        if (mScoreDetail != null && !TextUtils.isEmpty(mScoreDetail.getAVGSCORE())) {
            holder.avgScoreView.setText(handleAverageScire(mScoreDetail.getAVGSCORE()));
        } else {
            holder.avgScoreView.setText("-");
        }
        if (mScoreDetail != null && !TextUtils.isEmpty(mScoreDetail.getMAXSCORE())) {
            holder.maxScoreView.setText(mScoreDetail.getMAXSCORE());
        } else {
            holder.maxScoreView.setText("-");
        }
        if (mScoreDetail != null && !TextUtils.isEmpty(mScoreDetail.getGKL())) {
            holder.failRateView.setText(handleGKL(mScoreDetail.getGKL()));
        } else {
            holder.failRateView.setText("-");
        }
        if (mScoreDetail != null && !TextUtils.isEmpty(mScoreDetail.getBJPM())) {
            holder.myRankView.setText(mScoreDetail.getBJPM());
        } else {
            holder.myRankView.setText("-");
        }
    }

    private void setRankViews(final RankViewHolder holder, final ScoreDetailRank rank) {
        //序号
        if ("1".equals(rank.getBJPM())) {
            holder.rankView.setText(rank.getBJPM());
            holder.rankView.setBackgroundResource(R.drawable.shape_rect_corner_red_bg);
        } else if ("2".equals(rank.getBJPM())) {
            holder.rankView.setText(rank.getBJPM());
            holder.rankView.setBackgroundResource(R.drawable.shape_rect_corner_yellow_bg);
        } else if ("3".equals(rank.getBJPM())) {
            holder.rankView.setText(rank.getBJPM());
            holder.rankView.setBackgroundResource(R.drawable.shape_rect_corner_blue_bg);
        }

        //姓名
        holder.nameView.setText(rank.getXM());
        // A name of "***" shows the icon in place of the text.
        if ("***".equals(rank.getXM())) {
            holder.nameView.setVisibility(View.GONE);
            holder.nameIconView.setVisibility(View.VISIBLE);
        }else{
            holder.nameView.setText(rank.getXM());
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameIconView.setVisibility(View.GONE);
        }
        //分数
        int length = rank.getXSCJ().length();
        SpannableStringBuilder ms;
        String pointTxt = handleTopRankScore(rank.getXSCJ());
        ms = new SpannableStringBuilder(pointTxt);
        ms.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ybg_blue)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.pointView.setText(ms);
        //是否点赞
        holder.likeNumView.setText(rank.getLIKENUM());
        // ISLIKE "0" means not yet liked and gets the grey icon and count; any other value is
        // shown as liked.
        if ("0".equals(rank.getISLIKE())) {//未点赞
            holder.likeIconView.setBackgroundResource(R.mipmap.student_score_no_like);
            holder.likeNumView.setTextColor(mContext.getResources().getColor(R.color.common_color_3));
        } else {//已点赞
            holder.likeIconView.setBackgroundResource(R.mipmap.student_score_like);
            holder.likeNumView.setTextColor(mContext.getResources().getColor(R.color.ybg_blue));
        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends "1" to like when the row is currently not liked, otherwise "0" to unlike;
                // the row's shown state is not changed here.
                String isLike = "0";
                if ("0".equals(rank.getISLIKE())) {//要点赞
                    StatisticsUtil.countEvent(mContext, "grade_detail_click_cancel_good");
                    isLike = "1";
                } else {
                    StatisticsUtil.countEvent(mContext, "grade_detail_click_good");
                }
                // Shows a loading indicator, then sends the request through the presenter with the
                // ranked student's XH and the course code.
                UiUtils.showLoading3(mContext);
                mPresenter.sendOperation(mXn, mXq, mScoreInfo.getKCDM(), rank.getXH(), isLike);
            }
        });
    }

    private void seDistribuViews(final DistributionViewHolder holder, final ScoreDetailDistribution distribution) {
        holder.rangeView.setText(distribution.getQJ());
        holder.numView.setText(distribution.getNUM());
        // Progress is this range's count NUM and the maximum is the detail's SUMNUM, so the bar
        // shows the range's share of the class. Unparsable values fall back to 0 and 100; a null
        // detail also falls back to 100, because the exception is caught.
        int currentProgress = 0;
        try {
            currentProgress = Integer.parseInt(distribution.getNUM());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.progressBar.setProgress(currentProgress);

        int max = 100;
        try {
            max = Integer.parseInt(mScoreDetail.getSUMNUM());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.progressBar.setMax(max);
    }

    private void seCommentViews(final CommentViewHolder holder, final CommentInfo comment) {
        // The avatar URL is built from the comment's AVATAR through ImageUrls.
        String imgUrl = ImageUrls.getPictureUrl(comment.getAVATAR());
        ImageUtils.displayImage(0, imgUrl, holder.avatarView, ImageUtils.avatarDisplayOptions(true));

        holder.nameView.setText(comment.getXM());
        holder.contentView.setText(comment.getPLNR());
        // The time is shown as a recent-time description; any failure blanks it, so a recycled row
        // never keeps the previous comment's time.
        try {
            holder.timeView.setText(DateUtil.getRecentTimeDesc(comment.getPLSJ(), ""));
        } catch (Exception e) {
            holder.timeView.setText("");
        }
    }

    //成绩
    public class ScoreViewHolder {
        GridViewInScrollView scoreGridView;

        TextView scoreNameView;
        TextView allScoreView;
        TextView tipView;
        TextView avgScoreView;
        TextView maxScoreView;
        TextView failRateView;
        TextView myRankView;
        LinearLayout rankLayout;
    }

    //排名
    public class RankViewHolder {
        TextView nameView;
        TextView rankView;
        ImageView nameIconView;
        TextView pointView;

        ImageView likeIconView;
        TextView likeNumView;
        RelativeLayout likeLayout;
    }

    //分布
    public class DistributionViewHolder {
        TextView rangeView;
        TextView numView;
        ProgressBar progressBar;
    }

    //标题
    public class TitleViewHolder {
        TextView titleView;
        TextView moreView;

        LinearLayout titleLayout;
    }

    //评论
    public class CommentViewHolder {
        ImageView avatarView;
        TextView nameView;

        TextView timeView;
        EmojiconTextView contentView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputes the boundaries from the current list sizes. The adapter holds the same list
        // objects it was given, so a caller that changes them in place must call this for getCount
        // and the row mapping to follow.
        mType1 = 2 + mRankList.size() - 1;
        mType2 = 3 + mDistributionList.size() + mRankList.size() - 1;
        mType4 = 4 + mDistributionList.size() + mRankList.size() + mCommentList.size() - 1;
        super.notifyDataSetChanged();
    }
    /**
     * 平均分2位小数
     */
    private String handleAverageScire(String averageScire){
        // For example, "78.456" gives "78.46"; text that is not a number gives "-". String.format
        // uses the default locale, so the decimal separator follows it.
        try {
            double avf = Double.parseDouble(averageScire);
            return String.format("%.2f", avf);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "-";
    }

    /**
     * 挂科率-保留2位小数，格式化返回x (%)，如x.xx (%)
     */
    private String handleGKL(String fialRateTxt){
        try {
            // Drops the last character (expected to be a percent sign) and treats a value below 1
            // as a fraction: "0.35%" gives 0.35 and then "35.00%". "12.5%" is not below 1 and is
            // returned unchanged; unparsable input gives "-".
            String txt = fialRateTxt.substring(0, fialRateTxt.length() - 1);
            double txtD = Double.parseDouble(txt);
            if (txtD < 1) {
                return String.format("%.2f", txtD * 100) + "%";
            }
            return fialRateTxt;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "-";
    }

    /**
     * 分数后加“分”；不要求保留两位小数；不要求四舍五入
     *    无法解析时保持原样返回(如果包含字母就按照后台数据显示)
     */
    private String handleTopRankScore(String pointTxt){
        // Empty input gives an empty text.
        if (TextUtils.isEmpty(pointTxt)) {
            return "";
        }
        try {
            // "90" gives "90 分"; "89.50" parses to 89.5 and gives "89.5 分"; text with letters
            // fails to parse and is returned as it came.
            if (TextUtils.isDigitsOnly(pointTxt)) {
                return pointTxt + " 分";
            } else {
                double lastD = Double.parseDouble(pointTxt);
                return lastD + " 分";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return pointTxt;
    }
}
