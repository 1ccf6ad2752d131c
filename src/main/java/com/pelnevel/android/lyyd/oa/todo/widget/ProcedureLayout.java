/*
 * Builds a vertical timeline of workflow steps inside a container inflated into the parent view.
 * setEntities empties the container and adds one TimelineLayout row per entry. It picks each row's
 * edge type by position: BOTTOM for the first, NORMAL for the middle ones, TOP for the last, and
 * NONE for a lone step. When the last entry names a next node and flowType is not END, an extra
 * CURRENT row is added, built from a fresh entity that newEntity creates reflectively from
 * entityClass. Each row forwards signature clicks to signClickListener, which is read at click
 * time, so the listener may be set before or after setEntities.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.base.ProcessFlowEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:流程详情view<br>
 */
public class ProcedureLayout<T extends ProcessFlowEntity> extends BaseItemView {

    /**
     * 流程线
     */
    private LinearLayout container;

    //节点类型
    public enum FLOW_TYPE {
        FLOWING,    //流转中节点
        END         //结束节点
    }

    /**
     * The constructor always sets this. With END, setEntities relabels the last of several steps
     * as the end node instead of appending a current step.
     */
    private FLOW_TYPE flowType = FLOW_TYPE.FLOWING;
    private List<T> entities = new ArrayList<>();
    /**
     * Passed to every row built after it is set. Only the multi-step branch of setEntities assigns
     * it, from the first entry's userId, so a single-step list reuses whatever earlier value it
     * holds, which is initially empty.
     */
    private String ownerUserId = "";//本人审批节点
    private Context context;
    /**
     * newEntity uses this class to build the synthetic current-step entry. The class needs an
     * accessible no-argument constructor; otherwise newEntity returns null and setEntities draws
     * the step without a current row.
     */
    private Class<T> entityClass;
    OnSignClickListener signClickListener;

    public ProcedureLayout(Context context, ViewGroup parent, FLOW_TYPE type, Class<T> entityClass) {
        super(context, parent);
        this.context = context;
        flowType = type;
        this.entityClass = entityClass;
    }

    public interface OnSignClickListener {
        void onSignClick(String signId);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // With a non-null parent and attachToRoot true, inflate adds the layout to parent and
        // returns parent itself, so bindViews looks up the container from there.
        return inflater.inflate(R.layout.mobile_campus_oa_widget_procedure_layout, parent, true);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // setEntities and both add methods use container directly, so this lookup must have run
        // before any list is set.
        container = view.findViewById(R.id.process_container);

    }

    /**
     * 单纯的加显示过去列表，不带界边以及状态等
     */
    private void addPastEntity(T entity) {
        addTimelineEntity(entity, TimelineLayout.TimelineType.NORMAL);
    }

    /**
     * 加过去界边
     */
    private void addTimelineEntity(T entity, TimelineLayout.TimelineType timelineType) {
        // Every row added through this method is drawn in the PAST state; only addStateEntity can
        // pass another state.
        TimelineLayout timelineLayout = new TimelineLayout<T>(context, ownerUserId, timelineType, entity, TimelineLayout.FLOW_STATE.PAST);
        timelineLayout.setOnElectronicSignClickListener(new TimelineLayout.OnElectronicSignClickListener() {
            @Override
            public void onSignatureClick(String signId) {
                if (signClickListener != null) {
                    signClickListener.onSignClick(signId);
                }
            }
        });
        // Rows are appended in call order, so the order of calls in setEntities is the
        // top-to-bottom order on screen.
        container.addView(timelineLayout);
    }

    /**
     * 加当前状态，各种不同情况下的显示自己UI
     */
    private void addStateEntity(T entity, TimelineLayout.TimelineType timelineType, TimelineLayout.FLOW_STATE flowState) {
        TimelineLayout timelineLayout = new TimelineLayout<T>(
                context,
                ownerUserId,
                timelineType,
                entity,
                flowState
        );
        timelineLayout.setOnElectronicSignClickListener(new TimelineLayout.OnElectronicSignClickListener() {
            @Override
            public void onSignatureClick(String signId) {
                if (signClickListener != null) {
                    signClickListener.onSignClick(signId);
                }
            }
        });
        container.addView(timelineLayout);
    }

