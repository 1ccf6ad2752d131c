/*
 * Registers with AvatarCache for the activity's lifetime, from before the base onCreate until
 * onDestroy, so each subclass's onAvatarUpdated runs whenever a fetch stores avatars. The helpers
 * open screens by class with an otherwise empty Intent.
 */
package com.pelnevel.android.lyyd.social.base;

import android.content.Intent;
import android.os.Bundle;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;

/**
 * Base of the circle screens: redraws when AvatarCache gets new avatars, opens screens by class.
 */
public abstract class SocialBaseActivity extends BaseActivityEx {

    /**
     * There is one Runnable per activity, so onDestroy removes the same object that onCreate
     * added.
     */
    private final Runnable avatarListener = new Runnable() {
        @Override
        public void run() {
            onAvatarUpdated();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AvatarCache.addListener(avatarListener);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops AvatarCache from calling into a destroyed activity through its
        // static listener list.
        AvatarCache.removeListener(avatarListener);
        super.onDestroy();
    }

    protected abstract void onAvatarUpdated();

    public void startActivityByClass(Class<?> cls) {
        openActivity(new Intent(this, cls));
    }

    public void startActivityByClassWithAnim(Class<?> cls) {
        openActivityWithAnim(new Intent(this, cls));
    }

    public void startActivityForResultByClass(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }
}
