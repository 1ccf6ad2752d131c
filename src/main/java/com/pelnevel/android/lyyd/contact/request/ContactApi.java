/*
 * Wraps the contact endpoints as calls that hand results to a caller-supplied handler and return
 * nothing. Each method builds an authenticated request on a URL resolved by an
 * AddressBookApiConfig. It then passes that request to the inherited executeObjectRequest or
 * executeListRequest, matching the handler type. Adding or removing top contacts and hiding or
 * opening roles use postContentAuthRequest with a JSON string built from a map. Lookups use
 * getAuthRequest with values put into request.params.
 */
package com.pelnevel.android.lyyd.contact.request;

import com.pelnevel.android.lyyd.contact.AddressBookApiConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.BaseNetRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ContactApi extends BaseNetRequest {

    /**
     * Each ContactApi gets its own config. getSchoolUrl takes one endpoint name, and
     * getSchoolUrlWithArgs takes two.
     */
    AddressBookApiConfig service = new AddressBookApiConfig();

    /**
     * The two values go into a map that JsonUtils turns into a JSON string sent as the request
     * content.
     */
    public <T> void addTopContact(String scyhid, String type, ObjectResponseHandler<T> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("scyhid", scyhid);
        map.put("type", type);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("addTopContact"), JsonUtils.object2JsonString(map)), handler);
    }

    /**
     * Removal is keyed by gh, not by the scyhid used when adding, and targets the delTopContact
     * endpoint.
     */
    public <T> void deleteTopContact(String gh, ObjectResponseHandler<T> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("gh", gh);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("delTopContact"), JsonUtils.object2JsonString(map)), handler);
    }

    public <T> void getAddressBook(String bmdm, ObjectResponseHandler<T> handler) {
        // Sends bmdm through request.params instead of a JSON body. The student variant below
        // differs only in its endpoint name.
        NetRequest request = HttpRequests.getAuthRequest(service.getSchoolUrl("getAddressBook"));
        request.params.put("bmdm", bmdm);
        executeObjectRequest(request, handler);
    }

    public <T> void getStudentAddressBook(String bmdm, ObjectResponseHandler<T> handler) {
        NetRequest request = HttpRequests.getAuthRequest(service.getSchoolUrl("getStudentAddressBook"));
        request.params.put("bmdm", bmdm);
        executeObjectRequest(request, handler);
    }

    /**
     * Goes through executeListRequest, so results reach a ListResponseHandler. The endpoint is
     * spelled getClassAddressbook as written.
     */
    public <T> void getClassAddressBook(String bjid, ListResponseHandler<T> handler) {
        NetRequest request = HttpRequests.getAuthRequest(service.getSchoolUrl("getClassAddressbook"));
        request.params.put("bjid", bjid);
        executeListRequest(request, handler);
    }

    /**
     * Adds no parameters. getStudentInitData below differs only in its endpoint.
     */
    public <T> void getInitData(ListResponseHandler<T> handler) {
        executeListRequest(HttpRequests.getAuthRequest(service.getSchoolUrl("getInitData")), handler);
    }

    public <T> void getStudentInitData(ListResponseHandler<T> handler) {
        executeListRequest(HttpRequests.getAuthRequest(service.getSchoolUrl("getStudentInitData")), handler);
    }

    /**
     * hideRole and openRole build the same gh body and differ only in their endpoint name.
     */
    public <T> void hideRole(String gh, ObjectResponseHandler<T> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("gh", gh);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("hideRole"), JsonUtils.object2JsonString(map)), handler);
    }

    public <T> void openRole(String gh, ObjectResponseHandler<T> handler) {
        Map<String, String> map = new HashMap<>();
        map.put("gh", gh);
        executeObjectRequest(HttpRequests.postContentAuthRequest(service.getSchoolUrl("openRole"), JsonUtils.object2JsonString(map)), handler);
    }

    /**
     * Paging values are strings sent unchanged, for example pageNum "1" and pageSize "20", with no
     * range check here.
     */
    public <T> void searchAddressBook(String pageNum, String pageSize, String keyword, ListResponseHandler<T> handler) {
        NetRequest request = HttpRequests.getAuthRequest(service.getSchoolUrl("searchAddressBook"));
        request.params.put("pageNum", pageNum);
        request.params.put("pageSize", pageSize);
        request.params.put("keyword", keyword);
        executeListRequest(request, handler);
    }

    public <T> void searchStudentAddressBook(String pageNum, String pageSize, String keyword, ListResponseHandler<T> handler) {
        NetRequest request = HttpRequests.getAuthRequest(service.getSchoolUrl("searchAddressBookForStu"));
        request.params.put("pageNum", pageNum);
        request.params.put("pageSize", pageSize);
        request.params.put("keyword", keyword);
        executeListRequest(request, handler);
    }

    public <T> void searchUser(String searchType, String pageNum, String pageSize, String keyword, ListResponseHandler<T> handler) {
        // Builds the URL from two segments, userMessage then searchUser, and sends searchType
        // along with the paging parameters.
        NetRequest request = HttpRequests.getAuthRequest(service.getSchoolUrlWithArgs("userMessage","searchUser"));
        request.params.put("searchType", searchType);
        request.params.put("pageNum", pageNum);
        request.params.put("pageSize", pageSize);
        request.params.put("keyword", keyword);
        executeListRequest(request, handler);
    }

    public <T> void getUserInfo(String gh, ObjectResponseHandler<T> handler) {
        NetRequest request = HttpRequests.getAuthRequest(service.getSchoolUrl("userInfo"));
        request.params.put("gh", gh);
        executeObjectRequest(request, handler);
    }

    /**
     * Reaches userInfo through the userMessage segment and adds searchType. getUserInfo above
     * sends gh alone.
     */
    public <T> void getUserInfoByType(String searchType, String gh, ObjectResponseHandler<T> handler) {
        NetRequest request = HttpRequests.getAuthRequest(service.getSchoolUrlWithArgs("userMessage","userInfo"));
        request.params.put("gh", gh);
        request.params.put("searchType", searchType);
        executeObjectRequest(request, handler);
    }
}
