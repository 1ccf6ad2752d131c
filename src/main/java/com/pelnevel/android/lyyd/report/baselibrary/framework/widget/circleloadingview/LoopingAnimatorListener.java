/*
 * Replays a fixed group of animators in a loop: each cycle wraps them in a new AnimatorSet that
 * plays them together and reports its end to this listener, which starts the next cycle unless
 * stop() has set the stopped flag.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.circleloadingview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

class LoopingAnimatorListener extends AnimatorListenerAdapter {
	private AnimatorSet animatorSet;
	private Animator[] animators;
	
	/**
	 * 是否停止动画循环，默认false
	 */
	private boolean stopped = false;
	
	public LoopingAnimatorListener(Animator[] animators) {
		this.animators = animators;
	}
	
	private void playAnimators() {
		animatorSet = new AnimatorSet();
		animatorSet.playTogether(animators);
		animatorSet.addListener(this);
		animatorSet.start();
	}
	
	/**
	 * 释放资源
	 */
	public void release(){
		if(animatorSet != null){
			// stop() must come before cancel(), because cancelling the set also delivers
			// onAnimationEnd, which would otherwise start another cycle.
			stop();
			animatorSet.cancel();
			animators = null;
		}
	}
	
	public void start() {
		stopped = false;
		playAnimators();
	}

	public void stop() {
		stopped = true;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		if (!stopped)
			playAnimators();
	}
}
