/*
 * Holds, as public static final String fields, the text of string resources from the base module's
 * R class, each read through BaselibarayApplication.getApplication().getString(...) when the class
 * is initialized. The first access to any field runs every initializer in declaration order, so
 * all values are resolved together and then stay fixed for the life of the process. A later change
 * of language or other configuration does not refresh them. The class is usable only once the
 * application instance is available, and it has no methods: callers read the fields directly.
 */
package com.pelnevel.android.lyyd.base.constant;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * Because every value comes from a method call, none of these fields is a compile-time constant.
 * Other classes read them at run time rather than inlining them, and they cannot serve as switch
 * case labels or annotation arguments. If getApplication() throws or yields null while the class
 * initializes, the JVM raises ExceptionInInitializerError, and later uses of the class fail with
 * NoClassDefFoundError.
 */
public class MobileCampusStrings {
    /**
     * Each initializer calls getApplication() again, and the field's text is whatever the
     * referenced string resource holds. To change the text, edit the resource, not this line.
     * Removing or renaming the resource stops this line from compiling.
     */
    public static final String launchMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_launch_main);
    public static final String commonSelector = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_common_selector);
    public static final String commonUserSelector = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_common_user_selector);
    public static final String routerSubscribeMsg = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_subscribe_msg);
    /**
     * personalDetailRoute and personalDetailNewRoute read two different resources
     * (mobile_campus_route_personal_detail and ..._personal_detail_new), so they can hold
     * different text even though their trailing comments are the same.
     */
    public static final String personalDetailRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_route_personal_detail);//个人信息模块
    public static final String personalDetailNewRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_route_personal_detail_new);//个人信息模块
    /**
     * This resource name uses route rather than router and mixes camel case
     * (mobile_campus_route_personal_modifyPwd), which matters when searching the resource files
     * for it.
     */
    public static final String personalModifyPwdRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_route_personal_modifyPwd);//个人信息-修改密码模块
    public static final String fileManagerRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_file_manager);
    public static final String mySettingRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_my_setting);
    public static final String safeManagerRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_safe_manager);// 安全管理
    /**
     * From gesturePwdSettingRoute through bindPhoneRoute, the resource names carry an extra my_
     * segment that the field names leave out, for example
     * mobile_campus_router_my_gesture_pwd_setting.
     */
    public static final String gesturePwdSettingRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_my_gesture_pwd_setting);// 手势密码设置
    public static final String gesturePwdVerifyRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_my_gesture_pwd_verify);// 手势密码校验；
    public static final String aboutUsRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_my_about_us);// 关于我们
    public static final String bindPhoneMainRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_my_bind_phone_main);// 绑定手机说明页
    public static final String bindEmailMainRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_my_bind_email_main);// 绑定邮箱说明页
    public static final String bindPhoneRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_my_bind_phone);// 绑定手机页
    /**
     * invoiceRoute reads mobile_campus_router_main_invoice; the main segment appears only in the
     * resource name.
     */
    public static final String invoiceRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_main_invoice);
    public static final String scanLoginRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_scan_login);

    /**
     * These launch fields, like launchMain at the top and the chosen and login pair below, read
     * resources named mobile_campus_launch_..., apart from the router_ names used by the route
     * fields.
     */
    public static final String loginedLaunch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_launch_logined);
    public static final String commonLaunch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_launch_common);

    public static final String chosenLaunch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_launch_chosen);
    public static final String loginLaunch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_launch_login);
    /**
     * These route fields follow the plain pattern: take the field name without Route, write it in
     * snake case and prefix it with mobile_campus_router_. For example, editCommonAppSearchRoute
     * reads mobile_campus_router_edit_common_app_search.
     */
    public static final String lightRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_light);
    public static final String webRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_web);
    public static final String editCommonAppRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_edit_common_app);
    public static final String editCommonAppSearchRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_edit_common_app_search);
    public static final String appSearchRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_app_search);

    /**
     * The oa fields have no Route suffix. Each reads mobile_campus_oa_ plus the rest of its name
     * in snake case, except where words are joined: oaTodoFastReply reads
     * mobile_campus_oa_todo_fastreply.
     */
    public static final String oaTodoMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_main);
    public static final String oaTodoRead = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_read);
    public static final String oaTodoSearch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_search);
    public static final String oaSelectorDepartment = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_selector_department);
    public static final String oaTodoDepartmentSelected = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_department_selected);
    public static final String oaTodoFastReply = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_fastreply);
    public static final String oaSelectorCarbonCopy = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_selector_carbon_copy);
    public static final String oaSelectorSearchPerson = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_selector_search_person);
    public static final String oaSelectorSearchDepartment = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_selector_search_department);
    public static final String oaTodoDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_detail);
    public static final String oaTodoEdit = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_edit);
    public static final String oaTodoProcedure = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_procedure);
    public static final String oaTodoCirculateRead = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_circulate_read);
    public static final String oaTodoProcedureOther = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_todo_procedure_other);
    public static final String oaApplyWork = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_apply_work);
    public static final String oaApplyScreen = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_apply_screen);
    public static final String oaApplyConfig = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_apply_config);
    public static final String oaApplyMore = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_apply_more);
    public static final String oaApplyDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_apply_detail);
    public static final String oaApplyEdit = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_apply_edit);
    /**
     * oaSelectorPickerDoc and oaSelectorMeetingSelect sit after the apply block but read selector
     * resources, like oaSelectorDepartment and the other oaSelector fields above.
     */
    public static final String oaSelectorPickerDoc = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_selector_picker_doc);
    public static final String oaSelectorMeetingSelect = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_selector_meeting_select);

    /**
     * The reading fields read mobile_campus_reading and its _detail and _search variants; the
     * first has no suffix.
     */
    public static final String reading = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reading);
    public static final String readingDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reading_detail);
    public static final String readingSearch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reading_search);

    public static final String meetingMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_main);
    /**
     * Meeting fields map by name except meetingWeekDetail, whose resource is
     * mobile_campus_meeting_weekdetail with no separator.
     */
    public static final String meetingWeekDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_weekdetail);
    public static final String meetingDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_detail);
    public static final String meetingCreate = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_create);
    public static final String meetingAttend = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_attend);
    public static final String meetingSign = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_sign);
    public static final String meetingStaffSituation = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_staff_situation);
    public static final String meetingReport = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_report);
    public static final String meetingAnnouncement = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_announcement);
    public static final String meetingReportEdit = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_meeting_report_edit);

    public static final String contactYellow = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_contact_yellow);
    public static final String contactYellowType = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_contact_yellow_type);
    public static final String contactDepartment = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_contact_department);
    public static final String contactPersonalDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_contact_personal_detail);
    /**
     * contactClassAddressBook reads mobile_campus_contact_classaddressbook, written as one word in
     * the resource name.
     */
    public static final String contactClassAddressBook = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_contact_classaddressbook);
    public static final String contactSearch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_contact_search);

    public static final String scheduleAddSchedule = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_add_schedule);
    public static final String scheduleAddCourse = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_add_course);
    public static final String scheduleEditCourse = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_edit_course);
    public static final String scheduleMessageSetting = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_message_setting);
    /**
     * scheduleDetail reads mobile_campus_schedule_schedule_detail, with schedule repeated, so a
     * search for the resource must use that full name.
     */
    public static final String scheduleDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_schedule_detail);
    public static final String scheduleMessageSchedule = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_message_schedule);
    public static final String scheduleCourseDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_course_detail);
    /**
     * The three sport step fields sit inside the schedule block but read resources under
     * mobile_campus_app_sport_steps_, a prefix no other field uses.
     */
    public static final String sportStepsSetting = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_app_sport_steps_setting);//运动记步设置
    public static final String sportStepsHistory = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_app_sport_steps_history);//运动记步历史
    public static final String sportStepsHistoryDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_app_sport_steps_history_detail);//运动记步历史详情
    public static final String scheduleOaDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_schedule_oa_detail);

    public static final String mainNotificationRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_main_notification);
    /**
     * messageListRoute reads mobile_campus_router_message_list_activity, whose trailing activity
     * segment is absent from the field name. The two notification fields read
     * router_main_notification names.
     */
    public static final String messageListRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_message_list_activity);
    public static final String mainNotificationDetailRoute = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_router_main_notification_detail);

    /**
     * The feedback fields read mobile_campus_feedback_main, _detail and _record, matching their
     * names.
     */
    public static final String feedbackMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_feedback_main);
    public static final String feedbackDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_feedback_detail);
    public static final String feedbackRecord = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_feedback_record);

    /**
     * The supervise block holds nine fields. Each reads mobile_campus_supervise_ followed by the
     * lower-case field suffix, so superviseFinished reads mobile_campus_supervise_finished.
     */
    public static final String superviseMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_main);
    public static final String superviseAdd = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_add);
    public static final String superviseFilter = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_filter);
    public static final String superviseFinished = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_finished);
    public static final String superviseComing = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_coming);
    public static final String superviseEvaluate = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_evaluate);
    public static final String superviseMine = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_mine);
    public static final String superviseSearch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_search);
    public static final String superviseEdit = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_supervise_edit);

    public static final String scoreMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_score_main);
    /**
     * The three student fields read mobile_campus_score_student_list, _search and _score.
     */
    public static final String scoreStudentList = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_score_student_list);
    public static final String scoreStudentSearch = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_score_student_search);
    public static final String scoreStudentScore = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_score_student_score);

    public static final String reimburseMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reimburse_main);
    public static final String reimburseList = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reimburse_list);
    public static final String reimburseDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reimburse_detail);
    public static final String reimburseAchievement = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reimburse_achievement);
    /**
     * The V2 fields read their own mobile_campus_reimburse_v2_ resources, separate from the fields
     * above with the same endings, so the two sets resolve independently.
     */
    public static final String reimburseV2Main = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reimburse_v2_main);
    public static final String reimburseV2List = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reimburse_v2_list);
    public static final String reimburseV2Detail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_reimburse_v2_detail);
    /**
     * The school fields share this block with the reimburse fields but read mobile_campus_school_
     * resources.
     */
    public static final String schoolScenery = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_school_scenery);
    public static final String schoolSituation = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_school_situation);
    public static final String schoolMap = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_school_map);

    /**
     * These inspection fields are the only ones whose resources lack the mobile_campus_ prefix
     * (inspection_detail and so on).
     */
    public static final String inspectionDetail = BaselibarayApplication.getApplication().getString(R.string.inspection_detail);
    public static final String inspectionAddRecord = BaselibarayApplication.getApplication().getString(R.string.inspection_add_record);
    public static final String inspectionRankList = BaselibarayApplication.getApplication().getString(R.string.inspection_rank_list);
    public static final String inspectionRecord = BaselibarayApplication.getApplication().getString(R.string.inspection_record);

    /**
     * The issue fields read mobile_campus_oa_issue_ resources, so by resource name they belong
     * with the oa group above.
     */
    public static final String oaIssueMain = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_issue_main);
    public static final String oaIssueApply = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_issue_apply);
    public static final String oaIssueDetail = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_issue_detail);
    public static final String oaIssueNotification = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_issue_notification);
    public static final String oaIssuePush = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_oa_issue_push);

    /**
     * phoneLogin and phoneLoginWithChangeDevice read different resources despite the identical
     * trailing comments, so their values can differ.
     */
    public static final String phoneLogin = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_phone_login);//手机号登录
    public static final String phoneLoginWithChangeDevice = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_phone_login_with_change_device);//手机号登录
    /**
     * Like the phone pair, these last two fields use mobile_campus_ directly with no router_ or
     * module segment, for example mobile_campus_change_qq_and_wechat.
     */
    public static final String changeNickname = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_change_nickname);//修改昵称模块
    public static final String changeQqAndWechat = BaselibarayApplication.getApplication().getString(R.string.mobile_campus_change_qq_and_wechat);//修改QQ 与微信号模块
}
