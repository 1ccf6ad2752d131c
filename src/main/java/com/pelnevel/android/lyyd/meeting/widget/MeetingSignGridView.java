/*
 * Shows a titled grid of sign-in users whose adapter mode depends on a show type. setShowType is
 * what creates the MeetingSignAdapter and attaches it to the grid, so it must run before setData.
 * Each call makes a fresh adapter, which means data and click listeners given earlier are lost and
 * must be set again afterwards. The column count comes from FontSizeUtil when the view is
 * inflated. The title text is built from the current show type and a count.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.base.support.FontSizeUtil;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.adapter.MeetingSignAdapter;
import com.pelnevel.android.lyyd.meeting.entity.SignUser;

import java.util.List;

public class MeetingSignGridView extends FrameLayout {

    private MeetingSignAdapter adapter;
    private GridView gridView;
    private TextView tvTitle;

    /**
     * Starts as SIGN_NORMAL in init, but no adapter exists until setShowType runs.
     */
    private int showType;
    public static final int SIGN_CREATOR = 0;  // 签到会议--创建者
    public static final int UN_SIGN_CREATOR = 1;  // 未签到会议--创建者
    public static final int SIGN_NORMAL = 2;  // 签到会议--普通人

    public MeetingSignGridView(@NonNull Context context) {
        super(context);
        init();
    }

    public MeetingSignGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MeetingSignGridView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_meeting_view_sign_grid,this,true);
        tvTitle=(TextView)findViewById(R.id.tvTitle);
        gridView=(GridView)findViewById(R.id.gridView);
        showType=SIGN_NORMAL;
        gridView.setNumColumns(FontSizeUtil.getGridColumnCount());
    }

    /**
     * Maps the show type to the adapter's mode argument: SIGN_CREATOR gives 1, UN_SIGN_CREATOR
     * gives 0 and SIGN_NORMAL gives 2. Any other value leaves the previous adapter, or null, in
     * place.
     */
    private void settingAdpater(){
        switch (showType) {
            case SIGN_CREATOR:
                adapter = new MeetingSignAdapter(1);
                break;
            case UN_SIGN_CREATOR:
                adapter = new MeetingSignAdapter(0);
                break;
            case SIGN_NORMAL:
                adapter = new MeetingSignAdapter(SIGN_NORMAL);
                break;
        }
    }
    public void setData(List<SignUser> list){
        // Throws if setShowType has not yet created an adapter.
        adapter.setData(list);
    }

    public void setOnClickItemListener(MeetingSignAdapter.ItemClickListener listener){
        // Does nothing if no adapter exists yet. A later setShowType also replaces the adapter, so
        // the listener has to be set after it.
        if(adapter!=null){
            adapter.setOnItemClickListener(listener);
        }
    }

    public void setShowType(int showType){
        this.showType=showType;
        settingAdpater();
        gridView.setAdapter(adapter);
    }
    /**
     * Both signed-in types use the signed-in wording, and every other value uses the not-signed
     * wording. For example, count 5 with SIGN_NORMAL shows 已签到情况（5人）.
     */
    public void setTvTitle(int count){
        switch (showType){
            case SIGN_CREATOR:
            case SIGN_NORMAL:
                tvTitle.setText("已签到情况（"+count+"人）");
                break;
            case UN_SIGN_CREATOR:
            default:
                tvTitle.setText("未签到情况（"+count+"人）");
                break;
        }
    }
}
