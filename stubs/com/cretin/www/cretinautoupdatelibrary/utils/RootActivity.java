// Stand-in for cretin AutoUpdate (com.cretin.www.cretinautoupdatelibrary): base of the update
// screen. download() fetches the APK of the configured model into the cache dir with
// HttpURLConnection; installing it is left to the user.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cretin.www.cretinautoupdatelibrary.interfaces.AppDownloadListener;
import com.cretin.www.cretinautoupdatelibrary.interfaces.MD5CheckListener;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public abstract class RootActivity extends Activity {
    protected DownloadInfo downloadInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public abstract AppDownloadListener obtainDownloadListener();

    public MD5CheckListener obtainMD5CheckListener() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadInfo = new DownloadInfo(AppUpdateUtils.updateConfig.getModelClass());
    }

    public void download() {
        if (AppUpdateUtils.downloading) return;
        AppUpdateUtils.downloading = true;
        cancelled = false;
        final AppDownloadListener listener = obtainDownloadListener();
        final File apk = new File(getCacheDir(), "update.apk");
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.downloadStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(downloadInfo.getApkUrl(), apk, listener);
                    checkMd5(apk);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.downloadComplete(apk.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.downloadFail(String.valueOf(e.getMessage()));
                        }
                    });
                } finally {
                    AppUpdateUtils.downloading = false;
                }
            }
        }).start();
    }

    /**
     * Only sets a flag that fetch reads after each chunk, so cancelling ends in
     * downloadFail("cancelled"); this stub never calls pause or reDownload.
     */
    public void cancelTask() {
        cancelled = true;
    }

    private void fetch(String url, File apk, final AppDownloadListener listener) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn.getResponseCode() >= 300) throw new IOException("HTTP " + conn.getResponseCode());
        long total = conn.getContentLengthLong();
        long current = 0;
        int lastProgress = -1;
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(apk);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (cancelled) throw new IOException("cancelled");
                out.write(buffer, 0, n);
                current += n;
                final int progress = total > 0 ? (int) (current * 100 / total) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.downloading(progress);
                        }
                    });
                }
            }
        } finally {
            out.close();
            in.close();
            conn.disconnect();
        }
    }

    private void checkMd5(File apk) throws Exception {
        if (!AppUpdateUtils.updateConfig.isNeedFileMD5Check()) return;
        final MD5CheckListener md5Listener = obtainMD5CheckListener();
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(apk);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) digest.update(buffer, 0, n);
        } finally {
            in.close();
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) hex.append(String.format("%02x", b));
        final String local = hex.toString();
        final String origin = downloadInfo.getMd5Check();
        final boolean same = local.equalsIgnoreCase(origin);
        post(new Runnable() {
            @Override
            public void run() {
                if (md5Listener == null) return;
                if (same) md5Listener.fileMd5CheckSuccess();
                else md5Listener.fileMd5CheckFail(origin, local);
            }
        });
        if (!same) throw new IOException("MD5 check failed");
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}
