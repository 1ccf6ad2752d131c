/*
 * Sends the feedback module's network calls: listing records, fetching categories and the
 * announcement, loading one record's detail, and submitting feedback and replies. Each call builds
 * its URL with FeedbackUrlBuilder on ServerType.SCHOOL, turns caching off, and passes the request
 * and the caller's handler to BaseNetRequest's list or object executor. The ciphertext endpoints
 * first fill a small inner bean and convert it to JSON with Gson. They encrypt that JSON with
 * AES_KEY through AesCrypto and send it as the single "data" parameter. Types and announcement
 * send plain parameters.
 */
package com.pelnevel.android.lyyd.feedback.model;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.feedback.FeedbackUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.helper.AesCrypto;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;

import java.util.ArrayList;

/**
 * Besides urlBuilder the model holds no request state, and each call builds its own NetRequest.
 */
public class FeedbackModel extends BaseNetRequest {

    /**
     * Key of the encrypted "data" payload: the fixed request key NetUtils uses for requests outside a session.
     */
    private static final String AES_KEY = "VmtWeWgpEiOLbC9PSdzTpI==";

    /**
     * One builder per model, shared by all its requests.
     */
    FeedbackUrlBuilder urlBuilder = new FeedbackUrlBuilder();


    /**
     * 获取APP反馈记录
     *
     * @param callback 回调
     */
    public <T> void getRecords(String userId, String xxdm, ListResponseHandler<T> callback) {

        NetRequest nr = HttpRequests.getAuthRequest(
                urlBuilder.buildUrl(ServerType.SCHOOL,"records/ciphertext"));

        // Gson uses the bean's field names as JSON keys, so the text encrypted here has the keys
        // userId and xxdm.
        RecordsBean bean=new RecordsBean(userId,xxdm);
        String json =new Gson().toJson(bean);
        // If encryption throws, the trace is printed and executeListRequest is never reached, so
        // this method never calls the handler. The other encrypted calls follow the same rule.
        try {
            String tempStr = AesCrypto.encryptText(json, AES_KEY);
            DebugPrinter.print("tempStr", "tempStr = " + tempStr);
            nr.params.put("data", tempStr);
            nr.cacheEnabled = false;
            executeListRequest(nr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取APP反馈建议类型
     *
     * @param callback 回调
     */
    public <T> void getTypes(ListResponseHandler<T> callback) {

        // Categories take no parameters, so nothing is encrypted.
        NetRequest nr = HttpRequests.getAuthRequest(
                urlBuilder.buildUrl(ServerType.SCHOOL,"types"));
        nr.cacheEnabled = false;
        executeListRequest(nr, callback);
    }

    /**
     * 公告
     *
     * @param callback 回调
     */
    public <T> void getAnnouncement( ObjectResponseHandler<T> callback) {
        NetRequest nr = HttpRequests.getAuthRequest(urlBuilder.buildUrl(ServerType.SCHOOL,"announcement"));
        nr.cacheEnabled = false;
        // Reads the cached school entity; its school id is the only parameter.
        SchoolEntity schoolInfo = SchoolInfoCache.getSchoolInfo();
        nr.params.put("schoolId", schoolInfo.getSchoolId());
        executeObjectRequest(nr, callback);
    }

   /**
     * 提交APP反馈
     *
     * @param callback 回调
     */
    public <T> void submitFeedback(String userId, String userName, String xxdm, String content, String tel, String typeId, String model, ArrayList<SubmitFileBean> photos, ObjectResponseHandler<T> callback) {

        // Photos go as multipart files next to the encrypted "data" field. The text fields travel
        // only inside "data".
        NetRequest nr = HttpRequests.postMultipartAuthRequest(urlBuilder.buildUrl(ServerType.SCHOOL,"submit/ciphertext"), photos);

        // The model argument is stored in SubmitBean's mac field, so it leaves under the JSON key
        // mac.
        SubmitBean bean=new SubmitBean(userId,userName,xxdm,content,tel,typeId,model);
        String json =new Gson().toJson(bean);
        try {
            String tempStr = AesCrypto.encryptText(json, AES_KEY);
            nr.params.put("data", tempStr);
            nr.cacheEnabled = false;
            executeObjectRequest(nr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取APP反馈详情
     *
     * @param callback 回调
     */
    public <T> void getFeedbackDetail(String id, ObjectResponseHandler<T> callback) {

        NetRequest nr = HttpRequests.getAuthRequest(
                urlBuilder.buildUrl(ServerType.SCHOOL,"getFeedbackDetail/ciphertext"));

        // The record id goes under the key xlh, which is DetailBean's field name.
        DetailBean bean=new DetailBean(id);
        String json =new Gson().toJson(bean);
        try {
            String tempStr = AesCrypto.encryptText(json, AES_KEY);
            nr.params.put("data", tempStr);
            nr.cacheEnabled = false;
            executeObjectRequest(nr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交回复
     *
     * @param callback 回调
     */
    public <T> void submitReply(String userId, String userName, String content, String feedbackId, ArrayList<SubmitFileBean> photo, ObjectResponseHandler<T> callback) {

        // Same multipart-plus-ciphertext shape as submitFeedback. Here the bean ties the reply to
        // its entry through feedbackId.
        NetRequest nr = HttpRequests.postMultipartAuthRequest(urlBuilder.buildUrl(ServerType.SCHOOL,"submitReply/ciphertext"), photo);

        SubmitReplyBean bean=new SubmitReplyBean(userId,userName,content,feedbackId);
        String json =new Gson().toJson(bean);
        try {
            String tempStr = AesCrypto.encryptText(json, AES_KEY);
            nr.params.put("data", tempStr);
            nr.cacheEnabled = false;
            executeObjectRequest(nr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Payload for submitReply. Its private field names become the JSON keys, so renaming a field
     * changes what is sent.
     */
    public class SubmitReplyBean implements INotProguard{
        private String userId;
        private String userName;
        private String content;
        private String feedbackId;

        public SubmitReplyBean(String userId, String userName, String content, String feedbackId) {
            this.userId = userId;
            this.userName = userName;
            this.content = content;
            this.feedbackId = feedbackId;
        }
    }

    /**
     * Payload for submitFeedback, serialized with the same names-as-keys rule.
     */
    public class SubmitBean implements INotProguard{
        private String userId;
        private String userName;
        private String xxdm;
        private String content;
        private String tel;
        private String typeId;
        private String mac;

        public SubmitBean(String userId, String userName, String xxdm, String content, String tel, String typeId, String mac) {
            this.userId = userId;
            this.userName = userName;
            this.xxdm = xxdm;
            this.content = content;
            this.tel = tel;
            this.typeId = typeId;
            this.mac = mac;
        }
    }

    /**
     * Payload for getFeedbackDetail, holding only xlh.
     */
    public class DetailBean implements INotProguard{
        private String xlh;

        public DetailBean(String xlh) {
            this.xlh = xlh;
        }
    }

    /**
     * Payload for getRecords.
     */
    public class RecordsBean implements INotProguard{
        private String userId;
        private String xxdm;

        public RecordsBean(String userId, String xxdm) {
            this.userId = userId;
            this.xxdm = xxdm;
        }
    }
}
