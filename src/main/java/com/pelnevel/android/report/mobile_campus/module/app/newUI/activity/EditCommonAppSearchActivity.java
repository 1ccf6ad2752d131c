/*
 * Searches the apps loaded by the edit page and lets the user change an app's common status from
 * the results. A search trims the typed keyword, stores it in a preference-backed history of at
 * most ten entries, and posts event 36. The reply, event 37, carries the app groups as JSON, and
 * filterApps keeps the apps whose name contains the keyword. Tapping a result sends its YYID to
 * loadAppConfig; on a non-empty reply, event 7 is posted and the row's common flag is flipped.
 * Past keywords appear as tags in a flow layout, and tapping one searches it again.
 */
package com.pelnevel.android.report.mobile_campus.module.app.newUI.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImmersionBarUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetTask;
import com.pelnevel.android.report.mobile_campus.module.app.service.AppHomePresenter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.newUI.adapter.CommonAppSearchAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.widget.FlowLayout;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

public class EditCommonAppSearchActivity extends BaseActivityEx {

    LinearLayout mRootView;
    BLEditText mSearchEdit;
    TextView mCancelView;
    ImageView mClearView;
    ImageView mDeleteView;
    FlowLayout mFlowLayout;
    LinearLayout mHistoryLayout;
    RecyclerView mResultRecyclerView;

