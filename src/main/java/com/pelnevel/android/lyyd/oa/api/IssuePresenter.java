/*
 * Relays the results of RuleRequest calls to listeners the caller registers. Each request method
 * passes RuleRequest an anonymous ObjectResponseHandler whose onStart, onError, onSuccess and
 * onFinish forward to one of five listener fields, chosen by result type; six of the methods share
 * the String listener. The fields are read when each event arrives, not when the request is sent.
 * So a listener set or replaced while a request is pending receives that request's remaining
 * events, and a null field drops events silently. The setters return the presenter so they can be
 * chained.
 */
package com.pelnevel.android.lyyd.oa.api;

import com.pelnevel.android.lyyd.oa.rule.RuleRequest;
import com.pelnevel.android.lyyd.oa.issue.entity.ChangeState;
import com.pelnevel.android.lyyd.oa.issue.entity.IssueDetail;
import com.pelnevel.android.lyyd.oa.issue.entity.IssueList;
import com.pelnevel.android.lyyd.oa.issue.entity.Notification;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

 public class IssuePresenter {

    /**
     * Each presenter owns its own RuleRequest, which builds the parameter maps and sends the
     * posts; this class only adapts the handlers.
     */
    private RuleRequest requester = new RuleRequest();
    /**
     * Receives updateOpenState events typed as ChangeState; it stays null, and those events are
     * dropped, until setChangeStateCallback is called.
     */
    private ObjectResponseHandler<ChangeState> changeStateCallback;
    /**
     * Receives loadWorkflow events typed as IssueDetail.
     */
    private ObjectResponseHandler<IssueDetail> detailCallback;
    /**
     * Receives loadPageList events typed as IssueList.
     */
    private ObjectResponseHandler<IssueList> listCallback;
    /**
     * Receives loadNotifications events typed as Notification.
     */
    private ObjectResponseHandler<Notification> notificationCallback;
    /**
     * Shared by every request whose handler is typed String, so events from loadDocument, the
     * status updates, loadByDepUser and submitReport all land on the same listener, which has to
     * know which request it started to interpret them.
     */
    private ObjectResponseHandler<String> stringCallback;

    /**
     * Sends the isopen flag and orunid unchanged; the handler is built with ChangeState.class, and
     * whatever it delivers as resultValue goes straight to changeStateCallback.
     */
    public void updateOpenState(String isopen, String orunid) {
        requester.updateOpenState(isopen, orunid, new ObjectResponseHandler<ChangeState>(ChangeState.class) {
            @Override
            public void onFinish(Object tag) {
                // onFinish is the only event that runs the base handler's own logic before
                // relaying; onStart, onError and onSuccess skip super and only forward.
                super.onFinish(tag);
                // Read at event time: if the listener was set to null before the response arrives,
                // this finish event is simply not delivered.
                if (changeStateCallback != null) {
                    changeStateCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (changeStateCallback != null) {
                    changeStateCallback.onStart(tag);
                }
            }

            @Override
            public void onError(String code, String msg, String src, Object tag) {
                if (changeStateCallback != null) {
                    changeStateCallback.onError(code, msg, src, tag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String src, ChangeState resultValue, Object tag) {
                if (changeStateCallback != null) {
                    changeStateCallback.onSuccess(code, msg, src, resultValue, tag);
                }
            }
        });
    }

    /**
     * The result is typed String and goes to stringCallback, the same listener five other requests
     * use.
     */
    public void loadDocument(String docunid) {
        requester.loadDocument(docunid, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (stringCallback != null) {
                    stringCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (stringCallback != null) {
                    stringCallback.onStart(tag);
                }
            }

            @Override
            public void onError(String code, String msg, String src, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onError(code, msg, src, tag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String src, String resultValue, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(code, msg, src, resultValue, tag);
                }
            }
        });
    }

    /**
     * The wf_orunid value is passed through unchanged; events are typed IssueDetail and reach
     * detailCallback.
     */
    public void loadWorkflow(String wf_orunid) {
        requester.loadWorkflow(wf_orunid, new ObjectResponseHandler<IssueDetail>(IssueDetail.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (detailCallback != null) {
                    detailCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (detailCallback != null) {
                    detailCallback.onStart(tag);
                }
            }

            @Override
            public void onError(String code, String msg, String src, Object tag) {
                if (detailCallback != null) {
                    detailCallback.onError(code, msg, src, tag);
                }
            }

            // resultValue is already typed IssueDetail because the handler was created with
            // IssueDetail.class, and it is passed on along with code, msg and src.
            @Override
            public void onSuccess(String code, String msg, String src, IssueDetail resultValue, Object tag) {
                if (detailCallback != null) {
                    detailCallback.onSuccess(code, msg, src, resultValue, tag);
                }
            }
        });
    }

    /**
     * pageNum is a String passed through unchanged; RuleRequest fixes the page size at "10", so
     * only the page number varies here.
     */
    public void loadPageList(String pageNum) {
        requester.loadPageList(pageNum, new ObjectResponseHandler<IssueList>(IssueList.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (listCallback != null) {
                    listCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (listCallback != null) {
                    listCallback.onStart(tag);
                }
            }

            @Override
            public void onError(String code, String msg, String src, Object tag) {
                if (listCallback != null) {
                    listCallback.onError(code, msg, src, tag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String src, IssueList resultValue, Object tag) {
                if (listCallback != null) {
                    listCallback.onSuccess(code, msg, src, resultValue, tag);
                }
            }
        });
    }

    /**
     * Unlike loadPageList, the page size comes from the caller; the request goes out through
     * RuleRequest.loadPagedRecords and results reach notificationCallback.
     */
    public void loadNotifications(String pageNum, String pageSize) {
        requester.loadPagedRecords(pageNum, pageSize, new ObjectResponseHandler<Notification>(Notification.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (notificationCallback != null) {
                    notificationCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (notificationCallback != null) {
                    notificationCallback.onStart(tag);
                }
            }

            @Override
            public void onError(String code, String msg, String src, Object tag) {
                if (notificationCallback != null) {
                    notificationCallback.onError(code, msg, src, tag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String src, Notification resultValue, Object tag) {
                if (notificationCallback != null) {
                    notificationCallback.onSuccess(code, msg, src, resultValue, tag);
                }
            }
        });
    }

    /**
     * Same relay shape as loadDocument; RuleRequest sends docunid and status under those same key
     * names, and the String result reaches stringCallback.
     */
    public void updateDocStatus(String docunid, String status) {
        requester.updateDocStatus(docunid, status, new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (stringCallback != null) {
                    stringCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (stringCallback != null) {
                    stringCallback.onStart(tag);
                }
            }

            @Override
            public void onError(String code, String msg, String src, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onError(code, msg, src, tag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String src, String resultValue, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(code, msg, src, resultValue, tag);
                }
            }
        });
    }

    /**
     * Both values are passed through unchanged, and the String result goes to stringCallback.
     */
    public void loadByDepUser(String byDep, String byUser) {
        requester.loadByDepUser(byDep, byUser, new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (stringCallback != null) {
                    stringCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (stringCallback != null) {
                    stringCallback.onStart(tag);
                }
            }

            @Override
            public void onError(String code, String msg, String src, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onError(code, msg, src, tag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String src, String resultValue, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(code, msg, src, resultValue, tag);
                }
            }
        });
    }

     /**
      * Setters only store the listener and return this, e.g. new
      * IssuePresenter().setListCallback(h).loadPageList("1"); setting the listener before starting
      * a request ensures every event of that request reaches it.
      */
     public IssuePresenter setChangeStateCallback(ObjectResponseHandler<ChangeState> changeStateCallback) {
         this.changeStateCallback = changeStateCallback;
         return this;
     }

     /**
      * Replaces any earlier detail listener; passing null stops delivery for requests still
      * pending.
      */
     public IssuePresenter setDetailCallback(ObjectResponseHandler<IssueDetail> detailCallback) {
         this.detailCallback = detailCallback;
         return this;
     }

     public IssuePresenter setListCallback(ObjectResponseHandler<IssueList> listCallback) {
         this.listCallback = listCallback;
         return this;
     }

     public IssuePresenter setNotificationCallback(ObjectResponseHandler<Notification> notificationCallback) {
         this.notificationCallback = notificationCallback;
         return this;
     }

     /**
      * One listener serves all six String-typed requests, so calling this again redirects the
      * events of any of them that are still pending.
      */
     public IssuePresenter setStringCallback(ObjectResponseHandler<String> stringCallback) {
         this.stringCallback = stringCallback;
         return this;
     }

     /**
      * All eight arguments are Strings and go to RuleRequest in this order, so swapping two still
      * compiles but sends the values under the wrong keys; the String result reaches
      * stringCallback.
      */
     public void submitReport(String ytid, String subject, String sbdw, String sbsj, String sxsj, String hbrid, String lxryid, String sm) {
        requester.submitReport(ytid
                , subject
                , sbdw
                , sbsj
                , sxsj
                , hbrid
                , lxryid
                , sm
                , new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (stringCallback != null) {
                    stringCallback.onFinish(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (stringCallback != null) {
                    stringCallback.onStart(tag);
                }
            }

            @Override
            public void onError(String code, String msg, String src, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onError(code, msg, src, tag);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String src, String resultValue, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(code, msg, src, resultValue, tag);
                }
            }
        });
    }

     /**
      * Forwards docunid and status, which RuleRequest sends under the keys orunid and
      * report_status.
      */
     public void updateReportStatus(String docunid, String status) {
         requester.updateReportStatus(docunid, status, new ObjectResponseHandler<String>(String.class) {

             @Override
             public void onFinish(Object tag) {
                 super.onFinish(tag);
                 if (stringCallback != null) {
                     stringCallback.onFinish(tag);
                 }
             }

             @Override
             public void onStart(Object tag) {
                 if (stringCallback != null) {
                     stringCallback.onStart(tag);
                 }
             }

             @Override
             public void onError(String code, String msg, String src, Object tag) {
                 if (stringCallback != null) {
                     stringCallback.onError(code, msg, src, tag);
                 }
             }

             @Override
             public void onSuccess(String code, String msg, String src, String resultValue, Object tag) {
                 if (stringCallback != null) {
                     stringCallback.onSuccess(code, msg, src, resultValue, tag);
                 }
             }
         });
     }

     /**
      * Same wiring as updateReportStatus but through RuleRequest.updateApprovalStatus, which keeps
      * the keys docunid and status.
      */
     public void updateApprovalStatus(String docunid, String status) {
         requester.updateApprovalStatus(docunid, status, new ObjectResponseHandler<String>(String.class) {

             @Override
             public void onFinish(Object tag) {
                 super.onFinish(tag);
                 if (stringCallback != null) {
                     stringCallback.onFinish(tag);
                 }
             }

             @Override
             public void onStart(Object tag) {
                 if (stringCallback != null) {
                     stringCallback.onStart(tag);
                 }
             }

             @Override
             public void onError(String code, String msg, String src, Object tag) {
                 if (stringCallback != null) {
                     stringCallback.onError(code, msg, src, tag);
                 }
             }

             @Override
             public void onSuccess(String code, String msg, String src, String resultValue, Object tag) {
                 if (stringCallback != null) {
                     stringCallback.onSuccess(code, msg, src, resultValue, tag);
                 }
             }
         });
     }
}
