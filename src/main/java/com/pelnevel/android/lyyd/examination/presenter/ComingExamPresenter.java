/*
 * Drives the upcoming-exams screen by asking ExamManageImpl for the coming exam list and for
 * deletions, and by turning each network callback into calls on the ComingExamView given to the
 * constructor. A non-empty list first passes the entries whose TXSJ lies in the future to
 * ExamReminderStore and is then shown. An empty list or an error binds a state page on the given
 * MultiStateView instead. Every view call is checked for a null view first.
 */
package com.pelnevel.android.lyyd.examination.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.examination.R;
import com.pelnevel.android.lyyd.examination.service.ExamManageApi;
import com.pelnevel.android.lyyd.examination.service.ExamManageImpl;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.examination.reminder.ExamReminderStore;
import com.pelnevel.android.lyyd.examination.view.ComingExamView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleBase;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenu;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuCreator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuItem;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

/**
 * @Description 我的考试Presenter
 */
public class ComingExamPresenter extends ScheduleBase {
    private final String[] columnTitles = {"学年", "学期", "科目名称", "开始时间", "结束时间", "考试地点", "座位号"};
    private ExamManageApi api;
    private ComingExamView view;

    public ComingExamPresenter(ComingExamView vw) {
        this.view = vw;
        api = new ExamManageImpl();
    }

    /**
     * Keeps entries whose LX is "1" or "2" and whose TXSJ, parsed with DateUtil.minuteFormat, is
     * later than the current clock time. Example: an LX "1" entry with TXSJ one hour ahead is
     * kept, while the same entry with TXSJ one hour ago, or with LX "3", is dropped.
     */
    private void scheduleReminders(Context context, ArrayList<ComingExamEntity> data) {
        ArrayList<ComingExamEntity> examReminders = new ArrayList<>();
        for (ComingExamEntity comingExamEntity : data) {
            if ("1".equals(comingExamEntity.getLX()) || "2".equals(comingExamEntity.getLX())) {
                Date remindDate = null;
                try {
                    // Entries with no TXSJ are skipped before parsing, so an empty value never
                    // reaches the parser.
                    if (TextUtils.isEmpty(comingExamEntity.getTXSJ()))
                        continue;
                    remindDate = DateUtil.minuteFormat.parse(comingExamEntity.getTXSJ());
                    if (!TextUtils.isEmpty(comingExamEntity.getTXSJ()) && System.currentTimeMillis() < remindDate
                            .getTime()) {
                        examReminders.add(comingExamEntity);
                    }
                } catch (ParseException e) {
                    // A TXSJ that does not match the format drops only that entry, and the loop
                    // goes on with the rest.
                    e.printStackTrace();
                }
            }
        }
        // Runs even when no entry qualifies, so the store then receives an empty list.
        ExamReminderStore.updateComingExamList(context, examReminders);
    }

    /**
     * The swipe list calls the returned creator once per menu. Only menus whose view type is 1 get
     * a single red delete item, 90 dp wide in pixels, with the delete title in white. Other view
     * types get no items.
     */
    public SwipeMenuCreator createSwipeMenuCreator(Context context) {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                if (menu.getViewType() == 1) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                    deleteItem.setBackground(R.color.ybg_red);
                    deleteItem.setWidth(DensityUtil2.dip2px(context, 90f));
                    deleteItem.setTitle(context.getString(R.string.delete));
                    deleteItem.setTitleSize(18);
                    deleteItem.setTitleColor(Color.WHITE);
                    menu.addMenuItem(deleteItem);
                }
            }
        };
        return creator;
    }

    /**
     * A successful reply passes position back through view.onTotalCount. An error shows the server
     * message, and onComplete calls view.onLoadEmpty.
     */
    public void deleteComingExam(final int position, String lx, String kcmc) {
        api.deleteExam(lx, kcmc, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String message, String responseTime, String msg, Object msgCode) {
                if (view != null)
                    view.onTotalCount(position);
            }

            @Override
            public void onComplete(Object msgCode) {
                if (view != null)
                    view.onLoadEmpty();
            }

            @Override
            public void onError(String code, String message, String responseTime, Object msgCode) {
                if (view != null)
                    view.showMessage(message);
            }
        });
    }

    /**
     * stateView is the widget whose page gets bound, and context supplies the empty-page text and
     * the reminder store.
     */
    public void loadComingExamList(final MultiStateView stateView, final Context context) {
        api.fetchComingExamList(new ListResponseHandler<ComingExamEntity>(ComingExamEntity.class) {
            @Override
            public void onComplete(Object msgCode) {
                if (view != null)
                    view.onLoadEmpty();
            }

            @Override
            public void onError(String code, String message, String responseTime, Object msgCode) {
                if (view != null) {
                    view.showMessage(message);
                    // An error code equal to "-3010" binds Page.NETWORK_ERROR with retry. Any
                    // other code binds the empty coming-exam page carrying that code.
                    if (code.equals(String.valueOf(-3010)))
                        view.bindStateViewWithRetry(stateView, Page.NETWORK_ERROR);
                    else view.bindStateView(stateView, Page.EMPTY_EXAM_COMING.extra(code));
                }
            }

            @Override
            public void onSuccess(String code, String message, String responseTime, ArrayList<ComingExamEntity>
                    comingExamEntities, Object msgCode) {
                // A null list returns without changing the state view.
                if (comingExamEntities == null)
                    return;
                // An empty list binds an empty page with the examination_empty_exam_comming text,
                // and the reminder store is not updated.
                if (comingExamEntities.size() == 0) {
                    if (view != null)
                        view.bindStateView(stateView, Page.EMPTY_EXAM_FINISH.extra(context.getString(R.string
                                .examination_empty_exam_comming)));
                } else {
                    // 顺带开启当前状态为考试提醒的任务
                    scheduleReminders(context, comingExamEntities);
                    // Reminders are handed to the store before the view updates, and this happens
                    // even when the view is null.
                    if (view != null) {
                        view.setupStateView(stateView);
                        view.onComingExamsLoaded(comingExamEntities);
                    }
                }
            }
        });
    }
}
