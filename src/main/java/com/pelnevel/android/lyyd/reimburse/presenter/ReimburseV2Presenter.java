/*
 * Owns a ReimburseV2Remote and starts four kinds of request, three keyed by a project id and one
 * with no argument. It passes every event of each request to one of three callbacks typed with the
 * V2 entities. loadReimbursed and loadReimbursedForProject both feed reimbursedCallback, so a
 * caller that runs both must tell their events apart by the forwarded interfaceId or requestId.
 * Each anonymous handler reads its callback field only when an event arrives, so callbacks can be
 * set before or after a load, and a null one means the event is silently skipped. The setters
 * return this so they can be chained.
 */
package com.pelnevel.android.lyyd.reimburse.presenter;

import com.pelnevel.android.lyyd.reimburse.remote.ReimburseV2Remote;
import com.pelnevel.android.lyyd.reimburse.entity.DetailV2;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursementV2;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

import java.util.ArrayList;

public class ReimburseV2Presenter {
    /**
     * Created with the presenter and reused by every load, so all requests from one presenter go
     * through this single remote.
     */
    private ReimburseV2Remote remote = new ReimburseV2Remote();
    private ObjectResponseHandler<DetailV2> detailCallback;
    /**
     * Written by setReimbursedCallback and read by the handlers of two different loads.
     */
    private ListResponseHandler<ReimbursedV2> reimbursedCallback;
    private ListResponseHandler<ReimbursementV2> reimbursementCallback;

    /**
     * projectId is not checked here, so any value, including null, reaches the remote unchanged.
     */
    public void loadDetail(String projectId) {
        // The argument is passed on as the "PROJECT_ID" value by the remote.
        remote.loadDetail(projectId, new ObjectResponseHandler<DetailV2>(DetailV2.class) {
            @Override
            public void onStart(Object requestId) {
                if(detailCallback != null) {
                    detailCallback.onStart(requestId);
                }
            }

            @Override
            public void onFinish(Object requestId) {
                // onFinish is the only override that calls the base handler, and it does so before
                // forwarding. Moving the call after the forward would change the order the caller
                // sees.
                super.onFinish(requestId);
                if(detailCallback != null) {
                    detailCallback.onFinish(requestId);
                }
            }

            @Override
            public void onError(String errorNumber, String errMsg, String interfaceId, Object requestId) {
                if(detailCallback != null) {
                    detailCallback.onError(errorNumber, errMsg, interfaceId, requestId);
                }
            }

            @Override
            public void onSuccess(String errorNumber, String errMsg, String interfaceId, DetailV2 data, Object requestId) {
                // The success path forwards the status fields along with the parsed DetailV2, so
                // the callback gets the full set of arguments the base handler produced.
                if(detailCallback != null) {
                    detailCallback.onSuccess(errorNumber, errMsg, interfaceId, data, requestId);
                }
            }
        });
    }

    public void loadReimbursed(String projectId) {
        // ReimbursedV2.class sets the element type the list handler parses into before onSuccess
        // gets the list.
        remote.loadReimbursed(projectId, new ListResponseHandler<ReimbursedV2>(ReimbursedV2.class) {
            @Override
            public void onStart(Object requestId) {
                if(reimbursedCallback != null) {
                    reimbursedCallback.onStart(requestId);
                }
            }

            @Override
            public void onFinish(Object requestId) {
                super.onFinish(requestId);
                if(reimbursedCallback != null) {
                    reimbursedCallback.onFinish(requestId);
                }
            }

            @Override
            public void onError(String errorNumber, String errMsg, String interfaceId, Object requestId) {
                // Errors are only forwarded; nothing is retried or logged here, and with no
                // callback set the error is lost.
                if(reimbursedCallback != null) {
                    reimbursedCallback.onError(errorNumber, errMsg, interfaceId, requestId);
                }
            }

            @Override
            public void onSuccess(String errorNumber, String errMsg, String interfaceId, ArrayList<ReimbursedV2> data, Object requestId) {
                if(reimbursedCallback != null) {
                    reimbursedCallback.onSuccess(errorNumber, errMsg, interfaceId, data, requestId);
                }
            }
        });
    }

    /**
     * No id is sent; the remote uses an authenticated GET on the reimbursement path.
     */
    public void loadReimbursement() {
        remote.loadReimbursement(new ListResponseHandler<ReimbursementV2>(ReimbursementV2.class) {
            @Override
            public void onStart(Object requestId) {
                if(reimbursementCallback != null) {
                    reimbursementCallback.onStart(requestId);
                }
            }

            @Override
            public void onFinish(Object requestId) {
                super.onFinish(requestId);
                if(reimbursementCallback != null) {
                    reimbursementCallback.onFinish(requestId);
                }
            }

            @Override
            public void onError(String errorNumber, String errMsg, String interfaceId, Object requestId) {
                if(reimbursementCallback != null) {
                    reimbursementCallback.onError(errorNumber, errMsg, interfaceId, requestId);
                }
            }

            @Override
            public void onSuccess(String errorNumber, String errMsg, String interfaceId, ArrayList<ReimbursementV2> data, Object requestId) {
                if(reimbursementCallback != null) {
                    reimbursementCallback.onSuccess(errorNumber, errMsg, interfaceId, data, requestId);
                }
            }
        });
    }

    /**
     * This replaces the previous detail callback. A handler already in flight will report to the
     * new value.
     */
    public ReimburseV2Presenter setDetailCallback(ObjectResponseHandler<DetailV2> detailCallback) {
        this.detailCallback = detailCallback;
        return this;
    }

    /**
     * This callback serves both loadReimbursed and loadReimbursedForProject.
     */
    public ReimburseV2Presenter setReimbursedCallback(ListResponseHandler<ReimbursedV2> reimbursedCallback) {
        this.reimbursedCallback = reimbursedCallback;
        return this;
    }

    /**
     * This callback is read only by the handler that loadReimbursement creates.
     */
    public ReimburseV2Presenter setReimbursementCallback(ListResponseHandler<ReimbursementV2> reimbursementCallback) {
        this.reimbursementCallback = reimbursementCallback;
        return this;
    }

    /**
     * The remote posts to the unreimbursed-status path, whereas loadReimbursed posts to the
     * reimbursed-status one. Each call builds a new handler, so overlapping calls are independent
     * requests.
     */
    public void loadReimbursedForProject(String projectId) {
        remote.loadReimbursedForProject(projectId, new ListResponseHandler<ReimbursedV2>(ReimbursedV2.class) {
            @Override
            public void onStart(Object requestId) {
                if(reimbursedCallback != null) {
                    reimbursedCallback.onStart(requestId);
                }
            }


            @Override
            public void onFinish(Object requestId) {
                // The base onFinish runs before the caller is told the request finished.
                super.onFinish(requestId);
                if(reimbursedCallback != null) {
                    reimbursedCallback.onFinish(requestId);
                }
            }

            @Override
            public void onError(String errorNumber, String errMsg, String interfaceId, Object requestId) {
                if(reimbursedCallback != null) {
                    reimbursedCallback.onError(errorNumber, errMsg, interfaceId, requestId);
                }
            }

            @Override
            public void onSuccess(String errorNumber, String errMsg, String interfaceId, ArrayList<ReimbursedV2> data, Object requestId) {
                if(reimbursedCallback != null) {
                    reimbursedCallback.onSuccess(errorNumber, errMsg, interfaceId, data, requestId);
                }
            }
        });
    }
}
