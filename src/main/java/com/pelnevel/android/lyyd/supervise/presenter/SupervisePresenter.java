/*
 * Lets the UI start supervise network calls without waiting and receive the results through
 * callbacks registered beforehand. Each request method passes SuperviseApi an anonymous handler
 * that relays onStart, onFinish, onSuccess and onError to the matching callback field. When that
 * field is null, the event is dropped. The field is read when each event fires, not when the
 * request starts, so setting or clearing a callback while a request is running changes where that
 * request's later events go. The four write operations share one String callback.
 */
package com.pelnevel.android.lyyd.supervise.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.supervise.api.SuperviseApi;
import com.pelnevel.android.lyyd.supervise.entity.DepartmentList;
import com.pelnevel.android.lyyd.supervise.entity.DetailsCourse;
import com.pelnevel.android.lyyd.supervise.entity.DetailsListen;
import com.pelnevel.android.lyyd.supervise.entity.NotListening;
import com.pelnevel.android.lyyd.supervise.entity.SearchSector;
import com.pelnevel.android.lyyd.supervise.entity.StaleListening;
import com.pelnevel.android.lyyd.supervise.entity.UserCourseList;

import java.util.ArrayList;

/**
 * An instance owns one SuperviseApi and one callback slot per result type; each slot holds a
 * single listener, so registering another replaces the previous one.
 */
public class SupervisePresenter {
    /**
     * Created with the presenter, so every request from this instance uses the same URL config.
     */
    private SuperviseApi api = new SuperviseApi();

