/*
 * Shows schedule entries as cards in one vlayout DelegateAdapter section, stacked by a single
 * LinearLayoutHelper. setData swaps in the list and rebinds everything. getItemViewType picks the
 * cancelled layout for MY_MEETING entries with STATUS "0" and the normal card for all others, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder sends normal cards to
 * bindItem, which picks a binder by TASK_TYPE and then applies the type label and the urgency
 * background. The three type icons are loaded once in the constructor and shared by every row, and
 * a click hands the row's entry to an optional listener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.lyyd.schedule.util.ScheduleDateUtil;
import com.pelnevel.android.lyyd.schedule.entity.EmergencyType;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleType;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList.SCHEDULEBean.SCHEDULEDATABean;

import java.util.List;

public class ScheduleItemAdapterV2 extends DelegateAdapter.Adapter<ScheduleItemAdapterV2.ScheduleViewHolder>{

    /**
     * View type codes returned by getItemViewType and mapped back to layouts in
     * onCreateViewHolder; the two values must stay distinct.
     */
    private final int typeNormal = 0;
    private final int typeCancel = 1;
    private Context context;
    /**
     * The same helper instance is returned on every onCreateLayoutHelper call, so the section
     * always has one linear layout.
     */
    private LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    /**
     * Null until setData runs; getItemCount treats null as an empty list.
     */
    private List<SCHEDULEDATABean.ScheduleDetail> details;
    private ItemClickListener clickListener;
    /**
     * Shared by all rows: applyTypeLabel hands the same Drawable objects to every type label it
     * shows.
     */
    private Drawable meetingIcon;
    private Drawable classIcon;
    private Drawable scheduleIcon;



    public ScheduleItemAdapterV2(Context context) {
        this.context = context;


        // Must run after context is assigned, because loadIcons reads resources through that
        // field.
        loadIcons();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the methods below that index details without a null
        // check are only reached after a non-null list is set.
        return details == null ? 0 : details.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only MY_MEETING entries can become cancel rows; an OA_MY_MEETING entry with STATUS "0"
        // still gets the normal card. The constant-first equals keeps a null TASK_TYPE or STATUS
        // from throwing.
        if (ScheduleType.MY_MEETING.getType().equals(details.get(position).TASK_TYPE)){
            if ("0".equals(details.get(position).STATUS)){
                //已取消
                return typeCancel;
            }
        }
        return typeNormal;
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleViewHolder holder, final int position) {
        // The holder's class, not the entry, picks the binder, so binding always matches what
        // onCreateViewHolder built for that view type.
        if (holder instanceof CancelViewHolder){
            bindCancelItem(holder, details.get(position));
        }else if (holder instanceof ItemViewHolder){
            bindItem(holder, details.get(position));
        }

        // A new listener replaces the old one on each bind of a recycled view. clickListener is
        // read when the click happens, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null){
                    return;
                }

                // Looks up the entry by the position captured at bind time in the list held at
                // click time.
                clickListener.onItemClick(v, details.get(position));
            }
        });
    }

    @NonNull
    @Override
    public ScheduleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, not the adapter's field of the same name.
        Context context = parent.getContext();
        ScheduleViewHolder viewHolder;

        // Any view type other than typeCancel, including unknown ones, falls through to the normal
        // card layout.
        if (viewType == typeCancel){
            viewHolder = new CancelViewHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_schedule_item_cancel, parent, false));
        }else if(viewType == typeNormal){
            viewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_schedule_item, parent, false));
        }else{
            viewHolder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_schedule_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the adapter position, so row 4 has id 4 whatever entry it holds.
        return position;
    }

    /**
     * The list reference itself is kept, and notifyDataSetChanged rebinds every visible row
     * against it.
     */
    public void setData(List<SCHEDULEDATABean.ScheduleDetail> details) {
        this.details = details;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Common base class so the adapter can be typed on one holder while serving two layouts.
     */
    static class ScheduleViewHolder extends RecyclerView.ViewHolder{
        public ScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class CancelViewHolder extends ScheduleViewHolder{

        public CancelViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the card's child views once, so binding only sets their content.
     */
    static class ItemViewHolder extends ScheduleViewHolder{

        private TextView tagView;
        private TextView typeView;
        private TextView nameView;
        private TextView timeView;
        private TextView localView;
        private FrameLayout containerView;
        private ImageView stateView;

        public ItemViewHolder(View view) {
            super(view);
            tagView = view.findViewById(R.id.schedule_item_tag);
            typeView = view.findViewById(R.id.schedule_item_type);
            nameView = view.findViewById(R.id.schedule_item_name);
            timeView = view.findViewById(R.id.schedule_item_time);
            localView = view.findViewById(R.id.schedule_item_local);
            containerView = view.findViewById(R.id.schedule_item_container);
            stateView = view.findViewById(R.id.schedule_item_state);
        }

    }

    /**
     * Compares the string with each constant's getType in turn. Anything unmatched, including
     * null, falls back to OA_CUSTOM_SCHEDULE, which applyTypeLabel shows with the schedule icon
     * and the default "日程" label.
     */
    private ScheduleType toScheduleType(String type){
        ScheduleType scheduleType = ScheduleType.OA_CUSTOM_SCHEDULE;
        if (ScheduleType.OA_MY_MEETING.getType().equals(type)){
            scheduleType = ScheduleType.OA_MY_MEETING;
        }else if(ScheduleType.MY_MEETING.getType().equals(type)){
            scheduleType = ScheduleType.MY_MEETING;
        }else if(ScheduleType.OA_CUSTOM_SCHEDULE.getType().equals(type)){
            scheduleType = ScheduleType.OA_CUSTOM_SCHEDULE;
        }else if(ScheduleType.CUSTOM_SCHEDULE.getType().equals(type)){
            scheduleType = ScheduleType.CUSTOM_SCHEDULE;
        }else if(ScheduleType.COURSE.getType().equals(type)){
            scheduleType = ScheduleType.COURSE;
        }else if (ScheduleType.CUSTOM_COURSE.getType().equals(type)){
            scheduleType = ScheduleType.CUSTOM_COURSE;
        }else if (ScheduleType.OA_WEEK_PLAN.getType().equals(type)){
            scheduleType = ScheduleType.OA_WEEK_PLAN;
        }else if (ScheduleType.WEEK_PLAN.getType().equals(type)){
            scheduleType = ScheduleType.WEEK_PLAN;
        }

        return scheduleType;
    }


    //视图逻辑
    private void resetStateIcon(ItemViewHolder holder) {
        // Resource 0 clears the image. Without this, a recycled card would keep the "my" marker
        // that bindMeeting sets only for some entries.
        holder.stateView.setImageResource(0);
    }

    private void bindCancelItem(ScheduleViewHolder viewHolder, SCHEDULEDATABean.ScheduleDetail data) {

    }

    /**
     * Courses take their name and place from KCMC and SKDD and use formatDateRange. The other
     * binders read TITLE and use formatShortRange.
     */
    private void bindCourse(SCHEDULEDATABean.ScheduleDetail data, ItemViewHolder holder){
        holder.nameView.setText(data.KCMC);
        holder.localView.setText(data.SKDD);
        holder.timeView.setText(ScheduleDateUtil.formatDateRange(data.KSSJ,data.JSSJ));
        applyTypeLabel(holder.typeView, toScheduleType(data.TASK_TYPE));
    }

    private void bindMeeting(SCHEDULEDATABean.ScheduleDetail data, ItemViewHolder holder){
        holder.nameView.setText(data.TITLE);
        holder.localView.setText(data.ADDRESS);
        holder.timeView.setText(ScheduleDateUtil.formatShortRange(data.KSSJ, data.JSSJ));
        applyTypeLabel(holder.typeView, toScheduleType(data.TASK_TYPE));
        // The marker is set only when IS_CURRENT_USER_PLAN is "1"; otherwise the icon stays
        // cleared by resetStateIcon.
        if ("1".equals(data.IS_CURRENT_USER_PLAN)){
            holder.stateView.setImageResource(R.mipmap.mobile_campus_schedule_my);
        }
    }

    private void bindWeekPlan(SCHEDULEDATABean.ScheduleDetail data, ItemViewHolder holder){
        holder.nameView.setText(data.TITLE);
        holder.localView.setText(data.ADDRESS);
        holder.timeView.setText(ScheduleDateUtil.formatShortRange(data.KSSJ,data.JSSJ));
        applyTypeLabel(holder.typeView, toScheduleType(data.TASK_TYPE));
    }

    /**
     * Reads the place from LOCATE rather than ADDRESS. bindItem also uses this binder for any
     * TASK_TYPE it does not recognise.
     */
    private void bindLocatedSchedule(SCHEDULEDATABean.ScheduleDetail data, ItemViewHolder holder){
        holder.nameView.setText(data.TITLE);
        holder.localView.setText(data.LOCATE);
        holder.timeView.setText(ScheduleDateUtil.formatShortRange(data.KSSJ,data.JSSJ));
        applyTypeLabel(holder.typeView, toScheduleType(data.TASK_TYPE));
    }

    /**
     * Loaded once per adapter through the constructor's context; applyTypeLabel later sets their
     * bounds before use.
     */
    private void loadIcons(){
        meetingIcon = context.getResources().getDrawable(R.mipmap.mobile_campus_schedule_icon_meeting);
        scheduleIcon = context.getResources().getDrawable(R.mipmap.mobile_campus_schedule_icon_schedule);
        classIcon = context.getResources().getDrawable(R.mipmap.mobile_campus_schedule_icon_class);
    }

    private void bindItem(ScheduleViewHolder viewHolder, SCHEDULEDATABean.ScheduleDetail data){
        // Only called from onBindViewHolder after an instanceof ItemViewHolder check, so the cast
        // holds.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The state icon is cleared before any binder runs, because only bindMeeting may set it
        // again.
        resetStateIcon(holder);

        if (ScheduleType.OA_MY_MEETING.getType().equals(data.TASK_TYPE) || ScheduleType.MY_MEETING.getType().equals(data.TASK_TYPE)){
            //工作会议or个人会议
            bindMeeting(data,holder);
        }else if (ScheduleType.OA_CUSTOM_SCHEDULE.getType().equals(data.TASK_TYPE) || ScheduleType.CUSTOM_SCHEDULE.getType().equals(data.TASK_TYPE)){
            //工作日程or个人日程
            bindLocatedSchedule(data,holder);
        }else if (ScheduleType.COURSE.getType().equals(data.TASK_TYPE) || ScheduleType.CUSTOM_COURSE.getType().equals(data.TASK_TYPE)){
            //课程
            bindCourse(data,holder);
        }else if (ScheduleType.OA_WEEK_PLAN.getType().equals(data.TASK_TYPE) || ScheduleType.WEEK_PLAN.getType().equals(data.TASK_TYPE)){
            //周计划
            bindWeekPlan(data,holder);
        }else{
            //当作工作日程
            bindLocatedSchedule(data,holder);
        }
        // "1" marks urgent, "2" important, "3" normal, and "0", an empty or null value or any
        // other value means none, so a recycled holder never keeps an earlier tag or background.
        if (!TextUtils.isEmpty(data.SCHEDULE_COLOR)){
            if ("1".equals(data.SCHEDULE_COLOR)){
                applyEmergencyStyle(holder, EmergencyType.EMERGENVY);
            }else if ("2".equals(data.SCHEDULE_COLOR)){
                applyEmergencyStyle(holder, EmergencyType.IMPORTANT);
            }else if ("3".equals(data.SCHEDULE_COLOR)){
                applyEmergencyStyle(holder, EmergencyType.NORMAL);
            }else if ("0".equals(data.SCHEDULE_COLOR)){
                applyEmergencyStyle(holder, EmergencyType.NONE);
            }else {
                applyEmergencyStyle(holder, EmergencyType.NONE);
            }
        }else {
            applyEmergencyStyle(holder, EmergencyType.NONE);
        }

    }

    /**
     * Sets both the tag and the card background so a recycled card carries nothing over. EMERGENVY
     * and IMPORTANT share the important background and differ only in tag text, while NORMAL and
     * NONE look the same.
     */
    private void applyEmergencyStyle(ItemViewHolder holder, EmergencyType emergencyType){
        Drawable drawable = null;
        boolean isShown = true;
        switch (emergencyType){
            case NORMAL:
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_schedule_shape_schedule_item_bg_normal);
                holder.tagView.setVisibility(View.GONE);
                break;
            case IMPORTANT:
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_schedule_shape_schedule_item_bg_important);
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText("重要");
                break;
            case EMERGENVY:
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_schedule_shape_schedule_item_bg_important);
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText("紧急");
                break;
            case NONE:
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_schedule_shape_schedule_item_bg_normal);
                holder.tagView.setVisibility(View.GONE);
                break;
            // Any other level hides the tag and leaves the existing background, because isShown
            // turns false.
            default:
                isShown = false;
                holder.tagView.setVisibility(View.GONE);
                break;
        }
        if (isShown){
            holder.containerView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * The label starts as "日程", so the schedule types keep it. Courses become "课表", and meetings
     * and week plans share "会议" with the meeting icon.
     */
    private void applyTypeLabel(TextView view, ScheduleType type){
        Drawable icon = null;
        String label = "日程";
        boolean isShown = true;
        int background = 0;
        switch (type){
            case COURSE:
            case CUSTOM_COURSE:
                icon = classIcon;
                label = "课表";
                background = R.drawable.mobile_campus_schedule_rectangle_bgdeep2orange;
                break;
            case MY_MEETING:
            case OA_MY_MEETING:
            case OA_WEEK_PLAN:
            case WEEK_PLAN:
                icon = meetingIcon;
                label = "会议";
                background = R.drawable.mobile_campus_schedule_rectangle_bgdeep2blue;
                break;
            case OA_CUSTOM_SCHEDULE:
            case CUSTOM_SCHEDULE:
                icon = scheduleIcon;
                background = R.drawable.mobile_campus_schedule_rectangle_bgdeep2yellow;
                break;
            // Sets isShown to false, so the check below skips every update and the view keeps its
            // previous text, background and icon.
            default:
                isShown = false;
                icon = scheduleIcon;
                background = R.drawable.mobile_campus_schedule_rectangle_bgdeep2yellow;
                break;
        }
        if (isShown && icon != null){
            view.setText(label);
            view.setBackgroundResource(background);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set here
            // to its minimum size; with zero bounds the icon would not appear.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            // The value is in pixels, not dp, so the gap looks smaller on denser screens.
            view.setCompoundDrawablePadding(6);
            view.setCompoundDrawables(icon,null, null, null);
        }
    }

    /**
     * Receives the clicked row view and the entry bound to it.
     */
    public interface ItemClickListener{
        public void onItemClick(View view, SCHEDULEDATABean.ScheduleDetail detail);
    }

}