    CommonAppSearchAdapter mResultAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_edit_common_app_search;
    }

    @Override
    public void initListeners() {
        // Cancel closes the screen without changing the history.
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also runs afterTextChanged, which shows the history again and
                // hides the results.
                mSearchEdit.setText("");
                mClearView.setVisibility(View.GONE);
            }
        });
        mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming writes an empty history and rebuilds the tags; cancelling does
                // nothing.
                PopupHelper.showSimpleConfirm(getActivityContext(), "", "确认删除全部历史记录？",
                        "取消", "确认", new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                clearHistory();
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(ConfirmDialog dialog) {
                            }
                        });
            }
        });
    }

    @Override
    public void onEventBusReceived(EventBusBean event) {
        super.onEventBusReceived(event);
        switch (event.getCode()) {
            // The data is the JSON string the edit page builds from its loaded groups. The keyword
            // is read from the box when this reply arrives, so text edited since the search
            // changes what matches.
            case 37:
                String json = (String)event.getData();
                List<YDAPPInfo> sourceList = new Gson().fromJson(json, new TypeToken<List<YDAPPInfo>>(){}.getType());
                List<AppBean> result = filterApps(sourceList);
                mResultAdapter.setNewData(result);
                break;
        }
    }

    @Override
    public void initData() {
        mRootView = (LinearLayout) findViewById(R.id.mRootView);
        mSearchEdit = (BLEditText) findViewById(R.id.etContent);
        mCancelView = (TextView) findViewById(R.id.tvCancel);
        mClearView = (ImageView) findViewById(R.id.ivClear);
        mDeleteView = (ImageView) findViewById(R.id.ivDelete);
        mFlowLayout = (FlowLayout) findViewById(R.id.mFlowLayout);
        mHistoryLayout = (LinearLayout) findViewById(R.id.llSearchHistory);
        mResultRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        ImmersionBarUtils.setImmersionBarWithView(getFragmentActivity(), mRootView);
        // The search key runs performSearch, and false is returned either way, so the event is not
        // consumed here.
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return false;
                }
                return false;
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Empty text swaps back to the history. Non-empty text only shows the clear
                // button, and the results stay hidden until a search runs.
                if (TextUtils.isEmpty(keyword)) {
                    mHistoryLayout.setVisibility(View.VISIBLE);
                    mResultRecyclerView.setVisibility(View.GONE);
                    mClearView.setVisibility(View.GONE);
                } else {
                    mClearView.setVisibility(View.VISIBLE);
                }
                // The search icon is gray for empty text and black otherwise.
                mSearchEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(TextUtils.isEmpty(keyword) ? R.mipmap.icon_search_gray : R.mipmap.icon_search_black, 0, 0, 0);
            }
        });
        // History tags are built before the result list is set up.
        refreshHistory();
        initResultList();
    }

    private void initResultList() {
        mResultAdapter = new CommonAppSearchAdapter(getActivityContext());
        // The empty layout appears when a search matches nothing.
        View emptyView = LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_edit_common_app_search_empty, null);
        mResultAdapter.setEmptyView(emptyView);
        mResultRecyclerView.setAdapter(mResultAdapter);

        mResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the current result data.
                AppBean appBean = mResultAdapter.getData().get(position);
                toggleCommonApp(appBean, position);
            }
        });
    }

    /**
     * Creates a new presenter for each tap and sends the app's YYID to loadAppConfig. On a
     * non-empty reply, event 7 is posted so the edit page reloads. Otherwise desc or errorMsg is
     * shown and the row stays as it was.
     */
    private void toggleCommonApp(AppBean appBean, int position) {
        AppHomePresenter presenter = new AppHomePresenter();
        presenter.setAppConfigCallback(new BaseNetTask<YDAPPInfo>(YDAPPInfo.class) {
            @Override
            public void onStart(Object tag) {

            }

            @Override
            public void onSuccess(String code, String desc, String fullJson, YDAPPInfo bean, Object tag) {
                if (bean != null && bean.DATA != null && !bean.DATA.isEmpty()) {
                    EventBusHelper.postEvent(7, null);
                    // The row is looked up again when the reply arrives, since the result list
                    // may have been replaced while the request was in flight.
                    int index = mResultAdapter.getData().indexOf(appBean);
                    // The flag is flipped locally rather than re-fetched.
                    if (index != -1) {
                        appBean.setCommonApp(!appBean.isCommonApp());
                        mResultAdapter.notifyItemChanged(index);
                    }
                } else {
                    showMessage(desc);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg, String fullJson, Object tag) {
                showMessage(errorMsg);
            }

            @Override
            public void onFinish(Object tag) {

            }
        }).loadAppConfig(appBean.getYYID(), "1");
    }

    /**
     * Walks every group's apps and keeps those with a non-empty name that contains the keyword;
     * String.contains makes the match case-sensitive. Each kept app gets its common flag from its
     * group, true only for TYPE "0". An empty keyword matches every named app, and a null or empty
     * source gives an empty list. Example: the keyword "lib" keeps "library" but not "Library".
     */
    private List<AppBean> filterApps(List<YDAPPInfo> sourceList) {
        List<AppBean> result = new ArrayList<>();
        String keyword = mSearchEdit.getText().toString().trim();
        if (sourceList != null && sourceList.size() > 0) {
            for (YDAPPInfo appInfo : sourceList) {
                String type = appInfo.TYPE;
                List<AppBean> apps = appInfo.DATA;
                if (apps != null && apps.size() > 0) {
                    for (AppBean app : apps) {
                        if (!TextUtils.isEmpty(app.getYYMC()) && app.getYYMC().contains(keyword)) {
                            app.setCommonApp("0".equals(type));
                            result.add(app);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 刷新历史记录
     */
    private void refreshHistory() {
        // Reads the stored history afresh and rebuilds the tag row. The whole history section is
        // hidden when the history is empty.
        List<String> historyList = loadHistory();
        if (mFlowLayout != null) {
            // Old tags are removed before rebuilding, so refreshing again does not duplicate
            // them, and an emptied history leaves none.
            mFlowLayout.removeAllViews();
        }
        if (historyList != null && historyList.size() > 0) {
            mHistoryLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < historyList.size(); i++) {
                addHistoryTag(historyList.get(i));
            }
        } else {
            mHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 执行搜索
     */
    private void performSearch() {
        // The keyword is trimmed, so input of only spaces counts as empty and shows a prompt.
        String keyword = mSearchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showMessage("请输入搜索内容");
        } else {
            UiUtils.hideSoftKeyboardForView(getActivityContext(), mSearchEdit);
            // Saving before refreshHistory puts the new keyword first among the tags.
            saveHistory(keyword);
            refreshHistory();

            // These calls come after refreshHistory, which can make the history section visible
            // again; the results then show in its place.
            mHistoryLayout.setVisibility(View.GONE);
            mResultRecyclerView.setVisibility(View.VISIBLE);
            // Results arrive later as event 37 and are filled in by onEventBusReceived.
            EventBusHelper.postEvent(36, null);
        }
    }

    /**
     * Builds one tappable tag for a history keyword and appends it to the flow layout.
     */
    public void addHistoryTag(String text) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are 8 dp above and below and 16 dp to the right, with none on the left.
        layoutParams.setMargins(0, DensityUtil2.dp(getActivityContext(), 8.0F), DensityUtil2.dp(getActivityContext(), 16.0F), DensityUtil2.dp(getActivityContext(), 8.0F));

        BLTextView textView = new BLTextView(getActivityContext());
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Text longer than seven characters is cut to its first seven plus "...", so a
        // nine-character keyword shows seven characters and the dots.
        textView.setText(text.length() <= 7 ? text : text.substring(0, 7) + "...");
        textView.setTextColor(ColorUtil.parseColorString("333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        textView.setEnabled(true);

        // The background has 8 dp rounded corners, with one solid colour when pressed and another
        // otherwise.
        Drawable nomal = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dp(getActivityContext(), 8.0F))
                .setPressedSolidColor(ColorUtil.parseColorString("e2e2e2"), ColorUtil.parseColorString("f2f2f2"))
                .build();
        textView.setBackground(nomal);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(DensityUtil2.dp(getActivityContext(), 16.0F), DensityUtil2.dp(getActivityContext(), 7.0F), DensityUtil2.dp(getActivityContext(), 16.0F), DensityUtil2.dp(getActivityContext(), 7.0F));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full keyword, not the shortened label, goes back into the box with the
                // cursor at its end. Searching it again moves it to the front of the history.
                mSearchEdit.setText(text);
                mSearchEdit.setSelection(text.length());
                performSearch();
            }
        });
        mFlowLayout.addView(textView, layoutParams);
    }

    public void clearHistory() {
        // Stores an empty JSON array so that loadHistory returns an empty list, then rebuilds the
        // tags.
        PreferenceUtils.putValue("commonAppSearchHistory", "[]");
        refreshHistory();
    }

    public List<String> loadHistory() {
        // A missing key falls back to an empty JSON array.
        String json = PreferenceUtils.getStringOr("commonAppSearchHistory", "[]");
        return new Gson().fromJson(json, new TypeToken<List<String>>(){}.getType());
    }

    /**
     * Returns the index of the first entry equal to text. It returns -1 when text is empty, the
     * list is null or empty, or nothing matches.
     */
    public int indexOfHistory(String text, List<String> historyList) {
        if (!TextUtils.isEmpty(text) && historyList != null && historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                String history = historyList.get(i);
                if (text.equals(history)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Keeps the history newest-first without duplicates: any existing copy of text is removed
     * before text goes to index 0. Example: with ten entries, a new keyword makes eleven, and
     * subList keeps the first ten, dropping the oldest. A keyword already stored at index 5 moves
     * to the front and the size stays the same. Nothing is saved if loadHistory returns null.
     */
    public void saveHistory(String text) {
        List<String> historyList = loadHistory();
        if (historyList != null) {
            int index = indexOfHistory(text, historyList);
            if (index != -1) {
                historyList.remove(index);
            }
            historyList.add(0, text);
            //最多保存10条历史
            if (historyList.size() > 10) {
                historyList = historyList.subList(0, 10);
            }
            PreferenceUtils.putValue("commonAppSearchHistory", new Gson().toJson(historyList));
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }
}
