package com.pelnevel.android.lyyd.oa.workapply.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

/**
 * Grid that stretches the children of each row to the height of the tallest one.
 */
public class AutoGridView extends GridView {
    private static final String TAG = "AutoGridView";

    private int previousFirstVisible;
    private int numColumns = 1;
    private int tempColumns = 1;
    public AutoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }
    /**
     * Reads numColumns from the XML attributes only; getAttributeIntValue yields 1 when the value
     * is not a literal integer, such as a resource reference, and -1 for auto_fit.
     */
    private void init(AttributeSet attrs) {
        int count = attrs.getAttributeCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                String name = attrs.getAttributeName(i);
                if (name != null && name.equals("numColumns")) {
                    tempColumns = attrs.getAttributeIntValue(i, 1);
                    updateColumns();
                    break;
                }
            }
        }
        Log.d(TAG, "numColumns set to: " + numColumns);
    }

    public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * This constructor skips init, so numColumns stays 1 unless setNumColumns is called.
     */
    public AutoGridView(Context context) {
        super(context);
    }

    /**
     * Gives every child view in a row the minimum height of the tallest child in that row.
     */
    private void setHeights() {

        // short circuit here if Adapter is null
        if (getAdapter() != null){

            // Children are walked in steps of numColumns, which assumes the first child starts a
            // row; if numColumns differs from the grid's real column count, rows are grouped
            // wrongly.
            // auto_fit arrives as a negative count, so fall back to the grid's measured columns.
            int numColumns = this.numColumns > 0 ? this.numColumns : Math.max(1, getNumColumns());
            for(int row = 0; row < getChildCount(); row += numColumns) {

                int maxHeight = 0;
                for(int column = row; column < numColumns + row; column++) {
                    View v = getChildAt(column);
                    // The last row can be short, so indexes past getChildCount return null and are
                    // skipped.
                    if(v != null) {
                        // check current View's height
                        if(v.getHeight() > maxHeight) {
                            maxHeight = v.getHeight();
                        }
                    }
                }
                // we now have the maxHeight for this row

                // for every column in this row
                if(maxHeight > 0) {
                    // A row whose children all measure 0 high is left alone.
                    for(int column = row; column < numColumns + row; column++) {
                        View v = getChildAt(column);
                        // check each childView and set it to maxHeight
                        if(v != null && v.getHeight() != maxHeight) {
                            // setMinimumHeight only takes effect on the next measure, which is why
                            // this runs after every layout and scroll.
                            v.setMinimumHeight(maxHeight);
                        }
                    }
                }
            }
        }
    }

    private void updateColumns(){
        numColumns = tempColumns;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Restores the column count read from XML, dropping any value set later through
        // setNumColumns.
        updateColumns();
        setNumColumns(numColumns);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        setHeights();
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {

        // when the first visible item changes, newly viewed Views
        // need to fit their contents, therefore call setHeights
        int firstVisible = this.getFirstVisiblePosition();

        // Runs only when the first visible position changes, so newly shown rows get equal heights
        // without redoing the work on every scroll pixel.
        if(previousFirstVisible != firstVisible) {
            previousFirstVisible = firstVisible;
            setHeights();
        }

        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
    };

    @Override
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        super.setNumColumns(numColumns);
        Log.d(TAG, "setSelection --> " + previousFirstVisible);
        // Jumps back to the last recorded first visible position so the change in column count
        // keeps the scroll place.
        setSelection(previousFirstVisible);
    }

}
