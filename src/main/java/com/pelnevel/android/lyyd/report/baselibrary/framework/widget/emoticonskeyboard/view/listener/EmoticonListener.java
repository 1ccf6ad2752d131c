/*
 * Callback contract for an emoticon keyboard: page switches by index, each item as it is
 * displayed, and item taps.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.view.listener;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.bean.EmoticonItem;

public interface EmoticonListener {

    void onPageChangeTo(int position);

    void onItemDisplay(EmoticonItem emoticonItem);

    void onItemClick(EmoticonItem emoticon);
}
