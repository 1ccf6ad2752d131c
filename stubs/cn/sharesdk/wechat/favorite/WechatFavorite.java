// Stand-in for ShareSDK (cn.sharesdk): the WechatFavorite platform's name.
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {
    public static final String NAME = "WechatFavorite";
}
