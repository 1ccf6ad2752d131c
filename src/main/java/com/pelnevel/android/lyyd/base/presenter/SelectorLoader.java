/*
 * Relays the results of the selector's remote lookups to handlers the caller supplies. One UserApi
 * instance sends each request, and each load method wraps it in an anonymous handler that forwards
 * onStart, onSuccess, onError and onFinish to its own handler field. Callers register handlers
 * through the chained setters and then call load methods. Each forwarding handler reads its field
 * when an event arrives, not when the request is sent, so a handler swapped in while a request is
 * pending still receives that response. A null field drops the event, but the request still runs.
 */
package com.pelnevel.android.lyyd.base.presenter;

import com.pelnevel.android.lyyd.base.bean.FastSelect;
import com.pelnevel.android.lyyd.base.bean.SearchAllUser;
import com.pelnevel.android.lyyd.base.bean.SelectorInfo;
import com.pelnevel.android.lyyd.base.user.UserApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

import java.util.ArrayList;

/**
 * The only state is the handler fields and the UserApi instance. Nothing here cancels a pending
 * request or clears a handler, so a handler stays referenced until a setter replaces it.
 */
public class SelectorLoader {

    /**
     * Created once in the constructor and shared by every load method; never reassigned.
     */
    private UserApi remote;


    /**
     * Fed by loadFastSelect. It is null until setFastSelectCallback is called, and while it is
     * null those events are dropped.
     */
    private ListResponseHandler<FastSelect> fastSelectCallback;

    /**
     * Fed by loadFastSelectTab with the SelectorInfo for a tag code.
     */
    private ObjectResponseHandler<SelectorInfo> fastSelectTabCallback;

    /**
     * Fed by loadClickCheck with a list of strings for a department code.
     */
    private ListResponseHandler<String> clickCheckCallback;
    /**
     * Fed by loadUsers. loadUserPair delivers the same element type, but to userPairCallback.
     */
    private ListResponseHandler<SearchAllUser.UserBean> userCallback;//用户列表

    /**
     * Fed by loadPair with the SelectorInfo for a department code and user ids.
     */
    private ObjectResponseHandler<SelectorInfo> pairCallback;//下一级

    /**
     * Fed by loadDepartments, which calls remote.clickAllCheck.
     */
    private ObjectResponseHandler<SelectorInfo> departmentCallback;

    /**
     * Fed by loadSearchUser with a whole SearchAllUser object rather than a bare user list.
     */
    private ObjectResponseHandler<SearchAllUser> searchUserCallback;

    /**
     * Fed by loadUserPair with the users matched inside a given id set.
     */
    private ListResponseHandler<SearchAllUser.UserBean> userPairCallback;

    /**
     * Fed by loadMainSelect. Like every handler field, it starts as null.
     */
    private ObjectResponseHandler<SelectorInfo> mainSelectCallback;

    /**
     * Each SelectorLoader builds its own UserApi here and starts with no handler registered.
     */
    public SelectorLoader() {
        remote = new UserApi();
    }

    /**
     * Returns this so setters can be chained before the first load call. Calling it again replaces
     * the earlier handler, and passing null detaches it.
     */
    public SelectorLoader setMainSelectCallback(ObjectResponseHandler<SelectorInfo> mainSelectCallback) {
        this.mainSelectCallback = mainSelectCallback;
        return this;
    }

    /**
     * 获取标签组
     */
    public void loadMainSelect() {
        // Uses remote.mainSelect; the result goes to mainSelectCallback, not fastSelectTabCallback.
        remote.mainSelect(new ObjectResponseHandler<SelectorInfo>(SelectorInfo.class) {
            @Override
            public void onStart(Object response) {
                // The same null check guards every event: without a registered handler, the
                // request still goes out but its events are dropped silently.
                if (mainSelectCallback != null) {
                    mainSelectCallback.onStart(response);
                }
            }

            @Override
            public void onSuccess(String requestUrl, String result, String message, SelectorInfo data, Object param) {
                if (mainSelectCallback != null) {
                    mainSelectCallback.onSuccess(requestUrl, result, message, data, param);
                }
            }

            @Override
            public void onError(String requestUrl, String errorMessage, String message, Object param) {
                if (mainSelectCallback != null) {
                    mainSelectCallback.onError(requestUrl, errorMessage, message, param);
                }
            }

            @Override
            public void onFinish(Object param) {
                // super.onFinish runs before forwarding, so the base handler's own finish step
                // happens even when no handler is registered.
                super.onFinish(param);
                if (mainSelectCallback != null) {
                    mainSelectCallback.onFinish(param);
                }
            }
        });
    }

