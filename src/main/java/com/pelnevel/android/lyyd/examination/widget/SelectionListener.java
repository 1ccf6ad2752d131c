/*
 * Callback that StringListPopup calls with the text of the clicked row.
 */
package com.pelnevel.android.lyyd.examination.widget;

public interface SelectionListener {
    void onSelected(String selectedItem);
}
