/*
 * Sends the meeting module's requests: creating, cancelling and signing into meetings, feedback,
 * attendance lists, weekly reports and reports bound to a meeting. Every method resolves its
 * endpoint URL by key through the MeetingServerConfig held in service. It then passes the built
 * request, with the caller's handler, to the inherited executeObjectRequest or executeListRequest.
 * Three request shapes are used: POST with a String map serialized to JSON, GET with arguments
 * placed in request.params, and multipart POST for reports with pictures. No state beyond the
 * config is kept between calls.
 */
package com.pelnevel.android.lyyd.meeting.api;

import com.pelnevel.android.lyyd.meeting.MeetingServerConfig;
import com.pelnevel.android.lyyd.meeting.entity.CanCreateMeeting;
import com.pelnevel.android.lyyd.meeting.entity.MeetingAnnouncement;
import com.pelnevel.android.lyyd.meeting.entity.MeetingTab;
import com.pelnevel.android.lyyd.meeting.entity.SendWay;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 会议Api接口请求调用实体
 */
public class MeetingApi extends BaseNetRequest {
    /**
     * Supplies the endpoint URLs: each method passes a key such as "sign" to getSchoolUrl and
     * sends its request to the returned address. It is created once in the constructor, so each
     * MeetingApi instance holds its own config.
     */
    MeetingServerConfig service;

    public MeetingApi() {
        this.service = new MeetingServerConfig();
    }

