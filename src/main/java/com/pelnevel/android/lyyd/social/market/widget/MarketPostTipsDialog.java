/*
 * Shows the market posting tips layout as a dialog, using the BaseDialog style and passing 0.8f to
 * AbstractBaseDialog.
 */
package com.pelnevel.android.lyyd.social.market.widget;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

public class MarketPostTipsDialog extends AbstractBaseDialog {

        public MarketPostTipsDialog(Context context) {
            super(context, R.style.BaseDialog, 0.8f);
        }

        @Override
        protected View createContentView() {
            View contentView = getLayoutInflater().inflate(R.layout.dialog_market_post_tips, null);
            return contentView;
        }
    }
