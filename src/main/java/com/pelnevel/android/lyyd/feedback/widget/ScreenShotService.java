/*
 * Watches the internal and external MediaStore image collections while it runs. When a new image
 * looks like a screenshot, it shows a small floating preview at the right edge of the screen, and
 * tapping it opens the feedback page with that image's path. A change first triggers a permission
 * request. handleNewImage then reads the newest image row and, 500 ms later on a background
 * HandlerThread, onNewScreenshot filters it with isScreenshot. showScreenshot adds the overlay,
 * asking for overlay permission where needed, and a 30-second ScreenshotTimer removes it.
 * overlayShown tracks whether the view is attached, and every removal path clears it.
 */
package com.pelnevel.android.lyyd.feedback.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.base.base.AppLifecycleTracker;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.feedback.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.widget.PermissionGrantDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DialogActionListener;

import java.util.List;

/**
 * 截屏监听服务
 */
public class ScreenShotService extends Service {
    WindowManager windowManager;
    /**
     * 展示的View
     */
    View overlayView;
    LinearLayout container;
    /**
     * 关闭按钮
     */
    ImageView closeButton;
    /**
     * 用于显示截屏
     */
    ImageView reviewButton;
    /**
     * 最新的一次截屏文件路径
     */
    String lastScreenshotPath;

    /**
     * 需要检查的关键字
     */
    private static final String[] SCREENSHOT_KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"};

