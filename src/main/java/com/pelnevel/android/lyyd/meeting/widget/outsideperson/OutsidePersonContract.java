/*
 * Contract for adding an outside-person view, checking its input, and returning the entered data.
 */
package com.pelnevel.android.lyyd.meeting.widget.outsideperson;

import com.pelnevel.android.lyyd.meeting.widget.OutsidePersonLayout;

public interface OutsidePersonContract {

    void addOutsidePersonView();

    boolean isDataLegal();

    OutsidePersonLayout.OutsidePersonData getData();

}
