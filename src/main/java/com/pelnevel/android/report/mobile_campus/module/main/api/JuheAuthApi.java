/*
 * Sends requests to a "juhe" authentication server that bind a browser cookie or a phone to a
 * user, check whether a phone is bound, and log in by cookie. Every request follows the same
 * steps. It builds a header map with appid, secret and a Base64 userId, builds a JSON body from a
 * string map, and posts it through executeObjectRequest. The secret is the uppercase MD5 hex of
 * userId + appSecret + today's date, so it changes each day. Most calls take the key, secret and
 * user from the global SystemSwitch and UserSession. bindAppWithUrl uses values the caller passes
 * instead. All public request methods need API 26 because they use java.util.Base64.
 */
package com.pelnevel.android.report.mobile_campus.module.main.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.polymerization.PolymerizationAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequestType;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;

/**
 * @desc    聚合网络认证
 **/
public class JuheAuthApi extends BaseNetRequest {

    String appKey = "YOUR_APP_KEY";//个人中心平台分配给该业务系统接口调用方的Key
    String appSecret = "YOUR_APP_SECRET";//对应appKey的密码
    /**
     * Set only by the constructor. It prefixes the fixed "/lyuapServer/cam/v1/..." paths in
     * bindBrowser, bindApp, verifyPhone and login; bindAppWithUrl does not use it.
     */
    String baseUrl = "";//认证环境地址
    public JuheAuthApi(String serverUrl) {
        this.baseUrl = serverUrl;
    }

    /**
     * @desc  绑定浏览器
     **/
    @RequiresApi(api = Build.VERSION_CODES.O)
    public <T> void bindBrowser(String browserId, String buildTime, String typeId, ObjectResponseHandler<T> handler ) {
        // The headers are built before the request, so they use the SystemSwitch and logged-in
        // user as they stand at call time.
        HashMap<String, String> headMap = buildCommonHeaders();
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("browserId",browserId);//浏览器cookie
        paramsMap.put("buildTime",buildTime);//Cookie生成时间
        paramsMap.put("typeId",typeId);//应用系统的唯一识别码

        // The factory gets a null body because body, headers and content type are all overwritten
        // below.
        NetRequest request = HttpRequests.postContentAuthRequest(baseUrl+"/lyuapServer/cam/v1/bindBrowser",null);
        request.requestType = HttpRequestType.POST_CONTENT;//请求类型为POST，请求内容为application/json
        request.interceptable = false;//是否会被拦截，设置为false，表示不被拦截
        // This assigns a new map and replaces any headers the factory added, so only appid, secret
        // and userId are sent.
        request.headers = headMap;//请求头中的参数
        request.contentType = "application/json";//请求的Content-Type
        // The keys browserId, buildTime and typeId are serialized as one flat JSON object. login
        // sends the same three keys.
        request.body = JsonUtils.object2JsonString(paramsMap);//组装请求内容数据
        request.polymerizationAdapter = new PolymerizationAdapter();//对请求信息进行加工
        executeObjectRequest(request, handler);
    }

    /**
     * @desc    发送手机信息
     **/
    @RequiresApi(api = Build.VERSION_CODES.O)
    public <T> void bindApp(String typeId, String phoneId, String phoneName, ObjectResponseHandler<T> handler ) {
        HashMap<String, String> headMap = buildCommonHeaders();
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("typeId",typeId);//应用系统的唯一识别码
        paramsMap.put("phoneId",phoneId);
        // phoneName goes through the same UTF-8 Base64 encoding as the userId header. For example,
        // "abc" becomes "YWJj".
        paramsMap.put("phoneName",base64Encode(phoneName));//手机的手机型号，UTF-8后base64编码
        NetRequest request = HttpRequests.postContentAuthRequest(baseUrl+"/lyuapServer/cam/v1/bindApp",null);
        request.requestType = HttpRequestType.POST_CONTENT;//请求类型为POST，请求内容为application/json
        request.interceptable = false;//是否会被拦截，设置为false，表示不被拦截
        request.headers = headMap;//请求头中的参数
        request.contentType = "application/json";//请求的Content-Type
        request.body = JsonUtils.object2JsonString(paramsMap);//组装请求内容数据
        request.polymerizationAdapter = new PolymerizationAdapter();//对请求信息进行加工
        executeObjectRequest(request, handler);
    }


