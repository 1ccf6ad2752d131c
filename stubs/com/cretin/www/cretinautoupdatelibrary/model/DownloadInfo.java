// Stand-in for cretin AutoUpdate (com.cretin.www.cretinautoupdatelibrary): the update on offer.
package com.cretin.www.cretinautoupdatelibrary.model;

public class DownloadInfo {
    private final LibraryUpdateEntity entity;

    public DownloadInfo(LibraryUpdateEntity entity) {
        this.entity = entity;
    }

    /**
     * Flag 1 forces the update.
     */
    public boolean isForceUpdateFlag() {
        return entity.forceAppUpdateFlag() == 1;
    }

    public String getUpdateLog() {
        return entity.getAppUpdateLog();
    }

    public String getApkUrl() {
        return entity.getAppApkUrls();
    }

    public String getMd5Check() {
        return entity.getFileMd5Check();
    }
}
