/*
 * Adapter for a list of strings that writes each string into the only_text_lv_dialog_item_tv text
 * view of the item layout. The layout passed as itemLayoutId must contain that id.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.dialog;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;

import java.util.List;

/**
 * 列表弹框中只显示文字的条目
 */
public class OnlyTextListViewDialogAdapter extends CommonAdapter<String> {

    public OnlyTextListViewDialogAdapter(Context context, List<String> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, String item, int position) {
        helper.setText2(R.id.only_text_lv_dialog_item_tv, item);
    }
}