    /**
     * @desc    使用接口提供的url发送手机信息
     **/
    @RequiresApi(api = Build.VERSION_CODES.O)
    public <T> void bindAppWithUrl(String url, String mAppKey, String mAppSecret, String mUserId, String typeId, String phoneId, String phoneName, ObjectResponseHandler<T> handler ) {
        // The caller's own key, secret and user are used here instead of the global SystemSwitch
        // and UserSession, so the secret is computed with buildDailySecret for that userId.
        HashMap<String, String> headMap = buildHeaders(mAppKey, mAppSecret, mUserId);
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("typeId",typeId);//应用系统的唯一识别码
        paramsMap.put("phoneId",phoneId);
        paramsMap.put("phoneName",base64Encode(phoneName));//手机的手机型号，UTF-8后base64编码
        // The whole address comes from the caller, and baseUrl is ignored.
        NetRequest request = HttpRequests.postContentAuthRequest(url,null);
        // This is the only request in the class that sets a read timeout. The others keep whatever
        // default the factory gives.
        request.readTimeout = 8000;//设置超时时限为8秒
        request.requestType = HttpRequestType.POST_CONTENT;//请求类型为POST，请求内容为application/json
        request.interceptable = false;//是否会被拦截，设置为false，表示不被拦截
        request.headers = headMap;//请求头中的参数
        request.contentType = "application/json";//请求的Content-Type
        request.body = JsonUtils.object2JsonString(paramsMap);//组装请求内容数据
        request.polymerizationAdapter = new PolymerizationAdapter();//对请求信息进行加工
        executeObjectRequest(request, handler);
    }

    /**
     * @desc   判断该手机是否绑定
     **/
    @RequiresApi(api = Build.VERSION_CODES.O)
    public <T> void verifyPhone(String phoneId, ObjectResponseHandler<T> handler ) {
        HashMap<String, String> headMap = buildCommonHeaders();
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("phoneId",phoneId);
        // The body holds only phoneId. The server is expected to answer whether that phone is
        // already bound for the header's user.
        NetRequest request = HttpRequests.postContentAuthRequest(baseUrl+"/lyuapServer/cam/v1/verify",null);
        request.requestType = HttpRequestType.POST_CONTENT;//请求类型为POST，请求内容为application/json
        request.interceptable = false;//是否会被拦截，设置为false，表示不被拦截
        request.headers = headMap;//请求头中的参数
        request.contentType = "application/json";//请求的Content-Type
        request.body = JsonUtils.object2JsonString(paramsMap);//组装请求内容数据
        request.polymerizationAdapter = new PolymerizationAdapter();//对请求信息进行加工
        executeObjectRequest(request, handler);
    }


    /**
     * @desc    借助cookie进行登录
     **/
    @RequiresApi(api = Build.VERSION_CODES.O)
    public <T> void login(String browserId, String buildTime, String typeId, ObjectResponseHandler<T> handler ) {
        HashMap<String, String> headMap = buildCommonHeaders();
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("browserId",browserId);//浏览器cookie
        paramsMap.put("buildTime",buildTime);//Cookie生成时间
        paramsMap.put("typeId",typeId);//应用系统的唯一识别码
        // The body is the same as in bindBrowser; only the path differs.
        NetRequest request = HttpRequests.postContentAuthRequest(baseUrl+"/lyuapServer/cam/v1/login",null);
        request.requestType = HttpRequestType.POST_CONTENT;//请求类型为POST，请求内容为application/json
        request.interceptable = false;//是否会被拦截，设置为false，表示不被拦截
        request.headers = headMap;//请求头中的参数
        request.contentType = "application/json";//请求的Content-Type
        request.body = JsonUtils.object2JsonString(paramsMap);//组装请求内容数据
        request.polymerizationAdapter = new PolymerizationAdapter();//对请求信息进行加工
        executeObjectRequest(request, handler);
    }

