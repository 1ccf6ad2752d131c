/*
 * Lets screens start meeting-related requests through one object and receive their outcomes. Each
 * public request method calls the matching method of a service object built in the constructor and
 * gives it a new anonymous handler. That handler passes success, error and finish events, and
 * start events in most methods, to one callback field, and drops them when that field is null.
 * Listeners are set with setters that return this, and the field is read when each event arrives,
 * not when the request starts. clearCallbacks sets every listener field to null except
 * meetingTabCallback.
 */
package com.pelnevel.android.lyyd.meeting.presenter;

import com.pelnevel.android.lyyd.meeting.entity.CanCreateMeeting;
import com.pelnevel.android.lyyd.meeting.entity.JoinList;
import com.pelnevel.android.lyyd.meeting.entity.MeetingAnnouncement;
import com.pelnevel.android.lyyd.meeting.entity.MeetingObj;
import com.pelnevel.android.lyyd.meeting.entity.MeetingTab;
import com.pelnevel.android.lyyd.meeting.entity.MeetingWeekDetail;
import com.pelnevel.android.lyyd.meeting.entity.Report;
import com.pelnevel.android.lyyd.meeting.entity.SendWay;
import com.pelnevel.android.lyyd.meeting.entity.SignUser;
import com.pelnevel.android.lyyd.meeting.entity.WeekPlan;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: APP传输接口访问类
 */

public class MeetingApi {
    /**
     * Service that the requests go to. It has the same simple name as this class, so it is written
     * with its full package name. Only the constructor assigns it, and each request method makes
     * exactly one call on it.
     */
    private com.pelnevel.android.lyyd.meeting.api.MeetingApi meetingService;

    /**
     * 回调定义
     */
    private ListResponseHandler<SignUser> signUserListCallback;
    /**
     * Gets the WeekPlan list that loadWeekPlans obtains from getWeekPlan. While it is null, that
     * list is dropped.
     */
    private ListResponseHandler<WeekPlan> weekPlanCallback;
    /**
     * Gets the SignUser list from loadNoSignUsers. It is a separate field from
     * signUserListCallback, although both carry SignUser lists, so the signed and not-signed lists
     * can go to different listeners.
     */
    private ListResponseHandler<SignUser> noSignUserCallback;
    /**
     * Gets the JoinList.DATABean items from loadJoinDataList, one requested page per call.
     */
    private ListResponseHandler<JoinList.DATABean> joinDataCallback;
    /**
     * Gets whole JoinList entries from loadJoinList, not the DATABean items that joinDataCallback
     * carries.
     */
    private ListResponseHandler<JoinList> joinListCallback;
    /**
     * Gets the MeetingAnnouncement list from loadAnnouncement, which the service's
     * findMeetingFeedBack call produces.
     */
    private ListResponseHandler<MeetingAnnouncement> announcementCallback;
    /**
     * Gets the single SendWay object that loadSendWays fetches with getExternalSendWay.
     */
    private ObjectResponseHandler<SendWay> sendWayCallback;
    /**
     * Gets the String result of toSign. It is a different field from noSignCallback, although both
     * requests take a meeting ID and a user ID.
     */
    private ObjectResponseHandler<String> toSignCallback;
    private ObjectResponseHandler<String> updateReportCallback;
    /**
     * Unlike the save and update listeners, this one also receives onStart, because
     * delMeetingReport forwards it.
     */
    private ObjectResponseHandler<String> delReportCallback;
    private ObjectResponseHandler<String> saveReportCallback;
    /**
     * Gets the MeetingWeekDetail from loadWeekDetail, which calls getWeekPlanDetails.
     */
    private ObjectResponseHandler<MeetingWeekDetail> weekDetailCallback;
    /**
     * Gets the String result of openMeetingReport and of no other request.
     */
    private ObjectResponseHandler<String> openReportCallback;
    /**
     * Gets the String result of noSign and of no other request.
     */
    private ObjectResponseHandler<String> noSignCallback;
    /**
     * Shared by cancelWeekPlan, sign, upJoin, addWeekPlan and submitMeeting.
     * Whichever handler is set at the time a response arrives receives it, so overlapping calls to
     * these methods can't be told apart by the handler.
     */
    private ObjectResponseHandler<String> stringCallback;
    /**
     * Fed by cancelMeeting.
     */
    private ObjectResponseHandler<String > cancelMeetingCallback;
    /**
     * Gets the Report object that loadReport fetches with showMeetingReport.
     */
    private ObjectResponseHandler<Report> reportCallback;
    /**
     * This is the one listener that clearCallbacks leaves in place. It stays set until
     * setMeetingTabCallback is called with null or with a different handler.
     */
    private ObjectResponseHandler<MeetingTab> meetingTabCallback;
    /**
     * Gets the String result of addFeedBack and of no other request.
     */
    private ObjectResponseHandler<String > addFeedBackCallback;
    /**
     * Gets the CanCreateMeeting result of checkCanCreateMeeting.
     */
    private ObjectResponseHandler<CanCreateMeeting > canCreateCallback;
    /**
     * Gets the MeetingObj from loadMeetingObj.
     */
    private ObjectResponseHandler<MeetingObj> meetingObjCallback;

