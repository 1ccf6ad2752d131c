/*
 * Wraps OaSelectorApi so a screen registers one listener per result kind and then starts loads
 * without passing a handler each time. Each load or search method creates an anonymous handler
 * typed to its entity and calls the matching API method. That handler forwards onStart, onSuccess,
 * onError and onFinish to whichever callback field is set when the event fires, not when the
 * request started. Callbacks are set through chaining setters before loading, and clearCallbacks
 * sets all nine to null so that later events are dropped. Sub-departments, sub user groups and sub
 * roles all report through the same subDepartmentCallback.
 */
package com.pelnevel.android.lyyd.oa.search;

import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.api.OaSelectorApi;
import com.pelnevel.android.lyyd.oa.selector.entity.Department;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumCategory;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumSerialNo;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumWord;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumYear;
import com.pelnevel.android.lyyd.oa.selector.entity.MeetingSelector;
import com.pelnevel.android.lyyd.oa.selector.entity.SearchSelect;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

import java.util.ArrayList;

/**
 * OA选择器
 */
public class OaSelectorManager {
    /**
     * Created with the manager and shared by every load and search call it makes.
     */
    private OaSelectorApi api = new OaSelectorApi();
    /**
     * Any callback field may be null. Every forwarding step checks for null, so an unset callback
     * silently discards events of its result kind.
     */
    private ObjectResponseHandler<Department> departmentCallback;
    /**
     * Receives results from loadSubDepartments, loadSubUserGroups and loadSubRoles, all typed
     * SubDepartment. A caller running more than one of these at once must tell the results apart
     * itself.
     */
    private ObjectResponseHandler<SubDepartment> subDepartmentCallback;
    private ObjectResponseHandler<DocNumCategory> docNumCategoryCallback;
    private ObjectResponseHandler<DocNumWord> docNumWordCallback;
    private ObjectResponseHandler<DocNumSerialNo> docNumSerialNoCallback;
    /**
     * List handlers receive an ArrayList in onSuccess, while the object handlers above receive a
     * single entity.
     */
    private ListResponseHandler<DocNumYear> docNumYearCallback;
    private ListResponseHandler<MeetingSelector> meetingCallback;
    /**
     * Receives searchDepartments results, whose elements are Department.DepartmentListBean. It is
     * separate from departmentCallback, which receives a whole Department from loadDepartments.
     */
    private ListResponseHandler<Department.DepartmentListBean> departmentListCallback;
    private ListResponseHandler<SearchSelect> searchSelectCallback;

    /**
     * Setters return this so registration can be chained, e.g. new
     * OaSelectorManager().setMeetingCallback(m).setSearchSelectCallback(s).loadMeetings(). Passing
     * null unregisters the callback.
     */
    public OaSelectorManager setDocNumYearCallback(ListResponseHandler<DocNumYear> docNumYearCallback) {
        this.docNumYearCallback = docNumYearCallback;
        return this;
    }

    public OaSelectorManager setMeetingCallback(ListResponseHandler<MeetingSelector> meetingCallback) {
        this.meetingCallback = meetingCallback;
        return this;
    }

    public OaSelectorManager setSearchSelectCallback(ListResponseHandler<SearchSelect> searchSelectCallback) {
        this.searchSelectCallback = searchSelectCallback;
        return this;
    }

    public OaSelectorManager setSubDepartmentCallback(ObjectResponseHandler<SubDepartment> subDepartmentCallback) {
        this.subDepartmentCallback = subDepartmentCallback;
        return this;
    }

    /**
     * Fetches the organization data for deptId and sends each of its events to departmentCallback.
     */
    public void loadDepartments(String deptId) {
        // The Department.class argument matches the type parameter, so onSuccess receives a
        // Department. As an anonymous inner class, the handler holds an implicit reference to this
        // manager, which it needs in order to read the callback field.
        api.loadDepartment(deptId, new ObjectResponseHandler<Department>(Department.class) {
            @Override
            public void onFinish(Object oThis) {
                // super.onFinish runs first, whether or not a callback is set. onFinish is the
                // only event that keeps its base behaviour, because the other three overrides do
                // not call super.
                super.onFinish(oThis);
                // The field is read when the event fires. A callback set or cleared after
                // loadDepartments returns therefore still decides where this result goes.
                if (departmentCallback != null) {
                    departmentCallback.onFinish(oThis);
                }
            }

            @Override
            public void onStart(Object oThis) {
                // onStart, onSuccess and onError only forward; with no callback set they do
                // nothing at all.
                if (departmentCallback != null) {
                    departmentCallback.onStart(oThis);
                }
            }

            @Override
            public void onSuccess(String message, String code, String stackTrace, Department object, Object oThis) {
                if (departmentCallback != null) {
                    // message, code, stackTrace and oThis are passed through unchanged, together
                    // with the Department object.
                    departmentCallback.onSuccess(message, code, stackTrace, object, oThis);
                }
            }

            @Override
            public void onError(String message, String jsonObject, String stackTrace, Object oThis) {
                // onError's second argument is a String named jsonObject; it is passed on as is,
                // with no parsing here.
                if (departmentCallback != null) {
                    departmentCallback.onError(message, jsonObject, stackTrace, oThis);
                }
            }
        });
    }

