/*
 * One row of a process-flow timeline. It inflates a row layout into itself and fills the state
 * tag, handler name, department, comment, date and an optional signature image from a
 * ProcessFlowEntity, then draws a dashed vertical connector through its dot. The data constructor
 * sets createUserId, type, info and flow_state before parseData, because setNodeState reads info
 * and createUserId and setCurrent reads flow_state. dispatchDraw paints the connector before the
 * children, so the dot sits on top of the line, and the line's extent depends on type and on the
 * height recorded in onSizeChanged.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.base.ProcessFlowEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

public class TimelineLayout<T extends ProcessFlowEntity> extends RelativeLayout {
    private TextView state;
    private TextView username;
    private TextView career;
    private TextView comment;
    private TextView date;
    private Paint pathPaint;
    private ImageView targetView;
    /**
     * Zero until onSizeChanged runs; BOTTOM and NORMAL lines end at this height.
     */
    private int viewHeight;
    private Path path;
    /**
     * NONE draws no connector, so rows made with the one-argument constructors have no line until
     * setType is called.
     */
    private TimelineType type = TimelineType.NONE;
    /**
     * PAST leaves the default tag and dot; only CURRENT switches them in setCurrent.
     */
    private FLOW_STATE flow_state = FLOW_STATE.PAST;
    private String createUserId;
    private T info;

    ImageView ivElectronicSign;
    /**
     * Set from contractSignId only when a signature image is present; passed to the listener when
     * the image is tapped.
     */
    String mElectronicSignDetailId;

    OnElectronicSignClickListener onElectronicSignClickListener;

    public interface OnElectronicSignClickListener {
        void onSignatureClick(String signDetailId);
    }

    public enum FLOW_STATE {
        PAST, CURRENT
    }

    public enum TimelineType {
        TOP, NORMAL, BOTTOM, NONE
    }

    public TimelineLayout(Context context) {
        super(context);
        init();
    }

    public TimelineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimelineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Fields are assigned before parseData because its helpers read info, createUserId and
     * flow_state.
     */
    public TimelineLayout(Context context, String createUserId, TimelineType type, T info, FLOW_STATE flow_state) {
        this(context);
        this.createUserId = createUserId;
        this.type = type;
        this.info = info;
        this.flow_state = flow_state;
        parseData(info);
    }
    private void commonSetting(T info) {
        setDate(info.endTime);
    }
    /**
     * Turns newlines into <br> before Html.fromHtml, so "ok\nfine" keeps its line break; null or
     * empty input is returned unchanged.
     */
    private String handleHtmlStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return str.replace("\n", "<br>");
    }
    /**
     * No info is stored here, so setNodeState, which reads info, must not be called on an instance
     * built this way.
     */
    public TimelineLayout(Context context, TimelineType type, FLOW_STATE flow_state) {
        this(context);
        this.type = type;
        this.flow_state = flow_state;
    }
    /**
     * TOP and the final branch, used for NORMAL, fill the same fields from the entity; BOTTOM and
     * NONE use fixed department text. Those two treat a whitespace-only remark as empty, while the
     * others hide the comment only for a truly empty remark.
     */
    private void parseData(T info) {
      commonSetting(info);
        if (type == TimelineType.TOP) { //第一个节点
            //set state
            setNodeState(info.nodeName);
            //set comment
            if (TextUtils.isEmpty(info.remark)) {
                comment.setVisibility(View.GONE);
            } else {
                setComment(info.remark);
            }
            //set career
            setCareer(info.deptName);
            //set name
            setName(info.userName);
        } else if (type == TimelineType.BOTTOM) {
            //set State
            setNodeState("开始");
            //set comment
            if (info.remark == null || TextUtils.isEmpty(info.remark.trim())) {
                setComment(null);
            } else {
                setComment(info.remark);
            }
            //set career
            setCareer("发出申请");
            //set name
            setName(info.userName);
        } else if (type == TimelineType.NONE) {
            //set State
            setNodeState("开始");
            //set comment
            if (info.remark == null || TextUtils.isEmpty(info.remark.trim())) {
                setComment(null);
            } else {
                setComment(info.remark);
            }
            //set career
            setCareer("发出申请");
            //set name
            setName(info.userName);
        } else {
            //set state
            setNodeState(info.nodeName);
            //set comment
            if (TextUtils.isEmpty(info.remark)) {
                comment.setVisibility(View.GONE);
            } else {
                setComment(info.remark);
            }
            //set career
            setCareer(info.deptName);
            //set name
            setName(info.userName);
        }

        if (!TextUtils.isEmpty(info.contractSignImage)) {
            mElectronicSignDetailId = info.contractSignId;
            // Only a PNG data-URI prefix is accepted. Anything else becomes "", which decodes to
            // an empty array, so decodeByteArray returns null and the image view is left
            // untouched.
            String base64Content = info.contractSignImage.startsWith("data:image/png;base64,") ? info.contractSignImage.replaceAll("data:image/png;base64,", "") : "";
            byte[] bitmapArray = Base64.decode(base64Content, Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            if (bmp != null) {

                //计算电子签章高度换算边长为65
                int width = bmp.getWidth();
                int height = bmp.getHeight();

                RelativeLayout.LayoutParams layoutParams = (LayoutParams) ivElectronicSign.getLayoutParams();
                // The width in dp is width*65/height with integer division, so a 300x150 bitmap
                // gives 130dp, keeping the aspect ratio at a 65-unit height.
                layoutParams.width = DensityUtil2.dip2px(getContext(),width * 65 / height);
                ivElectronicSign.setLayoutParams(layoutParams);
                ivElectronicSign.setVisibility(View.VISIBLE);
                ivElectronicSign.setImageBitmap(bmp);
            }

        }
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The line is drawn before super draws the children, so the dot image covers it.
        this.drawTimeline(canvas);
        super.dispatchDraw(canvas);
    }
    private void init() {
        setPadding(0, DensityUtil2.dip2px(getContext(), 8), 0, DensityUtil2.dip2px(getContext(), 12));
        // Attaches the row layout to this view, which is why initView and the findViewById calls
        // must come after it.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_oa_todoitem_process, this);
        initView();
        targetView = (ImageView) findViewById(R.id.iv_point);
        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(5);
        pathPaint.setColor(getContext().getResources().getColor(R.color.common_color_3));
        // Dashes of 5px drawn and 5px skipped, with a 5px stroke width.
        pathPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        path = new Path();
    }
    private void initView() {
        state = (TextView) findViewById(R.id.process_tag);
        username = (TextView) findViewById(R.id.process_handler);
        career = (TextView) findViewById(R.id.process_career);
        comment = (TextView) findViewById(R.id.process_comment);
        date = (TextView) findViewById(R.id.process_date);

        ivElectronicSign = (ImageView) findViewById(R.id.ivElectronicSign);
        ivElectronicSign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onElectronicSignClickListener != null){
                    onElectronicSignClickListener.onSignatureClick(mElectronicSignDetailId);
                }
            }
        });
    }
    /**
     * The x position is the dot's center, using integer halving of its measured width, and the y
     * position is the vertical center of ll_first. TOP runs from 0 down to that center, BOTTOM
     * from the center to viewHeight, and NORMAL across the full height; NONE draws nothing.
     */
    public void drawTimeline(Canvas canvas) {
        if (targetView == null) {
            return;
        }
        View v = findViewById(R.id.ll_first);
        float targetX = targetView.getX() + targetView.getMeasuredWidth() / 2;// 目标的中间X
        float targetY = v.getY() + v.getMeasuredHeight() / 2;//目标的中间Y
        path.reset();
        switch (type) {
            case TOP://线在上半部分
                path.moveTo(targetX, 0);//开始点
                path.lineTo(targetX, targetY);//终点
                canvas.drawPath(path, pathPaint);
                break;
            case BOTTOM://线位于下半部分
                path.moveTo(targetX, targetY);
                path.lineTo(targetX, viewHeight);
                canvas.drawPath(path, pathPaint);
                break;
            case NORMAL:
                path.moveTo(targetX, 0);//开始点
                path.lineTo(targetX, viewHeight);//终点
                canvas.drawPath(path, pathPaint);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
    }
    /**
     * 设置当前节点背景
     */
    private void setCurrent() {
        // Only CURRENT changes the tag background and dot image; nothing here restores the
        // defaults.
        if (flow_state != FLOW_STATE.PAST) {
            state.setBackgroundDrawable(getResources().getDrawable(R.mipmap.mobile_campus_oa_greenbox));
            targetView.setImageResource(R.mipmap.mobile_campus_oa_circle_green);
        }
    }
    /**
     * Empty or null text hides the department view; otherwise it is shown with the text.
     */
    public void setCareer(String careerStr) {
        if (TextUtils.isEmpty(careerStr)) {
            career.setVisibility(View.GONE);
        } else {
            career.setVisibility(View.VISIBLE);
            career.setText(careerStr);
        }
    }
    public void setComment(String commentStr) {
        if (TextUtils.isEmpty(commentStr)) {
            comment.setVisibility(View.GONE);
        } else {
            comment.setVisibility(View.VISIBLE);
            comment.setTextColor(getResources().getColor(R.color.mobile_campus_primary_color_default));
            comment.setText(Html.fromHtml(handleHtmlStr(commentStr)));
        }
    }
    /**
     * INVISIBLE keeps the date's space in the layout, so the row does not shift when there is no
     * end time.
     */
    public void setDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            date.setVisibility(View.INVISIBLE);
        } else {
            date.setText(dateStr);
        }
    }
    public void setName(String nameStr) {
        if (TextUtils.isEmpty(nameStr)) {
            username.setText("");
        } else {
            username.setText(nameStr);
        }
    }
    /**
     * Reads info.nodeName rather than the argument. A missing nodeName is written back into info:
     * the first label when userId is empty or differs from createUserId after trimming, otherwise
     * the second. So userId " u1 " with createUserId "u1" gets the second label.
     */
    public void setNodeState(String string) {
        if (TextUtils.isEmpty(info.nodeName)) {
            if (TextUtils.isEmpty(info.userId) || !info.userId.trim().equals(createUserId)) {
                info.nodeName = "审核";
            } else {
                info.nodeName = "确认";
            }
        }
        state.setText(info.nodeName);
        setCurrent();
    }
    /**
     * 设置圆点
     */
    public void setTargetView(View targetView) {
        // Ignored unless the view is a direct child of this layout. It must be an ImageView, or
        // the cast throws.
        if (targetView.getParent() != this) {
            return;
        }
        this.targetView = (ImageView) targetView;
        invalidate();
    }
    /**
     * Changes the type without redrawing; setTypeInvalidate also requests a redraw.
     */
    public void setType(TimelineType type) {
        this.type = type;
    }

    public void setTypeInvalidate(TimelineType type) {
        this.setType(type);
        this.invalidate();
    }

    public void setOnElectronicSignClickListener(OnElectronicSignClickListener onElectronicSignClickListener) {
        this.onElectronicSignClickListener = onElectronicSignClickListener;
    }
}
