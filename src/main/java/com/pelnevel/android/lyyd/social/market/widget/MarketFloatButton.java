/*
 * Shows a set of action icons for one market item and picks which are visible from two things:
 * whether the session user owns the item, and the item's status. init inflates the layout and
 * caches the four icons. setData has to be called before the icons reflect an item.
 * setOnClickBtnListener gives all four icons one shared listener, so that listener must tell them
 * apart by view id.
 */
package com.pelnevel.android.lyyd.social.market.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.social.market.entity.MarketItemEntity;

public class MarketFloatButton extends FrameLayout {
    private ImageView imgSold;
    private ImageView imgPost;
    private ImageView imgReSell;
    private ImageView imgTop;
    public MarketFloatButton(@NonNull Context context) {
        super(context);
        init();
    }

    public MarketFloatButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){
        // Passing true attaches the inflated layout to this FrameLayout, which lets the
        // findViewById calls below find the icons as its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_market_float_button, this, true);
        imgSold = (ImageView)findViewById(R.id.imgSold);
        imgPost = (ImageView)findViewById(R.id.imgPost);
        imgReSell= (ImageView)findViewById(R.id.imgReSell);
        imgTop = (ImageView)findViewById(R.id.imgTop);
    }
    public void setData(MarketItemEntity entity){
        // Compares the session user's id with the item owner's id, so the same view shows
        // different actions to owners and to other users.
        if(UserSession.getCurrentUser().getUserId().equals(entity.getUserId())){
            // For an owner, status "1" leaves only the resell icon visible; any other status shows
            // the sold and top icons.
            if(entity.getMarketStatus().equals("1")) {
                imgSold.setVisibility(View.GONE);
                imgTop.setVisibility(View.GONE);
                imgReSell.setVisibility(View.VISIBLE);
                imgPost.setVisibility(View.GONE);
            }else{
                imgSold.setVisibility(View.VISIBLE);
                imgTop.setVisibility(View.VISIBLE);
                imgReSell.setVisibility(View.GONE);
                imgPost.setVisibility(View.GONE);
            }
        }else{
            // Users other than the owner see only the post icon.
            imgSold.setVisibility(View.GONE);
            imgTop.setVisibility(View.GONE);
            imgReSell.setVisibility(View.GONE);
            imgPost.setVisibility(View.VISIBLE);
        }
        // This runs after both branches, so the top icon ends hidden after every setData call.
        imgTop.setVisibility(View.GONE);
    }
    public void setOnClickBtnListener(OnClickListener onClickListener){
        imgSold.setOnClickListener(onClickListener);
        imgPost.setOnClickListener(onClickListener);
        imgReSell.setOnClickListener(onClickListener);
        imgTop.setOnClickListener(onClickListener);
    }
}
