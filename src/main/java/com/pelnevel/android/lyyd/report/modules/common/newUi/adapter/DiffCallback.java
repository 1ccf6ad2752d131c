package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.MultipleHomeBean;

public class DiffCallback extends BaseQuickDiffCallback<MultipleHomeBean> {
    @Override
    protected boolean areItemsTheSame(@NonNull MultipleHomeBean oldItem, @NonNull MultipleHomeBean newItem) {
        // 只打印类型，始终视为不同项
        DebugPrinter.print("itemType", "itemType1 = " + oldItem.getItemType() + "\nitemType2 = " + newItem.getItemType());
        return false;
    }

    @Override
    protected boolean areContentsTheSame(@NonNull MultipleHomeBean oldItem, @NonNull MultipleHomeBean newItem) {
        return true;
    }

    protected DiffCallback() {
        super(null);
    }
}
