package com.pelnevel.android.report.mobile_campus.module.app.newUI.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.base.support.AppZoomUtil;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.click.throttle.ClickThrottle;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImmersionBarUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.QrCodeScanResultActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetTask;
import com.pelnevel.android.report.mobile_campus.commond.widget.TipsDialog;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.newUI.adapter.AppSearchAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.startup.AesCipher;
import com.pelnevel.android.report.mobile_campus.module.scan.ScanPresenter;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.ScanURL;
import com.pelnevel.android.report.mobile_campus.module.main.widget.FlowLayout;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppSearchActivity extends BaseActivityEx {

    BLEditText searchEditText;
    TextView searchButton;
    ImageView backButton;
    ImageView clearButton;
    FlowLayout historyFlowLayout;
    LinearLayout searchHistoryLayout;
    ImageView deleteHistoryButton;
    LinearLayout mRootView;
    RecyclerView resultRecyclerView;

    AppSearchAdapter resultAdapter;
    LocationManager locationManager;
    LocationListener locationListener;
    boolean firstResume = true;
    private ScanPresenter netRequest = new ScanPresenter();

    private void requestScanUrl(String params) {
        if (!SessionHelper.hasSessionKey()) {
            showLoginTips();
            return;
        }
        UiUtils.showLoading3(activityContext);
        netRequest.setScanCallback(new BaseNetTask<ScanURL>(ScanURL.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String errorCode, String message, String extra, Object tag) {
                super.onError(errorCode, message, extra, tag);
                showMessage(message);
            }

            @Override
            public void onSuccess(String responseCode, String message, String object, ScanURL entity, Object tag) {
                if ("0".equals(responseCode)) {
                    if (entity != null) {
                        if (!TextUtils.isEmpty(entity.jumpUrl)) {
                            AppJumpHelper.openXgmaH5Page((BaseActivity) activityContext, "", entity.jumpUrl);
                        }
                    }
                }
            }
        }).requestScanCode(params);
    }

    private void requestRuleUrl(String params) {
        if (!SessionHelper.hasSessionKey()) {
            showLoginTips();
            return;
        }
        UiUtils.showLoading3(activityContext);
        netRequest.setUrlCallback(new BaseNetTask<ScanURL>(ScanURL.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String errorCode, String message, String extra, Object tag) {
                super.onError(errorCode, message, extra, tag);
                showMessage(message);
            }

            @Override
            public void onSuccess(String responseCode, String message, String object, ScanURL entity, Object tag) {
                if ("0".equals(responseCode)) {
                    if (entity != null) {
                        if (!TextUtils.isEmpty(entity.jumpUrl)) {
                            AppJumpHelper.openXgmaH5Page((BaseActivity) activityContext, "", entity.jumpUrl);
                        }
                    }
                }
            }
        }).requestScanUrl(params);
    }

    private List<AppBean> filterAppsByKeyword(List<YDAPPInfo> ydappInfos) {
        List<AppBean> appInfos = new ArrayList<>();
        String keyword = searchEditText.getText().toString().trim();
        //从所有应用中过滤,只要名称包含关键字,即为符合条件的应用
        if (ydappInfos != null && ydappInfos.size() > 0) {
            for (YDAPPInfo ydappInfo : ydappInfos) {
                List<AppBean> appDateList = ydappInfo.DATA;
                if (appDateList != null && appDateList.size() > 0) {
                    for (AppBean appInfo : appDateList) {
                        if (!TextUtils.isEmpty(appInfo.getYYMC()) && appInfo.getYYMC().contains(keyword)) {
                            appInfos.add(appInfo);
                        }
                    }
                }
            }
        }
        return appInfos;
    }

    private static HashMap<String, String> buildAccessTokenHeaders() {
        HashMap<String, String> headerGetParams = new HashMap<>();
        HeadParamsEntity headParamsEntity = new HeadParamsEntity();
        headParamsEntity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser()
                .getUserId());
        headParamsEntity
                .setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser()
                        .getUserType());
        headParamsEntity
                .setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession
                        .getCurrentUser().getSession_key());
        headParamsEntity
                .setXxdm(!TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? UserSession
                        .getCurrentUser().getSchoolId() : "");
        headerGetParams.put("Access-Token", JsonUtils.object2JsonString(headParamsEntity));
        return headerGetParams;
    }

    private void requestMeetingSign(String params) {
        netRequest.setStringCallback(new BaseNetTask<String>(String.class) {
            @Override
            public void onError(String errorCode, String message, String extra, Object tag) {
                super.onError(errorCode, message, extra, tag);
                showMessage(message);
            }

            @Override
            public void onSuccess(String responseCode, String message, String object, String entity, Object tag) {
                showToastCenter(message);
            }
        }).requestText(params);
    }

    /**
     * 初始化应用搜索结果列表Adapter
     */
    private void initResultAdapter() {
        resultAdapter = new AppSearchAdapter(getActivityContext());
        View emptyView = LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_edit_common_app_search_empty, null);
        resultAdapter.setEmptyView(emptyView);
        resultRecyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppBean app = resultAdapter.getData().get(position);
                if (SessionHelper.hasSessionKey()) {
                    openApp(app);
                } else {
                    if (app.getLX().equals("1")) {
                        openApp(app);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("navigationBarTitle", app.getYYMC());
                        bundle.putString("url", app.getURL());
                        bundle.putBoolean("isZoom", AppZoomUtil.isSupportedModule(app.getYYID()));//外部H5是否需要缩放适应不同尺寸的手机屏幕
                        navigateToRoute(activityContext, MobileCampusStrings.webRoute, bundle);
                    }
                }
            }
        });

    }

    private void refreshHistoryView() {
        List<String> history = loadSearchHistory();
        if (history != null && history.size() > 0) {
            searchHistoryLayout.setVisibility(View.VISIBLE);
            if (historyFlowLayout != null) {
                historyFlowLayout.removeAllViews();
            }
            for (int i = 0; i < history.size(); i++) {
                addHistoryTag(history.get(i));
            }
        } else {
            searchHistoryLayout.setVisibility(View.GONE);
        }

    }

    private void jumpToAppPage(AppBean app) {
        //判断app是否为空
        if (app == null) {
            LogUtil.e(getClass(), "method jumpToAppPage()：app = null.");
            return;
        }
        LogUtil.d(getClass(), "data:" + JsonUtils.object2JsonString(app));
        EventBusHelper.postEvent(38, app);
    }

    /**
     * 更新应用最新未读数
     */
    private void updateUnreadNum(List<UnreadNum> unreadNumList) {
        if (unreadNumList == null || unreadNumList.size() <= 0) {
            return;
        }
        if (resultAdapter == null || resultAdapter.getData() == null || resultAdapter.getData().size() <= 0) {
            return;
        }
        List<AppBean> customList = resultAdapter.getData();
        if (unreadNumList.size() > 0) {
            for (UnreadNum item : unreadNumList) {
                String readNum = item.READ_NUM;
                if (customList != null && customList.size() > 0) {
                    for (AppBean customItem : customList) {
                        if (item.YYID.equals(customItem.getYYID())) {
                            if (readNum.matches("[0-9]+")) {//未读数为数字
                                customItem.unReadNum = Integer.parseInt(readNum);
                            } else {
                                customItem.unReadTip = readNum;
                            }
                        }
                    }
                }
            }
        }
        resultAdapter.notifyDataSetChanged();
    }

    private void performSearch() {
        String keyword = searchEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            UiUtils.hideSoftKeyboardForView(getActivityContext(), searchEditText);
            //保存搜索历史
            saveSearchHistory(keyword);
            refreshHistoryView();
            //隐藏搜索历史,显示应用搜索结果
            searchHistoryLayout.setVisibility(View.GONE);
            resultRecyclerView.setVisibility(View.VISIBLE);
            //刷新应用列表
            EventBusHelper.postEvent(36, null);
        } else {
            showMessage("请输入搜索内容");
        }
    }

    private void showLoginTips() {
        TipsDialog tipsDialog = new TipsDialog(activityContext) {
            @Override
            public void onConfirm() {
                AppSearchActivity.this.navigateToRoute(AppSearchActivity.this.activityContext, MobileCampusStrings.loginLaunch, null);
                dismiss();
            }
        };
        tipsDialog.setContent(getString(R.string.mobile_campus_login_tips));
        tipsDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_app_search;
    }

    public void addHistoryTag(String tag) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil2.dpToPx(getActivityContext(), 8), DensityUtil2.dpToPx(getActivityContext(), 16), DensityUtil2.dpToPx(getActivityContext(), 8));
        BLTextView textView = new BLTextView(getActivityContext());
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(tag.length() <= 7 ? tag : tag.substring(0, 7) + "...");
        textView.setTextColor(ColorUtil.parseColorString("333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        textView.setEnabled(true);
        textView.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dpToPx(getActivityContext(), 8))
                .setPressedSolidColor(ColorUtil.parseColorString("e2e2e2"), ColorUtil.parseColorString("f2f2f2"))
                .build());
        textView.setLayoutParams(layoutParams);
        textView.setPadding(DensityUtil2.dpToPx(getActivityContext(), 16), DensityUtil2.dpToPx(getActivityContext(), 7), DensityUtil2.dpToPx(getActivityContext(), 16), DensityUtil2.dpToPx(getActivityContext(), 7));
        //点击监听
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setText(tag);
                searchEditText.setSelection(tag.length());
                performSearch();
            }
        });
        historyFlowLayout.addView(textView, layoutParams);
    }

    public void clearSearchHistory() {
        PreferenceUtils.putValue("appSearchHistory", "[]");
        refreshHistoryView();
    }

    public void searchNearbyApp(String appId) {
        locationManager = (LocationManager) activityContext.getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };
        requestPermissionsCode124(new PermissionResultListener() {
            @Override
            public void onPermissionsDenied(int permissionRequestCode, List<String> perms) {
                DebugPrinter.print("TAG", "permissionRequestCode = " + permissionRequestCode + "\nperms = " + new Gson().toJson(perms));
            }

            @Override
            public void onPermissionsGranted(int permissionRequestCode, List<String> perms) {
                if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.ACCESS_FINE_LOCATION) != 0 && ContextCompat.checkSelfPermission(activityContext, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                    return;
                }
                //获取当前经纬度
                //参数1为网络定位,参数2为每个一段时间去更新,参数3为位置改变后最小更新距离,参数4为回调接口
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, locationListener);
                //更新获取currentLocation
                Location currentLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                double longitude = currentLocation != null ? currentLocation.getLongitude() : 0;//经度
                double latitude = currentLocation != null ? currentLocation.getLatitude() : 0;//纬度
                DebugPrinter.print("onLocationChanged111", "longitude = " + longitude + "\nlatitude = " + latitude);
                if (longitude != 0 && latitude != 0) {
                    netRequest.setStringCallback(new ObjectResponseHandler<String>(String.class) {
                        @Override
                        public void onSuccess(String errorCode, String message, String object, String entity, Object tag) {
                            AppJumpHelper.openXgmaH5Page(AppSearchActivity.this, "", object);
                        }

                        @Override
                        public void onFinish(Object tag) {

                        }

                        @Override
                        public void onError(String errorCode, String message, String extra, Object tag) {

                        }
                    }).requestWithParams(appId, longitude + "", latitude + "");
                } else {
                    showMessage("获取经纬度出错，请重试");
                }
                // 移除对当前位置的监听
                locationManager.removeUpdates(locationListener);
                locationListener = null;

            }
        });

    }

    @Override
    public void initListeners() {
        //返回按钮点击事件
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //搜索按钮点击事件
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });

        //清除按钮点击事件
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
                clearButton.setVisibility(View.GONE);
            }
        });

        //删除历史记录按钮点击事件
        deleteHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示确认对话框
                PopupHelper.showSimpleConfirm(getActivityContext(),
                        "",
                        "确认删除全部历史记录？",
                        "取消",
                        "确认",
                        new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                clearSearchHistory();
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(ConfirmDialog dialog) {

                            }
                        });

            }
        });
    }

    /**
     * 加载搜索历史记录
     *
     * @return 搜索历史记录列表，JSON格式：["关键词1","关键词2",...]
     */
    public List<String> loadSearchHistory() {
        String historyJson = PreferenceUtils.getStringOr("appSearchHistory", "[]");
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(historyJson, type);
    }

    /**
     * 查找关键词在历史列表中的位置
     * @param keyword 查找关键词
     * @param history 历史记录列表
     * @return 若找到则返回索引，否则返回-1
     */
    public int indexOfHistory(String keyword, List<String> history) {
        if (TextUtils.isEmpty(keyword) || history == null || history.size() <= 0) {
            return -1;
        }
        for (int i = 0; i < history.size(); i++) {
            if (keyword.equals(history.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onEventBusReceived(EventBusBean eventBusBean) {
        super.onEventBusReceived(eventBusBean);
        switch (eventBusBean.getCode()) {
            case 37://应用列表数据返回
                String appListData = (String) eventBusBean.getData();
                List<YDAPPInfo> list = new Gson().fromJson(appListData, new TypeToken<List<YDAPPInfo>>() {
                }.getType());
                List<AppBean> appInfoList = filterAppsByKeyword(list);
                resultAdapter.setNewData(appInfoList);
                if (appInfoList != null && appInfoList.size() > 0) {
                    //有搜索结果时发送通知
                    EventBusHelper.postEvent(40, null);
                }
                break;
            case 39:
                AppInfo appInfo = (AppBean) eventBusBean.getData();
                if (appInfo == null) {
                    return;
                }
                AppStatistics.instance.report("YY", appInfo.getYYID(), "");
                //跳转到应用对应页面
                AppJumpHelper.jumpToAppPage(getFragmentActivity(), appInfo);
                break;
            case 8://应用未读数数据返回
                String data = (String) eventBusBean.getData();
                List<UnreadNum> unreadNumList = new Gson().fromJson(data, new TypeToken<List<UnreadNum>>() {
                }.getType());
                updateUnreadNum(unreadNumList);
                break;
            case 41://应用未读数数据返回
                String data4 = (String) eventBusBean.getData();
                List<UnreadNum> unreadNumList4 = new Gson().fromJson(data4, new TypeToken<List<UnreadNum>>() {
                }.getType());
                updateUnreadNum(unreadNumList4);
                break;
            default:
                break;
        }
    }

    /**
     * app应用项点击回调
     */
    public void openApp(AppBean entity) {
        if (ClickThrottle.isFastClick()) return;
        jumpToAppPage(entity);
    }

    @Override
    public void initData() {
        //初始化控件引用
        backButton = findViewById(R.id.ivBack);
        mRootView = findViewById(R.id.mRootView);
        searchEditText = findViewById(R.id.etContent);
        searchButton = findViewById(R.id.tvSearch);
        clearButton = findViewById(R.id.ivClear);
        deleteHistoryButton = findViewById(R.id.ivDelete);
        historyFlowLayout = findViewById(R.id.mFlowLayout);
        searchHistoryLayout = findViewById(R.id.llSearchHistory);
        resultRecyclerView = findViewById(R.id.mRecyclerView);
        //兼容沉浸式状态栏
        ImmersionBarUtils.setImmersionBarWithView(getFragmentActivity(), mRootView);
        //初始化事件监听器
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    //显示搜索历史
                    searchHistoryLayout.setVisibility(View.VISIBLE);
                    //隐藏搜索结果列表
                    resultRecyclerView.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                searchEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(TextUtils.isEmpty(keyword) ? R.mipmap.icon_search_gray : R.mipmap.icon_search_black, 0, 0, 0);
            }
        });
        //加载数据（如历史记录等）
        refreshHistoryView();
        initResultAdapter();
        //显示输入法键盘
        UiUtils.showSoftKeyboardDelayed(getActivityContext(), searchEditText, 300);
    }

    /**
     * 保存搜索关键词到历史记录
     * @param keyword 如"校园卡"
     */
    public void saveSearchHistory(String keyword) {
        List<String> history = loadSearchHistory();
        if (history != null) {
            //处理关键词是否已存在：若存在则删除
            int position = indexOfHistory(keyword, history);
            if (position != -1) {
                history.remove(position);
            }
            //将关键词添加到第一位
            history.add(0, keyword);
            //判断历史记录是否超出阈值
            if (history.size() > 10) {
                //截断前10位
                history = history.subList(0, 10);
            }
            //保存到配置文件
            PreferenceUtils.putValue("appSearchHistory", new Gson().toJson(history));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 415 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            DebugPrinter.print("扫描结果", "result = " + result);
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(getActivityContext(), "二维码解析失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            Map<String, Object> map = null;
            try {
                map = JsonUtils.parseJsonToMap(result);
            } catch (Exception e) {
                if (result.contains("/api/g/rq")) {
                    NXMZBean nxmzBean = new NXMZBean();
                    nxmzBean.setApp_id("your_app_id");
                    nxmzBean.setType("CAS_APP");
                    nxmzBean.setUrl(result);
                    String params = new Gson().toJson(nxmzBean);
                    netRequest.setStringCallback(new ObjectResponseHandler<String>(String.class) {
                        @Override
                        public void onSuccess(String errorCode, String message, String object, String entity, Object tag) {
                            AppJumpHelper.openXgmaH5Page(AppSearchActivity.this, "", object);
                        }

                        @Override
                        public void onFinish(Object tag) {

                        }

                        @Override
                        public void onError(String errorCode, String message, String extra, Object tag) {
                            showMessage(message);
                        }
                    }).requestWithParams(params, "", "");
                } else if (result.contains("/paysec/pay/cm")) {
                    String userCode = UserSession.getCurrentUser().getUserId();
                    try {
                        userCode = AesCipher.getInstance().encrypt(userCode);
                        userCode = URLEncoder.encode(userCode, "UTF-8");
                    } catch (Exception ex) {

                    }
                    if (result.contains("?")) {
                        result = result + "&userCode=" + userCode;
                    } else {
                        result = result + "?userCode=" + userCode;
                    }
                    AppJumpHelper.openXgmaH5Page((BaseActivity) getActivityContext(), "", result);
                } else if (result.contains("oa_meeting_scan")) {
                    new ScanPresenter().setStringCallback(new BaseNetTask<String>(String.class) {
                        @Override
                        public void onError(String errorCode, String message, String extra, Object tag) {
                            super.onError(errorCode, message, extra, tag);
                            showMessage(message);
                        }

                        @Override
                        public void onSuccess(String responseCode, String message, String object, String entity, Object tag) {
                            AppJumpHelper.openXgmaH5Page((BaseActivity) getActivityContext(), "", object);
                        }
                    }).requestText(result);
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(result);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception exception) {
                        Intent intent = new Intent(getActivityContext(), QrCodeScanResultActivity.class);
                        intent.putExtra("QrCodeScanResult", result);
                        startActivity(intent);
                    }
                }
            }
            if (map != null) {
                if (map.get("type") == null
                        || !result.contains("LY_CAS_CAM")) {
                    if (map.get("type") != null
                            && !result.contains("app_id")) {
                        navigateToRoute(activityContext, MobileCampusStrings.scanLoginRoute, bundle);
                    }else if (result.contains("meetingSign")){//会议签到
                        requestMeetingSign(result);
                    }else if (map.get("qrcode_type") != null) {//会议现场
                        navigateToRoute(activityContext, MobileCampusStrings.meetingAttend, bundle);
                    } else if (map.get("type") != null
                            && result.contains("app_id")) {
                        searchNearbyApp(result);
                    }
                } else {
                    navigateToRoute(activityContext, "/main/PolymerizationActivity", bundle);
                }
            } else {
                Uri portalUri = Uri.parse(result);
                if (result.startsWith("http://portal.campus.example:8082")
                        && "portal.campus.example".equals(portalUri.getHost()) && portalUri.getPort() == 8082) {
                    String jobNumber = UserSession.getOnlyCode();
                    String spk = null;
                    try {
                        String pas = UserSession.getAesKey(null, false);
                        spk = com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto.encryptText(buildAccessTokenHeaders().get("Access-Token"), pas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (spk == null) {
                        showMessage("二维码解析失败，请重试");
                        return;
                    }
                    String url = null;
                    try {
                        url = result + "&ticket=" + URLEncoder.encode(spk, "UTF-8") + "_" + jobNumber + "_xinzhongxin&appKey=your_app_key";
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    DebugPrinter.print("跳转url", result);
                    AppJumpHelper.openXgmaH5Page((BaseActivity) activityContext, "", url);
                } else if (result.contains("/bpm/rule")) {
                    requestRuleUrl(result);
                } else if (result.contains("open.weixin.qq.com")) {
                    requestScanUrl(result);
                }
            }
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

    public class NXMZBean implements INotProguard {
        private String app_id;
        private String type;
        private String url;

        public String getApp_id() {
            return app_id;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //隐藏输入法键盘
        UiUtils.hideSoftKeyboardForView(getActivityContext(), searchEditText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            EventBusHelper.postEvent(13, null);
        }
    }

}
