/*
 * Forwards every inspection call to one InspectionRequestApi that the constructor creates, passing
 * arguments and the caller's handler on unchanged. Results arrive only through handlers, because
 * every method returns void. getRecordsDetail alone puts its own ObjectResponseHandler bound to
 * RecordsDetail.class in front of the caller's handler. That wrapper forwards start, finish, error
 * and success only when the caller's handler is non-null.
 */
package com.pelnevel.android.lyyd.inspection.facade;

import com.pelnevel.android.lyyd.inspection.entity.CheckRecord;
import com.pelnevel.android.lyyd.inspection.entity.CheckedRecordDetail;
import com.pelnevel.android.lyyd.inspection.entity.DormitoryCheckRecords;
import com.pelnevel.android.lyyd.inspection.entity.Ldmc;
import com.pelnevel.android.lyyd.inspection.entity.NewHadScore;
import com.pelnevel.android.lyyd.inspection.entity.RecordsDetail;
import com.pelnevel.android.lyyd.inspection.request.InspectionRequestApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;

import java.util.ArrayList;

public class InspectionFacade {
    /**
     * The facade's only state, created in the constructor and reused by every call.
     */
    private InspectionRequestApi api;

    public InspectionFacade() {
        this.api = new InspectionRequestApi();
    }

    /**
     * 添加巡宿记录
     */
    public void addCheckDetail(String jcjlxlh, String ldmc, String qsh, String py, String ztqk, String wsqk, String zjcd, String ydaq,
                               ArrayList<SubmitFileBean> filelist, ObjectResponseHandler<String> handler) {
        // The api sends filelist in the same multipart request as these text fields, so files and
        // values travel together.
        this.api.addCheckDetail(jcjlxlh, ldmc, qsh, py, ztqk, wsqk, zjcd, ydaq, filelist, handler);
    }

    /**
     * 编辑模块详情
     */
    public void editCheckDetail(String py, String tp, String ztqk, String wsqk, String zjcd, String ydaq, String xlh,
                                ObjectResponseHandler<String> handler) {
        // No files go here: tp travels as one string in a JSON body, and uploadCheckFiles is the
        // separate multipart call.
        this.api.editCheckDetail(py, tp, ztqk, wsqk, zjcd, ydaq, xlh, handler);
    }

    /**
     * 添加巡宿模块
     */
    public void addDormitoryCheckRecords(String recordName, ObjectResponseHandler<DormitoryCheckRecords> handler) {
        // On success the handler gets a DormitoryCheckRecords whose recordXlh has the same name as
        // the key taken by the delete, rename and lookup methods.
        this.api.addDormitoryCheckRecords(recordName, handler);
    }

    /**
     * 添加巡宿文件
     */
    public void uploadCheckFiles(ArrayList<SubmitFileBean> paramList, ObjectResponseHandler<String> handler) {
        // The api posts to the shared picture upload URL rather than an inspection endpoint, so no
        // record key is sent.
        this.api.uploadCheckFiles(paramList, handler);
    }

    /**
     * 删除巡宿模块
     */
    public void deleteDormitoryCheckRecords(String recordXlh, ObjectResponseHandler<String> handler) {
        this.api.deleteDormitoryCheckRecords(recordXlh, handler);
    }

    /**
     * 获取模块列表
     */
    public void getCheckRecordsList(ListResponseHandler<CheckRecord> h) {
        // The api sends this as an authenticated GET with no parameters, while every other call
        // here posts.
        this.api.getCheckRecordsList(h);
    }

    /**
     * 查看巡宿详情视图
     */
    public void getCheckDetail(String recordDetailXlh, ObjectResponseHandler<CheckedRecordDetail> h) {
        // The api sends this value under the all-lowercase JSON key recorddetailxlh.
        this.api.getCheckDetail(recordDetailXlh, h);
    }

    /**
     * 获取寝室号 的下拉列表的数据
     *
     * @param ldmc      楼栋名称
     */
    public void getHadScoreList(String recordXlh, String ldmc, ListResponseHandler<NewHadScore> h) {
        this.api.getHadScoreList(recordXlh, ldmc, h);
    }

    /**
     * 获取楼栋名称下拉列表的数据
     */
    public void getLdmcList(String recordXlh, ListResponseHandler<Ldmc> h) {
        this.api.getLdmcList(recordXlh, h);
    }

    /**
     * 获取已添加列表数据
     */
    public void getRecordsDetail(String recordXlh, String ldmc, final ObjectResponseHandler<RecordsDetail> handler) {
        // A null handler is tolerated here, because the wrapper checks it before each forward; the
        // other methods pass handler straight to the api.
        this.api.getRecordsDetail(recordXlh, ldmc, new ObjectResponseHandler<RecordsDetail>(RecordsDetail.class) {

            @Override
            public void onStart(Object tag) {
                // onStart, onError and onSuccess skip the base method and only forward.
                if (handler != null) {
                    handler.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                // Only onFinish runs the base handler's own logic first, before forwarding.
                super.onFinish(tag);

                if (handler != null) {
                    handler.onFinish(tag);
                }
            }

            @Override
            public void onError(String status, String statusCode, String message, Object tag) {
                if (handler != null) {
                    handler.onError(status, statusCode, message, tag);
                }
            }

            @Override
            public void onSuccess(String status, String statusCode, String message,
                          RecordsDetail datalist, Object tag) {
                if (handler != null) {
                    handler.onSuccess(status, statusCode, message, datalist, tag);
                }
            }
        });
    }

    /**
     * 编辑模块名称
     */
    public void updateRecordName(String recordName, String recordXlh, ObjectResponseHandler<String> handler) {
        this.api.updateRecordName(recordName, recordXlh, handler);
    }
}
