/*
 * Shows a dialog wrapping a ScratchCard that hides one course's score until the user scratches it
 * away. The constructor picks the score text and an optional class-ranking line, then wires three
 * listeners. The back icon closes the dialog. Scratch completion turns the action label into a
 * detail link and asks the presenter to mark the course read. A tap on the card layout opens
 * ScoreDetailActivity for a result, but only once the card is clean and a score exists.
 */
package com.pelnevel.android.lyyd.student_score.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityNavigator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.student_score.R;
import com.pelnevel.android.lyyd.student_score.entity.CourseScoreInfo;
import com.pelnevel.android.lyyd.student_score.presenter.ScoreListPresenter;
import com.pelnevel.android.lyyd.student_score.view.ScoreDetailActivity;

/**
 * 成绩刮刮卡
 */
public class ScoreScratchCardDialog extends AbstractBaseDialog{

    private View contentView;
    private ImageView backButton;
    private TextView actionButton;
    private ScratchCard scratchCard;
    private LinearLayout cardLayout;
    private String scoreText = "";

    public ScoreScratchCardDialog(Context context,CourseScoreInfo course,ScoreListPresenter presenter,String xn, String xq) {
        super(context);
        // A null course returns early with no text, score or listeners set, so the dialog shows an
        // empty layout.
        if (null == course) {
            return;
        }
        ((TextView)contentView.findViewById(R.id.score_scratch_card_tv_course_name)).setText(course.getKCMC());
        scratchCard = (ScratchCard) contentView.findViewById(R.id.score_scratch_card_sc_score);
        // Score precedence is CXCJ, then BKCJ, then XSCJ, with QZCJ as the fallback even when it
        // is empty. For example, an empty CXCJ with BKCJ "75" yields "75".
        if(!TextUtils.isEmpty(course.getCXCJ())){
            scoreText = course.getCXCJ();
        }else if(!TextUtils.isEmpty(course.getBKCJ())){
            scoreText = course.getBKCJ();
        }else if(!TextUtils.isEmpty(course.getXSCJ())){
            scoreText = course.getXSCJ();
        }else{
            scoreText = course.getQZCJ();
        }
        String schoolId=SchoolInfoCache.getSchoolInfo().getSchoolId();
        // The ranking line appears only when BJPM is non-empty and the school id is neither JXGY
        // nor HNSY. Otherwise an empty second line makes ScratchCard draw the score alone in its
        // larger default size.
        scratchCard.setCoveredText(scoreText,!TextUtils.isEmpty(course.getBJPM())&& !"JXGY".equals(schoolId)&& !"HNSY".equals(schoolId) ? "班级排名 "+course.getBJPM(): "");
        setWidthRatio(0.9f);

        actionButton = (TextView) contentView.findViewById(R.id.score_scratch_card_tv_button);
        backButton = (ImageView) contentView.findViewById(R.id.score_scratch_card_tv_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        scratchCard.setOnScratchCardListener(new ScratchCard.OnScratchCardListener() {
            @Override
            public void onScratchComplete() {
                String schoolCode=SchoolInfoCache.getSchoolInfo().getSchoolId();
                // For JXGY and HBMZ the button is made invisible, which keeps its space. It still
                // gets the label and icon below, and markRead still runs.
                if("JXGY".equals(schoolCode)||"HBMZ".equals(schoolCode)){
                    actionButton.setVisibility(View.INVISIBLE); // 部分学校不显示查看详情按钮
                }
                actionButton.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.student_score_right3,0);
                actionButton.setText("查看详情");
                // This runs through the handler the ScratchCard creates when the listener is
                // registered, so it executes on the thread that built this dialog.
                presenter.markRead(xn,xq,course.getKCDM());
            }
        });

        cardLayout = (LinearLayout)contentView.findViewById(R.id.score_scratch_card_ll);
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the scratch threshold is crossed, and also when no score
                // text exists, so an unscratched or empty card cannot open the details.
                if(!scratchCard.isCardClean() || TextUtils.isEmpty(scoreText)){
                    return;
                }

                Intent intent = new Intent(context,ScoreDetailActivity.class);
                intent.putExtra("scoreInfo",course);
                intent.putExtra("xn",xn);
                intent.putExtra("xq",xq);
                ((ActivityNavigator)context).openActivityForResultWithAnim(intent,8915);
                dismiss();
            }
        });


    }

    @Override
    protected View createContentView() {
        // The view is inflated once and cached, so repeated calls return the same view instance.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.student_score_scratch_card, null);
        }
        return contentView;
    }
}
