/*
 * A compound FrameLayout that inflates the reading detail header and shows one book record in it.
 * After the views are looked up, setData fills in the cover, title, author and favourite heart
 * from any BaseReadingData. For current-borrow records it also shows the due date and sets up the
 * renew button. One click listener is shared by the root and three child views, so the caller has
 * to tell clicks apart by the view that was clicked.
 */
package com.pelnevel.android.report.mobile_campus.reading.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.reading.R;
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;
import com.pelnevel.android.report.mobile_campus.reading.entity.HomePageData;
import com.pelnevel.android.report.mobile_campus.reading.entity.Search;

public class MobileCampusReadingDetailTopView extends FrameLayout {
    private ImageView img, imgFavourite;
    private TextView tvTitle, tvAuthor, tvDate, tvRenew;
    private View layoutSpace;

    public MobileCampusReadingDetailTopView(@NonNull Context context) {
        super(context);
        init();
    }

    public MobileCampusReadingDetailTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Attaches the layout to this view so the findViewById calls below can resolve its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_reading_view_detail_top, this, true);
        img = findViewById(R.id.img);
        imgFavourite = findViewById(R.id.imgFavourite);
        tvTitle = findViewById(R.id.tvTitle);
        tvAuthor = findViewById(R.id.tvAuthor);
        tvDate = findViewById(R.id.tvDate);
        tvRenew = findViewById(R.id.tvRenew);
        layoutSpace = findViewById(R.id.layoutSpace);
    }

    public <T extends BaseReadingData> void setData(T t) {
        if (!TextUtils.isEmpty(t.TP)) {
            // The cover loads only when TP is not empty; otherwise the image view keeps whatever
            // it showed before. The same default book drawable is passed for all three image slots
            // of the display options.
            ImageUtils.displayImage(0, t.TP, img, ImageUtils.buildDisplayOptions(0, R.mipmap.mobile_campus_reading_book_default, R.mipmap.mobile_campus_reading_book_default, R.mipmap.mobile_campus_reading_book_default, true));
        }
        if (t instanceof HomePageData.CurrentBorrowBean) {
            HomePageData.CurrentBorrowBean bean = (HomePageData.CurrentBorrowBean) t;
            tvDate.setText(bean.YHRQ);
            tvDate.setVisibility(View.VISIBLE);
            // parseInt throws NumberFormatException if DAY is not numeric. Both branches hide the
            // renew button; when DAY is not negative it is also disabled and turned grey.
            if (Integer.parseInt(bean.DAY) >= 0) {
                tvRenew.setVisibility(View.GONE);
                tvRenew.setEnabled(false);
                tvRenew.setBackgroundColor(getContext().getResources().getColor(R.color.ybg_grey));
            } else {
                tvRenew.setVisibility(View.GONE);
            }
        } else if (t instanceof Search) {
            Search search = (Search) t;
        }
        imgFavourite.setVisibility(View.VISIBLE);
        // A non-empty COLLECTXLH marks the record as a favourite and shows the filled heart.
        if (!TextUtils.isEmpty(t.COLLECTXLH)) {
            imgFavourite.setImageResource(R.mipmap.mobile_campus_reading_icon_heart);
        } else {
            imgFavourite.setImageResource(R.mipmap.mobile_campus_reading_icon_heart_default);
        }
        tvTitle.setText(t.SJMC);
        tvAuthor.setText(t.ZZ);
    }

    /**
     * init has already run in the constructor, so the child views exist when the listener is
     * forwarded to them.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        imgFavourite.setOnClickListener(l);
        tvRenew.setOnClickListener(l);
        layoutSpace.setOnClickListener(l);
    }
}
