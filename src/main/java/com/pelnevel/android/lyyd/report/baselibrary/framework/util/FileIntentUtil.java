/*
 * Builds Intents and content Uris for files under the app's FileProvider authority, so other apps
 * get Uri permission grants instead of raw file paths. getOpenFileIntent finds the MIME type from
 * the file extension. getOutputUri adds read and write grants to an Intent the caller passes in.
 * The remaining methods forward to these two.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

import java.io.File;
import java.util.Locale;

/**
 * 打开文件与拍照输出的Intent；文件经FileProvider（授权<包名>.fileprovider）共享
 */
public class FileIntentUtil {

    private static Uri uriForFile(String path) {
        Context context = BaselibarayApplication.getApplication();
        // getUriForFile throws IllegalArgumentException when the path lies outside the paths
        // configured for this provider.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    /**
     * 按扩展名确定类型的查看Intent；无法识别的类型返回null
     */
    public static Intent getOpenFileIntent(String path) {
        if (path == null) {
            return null;
        }
        // An encoded file Uri is passed so that names with spaces still yield an extension. A name
        // without an extension gives an empty string.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        // Lower-casing lets an upper-case extension match, so .PDF finds the same type as .pdf.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        if (mimeType == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriForFile(path), mimeType);
        // NEW_TASK allows starting from a non-Activity Context, and the read grant lets the viewer
        // open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent getFileIntent(String path) {
        return getOpenFileIntent(path);
    }

    public static Intent createOpenIntent(String path) {
        return getOpenFileIntent(path);
    }

    /**
     * 拍照等输出到path的Uri，并给intent加上读写授权
     */
    public static Uri getOutputUri(Intent intent, String path) {
        // The intent is changed in place. This method does not put the Uri into the intent; it
        // only returns it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return uriForFile(path);
    }

    public static Uri getUriForFile(Intent intent, String path) {
        return getOutputUri(intent, path);
    }
}
