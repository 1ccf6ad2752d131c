package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 引导层：盖在当前Activity上的遮罩
 */
public class Guide {

    private final GuideViewState state;
    private final GuideViewProvider provider;
    private final GuideViewBuilder.OnGuideDismissListener listener;
    private final int enterAnimation;
    private final int exitAnimation;
    private final long duration;
    private boolean cancelable = true;
    private MaskView maskView;

    Guide(GuideViewState state, GuideViewProvider provider, GuideViewBuilder.OnGuideDismissListener listener,
          int enterAnimation, int exitAnimation, long duration) {
        this.state = state;
        this.provider = provider;
        this.listener = listener;
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
        this.duration = duration;
        state.guideView = this;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] location = new int[2];
        decor.getLocationInWindow(location);
        maskView = new MaskView(activity, GuideViewUtils.getTargetRect(state.targetView, location[0], location[1]), state);
        View guideView = GuideViewUtils.createGuideView(activity.getLayoutInflater(), provider);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        maskView.addView(guideView);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state.clickable) {
                    dismiss();
                }
            }
        });
        maskView.setFocusableInTouchMode(true);
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && cancelable) {
                    dismiss();
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.requestFocus();
        if (enterAnimation != 0) {
            Animation animation = AnimationUtils.loadAnimation(activity, enterAnimation);
            animation.setDuration(duration);
            maskView.startAnimation(animation);
        }
        state.isShowing = true;
        if (listener != null) {
            listener.onShown();
        }
    }

    public void dismiss() {
        if (!state.isShowing) {
            return;
        }
        state.isShowing = false;
        final ViewGroup parent = (ViewGroup) maskView.getParent();
        if (exitAnimation != 0) {
            Animation animation = AnimationUtils.loadAnimation(maskView.getContext(), exitAnimation);
            animation.setDuration(duration);
            maskView.startAnimation(animation);
        }
        parent.removeView(maskView);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
