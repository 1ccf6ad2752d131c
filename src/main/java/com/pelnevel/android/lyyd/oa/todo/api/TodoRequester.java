package com.pelnevel.android.lyyd.oa.todo.api;

import com.pelnevel.android.lyyd.base.download.FileDownloadCallback;
import com.pelnevel.android.lyyd.oa.data.net.TodoNetApi;
import com.pelnevel.android.lyyd.oa.todo.entity.ElectronicSignDetailBean;
import com.pelnevel.android.lyyd.oa.todo.entity.ElectronicSignHtmlBean;
import com.pelnevel.android.lyyd.oa.todo.entity.ReturnToAnyNode;
import com.pelnevel.android.lyyd.oa.todo.entity.RunProcess;
import com.pelnevel.android.lyyd.oa.todo.entity.RunRule;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoDetail;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoListBean;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoOpenProcess;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoSearch;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoTab;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApplyDetail;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleBase;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.MessageChannelBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Listener fields are plain instance fields, and one instance can run several requests at once.
 * Every response of one kind reaches whichever listener of that kind is set when the response
 * arrives.
 */
public class TodoRequester extends ScheduleBase {
    private TodoNetApi api;
    /**
     * Receives events from both loadTabs and loadTabList. Nothing the handlers add marks which of
     * the two produced them.
     */
    private ListResponseHandler<TodoTab> tabCallback;
    private ListResponseHandler<TodoSearch> searchCallback;
    /**
     * Fed only by fetchRemarks, with the result list as plain strings.
     */
    private ListResponseHandler<String> remarkCallback;
    private ObjectResponseHandler<TodoListBean> listCallback;
    private ObjectResponseHandler<TodoDetail> detailCallback;
    private ObjectResponseHandler<WorkApplyDetail> workApplyCallback;
    private ObjectResponseHandler<TodoOpenProcess> openProcessCallback;
    /**
     * Shared by loadRunProcess and loadRunProcessByParams, so one listener serves both forms of
     * the execute call.
     */
    private ObjectResponseHandler<RunProcess> runProcessCallback;
    private ObjectResponseHandler<RunRule> runRuleCallback;
    /**
     * Shared by submitTodoWithFiles and uploadFormFile. Its setter ignores null and clearListeners
     * leaves it alone. Once set, it keeps receiving events for the life of this requester unless
     * another non-null handler replaces it.
     */
    private ObjectResponseHandler<String> submitCallback;

    /**
     * No listener is set here. A request started before the matching setter runs still goes out,
     * but the null checks drop its events until a listener is assigned.
     */
    public TodoRequester() {
        api = new TodoNetApi();
    }

    /**
     * 获取待办分类列表
     */
    public void loadTabs() {
        api.getNewTab(new ListResponseHandler<TodoTab>(TodoTab.class) {

            @Override
            public void onSuccess(String code, String msg, String jsonString, ArrayList<TodoTab> dataList, Object flag) {
                if (null != tabCallback) {
                    tabCallback.onSuccess(code, msg, jsonString, dataList, flag);
                }
            }

            @Override
            public void onError(String code, String msg, String jsonString, Object flag) {
                if (null != tabCallback) {
                    tabCallback.onError(code, msg, jsonString, flag);
                }
            }

            @Override
            public void onFinish(Object flag) {
                if (null != tabCallback) {
                    tabCallback.onFinish(flag);
                }
            }

            @Override
            public void onStart(Object flag) {
                // In every forwarding handler that overrides onStart, super.onStart runs before
                // the listener is told. The onSuccess, onError and onFinish overrides do not call
                // super.
                super.onStart(flag);
                if (null != tabCallback) {
                    tabCallback.onStart(flag);
                }
            }
        });
    }