    /**
     * Uses the same forwarding pattern as loadDepartments, routed to docNumCategoryCallback. No id
     * is sent.
     */
    public void loadDocNumCategories() {
        api.loadDocNumCategories(new ObjectResponseHandler<DocNumCategory>(DocNumCategory.class) {
            @Override
            public void onFinish(Object oThis) {
                // The base finish step runs here too, before forwarding.
                super.onFinish(oThis);
                if (docNumCategoryCallback != null) {
                    docNumCategoryCallback.onFinish(oThis);
                }
            }

            @Override
            public void onStart(Object oThis) {
                if (docNumCategoryCallback != null) {
                    docNumCategoryCallback.onStart(oThis);
                }
            }

            @Override
            public void onSuccess(String message, String code, String stackTrace, DocNumCategory object, Object oThis) {
                if (docNumCategoryCallback != null) {
                    docNumCategoryCallback.onSuccess(message, code, stackTrace, object, oThis);
                }
            }

            @Override
            public void onError(String message, String jsonObject, String stackTrace, Object oThis) {
                if (docNumCategoryCallback != null) {
                    docNumCategoryCallback.onError(message, jsonObject, stackTrace, oThis);
                }
            }
        });
    }

    /**
     * Sends events to docNumSerialNoCallback. wordId goes to the API unchanged, with no check for
     * null or empty here.
     */
    public void loadDocNumSerialNos(String wordId) {
        api.loadDocNumSerialNos(wordId, new ObjectResponseHandler<DocNumSerialNo>(DocNumSerialNo.class) {
            @Override
            public void onFinish(Object oThis) {
                super.onFinish(oThis);
                if (docNumSerialNoCallback != null) {
                    docNumSerialNoCallback.onFinish(oThis);
                }
            }

            @Override
            public void onStart(Object oThis) {
                if (docNumSerialNoCallback != null) {
                    docNumSerialNoCallback.onStart(oThis);
                }
            }

            @Override
            public void onSuccess(String message, String code, String stackTrace, DocNumSerialNo object, Object oThis) {
                if (docNumSerialNoCallback != null) {
                    docNumSerialNoCallback.onSuccess(message, code, stackTrace, object, oThis);
                }
            }

            @Override
            public void onError(String message, String jsonObject, String stackTrace, Object oThis) {
                if (docNumSerialNoCallback != null) {
                    docNumSerialNoCallback.onError(message, jsonObject, stackTrace, oThis);
                }
            }
        });
    }

    /**
     * Sends the words for categoryId to docNumWordCallback, following the same pattern and the
     * same super.onFinish ordering as the other object loads.
     */
    public void loadDocNumWords(String categoryId) {
        api.loadDocNumWords(categoryId, new ObjectResponseHandler<DocNumWord>(DocNumWord.class) {
            @Override
            public void onFinish(Object oThis) {
                super.onFinish(oThis);
                if (docNumWordCallback != null) {
                    docNumWordCallback.onFinish(oThis);
                }
            }

            @Override
            public void onStart(Object oThis) {
                if (docNumWordCallback != null) {
                    docNumWordCallback.onStart(oThis);
                }
            }

            @Override
            public void onSuccess(String message, String code, String stackTrace, DocNumWord object, Object oThis) {
                if (docNumWordCallback != null) {
                    docNumWordCallback.onSuccess(message, code, stackTrace, object, oThis);
                }
            }

            @Override
            public void onError(String message, String jsonObject, String stackTrace, Object oThis) {
                if (docNumWordCallback != null) {
                    docNumWordCallback.onError(message, jsonObject, stackTrace, oThis);
                }
            }
        });
    }

    /**
     * A list request: onSuccess carries an ArrayList<DocNumYear>, which is delivered to
     * docNumYearCallback.
     */
    public void loadDocNumYears() {
        api.loadDocNumYears(new ListResponseHandler<DocNumYear>(DocNumYear.class) {
            @Override
            public void onFinish(Object oThis) {
                super.onFinish(oThis);
                if (docNumYearCallback != null) {
                    docNumYearCallback.onFinish(oThis);
                }
            }

            @Override
            public void onStart(Object oThis) {
                if (docNumYearCallback != null) {
                    docNumYearCallback.onStart(oThis);
                }
            }

            @Override
            public void onSuccess(String message, String code, String stackTrace, ArrayList<DocNumYear> object, Object oThis) {
                if (docNumYearCallback != null) {
                    // The list is forwarded exactly as received; an empty list is passed on like
                    // any other.
                    docNumYearCallback.onSuccess(message, code, stackTrace, object, oThis);
                }
            }

            @Override
            public void onError(String message, String jsonObject, String stackTrace, Object oThis) {
                if (docNumYearCallback != null) {
                    docNumYearCallback.onError(message, jsonObject, stackTrace, oThis);
                }
            }
        });
    }

