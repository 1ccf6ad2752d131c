/*
 * Loads one school or a list of schools through RecordService and relays each callback to the
 * listener registered for that kind of request. loadSchool reports to schoolListener and
 * loadSchoolList to listListener. Each forwarding callback reads its field when it fires, so
 * setting or clearing a listener mid-request affects only the events still to come. While a
 * listener is null, its events are dropped. The setters return this, so a caller can chain them
 * before starting a load.
 */
package com.pelnevel.android.report.mobile_campus.module.scan;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil.SchoolEntity;
import com.pelnevel.android.report.mobile_campus.module.remote.service.RecordService;

import java.util.ArrayList;

public class SchoolModel
{
    /**
     * Serves both the detail call and the list call.
     */
    private RecordService schoolApi = new RecordService();

    private ListResponseHandler<SchoolEntity> listListener;
    /**
     * Receives loadSchool's events; while it is null they are ignored.
     */
    private ObjectResponseHandler<SchoolEntity> schoolListener;
    private ObjectResponseHandler<SchoolEntity> detailListener;

    /**
     * The name is passed as the id argument of getDetailById.
     */
    public void loadSchool(String name)
    {
        schoolApi.getDetailById(name, new ObjectResponseHandler<SchoolEntity>(SchoolEntity.class)
        {
            @Override
            public void onStart(Object ext)
            {
                if (null != schoolListener) {
                    schoolListener.onStart(ext);
                }
            }

            @Override
            public void onFinish(Object ext)
            {
                // The base onFinish runs before the listener hears of the finish.
                super.onFinish(ext);
                if (null != schoolListener) {
                    schoolListener.onFinish(ext);
                }
            }

            @Override
            public void onError(String errid, String msg, String info, Object ext)
            {
                if (null != schoolListener) {
                    schoolListener.onError(errid, msg, info, ext);
                }
            }


            @Override
            public void onSuccess(String errid, String msg, String info, SchoolEntity entity, Object ext)
            {
                if (null != schoolListener) {
                    schoolListener.onSuccess(errid, msg, info, entity, ext);
                }
            }
        });
    }

    /**
     * The three filter strings go to getList in the same order.
     */
    public void loadSchoolList(String apk, String pro, String city)
    {
        schoolApi.getList(apk, pro, city, new ListResponseHandler<SchoolEntity>(SchoolEntity.class)
        {
            @Override
            public void onStart(Object ext)
            {
                if (null != listListener) {
                    listListener.onStart(ext);
                }
            }

            @Override
            public void onFinish(Object ext)
            {
                super.onFinish(ext);
                if (null != listListener) {
                    listListener.onFinish(ext);
                }
            }

            // Only the list request relays onComplete; the detail handler here has no such
            // override.
            @Override
            public void onComplete(Object ext)
            {
                if (null != listListener) {
                    listListener.onComplete(ext);
                }
            }

            @Override
            public void onError(String errid, String msg, String info, Object ext)
            {
                if (null != listListener) {
                    listListener.onError(errid, msg, info, ext);
                }
            }

            @Override
            public void onSuccess(String errid, String msg, String info, ArrayList<SchoolEntity> entities, Object ext)
            {
                if (null != listListener) {
                    listListener.onSuccess(errid, msg, info, entities, ext);
                }
            }
        });
    }

    /**
     * Afterwards, results of requests still in flight are dropped instead of delivered.
     */
    public void clearListeners()
    {
        setListListener(null);
        setSchoolListener(null);
        setDetailListener(null);
    }

    /**
     * Passing null has the same effect as clearListeners for this one listener.
     */
    public SchoolModel setListListener(ListResponseHandler<SchoolEntity> listener)
    {
        listListener = listener;
        return this;
    }


    public SchoolModel setDetailListener(ObjectResponseHandler<SchoolEntity> listener)
    {
        detailListener = listener;
        return this;
    }

    public SchoolModel setSchoolListener(ObjectResponseHandler<SchoolEntity> listener)
    {
        schoolListener = listener;
        return this;
    }
}
