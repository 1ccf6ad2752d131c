/*
 * A stepper that keeps an integer in tvHours between a lower bound (defaultValue) and an upper
 * bound (max), both worked out from the user's score data. Call setData before the buttons are
 * used and before setTimeMax or setValueMax, because those read the stored UserScore and the
 * bounds start at 0. Each click parses the shown text and moves it one step within the bounds. It
 * calls the listener only when the value really changes, then writes the value back. getValue
 * returns the shown text as is.
 */
package com.pelnevel.android.lyyd.social.market.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.social.market.entity.UserScore;

/**
 * 交易市场发布时的数值加减选择控件
 */

public class MarketPostTimeView extends FrameLayout {
    private ImageView imgMinus;
    private ImageView imgPlus;
    private TextView tvHours;
    private TextView tvName;
    private TextView tvUnit;

    /**
     * Lower bound: minus stops here, and setData and setTimeMax reset the display to this value.
     */
    private int defaultValue;
    /**
     * Upper bound: plus stops here.
     */
    private int max;

    public interface ValueChangeListener{
        void onValueChanged(int value);
    }

    private ValueChangeListener onValueChangeListener;

    private UserScore responseResult;

    public MarketPostTimeView(@NonNull Context context) {
        super(context);
        init();
    }

    public MarketPostTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_market_time, this);
        imgMinus = (ImageView)findViewById(R.id.imgMinus);
        imgPlus = (ImageView)findViewById(R.id.imgPlus);
        tvHours = (TextView)findViewById(R.id.tvHours);
        tvName = (TextView)findViewById(R.id.tvName);
        tvUnit = (TextView)findViewById(R.id.tvUnit);

        imgPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown text is the only place the current value is kept, so it must stay a
                // plain integer for parseInt to succeed.
                int value = Integer.parseInt(tvHours.getText().toString());
                // Example: with max 5 and text "5", nothing is added and no callback is made, but
                // the text is still written back as "5".
                if(value < max){
                    value++;
                    if(onValueChangeListener != null)
                        onValueChangeListener.onValueChanged(value);
                }
                tvHours.setText(String.valueOf(value));
            }
        });

        imgMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = Integer.parseInt(tvHours.getText().toString());
                if(value > defaultValue){
                    value --;
                    if(onValueChangeListener != null)
                        onValueChangeListener.onValueChanged(value);
                }
                tvHours.setText(String.valueOf(value));
            }
        });
    }
    public String getValue(){
        return tvHours.getText().toString();
    }

    /**
     * 设置初始数据 马上可见
     */
    public void setData(String name, String unit,int isTime,UserScore responseResult){
        this.responseResult=responseResult;
        tvName.setText(name);
        tvUnit.setText(unit);
        // isTime 0 sets a count. max is how many units of the per-unit price the usable scores can
        // pay for. Example: usableScores "100" and bidunitprice "15" with existTop "true" give max
        // = 100/15 = 6 by integer division, and the start value is bidduration. Any isTime other
        // than 0 or 1 stores the labels and data but leaves the bounds and text unchanged.
        switch (isTime){
            case 0:
                // existTop is compared with the string "true", so any other value takes the else
                // branch.
                if (responseResult.existTop.equals("true")){

                    max = Integer.parseInt(responseResult.usableScores)/Integer.parseInt(responseResult.minScores.bidunitprice);
                    defaultValue =  Integer.parseInt(responseResult.minScores.bidduration);
                }
                else {
                    // With no top entry, the divisor is minUnitprice and the count starts at 0.
                    max = Integer.parseInt(responseResult.usableScores) / Integer.parseInt(responseResult.minUnitprice);
                    defaultValue = 0;
                }
                tvHours.setText(String.valueOf(defaultValue));
                break;
            // isTime 1 sets a price whose ceiling is all usable scores. With a top entry the start
            // is one above bidunitprice ("15" gives 16); otherwise it starts at minUnitprice.
            case 1:
                max = Integer.parseInt(responseResult.usableScores);
                if (responseResult.existTop.equals("true")){

                    defaultValue =   1+Integer.parseInt(responseResult.minScores.bidunitprice) ;
                    tvHours.setText(String.valueOf(defaultValue));
                }
                else{
                    defaultValue =  Integer.parseInt(responseResult.minUnitprice);
                    tvHours.setText(String.valueOf(defaultValue));
                }

                break;

        }

    }

    public void setOnValueChangeListener(ValueChangeListener listener){
        onValueChangeListener = listener;
    }

    /**
     * 按可用积分重新计算上限,并恢复默认值
     */
    public void setTimeMax(int duration){

        // Integer division, e.g. 100/8 gives 12; a duration of 0 throws ArithmeticException. The
        // text is reset to defaultValue without calling the listener.
        max = Integer.parseInt(responseResult.usableScores)/duration;

        tvHours.setText(String.valueOf(defaultValue));

    }

    /**
     * 按可用积分重新计算上限
     */
    public void setValueMax(int value){

        // Same division as setTimeMax, but the shown value is left as it is.
        max = Integer.parseInt(responseResult.usableScores)/value;

    }

}