    /**
     * 获取下一级
     */
    public void loadPair(String departmentCode, String userIds) {
        // departmentCode and userIds go to getNextInfo unchanged, with no null or empty check.
        remote.getNextInfo(departmentCode, userIds, new ObjectResponseHandler<SelectorInfo>(SelectorInfo.class) {
            @Override
            public void onStart(Object response) {
                if (pairCallback != null) {
                    pairCallback.onStart(response);
                }
            }

            @Override
            public void onSuccess(String requestUrl, String result, String message, SelectorInfo data, Object param) {

                if (pairCallback != null) {
                    pairCallback.onSuccess(requestUrl, result, message, data, param);
                }
            }

            @Override
            public void onError(String requestUrl, String errorMessage, String message, Object param) {
                if (pairCallback != null) {
                    pairCallback.onError(requestUrl, errorMessage, message, param);
                }
            }

            @Override
            public void onFinish(Object param) {
                // Same order as every other load method: the base finish step first, then the
                // registered handler.
                super.onFinish(param);
                if (pairCallback != null) {
                    pairCallback.onFinish(param);
                }
            }
        });
    }

    /**
     * 获取用户列表
     */
    public void loadUsers(String userIds) {
        // userIds is passed through unchecked; an empty list result reaches userCallback as it
        // is.
        remote.getUserInfo(userIds, new ListResponseHandler<SearchAllUser.UserBean>(SearchAllUser.UserBean.class) {
            @Override
            public void onStart(Object response) {
                // onStart forwards whatever object the request layer supplies, without looking at
                // it.
                if (userCallback != null) {
                    userCallback.onStart(response);
                }
            }

            @Override
            public void onSuccess(String requestUrl, String result, String message, ArrayList<SearchAllUser.UserBean> data, Object param) {
                if (userCallback != null) {
                    userCallback.onSuccess(requestUrl, result, message, data, param);
                }
            }

            @Override
            public void onError(String requestUrl, String errorMessage, String message, Object param) {
                if (userCallback != null) {
                    userCallback.onError(requestUrl, errorMessage, message, param);
                }
            }

            @Override
            public void onFinish(Object param) {

                super.onFinish(param);
                if (userCallback != null) {
                    userCallback.onFinish(param);
                }
            }
        });
    }

    /**
     * 快速选择
     */
    public void loadClickCheck(String departmentCode) {
        // Uses remote.clickCheck; the list of strings is forwarded to clickCheckCallback.
        remote.clickCheck(departmentCode, new ListResponseHandler<String>(String.class) {
            // The department code was passed through unchecked, so the handler sees events even
            // for a null or empty code.
            @Override
            public void onStart(Object response) {
                if (clickCheckCallback != null) {
                    clickCheckCallback.onStart(response);
                }
            }

            @Override
            public void onSuccess(String requestUrl, String result, String message, ArrayList<String> data, Object param) {
                // data is the list parsed by ListResponseHandler<String>. Its size is not checked
                // before forwarding.
                if (clickCheckCallback != null) {
                    clickCheckCallback.onSuccess(requestUrl, result, message, data, param);
                }
            }

            @Override
            public void onError(String requestUrl, String errorMessage, String message, Object param) {
                if (clickCheckCallback != null) {
                    clickCheckCallback.onError(requestUrl, errorMessage, message, param);
                }
            }

            @Override
            public void onFinish(Object param) {

                // Base finish step first, then clickCheckCallback, so the handler runs after the
                // base cleanup.
                super.onFinish(param);
                if (clickCheckCallback != null) {
                    clickCheckCallback.onFinish(param);
                }
            }
        });
    }


