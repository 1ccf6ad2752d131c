/*
 * Gives Yiban app items a fixed view type of 3 and inherits all other list behaviour from
 * AppAdapterV2.
 */
package com.pelnevel.android.report.mobile_campus.module.yiban.adapter;

import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppAdapterV2;

/**
 * 易班APP适配器
 *
 */
public class YiBanAppAdapter extends AppAdapterV2 {

    /**
     * 获取itemViewType
     *
     * @param position 位置
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Every position reports type 3, so all of this adapter's items share one view type and
        // can recycle each other's holders.
        return 3;
    }

}
