/*
 * Sends notification management requests through one MessageManageApi and relays each reply to one
 * of four listener fields. Every method wraps its call in an anonymous handler that forwards
 * start, success, error and finish to its listener when that field is set, calling super only in
 * onStart. Five write operations (loadPair, loadPairAlt, batchDelete, loadByName and loadTriple)
 * all report through primaryStringCallback, and only loadSecondary uses secondaryStringCallback.
 * The two kinds of notice load split by element type between the two list listeners. Listeners
 * must be set through the chaining setters before the replies arrive.
 */
package com.pelnevel.android.report.mobile_campus.module.main.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;
import com.pelnevel.android.report.mobile_campus.module.main.api.MessageManageApi;

import java.util.ArrayList;

/**
 * Notification All String Interface
 *
 */
public class NotificationRequest {
    /**
     * One API instance is shared by every method, while each call builds a fresh wrapper handler.
     */
    private MessageManageApi notificationService = new MessageManageApi();
    /**
     * Shared by five methods, so one listener receives the replies of all of them. The callback
     * carries nothing that identifies which method started the request.
     */
    private ObjectResponseHandler<String> primaryStringCallback;
    /**
     * Used only by loadSecondary, so its replies stay apart from the primary ones.
     */
    private ObjectResponseHandler<String> secondaryStringCallback;
    /**
     * Listens only to the deprecated loadNotices; loadNoticesV2 and loadNoticesV2Pair report to
     * notificationV2Callback instead.
     */
    private ListResponseHandler<MainNotification> mainNotificationCallback;
    private ListResponseHandler<MainNotificationV2> notificationV2Callback;

