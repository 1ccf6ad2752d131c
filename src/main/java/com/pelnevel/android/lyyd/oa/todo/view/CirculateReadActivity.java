package com.pelnevel.android.lyyd.oa.todo.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.api.TodoRequester;
import com.pelnevel.android.lyyd.oa.todo.adapter.TodoProcedureAdapter;
import com.pelnevel.android.lyyd.oa.todo.widget.CopyViewLayout;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class CirculateReadActivity extends BaseActivityEx {
    /**
     * One requester per activity instance, used only by the send click.
     */
    TodoRequester circulateApi =new TodoRequester();
    CopyViewLayout copyViewLayout;
    BLTextView circulateButton;
    /**
     * Both ids are set in handleIntent and stay null if the extras are missing; a send then does
     * nothing.
     */
    String processId;
    String docUnid;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_circulate_read;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbar) {
        super.onToolbarCreated(toolbar);
        toolbar.setTitle("流程处理");
    }


    @Override
    public void initListeners() {
        circulateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Missing ids end the click silently, with no request and no message.
                if (TextUtils.isEmpty(processId)||TextUtils.isEmpty(docUnid)){
                    return;
                }
                HashMap<String,String> map=new HashMap<>();
                map.put("processId",processId);
                map.put("docUnid",docUnid);
                ArrayList<SubDepartment.ResultDataBean> selectedList=copyViewLayout.getAdapter().getSelectedNodes();
                // With nobody selected the click also does nothing; the select-change listener
                // disables the button once the count drops to 0.
                if (selectedList!=null&&selectedList.size()>0){
                    // 每个选中的人拼成 工号#部门代码，以逗号分隔
                    String userInfos="";
                    for (SubDepartment.ResultDataBean bean:selectedList){
                        userInfos+=bean.GH+"#"+bean.BMDM+",";
                    }
                    // Drops the trailing comma. For example, picks with GH 1001/BMDM 01 and GH
                    // 1002/BMDM 02 build "1001#01,1002#02,", which becomes "1001#01,1002#02".
                    userInfos= TextUtils.isEmpty(userInfos)?userInfos:userInfos.substring(0,userInfos.length()-1);
                    map.put("userInfos",userInfos);
                    circulateApi.circulate(map, new ObjectResponseHandler<String>(String.class) {

                        @Override
                        public void onError(String taskControl, String operateCode, String requestUrl, Object reqParams) {
                            showMessage("传阅失败");
                        }

                        @Override
                        public void onSuccess(String taskControl, String operateCode, String message, String resultData, Object reqParams) {
                            showMessage("传阅成功");
                            // Only success closes the screen; on error the message shows and the
                            // selection stays for another try.
                            finish();
                        }

                        @Override
                        public void onFinish(Object reqParams) {

                        }
                    });
                }
            }
        });
        copyViewLayout.setOnAddClickListener(new TodoProcedureAdapter.ProcedureAddListener(){
            @Override
            public void onAddClick() {
                Bundle bundle=new Bundle();
                bundle.putString("bmdm", "");
                bundle.putString("mode", "multiUserPicker");
                // Passes how many nodes the picker already holds, along with the picker mode and
                // the return route.
                bundle.putInt("currentSize",copyViewLayout.getAdapter().getNodeCount());
                bundle.putString("routeName", MobileCampusStrings.oaTodoProcedure);
                // Request code 121 must match the check in onActivityResult, or the picked people
                // are never added.
                navigateToRouteForResult((Activity)activityContext, MobileCampusStrings.oaSelectorCarbonCopy,bundle,121);
            }
        });
        copyViewLayout.setOnSelectChangeListener(new CopyViewLayout.OnSelectChangeListener() {
            @Override
            public void onSelectChange() {
                // Counts selected nodes rather than all nodes, so deselecting everyone disables
                // sending.
                int size=copyViewLayout.getAdapter().countSelected();
                circulateButton.setEnabled(size>0);
            }
        });
    }

    @Override
    public void initData() {
        copyViewLayout=findViewById(R.id.mCopyView);
        circulateButton=findViewById(R.id.tvCirculateRead);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode==Activity.RESULT_OK){
            if (requestCode==121){
                ArrayList list=data.getParcelableArrayListExtra("list");
                copyViewLayout.addData(list);
                if (list!=null){
                    // Enables the button from the returned list's size, not from countSelected();
                    // a null list leaves the button as it was.
                    circulateButton.setEnabled(list.size()>0);
                }
            }
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        processId=intent.getStringExtra("processId");
        docUnid=intent.getStringExtra("docUnid");
        // Returns true even when an extra is missing; the send click guards that case.
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
