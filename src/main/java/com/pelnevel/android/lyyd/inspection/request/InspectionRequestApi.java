package com.pelnevel.android.lyyd.inspection.request;

import com.pelnevel.android.lyyd.inspection.InspectionEndpoints;
import com.pelnevel.android.lyyd.inspection.entity.CheckRecord;
import com.pelnevel.android.lyyd.inspection.entity.DormitoryCheckRecords;
import com.pelnevel.android.lyyd.inspection.entity.Ldmc;
import com.pelnevel.android.lyyd.inspection.entity.NewHadScore;
import com.pelnevel.android.lyyd.inspection.entity.RecordsDetail;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.modules.general.common.CommonOpenApi;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 巡宿检查接口请求类
 */
public class InspectionRequestApi extends BaseNetRequest {
    /**
     * Each endpoint is looked up by name on this instance, so a name passed to getUrl must match
     * an entry InspectionEndpoints knows.
     */
    public InspectionEndpoints client = new InspectionEndpoints();

    /**
     * 提交巡宿评教评教
     *
     * @param jcjlxlh  巡检记录序列号
     * @param ldmc     楼栋名称
     * @param qsh      寝室号
     * @param py       评语
     * @param ztqk     总体情况
     * @param wsqk     卫生情况
     * @param zjcd     纪律程度
     * @param ydaq     用电安全
     * @param filelist 文件集合
     * @param handler  回调
     */
    public void addCheckDetail(String jcjlxlh, String ldmc, String qsh, String py, String ztqk, String wsqk, String zjcd, String ydaq,
                               ArrayList<SubmitFileBean> filelist, ObjectResponseHandler<String> handler) {
        // Unlike the JSON calls below, this one goes out as multipart: the files ride in the body
        // and every other field is a form parameter added to request.params.
        NetRequest request = HttpRequests.postMultipartAuthRequest(client.buildSchoolUrl("addCheckDetail"), filelist);
        request.params.put("jcjlxlh", jcjlxlh);
        request.params.put("ldmc", ldmc);
        request.params.put("qsh", qsh);
        request.params.put("py", py);
        request.params.put("ztqk", ztqk);
        request.params.put("wsqk", wsqk);
        request.params.put("zjcd", zjcd);
        request.params.put("ydaq", ydaq);
        executeObjectRequest(request, handler);
    }

    /**
     * 编辑巡宿评教评教
     *
     * @param py      评语
     * @param tp      图片
     * @param ztqk    总体情况
     * @param wsqk    卫生情况
     * @param zjcd    纪律程度
     * @param ydaq    用电安全
     * @param xlh     序列号
     * @param handler 回调
     */
    public void editCheckDetail(String py, String tp, String ztqk, String wsqk, String zjcd, String ydaq, String xlh,
                                ObjectResponseHandler<String> handler) {
        // HashMap keeps no key order, so the JSON key order is not fixed; the server has to match
        // fields by name.
        Map<String, String> map = new HashMap<>();
        map.put("py", py);
        map.put("tp", tp);
        map.put("ztqk", ztqk);
        map.put("wsqk", wsqk);
        map.put("zjcd", zjcd);
        map.put("ydaq", ydaq);
        map.put("xlh", xlh);
        // Fields are sent as one JSON body; tp is a single string here, not a file list, so images
        // go up beforehand through uploadCheckFiles.
        String json = JsonUtils.object2JsonString(map);
        executeObjectRequest(HttpRequests.postContentAuthRequest(client.buildSchoolUrl("editCheckDetail"), json), handler);
    }

    /**
     * 新建模块
     *
     * @param recordName 模块名称
     * @param handler    回调
     */
    public void addDormitoryCheckRecords(String recordName, ObjectResponseHandler<DormitoryCheckRecords> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("recordName", recordName);
        String json = JsonUtils.object2JsonString(map);
        executeObjectRequest(HttpRequests.postContentAuthRequest(client.buildSchoolUrl("addDormitoryCheckRecords"), json), handler);
    }