    /**
     * @desc   构建公共请求头
     **/
    @RequiresApi(api = Build.VERSION_CODES.O)
    public HashMap<String, String> buildCommonHeaders() {
        // The appid and secret come from the global system switch. If that switch or its
        // juherenzheng section is null, both stay "", and the headers are still built from empty
        // values.
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        String appKey = "";
        String appSecret = "";
        // Both null checks are needed because either level of the switch can be missing. The
        // getters' results are used as returned, even if they are null.
        if(systemSwitch != null && systemSwitch.juherenzheng != null){
            SystemSwitch.Juherenzheng juherenzheng = systemSwitch.juherenzheng;
            appKey = juherenzheng.getJuherenzheng_bindApp_appId();
            appSecret = juherenzheng.getJuherenzheng_bindApp_secret();
        }
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("appid",appKey);//应用系统的appid标识
        // The date-based secret is computed from the current session user, not from a parameter.
        String secret = buildUserSecret(appSecret);

        headMap.put("secret",secret);
        // The userId header is Base64 of the raw id. The secret uses the same raw id before
        // encoding, so the two always refer to the same user.
        headMap.put("userId",base64Encode(UserSession.getCurrentUser().getUserId()));//当前用户id
        return headMap;
    }

    /**
     * @desc   构建用户特有请求头
     **/
    @RequiresApi(api = Build.VERSION_CODES.O)
    public HashMap<String, String> buildHeaders(String appKey, String appSecret, String userId) {
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("appid",appKey);//应用系统的appid标识
        // The secret depends on the userId given here, so a different user or day gives a
        // different value.
        String secret = buildDailySecret(appSecret,userId);

        headMap.put("secret",secret);
        headMap.put("userId",base64Encode(userId));//用户id
        return headMap;
    }

    /**
     * @desc   生成加密后秘钥（会用到当前userId、appSecret、日期）
     * */
    private String buildUserSecret(String appSecret){
        // The current user is read again here instead of being passed in, so it matches the userId
        // header only if the session does not change between the two reads.
        String userId = UserSession.getCurrentUser().getUserId();
        // The input is userId, then appSecret, then the local date as eight digits in yyyyMMdd
        // form. For example, user "u1" and secret "s" hash "u1s" followed by today's eight digits.
        // The result changes at local midnight.
        String secret = md5Hex(userId + appSecret + new SimpleDateFormat("yyyyMMdd").format(new Date())) ;
        return secret;
    }

    /**
     * @desc   生成加密后秘钥（会用到userId、appSecret、日期）
     * */
    private String buildDailySecret(String appSecret,String userId){
        // The formula is the same as buildUserSecret, but it takes the userId as a parameter
        // instead of reading the session.
        String secret = md5Hex(userId + appSecret + new SimpleDateFormat("yyyyMMdd").format(new Date())) ;
        return secret;
    }

    /**
     * MD5加密，结果为大写十六进制字符串
     * @param message 原文
     * @return md5加密结果，出错时为null
     */
    public final static String md5Hex(String message) {
        // Only uppercase letters are in the table, so the output is uppercase hex.
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            // getBytes() uses the platform's default charset. A null message throws here, and the
            // catch below turns that into a null return.
            byte[] btInput = message.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            // An MD5 digest is 16 bytes, so the result is always 32 hex characters.
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int. ">>> 4 & 0xf" still gives the high nibble:
                // byte 0xFF becomes 0xFFFFFFFF, then 0x0FFFFFFF after the shift, then 15 after the
                // mask, which maps to 'F'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null on any failure, so the "secret" header can end up null.
            return null;
        }
    }

    /**
     * @desc 进行base64编码
     **/
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String base64Encode(String content) {
        // If encoding fails, the empty string is returned instead of an exception. Only
        // UnsupportedEncodingException is caught, so a null content still throws.
        String resultStr = "";
        try {
            // UTF-8 is used explicitly, so the output does not depend on the device charset,
            // unlike md5Hex.
            byte[] result = content.getBytes("UTF-8");
            Base64.Encoder encoder = Base64.getEncoder();
            // This uses the standard Base64 alphabet with padding and no line breaks.
            resultStr = encoder.encodeToString(result);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return resultStr;
    }



}