    /**
     * Calls deleteMessage with the ids and status strings exactly as given. They are not checked
     * or split here, so whatever format the API expects must already hold.
     */
    public void loadPair(String ids, String status) {
        // The wrapper is typed to String, so the result argument that reaches the listener is a
        // String rather than a structured object.
        notificationService.deleteMessage(ids, status, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String hint, String data, String result, Object orgResp) {
                if (primaryStringCallback != null)
                    primaryStringCallback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (primaryStringCallback != null)
                    primaryStringCallback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (primaryStringCallback != null)
                    primaryStringCallback.onFinish(resp);
            }

            @Override
            public void onStart(Object resp) {
                // super.onStart runs the base handler's start work first; onSuccess, onError and
                // onFinish here replace the base versions without calling them.
                super.onStart(resp);
                if (primaryStringCallback != null)
                    primaryStringCallback.onStart(resp);
            }
        });
    }

    /**
     * Calls updateState for a single id and status. Its reply reaches the same
     * primaryStringCallback as loadPair, so a listener handling both sees identical callback
     * shapes.
     */
    public void loadPairAlt(String id, String status) {
        notificationService.updateState(id, status, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String hint, String data, String result, Object orgResp) {
                if (primaryStringCallback != null)
                    primaryStringCallback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (primaryStringCallback != null)
                    primaryStringCallback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (primaryStringCallback != null)
                    primaryStringCallback.onFinish(resp);
            }

            @Override
            public void onStart(Object resp) {
                super.onStart(resp);
                if (primaryStringCallback != null)
                    primaryStringCallback.onStart(resp);
            }
        });
    }

    /**
     * Performs batchDelete on ids and reports through primaryStringCallback.
     */
    public void batchDelete(String ids) {
        // Unlike loadPair, no status goes with the ids; only the id string is sent.
        notificationService.batchDelete(ids, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String hint, String data, String result, Object orgResp) {
                if (primaryStringCallback != null)
                    primaryStringCallback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (primaryStringCallback != null)
                    primaryStringCallback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (primaryStringCallback != null)
                    primaryStringCallback.onFinish(resp);
            }

            @Override
            public void onStart(Object resp) {
                super.onStart(resp);
                if (primaryStringCallback != null)
                    primaryStringCallback.onStart(resp);
            }
        });
    }

    /**
     * Passes the username to deleteAll; its reply also lands on primaryStringCallback.
     */
    public void loadByName(String username) {
        notificationService.deleteAll(username, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String hint, String data, String result, Object orgResp) {
                if (primaryStringCallback != null)
                    primaryStringCallback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (primaryStringCallback != null)
                    primaryStringCallback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (primaryStringCallback != null)
                    primaryStringCallback.onFinish(resp);
            }

            @Override
            public void onStart(Object resp) {
                super.onStart(resp);
                if (primaryStringCallback != null)
                    primaryStringCallback.onStart(resp);
            }
        });
    }

    /**
     * Takes no arguments and calls updateAllState. This is the only method whose reply goes to
     * secondaryStringCallback, so a listener set with setPrimaryCallback never sees it.
     */
    public void loadSecondary() {
        notificationService.updateAllState(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String hint, String data, String result, Object orgResp) {
                if (secondaryStringCallback != null)
                    secondaryStringCallback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (secondaryStringCallback != null)
                    secondaryStringCallback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (secondaryStringCallback != null)
                    secondaryStringCallback.onFinish(resp);
            }

            @Override
            public void onStart(Object resp) {
                super.onStart(resp);
                if (secondaryStringCallback != null)
                    secondaryStringCallback.onStart(resp);
            }
        });
    }

    /**
     * Same request as loadNoticesV2 (loadDateMessages with the same param), but its reply is typed
     * as MainNotification items and goes to mainNotificationCallback.
     */
    @Deprecated
    public void loadNotices(String param) {
        // Because the annotation sits on the method, every call to it draws a deprecation warning
        // at compile time.
        notificationService.loadDateMessages(param, new ListResponseHandler<MainNotification>(MainNotification.class) {
            @Override
            public void onSuccess(String code, String hint, String data, ArrayList<MainNotification> result, Object orgResp) {
                if (mainNotificationCallback != null)
                    mainNotificationCallback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (mainNotificationCallback != null)
                    mainNotificationCallback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (mainNotificationCallback != null)
                    mainNotificationCallback.onFinish(resp);
            }

            @Override
            public void onStart(Object resp) {
                super.onStart(resp);
                if (mainNotificationCallback != null)
                    mainNotificationCallback.onStart(resp);
            }
        });
    }

    /**
     * Repeats the loadDateMessages call of loadNotices and differs only in the element class given
     * to the handler, MainNotificationV2, and in the listener it reports to.
     */
    public void loadNoticesV2(String param) {
        notificationService.loadDateMessages(param, new ListResponseHandler<MainNotificationV2>(MainNotificationV2.class) {
            @Override
            public void onSuccess(String code, String hint, String data, ArrayList<MainNotificationV2> result, Object orgResp) {
                if (notificationV2Callback != null)
                    notificationV2Callback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (notificationV2Callback != null)
                    notificationV2Callback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (notificationV2Callback != null)
                    notificationV2Callback.onFinish(resp);
            }

            @Override
            public void onStart(Object resp) {
                super.onStart(resp);
                if (notificationV2Callback != null)
                    notificationV2Callback.onStart(resp);
            }
        });
    }

    /**
     * Adds a status to the param through loadDateMessagesByState. Its results share
     * notificationV2Callback with loadNoticesV2, so that listener receives the replies of both
     * methods alike.
     */
    public void loadNoticesV2Pair(String param, String status) {
        notificationService.loadDateMessagesByState(param, status, new ListResponseHandler<MainNotificationV2>(MainNotificationV2.class) {
            @Override
            public void onSuccess(String code, String hint, String data, ArrayList<MainNotificationV2> result, Object orgResp) {
                if (notificationV2Callback != null)
                    notificationV2Callback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (notificationV2Callback != null)
                    notificationV2Callback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (notificationV2Callback != null)
                    notificationV2Callback.onFinish(resp);
            }

            @Override
            public void onStart(Object resp) {
                super.onStart(resp);
                if (notificationV2Callback != null)
                    notificationV2Callback.onStart(resp);
            }
        });
    }

    /**
     * Calls updateStateBatch with creator, ids and status in that order. All three are Strings, so
     * a swapped argument would still compile and would only show up in the server's reply.
     */
    public void loadTriple(String creator, String ids, String status) {
        notificationService.updateStateBatch(creator, ids, status, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String hint, String data, String result, Object orgResp) {
                if (primaryStringCallback != null)
                    primaryStringCallback.onSuccess(code, hint, data, result, orgResp);
            }

            @Override
            public void onError(String code, String hint, String data, Object orgResp) {
                if (primaryStringCallback != null)
                    primaryStringCallback.onError(code, hint, data, orgResp);
            }

            @Override
            public void onFinish(Object resp) {
                if (primaryStringCallback != null)
                    primaryStringCallback.onFinish(resp);
            }

            @Override
            public void onStart(Object resp) {
                super.onStart(resp);
                if (primaryStringCallback != null)
                    primaryStringCallback.onStart(resp);
            }
        });
    }

    /**
     * Every setter replaces its listener and returns this, as in new
     * NotificationRequest().setPrimaryCallback(p).setSecondaryCallback(s). Passing null stops
     * relaying for the methods tied to that field.
     */
    public NotificationRequest setNoticeCallback(ListResponseHandler<MainNotification> mainNotificationCallback) {
        this.mainNotificationCallback = mainNotificationCallback;
        return this;
    }

    /**
     * The argument is stored in notificationV2Callback, which serves loadNoticesV2 and
     * loadNoticesV2Pair.
     */
    public NotificationRequest setNoticeV2Callback(ListResponseHandler<MainNotificationV2> mainNotificationCallback) {
        this.notificationV2Callback = mainNotificationCallback;
        return this;
    }

    public NotificationRequest setSecondaryCallback(ObjectResponseHandler<String> stringCallback) {
        this.secondaryStringCallback = stringCallback;
        return this;
    }

    /**
     * The listener set here serves loadPair, loadPairAlt, batchDelete, loadByName and loadTriple
     * together.
     */
    public NotificationRequest setPrimaryCallback(ObjectResponseHandler<String> stringCallback) {
        this.primaryStringCallback = stringCallback;
        return this;
    }

}
