// Stand-in for Luban (top.zibin.luban): shrinks images with BitmapFactory sampling and
// Bitmap.compress on a worker thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private final List<Uri> sources = new ArrayList<>();
    private int ignoreKb = 100;
    private OnRenameListener renameListener;
    private OnNewCompressListener compressListener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<Uri> list) {
        sources.addAll(list);
        return this;
    }

    /**
     * Files of at most this many KB are handed back uncompressed.
     */
    public Luban ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public Luban setRenameListener(OnRenameListener listener) {
        renameListener = listener;
        return this;
    }

    public Luban setCompressListener(OnNewCompressListener listener) {
        compressListener = listener;
        return this;
    }

    public void launch() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final Uri uri : sources) {
                    final String source = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (compressListener != null) compressListener.onStart();
                        }
                    });
                    File result = null;
                    Throwable error = null;
                    try {
                        result = compress(uri, source);
                    } catch (Throwable t) {
                        error = t;
                    }
                    final File file = result;
                    final Throwable e = error;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (compressListener == null) return;
                            if (e == null) compressListener.onSuccess(source, file);
                            else compressListener.onError(source, e);
                        }
                    });
                }
            }
        }).start();
    }

    private File compress(Uri uri, String source) throws IOException {
        if ("file".equals(uri.getScheme())) {
            File original = new File(uri.getPath());
            if (original.length() <= ignoreKb * 1024L) return original;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + source);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (side / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(uri, options);
        if (bitmap == null) throw new IOException("cannot decode: " + source);

        // Without a rename listener the name is only the current milliseconds plus .jpg, whereas
        // Luban adds a random number and keeps the source's suffix.
        String name = renameListener != null ? renameListener.rename(source) : System.currentTimeMillis() + ".jpg";
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        File target = new File(dir, name);
        String lower = name.toLowerCase();
        Bitmap.CompressFormat format = lower.endsWith(".png") ? Bitmap.CompressFormat.PNG
                : lower.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(format, 60, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
