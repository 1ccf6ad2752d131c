/*
 * Callback for file downloads, typed on File, whose failure and finish handlers do nothing and
 * which adds an onDownloaded hook taking the file and a tag.
 */
package com.pelnevel.android.lyyd.base.download;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;

import java.io.File;

public class FileDownloadCallback extends NetCallback<File> {
    @Override
    public void onFailure(int idFlag, String requestMsg, String netException, Object object) {

    }

    @Override
    public void onFinish(Object object) {

    }

    public void onDownloaded(File file, Object tag) {
        throw null;
    }

}
