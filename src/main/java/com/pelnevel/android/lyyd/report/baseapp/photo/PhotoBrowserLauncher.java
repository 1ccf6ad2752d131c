package com.pelnevel.android.lyyd.report.baseapp.photo;

import android.app.Activity;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;

import java.util.ArrayList;

/**
 * 打开图片浏览页，DELETE 模式下以 4818 返回剩余图片
 */
public class PhotoBrowserLauncher {

    public static void launch(Activity activity, ArrayList<String> photoUrls, int startPosition, BrowsePhotosActivity.ExtraOperation extraOperation) {
        Intent intent = new Intent(activity, BrowsePhotosActivity.class);
        intent.putStringArrayListExtra("photoUrlList", photoUrls);
        intent.putExtra("startPosition", startPosition);
        intent.putExtra("extraOperation", extraOperation);
        activity.startActivityForResult(intent, 4818);
    }
}