    /**
     * 需要检查的字段
     */
    private static final String[] MEDIA_PROJECTION = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT
    };

    /**
     * 服务启动时间（ms），只处理此后拍摄的图片
     */
    private long startTime;

    /**
     * Static, so it is shared across service instances and computed only once, in the first
     * onCreate.
     */
    private static Point screenSize;

    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private HandlerThread observerThread;
    /**
     * Runs on observerThread, so observer callbacks and the delayed screenshot check happen off
     * the main thread.
     */
    private Handler observerHandler;

    private PermissionGrantDialog permissionDialog;


    /**
     * 控制展示30秒后自动移除View
     */
    private ScreenshotTimer timer = new ScreenshotTimer();
    /**
     * True only while overlayView is added to the window manager. It stops the view from being
     * added twice.
     */
    private boolean overlayShown = false;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so the service can only be used through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        overlayView = View.inflate(this, R.layout.mobile_campus_feedback_layout_screenshot, null);
        container = overlayView.findViewById(R.id.screenshot_container);
        closeButton = overlayView.findViewById(R.id.screenshot_close);
        reviewButton = overlayView.findViewById(R.id.screenshot_review);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled first so its onFinish cannot remove the view a second
                // time. Then the preview is removed and the feedback page opens with the last path
                // under "data".
                timer.cancel();
                overlayShown = false;
                windowManager.removeView(overlayView);
                Bundle bundle = new Bundle();
                bundle.putString("data", lastScreenshotPath);
                RouterUtils.navigatePushIn(v.getContext(), MobileCampusStrings.feedbackMain, bundle);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same teardown as a tap on the preview, but with no navigation.
                timer.cancel();
                overlayShown = false;
                windowManager.removeView(overlayView);
            }
        });

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        observerThread = new HandlerThread("Screenshot_Observer");
        observerThread.start();
        observerHandler = new Handler(observerThread.getLooper());
        // isScreenshot rejects any image whose DATE_TAKEN is earlier than this moment.
        startTime = System.currentTimeMillis();

        if (screenSize == null) {
            //获取屏幕的宽和高
            screenSize = getScreenSize();
        }

        internalObserver = new ScreenshotObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, observerHandler);
        externalObserver = new ScreenshotObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, observerHandler);
        //注册监听
        this.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);
        // notifyForDescendants is false, so only changes reported for the collection URI itself
        // reach the observers.
        this.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
    }

    /**
     * 显示view
     */
    private boolean showOverlay() {
        int type;
        // Below Android O, or when the app targets an SDK older than M, a toast window is used (or
        // a phone window before KitKat), and overlay permission is not checked here. Otherwise an
        // application-overlay window is used, which needs canDrawOverlays.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        } else {
            //需要悬浮窗权限
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            // Without permission, the prompt is shown on the top activity if it is still alive.
            // Returning false leaves overlayShown false, so no timer starts.
            if (!Settings.canDrawOverlays(this)) {
                Activity activity = BaselibarayApplication.getApplication().getTopActivity();
                if (activity != null && !activity.isFinishing()) {
                    showPermissionDialog(activity);
                }
                return false;
            }
        }
        // FLAG_NOT_TOUCH_MODAL lets touches outside the small preview reach the windows behind it.
        WindowManager.LayoutParams para = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT
        );
        //把窗口添加到屏幕右侧
        para.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager.addView(overlayView, para);
        return true;
    }

    private boolean isScreenshot(String data, long dateTaken, int width, int height) {
        // The path is lowercased so the keywords match in any letter case. Date check: the image
        // must be taken no earlier than startTime and at most 10 s before now. Example: taken 5 s
        // after start and checked 0.6 s later, it passes; taken 12 s before the check, it is
        // rejected.
        String lowerPath = data.toLowerCase();
        //判断图片是否在截屏之后保存的
        if (dateTaken < startTime || (System.currentTimeMillis() - dateTaken) > 10 * 1000) {
            return false;
        }
        // The size check accepts either orientation: an image is rejected only if it fits the
        // screen neither in portrait nor in landscape. On a 1080x2400 screen, 2400x1080 passes,
        // while 3000x2000 exceeds both layouts and is rejected.
        if (screenSize != null) {
            //判断图片是否为截屏尺寸
            if ((width > screenSize.x || height > screenSize.y) && (height > screenSize.x || width > screenSize.y)) {
                return false;
            }
        }
        // An image passing the time and size checks also needs one keyword somewhere in its path.
        for (String keyword : SCREENSHOT_KEYWORDS) {
            if (lowerPath.contains(keyword)) {
                return true;
            }
        }

        return false;
    }

    private Point getScreenSize() {
        Point screenSize = null;
        try {
            screenSize = new Point();
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // getRealSize reports the full display size, including system bars, which matches the
            // size of screenshot images.
            display.getRealSize(screenSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return screenSize;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both observers so media changes no longer reach this service after it is
        // destroyed.
        this.getContentResolver().unregisterContentObserver(internalObserver);
        this.getContentResolver().unregisterContentObserver(externalObserver);
    }

    /**
     * MediaContentObserver
     */
    private class ScreenshotObserver extends ContentObserver {
        private Uri uri;

        public ScreenshotObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        /**
         * Runs on observerHandler's thread, because the observer was built with that handler. Each
         * change is logged with the collection's URI.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.e(ScreenshotObserver.class.getSimpleName(), uri.toString());
            // Changes are ignored while AppLifecycleTracker reports no started activity.
            if (!AppLifecycleTracker.hasStartedActivity()) {
                return;
            }
            // The image is read only once the permission callback reports a grant; request code
            // 126 identifies this request.
            PermissionUtils.requestPermissions(126, new PermissionResultAdapter() {
                @Override
                public void onPermissionsGranted(int requestCode, List<String> permissions) {
                    handleNewImage(uri);
                }
            });

        }
    }

    /**
     * Reads the path, date taken, width and height of the newest row in the collection that
     * changed. Exceptions are logged, and the cursor is closed in finally on every path.
     */
    private void handleNewImage(Uri uri) {
        Cursor cursor = null;
        try {
            // Only the most recently added image is returned: via query arguments on API 30+,
            // otherwise by appending "limit 1" to the sort order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bundle queryArgs = new Bundle();
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Images.ImageColumns.DATE_ADDED});
                queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
                cursor = getContentResolver().query(uri, MEDIA_PROJECTION, queryArgs, null);
            } else {
                cursor = getContentResolver().query(uri, MEDIA_PROJECTION, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1");
            }
            // A null cursor or a query with no rows ends the check without showing anything.
            if (cursor == null) {
                Log.e("cursor为空", "尴尬了");
                return;
            }
            if (!cursor.moveToFirst()) {
                Log.e("不知道这个条件干嘛", "尴尬了");
                return;
            }
            final int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            final int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            final String path = cursor.getString(dataIndex);
            final long dateTaken = cursor.getLong(dateTakenIndex);
            final int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH));
            final int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT));
            // The values are copied into finals because the cursor is closed before the delayed
            // check runs 500 ms later on the observer thread.
            observerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onNewScreenshot(path, dateTaken, width, height);
                }
            }, 500);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void onNewScreenshot(String path, long dateTaken, int width, int height) {
        if (isScreenshot(path, dateTaken, width, height)) {
            // The path is remembered for every image that passes the checks. The preview shows
            // only if an activity is still started after the delay.
            lastScreenshotPath = path;
            if (AppLifecycleTracker.hasStartedActivity()) {
                showScreenshot(path);
            }
        }
    }

    /**
     * 展示权限请求回话框
     *
     * @param context Context
     */
    private void showPermissionDialog(Context context) {
        // Any earlier prompt is dismissed, so at most one permission dialog is open at a time.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        permissionDialog = new PermissionGrantDialog(context, new DialogActionListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                // NEW_TASK is required because the settings screen is started from a Service
                // context, not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        }, 1);
        permissionDialog.show();
    }

    public void showScreenshot(String path) {
        // The preview image is replaced on every call, even when the overlay is already on screen.
        reviewButton.setImageBitmap(BitmapFactory.decodeFile(path));
        // If the overlay is already on screen, the timer is cancelled so the start below restarts
        // the full 30 s. A second screenshot 20 s in keeps the preview up until 50 s.
        if (overlayShown) {
            timer.cancel();
        } else {
            try {
                // An exception from addView counts as not shown, so no timer starts.
                overlayShown = showOverlay();
            } catch (Exception ex) {
                ex.printStackTrace();
                overlayShown = false;
            }
        }

        if (overlayShown) {
            timer.start();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    class ScreenshotTimer extends CountDownTimer {

        /**
         * Counts down 30 s in 1 s ticks. onTick does nothing, so only the finish matters.
         */
        public ScreenshotTimer() {
            //设置自动关闭的倒计时
            super(30 * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // When the time runs out, the preview is removed and overlayShown is cleared so the
            // next screenshot adds it again.
            overlayShown = false;
            windowManager.removeView(overlayView);
        }
    }
}
