// Stand-in for uCrop (com.yalantis.ucrop): no crop screen; each source image is written whole,
// as JPEG, to its destination, and the result goes to the fragment's onActivityResult with the
// extras PictureSelector reads.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    private static final int RESULT_ERROR = 96;
    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination, null);
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    /**
     * The options are dropped in this stub, whereas uCrop hands them to its crop screen, where
     * they set its controls, colours and limits.
     */
    public UCrop withOptions(Options options) {
        return this;
    }

    /**
     * Images are decoded with BitmapFactory, so the engine is not needed.
     */
    public void setImageEngine(UCropImageEngine engine) {
    }

    /**
     * No screen opens in this stub. uCrop starts its crop activity and sends the result after the
     * user crops. Here the image is decoded and rewritten as JPEG, and the fragment's
     * onActivityResult is called on the main thread as soon as the background thread finishes.
     */
    public void start(Activity activity, Fragment fragment, int requestCode) {
        run(activity, fragment, requestCode, dataSource != null && dataSource.size() > 1);
    }

    public void startEdit(Activity activity, Fragment fragment, int requestCode) {
        run(activity, fragment, requestCode, false);
    }

    private void run(final Activity activity, final Fragment fragment, final int requestCode, final boolean multiple) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent data = new Intent();
                int resultCode = Activity.RESULT_OK;
                try {
                    if (multiple) {
                        JSONArray results = new JSONArray();
                        File dir = new File(destination.getPath()).getParentFile();
                        for (int i = 0; i < dataSource.size(); i++) {
                            String path = dataSource.get(i);
                            Uri in = path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new File(path));
                            File out = new File(dir, i + "_" + new File(destination.getPath()).getName());
                            int[] size = write(activity, in, out);
                            results.put(new JSONObject().put("outPutPath", out.getAbsolutePath())
                                    .put("imageWidth", size[0]).put("imageHeight", size[1])
                                    .put("offsetX", 0).put("offsetY", 0)
                                    .put("aspectRatio", (double) size[0] / size[1]));
                        }
                        data.putExtra(EXTRA_PREFIX + ".OutputUri", results.toString());
                    } else {
                        int[] size = write(activity, source, new File(destination.getPath()));
                        data.putExtra(EXTRA_PREFIX + ".OutputUri", destination)
                                .putExtra(EXTRA_PREFIX + ".ImageWidth", size[0])
                                .putExtra(EXTRA_PREFIX + ".ImageHeight", size[1])
                                .putExtra(EXTRA_PREFIX + ".CropAspectRatio", (float) size[0] / size[1]);
                    }
                } catch (Exception e) {
                    resultCode = RESULT_ERROR;
                    data.putExtra(EXTRA_PREFIX + ".Error", e);
                }
                final int code = resultCode;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.onActivityResult(requestCode, code, data);
                    }
                });
            }
        }).start();
    }

    private static int[] write(Activity activity, Uri in, File out) throws IOException {
        InputStream input = activity.getContentResolver().openInputStream(in);
        if (input == null) throw new IOException("cannot open " + in);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(input);
        } finally {
            input.close();
        }
        if (bitmap == null) throw new IOException("cannot decode " + in);
        File dir = out.getParentFile();
        if (dir != null) dir.mkdirs();
        OutputStream output = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        } finally {
            output.close();
        }
        int[] size = {bitmap.getWidth(), bitmap.getHeight()};
        bitmap.recycle();
        return size;
    }

    /**
     * The crop screen's settings; without a screen none of them changes the output.
     */
    public static class Options {
        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setCircleDimmedLayer(boolean circle) {
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
        }

        public void isForbidCropGifWebp(boolean forbid) {
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}
