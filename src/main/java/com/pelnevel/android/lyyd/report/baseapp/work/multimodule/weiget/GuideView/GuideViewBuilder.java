/*
 * Collects guide-overlay settings through chained setters and turns them into a Guide in build.
 * The target view and click-dismiss flag go straight into the GuideViewState the builder holds,
 * while animations, duration, cancelable, listener, view provider and the two margins wait in
 * fields. build copies the margins into the state's left and top padding and passes everything to
 * the Guide constructor. Every build call hands over the same GuideViewState instance.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView;

import android.view.View;

/**
 * 引导层构建器
 */
public class GuideViewBuilder {

    private final GuideViewState state = new GuideViewState();
    private GuideViewProvider provider;
    private OnGuideDismissListener listener;
    private int enterAnimation;
    private int exitAnimation;
    private long duration;
    /**
     * Guides are cancelable unless setCancelable(false) is called before build.
     */
    private boolean cancelable = true;
    private int marginLeft;
    private int marginTop;

    public GuideViewBuilder setTargetView(View targetView) {
        state.targetView = targetView;
        return this;
    }

    public GuideViewBuilder setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public GuideViewBuilder setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public GuideViewBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public GuideViewBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public GuideViewBuilder setEnterAnimation(int enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    public GuideViewBuilder setExitAnimation(int exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }

    public GuideViewBuilder setClickDismiss(boolean clickDismiss) {
        state.clickable = clickDismiss;
        return this;
    }

    public GuideViewBuilder setDismissListener(OnGuideDismissListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideViewBuilder setViewFactory(GuideViewProvider provider) {
        this.provider = provider;
        return this;
    }

    public Guide build() {
        //遮罩镂空区域相对目标的外扩
        state.paddingLeft = marginLeft;
        // Only the left and top margins are written here. MaskView widens the hole on the right
        // and bottom by whatever padding the state already holds.
        state.paddingTop = marginTop;
        Guide guide = new Guide(state, provider, listener, enterAnimation, exitAnimation, duration);
        guide.setCancelable(cancelable);
        return guide;
    }

    public interface OnGuideDismissListener {
        void onDismiss();

        void onShown();
    }
}
