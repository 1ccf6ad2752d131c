/*
 * Shows a list of apps passed in as JSON. newInstance stores the string in the arguments, and
 * initView parses it with Gson into AppBean objects and hands them to a HomeCommonAppAdapter. A
 * tap always records usage. For the special entry home_common_edit it then opens an edit screen;
 * for any other entry, unless the tap counts as a fast click, it reports statistics and jumps to
 * the app.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baselibrary.framework.click.throttle.ClickThrottle;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.lyyd.report.modules.common.newUi.adapter.HomeCommonAppAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.startup.AppUsageStore;

import java.util.List;

public class CommonAppFragment extends BaseFragment {
  HomeCommonAppAdapter adapter;
  List<AppBean> appList;

  RecyclerView recyclerView;

  public static CommonAppFragment newInstance(String jsonStr) {
    Bundle bundle = new Bundle();
    bundle.putString("jsonStr", jsonStr);
    CommonAppFragment commonAppFragment = new CommonAppFragment();
    commonAppFragment.setArguments(bundle);
    return commonAppFragment;
  }

  @Override
  protected void initView() {
    // getArguments is null if the fragment was created without arguments, which would throw here,
    // so instances should come from newInstance.
    String jsonStr = getArguments().getString("jsonStr");
    // The anonymous TypeToken subclass keeps the generic type, so Gson builds AppBean objects
    // rather than generic maps.
    this.appList = new Gson()
        .fromJson(jsonStr, new TypeToken<List<AppBean>>() {}.getType());
    this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.mRecyclerView);
    this.adapter = new HomeCommonAppAdapter(getContext());
    this.recyclerView.setAdapter(this.adapter);
    this.adapter.setNewData(this.appList);
    this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        String yyid = CommonAppFragment.this.adapter.getData().get(position).getYYID();
        // Usage is recorded before any branch, so taps on the edit entry and throttled fast clicks
        // are counted too.
        AppUsageStore.recordUsage(yyid);
        String schoolId = AppConfigHelper.getSchoolId();
        if ("home_common_edit".equals(yyid)) {
          // The school id decides which router path the edit entry opens: GNYX goes to the
          // custom-apps route, and every other school goes to the edit-common-app route.
          if ("GNYX".equals(schoolId)) {
            RouterUtils.navigatePushIn(CommonAppFragment.this.getActivity(), CommonAppFragment.this.getResources().getString(R.string.mobile_campus_custom_apps), null);
          } else {
            RouterUtils.navigatePushIn(CommonAppFragment.this.getActivity(), CommonAppFragment.this.getResources().getString(R.string.mobile_campus_router_edit_common_app), null);
          }
        } else if (!ClickThrottle.isFastClick()) {
          // Reached only for ordinary entries, and only when ClickThrottle reports the tap is not
          // a fast click.
          CommonAppFragment.this.openApp(CommonAppFragment.this.appList.get(position));
        }
      }
    });
  }

  protected void openApp(AppBean bean) {
    AppStatistics.instance.send(bean.getYYID(), "");
    // getActivity is cast to BaseActivity, so hosting this fragment in any other activity throws
    // ClassCastException.
    AppJumpHelper.jumpToAppPage((BaseActivity) getActivity(), bean);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_common_app;
  }
}
