/*
 * Shows a bottom sheet with two horizontal rows. One row lists share targets; each appears only if
 * its manifest meta-data flag is set and the matching app is installed. The other row lists three
 * fixed page actions. Views and adapters are created in onCreate, so the lists exist only once the
 * popup has been created. A tap in either row passes the tapped bean to the single
 * OnMenuClickListener, which is read at click time and so can be set before or after creation. The
 * cancel text dismisses the sheet.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.adapter.WebViewMenuAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.WebViewMenuBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AppInstallChecker;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;

import java.util.ArrayList;
import java.util.List;

public class WebViewMenuDialog extends BottomPopupView {

    /**
     * Context from the constructor, used to read this app's manifest meta-data.
     */
    Context mContext;

    /**
     * Top row; despite the name it holds mShareAdapter, not mMenuAdapter.
     */
    RecyclerView mRecyclerView1;
    WebViewMenuAdapter mMenuAdapter;

    /**
     * Bottom row, holding mMenuAdapter.
     */
    RecyclerView mRecyclerView2;
    WebViewMenuAdapter mShareAdapter;

    TextView tvCancel;
    /**
     * Hidden when the share list ends up empty.
     */
    LinearLayout llLayout;
    public WebViewMenuDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Must run after the layout from getImplLayoutId has been inflated, because every findViewById
     * here depends on it. onCreate calls it once.
     */
    private void initViews() {
        tvCancel = findViewById(R.id.tvCancel);
        llLayout = findViewById(R.id.llLayout);
        mRecyclerView1 = findViewById(R.id.mRecyclerView1);
        mRecyclerView2 = findViewById(R.id.mRecyclerView2);

        //设置布局
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        mShareAdapter = new WebViewMenuAdapter(getContext());
        mMenuAdapter = new WebViewMenuAdapter(getContext());

        mRecyclerView1.setAdapter(mShareAdapter);
        mRecyclerView2.setAdapter(mMenuAdapter);

        boolean isShowShareWechat = false;
        boolean isShowShareFriendCircle = false;
        boolean isShowShareQq = false;
        boolean isShowShareQqZone = false;
        // Reads four booleans from the app's own meta-data; Bundle.getBoolean returns false for a
        // missing key. A NameNotFoundException is rethrown as an unchecked exception.
        try {
            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            //微信
            isShowShareWechat = applicationInfo.metaData.getBoolean("IS_SHOW_SHARE_WECHAT");
            //朋友圈
            isShowShareFriendCircle = applicationInfo.metaData.getBoolean("IS_SHOW_SHARE_FRIEND_CIRCLE");
            //QQ
            isShowShareQq = applicationInfo.metaData.getBoolean("IS_SHOW_SHARE_QQ");
            //QQ空间
            isShowShareQqZone = applicationInfo.metaData.getBoolean("IS_SHOW_SHARE_QQ_ZONE");

            DebugPrinter.print("分享列表", "isShowShareWechat = " + isShowShareWechat
                    + "\nisShowShareFriendCircle = " + isShowShareFriendCircle
                    + "\nisShowShareQq = " + isShowShareQq
                    + "\nisShowShareQqZone = " + isShowShareQqZone);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        List<WebViewMenuBean> shareData = new ArrayList<>();
        // Each share entry needs both its manifest flag and its target app installed. The first
        // two entries share one install check and the last two share the other. For example, all
        // four flags true with only the first package installed gives ids 1 and 2, in that order.
        boolean isWechatInstalled = AppInstallChecker.isAppInstalled(getContext(), "com.tencent.mm");
        if (isShowShareWechat && isWechatInstalled) {
            shareData.add(new WebViewMenuBean(1, R.mipmap.icon_share_platform_wechat, "微信"));
        }
        if (isShowShareFriendCircle && isWechatInstalled) {
            shareData.add(new WebViewMenuBean(2, R.mipmap.icon_share_platform_friend_circle, "朋友圈"));
        }

        boolean isQQInstalled = AppInstallChecker.isAppInstalled(getContext(), "com.tencent.mobileqq");
        if (isShowShareQq && isQQInstalled) {
            shareData.add(new WebViewMenuBean(3, R.mipmap.icon_share_platform_qq, "QQ"));
        }

        if (isShowShareQqZone && isQQInstalled) {
            shareData.add(new WebViewMenuBean(4, R.mipmap.icon_share_platform_qq_zone, "QQ空间"));
        }

        // GONE when no share entry passed its checks, for example when all four flags are false.
        llLayout.setVisibility(shareData.size() == 0 ? GONE : VISIBLE);

        mShareAdapter.setNewData(shareData);

        List<WebViewMenuBean> menuData = new ArrayList<>();
        // Action ids start at 101, so they cannot overlap share ids 1 to 4, and onMenuClick can
        // tell the two kinds apart by id.
        menuData.add(new WebViewMenuBean(101, R.mipmap.icon_menu_copy_url, "复制链接"));
        menuData.add(new WebViewMenuBean(102, R.mipmap.icon_menu_refresh, "刷新"));
        menuData.add(new WebViewMenuBean(103, R.mipmap.icon_menu_set_text_size, "调整字号"));
        mMenuAdapter.setNewData(menuData);

        mShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener may be null. The bean is read from the adapter's current data at
                // the tapped position.
                if (null != onMenuClickListener) {
                    onMenuClickListener.onMenuClick(mShareAdapter.getData().get(position));
                }
            }
        });

        mMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != onMenuClickListener) {
                    onMenuClickListener.onMenuClick(mMenuAdapter.getData().get(position));
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_webview_menu_dialog;
    }

    @Override
    protected void onCreate() {
        // super.onCreate() runs first, then initViews binds the inflated views.
        super.onCreate();
        initViews();
    }


    /**
     * The single receiver for taps in both rows; a replacement applies to later taps.
     */
    OnMenuClickListener onMenuClickListener;

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void onMenuClick(WebViewMenuBean bean);
    }

}
