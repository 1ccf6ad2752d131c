package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyTodoItemAdapter2;
import com.pelnevel.android.report.mobile_campus.module.main.api.TodoApi;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoBean;

import java.util.ArrayList;

/**
 * 首页统一待办Fragment
 */
public class HomeUnifyTodoFragment extends BaseFragmentEx {
	RecyclerView recyclerView;
	UnifyTodoItemAdapter2 adapter;
	MainList.Data16Bean.TabBean tab;
	MainList.Data16Bean mainData;
	TodoApi presenter;

	int position;
	View loadingView;
	View emptyView;
	View errorView;
	TextView reloadView;

	public static HomeUnifyTodoFragment newInstance(int position, String jsonStr) {
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putString("jsonStr", jsonStr);
		HomeUnifyTodoFragment fragment = new HomeUnifyTodoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void handleEventBusMessage(EventBusBean msg) {
		super.handleEventBusMessage(msg);
		// Code 53 reloads the list; other codes are left to the base class.
		if (msg.getCode() == 53) {
			loadData();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.mobile_campus_fragment_home_unify_todo;
	}

	@Override
	public boolean checkArguments(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void initListeners() {
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

				// Event 24 is posted before anything else in the click handling.
				EventBusHelper.postEvent(24, null);

				final UnifyTodoBean bean = HomeUnifyTodoFragment.this.adapter.getData().get(position);
				// 设置已读
				if ("0".equals(bean.getUnRead()) && "1".equals(tab.getIsNotRead())) {
					presenter.setTodoRead(bean.getTodoId(), bean.getIsUnreadDoc(),
							new ObjectResponseHandler<String>(String.class) {
						@Override
						public void onFinish(Object object) {

						}

						@Override
						public void onError(String code, String msg, String requestId, Object object) {

						}

						@Override
						public void onSuccess(String code, String msg, String requestId, String data, Object object) {
							bean.setUnRead("1");
							HomeUnifyTodoFragment.this.adapter.notifyItemChanged(position);
						}
					});
				}
				// Navigation does not wait for the read request, so the page opens whether or not
				// marking it read succeeds.
				AppInfo appInfo = new AppBean();
				appInfo.setYYID("unifyTodo");
				appInfo.setYYMC("");
				appInfo.setURL(bean.getUrl());
				appInfo.setLX("2");

				Bundle bundle = new Bundle();
				bundle.putSerializable("appInfo", appInfo);
				bundle.putBoolean("h5", true);
				RouterUtils.navigatePushIn(getContext(), MobileCampusStrings.lightRoute, bundle);
			}
		});
	}

	@Override
	public void initData() {
		position = getArguments().getInt("position");
		String jsonStr = getArguments().getString("jsonStr");
		mainData = new Gson().fromJson(jsonStr, MainList.Data16Bean.class);
		tab = mainData.getTodoTabList().get(position);

		recyclerView = (RecyclerView) findView(R.id.mRecyclerView);
		adapter = new UnifyTodoItemAdapter2(getContext(),
				tab.getTabType(), tab.getIsNotRead(), mainData.getTodoTypeList());
		recyclerView.setAdapter(adapter);

		presenter = new TodoApi();
		presenter.setBaseUrl(mainData.getUrlPrefix());

		// These views are inflated without a parent and later handed to the adapter as its empty
		// view.
		loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_unify_todo_loading, null);
		emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_unify_todo_empty, null);
		errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_unify_todo_error, null);
		reloadView = (TextView) errorView.findViewById(R.id.tvReload);
		reloadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The loading dialog shown here is closed in loadData's onFinish.
				UiUtils.showLoading3(getContext());
				loadData();
			}
		});

		// Until the first response arrives, the loading layout stands in for the empty list.
		adapter.setEmptyView(loadingView);
		loadData();
	}

	private void loadData() {
		// The count is mainData.getNum() turned into a string, and the tab type selects which
		// items are returned.
		presenter.getTodoList("", "1", mainData.getNum() + "", "", tab.getTabType(), null,
				new ListResponseHandler<UnifyTodoBean>(UnifyTodoBean.class) {
					@Override
					public void onFinish(Object object) {
						UiUtils.dismissLoading2();
					}

					@Override
					public void onError(String code, String msg, String requestId, Object object) {
						// Setting null data shows the error layout with its reload button instead
						// of stale items.
						adapter.setEmptyView(errorView);
						adapter.setNewData(null);
					}

					@Override
					public void onSuccess(String code, String msg, String requestId,
					                             ArrayList<UnifyTodoBean> data, Object object) {
						// The empty view is swapped before the data is set, so a result with no
						// items shows the empty layout rather than the loading one.
						adapter.setEmptyView(emptyView);
						adapter.setNewData(data);
					}
				});
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	@Override
	public String getPageName() {
		return null;
	}
}
