/*
 * Ties a state code to one home-page item's index and entry; only the state changes after
 * construction.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.widget;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.entity.GetHomePageListEntity;

public class HomePageItemTag {
	private int state;
	private int index;
	private GetHomePageListEntity entity;
	/**
	 * 0为正常状态，1为加载状态，2为错误状态,3为正常状态已经加载完毕状态
	 * */

	public HomePageItemTag(int state, int index, GetHomePageListEntity entity) {
		super();
		this.state = state;
		this.index = index;
		this.entity = entity;
	}

	/**
	 * Locked like getState, so a write on one thread is visible to a later read on another.
	 */
	public synchronized void setState(int state) {
		this.state = state;
	}

	public synchronized int getState() {
		return state;
	}

}
