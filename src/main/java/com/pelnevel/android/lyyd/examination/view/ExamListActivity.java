/*
 * Hosts two tabs, upcoming and finished exams, with each fragment in its own FrameLayout and radio
 * buttons with indicator lines to switch between them. Tabs switch by toggling container
 * visibility, so both fragments stay added once shown. initData finds the views and creates both
 * fragments, which initListeners needs before it shows the default tab. The toolbar plus button
 * opens AddExamListActivity. Results from the add list (10002) or the edit screen (10001) refresh
 * the lists when 'dataischange' is true.
 */
package com.pelnevel.android.lyyd.examination.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.pelnevel.android.lyyd.examination.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;

public class ExamListActivity extends BaseActivity implements View.OnClickListener{

    FrameLayout comingContainer;
    FrameLayout finishContainer;
    RadioButton comingRadio;
    RadioButton finishRadio;
    View comingLine;
    View finishLine;

    private ExamComingFragment comingFragment;
    private ExamFinishFragment finishFragment;

    private void setupViews(){
        comingContainer = (FrameLayout)findView(R.id.fl_exam_comming);
        finishContainer = (FrameLayout)findView(R.id.fl_exam_finish);
        comingRadio = (RadioButton)findView(R.id.rb_exam_comming);
        finishRadio = (RadioButton)findView(R.id.rb_exam_finish);
        comingLine = findView(R.id.blueline_left);
        finishLine = findView(R.id.blueline_right);
    }


    private void showDefaultTab(){
        comingRadio.setChecked(true);
        switchTab(0);
    }

    private void initFragments(){
        comingFragment = new ExamComingFragment();
        finishFragment = new ExamFinishFragment();
    }

    /**
     * Each container is shown or hidden together with its own indicator line. Both callers pass
     * one VISIBLE and one GONE.
     */
    private void setLineVisibility(int comingLineVisibility,int finishLineVisibility){
        this.comingContainer.setVisibility(comingLineVisibility);
        this.comingLine.setVisibility(comingLineVisibility);
        this.finishContainer.setVisibility(finishLineVisibility);
        this.finishLine.setVisibility(finishLineVisibility);
    }

    /**
     * Returns early when the target container is already on screen, so tapping the active tab
     * commits nothing. The first visit adds the fragment with replace into its container, and
     * later visits only call show. Hiding is done by container visibility rather than by the
     * fragment transaction, and positions other than 0 and 1 do nothing.
     */
    private void switchTab(int position){
        switch (position){
            case 0:
                if(this.comingContainer.isShown()){return;}
                setLineVisibility(View.VISIBLE,View.GONE);
                if(comingFragment.isAdded()){
                    getSupportFragmentManager().beginTransaction().show(comingFragment).commit();
                }else{
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_exam_comming,comingFragment).commit();
                }
                break;
            case 1:
                if(this.finishContainer.isShown()){return;}
                setLineVisibility(View.GONE,View.VISIBLE);
                if(finishFragment.isAdded()){
                    getSupportFragmentManager().beginTransaction().show(finishFragment).commit();
                }else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_exam_finish,finishFragment).commit();
                }
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.examination_examlist_activity;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        holder.setTitle(getString(R.string.examination_exam_title));
        // The plus image shares this activity's onClick and is told apart by the id mRightImage1.
        holder.showRightImage(R.mipmap.nav_plus_btn).setOnClickListener(this);
    }

    /**
     * The radio buttons and fragments must already exist from initData, since showDefaultTab opens
     * tab 0 right away.
     */
    @Override
    public void initListeners() {
        comingRadio.setOnClickListener(this);
        finishRadio.setOnClickListener(this);
        showDefaultTab();
    }

    @Override
    public void initData() {
        setupViews();
        initFragments();
    }

    /**
     * On RESULT_OK with 'dataischange' true from the edit screen (10001) or the add list (10002),
     * the upcoming list reloads at once. The finished list is only flagged, so it reloads when its
     * view is next created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK &&(requestCode == 10001 || requestCode == 10002)){
            if(data != null){
                if(data.getBooleanExtra("dataischange",false)){
                    if(comingFragment != null && !comingFragment.getActivity().isFinishing()){
                        comingFragment.onRetry();
                        finishFragment.setNeedRefresh(true);
                    }

                }
            }
        }
    }

    /**
     * Dispatches by view id: the two radio buttons switch tabs, and the toolbar image opens the
     * add list with request code 10002. Other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.rb_exam_comming){
            switchTab(0);
        }else if(id == R.id.rb_exam_finish){
            switchTab(1);
        }else if(id == R.id.mRightImage1){
            Intent intent = new Intent(activityContext, AddExamListActivity.class);
            openActivityForResultWithAnim(intent, 10002);
        }
    }

    @Override
    public String getPageName() {
        return "exam";
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }
}