    /**
     * 初始化实体类对象，失败时返回null
     */
    private T newEntity() {
        T entity = null;
        try {
            entity = newInstance(entityClass);
        } catch (Exception e) {
            // Any reflection failure, including an exception thrown by the constructor, is only
            // printed, and null is returned for the caller to check.
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * 泛型实例化
     */
    private static <T> T newInstance(Class<T> clazz) throws InstantiationException, IllegalAccessException {
        // Class.newInstance runs the no-argument constructor.
        return clazz.newInstance();
    }

    /**
     * 设置list，适用多种情况，如果需要显示当前状态
     */
    public void setEntities(final List<T> list) {
        entities.clear();
        // The caller's entries are copied into the backing list, so the caller's list is never
        // changed here; the clear above empties only the backing list.
        entities.addAll(list);
        container.removeAllViews();
        // An empty list adds nothing; rows added by earlier calls are removed above.
        if (!list.isEmpty()) {
            // Example with one entry whose nextNodeName is non-empty: two rows, the entry as
            // BOTTOM and then a CURRENT TOP row for the next node. With an empty nextNodeName
            // there is a single NONE row.
            if (list.size() == 1) {
                //当前状态显示区域，只有当前节点数据，需要显示下一流程
                if (!TextUtils.isEmpty(list.get(0).nextNodeName)) {
                    T entity = newEntity();
                    if (entity != null) {
                        //本人第一步，加流程第一步并加当前状态
                        addTimelineEntity(list.get(0), TimelineLayout.TimelineType.BOTTOM);
                        entity.nodeName = list.get(0).nextNodeName;
                        // The synthetic step carries the signed-in user's id. Its name is the
                        // entry's nextUserList, or the signed-in user's name when that is empty.
                        entity.userId = UserSession.getCurrentUser().getUserId();
                        if (!TextUtils.isEmpty(list.get(0).nextUserList)) {
                            entity.userName = list.get(0).nextUserList;
                        } else {
                            entity.userName = UserSession.getCurrentUser().getUserName();
                        }
                        addStateEntity(entity, TimelineLayout.TimelineType.TOP, TimelineLayout.FLOW_STATE.CURRENT);
                    } else {
                        // Creating the entity failed, so the step is shown alone with no edges.
                        addTimelineEntity(list.get(0), TimelineLayout.TimelineType.NONE);
                    }
                } else {
                    //默认为第一步，只加一步，并设置界边为NONE
                    addTimelineEntity(list.get(0), TimelineLayout.TimelineType.NONE);
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        //显示第一步流程，设置界边为bottom,并上下均显示线条
                        ownerUserId = list.get(0).userId;
                        addTimelineEntity(list.get(i), TimelineLayout.TimelineType.BOTTOM);
                    } else if (i == list.size() - 1) {
                        //设置最后一步操作状态，
                        T entity = list.get(i);
                        // Example with three entries and END: rows BOTTOM, NORMAL, TOP. The last
                        // entry's nodeName is overwritten on the shared object, so the caller's
                        // entity also carries the end label.
                        if (flowType == FLOW_TYPE.END) {
                            entity.nodeName = "结束";
                            addTimelineEntity(entity, TimelineLayout.TimelineType.TOP);
                        } else {
                            // Example with three entries, FLOWING, and a last nextNodeName of
                            // "Review": four rows, namely BOTTOM, NORMAL, NORMAL, then a CURRENT
                            // TOP row named "Review".
                            if (!TextUtils.isEmpty(entity.nextNodeName)) {
                                // The last entry is drawn as a past step, then its next node as
                                // the CURRENT row, as in the one-step branch above.
                                T mEntity = newEntity();
                                if (mEntity != null) {
                                    addPastEntity(entity);
                                    mEntity.nodeName = entity.nextNodeName;
                                    mEntity.userId = UserSession.getCurrentUser().getUserId();
                                    // Unlike the one-step branch, there is no fallback to the
                                    // signed-in user's name here, so an empty nextUserList gives
                                    // an empty name.
                                    mEntity.userName = list.get(i).nextUserList;
                                    addStateEntity(mEntity, TimelineLayout.TimelineType.TOP, TimelineLayout.FLOW_STATE.CURRENT);
                                } else {
                                    addTimelineEntity(entity, TimelineLayout.TimelineType.TOP);
                                }
                            } else {
                                // With no next node, the last entry closes the line as a TOP row.
                                addTimelineEntity(entity, TimelineLayout.TimelineType.TOP);
                            }
                        }
                    } else {
                        //剩下的都为过去界边显示
                        addPastEntity(list.get(i));
                    }
                }
            }
        }
    }

    /**
     * 设置点击查看电子签名回调事件
     */
    public void setOnSignClickListener(OnSignClickListener listener) {
        this.signClickListener = listener;
    }

}
