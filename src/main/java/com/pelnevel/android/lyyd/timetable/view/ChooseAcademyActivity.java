/*
 * Shows the academies loaded by AcademyPresenter as clickable bubbles and lets the user go on to
 * either one academy's course list or a free-text course search. initData finds the views, then
 * starts loading academies, audit parameters and timetable config, and the presenter answers
 * through showAcademies, showAuditParams, showSearchKeyType and the other view methods. academies
 * keeps the full list while filteredAcademies is the copy the adapter and bubble clicks index
 * into, so the two must be rebuilt together. Tapping a bubble opens ChooseCourseActivity with that
 * academy, and pressing the keyboard search key opens AddCourseActivity with the typed text in a
 * CourseFilter.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.adapter.AcademyWheelAdapter;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.timetable.entity.AuditCourseParams;
import com.pelnevel.android.lyyd.timetable.presenter.AcademyPresenter;
import com.pelnevel.android.lyyd.timetable.util.AuditCoursePrefs;
import com.pelnevel.android.lyyd.timetable.widget.VaryingBubbles;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学院页面
 */

public class ChooseAcademyActivity extends BaseTimetableBTActivity implements AuditCourseView {

    /**
     * Full academy list from the last non-empty load; filtering reads from it and never changes
     * it.
     */
    private List<AcademyEntity> academies = new ArrayList<>();
    /**
     * Subset shown in the bubbles; bubble positions index into this list, so it must hold exactly
     * what the adapter was given.
     */
    private List<AcademyEntity> filteredAcademies = new ArrayList<>();
    private VaryingBubbles bubbles;
    private AcademyWheelAdapter adapter;
    private EditText searchBox;
    private MultiStateView multiStateView;// 多状态切换
    private AcademyPresenter presenter;
    /**
     * Carries the typed search key to AddCourseActivity; created once in initData and reused for
     * every search.
     */
    private CourseFilter courseFilter;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_timetable_activity_chooseacademy;
    }

    @Override
    public void initListeners() {
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clearing the box triggers a local refilter, which restores the full list;
                // typed text is acted on only when the search key is pressed.
                if (s.length() <= 0) {
                    filterAcademies();
                }
            }
        });
        bubbles.setOnBubbleClickListener(new VaryingBubbles.OnBubbleClickListener() {
            @Override
            public void onBubbleClick(View bubble, int position) {
                // position comes from the bubbles adapter, which wraps filteredAcademies, so it
                // maps directly to this list.
                AcademyEntity academy = filteredAcademies.get(position);
                launchActivity(new Intent(context, ChooseCourseActivity.class).putExtra("academy", academy));
                StatisticsUtil.countEvent(context, "choose_academy_click_choose_course");
            }
        });
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“SEARCH”键
                    courseFilter.setSearchKey(searchBox.getText().toString());
                    // Marks the key as typed by the user, unlike the course-row click in
                    // ChooseCourseActivity, which sets false for a name picked from the list.
                    courseFilter.setIsCustomSearchKey(true);
                    startAddCourse(true);
                    UiUtils.hideSoftKeyboardForView(context, searchBox);
                    StatisticsUtil.countEvent(context, "audit_course_choose_course_click_search");
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Rebuilds filteredAcademies from academies by plain substring match on getXymc(), e.g. "理"
     * keeps every academy whose name contains that character, while an empty box copies every
     * academy; then it switches between content and empty state and rebinds the adapter. Any entry
     * with a null getXymc() makes contains throw.
     */
    private void filterAcademies() {
        String condition = searchBox.getText().toString();
        filteredAcademies.clear();
        if (TextUtils.isEmpty(condition)) {
            filteredAcademies.addAll(academies);
        } else {
            for (AcademyEntity academyEntity : academies) {
                String name = academyEntity.getXymc();
                if (name.contains(condition)) {//筛选出来的结果
                    filteredAcademies.add(academyEntity);
                }
            }
            StatisticsUtil.countEvent(context, "audit_course_choose_academy_click_search");
        }
        if (filteredAcademies.size() > 0) {
            showContent(multiStateView);
        } else {
            showEmpty(multiStateView);
        }
        // The adapter is created once and afterwards only given the new list, then attached to the
        // bubbles again.
        if (adapter == null) {
            adapter = new AcademyWheelAdapter(context, filteredAcademies);
        } else {
            adapter.setList(filteredAcademies);
        }
        bubbles.setAdapter(adapter);
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        toolbarHolder.setTitle(getString(R.string.audit_course));
    }

    @Override
    public String getPageName() {
        return "course_audit";
    }

    public String getSubTitle() {
        return null;
    }

    @Override
    public void initData() {
        courseFilter = new CourseFilter();
        multiStateView = (MultiStateView) findView(R.id.audit_course_choose_academy_multi_state_view_wrap_content);
        bubbles = (VaryingBubbles) findView(R.id.audit_course_choose_academy_bubbles);
        searchBox = (EditText) findView(R.id.search_box_et_input_search_key);
        searchBox.setHint(R.string.audit_course_search_course_tips);
        bubbles.setHorizontalScrollBarEnabled(false);
        // The presenter is created only after all views are found, because its callbacks touch
        // searchBox, bubbles and multiStateView.
        presenter = new AcademyPresenter(this);
        showLoading();
        presenter.loadAcademies();//加载学院列表
        // showAuditParams saves these to AuditCoursePrefs, where ChooseCourseActivity later reads
        // them to decide whether to show its filter button.
        presenter.loadAuditParams();//加载参数
        presenter.loadTimetableConfig();
    }

    @Override
    public void checkNetworkAndReload() {
        showLoading();
        presenter.loadAcademies();//加载学院列表
    }

    @Override
    public void showAcademies(List<AcademyEntity> academies) {
        // A null or empty result shows the empty state and leaves the current lists untouched. New
        // academies replace the contents of academies, then filteredAcademies is rebuilt from it.
        if (academies != null && !academies.isEmpty()) {
            this.academies.clear();
            this.academies.addAll(academies);
            filteredAcademies.clear();
            filteredAcademies.addAll(this.academies);
            if (adapter == null) {
                adapter = new AcademyWheelAdapter(context, filteredAcademies);
            } else {
                adapter.setList(filteredAcademies);
            }
            // After 300 ms the bubbles get a new AcademyWheelAdapter over filteredAcademies
            // instead of the adapter field.
            bubbles.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bubbles.setAdapter(new AcademyWheelAdapter(context, filteredAcademies));
                }
            }, 300);
            showContent(multiStateView);
        } else {
            showEmpty(multiStateView);
        }
    }

    @Override
    public void showAuditParams(AuditCourseParams params) {
        if (params != null) {
            AuditCoursePrefs.saveAuditCourseParams(params);
        }
    }

    @Override
    public void showSearchKeyType(String message) {
        if (message != null) {
            // The hint becomes the please_input text followed by the key type from the server, and
            // the key type is stored so showWarning can reuse it.
            searchBox.setHint(getString(R.string.please_input) + message);
            AuditCoursePrefs.updateSupportSearchCourseKeyType(message);
        }
    }

    @Override
    public void showAuditStatus(String message, String title) {
        showPage(multiStateView, Page.ERROR.extra(message));
    }

    @Override
    public void showAuditError(String message) {

    }

    @Override
    public void showWarning(String message) {
        // Uses the stored key type, or the default search tip when none has been stored.
        String key = AuditCoursePrefs.getSupportSearchCourseKeyType();
        if (TextUtils.isEmpty(key)) {
            key = getString(R.string.audit_course_search_course_tips);
        }
        searchBox.setHint(key);
    }

    private void startAddCourse(boolean isSearch) {
        Intent intent = new Intent(context, AddCourseActivity.class);
        // The search is sent with a new AcademyEntity whose fields this code leaves unset, not
        // with any listed academy.
        AcademyEntity academy = new AcademyEntity();
        intent.putExtra("academy", academy);
        intent.putExtra("courseFilter", courseFilter);
        intent.putExtra("from_search", isSearch);
        launchActivity(intent);
    }
}