    /**
     * 关键字搜索
     *
     * @param keyword 关键字
     */
    public void searchSector(String keyword) {
        // The handler is built with SearchSector.class so the base list handler knows which
        // element type to parse each item into; every request method below follows this pattern
        // with its own entity class.
        api.searchSector(keyword, new ListResponseHandler<SearchSector>(SearchSector.class) {
            @Override
            public void onStart(Object object) {
                // Every relay checks for null because a screen may register only some callbacks;
                // events for a slot nobody registered are dropped without notice.
                if (searchSectorCallback != null) {
                    searchSectorCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                // onFinish is the only event that also runs the base handler's own step, and it
                // runs before the registered callback is told; the other three events are
                // forwarded without calling super.
                super.onFinish(object);
                if (searchSectorCallback != null) {
                    searchSectorCallback.onFinish(object);
                }
            }

            @Override
            public void onSuccess(String code, String message, String result, ArrayList<SearchSector> response, Object tag) {
                // The raw result string and the parsed list are both forwarded, so the callback
                // can use either.
                if (searchSectorCallback != null) {
                    searchSectorCallback.onSuccess(code, message, result, response, tag);
                }
            }

            @Override
            public void onError(String code, String message, String result, Object tag) {
                // An error carries no parsed response, only the code, message, raw result and tag.
                if (searchSectorCallback != null) {
                    searchSectorCallback.onError(code, message, result, tag);
                }
            }
        });
    }

    /**
     * 获取部门列表
     */
    public void getDepartmentList() {
        // Takes no input; the parsed department list goes to departmentListCallback.
        api.getDepartmentList(new ListResponseHandler<DepartmentList>(DepartmentList.class) {
            @Override
            public void onStart(Object object) {
                if (departmentListCallback != null) {
                    departmentListCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                if (departmentListCallback != null) {
                    departmentListCallback.onFinish(object);
                }
            }

            @Override
            public void onSuccess(String code, String message, String result, ArrayList<DepartmentList> response, Object tag) {
                if (departmentListCallback != null) {
                    departmentListCallback.onSuccess(code, message, result, response, tag);
                }
            }

            @Override
            public void onError(String code, String message, String result, Object tag) {
                if (departmentListCallback != null) {
                    departmentListCallback.onError(code, message, result, tag);
                }
            }
        });
    }

    /**
     * 获取课程列表
     *
     * @param params 两个及以上参数时为 bmdm、djj，否则为 skls
     */
    public void getUserCourseList(String... params) {
        // The params array is passed to SuperviseApi's varargs unchanged, so the same rules apply.
        // Two or more values are sent as bmdm and djj, and one value as skls. Calling with none
        // throws ArrayIndexOutOfBoundsException inside SuperviseApi before any request starts or
        // any callback fires. The handler comes first in this call because the varargs parameter
        // has to be last.
        api.getUserCourseList(new ListResponseHandler<UserCourseList>(UserCourseList.class) {
            @Override
            public void onStart(Object object) {
                // Fires as the request begins, before any response; the object argument is passed
                // on untouched.
                if (userCourseListCallback != null) {
                    userCourseListCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                if (userCourseListCallback != null) {
                    userCourseListCallback.onFinish(object);
                }
            }

            @Override
            public void onSuccess(String code, String message, String result, ArrayList<UserCourseList> response, Object tag) {
                if (userCourseListCallback != null) {
                    userCourseListCallback.onSuccess(code, message, result, response, tag);
                }
            }

            @Override
            public void onError(String code, String message, String result, Object tag) {
                if (userCourseListCallback != null) {
                    userCourseListCallback.onError(code, message, result, tag);
                }
            }
        }, params);
    }

    /**
     * 获取未听课列表
     */
    public void getNotListening() {
        // Unheard and already-heard lessons use separate callback slots, so a screen showing both
        // lists can tell the two responses apart.
        api.getNotListening(new ListResponseHandler<NotListening>(NotListening.class) {
            @Override
            public void onStart(Object object) {
                if (notListeningCallback != null) {
                    notListeningCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                if (notListeningCallback != null) {
                    notListeningCallback.onFinish(object);
                }
            }

            @Override
            public void onSuccess(String code, String message, String result, ArrayList<NotListening> response, Object tag) {
                if (notListeningCallback != null) {
                    notListeningCallback.onSuccess(code, message, result, response, tag);
                }
            }

            @Override
            public void onError(String code, String message, String result, Object tag) {
                if (notListeningCallback != null) {
                    notListeningCallback.onError(code, message, result, tag);
                }
            }
        });
    }

    /**
     * 获取已听课列表
     */
    public void getStaleListening() {
        // Same relay structure as getNotListening, routed to staleListeningCallback instead.
        api.getStaleListening(new ListResponseHandler<StaleListening>(StaleListening.class) {
            @Override
            public void onStart(Object object) {
                if (staleListeningCallback != null) {
                    staleListeningCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                if (staleListeningCallback != null) {
                    staleListeningCallback.onFinish(object);
                }
            }

            @Override
            public void onSuccess(String code, String message, String result, ArrayList<StaleListening> response, Object tag) {
                if (staleListeningCallback != null) {
                    staleListeningCallback.onSuccess(code, message, result, response, tag);
                }
            }

            @Override
            public void onError(String code, String message, String result, Object tag) {
                if (staleListeningCallback != null) {
                    staleListeningCallback.onError(code, message, result, tag);
                }
            }
        });
    }

    /**
     * 获取课程详情
     *
     * @param xlh 课程记录id
     */
    public void getCourseDetails(String xlh) {
        // Object handler: the response is parsed as a single DetailsCourse rather than a list, and
        // onSuccess receives that one object.
        api.getCourseDetails(xlh, new ObjectResponseHandler<DetailsCourse>(DetailsCourse.class) {
            @Override
            public void onStart(Object object) {
                if (detailsCourseCallback != null) {
                    detailsCourseCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                if (detailsCourseCallback != null) {
                    detailsCourseCallback.onFinish(object);
                }
            }

            @Override
            public void onSuccess(String code, String message, String result, DetailsCourse response, Object tag) {
                // The parsed DetailsCourse is forwarded together with the raw result string it
                // came from.
                if (detailsCourseCallback != null) {
                    detailsCourseCallback.onSuccess(code, message, result, response, tag);
                }
            }

            @Override
            public void onError(String code, String message, String result, Object tag) {
                if (detailsCourseCallback != null) {
                    detailsCourseCallback.onError(code, message, result, tag);
                }
            }
        });
    }

    /**
     * 获取听课详情
     *
     * @param xlh 听课记录的唯一id
     */
    public void getListenDetails(String xlh) {
        // Looks up one listen record by its xlh id and delivers a single parsed DetailsListen
        // object to detailsListenCallback.
        api.getListenDetails(xlh, new ObjectResponseHandler<DetailsListen>(DetailsListen.class) {
            @Override
            public void onStart(Object object) {
                if (detailsListenCallback != null) {
                    detailsListenCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                if (detailsListenCallback != null) {
                    detailsListenCallback.onFinish(object);
                }
            }

            @Override
            public void onSuccess(String code, String message, String result, DetailsListen response, Object tag) {
                if (detailsListenCallback != null) {
                    detailsListenCallback.onSuccess(code, message, result, response, tag);
                }
            }

            @Override
            public void onError(String code, String message, String result, Object tag) {
                if (detailsListenCallback != null) {
                    detailsListenCallback.onError(code, message, result, tag);
                }
            }
        });
    }

    /**
     * 添加听课
     *
     * @param courseId   课程id
     * @param listenTime 听课日期
     * @param remind     是否提醒
     * @param remindTime 提醒时间
     */
    public void addListen(String courseId, String listenTime, String remind, String remindTime) {
        // The result is parsed as a plain String. Add, update, comment and delete all report
        // through the one stringCallback. If two of them run at once, the callback alone does not
        // show which one finished, and a listener set for one operation also receives the events
        // of the others.
        api.addListenCourse(courseId, listenTime, remind, remindTime, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object object) {
                if (stringCallback != null) {
                    stringCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                if (stringCallback != null) {
                    stringCallback.onFinish(object);
                }
            }

            @Override
            public void onSuccess(String code, String message, String result, String response, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(code, message, result, response, tag);
                }
            }

            @Override
            public void onError(String code, String message, String result, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onError(code, message, result, tag);
                }
            }
        });
    }

    /**
     * 修改听课
     *
     * @param listenId   听课记录id
     * @param dj         听课等级
     * @param ydrs       应到人数
     * @param sdrs       实到人数
     * @param nr         听课内容
     * @param listenTime 听课日期
     * @param remind     是否提醒
     * @param remindTime 提醒时间
     */
    public void updateListen(String listenId, String dj, String ydrs, String sdrs, String nr, String listenTime, String remind, String remindTime) {
        // The argument order differs from this method's signature: listenId moves to the last
        // position, where SuperviseApi sends it as the "xlh" record id, and the other seven values
        // keep their order. If either signature is reordered without updating this call, values go
        // out under the wrong JSON keys.
        api.updateListenCourse(dj, ydrs, sdrs, nr, listenTime, remind, remindTime, listenId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object object) {
                if (stringCallback != null) {
                    stringCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                if (stringCallback != null) {
                    stringCallback.onFinish(object);
                }
            }

            @Override
            public void onSuccess(String code, String message, String result, String response, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(code, message, result, response, tag);
                }
            }

            @Override
            public void onError(String code, String message, String result, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onError(code, message, result, tag);
                }
            }
        });
    }

    /**
     * 评论听课
     *
     * @param dj      听课等级
     * @param ydrs    应到人数
     * @param sdrs    实到人数
     * @param nr      听课内容
     * @param xlh     听课记录的唯一id
     */
    public void commentListen(String dj, String ydrs, String sdrs, String nr, String xlh) {
        // Sends grade, expected and actual attendance, and content for an existing record, without
        // the date and reminder fields that updateListen also sends.
        api.commentListenCourse(dj, ydrs, sdrs, nr, xlh, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object object) {
                if (stringCallback != null) {
                    stringCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                if (stringCallback != null) {
                    stringCallback.onFinish(object);
                }
            }

            @Override
            public void onSuccess(String code, String message, String result, String response, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(code, message, result, response, tag);
                }
            }

            @Override
            public void onError(String code, String message, String result, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onError(code, message, result, tag);
                }
            }
        });
    }

    /**
     * 删除听课
     *
     * @param xlh 听课记录的唯一id
     */
    public void deleteListen(String xlh) {
        // Only the record id is sent; success or failure goes to stringCallback, like the other
        // write operations.
        api.deleteListen(xlh, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object object) {
                if (stringCallback != null) {
                    stringCallback.onStart(object);
                }
            }

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                if (stringCallback != null) {
                    stringCallback.onFinish(object);
                }
            }

            @Override
            public void onSuccess(String code, String message, String result, String response, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(code, message, result, response, tag);
                }
            }

            @Override
            public void onError(String code, String message, String result, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onError(code, message, result, tag);
                }
            }
        });
    }

    /* Callback */
    private ListResponseHandler<SearchSector> searchSectorCallback;
    /**
     * Like searchSectorCallback above, each of these slots stays null until its setter is called,
     * and while it is null the matching events are ignored.
     */
    private ListResponseHandler<DepartmentList> departmentListCallback;
    private ListResponseHandler<UserCourseList> userCourseListCallback;
    private ListResponseHandler<NotListening> notListeningCallback;
    private ListResponseHandler<StaleListening> staleListeningCallback;
    private ObjectResponseHandler<DetailsCourse> detailsCourseCallback;
    private ObjectResponseHandler<DetailsListen> detailsListenCallback;
    /**
     * Shared by addListen, updateListen, commentListen and deleteListen, so one registration
     * covers all four write operations.
     */
    private ObjectResponseHandler<String> stringCallback;

    /* search Sector */
    public SupervisePresenter setSearchSectorCallback(ListResponseHandler<SearchSector> searchSectorCallback) {
        // Returns this so registrations can be chained, for example
        // presenter.setSearchSectorCallback(a).setDepartmentListCallback(b); passing null
        // unregisters the listener.
        this.searchSectorCallback = searchSectorCallback;
        return this;
    }

    /* departmentList */
    public SupervisePresenter setDepartmentListCallback(ListResponseHandler<DepartmentList> departmentListCallback) {
        this.departmentListCallback = departmentListCallback;
        return this;
    }

    /* userCourseList */
    public SupervisePresenter setUserCourseListCallback(ListResponseHandler<UserCourseList> userCourseListCallback) {
        this.userCourseListCallback = userCourseListCallback;
        return this;
    }

    /* notListening */
    public SupervisePresenter setNotListeningCallback(ListResponseHandler<NotListening> notListeningCallback) {
        this.notListeningCallback = notListeningCallback;
        return this;
    }

    /* staleListening */
    public SupervisePresenter setStaleListeningCallback(ListResponseHandler<StaleListening> staleListeningCallback) {
        this.staleListeningCallback = staleListeningCallback;
        return this;
    }

    /* detailsCourse */
    public SupervisePresenter setDetailsCourseCallback(ObjectResponseHandler<DetailsCourse> detailsCourseCallback) {
        this.detailsCourseCallback = detailsCourseCallback;
        return this;
    }

    /* detailsListen */
    public SupervisePresenter setDetailsListenCallback(ObjectResponseHandler<DetailsListen> detailsListenCallback) {
        this.detailsListenCallback = detailsListenCallback;
        return this;
    }

    /* String */
    public SupervisePresenter setStringCallback(ObjectResponseHandler<String> stringCallback) {
        // Replaces the listener for all four write operations at once, including for requests
        // already running.
        this.stringCallback = stringCallback;
        return this;
    }
}
