/*
 * Sends four attendance requests to AttendanceRepository and reports their outcome to handlers the
 * caller supplies. For each request method, the repository gets a fresh anonymous
 * ObjectResponseHandler. That handler forwards onStart, onSuccess, onError and onFinish to the
 * listener field of the same response type. The listener fields are read when each callback fires,
 * not when the request is made. A listener set or replaced while a request is in flight therefore
 * gets the remaining callbacks, and a null field silently drops them. The setters return this so
 * they can be chained before the first request.
 */
package attendance.presenter;

import attendance.request.AttendanceRepository;
import com.pelnevel.android.lyyd.attendance.entity.AttendanceBossIndex;
import com.pelnevel.android.lyyd.attendance.entity.AttendanceDetail;
import com.pelnevel.android.lyyd.attendance.entity.AttendanceIndex;
import com.pelnevel.android.lyyd.attendance.entity.AttendanceIsBoss;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

public class AttendancePresenter {

    /**
     * Created with the presenter and shared by all four requests.
     */
    private AttendanceRepository repository = new AttendanceRepository();
    /**
     * Each listener stays null until its setter runs, so every forwarding callback checks for null
     * first.
     */
    private ObjectResponseHandler<AttendanceIndex> indexListener;
    private ObjectResponseHandler<AttendanceBossIndex> bossIndexListener;
    private ObjectResponseHandler<AttendanceDetail> detailListener;
    private ObjectResponseHandler<AttendanceIsBoss> isBossListener;

    /**
     * Replaces any earlier boss-index listener; passing null stops forwarding for requests already
     * in flight too.
     */
    public AttendancePresenter setBossIndexListener(ObjectResponseHandler<AttendanceBossIndex> listener) {
        bossIndexListener = listener;

        return this;
    }

    public AttendancePresenter setDetailListener(ObjectResponseHandler<AttendanceDetail> listener) {
        detailListener = listener;

        return this;
    }

    public AttendancePresenter setIndexListener(ObjectResponseHandler<AttendanceIndex> listener) {
        indexListener = listener;

        return this;
    }

    public AttendancePresenter setIsBossListener(ObjectResponseHandler<AttendanceIsBoss> listener) {
        isBossListener = listener;

        return this;
    }

    /**
     * Returns nothing; the result for the given month arrives only through the callbacks of the
     * handler built below.
     */
    public void requestBossIndex(String month) {

        // The class object given to the constructor matches the handler's type argument; keep the
        // two in step if the entity type changes.
        repository.fetchBossIndex(month, new ObjectResponseHandler<AttendanceBossIndex>(AttendanceBossIndex.class) {

            @Override
            public void onError(String requestUrl, String code, String msg, Object data) {
                if (bossIndexListener != null) {

                    bossIndexListener.onError(requestUrl, code, msg, data);
                }
            }

            @Override
            public void onSuccess(String requestUrl, String code, String msg, AttendanceBossIndex responseInfo, Object data) {
                if (bossIndexListener != null) {

                    bossIndexListener.onSuccess(requestUrl, code, msg, responseInfo, data);
                }
            }

            @Override
            public void onFinish(Object data) {
                // The base handler's own onFinish runs before the listener's, in every request
                // method here; onStart, onSuccess and onError do not call the base implementation.
                super.onFinish(data);

                if (bossIndexListener != null) {

                    bossIndexListener.onFinish(data);
                }
            }

            @Override
            public void onStart(Object data) {
                if (bossIndexListener != null) {

                    bossIndexListener.onStart(data);
                }
            }
        });
    }

    /**
     * The repository posts placeId under the key "id", next to the month.
     */
    public void requestDetail(String month, String placeId) {

        repository.fetchDetail(month, placeId, new ObjectResponseHandler<AttendanceDetail>(AttendanceDetail.class) {
            @Override
            public void onError(String requestUrl, String code, String msg, Object data) {
                if (detailListener != null) {

                    detailListener.onError(requestUrl, code, msg, data);
                }
            }

            @Override
            public void onSuccess(String requestUrl, String code, String msg, AttendanceDetail responseInfo, Object data) {
                if (detailListener != null) {

                    detailListener.onSuccess(requestUrl, code, msg, responseInfo, data);
                }
            }

            @Override
            public void onFinish(Object data) {
                super.onFinish(data);

                if (detailListener != null) {

                    detailListener.onFinish(data);
                }
            }

            @Override
            public void onStart(Object data) {
                if (detailListener != null) {

                    detailListener.onStart(data);
                }
            }
        });
    }

    /**
     * Same forwarding as requestBossIndex, but for the monthly index response and indexListener.
     */
    public void requestIndex(String month) {

        repository.fetchIndex(month, new ObjectResponseHandler<AttendanceIndex>(AttendanceIndex.class) {
            @Override
            public void onError(String requestUrl, String code, String msg, Object data) {
                if (indexListener != null) {

                    indexListener.onError(requestUrl, code, msg, data);
                }
            }

            @Override
            public void onSuccess(String requestUrl, String code, String msg, AttendanceIndex responseInfo, Object data) {
                if (indexListener != null) {

                    indexListener.onSuccess(requestUrl, code, msg, responseInfo, data);
                }
            }

            @Override
            public void onFinish(Object data) {
                super.onFinish(data);

                if (indexListener != null) {

                    indexListener.onFinish(data);
                }
            }

            @Override
            public void onStart(Object data) {
                if (indexListener != null) {

                    indexListener.onStart(data);
                }
            }
        });
    }

    /**
     * Takes no argument, because the repository sends this one as a GET with no body, unlike the
     * other three requests.
     */
    public void requestIsBoss() {

        repository.fetchIsBoss(new ObjectResponseHandler<AttendanceIsBoss>(AttendanceIsBoss.class) {
            @Override
            public void onError(String requestUrl, String code, String msg, Object data) {
                if (isBossListener != null) {

                    isBossListener.onError(requestUrl, code, msg, data);
                }
            }

            @Override
            public void onSuccess(String requestUrl, String code, String msg, AttendanceIsBoss responseInfo, Object data) {
                if (isBossListener != null) {

                    isBossListener.onSuccess(requestUrl, code, msg, responseInfo, data);
                }
            }

            @Override
            public void onFinish(Object data) {
                super.onFinish(data);

                if (isBossListener != null) {

                    isBossListener.onFinish(data);
                }
            }

            @Override
            public void onStart(Object data) {
                if (isBossListener != null) {

                    isBossListener.onStart(data);
                }
            }
        });
    }
}
