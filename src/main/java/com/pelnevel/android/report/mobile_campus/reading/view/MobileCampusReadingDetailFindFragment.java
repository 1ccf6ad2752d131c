/*
 * Displays the fields of a single BaseReadingData record in eight text views. newInstance stores
 * the record in the arguments under the key "data", onCreate reads it back into the data field,
 * and onViewCreated looks up each view and fills it from that field, so the record has to be in
 * place before the view is built. A field that is null or empty is shown as a row of dashes
 * instead of blank text.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnevel.android.report.mobile_campus.reading.R;
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;

public class MobileCampusReadingDetailFindFragment extends Fragment {

    /**
     * Set from the "data" argument in onCreate and read field by field in onViewCreated, which
     * runs after it.
     */
    private BaseReadingData data;

    private TextView pressView;//出版社
    private TextView indexView;//索取号
    private TextView locationView;//馆藏位置
    private TextView isbnView;//ISBN
    private TextView barCodeView;//条形码
    private TextView isBorrowView;//是否借出
    private TextView pageNumView;//页数
    private TextView priceView;//书籍价格

    /**
     * Android recreates fragments through this no-argument constructor, which is why the record
     * travels in the arguments bundle and not as a constructor parameter.
     */
    public MobileCampusReadingDetailFindFragment() {
        // Required empty public constructor
    }

    public static MobileCampusReadingDetailFindFragment newInstance(BaseReadingData data) {
        MobileCampusReadingDetailFindFragment fragment = new MobileCampusReadingDetailFindFragment();
        Bundle args = new Bundle();
        // The key "data" must match the one read back in onCreate.
        args.putParcelable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment is built with the constructor instead of
        // newInstance; data then stays null.
        if (getArguments() != null) {
            data = getArguments().getParcelable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.mobile_campus_reading_fragment_detail_find, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pressView = view.findViewById(R.id.tvPress);
        indexView = view.findViewById(R.id.tvIndex);
        locationView = view.findViewById(R.id.tvLocation);
        isbnView = view.findViewById(R.id.tvIsbn);
        barCodeView = view.findViewById(R.id.tvBarCode);
        isBorrowView = view.findViewById(R.id.tvIsBorrow);
        pageNumView = view.findViewById(R.id.tvPageNum);
        priceView = view.findViewById(R.id.tvPrice);
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows "-----".
        pressView.setText(TextUtils.isEmpty(data.CBS) ? "-----" : data.CBS);
        indexView.setText(TextUtils.isEmpty(data.SQH) ? "-----" : data.SQH);
        locationView.setText(TextUtils.isEmpty(data.GCD) ? "-----" : data.GCD);
        isbnView.setText(TextUtils.isEmpty(data.ISBN) ? "-----" : data.ISBN);
        barCodeView.setText(TextUtils.isEmpty(data.TXM) ? "-----" : data.TXM);
        isBorrowView.setText(TextUtils.isEmpty(data.ZGZT) ? "-----" : data.ZGZT);
        pageNumView.setText(TextUtils.isEmpty(data.YS) ? "-----" : data.YS);
        priceView.setText(TextUtils.isEmpty(data.JG) ? "-----" : data.JG);
    }
}
