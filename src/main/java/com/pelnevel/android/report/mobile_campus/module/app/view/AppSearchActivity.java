/*
 * Provides an app search screen that also handles QR scan results. It filters the app groups
 * received through the intent by name and shows the matches. When no search has run, it shows
 * saved search history instead, with a header row and a "clear all" footer. The single ListView
 * switches between the history adapter and the search-result adapter, and the item click handler
 * tells the two modes apart by the adapter it finds. Scan results arriving in onActivityResult are
 * sorted by content into login, payment, meeting, portal, location-based or plain URL handling.
 * Most of these requests share one ScanPresenter whose callback is installed just before each
 * request.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ClearableEditText;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.QrCodeScanResultActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetTask;
import com.pelnevel.android.lyyd.contact.widget.SearchFooterView;
import com.pelnevel.android.lyyd.contact.widget.SearchHeaderView;
import com.pelnevel.android.report.mobile_campus.commond.widget.TipsDialog;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppSearchAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppSearchCacheAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppPasswordModel;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.appcache.AppListRepository;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.ScanURL;
import com.pelnevel.android.report.mobile_campus.module.scan.ScanPresenter;
import com.pelnevel.android.report.mobile_campus.module.startup.AesCipher;
import com.pelnevel.android.report.mobile_campus.module.startup.LockVerifier;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用搜索
 */
public class AppSearchActivity extends BaseActivityEx {

    /**
     * Shared by the scan-login, location, meeting-sign and two URL requests; each of them sets its
     * callback on this presenter immediately before issuing its request call.
     */
    private ScanPresenter scanPresenter = new ScanPresenter();

    private ClearableEditText searchEditText;
    private AppSearchAdapter searchAdapter;
    private AppSearchCacheAdapter cacheAdapter;

    private AppListRepository appListRepository;

