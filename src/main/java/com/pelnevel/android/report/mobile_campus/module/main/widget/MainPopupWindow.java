/*
 * Drop-down menu for the home page with four entries, inflated once in the constructor and set as
 * the popup content. Each entry's click passes the clicked view's id to a single
 * MenuItemClickListener, so the receiver tells the entries apart by resource id.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup.AbstractBasePopup;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * 主页弹出菜单
 */
public class MainPopupWindow extends AbstractBasePopup {

    private MenuItemClickListener menuListener;
    /**
     * Kept here because initContentView needs it for inflation and is called from the constructor.
     */
    private Context context;

    public MainPopupWindow(Context context) {
        super(context);
        this.context = context;
        // Must come after the context field is set, because inflation reads that field.
        initContentView();
    }

    public void initContentView() {
        // Inflated with no parent, so root layout params are not applied. The popup shows the view
        // through setContentView.
        View dropdownView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_main_popup, null);
        dropdownView.findViewById(R.id.popup_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after construction still
                // receives clicks; with none set, taps are ignored.
                if (menuListener != null)
                    menuListener.onMenuItemClick(v.getId());
            }
        });
        dropdownView.findViewById(R.id.popup_addplan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null)
                    menuListener.onMenuItemClick(v.getId());
            }
        });
        dropdownView.findViewById(R.id.popup_addclass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null)
                    menuListener.onMenuItemClick(v.getId());
            }
        });
        dropdownView.findViewById(R.id.popup_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null)
                    menuListener.onMenuItemClick(v.getId());
            }
        });
        // Hands the built view to the base popup; the click handlers above are already attached.
        setContentView(dropdownView);
    }

    /**
     * Replaces any earlier listener; null makes all four entries do nothing.
     */
    public void setMenuItemClickListener(MenuItemClickListener listener) {
        this.menuListener = listener;
    }

    public interface MenuItemClickListener{
        void onMenuItemClick(int id);
    }

}
