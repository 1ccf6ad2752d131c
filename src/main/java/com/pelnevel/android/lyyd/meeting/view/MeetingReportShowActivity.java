/*
 * Shows one meeting's report in a WebView loaded from the share URL, and separately fetches the
 * Report entity through MeetingApi so that delete, share and edit can tell whether any content
 * exists. handleIntent supplies meetingId, the role flags and switchState, which onToolbarCreated
 * and initData read, so it has to run before both. initListeners needs the toolbar views found in
 * onToolbarCreated and reportLayout found in initData. Only the creator can flip switchState, and
 * it does so through a server call; the current value goes back to the caller on back press. After
 * a successful edit (request code 1) or a delete, both the entity and the page are reloaded.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.text.TextUtils;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.Report;
import com.pelnevel.android.lyyd.meeting.presenter.MeetingApi;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HeadParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DownloadUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;

import java.util.HashMap;

/**
 * 汇报界面
 */
public class MeetingReportShowActivity extends BaseActivityEx {

    private LinearLayout reportLayout;
    private WebView reportWebView;
    /**
     * Null until loadReport succeeds. isContentEmpty and openEditPage treat null as having no
     * content.
     */
    private Report report;
    private MultiStateView multiStateView;
    private ImageView shareButton;
    private TextView deleteButton;
    private String meetingId;
    private MeetingApi meetingApi;
    /**
     * "1" means the report is visible to everyone and "0" means hidden. It is empty when the
     * caller passed none, and it is returned to the caller in onBackPressed.
     */
    private String switchState;
    private ImageView switchImage;
    /**
     * Controls both the delete button and the edit layout.
     */
    private boolean canEdit;
    /**
     * Only the creator may toggle report visibility.
     */
    private boolean isCreator;
    /**
     * Blocks share and visibility toggling, and hides the edit layout.
     */
    private boolean isCancel;

    /**
     * Computed when the instance is built. meetingId is appended to it to form both the URL the
     * WebView loads and the link the share button hands out.
     */
    private final String shareBaseUrl = ServerUrls.getSchoolServerUrl() + "/mobileapi_ydxy/open/meeting/share/";

