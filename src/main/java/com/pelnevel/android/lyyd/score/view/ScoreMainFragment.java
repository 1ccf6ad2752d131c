/*
 * One semester's score page. It holds the semester's XN and XQ from its arguments and embeds up to
 * three web chart fragments whose URLs end with that query. A numeric code fetched through
 * ScorePresenter decides which charts appear and how tall the middle one is. newInstance also
 * stores a semester key that ScoreMainActivity uses as the fragment tag. initData builds the three
 * child fragments, then loadSubjectInfo attaches them. A tap on the score text is forwarded to the
 * listener set by the host activity.
 */
package com.pelnevel.android.lyyd.score.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.utils.TextUtils;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.score.R;
import com.pelnevel.android.lyyd.score.ScoreStrings;
import com.pelnevel.android.lyyd.score.entity.HasSubject;
import com.pelnevel.android.lyyd.score.presenter.ScorePresenter;

public class ScoreMainFragment extends BaseFragmentEx {
    private static final String chartOneUrl;
    private static final String chartThUrl;
    private static final String chartTwoUrl;


    static {
        // The base URLs are built once when the class loads, and each ends with "?" so
        // buildQuery's output can be appended directly.
        ScoreStrings scoreStrings = new ScoreStrings();
        chartOneUrl = scoreStrings.getSchoolUrl("chartOne?");
        chartThUrl = scoreStrings.getSchoolUrl("chartTh?");
        chartTwoUrl = scoreStrings.getSchoolUrl("chartTwo?");

    }

    private String schoolYear;
    private String term;
    /**
     * Set only by newInstance and not stored in the arguments, so an instance created any other
     * way has it null and getSemesterTag falls back to hashCode.
     */
    private String semesterKey;

    private WebViewFragment chartOneFragment;
    private WebViewFragment chartTwoFragment;
    private WebViewScoreFragment scoreFragment;

    private FrameLayout bottomContainer, midContainer;
    private ScorePresenter presenter;
    private ScoreClickListener clickListener;
    private TextView scoreTextView;

    /**
     * For schoolYear "A" and term "1" this gives "xn=A&xq=1"; a null value becomes the text
     * "null".
     */
    private String buildQuery() {
        return "xn=" + schoolYear + "&xq=" + term;
    }

    @Override
    public boolean checkArguments(Bundle extras) {
        // Reads the values newInstance stored, ignores extras and always returns true.
        schoolYear = getArguments().getString("XN");
        term = getArguments().getString("XQ");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_score_fragment_score_main;
    }

    @Override
    public void initData() {
        scoreTextView = (TextView) findView(R.id.tvScore);
        midContainer = (FrameLayout) findView(R.id.score_view_mid);
        bottomContainer = (FrameLayout) findView(R.id.score_view_bottom);
        presenter = new ScorePresenter();
        // Built here but attached only in loadSubjectInfo's success callback: the bottom chart
        // always, the other two only when code is not "0".
        chartOneFragment = WebViewFragment.newInstance(chartOneUrl + buildQuery());
        chartTwoFragment = WebViewFragment.newInstance(chartTwoUrl + buildQuery());
        scoreFragment = WebViewScoreFragment.newInstance(chartThUrl + buildQuery());
        loadSubjectInfo();
    }

    @Override
    public void initListeners() {
        scoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener means a tap does nothing; the host activity sets one after the
                // tabs load.
                if (clickListener!=null){
                    clickListener.onScoreClick();
                }
            }
        });
    }

    private void loadSubjectInfo() {
        presenter.setHasSubjectCallback(new ResultAdapter<HasSubject>(HasSubject.class) {
            @Override
            public void onSuccess(String url, String params, String message, HasSubject result, Object extend) {
                // Shown on every success, even when result is null.
                showInFrame(R.id.score_view_bottom, chartTwoFragment);
                if (result != null) {
                    // result.code must be non-null, because switching on a null String throws
                    // NullPointerException.
                    switch (result.code) {
                        case "0":
                            // no subjects: only the bottom chart fills the page
                            midContainer.setVisibility(View.GONE);
                            scoreTextView.setVisibility(View.GONE);
                            findView(R.id.score_view_top).setVisibility(View.GONE);
                            // With the top and middle views gone, the bottom container takes the
                            // whole page.
                            bottomContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            break;
                        default:
                            showInFrame(R.id.score_view_top, chartOneFragment);
                            showInFrame(R.id.score_view_mid, scoreFragment);
                            // The middle height is (code + 1) × 72 dp: code "3" gives 288 dp, then
                            // converted to pixels. A non-numeric code makes Integer.parseInt throw
                            // NumberFormatException.
                            midContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    DensityUtil2.dip2px(activity, (Integer.parseInt(result.code)+1) * 72)));
                            midContainer.setVisibility(View.VISIBLE);
                            scoreTextView.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }

            // On failure nothing is attached, so the containers stay as the layout defines them.
            @Override
            public void onError(String url, String params, String msg, Object ex) {

            }
        }).loadHasSubject(schoolYear, term);
    }

    private void showInFrame(@IdRes int frameId, Fragment fragment) {
        // The child manager scopes the charts to this fragment, and replace drops whatever the
        // frame held before.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(frameId, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static ScoreMainFragment newInstance(String schoolYear, String term) {

        Bundle args = new Bundle();
        args.putString("XN", schoolYear);
        args.putString("XQ", term);
        ScoreMainFragment fragment = new ScoreMainFragment();
        fragment.setArguments(args);
        // Schoolyear "A" and term "1" give key "A1", the tag ScoreMainActivity uses for this
        // fragment.
        fragment.semesterKey = schoolYear + term;
        return fragment;
    }

    public String getSemesterTag() {
        // An empty or null key falls back to this object's hashCode as text, so every instance
        // still gets a tag.
        return TextUtils.isEmpty(semesterKey) ? "" + hashCode() : semesterKey;
    }

    @Override
    public String getPageName() {
        return null;
    }

    public void setClickListener(ScoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Package-private, so only classes in this package, such as ScoreMainActivity, can implement
     * it.
     */
    interface ScoreClickListener{
        void onScoreClick();
    }
}
