/*
 * Shows no screen of its own. onCreate starts SocialMainActivity, sets a slide-in and shrink-out
 * transition for that start, and finishes straight away.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelnevel.android.lyyd.report.baselibrary.R;

public class MobileCampusSchoolCircleLaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivity(new Intent(this,SocialMainActivity.class));
        // Called right after startActivity, so these animations apply to that transition.
        overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
        finish();
    }

}
