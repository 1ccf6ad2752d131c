/*
 * Implements all three TextWatcher callbacks as empty bodies, so a subclass overrides only the
 * ones it needs. The class is abstract and must be subclassed, though none of its methods are
 * abstract.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher的空实现，子类只需覆写关心的回调
 */
public abstract class TextWatcherAdapter implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
