/*
 * An activity that finishes itself inside onCreate, so launching it shows no screen of its own.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.impl;

import android.app.Activity;
import android.os.Bundle;

public class MoveCurTaskToFrontActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
