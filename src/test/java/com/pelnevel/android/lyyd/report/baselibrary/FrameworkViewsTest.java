/*
 * Robolectric tests for the framework's widgets and dialogs, each hosted by a fresh
 * FrameworkHostTest.Host from screen(). Views created in code are measured and laid out by hand
 * before touch events or child lookups, because no window lays them out; RecyclerView rows only
 * exist after layout. Dialogs are found through ShadowDialog and toasts through ShadowToast, both
 * of which return the most recent one shown, so each check follows directly after the call that
 * showed it. Gestures are built as MotionEvent sequences with fixed coordinates. The web client
 * test packs its own asset archive and hands it to the client through an overridden getAssets().
 */
package com.pelnevel.android.lyyd.report.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.PopupType;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.xpopup.WebViewMenuDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.CustomLinkEventTextView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.DragFloatActionButton;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MToolBar;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.MessageChannelBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.MessageChannelSelectDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.webview.CommonWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Framework widgets and dialogs: toasts, confirm and update dialogs, tool bar, pull lists, links, drag button, channel picker, web menu and client. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkViewsTest {

    /**
     * Reuses the host screen from FrameworkHostTest, so widgets get a resumed BaseActivity as
     * their context.
     */
    private static Activity screen() {
        return Robolectric.buildActivity(FrameworkHostTest.Host.class).setup().get();
    }

    /**
     * Returns the custom view of the newest toast; the style checks find their text and icon views
     * inside it.
     */
    private static View latestToastView() {
        return ShadowToast.getLatestToast().getView();
    }

    /** Each style shows its own toast; the campus style keeps the duration asked for. */
    @Test
    public void toastStylesShowTheirOwnViews() {
        Activity activity = screen();
        // The style is set on the application and affects the toasts shown after it, so each block
        // below sets its style before showing.
        YBGToastUtil.setStyle(RuntimeEnvironment.getApplication(), "ybg");
        YBGToastUtil.showSuccess(activity, "保存成功");
        ImageView icon = latestToastView().findViewById(R.id.img);
        // In the ybg style a success toast shows the toast_positive mipmap in its img view,
        // verified through the resource id the drawable was created from.
        assertEquals(R.mipmap.toast_positive, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("保存成功", ((TextView) latestToastView().findViewById(R.id.tvContent)).getText().toString());

        YBGToastUtil.setStyle(RuntimeEnvironment.getApplication(), "mobile_campus");
        YBGToastUtil.showInfoWithDuration(activity, "已提交", Toast.LENGTH_SHORT);
        assertEquals("已提交", ((TextView) latestToastView().findViewById(R.id.tvContent)).getText().toString());
        // The campus style passes the requested LENGTH_SHORT through to the toast unchanged.
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        YBGToastUtil.setStyle(RuntimeEnvironment.getApplication(), "default");
        YBGToastUtil.showInfo(activity, "网络异常");
        // In the default style only the toast text is checked, because the toast is read through
        // getTextOfLatestToast rather than a custom view.
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    /** The confirm dialog shows its texts, the right button confirms, the left one cancels and closes; a forced update offers no cancel. */
    @Test
    public void popupHelperConfirmAndForcedUpdate() {
        Activity activity = screen();
        List<String> clicks = new ArrayList<>();
        // The arguments are title, content, left button text and right button text, followed by
        // the listener.
        PopupHelper.showSimpleConfirm(activity, "提示", "确定删除该记录？", "取消", "删除", new ConfirmDialog.OnConfirmListener() {
            public void onConfirm(ConfirmDialog dialog) { clicks.add("confirm"); }
            public void onCancel(ConfirmDialog dialog) { clicks.add("cancel"); }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定删除该记录？", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        // Right confirms first, then left cancels, so the recorded order is confirm then cancel.
        dialog.findViewById(R.id.tvRightBtn).performClick();
        dialog.findViewById(R.id.tvLeftBtn).performClick();
        assertEquals(List.of("confirm", "cancel"), clicks);
        // After both clicks the dialog is no longer showing.
        assertFalse(dialog.isShowing());

        // true asks for a forced update, and no listener is passed.
        PopupHelper.showUpdate(activity, "修复已知问题", true, null);
        Dialog update = ShadowDialog.getLatestDialog();
        // A forced update hides the cancel button entirely (GONE), leaving only 立即更新.
        assertEquals(View.GONE, update.findViewById(R.id.tvLeftBtn).getVisibility());
        assertEquals("立即更新", ((TextView) update.findViewById(R.id.tvRightBtn)).getText().toString());
    }

    /** MToolBar takes its title, right text and line from attributes, reports right-text taps and goes back on the left icon. */
    @Test
    public void toolBarAppliesAttributesAndClicks() {
        Activity activity = screen();
        // Attributes built in code take the place of XML inflation; lineVisible "false" is
        // expected to hide the vLine divider.
        MToolBar bar = new MToolBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "常用应用")
                .addAttribute(R.attr.rightText, "完成")
                .addAttribute(R.attr.lineVisible, "false")
                .build());
        assertEquals("常用应用", bar.getTvTitle().getText().toString());
        // The right text is visible because a rightText attribute was given.
        assertEquals(View.VISIBLE, bar.getTvRightText().getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.vLine).getVisibility());

        List<String> clicks = new ArrayList<>();
        bar.setOnMClickListener(new MToolBar.OnToolBarClickListener() {
            public void onRightIconClick(ImageView v) { clicks.add("icon"); }
            public void onRightTextClick(TextView v) { clicks.add(v.getText().toString()); }
        });
        bar.getTvRightText().performClick();
        assertEquals(List.of("完成"), clicks);
        // The left icon finishes the hosting activity instead of calling the listener.
        bar.getIvLeftIcon().performClick();
        assertTrue(activity.isFinishing());
    }

    /** A pull up at the list's end asks for the next page once; after the last page it asks no more. */
    @Test
    public void pullUpLoadsNextPageUntilNoMoreData() {
        Activity activity = screen();
        PullToRefreshLayout refresh = new PullToRefreshLayout(activity);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"通知一", "通知二", "通知三"}));
        refresh.addView(list);
        refresh.setPullUpToLoadEnable(true);
        List<String> calls = new ArrayList<>();
        refresh.setOnPullToRefreshListener(() -> calls.add("more"));
        // Exact 1080 by 1920 specs size the layout and its list, so the three short rows already
        // reach the list's end and a pull-up can trigger.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1920);

        // The first pull calls the listener once and leaves the layout in its loading state.
        pullUp(refresh);
        assertEquals(List.of("more"), calls);
        // A second pull while still loading asks for nothing more.
        pullUp(refresh);
        assertEquals(1, calls.size());

        // Loading is cleared but no-more-data is set, so the third pull is ignored as well.
        refresh.setLoading(false);
        refresh.setHasNoMoreData(true);
        pullUp(refresh);
        assertEquals(1, calls.size());
    }

    /**
     * The finger goes down at y 900, moves 200 px up to 700 and lifts there, which is an upward
     * drag at the list's end.
     */
    private static void pullUp(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 900, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 500, 700, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 500, 700, 0));
    }

    /** A URL in the text becomes a "网页链接" link that opens the in-app web page. */
    @Test
    public void linkTextOpensInAppWebPage() {
        Activity activity = screen();
        CustomLinkEventTextView text = new CustomLinkEventTextView(activity);
        // Custom link handling must be on before setText, so the URL is replaced when the text is
        // set.
        text.setIsCustomLinkEvent(true);
        text.setText("通知详见 https://www.example.edu/n/1 请查看");
        // The URL is replaced by the label 网页链接; the expected text has two spaces before the label
        // and a trailing space at the end.
        assertEquals("通知详见  网页链接 请查看 ", text.getText().toString());

        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // Clicking the first clickable span opens the in-app web page.
        links[0].onClick(text);
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The action is the package name plus "_customWeb", and the URL travels as the url extra.
        assertEquals(activity.getPackageName() + "_customWeb", web.getAction());
        assertEquals("https://www.example.edu/n/1", web.getStringExtra("url"));
        // Default true in getBooleanExtra, so a false result shows isToken was set to false
        // explicitly.
        assertFalse(web.getBooleanExtra("isToken", true));
    }

    /** Dragging the float button past the bottom stops it at the parent's edge. */
    @Test
    public void dragButtonStaysInsideParent() {
        Activity activity = screen();
        FrameLayout parent = new FrameLayout(activity);
        DragFloatActionButton button = new DragFloatActionButton(activity);
        // A 100 by 100 button inside a 1000 by 2000 parent can move in Y only between 0 and 2000 -
        // 100 = 1900.
        parent.addView(button, new FrameLayout.LayoutParams(100, 100));
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 2000);
        // Starting at y 1850 puts the button's bottom at 1950, 50 px above the parent's edge.
        button.setY(1850);

        long now = SystemClock.uptimeMillis();
        button.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 1900, 0));
        // A 200 px drag downward would push the bottom past 2000, so Y stops at 1900.
        button.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, 2100, 0));
        assertEquals(1900f, button.getY(), 0.1f);
        // A 2000 px drag upward would take the top above the parent, so Y stops at 0.
        button.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 50, 100, 0));
        assertEquals(0f, button.getY(), 0.1f);
    }

    /** The channel picker lists channels, a tap toggles one and OK hands the choice back. */
    @Test
    public void channelPickerReturnsToggledChoice() {
        Activity activity = screen();
        List<MessageChannelBean> picked = new ArrayList<>();
        // picked::addAll receives the whole channel list when OK is pressed.
        MessageChannelSelectDialog dialog = new MessageChannelSelectDialog(activity, picked::addAll);
        List<MessageChannelBean> channels = new ArrayList<>();
        for (String name : new String[]{"短信", "微信"}) {
            MessageChannelBean bean = new MessageChannelBean();
            bean.setTerminalName(name);
            channels.add(bean);
        }
        dialog.setChannels(channels);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.mRecyclerView);
        // The RecyclerView binds its rows only after measure and layout, so child lookups come
        // after this.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        assertEquals(2, list.getChildCount());
        assertEquals("微信", ((TextView) list.getChildAt(1).findViewById(R.id.tvContent)).getText().toString());

        // Tapping the select area of the second row (微信) toggles it on.
        list.getChildAt(1).findViewById(R.id.llSelect).performClick();
        dialog.findViewById(R.id.tvOk).performClick();
        // Both channels come back, the untapped first one still unselected and the tapped second
        // one selected.
        assertEquals(2, picked.size());
        assertFalse(picked.get(0).isSelect());
        assertTrue(picked.get(1).isSelect());
        // OK also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    /** The web page menu offers the page actions, and WeChat targets only when WeChat is installed; a tap reports the item. */
    @Test
    public void webMenuListsActionsAndInstalledShareTargets() {
        Activity activity = screen();
        // Installing a package named com.tencent.mm in the shadow PackageManager makes WeChat
        // count as installed for the share row.
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        List<Integer> picked = new ArrayList<>();
        WebViewMenuDialog menu = new WebViewMenuDialog(activity);
        menu.setOnMenuClickListener(bean -> picked.add(bean.getMenuType()));
        // The menu is shown as a bottom popup before its views are looked up.
        PopupHelper.createPopup(activity, PopupType.BOTTOM, menu).show();

        RecyclerView share = menu.findViewById(R.id.mRecyclerView1);
        RecyclerView actions = menu.findViewById(R.id.mRecyclerView2);
        // AT_MOST height lets each list wrap its rows within 400 px, and layout then binds them.
        share.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        share.layout(0, 0, 1080, 400);
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        actions.layout(0, 0, 1080, 400);
        assertEquals("微信", ((TextView) share.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // With WeChat installed the share row holds two targets, and the first one is 微信.
        assertEquals(2, share.getAdapter().getItemCount());
        assertEquals("刷新", ((TextView) actions.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        // Tapping the second action row, 刷新, reports 102 as its menu type.
        actions.getChildAt(1).performClick();
        assertEquals(List.of(102), picked);
    }

    /** Bundled scripts and style sheets are answered from assets with their own types, the client script from the app. */
    @Test
    public void webClientServesAssetsAndClientScript() throws Exception {
        // A zip with assets/ entries serves as an asset path for a new AssetManager, and each
        // entry holds a short comment as its content.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "web-assets.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String name : new String[]{"bootstrap.min.css", "jquery.min.js"}) {
                zip.putNextEntry(new ZipEntry("assets/" + name));
                zip.write(("/* " + name + " */").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // The client reads assets from its context, so overriding getAssets() hands it this
        // archive.
        CommonWebViewClient client = new CommonWebViewClient(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
        // A URL ending in a bundled file name is answered from assets with the type of its
        // extension, text/css here and text/javascript below.
        assertEquals("text/css", client.shouldInterceptRequest(null, "https://school.example.edu/static/css/bootstrap.min.css").getMimeType());
        assertEquals("text/javascript", client.shouldInterceptRequest(null, "https://school.example.edu/static/js/jquery.min.js").getMimeType());

        // clientlocal.js is not in the archive and is answered from the app itself; its script
        // contains getYbgClientType.
        android.webkit.WebResourceResponse script = client.shouldInterceptRequest(null, "https://school.example.edu/ybg_js/clientlocal.js");
        assertEquals("text/javascript", script.getMimeType());
        try (InputStream in = script.getData()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("getYbgClientType"));
        }
        // A page that is not bundled returns null, which tells the WebView to load it normally.
        assertNull(client.shouldInterceptRequest(null, "https://school.example.edu/page/index.html"));
    }
}