    /**
     * Sends deptId, processId and userFilterNodeId together, and the result goes to
     * subDepartmentCallback.
     */
    public void loadSubDepartments(String deptId, String processId, String userFilterNodeId) {
        api.loadSubDepartments(deptId, processId, userFilterNodeId, new ObjectResponseHandler<SubDepartment>(SubDepartment.class) {
            @Override
            public void onFinish(Object oThis) {
                super.onFinish(oThis);
                if (subDepartmentCallback != null) {
                    subDepartmentCallback.onFinish(oThis);
                }
            }

            @Override
            public void onStart(Object oThis) {
                if (subDepartmentCallback != null) {
                    subDepartmentCallback.onStart(oThis);
                }
            }

            @Override
            public void onSuccess(String message, String code, String stackTrace, SubDepartment object, Object oThis) {
                if (subDepartmentCallback != null) {
                    subDepartmentCallback.onSuccess(message, code, stackTrace, object, oThis);
                }
            }

            @Override
            public void onError(String message, String jsonObject, String stackTrace, Object oThis) {
                if (subDepartmentCallback != null) {
                    subDepartmentCallback.onError(message, jsonObject, stackTrace, oThis);
                }
            }
        });
    }

    /**
     * Child user groups are requested with SubDepartment.class and delivered to the same
     * subDepartmentCallback that loadSubDepartments uses.
     */
    public void loadSubUserGroups(String groupId) {
        api.loadSubUserGroups(groupId, new ObjectResponseHandler<SubDepartment>(SubDepartment.class) {
            @Override
            public void onFinish(Object oThis) {
                super.onFinish(oThis);
                if (subDepartmentCallback != null) {
                    subDepartmentCallback.onFinish(oThis);
                }
            }

            @Override
            public void onStart(Object oThis) {
                if (subDepartmentCallback != null) {
                    subDepartmentCallback.onStart(oThis);
                }
            }

            @Override
            public void onSuccess(String message, String code, String stackTrace, SubDepartment object, Object oThis) {
                if (subDepartmentCallback != null) {
                    subDepartmentCallback.onSuccess(message, code, stackTrace, object, oThis);
                }
            }

            @Override
            public void onError(String message, String jsonObject, String stackTrace, Object oThis) {
                if (subDepartmentCallback != null) {
                    subDepartmentCallback.onError(message, jsonObject, stackTrace, oThis);
                }
            }
        });
    }

    /**
     * Roles under deptId, again typed SubDepartment and sent to subDepartmentCallback. Its
     * listener therefore sees departments, groups and roles through a single entry point.
     */
    public void loadSubRoles(String deptId) {
        api.loadSubRoles(deptId, new ObjectResponseHandler<SubDepartment>(SubDepartment.class) {
            @Override
            public void onFinish(Object oThis) {
                super.onFinish(oThis);
                if (subDepartmentCallback != null) {
                    subDepartmentCallback.onFinish(oThis);
                }
            }

            @Override
            public void onStart(Object oThis) {
                if (subDepartmentCallback != null) {
                    subDepartmentCallback.onStart(oThis);
                }
            }

            @Override
            public void onSuccess(String message, String code, String stackTrace, SubDepartment object, Object oThis) {
                if (subDepartmentCallback != null) {
                    subDepartmentCallback.onSuccess(message, code, stackTrace, object, oThis);
                }
            }

            @Override
            public void onError(String message, String jsonObject, String stackTrace, Object oThis) {
                if (subDepartmentCallback != null) {
                    subDepartmentCallback.onError(message, jsonObject, stackTrace, oThis);
                }
            }
        });
    }

    /**
     * Meetings arrive as an ArrayList<MeetingSelector> for meetingCallback; no parameters are
     * sent.
     */
    public void loadMeetings() {
        api.loadMeetings(new ListResponseHandler<MeetingSelector>(MeetingSelector.class) {
            @Override
            public void onFinish(Object oThis) {
                super.onFinish(oThis);
                if (meetingCallback != null) {
                    meetingCallback.onFinish(oThis);
                }
            }

            @Override
            public void onStart(Object oThis) {
                if (meetingCallback != null) {
                    meetingCallback.onStart(oThis);
                }
            }

            @Override
            public void onSuccess(String message, String code, String stackTrace, ArrayList<MeetingSelector> object, Object oThis) {
                if (meetingCallback != null) {
                    meetingCallback.onSuccess(message, code, stackTrace, object, oThis);
                }
            }

            @Override
            public void onError(String message, String jsonObject, String stackTrace, Object oThis) {
                if (meetingCallback != null) {
                    meetingCallback.onError(message, jsonObject, stackTrace, oThis);
                }
            }
        });
    }

