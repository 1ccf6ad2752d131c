/*
 * Contacts tab that sets its title, asks ContactApi for initial contact data and then shows a
 * ContactSubFragment inside its frame, whether that request succeeds or fails. The child is added
 * once, tagged with its simple class name, and afterwards only shown. Activity results go to
 * whichever child is held in currentFragment. The fragment also copies the address-book watermark
 * switch into preferences and stays registered with EventBus from onStart until onDestroy.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.contact.api.ContactApi;
import com.pelnevel.android.lyyd.contact.entity.InitData;
import com.pelnevel.android.lyyd.contact.view.ContactSubFragment;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.app.util.HomeTabConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsFragment extends BaseFragmentEx {
  FrameLayout contentLayout;
  private BaseFragmentEx currentFragment;
  private ContactApi presenter;
  private ContactSubFragment subFragment;
  TextView titleView;

  @Override
  public void initData() {
    this.titleView = (TextView) findView(R.id.tvTitle);
    this.contentLayout = (FrameLayout) findView(R.id.flLayout);
    this.presenter = new ContactApi();
    // Uses the configured tab title and falls back to a fixed Chinese label when that title is
    // null or empty.
    String tabTitle = HomeTabConfig.getTabTitle(HomeTabConfig.contactsTabId);
    if (TextUtils.isEmpty(tabTitle)) {
      tabTitle = "通讯录";
    }
    this.titleView.setText(tabTitle);
    loadData();
    // Copies the app_addressbook_watermark switch into the isShowWatermark preference each time
    // initData runs.
    PreferenceUtils.putValue("isShowWatermark", AppConfigHelper.getCommonSwitchValue("app_addressbook_watermark"));
  }

  @Override
  public void initListeners() {
  }

  @Override
  public boolean checkArguments(Bundle bundle) {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_contacts;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Passes each result on to the child last chosen by switchFragment. Before any switch,
    // currentFragment is null and the result goes no further.
    BaseFragmentEx baseFragmentEx = this.currentFragment;
    if (baseFragmentEx != null) {
      baseFragmentEx.onActivityResult(requestCode, resultCode, intent);
    }
  }

  private void loadData() {
    // onDestroyView later replaces this listener with null.
    this.presenter.setInitDataListener(new ResponseAdapter<InitData>(InitData.class) {

      @Override
      public void onSuccess(String status, String msg, String content, ArrayList<InitData> data, Object reqCode) {
        // Success and error both show the contact list, so a failed init request still opens the
        // sub-fragment. The returned data is not read here.
        ContactsFragment.this.showSubFragment();
      }

      @Override
      public void onError(String code, String msg, String responseResult, Object tag) {
        ContactsFragment.this.showSubFragment();
      }

      @Override
      public void onComplete(Object tag) {
      }
    }).fetchInitData();
  }

  public static ContactsFragment newInstance() {
    Bundle bundle = new Bundle();
    ContactsFragment contactsFragment = new ContactsFragment();
    contactsFragment.setArguments(bundle);
    return contactsFragment;
  }

  private void showSubFragment() {
    // Created lazily once and reused, so repeated loads switch to the same instance.
    if (this.subFragment == null) {
      this.subFragment = ContactSubFragment.newInstance();
    }
    switchFragment(this.subFragment);
  }

  private void switchFragment(BaseFragmentEx baseFragmentEx) {
    try {
      // Set before the transaction, so onActivityResult forwards to this child even if a later
      // step throws and the exception is caught below.
      this.currentFragment = baseFragmentEx;
      FragmentManager childFragmentManager = getChildFragmentManager();
      FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
      List<Fragment> fragments = childFragmentManager.getFragments();
      if (fragments != null) {
        // Hides every existing child first, so only the target stays visible.
        for (Fragment fragment : fragments) {
          beginTransaction.hide(fragment);
        }
      }
      // The simple class name serves as the tag, so at most one child per class is added. A later
      // instance of the same class is not added; the one already present is shown instead.
      Fragment findFragmentByTag = childFragmentManager.findFragmentByTag(baseFragmentEx.getClass().getSimpleName());
      if (findFragmentByTag != null) {
        beginTransaction.show(findFragmentByTag);
      } else {
        beginTransaction.add(R.id.flLayout, baseFragmentEx, baseFragmentEx.getClass().getSimpleName());
        beginTransaction.show(baseFragmentEx);
      }
      // commitAllowingStateLoss() keeps the switch from being skipped when it runs after state is
      // saved.
      beginTransaction.commitAllowingStateLoss();
    } catch (Exception e) {
      // Any failure in the switch is only logged with its message; nothing is rethrown.
      DebugPrinter.print("通讯录异常", e.getMessage());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration lasts until onDestroy rather than onStop, so events still arrive while the
    // fragment is stopped. The isRegistered guard avoids registering twice on each restart.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ContactApi contactApi = this.presenter;
    if (contactApi != null) {
      // Clears the listener set in loadData when the view goes away, so ContactApi no longer holds
      // this fragment's callback.
      contactApi.setInitDataListener(null);
    }
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventBus(EventBusBean eventBusBean) {
    // Overrides the base subscriber and only reads the event code, so no event changes this
    // screen.
    eventBusBean.getCode();
  }

  @Override
  public String getPageName() {
    return null;
  }
}