    /**
     * 提交反馈意见
     *
     * @param message
     * @param listener
     */
    public void addFeedBack(String meetingId, String message, ObjectResponseHandler<String> listener) {
        // Both values go into a String map, which is serialized to a JSON string and sent as the
        // POST content; the handler is typed to receive the result as a String.
        Map<String, String> map = new HashMap<>();
        map.put("meetingId", meetingId);
        map.put("message", message);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("addMeetingFeedBack"), JsonUtils.object2JsonString(map)), listener);
    }

    /**
     * 添加汇报
     *
     * @param xlh
     * @param listener
     * @param <T>
     */
    public <T> void addWeekPlan(String xlh, ObjectResponseHandler<T> listener) {
        // Only the identifier xlh is sent; the response type T is fixed by the handler the caller
        // builds, not by this method.
        Map<String, String> map = new HashMap<>();
        map.put("xlh", xlh);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("addMyWeekPlan"), JsonUtils.object2JsonString(map)), listener);
    }

    /**
     * 获取能否创建会议的信息
     *
     * @param handler
     */
    public void canCreateMeeting(ObjectResponseHandler<CanCreateMeeting> handler) {
        // No content is passed (null) for this POST; the result is parsed into CanCreateMeeting
        // through the handler.
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("canCreateMeeting"), null), handler);
    }

    /**
     * 取消会议
     *
     * @param meetingXlh
     * @param cancelRemark
     * @param listener
     * @param <T>
     */
    public <T> void cancelMeeting(String meetingXlh, String cancelRemark, ObjectResponseHandler<T> listener) {
        // The JSON keys are sent exactly as written: the identifier goes out as "meetingXLH" with
        // an upper-case suffix and the remark as "cancel_remark", unlike the camel-case parameter
        // names.
        Map<String, String> map = new HashMap<>();
        map.put("meetingXLH", meetingXlh);
        map.put("cancel_remark", cancelRemark);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("cancelMeeting"), JsonUtils.object2JsonString(map)), listener);
    }

    /**
     * 取消汇报
     *
     * @param xlh
     * @param listener
     * @param <T>
     */
    public <T> void cancelWeekPlan(String xlh, ObjectResponseHandler<T> listener) {
        // Same shape as addWeekPlan: only the key "xlh" is sent, to the cancelWeekPlan endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("xlh", xlh);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("cancelWeekPlan"), JsonUtils.object2JsonString(map)), listener);
    }

    /**
     * 创建会议
     *
     * @param listener
     * @param <T>
     */
    public <T> void createMeeting(String title, String chrId, String chrName, String dd,
                                  String kssj, String jssj, String zcr, String mustJoinId,
                                  String mustJoinName, String fnbry, String externalPersonName,
                                  String externalPersonPhone, String externalPersonEmail,
                                  String callRule, String time, String createType, String lxrId,
                                  ObjectResponseHandler<T> listener) {
        // All seventeen arguments are copied into one flat map, each under a key equal to its
        // parameter name, so the JSON body carries one property per argument.
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("chrId", chrId);
        map.put("chrName", chrName);
        map.put("dd", dd);
        map.put("kssj", kssj);
        map.put("jssj", jssj);
        map.put("zcr", zcr);
        map.put("mustJoinId", mustJoinId);
        map.put("mustJoinName", mustJoinName);
        map.put("externalPersonName", externalPersonName);
        map.put("externalPersonPhone", externalPersonPhone);
        map.put("externalPersonEmail", externalPersonEmail);
        map.put("fnbry", fnbry);
        map.put("callRule", callRule);
        map.put("time", time);
        map.put("createType", createType);
        map.put("lxrId", lxrId);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("createMeeting"), JsonUtils.object2JsonString(map)), listener);
    }

    /**
     * 获取外部发送方式
     *
     * @param listener
     */
    public void getExternalSendWay(ObjectResponseHandler<SendWay> listener) {
        // This is a GET with no parameters; unlike the POST methods, nothing is serialized.
        executeObjectRequest(HttpRequests.getAuthRequest(service.getSchoolUrl("externalSendWay")), listener);
    }

    /**
     * 获取会议反馈列表
     *
     * @param listener
     */
    public void findMeetingFeedBack(String meetingId, ListResponseHandler<MeetingAnnouncement> listener) {
        // The request is a POST with JSON content, but it is handled by executeListRequest, so the
        // response is delivered as a list of MeetingAnnouncement items.
        Map<String, String> map = new HashMap<>();
        map.put("meetingId", meetingId);
        executeListRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("findMeetingFeedBack"), JsonUtils.object2JsonString(map)), listener);
    }

    /**
     * 列席/请假列表
     *
     * @param handler
     * @param <T>
     */
    public <T> void getJoinList(ListResponseHandler<T> handler) {
        // This is a GET with no parameters, and its result goes to a list handler.
        executeListRequest(HttpRequests.getAuthRequest(service.getSchoolUrl("getJoinList")), handler);
    }

    /**
     * 获取会议详情
     *
     * @param xlh
     * @param listener
     * @param <T>
     */
    public <T> void getMeetingObj(String xlh, ObjectResponseHandler<T> listener) {

        // GET calls attach their arguments through request.params on the built NetRequest instead
        // of a JSON body. The params are put before the request is handed to executeObjectRequest.
        NetRequest request = HttpRequests.getAuthRequest(service.getSchoolUrl("getMeetingObj"));
        request.params.put("xlh", xlh);
        executeObjectRequest(request, listener);
    }

    /**
     * 获取会议tab
     *
     * @param listener
     */
    public void getMeetTab(ObjectResponseHandler<MeetingTab> listener) {
        executeObjectRequest(HttpRequests.getAuthRequest(service.getSchoolUrl("getMeetTab")), listener);
    }

    /**
     * 获取未签到列表
     *
     * @param hyid
     * @param listener
     * @param <T>
     */
    public <T> void getNoSignUser(String hyid, ListResponseHandler<T> listener) {

        // The same key "hyid" is used by getSignUser, sign, noSign and toSign, so one value can be
        // passed to all of them.
        NetRequest request = HttpRequests.getAuthRequest(service.getSchoolUrl("getNoSignUser"));
        request.params.put("hyid", hyid);
        executeListRequest(request, listener);
    }

    /**
     * 分页获取往期列表
     *
     * @param currentPage
     * @param pageSize
     * @param listener
     * @param <T>
     */
    public <T> void getPastList(String currentPage, String pageSize, ListResponseHandler<T> listener) {

        // The paging values are taken as Strings and put into params unchanged, so the caller
        // formats them. For example, page "2" with size "20" becomes currentPage=2 and
        // pageSize=20.
        NetRequest request = HttpRequests.getAuthRequest(service.getSchoolUrl("getPastList"));
        request.params.put("currentPage", currentPage);
        request.params.put("pageSize", pageSize);
        executeListRequest(request, listener);
    }

    /**
     * 获取签到列表
     *
     * @param hyid
     * @param listener
     * @param <T>
     */
    public <T> void getSignUser(String hyid, ListResponseHandler<T> listener) {

        // This mirrors getNoSignUser, sending hyid to the getSignUser endpoint with a list
        // handler.
        NetRequest request = HttpRequests.getAuthRequest(service.getSchoolUrl("getSignUser"));
        request.params.put("hyid", hyid);
        executeListRequest(request, listener);
    }

    /**
     * 获取周报列表
     *
     * @param week
     * @param listener
     * @param <T>
     */
    public <T> void getWeekPlan(String week, ListResponseHandler<T> listener) {

        // week is passed through as given; its format is not checked here.
        NetRequest request = HttpRequests.getAuthRequest(service.getSchoolUrl("getWeekPlan"));
        request.params.put("week", week);
        executeListRequest(request, listener);
    }

    /**
     * 获取汇报内容
     *
     * @param xlh
     * @param listener
     * @param <T>
     */
    public <T> void getWeekPlanDetails(String xlh, ObjectResponseHandler<T> listener) {

        // This is a GET with xlh in params, delivered to an object handler rather than a list
        // handler.
        NetRequest request = HttpRequests.getAuthRequest(service.getSchoolUrl("getWeekPlanDetails"));
        request.params.put("xlh", xlh);
        executeObjectRequest(request, listener);
    }

    /**
     * 会议绑定汇报删除
     *
     * @param meetingXlh
     * @param listener
     * @param <T>
     */
    public <T> void delMeetingReport(String meetingXlh, ObjectResponseHandler<T> listener) {
        // Only the meeting key "meetingXLH" is sent, serialized as JSON in a POST.
        Map<String, String> map = new HashMap<>();
        map.put("meetingXLH", meetingXlh);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("delMeetingReport"), JsonUtils.object2JsonString(map)), listener);
    }

    /**
     * 获取会议绑定汇报内容
     *
     * @param meetingXlh
     * @param listener
     * @param <T>
     */
    public <T> void showMeetingReport(String meetingXlh, ObjectResponseHandler<T> listener) {
        // The request has the same shape as delMeetingReport, but is sent to the showMeetingReport
        // endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("meetingXLH", meetingXlh);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("showMeetingReport"), JsonUtils.object2JsonString(map)), listener);
    }

    /**
     * 会议绑定汇报新建
     *
     * @param meetingXlh
     * @param content
     * @param pictures
     * @param listener
     * @param <T>
     */
    public <T> void saveMeetingReport(String meetingXlh, String content,
                                      ArrayList<SubmitFileBean> pictures, ObjectResponseHandler<T> listener) {
        // A multipart POST is built carrying the picture files. The two text fields are then added
        // to that same request's params rather than serialized as JSON.
        NetRequest request = HttpRequests.postMultipartAuthRequest(service.getSchoolUrl("saveMeetingReport"), pictures);
        request.params.put("meetingXLH", meetingXlh);
        request.params.put("content", content);
        executeObjectRequest(request, listener);
    }

    /**
     * 会议绑定汇报编辑
     *
     * @param meetingXlh
     * @param content
     * @param pictures
     * @param oldPicXlh
     * @param deletePicXlh
     * @param listener
     * @param <T>
     */
    public <T> void updateMeetingReport(String meetingXlh, String content,
                                        ArrayList<SubmitFileBean> pictures, String oldPicXlh,
                                        String deletePicXlh, ObjectResponseHandler<T> listener) {

        // Along with the new picture files, the identifiers of old pictures and of pictures to
        // delete are sent as two separate params. They go under the exact key strings shown,
        // "oldPicXLH" and "detelePicXLH".
        NetRequest request = HttpRequests.postMultipartAuthRequest(service.getSchoolUrl("updateMeetingReport"), pictures);
        request.params.put("detelePicXLH", deletePicXlh);
        request.params.put("meetingXLH", meetingXlh);
        request.params.put("content", content);
        request.params.put("oldPicXLH", oldPicXlh);
        executeObjectRequest(request, listener);
    }

    /**
     * 取消签到
     *
     * @param hyid
     * @param yhid
     * @param listener
     * @param <T>
     */
    public <T> void noSign(String hyid, String yhid, ObjectResponseHandler<T> listener) {
        // Both hyid and the user key yhid are sent, as in toSign, whereas sign sends only hyid.
        Map<String, String> map = new HashMap<>();
        map.put("hyid", hyid);
        map.put("yhid", yhid);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("noSign"), JsonUtils.object2JsonString(map)), listener);
    }

    /**
     * 打开会议汇报
     *
     * @param meetingId
     * @param openType
     * @param listener
     */
    public void openMeetingReport(String meetingId, String openType, ObjectResponseHandler<String> listener) {
        // Both values are sent as JSON content, and the handler is typed to receive a String
        // result.
        Map<String, String> map = new HashMap<>();
        map.put("meetingId", meetingId);
        map.put("openType", openType);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("openMeetingReport"), JsonUtils.object2JsonString(map)), listener);
    }

    /**
     * 签到
     *
     * @param hyid
     * @param listener
     * @param <T>
     */
    public <T> void sign(String hyid, ObjectResponseHandler<T> listener) {
        // Only hyid is sent, with no yhid, unlike noSign and toSign.
        Map<String, String> map = new HashMap<>();
        map.put("hyid", hyid);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("sign"), JsonUtils.object2JsonString(map)), listener);
    }

    /**
     * 为指定用户签到
     *
     * @param hyid
     * @param yhid
     * @param listener
     * @param <T>
     */
    public <T> void toSign(String hyid, String yhid, ObjectResponseHandler<T> listener) {
        // The JSON body has the same two keys as noSign but is posted to the toSign endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("hyid", hyid);
        map.put("yhid", yhid);

        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("toSign"), JsonUtils.object2JsonString(map)), listener);
    }

    /**
     * 列席/请假
     *
     * @param xlh
     * @param zt
     * @param reason
     * @param listener
     * @param <T>
     */
    public <T> void upJoin(String xlh, String zt, String reason, ObjectResponseHandler<T> listener) {
        // All three values, xlh, zt and reason, are sent together in one JSON body.
        Map<String, String> map = new HashMap<>();
        map.put("xlh", xlh);
        map.put("zt", zt);
        map.put("reason", reason);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("upJoin"), JsonUtils.object2JsonString(map)), listener);
    }
}