    /**
     * 待办列表，每页固定 10 条
     *
     * @param rule    任务类型
     * @param pageNum 当前页码
     */
    public void loadTodoList(String rule, String pageNum) {
        // The page size comes first and is fixed to the string "10", followed by pageNum and rule.
        // For example, loadTodoList("x", "3") calls getList("10", "3", "x", ...). searchTodo puts
        // its fixed count in a different position, third.
        api.getList("10", pageNum, rule, new ObjectResponseHandler<TodoListBean>(TodoListBean.class) {
            @Override
            public void onFinish(Object flag) {
                if (null != listCallback) {
                    listCallback.onFinish(flag);
                }
            }

            @Override
            public void onStart(Object flag) {
                super.onStart(flag);
                if (null != listCallback) {
                    listCallback.onStart(flag);
                }
            }

            @Override
            public void onError(String code, String msg, String jsonString, Object flag) {
                if (null != listCallback) {
                    listCallback.onError(code, msg, jsonString, flag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String jsonString, TodoListBean data, Object flag) {
                if (null != listCallback) {
                    listCallback.onSuccess(code, msg, jsonString, data, flag);
                }
            }
        });
    }

    /**
     * 获取待办详情
     *
     * @param xlh           表单id
     * @param todoType      待办类型
     * @param currentNodeId 当前节点ID
     */
    public void loadTodoDetail(String xlh, String todoType, String currentNodeId) {
        // The three arguments are passed to getTransactionDetails unchanged, and results go to
        // detailCallback.
        api.getTransactionDetails(xlh, todoType, currentNodeId, new ObjectResponseHandler<TodoDetail>(TodoDetail.class) {
            @Override
            public void onFinish(Object flag) {
                if (null != detailCallback) {
                    detailCallback.onFinish(flag);
                }
            }

            @Override
            public void onStart(Object flag) {
                super.onStart(flag);
                if (null != detailCallback) {
                    detailCallback.onStart(flag);
                }
            }

            @Override
            public void onError(String code, String msg, String jsonString, Object flag) {
                if (null != detailCallback) {
                    detailCallback.onError(code, msg, jsonString, flag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String jsonString, TodoDetail data, Object flag) {
                if (null != detailCallback) {
                    detailCallback.onSuccess(code, msg, jsonString, data, flag);
                }
            }
        });
    }


    /**
     * 获取待办搜索列表，每次请求 20 条
     *
     * @param keyword 搜索关键字
     * @param pageNum 页码
     */
    public void searchTodo(String keyword, String pageNum) {
        // The result count is fixed at "20".
        api.search(keyword, pageNum, "20", new ListResponseHandler<TodoSearch>(TodoSearch.class) {
            @Override
            public void onFinish(Object flag) {
                if (null != searchCallback) {
                    searchCallback.onFinish(flag);
                }
            }

            @Override
            public void onStart(Object flag) {
                super.onStart(flag);
                if (null != searchCallback) {
                    searchCallback.onStart(flag);
                }
            }

            @Override
            public void onError(String code, String msg, String jsonString, Object flag) {
                if (null != searchCallback) {
                    searchCallback.onError(code, msg, jsonString, flag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String jsonString, ArrayList<TodoSearch> dataList, Object flag) {
                if (null != searchCallback) {
                    searchCallback.onSuccess(code, msg, jsonString, dataList, flag);
                }
            }
        });
    }

    /**
     * 获取打开流程的接口
     *
     * @param processId 流程ID
     * @param docUnid   文档ID
     */
    public void loadOpenProcess(String processId, String docUnid) {
        api.openProcess(processId, docUnid, new ObjectResponseHandler<TodoOpenProcess>(TodoOpenProcess.class) {
            @Override
            public void onFinish(Object flag) {
                if (null != openProcessCallback) {
                    openProcessCallback.onFinish(flag);
                }
            }

            @Override
            public void onStart(Object flag) {
                super.onStart(flag);
                if (null != openProcessCallback) {
                    openProcessCallback.onStart(flag);
                }
            }

            @Override
            public void onError(String code, String msg, String jsonString, Object flag) {
                if (null != openProcessCallback) {
                    openProcessCallback.onError(code, msg, jsonString, flag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String jsonString, TodoOpenProcess data, Object flag) {
                if (null != openProcessCallback) {
                    openProcessCallback.onSuccess(code, msg, jsonString, data, flag);
                }
            }
        });
    }

    /**
     * Sets thirteen of the fourteen listener fields to null, leaving only submitCallback, which
     * setSubmitCallback(null) could not clear anyway. Requests already in flight are not cancelled
     * here. Their later events meet the null checks and are dropped, except for submit-callback
     * events and pass-through calls, whose callbacks were handed straight to the API.
     */
    public void clearListeners() {
        setRunProcessCallback(null);
        setProgressListener(null);
        setRemarkCallback(null);
        setUpdateOpinionCallback(null);
        setDetailCallback(null);
        setListCallback(null);
        setOpenProcessCallback(null);
        setSearchCallback(null);
        setTabCallback(null);
        setWorkApplyCallback(null);
        setRunRuleCallback(null);
        setUploadCallback(null);
        setReturnNodeCallback(null);
        // The submit listener stays: file uploads started just before a screen closes send their
        // opinion through it afterwards.
    }


    /**
     * 执行流程的接口
     *
     * @param docXml       表单数据
     * @param actionId     操作码
     * @param processId    流程定义ID
     * @param docUnid      文档ID
     * @param nextNodeId   下一个节点
     * @param nextUserList 下一个节点人员
     * @param remark       意见
     */
    public void loadRunProcess(String docXml, String actionId, String processId, String docUnid, String nextNodeId, String nextUserList, String remark) {
        // The seven strings go to runProcess in the same order as the parameters. A caller who
        // swaps nextNodeId and nextUserList would send them in the wrong slots, with no check
        // here.
        api.runProcess(docXml, actionId, processId, docUnid, nextNodeId, nextUserList, remark, new ObjectResponseHandler<RunProcess>(RunProcess.class) {
            @Override
            public void onFinish(Object flag) {
                if (null != runProcessCallback) {
                    runProcessCallback.onFinish(flag);
                }
            }

            @Override
            public void onStart(Object flag) {
                super.onStart(flag);
                if (null != runProcessCallback) {
                    runProcessCallback.onStart(flag);
                }
            }

            @Override
            public void onError(String code, String msg, String jsonString, Object flag) {
                if (null != runProcessCallback) {
                    runProcessCallback.onError(code, msg, jsonString, flag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String jsonString, RunProcess data, Object flag) {
                if (null != runProcessCallback) {
                    runProcessCallback.onSuccess(code, msg, jsonString, data, flag);
                }
            }
        });
    }


    /**
     * Map form of loadRunProcess: the caller builds the parameter map, and runProcessWithMap
     * receives it as given. Both variants report to runProcessCallback, so a listener set for one
     * also sees the other's events.
     */
    public void loadRunProcessByParams(HashMap<String, String> params) {
        api.runProcessWithMap(params, new ObjectResponseHandler<RunProcess>(RunProcess.class) {
            @Override
            public void onFinish(Object flag) {
                if (null != runProcessCallback) {
                    runProcessCallback.onFinish(flag);
                }
            }

            @Override
            public void onStart(Object flag) {
                super.onStart(flag);
                if (null != runProcessCallback) {
                    runProcessCallback.onStart(flag);
                }
            }

            @Override
            public void onError(String code, String msg, String jsonString, Object flag) {
                if (null != runProcessCallback) {
                    runProcessCallback.onError(code, msg, jsonString, flag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String jsonString, RunProcess data, Object flag) {
                if (null != runProcessCallback) {
                    runProcessCallback.onSuccess(code, msg, jsonString, data, flag);
                }
            }
        });
    }

    /**
     * The map goes to runRule unchanged, and the RunRule result reaches runRuleCallback. This
     * method does not check whether the map is empty or null.
     */
    public void loadRunRule(HashMap<String, String> params) {
        api.runRule(params, new ObjectResponseHandler<RunRule>(RunRule.class) {
            @Override
            public void onFinish(Object flag) {
                if (null != runRuleCallback) {
                    runRuleCallback.onFinish(flag);
                }
            }

            @Override
            public void onStart(Object flag) {
                super.onStart(flag);
                if (null != runRuleCallback) {
                    runRuleCallback.onStart(flag);
                }
            }

            @Override
            public void onError(String code, String msg, String jsonString, Object flag) {
                if (null != runRuleCallback) {
                    runRuleCallback.onError(code, msg, jsonString, flag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String jsonString, RunRule data, Object flag) {
                if (null != runRuleCallback) {
                    runRuleCallback.onSuccess(code, msg, jsonString, data, flag);
                }
            }
        });
    }

    /**
     * Used only by downloadFile. That method maps the network callback's onSuccess to onDownloaded
     * and forwards onProgress, onFailure and onFinish under the same names.
     */
    private FileDownloadCallback progressListener; // 下载进度回调

    public TodoRequester setProgressListener(FileDownloadCallback listener) {
        progressListener = listener;
        return this;
    }

    /**
     * The only listener for updateOpinion.
     */
    private ObjectResponseHandler<String> updateOpinionCallback;

    /**
     * Passing null here detaches the listener, which is what clearListeners does.
     */
    public TodoRequester setUpdateOpinionCallback(ObjectResponseHandler<String> callback) {
        updateOpinionCallback = callback;
        return this;
    }

    /**
     * Fed only by fetchReturnNodes.
     */
    private ListResponseHandler<ReturnToAnyNode> returnNodeCallback; // 返回任意节点

    public TodoRequester setReturnNodeCallback(ListResponseHandler<ReturnToAnyNode> callback) {
        returnNodeCallback = callback;
        return this;
    }

    public TodoRequester setRunProcessCallback(ObjectResponseHandler<RunProcess> callback) {
        this.runProcessCallback = callback;
        return this;
    }

    public TodoRequester setRunRuleCallback(ObjectResponseHandler<RunRule> callback) {
        this.runRuleCallback = callback;
        return this;
    }

    public TodoRequester setRemarkCallback(ListResponseHandler<String> callback) {
        this.remarkCallback = callback;
        return this;
    }

    /**
     * A null argument leaves the current submitCallback in place, so this setter can replace the
     * listener but cannot remove it. For example, after setSubmitCallback(h) and then
     * setSubmitCallback(null), submit events still go to h.
     */
    public TodoRequester setSubmitCallback(ObjectResponseHandler<String> callback) {
        if (null != callback) {
            submitCallback = callback;
        }
        return this;
    }

    // 单个件上传
    private ObjectResponseHandler<String> uploadCallback;

    /**
     * Only uploadFiles reads this listener. submitTodoWithFiles and uploadFormFile use
     * submitCallback instead.
     */
    public TodoRequester setUploadCallback(ObjectResponseHandler<String> callback) {
        this.uploadCallback = callback;
        return this;
    }

    public TodoRequester setDetailCallback(ObjectResponseHandler<TodoDetail> callback) {
        this.detailCallback = callback;
        return this;
    }

    public TodoRequester setListCallback(ObjectResponseHandler<TodoListBean> callback) {
        this.listCallback = callback;
        return this;
    }

    public TodoRequester setOpenProcessCallback(ObjectResponseHandler<TodoOpenProcess> callback) {
        this.openProcessCallback = callback;
        return this;
    }

    public TodoRequester setSearchCallback(ListResponseHandler<TodoSearch> callback) {
        this.searchCallback = callback;
        return this;
    }

    public TodoRequester setTabCallback(ListResponseHandler<TodoTab> callback) {
        this.tabCallback = callback;
        return this;
    }

    public TodoRequester setWorkApplyCallback(ObjectResponseHandler<WorkApplyDetail> callback) {
        this.workApplyCallback = callback;
        return this;
    }

    /**
     * Shares submitCallback with uploadFormFile, so a listener gets the same events from both kinds
     * of submission.
     */
    public void submitTodoWithFiles(String url, String docUnid, String processId, String nodeName, String fdName, ArrayList<SubmitFileBean> files) {
        // All six arguments, including the file list, reach uploadProcessFiles unchanged. This
        // method does not inspect the files, so an empty list is sent as is.
        api.uploadProcessFiles(url, docUnid, processId, nodeName, fdName, files, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object flag) {
                if (null != submitCallback) {
                    submitCallback.onFinish(flag);
                }
            }

            @Override
            public void onStart(Object flag) {
                super.onStart(flag);
                if (null != submitCallback) {
                    submitCallback.onStart(flag);
                }
            }

            @Override
            public void onError(String code, String msg, String jsonString, Object flag) {
                if (null != submitCallback) {
                    submitCallback.onError(code, msg, jsonString, flag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String jsonString, String data, Object flag) {
                if (null != submitCallback) {
                    submitCallback.onSuccess(code, msg, jsonString, data, flag);
                }
            }
        });
    }

    /**
     * Sends docUnid and fdName without files and reports through submitCallback.
     */
    public void uploadFormFile(String url, String docUnid, String fdName) {
        // A submit listener receives events from this call and from submitTodoWithFiles alike. If
        // both run together, their events interleave on the same handler, with only the forwarded
        // flag to tell them apart.
        api.uploadFormFile(url, docUnid, fdName, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object flag) {
                if (null != submitCallback) {
                    submitCallback.onFinish(flag);
                }
            }

            @Override
            public void onStart(Object flag) {
                super.onStart(flag);
                if (null != submitCallback) {
                    submitCallback.onStart(flag);
                }
            }

            @Override
            public void onError(String code, String msg, String jsonString, Object flag) {
                if (null != submitCallback) {
                    submitCallback.onError(code, msg, jsonString, flag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String jsonString, String data, Object flag) {
                if (null != submitCallback) {
                    submitCallback.onSuccess(code, msg, jsonString, data, flag);
                }
            }
        });
    }

    /**
     * Reports through uploadCallback rather than submitCallback, so file uploads and process
     * submissions can have separate listeners. fileName and files go to uploadNamedFile unchanged.
     */
    public <T> void uploadFiles(String url, String fileName, ArrayList<SubmitFileBean> files) {
        api.uploadNamedFile(url, fileName, files, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object flag) {
                if (null != uploadCallback) {
                    uploadCallback.onFinish(flag);
                }
            }

            @Override
            public void onStart(Object flag) {
                super.onStart(flag);
                if (null != uploadCallback) {
                    uploadCallback.onStart(flag);
                }
            }

            @Override
            public void onError(String code, String msg, String jsonString, Object flag) {
                if (null != uploadCallback) {
                    uploadCallback.onError(code, msg, jsonString, flag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String jsonString, String data, Object flag) {
                if (null != uploadCallback) {
                    uploadCallback.onSuccess(code, msg, jsonString, data, flag);
                }
            }
        });
    }

    /**
     * 添加关注人员列表
     *
     * @param docUnids 文档ID
     * @param channels 消息渠道，用,分开
     * @param callback 回调
     */
    public void addFollows(String docUnids, String channels, ObjectResponseHandler<String> callback) {
        // Pass-through: the caller's callback goes straight to the API and is not stored, so
        // clearListeners cannot detach it. Going by the parameter note, channels holds several
        // values joined by commas, such as "a,b", and is sent as one string.
        api.addFollows(docUnids, channels, callback);
    }

    /**
     * 添加批示
     *
     * @param opinion  批示内容
     * @param callback 回调
     */
    public void addOpinion(String opinion, ObjectResponseHandler<String> callback) {
        // Pass-through like addFollows. Only the opinion text is sent; this method adds no
        // document identifier.
        api.addOpinion(opinion, callback);
    }

    /**
     * 删除关注人员列表
     *
     * @param docUnids 文档ID
     * @param callback 回调
     */
    public void deleteFollows(String docUnids, ObjectResponseHandler<String> callback) {
        // Pass-through counterpart of addFollows, with no channels argument.
        api.deleteFollows(docUnids, callback);
    }

    /**
     * 流程传阅
     *
     * @param params   参数
     * @param callback 回调
     * @param <T>      类型
     */
    public <T> void circulate(HashMap<String, String> params, ObjectResponseHandler<T> callback) {
        // The caller chooses the handler's type parameter T, and the handler goes to the API
        // together with the map. No result class is supplied here.
        api.circulate(params, callback);
    }

    /**
     * 下载文件
     *
     * @param savePath   保存路径
     * @param requestUrl 地址
     */
    public void downloadFile(String savePath, String requestUrl) {
        // Uses a NetCallback<File> rather than a response handler, so the events carry no code or
        // message. Failures carry an int status, a method and a string, and progress carries byte
        // counts.
        api.downloadFile(savePath, requestUrl, new NetCallback<File>() {
            @Override
            public void onFinish(Object flag) {
                if (null != progressListener) {
                    progressListener.onFinish(flag);
                }
            }

            // Byte counts are forwarded as received. For example, bytesWritten 512 with totalSize
            // 2048 means a quarter has arrived, and any percentage is left for the listener to
            // compute.
            @Override
            public void onProgress(long bytesWritten, long totalSize, boolean done, Object flag) {
                if (null != progressListener) {
                    progressListener.onProgress(bytesWritten, totalSize, done, flag);
                }
            }

            @Override
            public void onFailure(int status, String method, String string, Object flag) {
                if (null != progressListener) {
                    progressListener.onFailure(status, method, string, flag);
                }
            }

            // The saved File is delivered through onDownloaded, the only event whose name differs
            // between the two callback types.
            @Override
            public void onSuccess(File data, Object flag) {
                if (null != progressListener) {
                    progressListener.onDownloaded(data, flag);
                }
            }
        });
    }

    /**
     * 修改审批意见
     *
     * @param remark 审批意见
     * @param <T>    类型
     */
    public <T> void updateOpinion(String remark) {
        // Calls updateOpinion with only the remark. The result is handed over as a raw
        // String.
        api.updateOpinion(remark, new ObjectResponseHandler<String>(String.class) {
            // No onStart override here, so updateOpinionCallback never receives a start event for
            // this request, while the base handler's onStart still runs.
            @Override
            public void onFinish(Object flag) {
                if (null != updateOpinionCallback) {
                    updateOpinionCallback.onFinish(flag);
                }
            }

            @Override
            public void onError(String code, String msg, String jsonString, Object flag) {
                if (null != updateOpinionCallback) {
                    updateOpinionCallback.onError(code, msg, jsonString, flag);
                }
            }

            // The result string is passed on as received, with no parsing into another type.
            @Override
            public void onSuccess(String code, String msg, String jsonString, String data, Object flag) {
                if (null != updateOpinionCallback) {
                    updateOpinionCallback.onSuccess(code, msg, jsonString, data, flag);
                }
            }
        });
    }

    /**
     * 获取电子签章详情
     *
     * @param bizId    业务id
     * @param callback 回调
     */
    public void getContractDetail(String bizId, ObjectResponseHandler<ElectronicSignDetailBean> callback) {
        // Pass-through: bizId and the callback go to the API unchanged, and nothing is stored on
        // this requester.
        api.getContractDetail(bizId, callback);
    }

    /**
     * 获取签章页面
     *
     * @param callback 回调
     */
    public void getSignUrl(ObjectResponseHandler<ElectronicSignHtmlBean> callback) {
        // Takes no identifier; the request is made with only the callback.
        api.getSignUrl(callback);
    }

    /**
     * 获取签章数据
     *
     * @param callback 回调
     */
    public void getSealImage(String sealId, ObjectResponseHandler<String> callback) {
        // Passes sealId and the callback straight to the API.
        api.getSealImage(sealId, callback);
    }

    /**
     * 获取当前用户绑定与未绑定的消息信息
     *
     * @param callback 回调
     */
    public void getMessagesChannel(ListResponseHandler<MessageChannelBean> callback) {
        // Pass-through that returns a list of MessageChannelBean to the caller's own handler,
        // outside the reach of clearListeners.
        api.getMessagesChannel(callback);
    }

    //获取待办类型
    public void fetchRemarks() {
        // Uses api.getRemark, while loadTabs and loadTabList use getNewTab and getTab. The
        // results here are plain strings delivered to remarkCallback.
        api.getRemark(new ListResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object flag) {
                if (null != remarkCallback) {
                    remarkCallback.onFinish(flag);
                }
            }

            @Override
            public void onStart(Object flag) {
                super.onStart(flag);
                if (null != remarkCallback) {
                    remarkCallback.onStart(flag);
                }
            }

            @Override
            public void onError(String code, String msg, String jsonString, Object flag) {
                if (null != remarkCallback) {
                    remarkCallback.onError(code, msg, jsonString, flag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String jsonString, ArrayList<String> dataList, Object flag) {
                if (null != remarkCallback) {
                    remarkCallback.onSuccess(code, msg, jsonString, dataList, flag);
                }
            }
        });
    }

    //返回任意节点
    public void fetchReturnNodes(String docUnid, String currentNodeId) {
        // docUnid and currentNodeId go to getReturnToAnyNode unchanged, and the node list arrives
        // on returnNodeCallback, which clearListeners resets.
        api.getReturnToAnyNode(docUnid, currentNodeId, new ListResponseHandler<ReturnToAnyNode>(ReturnToAnyNode.class) {
            @Override
            public void onFinish(Object flag) {
                if (null != returnNodeCallback) {
                    returnNodeCallback.onFinish(flag);
                }
            }

            @Override
            public void onStart(Object flag) {
                super.onStart(flag);
                if (null != returnNodeCallback) {
                    returnNodeCallback.onStart(flag);
                }
            }

            @Override
            public void onError(String code, String msg, String jsonString, Object flag) {
                if (null != returnNodeCallback) {
                    returnNodeCallback.onError(code, msg, jsonString, flag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String jsonString, ArrayList<ReturnToAnyNode> dataList, Object flag) {
                if (null != returnNodeCallback) {
                    returnNodeCallback.onSuccess(code, msg, jsonString, dataList, flag);
                }
            }
        });
    }

    /**
     * 获取待办分类列表
     */
    public void loadTabList() {
        // Uses getTab but sends results to the same tabCallback as loadTabs, so only one of
        // the two should be in use at a time if the listener needs to know the source.
        api.getTab(new ListResponseHandler<TodoTab>(TodoTab.class) {

            // The four overrides match those in loadTabs; only the API method differs. Any change
            // to tab forwarding has to be made in both places.
            @Override
            public void onSuccess(String code, String msg, String jsonString, ArrayList<TodoTab> dataList, Object flag) {
                if (null != tabCallback) {
                    tabCallback.onSuccess(code, msg, jsonString, dataList, flag);
                }
            }

            @Override
            public void onError(String code, String msg, String jsonString, Object flag) {
                if (null != tabCallback) {
                    tabCallback.onError(code, msg, jsonString, flag);
                }
            }

            @Override
            public void onFinish(Object flag) {
                if (null != tabCallback) {
                    tabCallback.onFinish(flag);
                }
            }

            @Override
            public void onStart(Object flag) {
                super.onStart(flag);
                if (null != tabCallback) {
                    tabCallback.onStart(flag);
                }
            }

        });
    }
}
