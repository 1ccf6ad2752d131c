package com.pelnevel.android.lyyd.social.base;

/**
 * A page that can redraw what it shows, e.g. after avatars arrive.
 */
public interface Refreshable {
    void refresh();
}
