/*
 * Sends the OA selector requests: organization data, sub-departments, sub user groups, sub roles,
 * meetings, two keyword searches, and the document-number lookups for categories, words, serial
 * numbers and years. Each method gets a NetRequest from HttpRequests.getAuthRequest, using a URL
 * that one of the two config fields builds from a fixed sub-path. It adds its arguments to params
 * and hands the request to executeObjectRequest or executeListRequest, both inherited from
 * BaseNetRequest. The handler type a method accepts decides which of the two it calls. Results
 * reach the caller only through that handler: no method returns data or stores anything from a
 * response.
 */
package com.pelnevel.android.lyyd.oa.api;

import com.pelnevel.android.lyyd.oa.config.DocNumServerConfig;
import com.pelnevel.android.lyyd.oa.config.SelectServerConfig;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

/**
 * OA选择器
 */
public class OaSelectorApi extends BaseNetRequest {
    /**
     * Builds URLs for the selector endpoints: getDepartment, getSubDeptList, getSubUserGroupList,
     * getSubRoleList, meeting, searchDepartment and searchSelect. The field below serves the four
     * document-number endpoints. The two configs differ only in the string their getSemester
     * override returns, so an endpoint called through the wrong field gets the wrong URL.
     */
    SelectServerConfig selectConfig = new SelectServerConfig();
    DocNumServerConfig docNumConfig = new DocNumServerConfig();

    /**
     * 获取组织结构数据
     *
     * @param deptId   部门ID
     * @param callback 回调
     */
    public <T> void loadDepartment(String deptId, ObjectResponseHandler<T> callback) {
        // The sub-path string goes unchanged through getUrl into buildUrl, so it must match the
        // server's endpoint name exactly.
        NetRequest netRequest = HttpRequests.getAuthRequest(selectConfig.getUrl("getDepartment"));
        netRequest.params.put("deptId", deptId);
        executeObjectRequest(netRequest, callback);
    }

    /**
     * 获取公文分类列表
     *
     * @param callback 回调
     */
    public <T> void loadDocNumCategories(ObjectResponseHandler<T> callback) {
        // Takes no id, unlike loadDocNumWords, which sends categoryId, and loadDocNumSerialNos,
        // which sends wordId.
        NetRequest netRequest = HttpRequests.getAuthRequest(docNumConfig.getUrl("getDocNumCategory"));
        executeObjectRequest(netRequest, callback);
    }

    /**
     * 获取公文流水号
     *
     * @param wordId   公文字ID
     * @param callback 回调
     */
    public <T> void loadDocNumSerialNos(String wordId, ObjectResponseHandler<T> callback) {
        NetRequest netRequest = HttpRequests.getAuthRequest(docNumConfig.getUrl("getDocNumSerialNo"));
        // The wordId is put into params as given; no empty or null check is made here.
        netRequest.params.put("wordId", wordId);
        executeObjectRequest(netRequest, callback);
    }

    /**
     * 获取公文字
     *
     * @param categoryId 公文分类ID
     * @param callback   回调
     */
    public <T> void loadDocNumWords(String categoryId, ObjectResponseHandler<T> callback) {
        NetRequest netRequest = HttpRequests.getAuthRequest(docNumConfig.getUrl("getDocNumWord"));
        netRequest.params.put("categoryId", categoryId);
        executeObjectRequest(netRequest, callback);
    }

    /**
     * 获取公文年份列表
     *
     * @param callback 回调
     */
    public <T> void loadDocNumYears(ListResponseHandler<T> callback) {
        // This "getYear" is an endpoint sub-path string. It has no link to the getYear() override
        // in the config classes, which returns "api".
        NetRequest netRequest = HttpRequests.getAuthRequest(docNumConfig.getUrl("getYear"));
        // This is the list variant, so the handler receives an ArrayList in onSuccess rather than
        // a single object.
        executeListRequest(netRequest, callback);
    }

    /**
     * 获取下级机构
     *
     * @param deptId           部门ID
     * @param processId        流程ID
     * @param userFilterNodeId 用户筛选节点ID
     * @param callback         回调
     */
    public <T> void loadSubDepartments(String deptId, String processId, String userFilterNodeId, ObjectResponseHandler<T> callback) {
        // The only request that sends three values. All of them are added to params before the
        // request is executed.
        NetRequest netRequest = HttpRequests.getAuthRequest(selectConfig.getUrl("getSubDeptList"));
        netRequest.params.put("deptId", deptId);
        netRequest.params.put("processId", processId);
        netRequest.params.put("userFilterNodeId", userFilterNodeId);
        executeObjectRequest(netRequest, callback);
    }

    /**
     * 获取下级用户组
     *
     * @param groupId  用户组ID
     * @param callback 回调
     */
    public <T> void loadSubUserGroups(String groupId, ObjectResponseHandler<T> callback) {
        // Same object-style request as loadSubDepartments, but keyed by groupId instead of deptId.
        NetRequest netRequest = HttpRequests.getAuthRequest(selectConfig.getUrl("getSubUserGroupList"));
        netRequest.params.put("groupId", groupId);
        executeObjectRequest(netRequest, callback);
    }

    /**
     * 获取下级角色列表
     *
     * @param deptId   部门ID
     * @param callback 回调
     */
    public <T> void loadSubRoles(String deptId, ObjectResponseHandler<T> callback) {
        NetRequest netRequest = HttpRequests.getAuthRequest(selectConfig.getUrl("getSubRoleList"));
        netRequest.params.put("deptId", deptId);
        executeObjectRequest(netRequest, callback);
    }

    /**
     * 获取会议列表
     *
     * @param callback 回调
     */
    public <T> void loadMeetings(ListResponseHandler<T> callback) {
        // Uses selectConfig, not docNumConfig, and sends no parameters.
        NetRequest netRequest = HttpRequests.getAuthRequest(selectConfig.getUrl("meeting"));
        executeListRequest(netRequest, callback);
    }

    /**
     * 查找机构
     *
     * @param keyword  关键字
     * @param callback 回调
     */
    public <T> void searchDepartments(String keyword, ListResponseHandler<T> callback) {
        NetRequest netRequest = HttpRequests.getAuthRequest(selectConfig.getUrl("searchDepartment"));
        // searchDepartments and searchSelect send the same "keyword" parameter to different
        // sub-paths, and both expect list results.
        netRequest.params.put("keyword", keyword);
        executeListRequest(netRequest, callback);
    }

    /**
     * 搜索可选项
     *
     * @param keyword  关键字
     * @param callback 回调
     */
    public <T> void searchSelect(String keyword, ListResponseHandler<T> callback) {
        NetRequest netRequest = HttpRequests.getAuthRequest(selectConfig.getUrl("searchSelect"));
        netRequest.params.put("keyword", keyword);
        executeListRequest(netRequest, callback);
    }
}
