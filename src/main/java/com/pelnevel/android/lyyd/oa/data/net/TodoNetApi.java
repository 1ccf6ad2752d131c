package com.pelnevel.android.lyyd.oa.data.net;

import com.pelnevel.android.lyyd.oa.data.TodoServerConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public    class    TodoNetApi    extends BaseNetRequest {
     TodoServerConfig config=new TodoServerConfig();

    //添加关注
     public <T> void addFollows(String docUnids, String channels, ObjectResponseHandler<T> handler) {
         HashMap<String,String> params = new HashMap<>();
         params.put("docUnids", docUnids);
         params.put("channels", channels);

         // Parameters travel as a JSON object body, for example {"docUnids":...,"channels":...},
         // not as form fields, and both values are the caller's strings passed as given.
         NetRequest request=HttpRequests.postContentAuthRequest(config.getSchoolUrl("addFollows"),JsonUtils.object2JsonString(params));
         executeObjectRequest(request, handler);
     }

    //手动添加审批意见
     public <T> void addOpinion(String remark, ObjectResponseHandler<T> handler) {
         HashMap<String,String> params = new HashMap<>();
         params.put("remark", remark);

         NetRequest request=HttpRequests.postContentAuthRequest(config.getSchoolUrl("addOpinion"),JsonUtils.object2JsonString(params));
         executeObjectRequest(request,handler);
     }

    //取消关注
     public <T> void deleteFollows(String docUnids, ObjectResponseHandler<T> handler) {
         HashMap<String,String> params = new HashMap<>();
         params.put("docUnids", docUnids);

         NetRequest request=HttpRequests.postContentAuthRequest(config.getSchoolUrl("deleteFollows"),JsonUtils.object2JsonString(params));
         executeObjectRequest(request,handler);
     }

    //抄送
     public <T> void circulate(HashMap<String,String> params, ObjectResponseHandler<T> handler) {
         // The caller's map is serialized whole, so its keys must already match the server's field
         // names.
         NetRequest request=HttpRequests.postContentAuthRequest(config.getSchoolUrl("circulate"),JsonUtils.object2JsonString(params));
         executeObjectRequest(request, handler);
     }

    //文件下载
     public void downloadFile(String savePath, String requestUrl, final NetCallback<File> callback) {
         // The URL is used as given rather than built from config, and the overload passes the
         // save path and callback on to BaseNetRequest.
         NetRequest request= HttpRequests.getAuthRequest(requestUrl);
         downloadFile(savePath, request, callback);
     }

    //修改审批意见
     public <T> void updateOpinion(String remark, ObjectResponseHandler<T> handler){
         HashMap<String,String> params=new HashMap<>();
         params.put("remark",remark);

         NetRequest request=HttpRequests.postContentAuthRequest(config.getSchoolUrl("updateOpinion"),JsonUtils.object2JsonString(params));
         executeObjectRequest(request,handler);
     }
    //获取合同明细
     public <T> void getContractDetail(String bizId,ObjectResponseHandler<T> handler){
         // bizId is concatenated into the query string as is, so any escaping is up to the caller.
         NetRequest request=HttpRequests.getAuthRequest(ServerUrls.getSchoolServerUrl()+"/mobileapi_ydxy/api/java/todoitem/qiyuesuo/detail?bizId="+bizId);
         executeObjectRequest(request,handler);
     }
    //获取签署所需URL
     public <T> void getSignUrl(ObjectResponseHandler<T> handler){
         NetRequest request=HttpRequests.getAuthRequest(ServerUrls.getSchoolServerUrl()+"/mobileapi_ydxy/api/java/todoitem/qiyuesuo/getSignUrl");
         executeObjectRequest(request,handler);
     }
    //签章图片
     public <T> void getSealImage(String sealId,ObjectResponseHandler<T> handler){
         NetRequest request=HttpRequests.getAuthRequest(ServerUrls.getSchoolServerUrl()+"/mobileapi_ydxy/api/java/todoitem/qiyuesuo/seal/image?sealId="+sealId);
         executeObjectRequest(request,handler);
     }
    //获取关注渠道
     public <T> void getMessagesChannel(ListResponseHandler<T> handler) {
         NetRequest request=HttpRequests.getAuthRequest(config.getSchoolUrl("messagesChannel"));
         // needAuth is set to true explicitly here, while the other GETs keep whatever
         // getAuthRequest set.
         request.needAuth=true;
         executeListRequest(request, handler);
     }

    //获取默认常用审批意见
     public <T> void getRemark(ListResponseHandler<T> handler) {
         NetRequest request=HttpRequests.getAuthRequest(config.getSchoolUrl("remark"));
         executeListRequest(request,handler);
     }

    //获取退回任意环节
     public <T>  void getReturnToAnyNode(String docUnid,String currentNodeId,ListResponseHandler<T> handler){

         NetRequest request=HttpRequests.getAuthRequest(config.getSchoolUrl("getReturnToAnyNode"));
         // The server key is spelled currentNodeid, which differs from the Java parameter name.
         request.params.put("docUnid",docUnid);
         request.params.put("currentNodeid",currentNodeId);
         executeListRequest(request,handler);
     }


    //获取待办
     public <T> void getList(String pageSize,String pageNum,String rule, ObjectResponseHandler<T> handler) {
         // Paging values are strings and go into request.params unchanged, with rule passed
         // alongside them.
         NetRequest request=HttpRequests.getAuthRequest(config.getSchoolUrl("list"));
         request.params.put("pageSize",pageSize);
         request.params.put("pageNum",pageNum);
         request.params.put("rule",rule);
         executeObjectRequest(request,handler);
     }

    //获取到待办可查看待办类型
     public <T> void getTab( ListResponseHandler<T> handler) {
         NetRequest request=HttpRequests.getAuthRequest(config.getSchoolUrl("tab"));
         executeListRequest(request,handler);
     }

    //查询新建事项
     public <T> void getNewTab( ListResponseHandler<T> handler) {
         NetRequest request=HttpRequests.getAuthRequest(config.getSchoolUrl("newTab"));
         executeListRequest(request,handler);
     }

    //打开新建流程
     public <T> void openProcess(String processId,String docUnid, ObjectResponseHandler<T> handler) {
         HashMap<String,String> params = new HashMap<>();
         params.put("processid", processId);
         params.put("docUnid", docUnid);

         NetRequest request=HttpRequests.postContentAuthRequest(config.getSchoolUrl("openProcess"),JsonUtils.object2JsonString(params));
         executeObjectRequest(request,handler);
     }

    //获取待办详情
     public <T> void getTransactionDetails(String xlh,String todoType,String currentNodeId, ObjectResponseHandler<T> handler) {
         NetRequest request=HttpRequests.getAuthRequest(config.getSchoolUrl("transactionDetails"));
                  // A null node id becomes an empty string, so currentnodeid is put with a value
                  // rather than null.
                  currentNodeId=(currentNodeId == null ) ? ( "" ) :   currentNodeId;
         request.params.put("xlh",xlh);
         request.params.put("todo_type",todoType);
         request.params.put("currentnodeid",currentNodeId);
         executeObjectRequest(request,handler);
     }

    //流程办理
     public <T> void runProcess(String docXml, String actionId,String processId,String docUnid,String nextNodeId,String nextUserList,String remark, ObjectResponseHandler<T> handler) {
         HashMap<String,String> params = new HashMap<>();
         // Keys use the server's mixed-case names (actionid, processid, nextNodeid), and any
         // argument left null is still put into the map before serialization.
         params.put("docXml", docXml);
         params.put("actionid", actionId);
         params.put("processid", processId);
         params.put("docUnid", docUnid);
         params.put("nextNodeid", nextNodeId);
         params.put("nextUserList", nextUserList);
         params.put("remark", remark);

         NetRequest request=HttpRequests.postContentAuthRequest(config.getSchoolUrl("runProcess"),JsonUtils.object2JsonString(params));
         executeObjectRequest(request,handler);
     }

    //流程办理（直接传参数表）
     public <T> void runProcessWithMap(HashMap<String,String> params, ObjectResponseHandler<T> handler) {
         // Same runProcess endpoint as above, for callers that build the key set themselves.
         NetRequest request=HttpRequests.postContentAuthRequest(config.getSchoolUrl("runProcess"),JsonUtils.object2JsonString(params));
         executeObjectRequest(request,handler);
     }
    //规则
     public <T> void runRule(HashMap<String,String> params, ObjectResponseHandler<T> handler) {
         NetRequest request=HttpRequests.postContentAuthRequest(config.getSchoolUrl("runRule"),JsonUtils.object2JsonString(params));
         executeObjectRequest(request,handler);
     }

    //搜索功能
     public <T> void search(String keyword, String pageNum, String pageSize, ListResponseHandler<T> handler) {
         // Unlike getList, the result goes to a ListResponseHandler, and the argument order here
         // is keyword, pageNum, pageSize.
         NetRequest request=  HttpRequests.getAuthRequest(config.getSchoolUrl("search"));
         request.params.put("keyword",keyword);
         request.params.put("pageNum",pageNum);
         request.params.put("pageSize",pageSize);
         executeListRequest(request,handler);
     }

    //上传附件
     public <T> void uploadProcessFiles(String url, String docUnid, String processId, String nodeName, String fdName,
                                        ArrayList<SubmitFileBean> list, ObjectResponseHandler<T> handler) {
         // The files go in a multipart POST to the caller's URL, with the four form values added
         // to request.params beside them.
         NetRequest request= HttpRequests.postMultipartAuthRequest(url,list);
         request.params.put("DocUnid",docUnid);
         request.params.put("Processid",processId);
         request.params.put("NodeName",nodeName);
         request.params.put("FdName",fdName);
         // needAuth is cleared after the request is built, so this request goes out with needAuth
         // false even though an auth builder created it.
         request.needAuth=false;
         executeObjectRequest(request,handler);
     }

    //获取正文信息
     public <T> void uploadFormFile(String url,String docUnid,String fdName,ObjectResponseHandler<T> handler) {
         // A GET to the caller's URL that fetches the form body's information by fdName and
         // DocUnid, with needAuth cleared as in uploadProcessFiles.
         NetRequest request=HttpRequests.getAuthRequest(url);
         request.params.put("fdName",fdName);
         request.params.put("DocUnid",docUnid);
         request.needAuth=false;
         executeObjectRequest(request,handler);
     }

    //上传文件
     public <T> void uploadNamedFile(String url, String fileName, ArrayList<SubmitFileBean> list, ObjectResponseHandler<T> handler) {
         // A multipart upload to the caller's URL carrying a single fileName value, with needAuth
         // cleared as above.
         NetRequest request=HttpRequests.postMultipartAuthRequest(url,list);
         request.params.put("fileName",fileName);
         request.needAuth=false;
         executeObjectRequest(request,handler);
     }
}
