/*
 * Shows one school year of a student's grades: the year list is fetched first, the first year is
 * chosen, and that year's grades and statistics times are requested through ScoreListPresenter,
 * which answers through the ScoreView callbacks. A score result fills the header (year point,
 * class and major rank with their change), one list per term, and a ViewPager of remark pages. Xn
 * holds the chosen year and is shared by the refresh button, reloadScores and the year picker. The
 * toolbar refresh icon spins and stays unclickable until onTermsLoaded, onScoreLoaded or
 * showUpdateTime stops it. Several school ids hide or disable parts of the header.
 */
package com.pelnevel.android.lyyd.student_score.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.timetable.util.TimetableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.YearPickerPopup;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NotificationUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ListViewInScrollView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DialogActionListener;
import com.pelnevel.android.lyyd.student_score.R;
import com.pelnevel.android.lyyd.student_score.adapter.ScoreCommentFragmentAdapter;
import com.pelnevel.android.lyyd.student_score.adapter.ScoreItemAdapter;
import com.pelnevel.android.lyyd.student_score.entity.ScoreInfo;
import com.pelnevel.android.lyyd.student_score.entity.TimeInfo;
import com.pelnevel.android.lyyd.student_score.entity.YearScoreInfo;
import com.pelnevel.android.lyyd.student_score.presenter.ScoreListPresenter;
import com.pelnevel.android.lyyd.student_score.widget.ConfirmContentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreListActivity extends BaseActivity implements ScoreView {
    private TextView tvTip;
    private TextView tvChoiceYear;
    private TextView tvScore3RefreshTime;
    private TextView tvScore3RefreshTime2;
    /**
     * Year strings from the presenter, replaced in onTermsLoaded; the picker reads from it with a
     * 1-based index, and its size decides whether refresh reloads grades or the year list.
     */
    List<String> years = new ArrayList<>();
    /**
     * Built lazily on the first picker click and reused afterwards.
     */
    YearPickerPopup popup;
    /**
     * 1-based position into years: year N maps to years.get(N - 1), so 1 means the first entry.
     */
    private Integer currentYear = Integer.valueOf(1);
    private LinearLayout listView;
    /**
     * Currently selected school year: first entry after the list loads, then whatever the picker
     * chose; sent to loadGrades and to the grade-report intent.
     */
    private String Xn;
    /**
     * Last loaded ScoreInfo per school year, keyed by getXN(); a later load for the same year
     * overwrites the entry.
     */
    private Map<String, ScoreInfo> map = new HashMap<>();
    private ImageView ivRefresh;
    private ScoreCommentFragmentAdapter commentFragmentAdapter;
    private ScoreListPresenter presenter;
    private MultiStateView multiState;
    /**
     * Latest loaded score data; setRankNext and addPoint read it, so it must be assigned before
     * they run.
     */
    private ScoreInfo mScoreInfo;

    /**
     * Shows the dialog only when notifications are off for this app. The cancel action (the
     * settings button) opens the notification settings; confirm does nothing.
     */
    private void showNotificationTip(){
        if(activityContext == null) return;
        if (NotificationUtil.isNotificationEnabled(activityContext))
            return;
        new ConfirmContentDialog(this,
                activityContext.getResources().getString(R.string.score_settingnotification_tips),
                new DialogActionListener() {
                    @Override
                    public void onCancel() {
                        NotificationUtil.openNotificationSettings(activityContext);
                    }

                    @Override
                    public void onConfirm() {

                    }
                }).show();
    }

    /**
     * Prefixes "0" to values that start with a dot and turns null or empty into "": ".85" becomes
     * "0.85", "3.2" is returned unchanged.
     */
    private String formatScore(String s){
        if(!TextUtils.isEmpty(s)){
            if(s.startsWith("."))
                s = "0"+s;
        }else {
            s = "";
        }
        return s;
    }

    /**
     * One adapter per displayed term, cleared and refilled on every addPoint call.
     */
    private List<ScoreItemAdapter> termAdapters = new ArrayList<>();
    /**
     * Rebuilds the term section from mScoreInfo: the container and adapter list are emptied first
     * so a reload does not stack old terms, then each entry of XQCJLB gets a header view and a
     * list driven by its own ScoreItemAdapter.
     */
    private void addPoint() {
        listView.removeAllViews();
        termAdapters.clear();
        for(int i=0;i<mScoreInfo.getXQCJLB().size();i++){
            YearScoreInfo info = mScoreInfo.getXQCJLB().get(i);
            // Copied into final locals so the click listener below can capture this term's year
            // and term.
            final String xn = info.getXN();
            final String xq = info.getXQ();
            View view = LayoutInflater.from(activityContext).inflate(R.layout.student_score_item_head, null);
            TextView head_name = (TextView) view.findViewById(R.id.score3_item_head_name);
            head_name.setText(xn+"学年 "+"第"+xq+"学期");
            TextView head_point = (TextView) view.findViewById(R.id.score3_item_head_point);
            // For "nbu" the term value is shown raw under the 积点 label; every other school gets 绩点
            // and formatScore, so ".5" shows as "0.5".
            if("nbu".equals(UserSession.getCurrentUser().getSchoolId())){
                head_point.setText("学期积点："+info.getXQJD());
            }else {
                head_point.setText("学期绩点："+formatScore(info.getXQJD()));
            }

            // Tapping the term point opens the grade report with both the year (xn) and term (xq),
            // unlike the header click in initListeners, which passes only the year.
            head_point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AppPaths.fileKeyPrefix+"gradeReport");
                    intent.putExtra("xn",xn);
                    intent.putExtra("xq",xq);
                    openActivityWithAnim(intent);
                }
            });
            String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();
            // These school ids get no term point in the header.
            if("JXGY".equals(schoolId) || "HBMZ".equals(schoolId) || "SDGY".equals(schoolId) || "WFYXY".equals(schoolId) || "HNSY".equals(schoolId)){
                head_point.setVisibility(View.GONE);
            }

            LinearLayout listViewLayout = (LinearLayout) LayoutInflater.from(activityContext).inflate(R.layout.student_score_listview, null);
            // This local listView is the per-term list; this.listView, used below, is the outer
            // container that collects every term.
            ListViewInScrollView listView = (ListViewInScrollView) listViewLayout.findViewById(R.id.score3_list_iv_semester);
            ScoreItemAdapter adapter = new ScoreItemAdapter(activityContext,presenter,info.getCJLB(),info.getXN(),info.getXQ());
            termAdapters.add(adapter);
            listView.addHeaderView(view);

            listView.setAdapter(adapter);
            this.listView.addView(listViewLayout);
        }
    }

    private TextView tvScore3HeadYear;
    private TextView tvScore3HeadPoint;
    private TextView tvRank;
    private TextView tvRank2;
    private TextView tvRankOld;
    private TextView tvRankOld2;
    private LinearLayout llLayout1;
    private LinearLayout llLayout2;
    private LinearLayout llLayout3;
    private LinearLayout linear;
    private ViewPager pagerComment;
    private ImageView imgComment;

    // 按备注列表生成点评页
    private void setupFragments(ScoreInfo info) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (ScoreInfo.RemarkListBean bean : info.getRemarkList()) {
            ScoreCommentListFragment fragmentComment = ScoreCommentListFragment.newInstance(bean.REMARK);
            fragmentComment.setOnCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pagerComment.setVisibility(View.GONE);
                    imgComment.setVisibility(View.VISIBLE);
                }
            });
            fragments.add(fragmentComment);
        }

        if(fragments.size() >0){
            imgComment.setVisibility(View.VISIBLE);
        }
        commentFragmentAdapter.setFragments(fragments);
    }

    /**
     * 设置学年绩点、班级与专业排名及其变化
     * */
    private void setRankNext(){
        tvScore3HeadYear.setText(mScoreInfo.getXNJD());
        if("nbu".equals(UserSession.getCurrentUser().getSchoolId())){
            // Only "nbu" relabels the year header; other schools keep the label from the layout.
            tvScore3HeadPoint.setText("学年积点");
        }
        tvRank.setText(mScoreInfo.getBJPM());

        tvRankOld.setText(mScoreInfo.getZYPM());

        try {
            int classUpDownCount = Integer.parseInt(mScoreInfo.getBJPMSJ());
            tvRank2.setVisibility(View.VISIBLE);
            if (classUpDownCount < 0) {
                tvRank2.setTextColor(Color.parseColor("#95ff58"));
                tvRank2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.student_score_rise, 0, 0, 0);
            } else {
                tvRank2.setTextColor(Color.parseColor("#ff6161"));
                tvRank2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.student_score_down, 0, 0, 0);
            }
            tvRank2.setText(""+Math.abs(classUpDownCount));
        }catch (Exception e){
            tvRank2.setVisibility(View.INVISIBLE);
        }

        try {
            int majorUpDownCount = Integer.parseInt(mScoreInfo.getZYPMSJ());
            tvRankOld2.setVisibility(View.VISIBLE);
            if (majorUpDownCount < 0) {
                tvRankOld2.setTextColor(Color.parseColor("#95ff58"));
                tvRankOld2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.student_score_rise, 0, 0, 0);
            } else {
                tvRankOld2.setTextColor(Color.parseColor("#ff6161"));
                tvRankOld2.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.student_score_down, 0, 0, 0);
            }
            tvRankOld2.setText(""+Math.abs(majorUpDownCount));
        }catch (Exception e){
            tvRankOld2.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.student_score_list;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        tvChoiceYear = holder.setTitle("-- --");
        ivRefresh = holder.showRightImage(R.mipmap.student_score_refresh_icon);
        tvChoiceYear.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.schedule_down_btn, 0);
        tvChoiceYear.setCompoundDrawablePadding(DensityUtil2.dpToPx(activityContext, 5));
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeated taps while a request is running; each presenter callback makes
                // it clickable again.
                ivRefresh.setClickable(false);
                setDefaultStatusBar();
                RotateAnimation rotateAnimation = new RotateAnimation( 0f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f );
                // A count of -1 (Animation.INFINITE) keeps the icon turning, one turn per 500 ms,
                // until a callback calls clearAnimation.
                rotateAnimation.setRepeatCount(-1);
                rotateAnimation.setFillAfter( true );     //动画结束后，保持最后的状态
                LinearInterpolator interpolator = new LinearInterpolator(); //匀速旋转
                rotateAnimation.setInterpolator(interpolator);
                rotateAnimation.setDuration(500);
                ivRefresh.startAnimation(rotateAnimation);
                // With known years only the current year's grades and times are refetched; with
                // none the year list is requested again, which itself loads grades for its first
                // year.
                if(years.size()>0) {
                    presenter.loadGrades(Xn);
                    presenter.loadTime();
                }else {
                    presenter.loadSchoolYears();
                }
            }
        });
    }

    @Override
    public void showUpdateTime(TimeInfo timeInfo) {
        if (timeInfo != null) {
            tvScore3RefreshTime.setText("上次统计时间：" + timeInfo.getUPDDATE());
            tvScore3RefreshTime2.setText("距离下次统计更新时间还有：" + timeInfo.getNEXTTIME());
        }
        if (ivRefresh != null) {
            ivRefresh.setClickable(true);
            ivRefresh.clearAnimation();
        }
    }

    @Override
    public void initListeners() {
        String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();
        if("SDGY".equals(schoolId) || "WFYXY".equals(schoolId)){
            //点击绩点头条不做任何效果
        }else {
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AppPaths.fileKeyPrefix+"gradeReport");
                    intent.putExtra("xn",Xn);
                    openActivityWithAnim(intent);
                }
            });
        }

        // Shows the remark pager and hides the icon; the fragments' close listener does the
        // reverse.
        imgComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pagerComment.setVisibility(View.VISIBLE);
                imgComment.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void reloadScores(String result) {
        presenter.loadGrades(Xn);
    }

    @Override
    public void initData() {
        tvTip = findView(R.id.tvTip);
        listView = findView(R.id.score3_list_ll);
        tvScore3HeadYear = findView(R.id.score3_list_head_score_point);
        tvScore3HeadPoint = findView(R.id.score3_list_head_score_name);
        tvRank = findView(R.id.score3_list_head_class_rank);
        tvRank2 = findView(R.id.score3_list_head_class_rank1);
        tvRankOld = findView(R.id.score3_list_head_major_rank);
        tvRankOld2 = findView(R.id.score3_list_head_major_rank1);
        llLayout1 = findView(R.id.llLayout1);
        llLayout2 = findView(R.id.llLayout2);
        llLayout3 = findView(R.id.llLayout3);
        tvScore3RefreshTime = findView(R.id.score3_list_refeash);
        tvScore3RefreshTime2 = findView(R.id.score3_list_refeash2);
        linear = findView(R.id.score3_list_head_linear);
        multiState = findView(R.id.score3_list_multiState);
        pagerComment = findView(R.id.pagerComment);
        imgComment = findView(R.id.imgComment);

        //请求presenter
        presenter = new ScoreListPresenter(this);

        //加载学年列表
        showLoading(multiState);
        //获取学年列表，刷新时间
        presenter.loadSchoolYears();
        presenter.loadTime();

        //init fragment adapter
        commentFragmentAdapter = new ScoreCommentFragmentAdapter(getSupportFragmentManager());
        pagerComment.setAdapter(commentFragmentAdapter);
        showNotificationTip();

        String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();
        // These schools hide the whole year header.
        if("JXGY".equals(schoolId) || "HBMZ".equals(schoolId) || "HNSY".equals(schoolId)){
            linear.setVisibility(View.GONE);
        }

        // SDGY and WFYXY hide llLayout1; all others show it explicitly.
        if("SDGY".equals(schoolId) || "WFYXY".equals(schoolId)){
            llLayout1.setVisibility(View.GONE);
        }else {
            llLayout1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void checkNetworkAndReload() {
        showLoading(multiState);

        //加载学年列表
        presenter.loadSchoolYears();
        presenter.loadTime();
    }

    /************ presenter *************/
    @Override
    public void onTermsLoaded(List<String> terms, int status) {
        if(terms != null){
            years = terms;
            //成功的情况有两个，有数据要拿到第一条去查请那个，无数据直接到空页面
            if(years.size()>0){
                Xn = years.get(0);
                tvChoiceYear.setOnClickListener(new ScoreListActivity.YearSelectListener(years.size()));
                presenter.loadGrades(Xn);
                tvChoiceYear.setText(Xn);
            }else {
                TermParamsEntity params = TimetableUtil.getTermParams("", "");
                if(params != null && !TextUtils.isEmpty(params.getXn())){
                    tvChoiceYear.setText(params.getXn());
                }else {
                    tvChoiceYear.setText("- -");
                }
                bindStateView(multiState, Page.EMPTY_SCORE);
            }
        }else {
            if(status == -1){
                bindStateViewWithRetry(multiState, Page.EMPTY);
            }else {
                if(!DeviceUtils.isNetworkConnected(activityContext)) {
                    bindStateViewWithRetry(multiState, Page.NETWORK_ERROR);
                }else {
                    bindStateViewWithRetry(multiState, Page.EMPTY);
                }
            }
        }
        if (ivRefresh != null) {
            ivRefresh.setClickable(true);
            ivRefresh.clearAnimation();
        }
    }

    @Override
    public void onScoreLoaded(ScoreInfo item, int status) {
        if(item != null){
            if(map.containsKey(item.getXN())){
                map.remove(item);
            }
            mScoreInfo = item;
            map.put(item.getXN(),item);
            //添加详情数据
            setRankNext();
            addPoint();

            //加载点评
            setupFragments(item);
            setupStateView(multiState);
        }else {
            if(status == -1) {
                bindStateViewWithRetry(multiState, Page.EMPTY);
            }else {
                if(!DeviceUtils.isNetworkConnected(activityContext)) {
                    bindStateViewWithRetry(multiState, Page.NETWORK_ERROR.extra("404"));
                }else {
                    bindStateViewWithRetry(multiState, Page.EMPTY);
                }
            }
        }
        if (ivRefresh != null) {
            ivRefresh.setClickable(true);
            ivRefresh.clearAnimation();
        }
    }

    @Override
    public String getPageName() {
        return " grade";
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    /**
     * Opens the year picker under the toolbar. The popup is created once with the count and list
     * from the first click, so later changes to years are not reflected in its construction.
     */
    private class YearSelectListener implements View.OnClickListener {
        /**
         * Replaced by the constructor with the year count from onTermsLoaded and passed to the
         * popup on first creation.
         */
        private int yearCount = 2;

        public YearSelectListener(int yearCount) {
            this.yearCount = yearCount;
        }

        @Override
        public void onClick(View v) {
            StatisticsUtil.countEvent(activityContext, "grade_click_changeyear");
            EventLogWriter.writeLog("grade_click_changeyear");
            // Only the first click builds the popup, so the selection listener always indexes the
            // years field as it is at selection time.
            if (popup == null) {
                popup = new YearPickerPopup(activityContext, yearCount, currentYear, years, new YearPickerPopup.OnYearSelectListener() {
                    @Override
                    public void onYearSelected(int year) {
                        // year is 1-based: with years [A, B], selecting 2 sets Xn to B. The new
                        // year's grades and times are then requested.
                        currentYear = year;
                        Xn = years.get(currentYear - 1);
                        tvChoiceYear.setText(Xn);
                        setDefaultStatusBar();
                        presenter.loadGrades(Xn);
                        presenter.loadTime();
                    }
                });
                // Dismissing restores the down arrow; showing the popup below switches it to the
                // up arrow.
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tvChoiceYear.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.schedule_down_btn, 0);
                    }


                });
            }

            // Scrolls the picker to the current selection before showing it under the toolbar, and
            // does nothing if it is already open.
            if (!popup.isShowing()) {
                popup.scrollToPosition(currentYear);
                popup.showAsDropDown(toolbar, 0, getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
                tvChoiceYear.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.schedule_up_btn, 0);
            }
        }
    }
}
