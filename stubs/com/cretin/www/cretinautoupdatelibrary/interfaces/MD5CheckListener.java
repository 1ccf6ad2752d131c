// Stand-in for cretin AutoUpdate (com.cretin.www.cretinautoupdatelibrary): the downloaded file's
// MD5 check result.
package com.cretin.www.cretinautoupdatelibrary.interfaces;

public interface MD5CheckListener {
    void fileMd5CheckFail(String originMD5, String localMD5);

    void fileMd5CheckSuccess();
}
