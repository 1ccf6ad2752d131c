// Stand-in for cretin AutoUpdate (com.cretin.www.cretinautoupdatelibrary): update settings. There
// is no notification, theme or background download here, and the APK is fetched with
// HttpURLConnection, so those settings are accepted and not used.
package com.cretin.www.cretinautoupdatelibrary.model;

public class UpdateConfig {
    private boolean needFileMD5Check;
    private LibraryUpdateEntity modelClass;

    public UpdateConfig setAutoDownloadBackground(boolean autoDownloadBackground) {
        return this;
    }

    public UpdateConfig setCustomActivityClass(Class<?> customActivityClass) {
        return this;
    }

    public UpdateConfig setCustomDownloadConnectionCreator(Object connectionCreator) {
        return this;
    }

    public UpdateConfig setDebug(boolean debug) {
        return this;
    }

    public UpdateConfig setModelClass(LibraryUpdateEntity modelClass) {
        this.modelClass = modelClass;
        return this;
    }

    public UpdateConfig setNeedFileMD5Check(boolean needFileMD5Check) {
        this.needFileMD5Check = needFileMD5Check;
        return this;
    }

    public UpdateConfig setNotificationIconRes(int notificationIconRes) {
        return this;
    }

    public UpdateConfig setShowNotification(boolean showNotification) {
        return this;
    }

    public UpdateConfig setUiThemeType(int uiThemeType) {
        return this;
    }

    public boolean isNeedFileMD5Check() {
        return needFileMD5Check;
    }

    public LibraryUpdateEntity getModelClass() {
        return modelClass;
    }
}
