/*
 * WebView for home-page news that reports whether its content is scrolled to the top, the bottom
 * or in between, and uses that to give vertical drags back to the parent. onScrollChanged compares
 * the scaled content height with the scroll position and sets isTop or isDown through a private
 * listener. onTouchEvent reads those flags during a drag and returns false so the parent can
 * intercept. It also exposes a JavaScript object named "ybgLightApp" whose jumpMoreDetail opens
 * the URL stored by setUrl.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.main.NewsJsInteration;

public class MainNewsScrollWebView extends WebView {

	/**
	 * Starts true, so before any scroll has happened a downward drag is already treated as being
	 * at the top.
	 */
	private boolean isTop = true; // 标记是否到达顶端
	private boolean isDown = false; // 标记是否到达底端

	/**
	 * Where the current gesture began. Set on ACTION_DOWN and compared with each move.
	 */
	private float lastDownX;
	private float lastDownY;
	/**
	 * Number of moves past the touch slop in the current gesture. Reset to 0 on each ACTION_DOWN.
	 */
	private int slideCount;
	/**
	 * Current zoom factor, used to turn the CSS-pixel content height into view pixels.
	 */
	private float scale;

	private ScrollChangeListener mOnScrollChangeListener;

	public interface ScrollChangeListener {
		void onReachTop(int l, int t, int oldl, int oldt);
		void onReachBottom(int l, int t, int oldl, int oldt);
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	public interface OnScrollStartListener {
		void onScrollStart();
	}

	private OnScrollStartListener onScrollStartListener;

	private String url;

	public MainNewsScrollWebView(Context context) {
		super(context);
		init();
	}

	public MainNewsScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MainNewsScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
	private void init() {
		// Initial value from the WebView; the client below keeps it updated as the page zooms.
		scale = getScale();
		setWebViewClient(new WebViewClient(){
			@Override
			public void onScaleChanged(WebView view, float oldScale,
					float newScale) {
				super.onScaleChanged(view, oldScale, newScale);
				scale = newScale;
			}
		});
		// Private hook set only here, so these three callbacks are the only consumers of the
		// scroll checks in onScrollChanged.
		setOnScrollChangeListener(new ScrollChangeListener() {
			@Override
			public void onReachTop(int l, int t, int oldl, int oldt) {
				// Lets the parent intercept touches again once the content is at its top edge.
				getParent().requestDisallowInterceptTouchEvent(false);
				isTop = true;
				isDown = false;
			}

			@Override
			public void onReachBottom(int l, int t, int oldl, int oldt) {
				getParent().requestDisallowInterceptTouchEvent(false);
				isTop = false;
				isDown = true;
			}

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				isTop = false;
				isDown = false;
			}
		});
		// The JavaScript side sees this object as "ybgLightApp". The view's context must be a
		// BaseActivity, or the cast in jumpMoreDetail fails.
		addJavascriptInterface(new NewsJsInteration(this) {
			@Override
			@JavascriptInterface
			public void jumpMoreDetail() {
				// Uses getUrl(), which returns the value from setUrl rather than the page the
				// WebView loaded.
				AppJumpHelper.openXgmaH5Page((BaseActivity) MainNewsScrollWebView.this.getContext(),"", MainNewsScrollWebView.this.getUrl());
			}
		}, "ybgLightApp");
	}

	private void setOnScrollChangeListener(ScrollChangeListener onScrollChangeListener) {
		this.mOnScrollChangeListener = onScrollChangeListener;
	}

	@Override
	public String getUrl() {
		return url;
	}

	public float getWebViewScale() {
		return scale;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Bottom counts as within 3 px. Example: content height 1000 at scale 2.0 is 2000; view
		// height 800 plus scrollY 1198 is 1998; 2000 - 1998 = 2 < 3, so onReachBottom is called.
		// The bottom check runs before the top check, so short content that fits on screen is
		// reported as bottom.
		if (getContentHeight()*getWebViewScale() - (getHeight() + getScrollY()) < 3) {
			// webview滑动底部
			mOnScrollChangeListener.onReachBottom(l, t, oldl, oldt);
		} else if (getScrollY() == 0) {
			// webview滑动到顶部
			mOnScrollChangeListener.onReachTop(l, t, oldl, oldt);
		} else {
			mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN and MOVE are handled here; every other action goes straight to the WebView.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                lastDownX = event.getX();
                slideCount = 0;
				if (onScrollStartListener != null) {
					// Called on every touch down, before it is known whether the gesture will
					// scroll.
					onScrollStartListener.onScrollStart();
				}
				break;
            case MotionEvent.ACTION_MOVE:
                // Moves within the touch slop are not counted and do not change slideCount.
                if (Math.abs(event.getY() - lastDownY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    //小范围滑动，按照正常处理逻辑
                } else {
                    //判断是否为上滑
                    boolean shouldMyDispatch;
                    // True for an upward finger move (y decreasing), which scrolls the content
                    // towards its bottom.
                    shouldMyDispatch = event.getY() - lastDownY < 0;
                    // An upward drag at the bottom is released only after more than two counted
                    // moves, so the first few moves still go to the WebView.
                    if (slideCount > 2 && shouldMyDispatch && isDown) { //进入slideCount > 2 逻辑，
                        // 则表示不是刚开始滑动，判断方向为上滑，且已经到了底部，
                        // 此时不再拦截父容器的消息
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    } else if (slideCount > 0 && !shouldMyDispatch && isTop) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                    // Counted only when neither release branch returned, so slideCount keeps
                    // rising while the WebView handles the drag.
                    slideCount = slideCount + 1;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

	public void setOnScrollStartListener(OnScrollStartListener onScrollStartListener) {
		this.onScrollStartListener = onScrollStartListener;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
