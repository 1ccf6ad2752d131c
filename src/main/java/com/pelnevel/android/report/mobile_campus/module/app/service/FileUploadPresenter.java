/*
 * Adapts model network callbacks to two callbacks the caller stores: download events go to
 * progressCallback and image-upload results go to stringCallback. downloadFile and uploadImages
 * each build an adapter that reads its field when an event arrives and skips the call when the
 * field is null, so callbacks must be set before events come in. Upload entries are built from
 * local paths before AppMapLocationModel sends them. clearCallbacks resets both fields.
 */
package com.pelnevel.android.report.mobile_campus.module.app.service;

import com.pelnevel.android.lyyd.base.download.FileDownloadCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppMapLocationModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Forwards download progress and upload results to callbacks. The map methods hand their
 * arguments and callback straight to the model.
 */
public class FileUploadPresenter {
    /**
     * The model behind downloads, uploads and the map lookups.
     */
    private AppMapLocationModel fileModel = new AppMapLocationModel();
    /**
     * Receives download events; set with setProgressCallback and may be null.
     */
    private FileDownloadCallback progressCallback;
    /**
     * Receives the upload's list result; set with setStringCallback and may be null.
     */
    private ListResponseHandler<String> stringCallback;

    /**
     * filePath and url go to the model unchanged. The three progress values and the token are
     * forwarded in the same order they arrive.
     */
    public void downloadFile(String filePath, String url) {
        NetCallback<File> fileCallback = new NetCallback<File>() {
            @Override
            public void onStart(Object token) {
                if (progressCallback != null) {
                    progressCallback.onStart(token);
                }
            }

            @Override
            public void onProgress(long numBytes, long currentBytes, boolean isLastBytes, Object token) {
                if (progressCallback != null) {
                    progressCallback.onProgress(numBytes, currentBytes, isLastBytes, token);
                }
            }

            // Failure carries an int code here, unlike the String codes of the response handlers.
            @Override
            public void onFailure(int code, String msg, String extra, Object token) {
                if (progressCallback != null) {
                    progressCallback.onFailure(code, msg, extra, token);
                }
            }

            @Override
            public void onSuccess(File file, Object token) {
                if (progressCallback != null) {
                    // On success the callback receives onDownloaded with the saved file.
                    progressCallback.onDownloaded(file, token);
                }
            }

            @Override
            public void onFinish(Object token) {
                if (progressCallback != null) {
                    progressCallback.onFinish(token);
                }
            }
        };
        fileModel.downloadFile(filePath, url, fileCallback);
    }

    /**
     * The four map lookups pass through with the caller's own handler, so they never touch the
     * stored callbacks.
     */
    public <T> void reverseGeocodeAmap(String locations, ObjectResponseHandler<T> responseHandler) {
        fileModel.reverseGeocodeAmap(locations, responseHandler);
    }

    public <T> void reverseGeocodeTencent(String lngAndLat, ObjectResponseHandler<T> responseHandler) {
        fileModel.reverseGeocodeTencent(lngAndLat, responseHandler);
    }

    public <T> void convertCoordinateAmap(String latitude, String longitude, ObjectResponseHandler<T> responseHandler) {
        fileModel.convertCoordinateAmap(latitude, longitude, responseHandler);
    }

    public <T> void translateCoordinateTencent(String latitude, String longitude, ObjectResponseHandler<T> responseHandler) {
        fileModel.translateCoordinateTencent(latitude, longitude, responseHandler);
    }

    /**
     * Clears both stored callbacks, so events from running requests are dropped.
     */
    public void clearCallbacks() {
        setStringCallback(null);
        setProgressCallback(null);
    }

    public FileUploadPresenter setProgressCallback(FileDownloadCallback progressCallback) {
        this.progressCallback = progressCallback;
        return this;
    }

    public FileUploadPresenter setStringCallback(ListResponseHandler<String> stringCallback) {
        this.stringCallback = stringCallback;
        return this;
    }

    /**
     * Builds one entry per path, with key name "PIC" and the file name taken from the path's last
     * segment; for example, "/sdcard/a/b.jpg" gives "b.jpg". new File does not check that the file
     * exists, and a null list throws in the loop. An empty list still calls uploadFiles with no
     * entries.
     */
    public void uploadImages(List<String> imagePaths) {
        final ArrayList<SubmitFileBean> files = new ArrayList<>();
        for (String path : imagePaths) {
            File file = new File(path);
            SubmitFileBean item = new SubmitFileBean();
            item.setFilePath(path);
            item.setFileName(file.getName());
            item.setKeyName("PIC");
            files.add(item);
        }
        // Success carries a list of strings, forwarded unchanged to stringCallback.
        ListResponseHandler<String> chargeRequest = new ListResponseHandler<String>(String.class) {

            @Override
            public void onStart(Object token) {
                if (stringCallback != null) {
                    stringCallback.onStart(token);
                }
            }

            @Override
            public void onError(String code, String msg, String extra, Object token) {
                if (stringCallback != null) {
                    stringCallback.onError(code, msg, extra, token);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String extra, ArrayList<String> chargeTypes, Object token) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(code, msg, extra, chargeTypes, token);
                }
            }

            @Override
            public void onFinish(Object token) {
                if (stringCallback != null) {
                    stringCallback.onFinish(token);
                }
            }
        };
        fileModel.uploadFiles(files, chargeRequest);
    }
}
