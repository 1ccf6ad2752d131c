/*
 * Draws a row of small colored circles that sweep left to right across the view in a staggered,
 * repeating wave. Setup runs only when layout attributes are supplied: the circle count is read
 * from them, and the circles are built once the view has a non-zero width, because that width is
 * each circle's travel distance. Each circle gets an ObjectAnimator on its xFactor, and
 * LoopingAnimatorListener replays the group until stopped. Detaching from the window releases it.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.circleloadingview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class CircleLoadingView extends FrameLayout {
	private LoopingAnimatorListener animator;

	private int circleCount;
	private int circleWidth = 4;

	public static final int DEFAULT_CIRCLECOUNT = 5;
	public static final int DEFAULT_CIRCLEWIDTH = 4;
	public static final int DEFAULT_DURATION = 1500;
	public static final int DEFAULT_ANIMATEDELAY = 110;
	public static final int[] colorArray = {R.color.common_color_21, R.color.common_color_16,
			R.color.common_color_14, R.color.common_color_13, R.color.common_color_9};
	
	private int animatedDuration = DEFAULT_DURATION; // 入场动画时间
	private int animatedDelay = DEFAULT_ANIMATEDELAY; // 动画间隔时间

	public CircleLoadingView(Context context) {
		super(context);
		init(null);
	}

	public CircleLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public CircleLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	@TargetApi(21)
	public CircleLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(attrs);
	}
	
	// 初始化
	private void init(@Nullable final AttributeSet attrs) {
		// With no attributes nothing is built and animator stays null, so the one-argument
		// constructor yields an empty view on which playAnimator and stopAnimator do nothing.
		if(attrs == null) return;
		initParams(attrs);
		// If the width is already set initialize the views
		// as soon as possible, otherwise wait until the
		// view width has been calculated
		if (getWidth() != 0)
			initViews();
		else {
			getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// The listener removes itself on the first layout pass so the circles
							// are added once, not on every later layout.
							getViewTreeObserver().removeGlobalOnLayoutListener(this);
							initViews();
						}
					});
		}
	}
	// 初始化参数
	private void initParams(@NonNull final AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleLoadingView);
		// Only the count comes from XML; a missing circleCount attribute falls back to five.
		circleCount = typedArray.getInteger(R.styleable.CircleLoadingView_circleCount, DEFAULT_CIRCLECOUNT);
		typedArray.recycle();
	}
	// 初始化控件
	private void initViews() {
		
		// A zero or negative count leaves the view empty and creates no animator.
		if (0 >= circleCount)
			return;
		// Initialize views
		Animator[] animators = new Animator[circleCount];
		AnimatedView[] circleViews = new AnimatedView[circleCount];
		for (int i = 0; i < circleCount; i++) {
			AnimatedView circleView = new AnimatedView(getContext());
			circleView.setBackgroundResource(R.drawable.spot);
			GradientDrawable bgShape = (GradientDrawable) circleView.getBackground();
			// Colors cycle through the five-entry palette by index, so a sixth circle reuses the
			// first color; the cast requires the spot drawable to inflate as a GradientDrawable.
			bgShape.setColor(getResources().getColor(colorArray[i % colorArray.length]));
			// The target is the container width at this moment; a factor of -1 parks the circle
			// one full width left of the view until its animator moves it.
			circleView.setTarget(getWidth());
			circleView.setXFactor(-1);
			// 设置样式
			LayoutParams layoutParams = new LayoutParams(DensityUtil2.dip2px(getContext(), circleWidth), DensityUtil2.dip2px(getContext(), circleWidth));
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			addView(circleView, layoutParams);
			circleViews[i] = circleView;
		}
		// Initialize circle animators
		for(int i = 0; i < circleCount; i++){
			// The property name must match setXFactor and getXFactor, which ObjectAnimator finds
			// by reflection; going from 0 to 1 moves a circle from x = 0 to x = width, so at
			// mid-duration in a 1000 px view it sits at 500 px.
			Animator animator = ObjectAnimator.ofFloat(circleViews[i], "xFactor", 0f, 1f);
			animator.setDuration(animatedDuration);
			animator.setInterpolator(new HalfPowerInterpolator());
			// With the defaults, circle 0 starts at 0 ms and circle 4 at 440 ms, so one cycle
			// lasts 440 + 1500 = 1940 ms before it repeats.
			animator.setStartDelay(animatedDelay * i);
			animators[i] = animator;
		}
		// Start animations
		animator = new LoopingAnimatorListener(animators);
		animator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// 释放资源
		if(animator != null) {
			// Stops the loop and cancels the running set so no cycle restarts after the view
			// leaves the window.
			animator.release();
		}
		LogUtil.log(3546, "--onDetachedFromWindow-->" + System.currentTimeMillis());
	}

	/**
	 * Starts a fresh cycle; before initViews has run, animator is null and the call is ignored.
	 */
	public void playAnimator() {
		if(animator != null) {
			LogUtil.log(3546, "--playAnimator-->" + System.currentTimeMillis());
			animator.start();
		}
	}

	/**
	 * Only flags the loop: the current cycle runs to its end and no new one starts.
	 */
	public void stopAnimator() {
		if(animator != null) {
			LogUtil.log(3546, "--stopAnimator-->" + System.currentTimeMillis());
			animator.stop();
		}
	}
}