    /**
     * Assigned from the "data" intent extra in handleIntent; searchApps walks every group in it,
     * and each group's DATA list.
     */
    private ArrayList<YDAPPInfo> appList;//所有应用集合
    private ListView listView;
    private MultiStateView stateView;
    private SearchHeaderView searchHeaderView;
    private SearchFooterView searchFooterView;
    /**
     * Created in initData and used only for the application-security lookup in the item click
     * handler.
     */
    AppPasswordModel appPasswordModel;
    /**
     * Checks the response of the security lookup; the app page opens only from its success
     * callback.
     */
    LockVerifier lockVerifier;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_app_search1;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);

        // The navigation icon is removed, and the toolbar's right-hand search-bar button closes
        // the screen instead.
        toolbarHolder.clearNavigationIcon();
        toolbarHolder.getToolbar().findViewById(R.id.navigation_bar_search_tv_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSearchActivity.this.finish();
            }
        });
    }

    /**
     * Uses searchEditText, listView, cacheAdapter and searchFooterView, so the views and adapters
     * assigned in initData must exist before this runs.
     */
    @Override
    public void initListeners() {
        //搜索键
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard's search and done actions run the search, and the event is
                // consumed. Any other action returns false so the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    String keyword = searchEditText.getText().toString().trim();
                    // A blank or whitespace-only entry is neither saved nor searched, but the
                    // keyboard is still hidden. A non-empty keyword is stored as a history entry,
                    // an AppBean with only its name set, before the search runs.
                    if (!TextUtils.isEmpty(keyword)) {
                        AppBean appBean = new AppBean();
                        appBean.setYYMC(keyword);
                        appListRepository.saveApp(appBean);

                        searchApps(keyword);
                    }
                    // A failure while hiding the keyboard is only printed, so the key event is
                    // still reported as handled.
                    try {
                        UiUtils.hideSoftKeyboard2(activityContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // In history mode a header and footer are attached, so the ListView wraps the
                // adapter and this check fails. In search mode they are removed first, so the raw
                // AppSearchAdapter is returned here.
                Adapter adapter = parent.getAdapter();
                if (adapter instanceof AppSearchAdapter) {
                    // With no header in search mode, the click position equals the adapter index.
                    // Position 0 is the first matching app.
                    final AppBean appBean = searchAdapter.getItem(position);

                    //扫一扫（点击埋点）
                    if ("scan".equals(appBean.getYYID())) {
                        StatisticsUtil.countEvent(activityContext,
                                "scan");
                        EventLogWriter.writeLog("scan");
                        AppStatistics.instance.send(appBean.getYYID(), "");

                        String showModel = AppConfigHelper.getCommonSwitchValue("android_scan_model");
                        // Only a switch value of exactly "2" posts 60. A missing, empty or other
                        // value such as "1" posts 30.
                        if (!TextUtils.isEmpty(showModel) && "2".equals(showModel)) {
                            EventBusHelper.postEvent(60, null);
                        } else {
                            EventBusHelper.postEvent(30, null);
                        }
                    } else {
                        // Only a logged-in user whose cached school id is "CDJS" goes through the
                        // security lookup first. Every other case jumps to the app page directly.
                        if (SessionHelper.hasSessionKey()) {
                            if ("CDJS".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
                                // The loading indicator shown here is dismissed in onFinish. If
                                // the lookup fails, nothing else happens, so no page opens.
                                UiUtils.showLoading3(getActivityContext());
                                appPasswordModel.getApplicationSecurity(appBean.getYYID(), new ObjectResponseHandler<String>(String.class) {
                                    @Override
                                    public void onSuccess(String code, String message, String result, String response, Object data) {
                                        // The raw response text, not the parsed result, is handed
                                        // to the verifier.
                                        lockVerifier.verify(getActivityContext(), response, new LockVerifier.VerifyCallback() {
                                            @Override
                                            public void onSuccess() {
                                                AppJumpHelper.jumpToAppPage((BaseActivity) activityContext, appBean);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(String code, String message, String detail, Object data) {

                                    }

                                    @Override
                                    public void onFinish(Object data) {
                                        UiUtils.dismissLoading2();
                                    }
                                });
                            } else {
                                AppJumpHelper.jumpToAppPage((BaseActivity) activityContext, appBean);
                            }
                        } else {
                            AppJumpHelper.jumpToAppPage((BaseActivity) activityContext, appBean);
                        }
                    }
                } else {
                    // History mode: getItemAtPosition accounts for the header row. With one
                    // header, position 1 is the first stored entry. That entry's name is searched
                    // again without adding a new history entry or changing the input text.
                    AppBean item = (AppBean) listView.getItemAtPosition(position);
                    searchApps(item.getYYMC());
                }
            }
        });

        // The remaining entries are written back as a whole list after each removal. When the last
        // one is gone, the list is hidden and the empty state shown.
        cacheAdapter.setOnClickRemoveListener(new AppSearchCacheAdapter.OnClickRemoveListener() {
            @Override
            public void onRemoveClick(AppBean appBean) {
                cacheAdapter.remove(appBean);
                appListRepository.saveApps(cacheAdapter.getDatas());
                if (cacheAdapter.getCount() == 0) {
                    listView.setVisibility(View.GONE);
                    showEmpty(stateView);
                }
            }
        });

        // Clears every history entry, persists the now-empty list, and switches to the empty
        // state.
        searchFooterView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空搜索记录
                cacheAdapter.clear();
                appListRepository.saveApps(cacheAdapter.getDatas());
                listView.setVisibility(View.GONE);
                showEmpty(stateView);
            }
        });
    }

    /**
     * Both location fields are recreated on each requestLocationAndHandle call.
     */
    LocationManager locationManager;
    LocationListener locationListener;

    /**
     * Runs for JSON scan results that carry a type and contain "app_id". Once location permission
     * is granted, it reads the network provider's last known position and sends it with the scan
     * text to the backend, then opens the returned page.
     */
    public void requestLocationAndHandle(final String scanResult) {
        locationManager = (LocationManager) activityContext.getSystemService(Context.LOCATION_SERVICE);//locationManager对象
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
                // A denial is only logged; the user sees no message and the scan result is
                // dropped.
                DebugPrinter.print("TAG", "permissionRequestCode = " + permissionRequestCode + "\nperms = " + new Gson().toJson(perms));
            }

            @Override
            public void onPermissionsGranted(int permissionRequestCode, List<String> perms) {
                    /*判断当前Activity是否已经获得了该权限*/
                if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(activityContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Updates are requested with a 10000 ms minimum interval and a 10 m minimum
                    // distance. The listener ignores every callback, and the coordinates used come
                    // from getLastKnownLocation below.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, locationListener);
                    // 获取最后一次更新时间的位置信息，没有时按出错处理
                    Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    // A missing last-known location yields 0.0 for both values.
                    double longitude = location != null ? location.getLongitude() : 0.0;
                    double latitude = location != null ? location.getLatitude() : 0.0;
                    DebugPrinter.print("onLocationChanged111", "longitude = " + longitude + "\nlatitude = " + latitude);
                    // Either coordinate equal to 0.0 counts as failure: a null location gives 0.0
                    // and 0.0 and shows the retry message. Otherwise each double is sent as its
                    // string form, so 116.3 becomes "116.3".
                    if (longitude != 0.0 && latitude != 0.0) {
                        //把经纬度利用扫码返回数据一起传给后台合并到url中
                        scanPresenter.setStringCallback(new ObjectResponseHandler<String>(String.class) {

                            @Override
                            public void onSuccess(String code, String message, String result, String response, Object data) {
                                // The result string from the backend is opened as the H5 page.
                                // Errors and finish are not handled.
                                AppJumpHelper.openXgmaH5Page(AppSearchActivity.this, "", result);
                            }

                            @Override
                            public void onError(String code, String message, String detail, Object data) {

                            }

                            @Override
                            public void onFinish(Object data) {

                            }
                        }).requestWithParams(scanResult, longitude + "", latitude + "");
                    } else {
                        showMessage("获取经纬度出错，请重试");
                    }
                    //移除定位监听器。
                    locationManager.removeUpdates(locationListener);
                    // Updates are removed inside the same grant callback that registered them, and
                    // the listener reference is dropped; a later call builds a new one.
                    locationListener = null;
                }
            }
        });
    }

    @Override
    public void initData() {
        // These views must be found before initListeners attaches handlers to them.
        searchEditText = (ClearableEditText) findViewById(R.id.navigation_bar_search_et_input_search_key);
        listView = findViewById(R.id.common_lv);
        stateView = findViewById(R.id.common_lv_multi_state_view);

        listView.setDivider(null);
        // The header and footer are bound to the list here, but they are attached only by
        // showSearchCache.
        searchHeaderView = new SearchHeaderView(activityContext, listView);
        searchFooterView = new SearchFooterView(activityContext, listView);

        searchEditText.setHint("输入应用名称搜索...");

        searchAdapter = new AppSearchAdapter();
        cacheAdapter = new AppSearchCacheAdapter();

        //弹出键盘
        UiUtils.showSoftKeyboard(activityContext, searchEditText);

        appListRepository = new AppListRepository();
        appPasswordModel = new AppPasswordModel();
        lockVerifier = new LockVerifier();
        // A null or empty history shows the empty state. Otherwise the stored history is listed.
        if (appListRepository.getCachedApps() == null || appListRepository.getCachedApps().isEmpty()) {
            showEmpty(stateView);
        } else {
            showSearchCache();
        }
    }

    /**
     * 显示搜索缓存
     */
    private void showSearchCache() {
        // Removing before adding keeps a single header and footer if this runs again. Adding them
        // with isSelectable false keeps them from firing the list's item click handler, so the
        // footer reacts only through its own click listener.
        listView.removeHeaderView(searchHeaderView.getView());
        listView.removeFooterView(searchFooterView.getView());
        listView.addHeaderView(searchHeaderView.getView(), null, false);
        listView.addFooterView(searchFooterView.getView(), null, false);
        cacheAdapter.setDatas(appListRepository.getCachedApps());
        listView.setAdapter(cacheAdapter);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * 未登录时提示前往登录
     */
    private void showLoginTips() {
        // Confirming opens the login route and closes the dialog; dismissing it leaves the scan
        // unhandled.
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

    /**
     * 搜索应用
     */
    public void searchApps(String keyword) {
        // Matching is a case-sensitive substring test on the app name, for example "Lib" matches
        // "Library" but not "library". Apps with an empty name are skipped. The AppBean entries
        // are collected into an AppInfo list, so AppBean must be an AppInfo type for this to
        // compile.
        ArrayList<AppInfo> searchApps = new ArrayList<AppInfo>();
        for (YDAPPInfo app : appList) {
            for (AppBean appInfo : app.DATA) {
                //如果名称包含了用户输入的关键字，则将该应用放入searchApps中
                if (!TextUtils.isEmpty(appInfo.getYYMC()) && appInfo.getYYMC().contains(keyword)) {
                    searchApps.add(appInfo);
                }
            }
        }
        // Header and footer are removed before the adapter is set, so item clicks see
        // AppSearchAdapter directly and positions need no offset.
        listView.removeFooterView(searchFooterView.getView());
        listView.removeHeaderView(searchHeaderView.getView());
        searchAdapter.setData(searchApps);
        listView.setAdapter(searchAdapter);
        // Matches show the content state; an empty result shows the empty state.
        if (!searchApps.isEmpty()) {
            setupStateView(stateView);
        } else {
            showEmpty(stateView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收扫描结果
        if (requestCode == 415) {
            if (resultCode == RESULT_OK) {
                String scanResult = data.getStringExtra("result");
                DebugPrinter.print("扫描结果", "result = " + scanResult);
                if (TextUtils.isEmpty(scanResult)) {
                    Toast.makeText(getActivityContext(), "二维码解析失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bundle carries the raw scan text to whichever route is chosen below.
                Bundle bundle = new Bundle();
                bundle.putString("result", scanResult);
                Map<String, Object> map = null;
                try {
                    // A result that fails to parse as JSON is handled in the catch by substring,
                    // checked in this order: "/api/g/rq", "/paysec/pay/cm", "oa_meeting_scan",
                    // then anything else. Because map is null after the catch, the same text then
                    // also passes through the non-JSON checks further down.
                    map = JsonUtils.parseJsonToMap(scanResult);
                } catch (Exception e) {
                    if ((scanResult).contains("/api/g/rq")) {//扫码登录
                        // The login request body is this bean serialized by Gson, with a fixed app
                        // id and type and the scanned URL. It is sent with empty longitude and
                        // latitude.
                        NXMZBean nxmzBean = new NXMZBean();
                        nxmzBean.setApp_id("YOUR_APP_ID");
                        nxmzBean.setType("CAS_APP");
                        nxmzBean.setUrl(scanResult);
                        scanPresenter.setStringCallback(new ObjectResponseHandler<String>(String.class) {
                            @Override
                            public void onSuccess(String code, String message, String result, String response, Object data) {
                                // Success opens the returned result as an H5 page; an error shows
                                // the server message.
                                AppJumpHelper.openXgmaH5Page(AppSearchActivity.this, "", result);
                            }

                            @Override
                            public void onError(String code, String message, String detail, Object data) {
                                showMessage(message);
                            }

                            @Override
                            public void onFinish(Object data) {

                            }
                        }).requestWithParams(new Gson().toJson(nxmzBean), "", "");

                    } else if (scanResult.contains("/paysec/pay/cm")) {
                        // The current user id is AES-encrypted, then URL-encoded as UTF-8, before
                        // being attached.
                        String userId = UserSession.getCurrentUser().getUserId();
                        try {
                            userId = URLEncoder.encode(AesCipher.getInstance().encrypt(userId), "UTF-8");
                        } catch (Exception e2) {
                            // 加密失败时使用原始 userId
                        }
                        // Text without "?" gets "?userCode=" appended. Text that already has a
                        // query string gets "&userCode=", so existing parameters are kept.
                        if (scanResult.contains("?")) {
                            scanResult = scanResult + "&userCode=" + userId;
                        } else {
                            scanResult = scanResult + "?userCode=" + userId;
                        }
                        AppJumpHelper.openXgmaH5Page((BaseActivity) getActivityContext(), "", scanResult);
                    } else if (scanResult.contains("oa_meeting_scan")) {//学校OA会议二维码扫描
                        //后台返回h5 直接跳转
                        ScanPresenter scanPresenter = new ScanPresenter();
                        scanPresenter.setStringCallback(new BaseNetTask<String>(String.class) {
                            @Override
                            public void onSuccess(String code, String message, String result, String response, Object data) {
                                AppJumpHelper.openXgmaH5Page((BaseActivity) getActivityContext(), "", result);
                            }

                            @Override
                            public void onError(String code, String message, String detail, Object data) {
                                super.onError(code, message, detail, data);
                                showMessage(message);
                            }

                        }).requestText(scanResult);
                    } else {
                        // The text is first offered to any app that can VIEW it as a URI. If
                        // starting that activity throws, for example when nothing handles the
                        // scheme, the raw text is shown on the scan result screen instead.
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(scanResult));
                            startActivity(intent);
                        } catch (Exception exception) {
                            Intent intent = new Intent(getActivityContext(), QrCodeScanResultActivity.class);
                            intent.putExtra("QrCodeScanResult", scanResult);
                            startActivity(intent);
                        }
                    }
                    map = null;
                }
                //结果不是json格式的数据
                if (map == null) {
                    // Portal links get a ticket appended. The ticket is the JSON Access-Token
                    // header AES-encrypted with the user's key. If key lookup or encryption fails,
                    // ticket stays null and the retry toast is shown instead of opening anything.
                    if (isPortalUrl(scanResult)) {
                        String code = UserSession.getOnlyCode();
                        String ticket = null;
                        try {
                            String aesTokenKey = UserSession.getAesKey(null, false);
                            HashMap<String, String> headers = buildAccessTokenHeaders();
                            ticket = AesCrypto.encryptText(headers.get("Access-Token"), aesTokenKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (ticket == null) {
                            Toast.makeText(getActivityContext(), "二维码解析失败，请重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String transformedUrl = null;
                        try {
                            // The appended value is the URL-encoded ticket, an underscore, the
                            // user's code, then a fixed suffix, followed by an appKey parameter.
                            // It is always joined with "&".
                            transformedUrl = scanResult + "&ticket=" + URLEncoder.encode(ticket, "UTF-8") + "_" + code + "_xinzhongxin&appKey=YOUR_APP_KEY";
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        DebugPrinter.print("跳转url", scanResult);
                        AppJumpHelper.openXgmaH5Page((BaseActivity) activityContext, "", transformedUrl);
                    } else if (scanResult.contains("/bpm/rule")) {
                        openScanUrlResult(scanResult);
                    } else if (scanResult.contains("open.weixin.qq.com")) {
                        openScanCodeResult(scanResult);
                    }
                    // The non-JSON path ends here whether or not a branch matched; text matching
                    // none of them gets no further handling.
                    return;
                }
                //扫码登录
                if (map.get("type") != null && scanResult.contains("LY_CAS_CAM")) {
                    navigateToRoute(activityContext, "/main/PolymerizationActivity", bundle);
                    return;
                }

                //判断结果如果为登录二维码(扫码登录)
                if (map.get("type") != null && !scanResult.contains("app_id")) {
                    navigateToRoute(activityContext, MobileCampusStrings.scanLoginRoute, bundle);
                    return;
                }
                //会议签到
                if (scanResult.contains("meetingSign")) {
                    requestMeetingSign(scanResult);
                    return;
                }
                if (map.get("qrcode_type") != null) {
                    navigateToRoute(activityContext, MobileCampusStrings.meetingAttend, bundle);
                    return;
                }
                //经纬度传给后台，合并后直接跳H5
                if (map.get("type") != null && scanResult.contains("app_id")) {
                    requestLocationAndHandle(scanResult);
                }
            }

        }
    }

    /**
     * 扫描二维码请求
     */
    private void requestMeetingSign(String content) {
        // The scan text is posted as-is. Success shows the server message centered; an error shows
        // it as a normal message.
        scanPresenter.setStringCallback(new BaseNetTask<String>(String.class) {
            @Override
            public void onSuccess(String code, String message, String result, String response, Object data) {
                showToastCenter(message);
            }

            @Override
            public void onError(String code, String message, String detail, Object data) {
                super.onError(code, message, detail, data);
                showMessage(message);
            }
        }).requestText(content);
    }

    /**
     * 教务平台扫二维码请求
     */
    private void openScanCodeResult(String qrcodeResult) {
        // Without a session key the login prompt is shown and no request is made.
        if (!SessionHelper.hasSessionKey()) {
            //前往登录页
            showLoginTips();
            return;
        }

        UiUtils.showLoading3(activityContext);

        scanPresenter.setScanCallback(new BaseNetTask<ScanURL>(ScanURL.class) {
            @Override
            public void onSuccess(String code, String message, String result, ScanURL response, Object data) {
                // A page opens only when the code is "0", a body is present and jumpUrl is
                // non-empty. Any other successful reply does nothing visible.
                if ("0".equals(code) && response != null && !TextUtils.isEmpty(response.jumpUrl)) {
                    AppJumpHelper.openXgmaH5Page((BaseActivity) activityContext, "", response.jumpUrl);
                }
            }

            @Override
            public void onError(String code, String message, String detail, Object data) {
                super.onError(code, message, detail, data);
                showMessage(message);
            }

            @Override
            public void onFinish(Object data) {
                // Dismissing in onFinish closes the loading indicator shown above on both success
                // and error.
                super.onFinish(data);
                UiUtils.dismissLoading2();
            }
        }).requestScanCode(qrcodeResult);
    }

    /**
     * 教务平台扫二维码请求
     */
    private void openScanUrlResult(String qrcodeResult) {
        // Mirrors openScanCodeResult but goes through setUrlCallback and requestScanUrl. It also
        // needs a session and shows loading until the request finishes.
        if (!SessionHelper.hasSessionKey()) {
            //前往登录页
            showLoginTips();
            return;
        }

        UiUtils.showLoading3(activityContext);

        scanPresenter.setUrlCallback(new BaseNetTask<ScanURL>(ScanURL.class) {
            @Override
            public void onSuccess(String code, String message, String result, ScanURL response, Object data) {
                // As with the scan-code request, a page opens only when the code is "0" and
                // jumpUrl is non-empty.
                if ("0".equals(code) && response != null && !TextUtils.isEmpty(response.jumpUrl)) {
                    AppJumpHelper.openXgmaH5Page((BaseActivity) activityContext, "", response.jumpUrl);
                }
            }

            @Override
            public void onError(String code, String message, String detail, Object data) {
                super.onError(code, message, detail, data);
                showMessage(message);
            }

            @Override
            public void onFinish(Object data) {
                super.onFinish(data);
                UiUtils.dismissLoading2();
            }
        }).requestScanUrl(qrcodeResult);
    }

    private static boolean isPortalUrl(String url) {
        // The scheme must be exactly "http" and the port must be written as 8082. Uri.getPort
        // returns -1 when no port is present, so the same host without ":8082", or using https, is
        // not treated as a portal link.
        Uri uri = Uri.parse(url);
        return "http".equals(uri.getScheme()) && "portal.school.example".equals(uri.getHost()) && uri.getPort() == 8082;
    }

    /**
     * 获取accessToken
     */
    private static HashMap<String, String> buildAccessTokenHeaders() {
        // The map returned holds only the "Access-Token" key. Its value is the JSON of user id,
        // user type, session key and school id, each replaced by "" when empty, so no field is
        // serialized as null.
        HashMap<String, String> headers = new HashMap<>();

        HeadParamsEntity params = new HeadParamsEntity();
        params.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        params.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        params.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        String xxdm = !TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? UserSession.getCurrentUser().getSchoolId() : "";
        params.setXxdm(xxdm);
        headers.put("Access-Token", JsonUtils.object2JsonString(params));
        return headers;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // getSerializableExtra returns null when the "data" extra is absent, and that null is
        // stored as the app list; true is returned in every case.
        appList = (ArrayList<YDAPPInfo>) intent.getSerializableExtra("data");
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 扫码登录bean
     */
    public class NXMZBean implements INotProguard {
        /**
         * Gson writes these field names as the JSON keys app_id, type and url in the scan-login
         * request body.
         */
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

}
