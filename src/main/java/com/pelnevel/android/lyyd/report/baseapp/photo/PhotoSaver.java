package com.pelnevel.android.lyyd.report.baseapp.photo;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 把网络或本地图片保存到相册目录
 */
public class PhotoSaver {

    public static void saveImage(final Context context, final String url) {
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                final File file = new File(dir, "ybg_" + System.currentTimeMillis() + ".jpg");
                boolean saved = false;
                try {
                    dir.mkdirs();
                    InputStream in = url.startsWith("http") ? new URL(url).openStream() : new FileInputStream(url);
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.close();
                    in.close();
                    MediaScannerConnection.scanFile(app, new String[]{file.getAbsolutePath()}, null, null);
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String msg = saved ? "图片已保存至" + file.getAbsolutePath() : "图片保存失败";
                MainThreadHandler.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(app, msg);
                    }
                });
            }
        }).start();
    }
}
