package com.pelnevel.android.lyyd.base.selector.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.selector.view.contract.SelectorController;

/**
 * Base for selector fragments that share a SelectorController and record whether their view has
 * been built; subclasses must live in this package to implement initData2.
 */
public abstract class BaseUserSelectorFragment extends BaseFragmentEx {
    private boolean viewCreated;

    protected SelectorController selector;

    public boolean isViewCreated() {
        return viewCreated;
    }

    abstract void initData2();

    protected void setSelector(SelectorController selector) {
        this.selector = selector;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before delegating and never reset here, so it stays true after the view is
        // destroyed.
        viewCreated = true;

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
