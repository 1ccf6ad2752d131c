/*
 * Lets a multi-line EditText scroll its own text inside a scrolling parent. While the text can
 * scroll, a touch on it stops the parent from intercepting the gesture until the finger lifts.
 */
package com.pelnevel.android.lyyd.oa.todo.widget.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ClearFocusTouchListener implements View.OnTouchListener
{
    private EditText editText;


    public ClearFocusTouchListener(EditText editText)
    {
        this.editText = editText;
    }


    /**
     * Compares the laid-out text height with the height left between the compound paddings. Equal
     * heights mean there is nothing to scroll.
     */
    private boolean canScroll(EditText editText)
    {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout()
                                  .getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0)
        {
            return false;
        }

        // With text 500 px tall and 300 px visible, the difference is 200, so scrollY 0 gives
        // true. Text shorter than the view gives a negative difference and false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (v.getId() == editText.getId() && canScroll(editText))
        {
            v.getParent()
             .requestDisallowInterceptTouchEvent(true);

            // Interception is allowed again on ACTION_UP so the parent can scroll on the next
            // gesture.
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                v.getParent()
                 .requestDisallowInterceptTouchEvent(false);
            }
        }

        // Returning false leaves the event to the EditText's own handling.
        return false;
    }
}
