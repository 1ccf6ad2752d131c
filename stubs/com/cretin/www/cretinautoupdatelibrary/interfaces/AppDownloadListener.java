// Stand-in for cretin AutoUpdate (com.cretin.www.cretinautoupdatelibrary): APK download progress,
// called on the main thread.
package com.cretin.www.cretinautoupdatelibrary.interfaces;

public interface AppDownloadListener {
    void downloadStart();

    void reDownload();

    void downloadComplete(String path);

    void downloadFail(String msg);

    void downloading(int progress);

    void pause();
}
