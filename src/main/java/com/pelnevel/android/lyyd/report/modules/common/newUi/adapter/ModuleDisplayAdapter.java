/*
 * Binds each ModuleDisplayBean as a row of title and value text. It extends the base-library
 * MAdapter, not the MAdapter in this package.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.ModuleDisplayBean;

/**
 * description: 应用中心-模块应用列表
 */

public class ModuleDisplayAdapter extends com.pelnevel.android.lyyd.report.baselibrary.framework.adapter.MAdapter<ModuleDisplayBean> {
    Context context;

    public ModuleDisplayAdapter(Context context) {
        super(R.layout.item_module_display);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleDisplayBean item) {
        helper.setText(R.id.tvTitle,item.getTitle());
        helper.setText(R.id.tvContent,item.getValue());
    }
}