    /**
     * 获取角色组
     */
    public <T> void loadFastSelect() {
        // Uses remote.getFastSelect; the result goes to fastSelectCallback. The type parameter T is
        // not used.
        remote.getFastSelect(new ListResponseHandler<FastSelect>(FastSelect.class) {
            @Override
            public void onStart(Object response) {
                if (fastSelectCallback != null) {
                    fastSelectCallback.onStart(response);
                }
            }

            @Override
            public void onSuccess(String requestUrl, String result, String message, ArrayList<FastSelect> data, Object param) {
                if (fastSelectCallback != null) {
                    fastSelectCallback.onSuccess(requestUrl, result, message, data, param);
                }
            }

            @Override
            public void onError(String requestUrl, String errorMessage, String message, Object param) {
                if (fastSelectCallback != null) {
                    fastSelectCallback.onError(requestUrl, errorMessage, message, param);
                }
            }

            @Override
            public void onFinish(Object param) {
                // Base finish step first, then fastSelectCallback, matching the other load
                // methods.
                super.onFinish(param);
                if (fastSelectCallback != null) {
                    fastSelectCallback.onFinish(param);
                }
            }
        });
    }


    /**
     * 获取快速选择列表Tab
     */
    public void loadFastSelectTab(String tagCode) {
        // Uses remote.clickFastSelectTab; the result goes to fastSelectTabCallback.
        remote.clickFastSelectTab(tagCode, new ObjectResponseHandler<SelectorInfo>(SelectorInfo.class) {
            @Override
            public void onStart(Object response) {
                if (fastSelectTabCallback != null) {
                    fastSelectTabCallback.onStart(response);
                }
            }

            @Override
            public void onSuccess(String requestUrl, String result, String message, SelectorInfo data, Object param) {
                // data arrives already parsed as SelectorInfo, because this handler was built with
                // SelectorInfo.class.
                if (fastSelectTabCallback != null) {
                    fastSelectTabCallback.onSuccess(requestUrl, result, message, data, param);
                }
            }

            @Override
            public void onError(String requestUrl, String errorMessage, String message, Object param) {
                if (fastSelectTabCallback != null) {
                    fastSelectTabCallback.onError(requestUrl, errorMessage, message, param);
                }
            }

            @Override
            public void onFinish(Object param) {

                // Base finish step first, then fastSelectTabCallback.
                super.onFinish(param);
                if (fastSelectTabCallback != null) {
                    fastSelectTabCallback.onFinish(param);
                }
            }
        });
    }

    /**
     * 加载通讯录
     */
    public void loadDepartments(String departmentCode) {
        // departmentCode goes to remote.clickAllCheck unchanged, and the returned SelectorInfo is
        // forwarded to departmentCallback.
        remote.clickAllCheck(departmentCode, new ObjectResponseHandler<SelectorInfo>(SelectorInfo.class) {
            @Override
            public void onStart(Object response) {
                if (departmentCallback != null) {
                    departmentCallback.onStart(response);
                }
            }

            @Override
            public void onSuccess(String requestUrl, String result, String message, SelectorInfo data, Object param) {
                if (departmentCallback != null) {
                    departmentCallback.onSuccess(requestUrl, result, message, data, param);
                }
            }

            @Override
            public void onError(String requestUrl, String errorMessage, String message, Object param) {
                // Both errorMessage and message are forwarded, so the handler can choose which one
                // to show.
                if (departmentCallback != null) {
                    departmentCallback.onError(requestUrl, errorMessage, message, param);
                }
            }

            @Override
            public void onFinish(Object param) {

                super.onFinish(param);
                if (departmentCallback != null) {
                    departmentCallback.onFinish(param);
                }
            }
        });
    }


