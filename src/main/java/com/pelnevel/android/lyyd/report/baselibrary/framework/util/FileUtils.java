/*
 * Helpers for files on device storage: creating directories, picking a name that does not collide
 * within a directory, turning a Uri into a local path, appending text, converting a file to Base64
 * and back, totalling sizes and clearing directories on a background thread. The size and delete
 * helpers both walk directory trees recursively through listFiles and treat a null listing as
 * empty. The append and Base64 helpers log failures through LogUtil.e and report them as null or
 * false instead of throwing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Handler;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 文件工具
 */
public class FileUtils {

    public static String getSDCardPath() {
        // Root of shared external storage, not an app-specific directory.
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 目录不存在时创建
     */
    public static File makeDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // The mkdirs result is ignored, so the File comes back whether or not creation
            // succeeded.
            dir.mkdirs();
        }
        return dir;
    }

    public static File getOrCreateDir(String path) {
        return makeDirectory(path);
    }

    /**
     * dir中fileName已存在时，在扩展名前加(1)、(2)…得到不重名的文件名
     */
    public static String resolveFileName(String dir, String fileName) {
        // A null name, or one that is still free in dir, is returned unchanged.
        if (fileName == null || !new File(dir, fileName).exists()) {
            return fileName;
        }
        // Only a dot after the first character counts as an extension: "report.pdf" splits into
        // "report" and ".pdf", while ".nomedia" has no extension and becomes ".nomedia(1)".
        int dot = fileName.lastIndexOf('.');
        String name = dot > 0 ? fileName.substring(0, dot) : fileName;
        String ext = dot > 0 ? fileName.substring(dot) : "";
        int i = 1;
        // Counters are probed from 1 upward; if "report.pdf" and "report(1).pdf" both exist, the
        // loop stops at 2 and returns "report(2).pdf".
        while (new File(dir, name + "(" + i + ")" + ext).exists()) {
            i++;
        }
        return name + "(" + i + ")" + ext;
    }

    public static String getUniqueFileName(String dir, String fileName) {
        return resolveFileName(dir, fileName);
    }

    public static String truncateFileName(String dir, String fileName) {
        return resolveFileName(dir, fileName);
    }

    /**
     * Uri对应的本地文件路径（file直接取路径，content查_data列），查不到返回null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file: Uris map straight to their path without touching the ContentResolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Other schemes are looked up through the MediaStore data column; a null cursor, an
            // empty result or any exception yields null, and the finally block closes the cursor
            // on every path.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 追加写入文本
     */
    public static void writeStringToFile(String path, String text) {
        FileWriter writer = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // The second argument true opens in append mode, so repeated calls accumulate text;
            // missing parent directories are created first.
            writer = new FileWriter(file, true);
            writer.write(text);
        } catch (Exception e) {
            // LogUtil.e may itself append to its own error log; the failure is recorded but not
            // rethrown.
            LogUtil.e(FileUtils.class, e.toString());
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 文件内容的Base64（无换行），失败返回null
     */
    public static String fileToBase64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks into memory, so the whole file is held as bytes before
            // encoding; NO_WRAP keeps the result on one line.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e(FileUtils.class, e.toString());
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean decodeBase64ToFile(String base64, String path) {
        FileOutputStream out = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // The stream is opened, truncating any existing file, before the data is decoded;
            // malformed input throws from decode, is caught, and returns false with the file left
            // empty.
            out = new FileOutputStream(file);
            out.write(Base64.decode(base64, Base64.DEFAULT));
            return true;
        } catch (Exception e) {
            LogUtil.e(FileUtils.class, e.toString());
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private static long sizeOf(File file) {
        // Null and missing files count as 0 bytes; a directory whose listing fails also
        // contributes 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * 文件（目录递归）总大小，单位KB
     */
    public static double getTotalFilesSize(ArrayList<File> files) {
        long size = 0;
        if (files != null) {
            for (File file : files) {
                size += sizeOf(file);
            }
        }
        // Bytes are divided by 1024.0, so 3072 bytes give 3.0 KB and a null or empty list gives
        // 0.0.
        return size / 1024.0;
    }

    /**
     * Depth-first: children are removed before the directory itself, because File.delete fails on
     * a non-empty directory; individual failures are ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * 后台删除各目录下的内容，完成后向handler发送消息0
     */
    public static void deleteFilesAsync(final ArrayList<File> dirs, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (dirs != null) {
                    for (File dir : dirs) {
                        // Only the contents are removed; each listed directory itself is kept, and
                        // null entries are skipped.
                        File[] children = dir == null ? null : dir.listFiles();
                        if (children != null) {
                            for (File child : children) {
                                delete(child);
                            }
                        }
                    }
                }
                if (handler != null) {
                    // Sent after the loop whatever the outcome, so message 0 means the pass
                    // finished, not that every file is gone; the Handler delivers it on its own
                    // looper rather than this worker thread.
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }
}
