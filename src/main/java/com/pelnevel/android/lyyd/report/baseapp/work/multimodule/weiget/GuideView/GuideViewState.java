/*
 * Holds the display settings for a guide mask (target, padding, corner radius, alpha, size,
 * offsets, mask color, click and overlap flags) and saves part of them as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the same eleven ints and then two bytes
 * in exactly the same order, or values land in the wrong fields. targetView, guideView, isShowing,
 * fullScreen, shape and style are not written, so a restored state has their field defaults.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

class GuideViewState implements Parcelable {
    View targetView = null;
    int paddingLeft = 0;
    int paddingTop = 0;
    int paddingRight = 0;
    int paddingBottom = 0;
    int cornerRadius = 0;
    int alpha = 255;
    int width = ViewGroup.LayoutParams.MATCH_PARENT;
    int height = ViewGroup.LayoutParams.MATCH_PARENT;
    int offsetX = 0;
    int offsetY = 0;
    /**
     * By default this holds a color resource id, not an ARGB color value.
     */
    int maskColor = android.R.color.black;
    boolean clickable = true;
    boolean overlapTarget = false;
    Guide guideView;

    boolean isShowing;

    boolean fullScreen = false;
    int shape = -1;
    int style = -1;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(alpha);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(maskColor);
        dest.writeInt(offsetX);
        dest.writeInt(paddingLeft);
        dest.writeInt(paddingTop);
        dest.writeInt(paddingRight);
        dest.writeInt(paddingBottom);
        dest.writeInt(cornerRadius);
        dest.writeInt(offsetY);
        // Booleans are stored as one byte each, 1 or 0, and read back as true only when the byte
        // equals 1.
        dest.writeByte((byte) (clickable ? 1 : 0));
        dest.writeByte((byte) (overlapTarget ? 1 : 0));
    }

    public static final Parcelable.Creator<GuideViewState> CREATOR = new Parcelable.Creator<GuideViewState>() {

        @Override
        public GuideViewState[] newArray(final int size) {
            return new GuideViewState[size];
        }

        @Override
        public GuideViewState createFromParcel(final Parcel source) {
            // Fields that are not read below keep the defaults declared above.
            GuideViewState state = new GuideViewState();
            state.alpha = source.readInt();
            state.width = source.readInt();
            state.height = source.readInt();
            state.maskColor = source.readInt();
            state.offsetX = source.readInt();
            state.paddingLeft = source.readInt();
            state.paddingTop = source.readInt();
            state.paddingRight = source.readInt();
            state.paddingBottom = source.readInt();
            state.cornerRadius = source.readInt();
            state.offsetY = source.readInt();
            state.clickable = source.readByte() == 1;
            state.overlapTarget = source.readByte() == 1;
            return state;
        }
    };
}