    /**
     * Each instance builds its own service and holds its own listener fields, so two MeetingApi
     * instances never deliver to each other's listeners. All callback fields start null, so
     * requests made before any setter still reach the service, but their events stop at the null
     * checks.
     */
    public MeetingApi(){
        meetingService = new com.pelnevel.android.lyyd.meeting.api.MeetingApi();
    }
    /**
     * Takes no arguments, calls the service's canCreateMeeting and passes the resulting
     * CanCreateMeeting object to canCreateCallback.
     */
    public void checkCanCreateMeeting(){
        // The class token given to the handler matches the type of the onSuccess payload. The two
        // must change together if the entity type changes.
        meetingService.canCreateMeeting(new ObjectResponseHandler<CanCreateMeeting>(CanCreateMeeting.class) {
            // The four overrides below use the pattern found throughout this class: check the
            // listener field, then pass the arguments on unchanged. The three leading strings,
            // named code, msg and cost in loadAnnouncement, and the trailing attach object are
            // never read or altered here.
            @Override
            public void onSuccess(String s, String s1, String s2, CanCreateMeeting canCreateMeeting, Object o) {
                // The field is read when the event arrives. A listener set after the request
                // started still gets this result, and clearing the field before the response
                // arrives makes the result disappear without any error.
                if (canCreateCallback != null) {
                    canCreateCallback.onSuccess(s, s1, s2, canCreateMeeting, o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                // An error carries no payload, only the three strings and the attach object. With
                // no listener set, the error is dropped silently.
                if (canCreateCallback != null) {
                    canCreateCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onFinish(Object o) {
                if (canCreateCallback != null) {
                    canCreateCallback.onFinish(o);
                }
            }

            @Override
            public void onStart(Object o) {
                // super.onStart runs first so that the base handler's own start step is kept. The
                // other three overrides do not call super, so the listener alone handles those
                // events.
                super.onStart(o);
                if (canCreateCallback != null) {
                    canCreateCallback.onStart(o);
                }
            }
        });
    }
    /**
     * 提交反馈意见
     * @param meetingId 会议uuid
     * @param message 反馈内容
     */
    public void addFeedBack(String meetingId, String message){
        // message is passed through unchanged; it is not parsed or checked here.
        meetingService.addFeedBack(meetingId, message, new ObjectResponseHandler<String>(String.class) {
            // The outcome goes to addFeedBackCallback, which no other request uses, so feedback
            // results never mix with the shared stringCallback.
            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                // Because the handler is built with String.class, the fourth argument s3 is the
                // String payload, passed on as received.
                if (addFeedBackCallback != null) {
                    addFeedBackCallback.onSuccess(s, s1, s2, s3, o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (addFeedBackCallback != null) {
                    addFeedBackCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onFinish(Object o) {
                if (addFeedBackCallback != null) {
                    addFeedBackCallback.onFinish(o);
                }
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                if (addFeedBackCallback != null) {
                    addFeedBackCallback.onStart(o);
                }
            }
        });
    }
    /**
     * 取消会议方法
     */
    public void cancelWeekPlan(String weekplanID){
        // weekplanID is passed unchanged and not checked, so null or empty IDs reach the service
        // as they are. The outcome goes to the shared stringCallback.
        meetingService.cancelWeekPlan(weekplanID,
                new ObjectResponseHandler<String>(String.class) {
                    @Override
                    public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                        if (stringCallback != null) {
                            stringCallback.onSuccess(s, s1, s2, s3, o);
                        }
                    }

                    @Override
                    public void onError(String s, String s1, String s2, Object o) {
                        if (stringCallback != null) {
                            stringCallback.onError(s, s1, s2, o);
                        }
                    }

                    @Override
                    public void onFinish(Object o) {
                        if (stringCallback != null) {
                            stringCallback.onFinish(o);
                        }
                    }

                    @Override
                    public void onStart(Object o) {
                        // Calling super.onStart before the listener keeps the order the same as in
                        // every other handler in this class.
                        super.onStart(o);
                        if (stringCallback != null) {
                            stringCallback.onStart(o);
                        }
                    }
                });
    }
    /**
     * 取消会议
     * @param meetingId 会议ID
     * @param cancelRemark 取消备注
     */
    public void cancelMeeting(String meetingId, String cancelRemark){
        // The outcome goes to cancelMeetingCallback, not stringCallback, so a screen listening only
        // on stringCallback won't see it.
        meetingService.cancelMeeting(meetingId,
                cancelRemark, new ObjectResponseHandler<String>(String.class) {
                    // meetingId and cancelRemark are passed in that order. Neither is checked
                    // here, so an empty remark is sent as it is.
                    @Override
                    public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                        if (cancelMeetingCallback != null) {
                            cancelMeetingCallback.onSuccess(s, s1, s2, s3, o);
                        }
                    }

                    @Override
                    public void onError(String s, String s1, String s2, Object o) {
                        if (cancelMeetingCallback != null) {
                            cancelMeetingCallback.onError(s, s1, s2, o);
                        }
                    }

                    @Override
                    public void onFinish(Object o) {
                        if (cancelMeetingCallback != null) {
                            cancelMeetingCallback.onFinish(o);
                        }
                    }

                    @Override
                    public void onStart(Object o) {
                        super.onStart(o);
                        if (cancelMeetingCallback != null) {
                            cancelMeetingCallback.onStart(o);
                        }
                    }
                });
    }

    /**
     * 加载打卡信息
     */
    public void sign(String meetingId){
        // Sends only the meeting ID, and its result arrives on stringCallback like the results of
        // cancelWeekPlan, upJoin, addWeekPlan and submitMeeting.
        meetingService.sign(meetingId,
                new ObjectResponseHandler<String>(String.class) {

                    @Override
                    public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                        if (stringCallback != null) {
                            stringCallback.onSuccess(s, s1, s2, s3, o);
                        }
                    }

                    @Override
                    public void onError(String s, String s1, String s2, Object o) {
                        if (stringCallback != null) {
                            stringCallback.onError(s, s1, s2, o);
                        }
                    }

                    @Override
                    public void onFinish(Object o) {
                        if (stringCallback != null) {
                            stringCallback.onFinish(o);
                        }
                    }

                    @Override
                    public void onStart(Object o) {
                        super.onStart(o);
                        if (stringCallback != null) {
                            stringCallback.onStart(o);
                        }
                    }
                });
    }

    /**
     * Returns this so that setters can be chained, for example
     * setAddFeedBackCallback(a).setStringCallback(b). Passing null turns off delivery for
     * addFeedBack.
     */
    public MeetingApi setAddFeedBackCallback(ObjectResponseHandler<String> callback){
        addFeedBackCallback = callback;
        return this;
    }
    /**
     * 列席/请假
     * @param meetingId 会议ID
     * @param state 参会状态
     * @param reason 原因
     */
    public void upJoin(String meetingId, String state, String reason){
        // The three strings go to the service as meetingId, state and reason. All have the same
        // type, so swapping state and reason at a call site still compiles and is not detected
        // here.
        meetingService.upJoin(meetingId,
                state, reason, new ObjectResponseHandler<String>(String.class) {
                    @Override
                    public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                        // The state value is not in the event, so the listener on stringCallback
                        // only learns that some request that feeds it succeeded.
                        if (stringCallback != null) {
                            stringCallback.onSuccess(s, s1, s2, s3, o);
                        }
                    }

                    @Override
                    public void onError(String s, String s1, String s2, Object o) {
                        if (stringCallback != null) {
                            stringCallback.onError(s, s1, s2, o);
                        }
                    }

                    @Override
                    public void onFinish(Object o) {
                        if (stringCallback != null) {
                            stringCallback.onFinish(o);
                        }
                    }

                    @Override
                    public void onStart(Object o) {
                        super.onStart(o);
                        if (stringCallback != null) {
                            stringCallback.onStart(o);
                        }
                    }
                });
    }
    /**
     * Replaces the listener for checkCanCreateMeeting, including one that is already waiting for a
     * response.
     */
    public MeetingApi setCanCreateCallback(ObjectResponseHandler<CanCreateMeeting> callback){
        canCreateCallback = callback;
        return this;
    }
    /**
     * @param meetingId ID
     */
    public void noSign(String meetingId, String userId){
        // Uses the service's noSign call, and results reach noSignCallback only.
        meetingService.noSign(meetingId, userId,
                new ObjectResponseHandler<String>(String.class) {
                    // noSign reaches the service with the same two arguments that toSign takes,
                    // but its events go to noSignCallback.
                    @Override
                    public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                        if (noSignCallback != null) {
                            noSignCallback.onSuccess(s, s1, s2, s3, o);
                        }
                    }

                    @Override
                    public void onError(String s, String s1, String s2, Object o) {
                        if (noSignCallback != null) {
                            noSignCallback.onError(s, s1, s2, o);
                        }
                    }

                    @Override
                    public void onFinish(Object o) {
                        if (noSignCallback != null) {
                            noSignCallback.onFinish(o);
                        }
                    }

                    @Override
                    public void onStart(Object o) {
                        super.onStart(o);
                        if (noSignCallback != null) {
                            noSignCallback.onStart(o);
                        }
                    }
                });
    }

    /**
     * 加载通告
     * @param meetingId 会议ID
     * @param userId 用户ID
     */
    public void toSign(String meetingId,String userId){
        // meetingId comes before userId here, matching the order toSign receives them.
        // Swapping them at a call site is not detected.
        meetingService.toSign(meetingId,userId, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                // The String result reaches toSignCallback, not noSignCallback or stringCallback.
                if (toSignCallback != null) {
                    toSignCallback.onSuccess(s, s1, s2, s3, o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (toSignCallback != null) {
                    toSignCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onFinish(Object o) {
                if (toSignCallback != null) {
                    toSignCallback.onFinish(o);
                }
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                if (toSignCallback != null) {
                    toSignCallback.onStart(o);
                }
            }
        });
    }
    /**
     * 加载会议详情
     * @param scheduleID 安排ID
     */
    public void loadMeetingObj(String scheduleID){
        // scheduleID is sent to getMeetingObj, and the resulting MeetingObj is passed to
        // meetingObjCallback.
        meetingService.getMeetingObj(scheduleID, new ObjectResponseHandler<MeetingObj>(MeetingObj.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, MeetingObj meetingobj, Object o) {
                if (meetingObjCallback != null) {
                    meetingObjCallback.onSuccess(s, s1, s2, meetingobj, o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (meetingObjCallback != null) {
                    meetingObjCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onFinish(Object o) {
                if (meetingObjCallback != null) {
                    meetingObjCallback.onFinish(o);
                }
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                if (meetingObjCallback != null) {
                    meetingObjCallback.onStart(o);
                }
            }
        });
    }

    /**
     * The only listener for cancelMeeting. Setting stringCallback alone does not catch
     * cancellations made through cancelMeeting.
     */
    public MeetingApi setCancelMeetingCallback(ObjectResponseHandler<String> callback){
        cancelMeetingCallback = callback;
        return this;
    }
    /**
     * Calls the service's openMeetingReport with the meeting ID and open type, and reports the
     * outcome through openReportCallback.
     */
    public void  openMeetingReport(String meetingId, String openType){
        // openType is passed as a String with no check of its value. Any string, including null,
        // reaches the service.
        meetingService.openMeetingReport(meetingId, openType,
                new ObjectResponseHandler<String>(String.class) {
                    @Override
                    public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                        if (openReportCallback != null) {
                            openReportCallback.onSuccess(s, s1, s2, s3, o);
                        }
                    }

                    @Override
                    public void onError(String s, String s1, String s2, Object o) {
                        if (openReportCallback != null) {
                            openReportCallback.onError(s, s1, s2, o);
                        }
                    }

                    @Override
                    public void onFinish(Object o) {
                        if (openReportCallback != null) {
                            openReportCallback.onFinish(o);
                        }
                    }

                    @Override
                    public void onStart(Object o) {
                        super.onStart(o);
                        if (openReportCallback != null) {
                            openReportCallback.onStart(o);
                        }
                    }
                });
    }
    /**
     * 添加周计划方法
     * @param weekPlanId 计划ID
     */
    public void addWeekPlan(String weekPlanId){
        // weekPlanId is forwarded as-is, and the outcome goes to the shared stringCallback.
        meetingService.addWeekPlan(weekPlanId,
                new ObjectResponseHandler<String>(String.class) {

                    // Like cancelWeekPlan, this takes one weekPlanId, and its result reaches the
                    // same shared listener.
                    @Override
                    public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                        if (stringCallback != null) {
                            stringCallback.onSuccess(s, s1, s2, s3, o);
                        }
                    }

                    @Override
                    public void onError(String s, String s1, String s2, Object o) {
                        if (stringCallback != null) {
                            stringCallback.onError(s, s1, s2, o);
                        }
                    }

                    @Override
                    public void onFinish(Object o) {
                        if (stringCallback != null) {
                            stringCallback.onFinish(o);
                        }
                    }

                    @Override
                    public void onStart(Object o) {
                        super.onStart(o);
                        if (stringCallback != null) {
                            stringCallback.onStart(o);
                        }
                    }
                });
    }
    /**
     * 举办会议
     * @param title 标题
     * @param attendIds 参会人员ID
     * @param attendNames 参会人员名称
     * @param address 地点
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param compereIds 主持人ID
     * @param mustJoinId 必须参会人员ID
     * @param mustJoinName 必须参会人员名称
     * @param fnbry 外部人员
     * @param externalPersonName 外部人员姓名
     * @param externalPersonPhone 外部人员电话
     * @param externalPersonEmail 外部人员邮箱
     * @param callRule 通知方式
     * @param notifyTime 提醒时间
     * @param createType 创建类型
     * @param userId 创建人
     */
    public void submitMeeting(String title, String attendIds,
                              String attendNames,
                              String address, String startTime, String endTime,
                              String compereIds, String mustJoinId, String mustJoinName,
                              String fnbry, String externalPersonName, String externalPersonPhone,
                              String externalPersonEmail, String callRule,
                              String notifyTime, String createType, String userId){
        // The seventeen strings are passed to createMeeting in exactly the order of this method's
        // parameters, from title to userId. All of them are Strings, so a swapped pair compiles
        // and reaches the service unnoticed. No field is checked or trimmed here.
        meetingService.createMeeting(title,attendIds,attendNames,address,
                startTime,endTime,compereIds,mustJoinId,
                mustJoinName,fnbry,externalPersonName,externalPersonPhone,externalPersonEmail,
                callRule,notifyTime,createType,userId,
                new ObjectResponseHandler<String>(String.class) {
                    // A successful creation reaches stringCallback, the same listener that
                    // cancelWeekPlan, sign, upJoin and addWeekPlan use.
                    @Override
                    public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                        if (stringCallback != null) {
                            stringCallback.onSuccess(s, s1, s2, s3, o);
                        }
                    }

                    @Override
                    public void onError(String s, String s1, String s2, Object o) {
                        if (stringCallback != null) {
                            stringCallback.onError(s, s1, s2, o);
                        }
                    }

                    @Override
                    public void onFinish(Object o) {
                        if (stringCallback != null) {
                            stringCallback.onFinish(o);
                        }
                    }

                    @Override
                    public void onStart(Object o) {
                        super.onStart(o);
                        if (stringCallback != null) {
                            stringCallback.onStart(o);
                        }
                    }
                });
    }

    /**
     * 加载与会详情列表
     * @param meetingId 会议ID
     */
    public void loadNoSignUsers(String meetingId){
        // Uses getNoSignUser, and its list goes to noSignUserCallback, not to
        // signUserListCallback.
        meetingService.getNoSignUser(meetingId, new ListResponseHandler<SignUser>(SignUser.class) {
            // The ArrayList from the list handler goes to noSignUserCallback as the same object,
            // with no copy made here.
            @Override
            public void onSuccess(String s, String s1, String s2, ArrayList<SignUser> signUsers, Object o) {
                if (noSignUserCallback != null) {
                    noSignUserCallback.onSuccess(s, s1, s2, signUsers, o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (noSignUserCallback != null) {
                    noSignUserCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onFinish(Object o) {
                if (noSignUserCallback != null) {
                    noSignUserCallback.onFinish(o);
                }
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                if (noSignUserCallback != null) {
                    noSignUserCallback.onStart(o);
                }
            }
        });
    }
    /**
     * 加载历史会议记录
     * @param currentPage 页码
     */
    public void loadJoinDataList(String currentPage){
        // Only the page is up to the caller; the second argument is always the literal "20". For
        // example, loadJoinDataList("3") sends "3" and "20". The page is not parsed as a number,
        // so a value such as "abc" is also passed on.
        meetingService.getPastList(currentPage,"20", new ListResponseHandler<JoinList.DATABean>(JoinList.DATABean.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, ArrayList<JoinList.DATABean> databeans, Object o) {
                // Each page arrives as a separate event. This class does not add pages together,
                // so any merging of pages is left to the listener.
                if (joinDataCallback != null) {
                    joinDataCallback.onSuccess(s, s1, s2, databeans, o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (joinDataCallback != null) {
                    joinDataCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onFinish(Object o) {
                if (joinDataCallback != null) {
                    joinDataCallback.onFinish(o);
                }
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                if (joinDataCallback != null) {
                    joinDataCallback.onStart(o);
                }
            }
        });
    }

    /**
     * Sets the listener for loadJoinDataList pages; null stops delivery.
     */
    public MeetingApi setJoinDataCallback(ListResponseHandler<JoinList.DATABean> callback){
        joinDataCallback = callback;
        return this;
    }


    /**
     * Sets the listener for loadJoinList. It is separate from the paged DATABean listener.
     */
    public MeetingApi setJoinListCallback(ListResponseHandler<JoinList> callback){
        joinListCallback = callback;
        return this;
    }
    /**
     * 加载与会列表
     */
    public void loadJoinList(){
        // Takes no arguments and delivers the ArrayList of JoinList from getJoinList to
        // joinListCallback.
        meetingService.getJoinList( new ListResponseHandler<JoinList>(JoinList.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, ArrayList<JoinList> joinLists, Object o) {
                if (joinListCallback != null) {
                    joinListCallback.onSuccess(s, s1, s2, joinLists, o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (joinListCallback != null) {
                    joinListCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onFinish(Object o) {
                if (joinListCallback != null) {
                    joinListCallback.onFinish(o);
                }
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                if (joinListCallback != null) {
                    joinListCallback.onStart(o);
                }
            }
        });
    }
    /**
     * 加载会议公告
     */
    public void loadAnnouncement(String meetingId){
        // Fetches with findMeetingFeedBack and delivers a MeetingAnnouncement list. The parameter
        // names in this handler label what the other handlers call s, s1, s2 and o.
        meetingService.findMeetingFeedBack(meetingId,new ListResponseHandler<MeetingAnnouncement>(MeetingAnnouncement.class) {

            @Override
            public void onSuccess(String code, String msg, String cost, ArrayList<MeetingAnnouncement> arrAnnouncement, Object attach) {
                if (announcementCallback != null) {
                    announcementCallback.onSuccess(code, msg, cost, arrAnnouncement, attach);
                }
            }


            // onFinish is declared here before onError. The order of declaration has no effect on
            // the order in which the base handler calls them.
            @Override
            public void onFinish(Object attach) {
                if (announcementCallback != null) {
                    announcementCallback.onFinish(attach);
                }
            }


            @Override
            public void onError(String code, String errMsg, String cost, Object attach) {
                if (announcementCallback != null) {
                    announcementCallback.onError(code, errMsg, cost, attach);
                }
            }

            @Override
            public void onStart(Object attach) {
                super.onStart(attach);
                if (announcementCallback != null) {
                    announcementCallback.onStart(attach);
                }
            }
        });
    }
    /**
     * Sets the listener for loadAnnouncement results.
     */
    public MeetingApi setAnnouncementCallback(ListResponseHandler<MeetingAnnouncement> callback){
        announcementCallback = callback;
        return this;
    }


    /**
     * Sets the listener for loadMeetingObj results.
     */
    public MeetingApi setMeetingObjCallback(ObjectResponseHandler<MeetingObj> callback){
        meetingObjCallback = callback;
        return this;
    }
    /**
     * Installs the listener for delMeetingReport.
     */
    public MeetingApi setDelReportCallback(ObjectResponseHandler<String> callback){
        delReportCallback = callback;
        return this;
    }
    /**
     * Installs the listener for saveMeetingReport.
     */
    public MeetingApi setSaveReportCallback(ObjectResponseHandler<String> callback){
        saveReportCallback = callback;
        return this;
    }

    /**
     * Installs the listener for updateMeetingReport.
     */
    public MeetingApi setUpdateReportCallback(ObjectResponseHandler<String> callback){
        updateReportCallback = callback;
        return this;
    }
    /**
     * Sets the listener that receives the Report object from loadReport.
     */
    public MeetingApi setReportCallback(ObjectResponseHandler<Report> callback){
        reportCallback = callback;
        return this;
    }
    /**
     * 会议绑定汇报新建
     * @param meetingId 会议ID
     * @param content 汇报内容
     * @param paths 要上传的图片列表
     */
    public void saveMeetingReport(String meetingId, String content, List<String> paths) {
        // A new list is built on each call, so files from an earlier save are never sent again.
        ArrayList<SubmitFileBean> files = new ArrayList<>();
        // The loop goes through paths in order. A null list throws NullPointerException before any
        // request is made, and an empty list sends the request with no files.
        for (String url : paths) {
            // The File is used only to get the last part of the path. For example,
            // "/sdcard/DCIM/a.jpg" gives "a.jpg". Creating a File does not touch the disk, so a
            // missing file is not detected here.
            File file = new File(url);
            SubmitFileBean bean = new SubmitFileBean();
            // filePath keeps the whole path string as given, while fileName keeps only its last
            // part.
            bean.setFilePath(url);
            bean.setFileName(file.getName());
            // Every bean gets the key name "PIC", so three paths give three beans that all have
            // the same key.
            bean.setKeyName("PIC");
            // The files keep the order of paths. Duplicate paths give duplicate beans, because
            // nothing removes repeats.
            files.add(bean);
        }
        // This handler does not override onStart, so saveReportCallback never receives onStart
        // from this request. Only success, error and finish are forwarded.
        meetingService.saveMeetingReport(meetingId, content, files, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                if (saveReportCallback != null) {
                    saveReportCallback.onSuccess(s, s1, s2, s3, o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (saveReportCallback != null) {
                    saveReportCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onFinish(Object o) {
                if (saveReportCallback != null) {
                    saveReportCallback.onFinish(o);
                }
            }
        });
    }
    /**
     * 会议绑定汇报编辑
     * @param meetingId 会议ID
     * @param content 汇报内容
     * @param paths 图片列表
     * @param oldPicXlh 原有图片
     * @param deletePicXlh 删除的图片
     */
    public void updateMeetingReport(String meetingId, String content, List<String> paths, String oldPicXlh, String deletePicXlh) {
        // Builds the file list the same way saveMeetingReport does, with the same rules for empty and
        // null lists.
        ArrayList<SubmitFileBean> files = new ArrayList<>();
        for (String url : paths) {
            File file = new File(url);
            SubmitFileBean bean = new SubmitFileBean();
            bean.setFilePath(url);
            bean.setFileName(file.getName());
            bean.setKeyName("PIC");
            files.add(bean);
        }
        // oldPicXlh and deletePicXlh are passed after the files, and neither is checked. As in
        // saveMeetingReport, onStart is not forwarded to updateReportCallback.
        meetingService.updateMeetingReport(meetingId, content, files,
                oldPicXlh, deletePicXlh, new ObjectResponseHandler<String>(String.class) {
                    // The String result goes to updateReportCallback, which is separate from
                    // saveReportCallback, so save and edit outcomes reach different listeners.
                    @Override
                    public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                        if (updateReportCallback != null) {
                            updateReportCallback.onSuccess(s, s1, s2, s3, o);
                        }
                    }

                    @Override
                    public void onError(String s, String s1, String s2, Object o) {
                        if (updateReportCallback != null) {
                            updateReportCallback.onError(s, s1, s2, o);
                        }
                    }

                    @Override
                    public void onFinish(Object o) {
                        if (updateReportCallback != null) {
                            updateReportCallback.onFinish(o);
                        }
                    }
                });
    }
    /**
     * 加载会议汇报
     * @param meetingId 会议ID
     */
    public void loadReport(String meetingId){
        // Calls showMeetingReport. The onSuccess parameter below is named meetingobj, but it holds
        // a Report, not a MeetingObj.
        meetingService.showMeetingReport(meetingId, new ObjectResponseHandler<Report>(Report.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, Report meetingobj, Object o) {
                if (reportCallback != null) {
                    reportCallback.onSuccess(s, s1, s2, meetingobj, o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (reportCallback != null) {
                    reportCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onFinish(Object o) {
                if (reportCallback != null) {
                    reportCallback.onFinish(o);
                }
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                if (reportCallback != null) {
                    reportCallback.onStart(o);
                }
            }
        });
    }
    /**
     * 删除会议汇报
     * @param meetingId 会议ID
     */
    public void delMeetingReport(String meetingId){
        // Goes through the service's delMeetingReport, and its String result is forwarded to
        // delReportCallback.
        meetingService.delMeetingReport(meetingId, new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                if (delReportCallback != null) {
                    delReportCallback.onSuccess(s, s1, s2, s3, o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (delReportCallback != null) {
                    delReportCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onFinish(Object o) {
                if (delReportCallback != null) {
                    delReportCallback.onFinish(o);
                }
            }

            @Override
            public void onStart(Object o) {
                // Unlike saveMeetingReport and updateMeetingReport, this request passes onStart to
                // its listener.
                super.onStart(o);
                if (delReportCallback != null) {
                    delReportCallback.onStart(o);
                }
            }
        });
    }

    /**
     * 加载当前周会议信息
     */
    public void loadMeetingTabs(){
        // Takes no arguments and delivers the MeetingTab to meetingTabCallback. clearCallbacks
        // leaves that listener set, so these results keep arriving after a clear until the
        // listener is set to null.
        meetingService.getMeetTab(new ObjectResponseHandler<MeetingTab>(MeetingTab.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, MeetingTab meetingtab, Object o) {
                if (meetingTabCallback != null) {
                    meetingTabCallback.onSuccess(s, s1, s2, meetingtab, o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (meetingTabCallback != null) {
                    meetingTabCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onFinish(Object o) {
                if (meetingTabCallback != null) {
                    meetingTabCallback.onFinish(o);
                }
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                if (meetingTabCallback != null) {
                    meetingTabCallback.onStart(o);
                }
            }
        });
    }
    /**
     * 获取当前账号发送消息权限
     */
    public void loadSendWays(){
        // Calls getExternalSendWay with no arguments and passes the single SendWay object to
        // sendWayCallback.
        meetingService.getExternalSendWay(new ObjectResponseHandler<SendWay>(SendWay.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, SendWay sendWay, Object o) {
                if (sendWayCallback != null) {
                    sendWayCallback.onSuccess(s, s1, s2, sendWay, o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (sendWayCallback != null) {
                    sendWayCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onFinish(Object o) {
                if (sendWayCallback != null) {
                    sendWayCallback.onFinish(o);
                }
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                if (sendWayCallback != null) {
                    sendWayCallback.onStart(o);
                }
            }
        });
    }
    /**
     * 加载会议时间表
     * @param scheduleID 会议ID
     */
    public void loadWeekDetail(String scheduleID){
        // scheduleID goes to getWeekPlanDetails, and the resulting MeetingWeekDetail reaches
        // weekDetailCallback.
        meetingService.getWeekPlanDetails(scheduleID, new ObjectResponseHandler<MeetingWeekDetail>(MeetingWeekDetail.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, MeetingWeekDetail weekDetail, Object o) {
                if (weekDetailCallback != null) {
                    weekDetailCallback.onSuccess(s, s1, s2, weekDetail, o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (weekDetailCallback != null) {
                    weekDetailCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onFinish(Object o) {
                if (weekDetailCallback != null) {
                    weekDetailCallback.onFinish(o);
                }
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                if (weekDetailCallback != null) {
                    weekDetailCallback.onStart(o);
                }
            }
        });
    }
    /**
     * Sets the listener for loadWeekDetail.
     */
    public MeetingApi setWeekDetailCallback(ObjectResponseHandler<MeetingWeekDetail> callback){
        weekDetailCallback = callback;
        return this;
    }
    /**
     * Sets the listener for openMeetingReport.
     */
    public MeetingApi setOpenReportCallback(ObjectResponseHandler<String> callback){
        openReportCallback = callback;
        return this;
    }
    /**
     * Sets the listener for loadSendWays.
     */
    public MeetingApi setSendWayCallback(ObjectResponseHandler<SendWay> callback){
        sendWayCallback = callback;
        return this;
    }
    /**
     * Sets the listener that only loadSignUsers uses.
     */
    public MeetingApi setSignUserListCallback(ListResponseHandler<SignUser> callback){
        signUserListCallback = callback;
        return this;
    }
    /**
     * 加载与会人员
     * @param meetingId 会议ID
     */
    public void loadSignUsers(String meetingId){
        // Uses getSignUser, and its list goes to signUserListCallback, separate from the list
        // loadNoSignUsers delivers.
        meetingService.getSignUser(meetingId, new ListResponseHandler<SignUser>(SignUser.class) {

            @Override
            public void onSuccess(String s, String s1, String s2, ArrayList<SignUser> signusers, Object o) {
                // The signed-user list goes to signUserListCallback as the same object, with no
                // copy made here.
                if (signUserListCallback != null) {
                    signUserListCallback.onSuccess(s, s1, s2, signusers, o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (signUserListCallback != null) {
                    signUserListCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onFinish(Object o) {
                if (signUserListCallback != null) {
                    signUserListCallback.onFinish(o);
                }
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                if (signUserListCallback != null) {
                    signUserListCallback.onStart(o);
                }
            }
        });
    }
    /**
     * One call replaces the listener for five different requests. For example, set handler A, call
     * sign, then set handler B before the response arrives: B gets the result of sign and A gets
     * nothing.
     */
    public MeetingApi setStringCallback(ObjectResponseHandler<String> callback){
        stringCallback = callback;
        return this;
    }
    /**
     * Sets the listener for noSign.
     */
    public MeetingApi setNoSignCallback(ObjectResponseHandler<String> callback){
        noSignCallback = callback;
        return this;
    }
    /**
     * Sets the listener for the loadNoSignUsers list.
     */
    public MeetingApi setNoSignUserCallback(ListResponseHandler<SignUser> callback){
        noSignUserCallback = callback;
        return this;
    }
    /**
     * Sets the listener for loadWeekPlans.
     */
    public MeetingApi setWeekPlanCallback(ListResponseHandler<WeekPlan> callback){
        weekPlanCallback = callback;
        return this;
    }
    /**
     * 加载周计划列表
     * @param week 周次
     */
    public void loadWeekPlans(String week){
        // The week argument is passed to getWeekPlan, and the list result reaches
        // weekPlanCallback.
        meetingService.getWeekPlan(week, new ListResponseHandler<WeekPlan>(WeekPlan.class) {
            // Each week's list reaches weekPlanCallback. If two weeks are requested one after the
            // other, the listener receives both lists in the order the responses arrive, which may
            // not be the order of the requests.
            @Override
            public void onSuccess(String s, String s1, String s2, ArrayList<WeekPlan> weekplans, Object o) {
                if (weekPlanCallback != null) {
                    weekPlanCallback.onSuccess(s, s1, s2, weekplans, o);
                }
            }

            @Override
            public void onError(String s, String s1, String s2, Object o) {
                if (weekPlanCallback != null) {
                    weekPlanCallback.onError(s, s1, s2, o);
                }
            }

            @Override
            public void onFinish(Object o) {
                if (weekPlanCallback != null) {
                    weekPlanCallback.onFinish(o);
                }
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                if (weekPlanCallback != null) {
                    weekPlanCallback.onStart(o);
                }
            }
        });
    }

    /**
     * 移除回调（会议标签回调除外）
     */
    public void clearCallbacks(){
        // Calls twenty setters with null, and setMeetingTabCallback is not one of them. Requests
        // already sent still finish at the service, but their events stop at the null checks.
        setSignUserListCallback(null);
        setWeekDetailCallback(null);
        // Clearing stringCallback stops delivery for cancelWeekPlan, sign, upJoin, addWeekPlan and
        // submitMeeting all at once.
        setStringCallback(null);
        setMeetingObjCallback(null);
        setWeekPlanCallback(null);
        setJoinDataCallback(null);
        setJoinListCallback(null);
        setSaveReportCallback(null);
        setUpdateReportCallback(null);
        setReportCallback(null);
        setDelReportCallback(null);
        setToSignCallback(null);
        setNoSignUserCallback(null);
        setCancelMeetingCallback(null);
        setNoSignCallback(null);
        setSendWayCallback(null);
        setOpenReportCallback(null);
        setAddFeedBackCallback(null);
        setAnnouncementCallback(null);
        // This is the last listener cleared. After this line, meetingTabCallback is the only
        // listener field that can still be set.
        setCanCreateCallback(null);
    }

    /**
     * Sets the listener for toSign.
     */
    public MeetingApi setToSignCallback(ObjectResponseHandler<String> callback){
        toSignCallback = callback;
        return this;
    }
    /**
     * This setter is the only way to remove the meeting-tab listener, because clearCallbacks never
     * calls it.
     */
    public MeetingApi setMeetingTabCallback(ObjectResponseHandler<MeetingTab> callback){
        meetingTabCallback = callback;
        return this;
    }
}
