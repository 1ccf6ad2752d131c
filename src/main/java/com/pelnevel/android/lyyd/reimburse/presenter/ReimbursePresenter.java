/*
 * Wraps a ReimburseRemote and offers four loads: a detail object for a project number, two lists
 * of reimbursed items for a project number, and a reimbursement list that takes no argument. Each
 * load passes its request events to one of three callbacks set by the caller, and loadReimbursed
 * and loadReimbursedForProject both report to reimbursedCallback. Callbacks are read when each
 * event fires, not when the load starts, so a setter called after a load still receives that
 * load's later events, and a null callback drops them. The setters return the presenter so they
 * can be chained.
 */
package com.pelnevel.android.lyyd.reimburse.presenter;

import com.pelnevel.android.lyyd.reimburse.remote.ReimburseRemote;
import com.pelnevel.android.lyyd.reimburse.entity.Detail;
import com.pelnevel.android.lyyd.reimburse.entity.Reimbursed;
import com.pelnevel.android.lyyd.reimburse.entity.Reimbursement;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

import java.util.ArrayList;

public class ReimbursePresenter {
    /**
     * There is one remote per presenter, created with it and used by every load.
     */
    private ReimburseRemote remote = new ReimburseRemote();
    private ObjectResponseHandler<Detail> detailCallback;
    /**
     * Two loads share this callback, so when both are running their events arrive on the same
     * handler mixed together. Only the forwarded interfaceId or requestId tells them apart.
     */
    private ListResponseHandler<Reimbursed> reimbursedCallback;
    private ListResponseHandler<Reimbursement> reimbursementCallback;

    /**
     * The project number is passed on unchecked, and the remote sends it as the PROJECT_NUMBER
     * field of a JSON body.
     */
    public void loadDetail(String annualProjectNumber) {
        // Detail.class tells the object handler which type to parse the single result into.
        remote.loadDetail(annualProjectNumber, new ObjectResponseHandler<Detail>(Detail.class) {
            @Override
            public void onStart(Object requestId) {
                if(detailCallback != null) {
                    detailCallback.onStart(requestId);
                }
            }

            @Override
            public void onFinish(Object requestId) {
                // In every handler here, only onFinish calls the base handler before forwarding;
                // the base versions of onStart, onError and onSuccess never run.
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
            public void onSuccess(String errorNumber, String errMsg, String interfaceId, Detail data, Object requestId) {
                // errorNumber and errMsg are passed on along with the data, so the callback sees
                // them on the success path too.
                if(detailCallback != null) {
                    detailCallback.onSuccess(errorNumber, errMsg, interfaceId, data, requestId);
                }
            }
        });
    }

    public void loadReimbursed(String annualProjectNumber) {
        // The remote posts to the reimbursed-status path here, while loadReimbursedForProject
        // posts the same body to the unreimbursed-status path. Results of both reach
        // reimbursedCallback.
        remote.loadReimbursed(annualProjectNumber, new ListResponseHandler<Reimbursed>(Reimbursed.class) {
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
                if(reimbursedCallback != null) {
                    reimbursedCallback.onError(errorNumber, errMsg, interfaceId, requestId);
                }
            }

            @Override
            public void onSuccess(String errorNumber, String errMsg, String interfaceId, ArrayList<Reimbursed> data, Object requestId) {
                if(reimbursedCallback != null) {
                    reimbursedCallback.onSuccess(errorNumber, errMsg, interfaceId, data, requestId);
                }
            }
        });
    }

    /**
     * This load takes no project number; the remote sends an authenticated GET with no body.
     */
    public void loadReimbursement() {
        remote.loadReimbursement(new ListResponseHandler<Reimbursement>(Reimbursement.class) {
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
            public void onSuccess(String errorNumber, String errMsg, String interfaceId, ArrayList<Reimbursement> data, Object requestId) {
                if(reimbursementCallback != null) {
                    reimbursementCallback.onSuccess(errorNumber, errMsg, interfaceId, data, requestId);
                }
            }
        });
    }

    /**
     * This replaces any earlier detail callback. Passing null stops detail events from being
     * delivered, including those of a request still in flight.
     */
    public ReimbursePresenter setDetailCallback(ObjectResponseHandler<Detail> detailCallback) {
        this.detailCallback = detailCallback;
        return this;
    }

    /**
     * This callback also receives the events of loadReimbursedForProject, since both Reimbursed
     * list loads read this field.
     */
    public ReimbursePresenter setReimbursedCallback(ListResponseHandler<Reimbursed> reimbursedCallback) {
        this.reimbursedCallback = reimbursedCallback;
        return this;
    }

    public ReimbursePresenter setReimbursementCallback(ListResponseHandler<Reimbursement> reimbursementCallback) {
        this.reimbursementCallback = reimbursementCallback;
        return this;
    }

    /**
     * A new anonymous handler is built on each call, so repeated calls run as separate requests.
     * Each one reports to whatever reimbursedCallback holds when its events arrive.
     */
    public void loadReimbursedForProject(String annualProjectNumber) {
        remote.loadReimbursedForProject(annualProjectNumber, new ListResponseHandler<Reimbursed>(Reimbursed.class) {
            @Override
            public void onStart(Object requestId) {
                if(reimbursedCallback != null) {
                    reimbursedCallback.onStart(requestId);
                }
            }


            @Override
            public void onFinish(Object requestId) {
                // super.onFinish runs first, so the base handler's finishing step is done before
                // the caller's onFinish sees the event.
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
            public void onSuccess(String errorNumber, String errMsg, String interfaceId, ArrayList<Reimbursed> data, Object requestId) {
                if(reimbursedCallback != null) {
                    reimbursedCallback.onSuccess(errorNumber, errMsg, interfaceId, data, requestId);
                }
            }
        });
    }
}
