/*
 * Wraps SelectorService so screens get request results through replaceable listeners instead of
 * passing handlers per call. Each load method sends its request with an anonymous handler that
 * forwards onStart, onFinish, onError and onSuccess to the listener field for that request type.
 * The field is read when each callback fires, not when the request starts, so setting or clearing
 * a listener while a request is in flight changes who gets, or whether anyone gets, its later
 * callbacks. Setters return this so they can be chained before a load call.
 */
package com.pelnevel.android.lyyd.base.selector.callback;

import com.pelnevel.android.lyyd.base.bean.StaffTagBean;
import com.pelnevel.android.lyyd.base.selectordata.request.SelectorService;
import com.pelnevel.android.lyyd.base.selector.bean.FastSelectTag;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorDepartment;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

import java.util.ArrayList;

/**
 * 选择器数据服务
 */
public class SelectorDataService {

    /**
     * Created once in the constructor and reused by every load call on this instance.
     */
    private SelectorService service;
    /**
     * Each of these five fields serves exactly one load method; a null field means that request's
     * callbacks are dropped.
     */
    private ObjectResponseHandler<SelectorDepartment> departmentListener;
    private ListResponseHandler<FastSelectTag> fastTagListener;
    private ObjectResponseHandler<SelectorDepartment> departmentTreeListener;
    private ObjectResponseHandler<SelectorDepartment> roleTreeListener;
    private ListResponseHandler<StaffTagBean> staffTagListener;

    public SelectorDataService() {
        service = new SelectorService();
    }

    /**
     * 通过Tag获取部门列表
     * @param contextYyId 应用id，作为contextYYID发送
     */
    public void loadDepartments(String contextYyId) {
        // contextYyId is handed to the service unchanged; results go only to departmentListener,
        // never to departmentTreeListener.
        service.fetchDepartments(contextYyId, new ObjectResponseHandler<SelectorDepartment>(SelectorDepartment.class) {
            @Override
            public void onStart(Object extraData) {
                // Checked at callback time, so clearListeners after the call started silences this
                // request.
                if (departmentListener != null) {
                    departmentListener.onStart(extraData);
                }
            }

            @Override
            public void onFinish(Object extraData) {
                // Only onFinish calls the base handler before forwarding; onStart, onError and
                // onSuccess forward without calling super.
                super.onFinish(extraData);
                if (departmentListener != null) {
                    departmentListener.onFinish(extraData);
                }
            }

            @Override
            public void onError(String resultCode, String msg, String failType, Object extraData) {
                if (departmentListener != null) {
                    departmentListener.onError(resultCode, msg, failType, extraData);
                }
            }

            // responseObject is passed through as parsed by the base handler, with no check here
            // for null.
            @Override
            public void onSuccess(String resultCode, String msg, String successType, SelectorDepartment responseObject, Object extraData) {
                if (departmentListener != null) {
                    departmentListener.onSuccess(resultCode, msg, successType, responseObject, extraData);
                }
            }
        });
    }

    /**
     * 获取快捷Tag
     */
    public void loadFastTags() {
        // Takes no id; the list handler delivers results as an ArrayList of FastSelectTag.
        service.fetchFastSelect(new ListResponseHandler<FastSelectTag>(FastSelectTag.class) {

            @Override
            public void onStart(Object extraData) {
                if (fastTagListener != null) {
                    fastTagListener.onStart(extraData);
                }
            }

            @Override
            public void onFinish(Object extraData) {
                super.onFinish(extraData);
                if (fastTagListener != null) {
                    fastTagListener.onFinish(extraData);
                }
            }

            @Override
            public void onError(String resultCode, String msg, String failType, Object extraData) {
                if (fastTagListener != null) {
                    fastTagListener.onError(resultCode, msg, failType, extraData);
                }
            }

            @Override
            public void onSuccess(String resultCode, String msg, String successType, ArrayList<FastSelectTag> responseArray, Object extraData) {
                if (fastTagListener != null) {
                    fastTagListener.onSuccess(resultCode, msg, successType, responseArray, extraData);
                }
            }
        });
    }

