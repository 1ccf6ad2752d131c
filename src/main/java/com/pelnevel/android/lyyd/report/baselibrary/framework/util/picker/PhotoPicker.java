/*
 * Turns a picked Uri into a local file path for a PhotoPickerListener. A file Uri is answered at
 * once on the calling thread. Any other Uri is copied into the context's cache directory on a new
 * thread, and progress and the final result are posted back through the activity's UI thread.
 * getPath, processSelection and resolveUri only forward to processUri.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.picker;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把选取结果的Uri转为本地文件路径：file直接返回，content复制到缓存目录（后台进行，回调在主线程）
 */
public class PhotoPicker {
    /**
     * Used for the content resolver and the cache directory; activity is used only for
     * runOnUiThread.
     */
    private final Context context;
    private final PhotoPickerListener listener;
    private final Activity activity;

    public PhotoPicker(Context context, PhotoPickerListener listener, Activity activity) {
        this.context = context;
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * @param sdkVersion 调用方的系统版本号（Build.VERSION.SDK_INT）
     */
    public void processUri(final Uri uri, int sdkVersion) {
        // A null Uri means nothing was picked: onCancel fires and no thread starts.
        if (uri == null) {
            listener.onCancel();
            return;
        }
        // For a file Uri, onStart is never called and wasCopied is false.
        if ("file".equals(uri.getScheme())) {
            listener.onComplete(uri.getPath(), true, false, false, "");
            return;
        }
        // onStart runs on the caller's thread, before the copy thread starts.
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String name = displayName(uri);
                if (name != null) {
                    // Keeps only the last path segment, so a display name like a/b.jpg becomes
                    // b.jpg and the copy lands directly in the cache directory.
                    name = new File(name).getName();
                    // Names that would refer to the cache directory itself or to its parent fall
                    // back to the generated picked_ name.
                    if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
                        name = null;
                    }
                }
                // An existing cache file with the same name is overwritten, because
                // FileOutputStream truncates it.
                File target = new File(context.getCacheDir(), name != null ? name : "picked_" + System.currentTimeMillis());
                String error = null;
                try {
                    copy(uri, target);
                } catch (Exception e) {
                    error = e.toString();
                }
                final String message = error;
                // wasUnknownSource is true only when no usable display name was found.
                final boolean unknown = name == null;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the path is null and message carries the exception text; on
                        // success the message is empty.
                        listener.onComplete(message == null ? target.getAbsolutePath() : null, message == null, true, unknown,
                                message == null ? "" : message);
                    }
                });
            }
        }).start();
    }

    public void getPath(Uri uri, int sdkVersion) {
        processUri(uri, sdkVersion);
    }

    public void processSelection(Uri uri, int sdkVersion) {
        processUri(uri, sdkVersion);
    }

    public void resolveUri(Uri uri, int sdkVersion) {
        processUri(uri, sdkVersion);
    }

    private String displayName(Uri uri) {
        // Returns null when the resolver gives no cursor or no row; the cursor is closed in every
        // case.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void copy(Uri uri, File target) throws Exception {
        // The size comes from OpenableColumns.SIZE. It stays 0 when the provider gives no row, and
        // 0 turns progress reports off.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
        long size = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                size = cursor.getLong(0);
            }
            cursor.close();
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            long copied = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                copied += len;
                if (size > 0) {
                    // Computed in long before the cast, so large files don't overflow. With a
                    // 20000-byte file and 8192-byte reads, the reports are 40, 81, then 100.
                    final int percent = (int) (copied * 100 / size);
                    // One UI post per buffer read, so a 10 MB file sends about 1280 posts with
                    // many repeated percentages.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(percent);
                        }
                    });
                }
            }
        } finally {
            // in is closed before out, and both close even when read or write throws. The
            // exception then reaches processUri as the error message.
            in.close();
            out.close();
        }
    }
}
