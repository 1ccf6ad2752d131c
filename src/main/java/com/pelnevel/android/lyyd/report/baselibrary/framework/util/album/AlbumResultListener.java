package com.pelnevel.android.lyyd.report.baselibrary.framework.util.album;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

//图片选择库结果返回
public interface AlbumResultListener {
    /**
     * 图片选择结果
     * @param reqCode   请求码，可以决定是哪个请求触发回调
     * @param data      图片选择结果
     */
    void onAlbumResult(int reqCode, ArrayList<LocalMedia> data);
}
