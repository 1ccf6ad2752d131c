/*
 * Wraps one shared image loader for putting images into ImageViews and clearing its caches, and
 * prepares photos on disk by decoding, rotating and JPEG-compressing them into a new file. The
 * compress methods run decodeSampledBitmap or a full decode, then rotateBitmapByExif, then
 * compressBitmapToFile, which writes a randomly named file under targetPath and returns its path,
 * or returns the source path when anything fails. The static imageLoader is built when the class
 * loads and is used by every display and cache method; initImageLoader hands it a Context.
 * maxBitmapPixels is a mutable static that sets how far decodeSampledBitmap shrinks large images.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.ImageLoader2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.ImageLoaderBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.ImageLoadingListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ImageUtils {

    /**
     * Pixel budget for decodeSampledBitmap, 1,048,576 pixels, for example 1024x1024; it is public
     * and non-final, so a change affects every later decode.
     */
    public static int maxBitmapPixels = 1024 * 1024;

    /**
     * Created during class initialisation and shared by all static methods, so its memory and disk
     * caches are common to every caller.
     */
    private static ImageLoader2 imageLoader = new ImageLoaderBuilder().build();

    /**
     * 清空内存缓存
     */
    public static void clearMemoryCache() {
        imageLoader.clearMemoryCache();
    }

    /**
     * 清空硬盘缓存
     */
    public static void clearDiskCache() {
        imageLoader.clearDiskCache();
    }



    /**
     * 将Bitmap压缩后保存到指定目录，返回文件路径
     * @param mImagePath
     * @param targetPath
     * @param bitmap
     * @param maxSize
     */
    private static String compressBitmapToFile(String mImagePath, String targetPath, Bitmap bitmap, int maxSize) {
        // Store the bitmap to a file
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A null bitmap, for example from a failed decode earlier, makes the method return the
        // original path unchanged without writing a file.
        if(null==bitmap){
            LogUtil.e(ImageUtils.class,"compressImageAndReturnPath()  null==bitmap");
            return mImagePath;
        }
        try {
            // The first pass at quality 100 only measures the size; the loop then re-encodes from
            // 100 downward in steps of 10.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            int quality = 100;
            // maxSize is in kilobytes and compared by integer division, so with 150 the loop stops
            // once the stream is below 154,624 bytes (151 x 1024). The lowest quality tried is 10,
            // after which quality reaches 0 and the loop ends even if the data is still larger.
            while (baos.toByteArray().length / 1024 > maxSize && quality > 0) {
                // Compress by 10% each time.
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality -= 10;
            }

            // The caller's bitmap is recycled here, so it must not be drawn or reused after this
            // call.
            bitmap.recycle();

            File imageFile = new File(mImagePath);

            // The suffix comes from the source path, not from the JPEG encoding; for example
            // /x/p.heic gives a UUID name ending in .heic, and a path with no dot gets .png.
            String suffix = ".png";
            if (!TextUtils.isEmpty(mImagePath) && mImagePath.contains(".")) {
                suffix = mImagePath.substring(mImagePath.lastIndexOf("."), mImagePath.length());
            }
            // targetPath is concatenated directly, so it needs a trailing separator: /sdcard/tmp/
            // gives /sdcard/tmp/<uuid>.jpg.
            String destPath = targetPath + UUID.randomUUID().toString() + suffix;

            byte[] byteArray = baos.toByteArray();
            // If the stream cannot be opened or written, the exception is swallowed and the
            // original path is returned, even though the bitmap is already recycled.
            FileOutputStream fos = new FileOutputStream(destPath);
            fos.write(byteArray);
            fos.close();
            // 返回文件路径
            return destPath;
        } catch (Exception ex) {
        }

        //如果压缩失败，返回原文件
        return mImagePath;
    }



    /**
     * Returns a new rotated bitmap only for EXIF orientations 90, 180 and 270; it returns null for
     * every other orientation, including mirrored ones, and when the EXIF data cannot be read.
     * Both compress methods keep their own bitmap when it returns null.
     */
    public static Bitmap rotateBitmapByExif(String mImagePath, Bitmap bitmap) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(mImagePath);
        } catch (IOException e) {
            e.printStackTrace();
            String error = e.toString();
            LogUtil.e(ImageUtils.class, "correctImageDirection()" + error);
        }
        if (null != exif) {
            int degrees = 0;
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
            if (degrees != 0) {
                // 旋转图片
                Matrix m = new Matrix();
                m.postRotate(degrees);
                // The final true enables filtering while transforming; the source bitmap is not
                // recycled here, so both exist until the caller drops one.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                return bitmap;
            }
        }
        return null;
    }



    /*****************************************
     * @功能简述: 显示图片
     * @param：loadId加载id,url图片路径,imageView显示图片的ImageView,options加载展示配置
     ******************************************/
    public static void displayImage(int loadId, String url, ImageView imageView, DisplayOptions options) {
        // All four display wrappers pass 0 as the second argument to the loader and differ only in
        // which listeners they supply.
        imageLoader.displayImage(options, 0, loadId, url, imageView, null, null);
    }

    /*****************************************
     * @功能简述: 显示图片，带淡入动画
     * @param：loadId加载id，url图片路径 ，options加载展示配置,fadeInTime淡入加载图片动画时间(毫秒)
     ******************************************/
    public static void displayImageWithFadeIn(int loadId, String url, final ImageView imageView, DisplayOptions options, final int fadeInTime) {
        imageLoader.displayImage(options, 0, loadId, url, imageView, new ImageLoadingListener() {

            @Override
            public void onLoadingFailed(String arg0, View arg1, String arg2) {
            }

            @Override
            public void onLoadingCancelled(String arg0, View arg1) {
            }

            @Override
            public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                // Only a completed load starts the fade, applied to the captured imageView
                // parameter rather than the callback's view argument; fadeInTime is in
                // milliseconds.
                FadeInBitmapDisplayer.animate(imageView, fadeInTime);
            }

            @Override
            public void onLoadingStarted(String arg0, View arg1) {
            }
        }, null);
    }

    /*****************************************
     * @功能简述: 显示图片，带加载监听
     * @param：loadId加载id，uri图片路径 ，imageView显示图片显示ImageView,imageLoadingListener加载监听器
     ******************************************/
    public static void displayImageWithListener(int loadId, String uri, ImageView imageView, DisplayOptions options,
                                                ImageLoadingListener imageLoadingListener) {
        imageLoader.displayImage(options, 0, loadId, uri, imageView, imageLoadingListener, null);
    }

    /*****************************************
     * @功能简述: 显示图片带进度监听
     * @param：loadId加载id，uri图片路径 ，imageView显示图片显示ImageView,options加载展示配置,imageLoadingListener加载监听器，imageLoadingProgressListener加载进度监听器
     ******************************************/
    public static void displayImageWithProgress(int loadId, String uri, ImageView imageView, DisplayOptions options,
                                                ImageLoadingListener imageLoadingListener, ImageLoadingProgressListener imageLoadingProgressListener) {
        imageLoader.displayImage(options, 0, loadId, uri, imageView, imageLoadingListener, imageLoadingProgressListener);
    }

    /**
     * 为ImageView设置图片加载或资源路径
     * 若不为空，加载图片；若为空，适用背景色填充；加载图片或者填充后，执行监听。
     * @param path
     */
    public static void displayImageOrResource(Context context, String path, ImageView imageView, ImageLoadingListener imageLoadingListener) {
        // path is either a network address or a decimal resource id string such as "12". On the
        // local branches, listeners are called with an empty URI and a null view and bitmap, so
        // they must accept nulls.
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            imageView.setBackgroundColor(context.getResources().getColor(R.color.ybg_white));
            if (imageLoadingListener != null) {
                imageLoadingListener.onLoadingFailed("", null, null);
            }
        } else {
            boolean bitmapExist = false;
            // Any path starting with http, https included, goes to the network loader, using
            // divider grey as the placeholder, failure and empty image, with a circular crop.
            if (path.startsWith("http")) {
                DisplayOptions options = buildDisplayOptions(0, R.color.divider_grey, R.color.divider_grey, R.color.divider_grey, true);
                displayImageWithListener(0, path, imageView, options, imageLoadingListener);
            } else {
                // 非网络地址时按资源id处理
                int resId = 0;
                try {
                    // A path that is not an integer, such as "abc" or a local file path like
                    // /sdcard/a.jpg, fails here and is handled like an empty path: white
                    // background and onLoadingFailed.
                    resId = Integer.valueOf(path);
                    bitmapExist = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (bitmapExist) {
                    imageView.setImageResource(resId);
                    if (imageLoadingListener != null) {
                        // Completion is reported at once on the calling thread, with no bitmap,
                        // since the resource is set directly.
                        imageLoadingListener.onLoadingComplete("", null, null);
                    }
                } else {
                    imageView.setBackgroundColor(context.getResources().getColor(R.color.ybg_white));
                    if (imageLoadingListener != null) {
                        imageLoadingListener.onLoadingFailed("", null, null);
                    }
                }
            }
        }
    }

    /*****************************************
     * @功能简述: 根据加载配置加载图片
     * @param：loadId加载id，url图片路径，targetImageView显示图片ImageView，isCircle是否圆形，placeHolderImgRes占位图，corners圆角
     ******************************************/
    public static void displayImageWithOptions(Context context, Integer loadId, String url, ImageView targetImageView, boolean isCircle, Integer placeHolderImgRes, float corners) {
        // Takes circle, placeholder and corner radius directly and calls loadImage, instead of
        // going through a DisplayOptions object.
        imageLoader.loadImage(context, loadId, url, targetImageView, isCircle, placeHolderImgRes, corners);
    }

    public static DisplayOptions avatarDisplayOptions(boolean isCircle) {
        int defaultImageRes = R.mipmap.default_avatar;
        // Load id 1000 with the default avatar as the placeholder, failure and empty image.
        return buildDisplayOptions(1000, defaultImageRes, defaultImageRes, defaultImageRes, isCircle);
    }

    /**
     * 根据图片大小得到适当的缩略图
     *
     * @param filePath
     */
    public static Bitmap decodeSampledBitmap(String filePath) {
        // 压缩图片，根据图片大小得到适当的缩略图
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;    //设置为true时，并不返回图片的位图（bitmap），而只是对其完成文件扫描，这样做可以避免OOM异常
        BitmapFactory.decodeFile(filePath, options);
        //选择合适的图片尺寸
        int picturePixels = options.outWidth * options.outHeight;

        // For a 4000x3000 photo, 12,000,000 / 1,048,576 = 11 by integer division, so sampleSize 4
        // is chosen and the image decodes at 1000x750. Images within the budget decode at full
        // size, and an unreadable file decodes to null.
        if (picturePixels > maxBitmapPixels) {
            int sampleSize;
            int ratio = picturePixels / maxBitmapPixels;
            // Each power-of-two sample size divides the pixel count by its square, so a ratio up
            // to 4 needs 2 and up to 16 needs 4; larger ratios use 8 even when the result still
            // exceeds the budget.
            if (ratio <= 4) {
                sampleSize = 2;
            } else if (ratio <= 16) {
                sampleSize = 4;
            } else {
                sampleSize = 8;
            }
            options.inSampleSize = sampleSize;
        }
        // Must be reset; otherwise the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 生成压缩后的图片地址
     */
    public static String compressImageToPath(String imagePath, String targetPath) {
        // 150 is the default limit in kilobytes passed on to compressBitmapToFile.
        return compressImageToPathWithSize(imagePath, targetPath, 150);
    }

    /**
     * 生成指定大小的压缩后的图片地址
     */
    public static String compressImageToPathWithSize(String imagePath, String targetPath, int maxSize) {
        Bitmap bitmap = null;
        // Any exception from decoding or rotation is logged, and the bitmap, possibly null, still
        // goes to compressBitmapToFile, which then returns imagePath.
        try {
            //压缩图片
            bitmap = decodeSampledBitmap(imagePath);
            //图片的旋转角度矫正
            Bitmap correctedBitmap = rotateBitmapByExif(imagePath, bitmap);
            // When rotation happened, the unrotated sampled bitmap is dropped without recycling,
            // and only the rotated one is recycled later.
            if (null != correctedBitmap) {
                bitmap = correctedBitmap;
            }


        } catch (Exception e) {
            String error = e.toString();
            LogUtil.e(ImageUtils.class, "getCompressdImagePath()" + error);
        }

        return compressBitmapToFile(imagePath, targetPath, bitmap, maxSize);
    }




    /**
     * 生成压缩后的图片地址
     */
    public static String compressImageWithoutSampling(String imagePath, String targetPath, int maxSize) {
        Bitmap bitmap = null;
        try {
            // Decodes at full resolution, so maxBitmapPixels does not apply and memory use grows
            // with the image size.
            bitmap = BitmapFactory.decodeFile(imagePath);
            //图片的旋转角度矫正
            Bitmap correctedBitmap = rotateBitmapByExif(imagePath, bitmap);
            if (null != correctedBitmap) {
                bitmap = correctedBitmap;
            }
        } catch (Exception e) {
            String error = e.toString();
            LogUtil.e(ImageUtils.class, "getCompressedImageStream()" + error);
        }

        return compressBitmapToFile(imagePath, targetPath, bitmap, maxSize);
    }




    /**
     * The three resource ids serve as the placeholder, failure and empty images; isCircle asks for
     * a circular crop.
     */
    public static DisplayOptions buildDisplayOptions(Integer loadId, Integer placeHolderImgRes, Integer failImgRes, Integer emptyImgRes, boolean isCircle) {
        DisplayOptions options = new DisplayOptions();
        options.setLoadId(loadId);
        options.setPlaceHolderImgRes(placeHolderImgRes);
        options.setFailImgRes(failImgRes);
        options.setEmptyImgRes(emptyImgRes);
        options.setCircle(isCircle);
        return options;
    }

    public static void initImageLoader(Context context) {
        imageLoader.init(context);
    }
}