    /**
     * 搜索教工
     */
    public void loadSearchUser(String keyWord) {
        // keyWord goes to remote.searchAllUser as given, with no trimming or empty check, so an
        // empty keyword is still sent.
        remote.searchAllUser(keyWord, new ObjectResponseHandler<SearchAllUser>(SearchAllUser.class) {
            @Override
            public void onStart(Object response) {
                if (searchUserCallback != null) {
                    searchUserCallback.onStart(response);
                }
            }

            @Override
            public void onSuccess(String requestUrl, String result, String message, SearchAllUser data, Object param) {
                // Forwards the whole SearchAllUser object. Unlike loadUsers and loadUserPair, no
                // user list is extracted from it here.
                if (searchUserCallback != null) {
                    searchUserCallback.onSuccess(requestUrl, result, message, data, param);
                }
            }

            @Override
            public void onError(String requestUrl, String errorMessage, String message, Object param) {
                if (searchUserCallback != null) {
                    searchUserCallback.onError(requestUrl, errorMessage, message, param);
                }
            }

            @Override
            public void onFinish(Object param) {

                super.onFinish(param);
                if (searchUserCallback != null) {
                    searchUserCallback.onFinish(param);
                }
            }
        });
    }

    /**
     * 搜索之后的
     */
    public void loadUserPair(String userIds, String keyword) {
        // Second-stage search inside userIds; the results go to userPairCallback, separate
        // from searchUserCallback.
        remote.secondSearchUser(userIds, keyword, new ListResponseHandler<SearchAllUser.UserBean>(SearchAllUser.UserBean.class) {
            @Override
            public void onStart(Object response) {
                if (userPairCallback != null) {
                    userPairCallback.onStart(response);
                }
            }

            @Override
            public void onSuccess(String requestUrl, String result, String message, ArrayList<SearchAllUser.UserBean> data, Object param) {
                // The matched users list is forwarded as received, so an empty match reaches
                // userPairCallback as an empty or null list.
                if (userPairCallback != null) {
                    userPairCallback.onSuccess(requestUrl, result, message, data, param);
                }
            }

            @Override
            public void onError(String requestUrl, String errorMessage, String message, Object param) {
                if (userPairCallback != null) {
                    userPairCallback.onError(requestUrl, errorMessage, message, param);
                }
            }

            @Override
            public void onFinish(Object param) {

                // Base finish step first, then userPairCallback.
                super.onFinish(param);
                if (userPairCallback != null) {
                    userPairCallback.onFinish(param);
                }
            }
        });
    }


    /**
     * Like every setter below, it stores the handler, returns this for chaining and replaces any
     * earlier handler.
     */
    public SelectorLoader setDepartmentCallback(ObjectResponseHandler<SelectorInfo> departmentCallback) {
        this.departmentCallback = departmentCallback;
        return this;
    }

    /**
     * Used only by loadClickCheck.
     */
    public SelectorLoader setClickCheckCallback(ListResponseHandler<String> clickCheckCallback) {
        this.clickCheckCallback = clickCheckCallback;
        return this;
    }

    /**
     * Used only by loadFastSelectTab.
     */
    public SelectorLoader setFastSelectTabCallback(ObjectResponseHandler<SelectorInfo> fastSelectTabCallback) {
        this.fastSelectTabCallback = fastSelectTabCallback;
        return this;
    }

    /**
     * Used only by loadFastSelect.
     */
    public SelectorLoader setFastSelectCallback(ListResponseHandler<FastSelect> fastSelectCallback) {
        this.fastSelectCallback = fastSelectCallback;
        return this;
    }

    /**
     * Used only by loadUsers, not by loadUserPair.
     */
    public SelectorLoader setUserCallback(ListResponseHandler<SearchAllUser.UserBean> userCallback) {
        this.userCallback = userCallback;
        return this;
    }

    /**
     * Used only by loadPair.
     */
    public SelectorLoader setPairCallback(ObjectResponseHandler<SelectorInfo> pairCallback) {
        this.pairCallback = pairCallback;
        return this;
    }

    /**
     * Used only by loadSearchUser.
     */
    public SelectorLoader setSearchUserCallback(ObjectResponseHandler<SearchAllUser> searchUserCallback) {
        this.searchUserCallback = searchUserCallback;
        return this;
    }

    /**
     * Used only by loadUserPair.
     */
    public SelectorLoader setUserPairCallback(ListResponseHandler<SearchAllUser.UserBean> userPairCallback) {
        this.userPairCallback = userPairCallback;
        return this;
    }
}