    /**
     * 获取组织结构树
     */
    public void loadDepartmentTree() {
        // Same forwarding shape as loadDepartments but with its own listener, so department and
        // tree screens can load at the same time without seeing each other's results.
        service.fetchGroups(new ObjectResponseHandler<SelectorDepartment>(SelectorDepartment.class) {

            @Override
            public void onStart(Object extraData) {
                if (departmentTreeListener != null) {
                    departmentTreeListener.onStart(extraData);
                }
            }

            @Override
            public void onFinish(Object extraData) {
                super.onFinish(extraData);
                if (departmentTreeListener != null) {
                    departmentTreeListener.onFinish(extraData);
                }
            }

            @Override
            public void onError(String resultCode, String msg, String failType, Object extraData) {
                if (departmentTreeListener != null) {
                    departmentTreeListener.onError(resultCode, msg, failType, extraData);
                }
            }

            @Override
            public void onSuccess(String resultCode, String msg, String successType, SelectorDepartment responseObject, Object extraData) {
                if (departmentTreeListener != null) {
                    departmentTreeListener.onSuccess(resultCode, msg, successType, responseObject, extraData);
                }
            }
        });
    }

    /**
     * 获取角色查询的组织结构树
     */
    public void loadRoleTree() {
        // Fetches roles, and its results go to roleTreeListener.
        service.fetchRoles(new ObjectResponseHandler<SelectorDepartment>(SelectorDepartment.class) {

            @Override
            public void onStart(Object extraData) {
                if (roleTreeListener != null) {
                    roleTreeListener.onStart(extraData);
                }
            }

            @Override
            public void onFinish(Object extraData) {
                // As in the other loads, the base onFinish runs first and the listener second.
                super.onFinish(extraData);
                if (roleTreeListener != null) {
                    roleTreeListener.onFinish(extraData);
                }
            }

            @Override
            public void onError(String resultCode, String msg, String failType, Object extraData) {
                if (roleTreeListener != null) {
                    roleTreeListener.onError(resultCode, msg, failType, extraData);
                }
            }

            @Override
            public void onSuccess(String resultCode, String msg, String successType, SelectorDepartment responseObject, Object extraData) {
                if (roleTreeListener != null) {
                    roleTreeListener.onSuccess(resultCode, msg, successType, responseObject, extraData);
                }
            }
        });
    }

    /**
     * Fetches staff tags. onFinish runs the base handler's own onFinish, then is forwarded to
     * staffTagListener like the other requests.
     */
    public void loadStaffTags() {
        service.fetchStaffTags(new ListResponseHandler<StaffTagBean>(StaffTagBean.class) {

            @Override
            public void onStart(Object extraData) {
                if (staffTagListener != null) {
                    staffTagListener.onStart(extraData);
                }
            }

            @Override
            public void onFinish(Object extraData) {
                super.onFinish(extraData);
                if (staffTagListener != null) {
                    staffTagListener.onFinish(extraData);
                }
            }

            @Override
            public void onError(String resultCode, String msg, String failType, Object extraData) {
                if (staffTagListener != null) {
                    staffTagListener.onError(resultCode, msg, failType, extraData);
                }
            }

            // Forwards the whole list; an empty list still goes to onSuccess rather than onError.
            @Override
            public void onSuccess(String resultCode, String msg, String successType, ArrayList<StaffTagBean> responseArray, Object extraData) {
                if (staffTagListener != null) {
                    staffTagListener.onSuccess(resultCode, msg, successType, responseArray, extraData);
                }
            }
        });
    }

    /**
     * Detaches only the department and fast-tag listeners. The tree, role-tree and staff-tag
     * listeners stay attached until their setters are called with null.
     */
    public void clearListeners() {
        // Setting a field to null, not removing handlers, is what stops delivery; requests already
        // sent still complete but their callbacks find null and do nothing.
        setDepartmentListener(null);
        setFastTagListener(null);
    }

    /**
     * Returns this, e.g. new
     * SelectorDataService().setDepartmentListener(a).setFastTagListener(b).loadFastTags().
     */
    public SelectorDataService setDepartmentListener(ObjectResponseHandler<SelectorDepartment> departmentListener) {
        this.departmentListener = departmentListener;
        return this;
    }

    public SelectorDataService setFastTagListener(ListResponseHandler<FastSelectTag> fastTagListener) {
        this.fastTagListener = fastTagListener;
        return this;
    }

    public SelectorDataService setDepartmentTreeListener(ObjectResponseHandler<SelectorDepartment> departmentTreeListener) {
        this.departmentTreeListener = departmentTreeListener;
        return this;
    }

    public SelectorDataService setRoleTreeListener(ObjectResponseHandler<SelectorDepartment> roleTreeListener) {
        this.roleTreeListener = roleTreeListener;
        return this;
    }

    public SelectorDataService setStaffTagListener(ListResponseHandler<StaffTagBean> staffTagListener) {
        this.staffTagListener = staffTagListener;
        return this;
    }
}
