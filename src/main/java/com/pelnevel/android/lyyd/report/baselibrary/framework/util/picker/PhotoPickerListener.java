package com.pelnevel.android.lyyd.report.baselibrary.framework.util.picker;

/**
 * 选取文件的过程回调
 */
public interface PhotoPickerListener {

    void onStart();

    void onProgress(int progress);

    /**
     * @param path            本地文件路径
     * @param wasSuccessful   是否成功
     * @param wasCopied       是否从内容提供方复制到了本地
     * @param wasUnknownSource 来源是否未知（无文件名）
     * @param message         失败原因
     */
    void onComplete(String path, boolean wasSuccessful, boolean wasCopied, boolean wasUnknownSource, String message);

    /**
     * 未选取文件
     */
    void onCancel();
}