    /**
     * 生成自定义的请求头
     *
     * @return 自定义的请求头
     */
    private static HashMap<String, String> buildHeaders() {
        // Any empty session field becomes "" before the entity is serialized to JSON.
        // loadReportWebView then encrypts that JSON rather than sending it as plain text.
        HashMap<String, String> headers = new HashMap<>();
        HeadParamsEntity headParamsEntity = new HeadParamsEntity();
        headParamsEntity.setUserId(TextUtils.isEmpty(UserSession.getCurrentUser().getUserId()) ? "" : UserSession.getCurrentUser().getUserId());
        headParamsEntity.setUserType(TextUtils.isEmpty(UserSession.getCurrentUser().getUserType()) ? "" : UserSession.getCurrentUser().getUserType());
        headParamsEntity.setSessionKey(TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key()) ? "" : UserSession.getCurrentUser().getSession_key());
        headParamsEntity.setXxdm(!TextUtils.isEmpty(UserSession.getCurrentUser().getSchoolId()) ? UserSession.getCurrentUser().getSchoolId() : "");
        headers.put("Access-Token", JsonUtils.object2JsonString(headParamsEntity));
        return headers;
    }

    private void loadReport() {
        // Only onSuccess acts, by storing the entity. On error, report keeps its previous value,
        // or null on the first load.
        ObjectResponseHandler<Report> responseHandler = new ObjectResponseHandler<Report>(Report.class) {
            @Override
            public void onSuccess(String discribe, String code, String content, Report data, Object what) {
                report = data;
            }

            @Override
            public void onFinish(Object what) {
            }

            @Override
            public void onError(String status, String discribe, String content, Object what) {

            }
        };
        // The callback is registered on meetingApi first; the setter returns the api, so the
        // request follows in the same chain.
        meetingApi.setReportCallback(responseHandler).loadReport(meetingId);
    }


    private void initNavigation() {
        // The navigation arrow goes through onBackPressed so that switchState is still returned to
        // the caller.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The meeting's HYID always goes out; the report's fields only once it has loaded. Request
     * code 1 must match the check in onActivityResult so that returning from the edit page
     * reloads the report.
     */
    private void openEditPage() {
        Bundle bundle = new Bundle();
        bundle.putString("HYID", meetingId);
        if (report != null) {
            bundle.putString("MEETING_CONTENT", report.MEETING_CONTENT);
            bundle.putString("PIC", report.PIC);
            bundle.putString("MEETING_XLH", report.MEETING_XLH);
            bundle.putString("STATE", report.STATE);
        }
        navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.meetingReportEdit, bundle, 1);
    }

    /**
     * Nothing is loaded when the AES key is empty. If building or encrypting the token throws, the
     * Access-Token header is sent as null and the page still loads.
     */
    private void loadReportWebView() {
        String key = UserSession.getAesKey(null, false);
        if (!"".equals(key)) {
            HashMap<String, String> headMap = new HashMap<>();
            String decryptString = null;
            try {
                HashMap<String, String> header = buildHeaders();
                // The JSON token from buildHeaders is AES-encrypted with the session key fetched
                // above.
                decryptString = AesCrypto.encryptText(header.get("Access-Token"), key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            headMap.put("Access-Token", decryptString);
            headMap.put("Unique-Code", UserSession.getOnlyCode());
            headMap.put("AppType", "ydxy");
            // Extra HTTP headers apply to this top-level request; the URL is the same link the
            // share button copies.
            reportWebView.loadUrl(shareBaseUrl + meetingId, headMap);
        }
    }

    private void switchReportVisibility(String state) {
        // An empty state sends no request and shows no loading dialog.
        if (TextUtils.isEmpty(state)) {
            return;
        }
        // The dialog shown here is dismissed in onFinish, whether the request succeeds or fails.
        UiUtils.showLoading3(activityContext);
        ResultAdapter<String> resultAdapter = new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object what) {
                super.onFinish(what);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String status, String discribe, String content, Object what) {
                super.onError(status, discribe, content, what);
                ToastUtil.showMsgIfTopActivity(activityContext, discribe);
            }

            @Override
            public void onSuccess(String status, String discribe, String content, String data, Object what) {
                // Only status "0" updates the icon and switchState, so a rejected request leaves
                // the previous state shown.
                if ("0".equals(status)) {
                    updateSwitchIcon(state.equals("1"));
                    switchState = state;
                    String text = "1".equals(state) ? "开启，会议报告内容所有人可见" : "关闭，会议报告内容均不可见";
                    ToastUtil.showMsgIfTopActivity(activityContext, text);
                }
            }
        };
        // "0" maps to "off" and every other value to "on". For example, state "1" sends "on", and
        // on success the icon switches to open.
        String operate = "0".equals(state) ? "off" : "on";
        meetingApi.setOpenReportCallback(resultAdapter).openMeetingReport(meetingId, operate);
    }

    private void updateSwitchIcon(boolean isOpen) {
        if (isOpen) {
            switchImage.setImageResource(R.mipmap.mobile_campus_meeting_report_open);
        } else {
            switchImage.setImageResource(R.mipmap.mobile_campus_meeting_report_close);
        }
    }

    private void initWebView() {
        WebSettings webSettings = reportWebView.getSettings();
        // Scripts and script-opened windows are allowed for the report page; interfaces removed
        // via DownloadUtils are stripped before any load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        DownloadUtils.removeWebViewJsInterfaces(reportWebView);
        reportWebView.setWebChromeClient(new WebChromeClient());
        reportWebView.setVerticalScrollBarEnabled(false);
        reportWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Codes are grouped by the state they show: a timeout gets the retryable
                // network-error page, and an unsupported scheme or bad URL gets the empty state.
                // Every other code, known or not, gets the error state.
                switch (errorCode) {
                    case -2:     // ERROR_HOST_LOOKUP
                    case -3:    // ERROR_UNSUPPORTED_AUTH_SCHEME
                    case -4:     // ERROR_AUTHENTICATION
                    case -5:    // ERROR_PROXY_AUTHENTICATION
                    case -6:  // ERROR_CONNECT
                    case -7:   // ERROR_IO
                    case -11:   // ERROR_FAILED_SSL_HANDSHAKE
                    case -13:    // ERROR_FILE
                    case -14:   // ERROR_FILE_NOT_FOUND
                    case -15:    // ERROR_TOO_MANY_REQUESTS
                        showError(multiStateView);
                        break;
                    case -9:   // ERROR_REDIRECT_LOOP
                        showError(multiStateView);
                        break;
                    case -8:    // ERROR_TIMEOUT
                        bindStateViewWithRetry(multiStateView, Page.NETWORK_ERROR);
                        break;
                    case -10:    // ERROR_UNSUPPORTED_SCHEME
                    case -12:    // ERROR_BAD_URL
                        showEmpty(multiStateView);
                        break;
                    case -1:     // ERROR_UNKNOWN
                    default:
                        showError(multiStateView);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true stops the system
                // from handling it elsewhere.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_meeting_activity_report;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        // The toolbar's right text view becomes the delete button, with the delete icon drawn to
        // the left of its text.
        deleteButton = toolbarHolder.getRootView().findViewById(R.id.mRightText);
        deleteButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.mobile_campus_meeting_delete), null, null, null);
        shareButton = toolbarHolder.getRightImage1();
        shareButton.setImageResource(R.mipmap.mobile_campus_meeting_share);
        shareButton.setVisibility(View.VISIBLE);
        // canEdit must already be set by handleIntent here, or the button stays hidden.
        if (canEdit) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        switchImage = toolbarHolder.getRootView().findViewById(R.id.mRightImage2);
        // Without a switch state from the caller, the value is normalised to "" and switchImage
        // keeps its layout default visibility. Otherwise it is shown with the icon matching "1" or
        // not.
        if (TextUtils.isEmpty(switchState)) {
            switchState = "";
        } else {
            switchImage.setVisibility(View.VISIBLE);
            updateSwitchIcon("1".equals(switchState));
        }
    }

    @Override
    public void initListeners() {
        // Deleting needs loaded, non-empty content and then a confirmation before deleteReport
        // runs.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isContentEmpty()) {
                    return;
                }
                new ConfirmDialog2(v.getContext(), "您确定删除当前文档？", new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteReport();
                    }
                }).show();
            }
        });

        // Sharing is refused for a cancelled meeting or empty content. Otherwise the link is
        // copied to the clipboard and also offered through the system share chooser as plain text.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelled() || isContentEmpty()) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(shareBaseUrl + meetingId);
                ToastUtil.showMsgIfTopActivity(MeetingReportShowActivity.this, "分享链接已经复制到粘贴板");

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBaseUrl + meetingId);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "会议"));
            }
        });

        // A cancelled meeting stops the toggle before the role check. The new value is the
        // opposite of switchState, so "0" sends "1", while "1" or "" sends "0".
        switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelled()) {
                    return;
                }
                if (isCreator) {
                    switchReportVisibility("0".equals(switchState) ? "1" : "0");
                } else {
                    ToastUtil.showMsgIfTopActivity(activityContext, "当前用户不能进行该操作");
                }
            }
        });

        // Tapping the report layout opens the edit page. The layout is only made visible for
        // editors of uncancelled meetings.
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditPage();
            }
        });
    }

    /**
     * Shows the cancelled message as a side effect, so callers just return when it is true.
     */
    public boolean isCancelled() {
        if (isCancel) {
            showMessage("当前会议已被取消");
            return true;
        }
        return false;
    }

    public boolean isContentEmpty() {
        // Content counts as empty when the report has not loaded, or when both text and picture
        // are null. Empty strings still count as content.
        if (report == null || (report.MEETING_CONTENT == null && report.PIC == null)) {
            showMessage("当前会议报告内容为空");
            return true;
        }
        return false;
    }

    public void deleteReport() {
        ObjectResponseHandler<String> responseHandler = new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String discribe, String code, String content, String data, Object what) {
                // The server reports the outcome as the string "true". On success the empty state
                // is shown first, then both the entity and the page are requested again.
                if (data.equals("true")) {
                    showMessage("会议报告删除成功");
                    showEmpty(multiStateView);
                    loadReport();
                    loadReportWebView();
                } else {
                    showMessage("会议报告删除失败");
                }
            }

            @Override
            public void onFinish(Object what) {
            }

            @Override
            public void onError(String status, String discribe, String content, Object what) {
            }
        };
        // The delete callback is registered on meetingApi before the request is sent.
        meetingApi.setDelReportCallback(responseHandler).delMeetingReport(meetingId);
    }

    @Override
    public void initData() {
        reportLayout = findViewById(R.id.layoutReport);
        reportWebView = findViewById(R.id.reportWebview);
        multiStateView = findViewById(com.pelnevel.android.lyyd.report.baseapp.R.id.apppage_light_app_state);
        // The edit layout is only made visible for an editor of an uncancelled meeting.
        if (canEdit && !isCancel) {
            reportLayout.setVisibility(View.VISIBLE);
        }
        // meetingApi must exist before loadReport, and initWebView must run before
        // loadReportWebView so that the first load already uses these settings and the client.
        meetingApi = new MeetingApi();
        loadReport();
        initWebView();
        loadReportWebView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes only from openEditPage; a cancelled edit reloads nothing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            loadReport();
            loadReportWebView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar must be available once super.onCreate returns, because the navigation
        // listener is attached to it here.
        initNavigation();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        meetingId = intent.getStringExtra("HYID");
        isCreator = intent.getBooleanExtra("isCreator", false);
        canEdit = intent.getBooleanExtra("canEdit", false);
        // The default is true, so an intent without this extra hides the edit layout and blocks
        // sharing and toggling.
        isCancel = intent.getBooleanExtra("isCancel", true);
        switchState = intent.getStringExtra("switchState");
        return true;
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK with the current switchState, even when nothing changed,
        // so the caller can sync its own visibility display.
        Intent intent = new Intent();
        intent.putExtra("switchState", switchState);
        setResult(RESULT_OK, intent);
        finish();
    }
}