    /**
     * Sets all nine callback fields to null through their setters. Requests already started are
     * not cancelled here. When their events fire, the handlers find null fields and forward
     * nothing, though onFinish still runs super.onFinish.
     */
    public void clearCallbacks() {
        setDocNumYearCallback(null);
        setDocNumCategoryCallback(null);
        setDocNumSerialNoCallback(null);
        setDocNumWordCallback(null);
        setDepartmentCallback(null);
        setDepartmentListCallback(null);
        setSearchSelectCallback(null);
        setSubDepartmentCallback(null);
        setMeetingCallback(null);
    }

    /**
     * Keyword search over departments. The results, a list of Department.DepartmentListBean, go to
     * departmentListCallback and not to departmentCallback.
     */
    public void searchDepartments(String keyword) {
        api.searchDepartments(keyword, new ListResponseHandler<Department.DepartmentListBean>(Department.DepartmentListBean.class) {
            @Override
            public void onFinish(Object oThis) {
                super.onFinish(oThis);
                if (departmentListCallback != null) {
                    departmentListCallback.onFinish(oThis);
                }
            }

            @Override
            public void onStart(Object oThis) {
                if (departmentListCallback != null) {
                    departmentListCallback.onStart(oThis);
                }
            }

            @Override
            public void onSuccess(String message, String code, String stackTrace, ArrayList<Department.DepartmentListBean> object, Object oThis) {
                if (departmentListCallback != null) {
                    departmentListCallback.onSuccess(message, code, stackTrace, object, oThis);
                }
            }

            @Override
            public void onError(String message, String jsonObject, String stackTrace, Object oThis) {
                if (departmentListCallback != null) {
                    departmentListCallback.onError(message, jsonObject, stackTrace, oThis);
                }
            }
        });
    }

    /**
     * Keyword search over selectable items, delivered to searchSelectCallback as an
     * ArrayList<SearchSelect>.
     */
    public void searchSelect(String keyword) {
        api.searchSelect(keyword, new ListResponseHandler<SearchSelect>(SearchSelect.class) {
            @Override
            public void onFinish(Object oThis) {
                super.onFinish(oThis);
                if (searchSelectCallback != null) {
                    searchSelectCallback.onFinish(oThis);
                }
            }

            @Override
            public void onStart(Object oThis) {
                if (searchSelectCallback != null) {
                    searchSelectCallback.onStart(oThis);
                }
            }

            @Override
            public void onSuccess(String message, String code, String stackTrace, ArrayList<SearchSelect> object, Object oThis) {
                if (searchSelectCallback != null) {
                    searchSelectCallback.onSuccess(message, code, stackTrace, object, oThis);
                }
            }

            @Override
            public void onError(String message, String jsonObject, String stackTrace, Object oThis) {
                if (searchSelectCallback != null) {
                    searchSelectCallback.onError(message, jsonObject, stackTrace, oThis);
                }
            }
        });
    }

    /**
     * Registers the listener for loadDepartments. Like every setter here, it returns this for
     * chaining and accepts null to unregister.
     */
    public OaSelectorManager setDepartmentCallback(ObjectResponseHandler<Department> departmentCallback) {
        this.departmentCallback = departmentCallback;
        return this;
    }

    /**
     * Registers the listener for searchDepartments results.
     */
    public OaSelectorManager setDepartmentListCallback(ListResponseHandler<Department.DepartmentListBean> departmentListCallback) {
        this.departmentListCallback = departmentListCallback;
        return this;
    }

    /**
     * Registers the listener for loadDocNumCategories.
     */
    public OaSelectorManager setDocNumCategoryCallback(ObjectResponseHandler<DocNumCategory> docNumCategoryCallback) {
        this.docNumCategoryCallback = docNumCategoryCallback;
        return this;
    }

    /**
     * Registers the listener for loadDocNumSerialNos.
     */
    public OaSelectorManager setDocNumSerialNoCallback(ObjectResponseHandler<DocNumSerialNo> docNumSerialNoCallback) {
        this.docNumSerialNoCallback = docNumSerialNoCallback;
        return this;
    }

    /**
     * Registers the listener for loadDocNumWords.
     */
    public OaSelectorManager setDocNumWordCallback(ObjectResponseHandler<DocNumWord> docNumWordCallback) {
        this.docNumWordCallback = docNumWordCallback;
        return this;
    }
}