    /**
     * 用于记录中学生文件的上传
     *
     * @param filelist 文件
     * @param handler  回调
     */
    public void uploadCheckFiles(ArrayList<SubmitFileBean> filelist, ObjectResponseHandler<String> handler) {
        // This uses the shared picture upload URL from CommonOpenApi, not an InspectionEndpoints entry, so
        // it is not tied to any record.
        executeObjectRequest(HttpRequests.postMultipartAuthRequest(CommonOpenApi.uploadPictureUrl(), filelist), handler);
    }

    /**
     * 删除模块
     *
     * @param recordXlh 序列号
     * @param handler   回调
     */
    public void deleteDormitoryCheckRecords(String recordXlh, ObjectResponseHandler<String> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("recordXlh", recordXlh);
        String json = JsonUtils.object2JsonString(map);
        executeObjectRequest(HttpRequests.postContentAuthRequest(client.buildSchoolUrl("deleteDormitoryCheckRecords"), json), handler);
    }

    /**
     * 获取模块列表
     *
     * @param h 回调
     */
    public void getCheckRecordsList(ListResponseHandler<CheckRecord> h) {
        // A plain authenticated GET with no parameters; the server decides which records belong to
        // the caller.
        executeListRequest(HttpRequests.getAuthRequest(client.buildSchoolUrl("getCheckRecordsList")), h);
    }

    /**
     * 查看巡宿详情
     *
     * @param recordDetailXlh 序列号
     * @param h               回调
     */
    public void getCheckDetail(String recordDetailXlh, ObjectResponseHandler h) {
        // The key is lowercase "recorddetailxlh" while the parameter is camelCase; the wire name
        // must stay as written.
        Map<String, String> map = new HashMap<>();
        map.put("recorddetailxlh", recordDetailXlh);
        String json = JsonUtils.object2JsonString(map);
        executeObjectRequest(HttpRequests.postContentAuthRequest(client.buildSchoolUrl("getCheckDetail"), json), h);
    }

    /**
     * 获取楼栋名称下拉列表的数据
     *
     * @param recordXlh 序列号
     * @param h         回调
     */
    public void getLdmcList(String recordXlh, ListResponseHandler<Ldmc> h) {
        // The module serial alone scopes the building list; buildings come back as Ldmc rows.
        Map<String, String> map = new HashMap<>();
        map.put("recordXlh", recordXlh);
        String json = JsonUtils.object2JsonString(map);
        executeListRequest(HttpRequests.postContentAuthRequest(client.buildSchoolUrl("getLdmcList"), json), h);
    }

    /**
     * 获取寝室号 的下拉列表的数据
     *
     * @param recordXlh 序列号
     * @param ldmc      楼栋名称
     * @param h         回调
     */
    public void getHadScoreList(String recordXlh, String ldmc, ListResponseHandler<NewHadScore> h) {
        // Both module serial and building name are needed to narrow the room list.
        Map<String, String> map = new HashMap<>();
        map.put("recordXlh", recordXlh);
        map.put("ldmc", ldmc);
        String json = JsonUtils.object2JsonString(map);
        executeListRequest(HttpRequests.postContentAuthRequest(client.buildSchoolUrl("getHadScoreList"), json), h);
    }

    /**
     * 获取已添加列表数据
     *
     * @param recordXlh 序列号
     * @param ldmc      楼栋名称
     * @param handler   回调
     */
    public void getRecordsDetail(String recordXlh, String ldmc, ObjectResponseHandler<RecordsDetail> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("recordXlh", recordXlh);
        map.put("ldmc", ldmc);
        String json = JsonUtils.object2JsonString(map);
        executeObjectRequest(HttpRequests.postContentAuthRequest(client.buildSchoolUrl("getRecordsDetail"), json), handler);
    }

    /**
     * 编辑模块名称
     *
     * @param recordName 模块名称
     * @param recordXlh  模块序列号
     * @param handler    回调
     */
    public void updateRecordName(String recordName, String recordXlh, ObjectResponseHandler<String> handler) {
        // Both the new name and the serial go in one body; the serial picks which module is
        // renamed.
        Map<String, String> map = new HashMap<>();
        map.put("recordName", recordName);
        map.put("recordXlh", recordXlh);
        String json = JsonUtils.object2JsonString(map);
        executeObjectRequest(HttpRequests.postContentAuthRequest(client.buildSchoolUrl("updateRecordName"), json), handler);
    }
}
