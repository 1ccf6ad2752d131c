package com.pelnevel.android.report.mobile_campus.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.view.WMHFragment;
import com.pelnevel.android.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The micro-portal tab: the home page modules from getList and the apps they open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MicroPortalTest {

    @Test
    public void dump() {
        Activity main = MainTabsTest.loginToMain("T1001");
        AppTest.waitUntil(() -> portal(main) != null && portal(main).getAdapter() != null && portal(main).getAdapter().getItemCount() > 6);
        System.out.println("SCREEN\n" + AppTest.screen(main));
    }

    static RecyclerView portal(Activity main) {
        WMHFragment wmh = null;
        for (androidx.fragment.app.Fragment f : MainTabsTest.home(main).getChildFragmentManager().getFragments()) {
            if (f instanceof WMHFragment) wmh = (WMHFragment) f;
        }
        return wmh == null || wmh.getView() == null ? null : wmh.getView().findViewById(R.id.common_refresh_lv);
    }
}
