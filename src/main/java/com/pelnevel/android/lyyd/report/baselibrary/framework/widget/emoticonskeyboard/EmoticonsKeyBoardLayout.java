/*
 * Seven-column grid of emoticon strings supplied by setBuilder. Tapping one inserts its string
 * into the EditText set by setEditText, at the selection start.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import java.util.List;

/**
 * 表情面板：网格显示表情，点击时插入到关联输入框的光标处
 */
public class EmoticonsKeyBoardLayout extends GridView {
    private EditText editText;

    public EmoticonsKeyBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setGravity(Gravity.CENTER);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editText != null) {
                    // getSelectionStart returns -1 when there is no cursor, so clamping to 0
                    // inserts at the beginning. A selected range is kept rather than replaced.
                    int start = Math.max(editText.getSelectionStart(), 0);
                    // Items must be Strings, which setBuilder's adapter supplies.
                    editText.getText().insert(start, (String) parent.getItemAtPosition(position));
                }
            }
        });
    }

    public void setBuilder(List<String> emoticons) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, emoticons));
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
