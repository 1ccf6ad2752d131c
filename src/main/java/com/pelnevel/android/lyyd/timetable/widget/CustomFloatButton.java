/*
 * Builds a floating menu from three image buttons. Tapping the open button rotates it 45 degrees
 * and slides the custom-course button upward, along with the audit-course button when audit is
 * enabled; a second tap reverses both moves. init inflates the layout and records each button's
 * bottom margin. getOriginalFABMenu then restores those margins, hides the two option buttons and
 * installs the toggle listener. Before each tap starts a new open or close set, any running set is
 * cancelled; the set's start callback flips hasOpen, and a finished close hides the option
 * buttons.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import android.animation.AnimatorListenerAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.timetable.R;

public class CustomFloatButton extends FrameLayout {

    /**
     * Written only in the AnimatorSet start callback, so it flips as soon as an open or close
     * begins; the click handler reads it to pick the next direction.
     */
    private boolean hasOpen=false;
    /**
     * 旁听课程按钮是否可用
     */
    private boolean isAuditUsful =false;

    private ImageView mCustomCourseBtn,mAuditCourseBtn,mOpenCourseBtn;
    /**
     * Static, so setFAB_Animation_Duration changes it for every instance; each set reads it when
     * created, so a change applies from the next tap.
     */
    private static int FAB_Animation_Duration = 500;
    private int mCustomBtnOriginalBottomMarginParams;
    private int mAuditBtnOriginalBottomMarginParams;
    private int mOpenBtnOriginalBottomMarginParams;
    private AnimatorSet openSet;
    private AnimatorSet closeSet;

    public CustomFloatButton(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomFloatButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void clearAnimationState() {
        // Cancelling also runs the set's end callback, so a cancelled close hides the option
        // buttons before startOpenAnimation shows them again.
        if(closeSet!=null&&closeSet.isRunning()){
            closeSet.cancel();
        }
        if(openSet!=null&&openSet.isRunning()){
            openSet.cancel();
        }
    }

    private Animator endAuditAnimator(){

        // Starts one audit-button height up, where startAuditAnimator ends, and returns to 0.
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(
                "translationY",-mAuditCourseBtn.getHeight(),0);

        return ObjectAnimator.ofPropertyValuesHolder(mAuditCourseBtn,pvhY);
    }

    // 控件恢复原位
    private Animator endCustomAnimator(boolean hasAudit){

        // Mirrors startCustomAnimator by running from that method's end offset back to 0.
        float height = hasAudit ? -(mAuditCourseBtn.getHeight()+mCustomCourseBtn.getHeight()
        ):-(mCustomCourseBtn.getHeight());

        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(
                "translationY",height,0);

        return ObjectAnimator.ofPropertyValuesHolder(mCustomCourseBtn,pvhY);
    }

    private Animator endOpenAnimator(View views){

        // Rotation is about the button's centre, taken from its current size, so it depends on
        // layout having run.
        views.setPivotX(views.getWidth()/2);
        views.setPivotY(views.getHeight()/2);


        // Turns the open button back from 45 degrees to 0.
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat(
                "rotation", 45, 0);

        return ObjectAnimator.ofPropertyValuesHolder(views, pvhRotation);
    }

    // 恢复浮动按钮的初始状态，并设置打开按钮的点击事件
    private void getOriginalFABMenu() {

        final Context context = getContext();
        // 初始化，清除所有状态
        hasOpen = false;
        // The margins restored here are those initFABMenu recorded from the layout.
        RelativeLayout.LayoutParams layoutParams, layoutParamsA, layoutParamsO;
        layoutParams = (RelativeLayout.LayoutParams) mCustomCourseBtn.getLayoutParams();
        layoutParams.bottomMargin = mCustomBtnOriginalBottomMarginParams;
        layoutParamsA = (RelativeLayout.LayoutParams) mAuditCourseBtn.getLayoutParams();
        layoutParamsA.bottomMargin = mAuditBtnOriginalBottomMarginParams;
        layoutParamsO=(RelativeLayout.LayoutParams)mOpenCourseBtn.getLayoutParams();
        layoutParamsO.bottomMargin=mOpenBtnOriginalBottomMarginParams;
        mCustomCourseBtn.setLayoutParams(layoutParams);
        mAuditCourseBtn.setLayoutParams(layoutParamsA);
        mOpenCourseBtn.setLayoutParams(layoutParamsO);
        mCustomCourseBtn.setVisibility(View.INVISIBLE);
        mAuditCourseBtn.setVisibility(View.INVISIBLE);

        // The listener toggles on hasOpen: if an open has begun, the tap starts the close set;
        // otherwise it starts the open set.
        mOpenCourseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps are ignored while the open button is not VISIBLE.
                if (mOpenCourseBtn.getVisibility() != View.VISIBLE) {
                    return;
                }
                clearAnimationState();
                if (hasOpen) {
                    startCloseAnimation();
                } else {
                    startOpenAnimation();
                }
                // The event is counted for both directions.
                StatisticsUtil.countEvent(context, "course_click_add");
                EventLogWriter.writeLog("course_click_add");
            }
        });
    }

    private AnimatorSet createAnimatorSet(final boolean open, Animator... animator) {
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder=null;
        for(int i=0;i<animator.length;i++){
            // The first animator anchors the builder through play and each later one joins with
            // with(), so all run together with one duration and interpolator.
            if(i==0){
                builder=set.play(animator[0]);
            }else {
                builder.with(animator[i]);
            }
        }
        set.setDuration(FAB_Animation_Duration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only an ended or cancelled close hides the option buttons; an open leaves them
                // visible.
                if (!open) {
                    mAuditCourseBtn.setVisibility(View.INVISIBLE);
                    mCustomCourseBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Set at start rather than end, so a tap during an animation reverses the
                // direction just begun.
                hasOpen =open;
            }
        });
        return set;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_timetable_view_float_button,
                this, true);
        this.mCustomCourseBtn = (ImageView) findViewById(R.id.timetable_iv_custom_class_btn);
        this.mAuditCourseBtn = (ImageView) findViewById(R.id.timetable_iv_audit_class_btn);
        this.mOpenCourseBtn = (ImageView) findViewById(R.id.timetable_iv_open_class_btn);

        // The margins the layout set are recorded first, so getOriginalFABMenu restores them and
        // sets the click listener.
        initFABMenu();

        // Must run after initFABMenu, because it writes back the margins that method recorded.
        getOriginalFABMenu();
    }

    private void initFABMenu() {

        // recordFABMenuItemBottomMargin
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCustomCourseBtn.getLayoutParams();
        mCustomBtnOriginalBottomMarginParams = layoutParams.bottomMargin;

        RelativeLayout.LayoutParams layoutParamsA = (RelativeLayout.LayoutParams) mAuditCourseBtn.getLayoutParams();
        mAuditBtnOriginalBottomMarginParams = layoutParamsA.bottomMargin;

        RelativeLayout.LayoutParams layoutParamsO = (RelativeLayout.LayoutParams) mOpenCourseBtn.getLayoutParams();
        mOpenBtnOriginalBottomMarginParams = layoutParamsO.bottomMargin;
    }

    public static void setFAB_Animation_Duration(int fabAnimationDuration) {
        FAB_Animation_Duration = fabAnimationDuration;
    }

    private Animator startAuditAnimator(View views){
        // Moves the view up by its own height through translation, leaving layout and margins
        // untouched.
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY",0,-views.getHeight());

        return ObjectAnimator.ofPropertyValuesHolder(views,pvhY);
    }

    // 关闭动画：图标恢复原位。控件恢复原位。显示隐去等。
    private void startCloseAnimation() {

        // 图标恢复原位
        Animator openAnimator = endOpenAnimator(mOpenCourseBtn);
        Animator auditAnimator = endAuditAnimator();
        //控件恢复原位
        Animator customAnimator = endCustomAnimator(isAuditUsful());

        if(isAuditUsful()){
            closeSet = createAnimatorSet(false,openAnimator,customAnimator,auditAnimator);
        }else {
            closeSet = createAnimatorSet(false,openAnimator,customAnimator);
        }

        closeSet.start();
    }

    private Animator startCustomAnimator(View views,boolean hasAudit){

        // Example with both buttons 48 px tall: with audit on, the custom button rises 96 px and
        // the audit button 48 px, so custom ends above audit; with audit off, custom rises 48 px.
        float height = hasAudit ? -(mAuditCourseBtn.getHeight()+mCustomCourseBtn.getHeight()
                ):-(mCustomCourseBtn.getHeight());

        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(
                "translationY",0,height);

        return ObjectAnimator.ofPropertyValuesHolder(views,pvhY);
    }

    // 打开动画，选择课程的类型
    private void startOpenAnimation() {
        // 设置自定义课程和审批课程按钮显示隐藏
        if (isAuditUsful()) {
            mAuditCourseBtn.setVisibility(View.VISIBLE);
        }else {
            // GONE removes the audit button from layout as well as hiding it.
            mAuditCourseBtn.setVisibility(View.GONE);
        }

        mCustomCourseBtn.setVisibility(View.VISIBLE);
        // 图标旋转
        Animator openAnimator = startOpenAnimator(mOpenCourseBtn);
        Animator auditAnimator = startAuditAnimator(mAuditCourseBtn);
        // 控件位移
        Animator customAnimator = startCustomAnimator(mCustomCourseBtn,isAuditUsful());
        // 合并对象动画
        if(isAuditUsful()){
            // The audit animator is built in both branches but joins the set only when audit is
            // usable.
            openSet = createAnimatorSet(true,openAnimator,customAnimator,auditAnimator);
        }else {
            openSet = createAnimatorSet(true,openAnimator,customAnimator);
        }

        openSet.start();
    }

    private Animator startOpenAnimator(View views){
        views.setPivotX(views.getWidth()/2);
        views.setPivotY(views.getHeight()/2);

        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat(
                "rotation",0,45);

        return ObjectAnimator.ofPropertyValuesHolder(views,pvhRotation);
    }

    public boolean isAuditUsful() {
        return isAuditUsful;
    }

    public void setAuditUsful(boolean auditUsful) {
        isAuditUsful = auditUsful;
    }

    public void setEnable(boolean enable){
        // A disabled view delivers no clicks, so the menu cannot be toggled; the option buttons
        // keep whatever state they are in.
        mOpenCourseBtn.setEnabled(enable);
    }
}
