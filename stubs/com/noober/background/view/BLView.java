// Stand-in for noober BackgroundLibrary: a plain View (no bl_ attributes are used); backgrounds come from DrawableCreator.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BLView extends View {
    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
