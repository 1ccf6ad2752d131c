/*
 * Loads a list on whatever thread runs this task, then hands it to onItemsLoaded on the main
 * thread and dismisses the loading indicator there.
 */
package com.pelnevel.android.lyyd.base.selector.view.contract;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;

import java.util.List;

public abstract class ListLoadTask implements Runnable {

    @Override
    public void run() {
        final List listArray = loadItems();
        MainThreadHandler.postToMainThread(new Runnable() {
            @Override
            public void run() {
                onItemsLoaded(listArray);
                // The indicator is dismissed only after the callback, so it stays up while the
                // results are applied.
                UiUtils.dismissLoading2();
            }
        });
    }

    public abstract List loadItems();

    public abstract void onItemsLoaded(List t);
}
