/*
 * Settings screen offering four mutually exclusive options, each a row made of a clickable layout,
 * an icon and a description. Tapping a row calls selectOption with that row's number, which marks
 * its icon selected and shows its description while resetting the other three rows. The views are
 * found in initData, so initListeners and selectOption depend on it having run.
 */
package com.pelnevel.android.report.mobile_campus.module.app.newUI.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImmersionBarUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MToolBar;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * @FileName: com.pelnevel.android.report.mobile_campus.module.app.newUI.activity.SportStepsSettingActivity.java
 * @Destription: 运动步数设置
 */
public class SportStepsSettingActivity extends BaseActivityEx {

    MToolBar toolBar;
    LinearLayout rootLayout;

    /**
     * The three groups pair up by number: the optionN layout, description and icon make one row.
     */
    LinearLayout option1Layout, option2Layout, option3Layout, option4Layout;
    TextView option1Desc, option2Desc, option3Desc, option4Desc;
    ImageView option1Icon, option2Icon, option3Icon, option4Icon;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_app_sport_steps_setting;
    }

    @Override
    public boolean handleIntent(Intent intentData) {
        return true;
    }

    @Override
    public void initData() {
        rootLayout = findViewById(R.id.mRootView);
        toolBar = findViewById(R.id.mToolBar);
        ImmersionBarUtils.setImmersionBarWithView(getFragmentActivity(), rootLayout);

        // No option is selected here; the rows show whatever the layout defines until the first
        // tap.
        option1Layout = findViewById(R.id.llBtn1);
        option1Desc = findViewById(R.id.tvDesc1);
        option1Icon = findViewById(R.id.ivBtn1);
        option2Layout = findViewById(R.id.llBtn2);
        option2Desc = findViewById(R.id.tvDesc2);
        option2Icon = findViewById(R.id.ivBtn2);
        option3Layout = findViewById(R.id.llBtn3);
        option3Desc = findViewById(R.id.tvDesc3);
        option3Icon = findViewById(R.id.ivBtn3);
        option4Layout = findViewById(R.id.llBtn4);
        option4Desc = findViewById(R.id.tvDesc4);
        option4Icon = findViewById(R.id.ivBtn4);

    }

    @Override
    public String getPageName() {
        return null;
    }

    //所有的点击监听放这里执行
    @Override
    public void initListeners() {
        // Each row passes its own number, 1 to 4.
        option1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOption(1);
            }
        });
        option2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOption(2);
            }
        });
        option3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOption(3);
            }
        });
        option4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOption(4);
            }
        });
    }

    /**
     * Every call sets all four rows, so exactly one is selected for values 1 to 4. For option 3,
     * row 3 gets the selected icon and a visible description, and rows 1, 2 and 4 are reset. A
     * value outside 1 to 4, such as 0, resets all rows.
     */
    private void selectOption(int option) {
        option1Icon.setImageResource(option == 1 ? R.mipmap.sport_steps_setting_btn_select : R.mipmap.sport_steps_setting_btn_un_select);
        option2Icon.setImageResource(option == 2 ? R.mipmap.sport_steps_setting_btn_select : R.mipmap.sport_steps_setting_btn_un_select);
        option3Icon.setImageResource(option == 3 ? R.mipmap.sport_steps_setting_btn_select : R.mipmap.sport_steps_setting_btn_un_select);
        option4Icon.setImageResource(option == 4 ? R.mipmap.sport_steps_setting_btn_select : R.mipmap.sport_steps_setting_btn_un_select);
        // INVISIBLE rather than GONE keeps each hidden description's space, so rows keep their
        // height when the selection moves.
        option1Desc.setVisibility(option == 1 ? View.VISIBLE : View.INVISIBLE);
        option2Desc.setVisibility(option == 2 ? View.VISIBLE : View.INVISIBLE);
        option3Desc.setVisibility(option == 3 ? View.VISIBLE : View.INVISIBLE);
        option4Desc.setVisibility(option == 4 ? View.VISIBLE : View.INVISIBLE);
    }
}
