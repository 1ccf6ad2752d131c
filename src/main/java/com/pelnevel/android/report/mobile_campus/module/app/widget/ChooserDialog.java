/*
 * Shows a two-row text list dialog with width ratio 0.7 that offers a camera or gallery choice and
 * forwards the pick to an OnPhotoSourceSelectListener. Both constructors end in the three-argument
 * one, which stores the listener and source type and then builds the rows. The click handler reads
 * the listener field at click time, so setListener works before or after construction.
 */
package com.pelnevel.android.report.mobile_campus.module.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.dialog.AbstractOnlyListViewDialog;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.dialog.OnlyTextListViewDialogAdapter;

import java.util.ArrayList;

/**
 * 图片来源选择框
 */
public class ChooserDialog extends AbstractOnlyListViewDialog {
    private OnPhotoSourceSelectListener listener;
    private int sourceType;

    public ChooserDialog(Context context, int sourceType) {
        // Passes a null listener, so taps only dismiss the dialog until setListener is called.
        this(context, sourceType, null);
    }

    private void setupItems() {
        setWidthRatio(0.7f);
        ArrayList<String> data = new ArrayList<>();
        data.add("拍照");
        data.add("图片");
        OnlyTextListViewDialogAdapter adapter = new OnlyTextListViewDialogAdapter(context, data, R.layout.only_text_lv_dialog_item);
        setAdapter(adapter);
        setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 maps to onTakePhoto and every other position to onPickGallery; the dialog
                // dismisses after any tap, even when no listener is set.
                if (listener != null) {
                    if (position == 0) {
                        listener.onTakePhoto();
                    } else {
                        listener.onPickGallery();
                    }
                }
                dismiss();
            }
        });
    }

    public void setListener(OnPhotoSourceSelectListener listener) {
        this.listener = listener;
    }

    public ChooserDialog(Context context, int sourceType, OnPhotoSourceSelectListener listener) {
        super(context);
        this.listener = listener;
        this.sourceType = sourceType;
        setupItems();
    }

    public interface OnPhotoSourceSelectListener {
        void onTakePhoto();

        void onPickGallery();
    }
}
