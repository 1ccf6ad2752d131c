package com.pelnevel.android.lyyd.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BindBaseFragment extends BaseFragmentEx {

    /**
     * 创建根View
     * 子类需要在这个方法内将界面成员初始化以及数据逻辑处理部分完成
     * @param container 父容器的ViewGroup引用
     * @param saveInstance 标志位，当前固定传入false
     *
     * @return Fragment的根布局
     */
    protected abstract View createContentView(ViewGroup container, boolean saveInstance);

    @Override
    protected int getLayoutId() {
        // 0 means no layout resource; the view comes from createContentView instead.
        return 0;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If argument checking fails, the base class builds the view instead and
        // createContentView is skipped.
        if (checkArguments(getArguments())) {

            // The flag is always false here whatever savedInstanceState holds.
            rootView = createContentView(container,false);

            // The init steps run only when createContentView returns a view; a null root skips
            // them and is returned as is.
            if (rootView != null) {
                initData();
                initToolbar();
                initListeners();
            }
            return rootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }
}
