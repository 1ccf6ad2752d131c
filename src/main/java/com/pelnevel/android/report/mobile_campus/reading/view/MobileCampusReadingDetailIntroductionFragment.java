/*
 * Inflates a fixed introduction layout and binds no values to it, carrying an empty arguments
 * bundle.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelnevel.android.report.mobile_campus.reading.R;
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;

public class MobileCampusReadingDetailIntroductionFragment extends Fragment {

    /**
     * Android recreates fragments through this no-argument constructor, so any input has to go
     * through the arguments bundle.
     */
    public MobileCampusReadingDetailIntroductionFragment() {
        // Required empty public constructor
    }

    public static MobileCampusReadingDetailIntroductionFragment newInstance(BaseReadingData data) {
        MobileCampusReadingDetailIntroductionFragment fragment = new MobileCampusReadingDetailIntroductionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.mobile_campus_reading_fragment_detail_introduction, container, false);
    }
}
