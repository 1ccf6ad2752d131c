// Stand-in for cretin AutoUpdate (com.cretin.www.cretinautoupdatelibrary): the app's update model.
package com.cretin.www.cretinautoupdatelibrary.model;

public interface LibraryUpdateEntity {
    int forceAppUpdateFlag();

    String getAppUpdateLog();

    String getAppApkUrls();

    String getFileMd5Check();
}
