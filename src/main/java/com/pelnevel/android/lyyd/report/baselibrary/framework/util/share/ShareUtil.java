/*
 * Wraps OnekeyShare to open a share for a titled link, with the platform NAME constants here
 * serving as values for the platform argument. An empty or null platform leaves the choice of
 * platform to OnekeyShare. A blank iconUrl falls back to the app's icon_big bitmap, decoded with
 * MobSDK's context, which also hosts the share UI.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.share;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.mob.MobSDK;

/**
 * 类描述：分享相关
 */

public class ShareUtil {

    public static final String qqName = QQ.NAME;
    public static final String qzoneName = QZone.NAME;

    public static final String wechatName = Wechat.NAME;//微信好友
    public static final String wechatMomentsName = WechatMoments.NAME;//微信朋友圈
    public static final String wechatFavoriteName = WechatFavorite.NAME;//微信收藏


    public static void shareByOneKey(String title, String content, String linkUrl, String iconUrl,
            String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (!TextUtils.isEmpty(platform)) {
            oks.setPlatform(platform);
        }
        oks.setTitle(title);
        // linkUrl serves as both the title link and the shared URL.
        oks.setTitleUrl(linkUrl);
        oks.setText(content);
        if (!TextUtils.isEmpty(iconUrl)) {
            oks.setImageUrl(iconUrl);
        } else {
            // 没有图片地址时使用应用图标
            Resources res = MobSDK.getContext().getResources();
            // Decoded again on every call that has no icon URL; nothing caches the bitmap.
            Bitmap bmp = BitmapFactory.decodeResource(res, R.mipmap.icon_big);
            oks.setImageData(bmp);
        }
        oks.setUrl(linkUrl);
        oks.show(MobSDK.getContext());
    }
}
