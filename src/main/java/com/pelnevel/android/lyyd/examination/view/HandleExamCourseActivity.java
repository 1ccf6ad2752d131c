/*
 * Screen for adding a custom exam or editing an existing one, which also lists classmates'
 * recommended details for that subject so the user can adopt or report them. handleIntent reads
 * the mode, the existing entry and the already added exams. initData then builds the presenter,
 * binds views, loads the reminder options, prefills the form in edit mode and requests
 * recommendations. The presenter answers through the RecommendView callbacks. The save button's
 * enabled state follows the subject text and the picked time. Saving runs a duplicate-subject
 * check, then validation, then submit, and success sets a changed-data result.
 */
package com.pelnevel.android.lyyd.examination.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.examination.R;
import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.examination.entity.ExamCourseInfo;
import com.pelnevel.android.lyyd.examination.entity.RecommentListEntity;
import com.pelnevel.android.lyyd.examination.entity.SumbitHandleExamEntity;
import com.pelnevel.android.lyyd.examination.presenter.RecommendExamPresenter;
import com.pelnevel.android.lyyd.examination.widget.ExamTimeTipsDialog;
import com.pelnevel.android.lyyd.examination.widget.SelectionListener;
import com.pelnevel.android.lyyd.examination.widget.StringListPopup;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ExamTimeDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.TextWatcherAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HandleExamCourseActivity extends BaseActivityEx implements View.OnClickListener, RecommendView {

	private LinearLayout mLinearClassmateEditHeadLine;

	private LinearLayout mLinearClassmateEditExam;

	/**
	 * Shows the chosen reminder option; submitExam maps this text back to its position in
	 * timeStringList, so it should equal one of the options.
	 */
	private TextView mTvAlarmTime;

	private LinearLayout mEditCourseAlarmTimeContainer;
	private LinearLayout mEditCourseTimeContainer;
	/**
	 * The text is only for display; the tag holds the value submitted as kssj and seeds the
	 * picker, and a null tag means no time was picked, which keeps save disabled in the subject
	 * watcher.
	 */
	private TextView mEditCourseTvTime;

	private LinearLayout mLinearCourseLlInputNumber;
	private EditText mEditCourseEtInputSubject;
	private EditText mEditCourseEtInputPlace;
	private EditText mEditCourseEtInputSeat;
	private EditText mEditCourseEtInputNumber;
	private LinearLayout mLinearAttention;

	/** 保存按钮。 */
	private TextView saveView;

	private RecommendExamPresenter presenter;

	/** 课程提醒 */
	private ArrayList<String> timeStringList = new ArrayList<>();

	/**
	 * Read from the intent and dereferenced without null checks throughout, so the starting intent
	 * must carry it.
	 */
	private HandleExamCourseType handleExamType;

	/**
	 * An AddExamEntity prefills only the subject, while a ComingExamEntity prefills every field
	 * and drives the reminder and attention row.
	 */
	private ExamCourseInfo examCourseInfo;

	/**
	 * Replaced by the intent's list and used only for the duplicate-subject check on save.
	 */
	private List<AddExamEntity> addedExams = new ArrayList<AddExamEntity>();

	/** 同意的提示。 */
	private void showAgreeDialog(final View view) {
		// The view is a row's agree frame whose tag holds that row's entity (set in
		// onRecommendListLoaded); the count changes only when the user confirms.
		ExamTimeTipsDialog dialog = new ExamTimeTipsDialog(activityContext, ((RecommentListEntity) view.getTag()).getXM(), new ExamTimeTipsDialog.TipsDialogListener() {

			@Override
			public void onSure() {
				RecommentListEntity data = (RecommentListEntity) view.getTag();
				try {
					// AGREENUM is kept as a string, so "4" becomes "5"; a non-numeric value is
					// left as is and the label repeats it.
					data.setAGREENUM("" + (Integer.parseInt(data.getAGREENUM()) + 1));
				} catch (Exception e) {
					e.printStackTrace();
				}
				((TextView) view.findViewById(R.id.tv_agree_exam)).setText("(" + data.getAGREENUM() + "人)");
				setDefaultStatusBar();

				if (examCourseInfo != null && examCourseInfo instanceof ComingExamEntity) {
					// Only a ComingExamEntity supplies a seat number for the adoption; other
					// entries send an empty string.
					presenter.adoptRecommend(data, ((ComingExamEntity) examCourseInfo).getZWH());
				} else {
					presenter.adoptRecommend(data, "");
				}

			}

			@Override
			public void onCancel() {
			}
		});
		dialog.show();

		// Both edit constants have type "edit", so this picks the detail event names in edit mode;
		// the event is logged when the dialog opens, whatever the user then chooses.
		if (HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE.getHandleExamCourseType().equals(handleExamType.getHandleExamCourseType()) || HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE.getHandleExamCourseType().equals(handleExamType.getHandleExamCourseType())) {
			StatisticsUtil.countEvent(activityContext, "exam_detail_click_adopt");
			EventLogWriter.writeLog("exam_detail_click_adopt");
		} else {
			StatisticsUtil.countEvent(activityContext, "exam_new_click_adopt");
			EventLogWriter.writeLog("exam_new_click_adopt");
		}

	}

	private void showAlarmTimePicker() {
		UiUtils.hideSoftKeyboard2(this);
		// The popup receives the options, the current text as the selection and the space below
		// the container, and it drops down one divider height below that container.
		StringListPopup timePopup = new StringListPopup(activityContext, timeStringList, mTvAlarmTime.getText().toString(), new SelectionListener() {

			@Override
			public void onSelected(String selected) {
				// Stored as label text only; submitExam converts it to an index.
				mTvAlarmTime.setText(selected);
			}

		}, ScreenUtils.getBottomSpace(activityContext, mEditCourseAlarmTimeContainer));
		timePopup.showAsDropDown(mEditCourseAlarmTimeContainer, 0, getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
	}

	/**
	 * Marks the result as changed with the "dataischange" extra and RESULT_OK, so the starting
	 * screen can tell that data was changed.
	 */
	private void setResultChanged() {
		Intent intent = new Intent();
		intent.putExtra("dataischange", true);
		setResult(Activity.RESULT_OK, intent);
	}

	private void showTimePicker() {
		// Seeds the picker with the previously picked tag value, or with the current time in
		// minute format when nothing was picked yet.
		String inputCustomTimeString = mEditCourseTvTime.getTag() == null ? DateUtil.formatCurrentTime(DateUtil.minuteFormat) : mEditCourseTvTime.getTag().toString();
		ExamTimeDialog dialog = new ExamTimeDialog(activityContext, inputCustomTimeString, new ExamTimeDialog.OnTimeSelectedListener() {

			@Override
			public void onTimeSelected(String strTime, String strWeekTime) {

				mEditCourseTvTime.setText(strTime);
				// The week-time string in the tag is what submitExam sends, while strTime is only
				// shown.
				mEditCourseTvTime.setTag(strWeekTime);

				// In add mode a picked time enables save only if a subject is already typed; in
				// edit mode any pick enables it.
				if (handleExamType.getHandleExamCourseType().equals("add")) {
					if (TextUtils.isEmpty(mEditCourseEtInputSubject.getText().toString())) {
						saveView.setEnabled(false);
					} else {
						saveView.setEnabled(true);
					}
				} else {
					saveView.setEnabled(true);
				}
			}
		});
		dialog.show();
	}

	private void bindViews() {
		mLinearClassmateEditHeadLine = findView(R.id.linear_classmateedit_headline);
		mLinearClassmateEditExam = findView(R.id.linear_classmateedit_exam);

		mTvAlarmTime = findView(R.id.tv_course_tv_alarmtime);
		mEditCourseTvTime = findView(R.id.edit_course_tv_time);

		mEditCourseAlarmTimeContainer = findView(R.id.edit_course_alarmtime_container);
		mEditCourseAlarmTimeContainer.setOnClickListener(this);
		mEditCourseTimeContainer = findView(R.id.edit_course_time_container);
		mEditCourseTimeContainer.setOnClickListener(this);

		mEditCourseEtInputSubject = findView(R.id.edit_course_et_input_subject);
		mEditCourseEtInputPlace = findView(R.id.edit_course_et_input_place);
		mEditCourseEtInputSeat = findView(R.id.edit_course_et_input_seat);

		mLinearCourseLlInputNumber = findView(R.id.linear_course_ll_input_number);
		mEditCourseEtInputNumber = findView(R.id.edit_course_et_input_number);

		mLinearAttention = findView(R.id.linear_attention);
	}

	/**
	 * Must run after loadAlarmTimeOptions, because the reminder fallback reads index 1 of
	 * timeStringList.
	 */
	private void bindExamData() {
		// 默认提前一小时提醒
		mTvAlarmTime.setText(getResources().getString(R.string.examination_my_alarmtime_onehour));
		if (HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE.getHandleExamCourseType().equals(handleExamType.getHandleExamCourseType()) || HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE.getHandleExamCourseType().equals(handleExamType.getHandleExamCourseType())) {
			if (examCourseInfo != null) {
				if (examCourseInfo instanceof AddExamEntity) {

					mEditCourseEtInputSubject.setText(((AddExamEntity) examCourseInfo).getKMMC() == null ? "" : ((AddExamEntity) examCourseInfo).getKMMC());
					// The subject is locked when editing, and a disabled field also skips the
					// 30-character limit in submitExam.
					mEditCourseEtInputSubject.setEnabled(false);
				}
				else if (examCourseInfo instanceof ComingExamEntity) {

					mEditCourseEtInputSubject.setText(((ComingExamEntity) examCourseInfo).getKMMC() == null ? "" : ((ComingExamEntity) examCourseInfo).getKMMC());
					mEditCourseEtInputSubject.setEnabled(false);
					// The formatted week date is displayed, while the raw KSSJ goes into the tag
					// so an unchanged edit resubmits the original value.
					mEditCourseTvTime.setText(TextUtils.isEmpty(((ComingExamEntity) examCourseInfo).getKSSJ()) ? "" : presenter.formatWeekDate(((ComingExamEntity) examCourseInfo).getKSSJ()));
					mEditCourseTvTime.setTag(((ComingExamEntity) examCourseInfo).getKSSJ());
					mEditCourseEtInputPlace.setText(((ComingExamEntity) examCourseInfo).getKSDD() == null ? "" : ((ComingExamEntity) examCourseInfo).getKSDD());
					mEditCourseEtInputSeat.setText(((ComingExamEntity) examCourseInfo).getZWH() == null ? "" : ((ComingExamEntity) examCourseInfo).getZWH());

					mEditCourseEtInputNumber.setText(((ComingExamEntity) examCourseInfo).getZKZH() == null ? "" : ((ComingExamEntity) examCourseInfo).getZKZH());

					try {
						// TXLX is an index into the options, so "0" picks the first one; a null,
						// non-numeric or out-of-range value falls back to the second option.
						mTvAlarmTime.setText(timeStringList.get(Integer.parseInt(((ComingExamEntity) examCourseInfo).getTXLX())));
					} catch (Exception e) {
						mTvAlarmTime.setText(timeStringList.get(1));
					}

					// TGRXH 为空时显示提醒
					if (TextUtils.isEmpty(((ComingExamEntity) examCourseInfo).getTGRXH()))
						mLinearAttention.setVisibility(View.VISIBLE);
				}

				UiUtils.hideSoftKeyboardForView(this, mEditCourseEtInputSubject);
			}
		}
		// 等级考试显示考号
		if (HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE.getHandleExamCourseTitle().equals(handleExamType.getHandleExamCourseTitle())) {
			mLinearCourseLlInputNumber.setVisibility(View.VISIBLE);
		}

	}

	private void loadAlarmTimeOptions() {
		// The presenter supplies the options; this must run after initPresenter and before
		// bindExamData.
		timeStringList.addAll(presenter.getAlarmTimeOptions(this));
	}

	private void initPresenter() {
		presenter = new RecommendExamPresenter(this);
	}

	/**
	 * Only edit mode with a known entry requests recommendations for its subject, with kind "0"
	 * for a term-end title and "1" otherwise; the result arrives in onRecommendListLoaded.
	 */
	private void loadExamInfo() {
		if (HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE.getHandleExamCourseType().equals(handleExamType.getHandleExamCourseType()) || HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE.getHandleExamCourseType().equals(handleExamType.getHandleExamCourseType())) {
			if (examCourseInfo != null) {
				if (examCourseInfo instanceof AddExamEntity) {
					presenter.loadRecommendList(HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE.getHandleExamCourseTitle().equals(handleExamType.getHandleExamCourseTitle()) ? "0" : "1", ((AddExamEntity) examCourseInfo).getKMMC());
				} else if (examCourseInfo instanceof ComingExamEntity) {
					presenter.loadRecommendList(HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE.getHandleExamCourseTitle().equals(handleExamType.getHandleExamCourseTitle()) ? "0" : "1", ((ComingExamEntity) examCourseInfo).getKMMC());
				}
				setDefaultStatusBar();
			}
		}
	}

	/** 切换反对状态 */
	private void toggleWrongReport(final View view) {
		// The presenter gets the state before the local flip: ISOPPOSE "0" sends "0", then becomes
		// "1" with label 已报错 and OPPOSENUM "3" becomes "4"; otherwise "1" is sent and the state
		// goes back to "0" with the count lowered by one. Any exception stops the remaining
		// updates, but the event below is still logged.
		RecommentListEntity data;
		try {
			data = (RecommentListEntity) view.getTag();
			TextView noAgreeTv = (TextView) view.findViewById(R.id.tv_noagreestr);
			TextView noAgreeNumTv = (TextView) view.findViewById(R.id.tv_notagree_exam);
			presenter.opposeExamPresenter(data.getXLH(), "0".equals(data.getISOPPOSE()) ? "0" : "1");
			if ("0".equals(data.getISOPPOSE())) {
				data.setISOPPOSE("1");
				noAgreeTv.setText("已报错");
				data.setOPPOSENUM("" + (Integer.parseInt(data.getOPPOSENUM()) + 1));
			} else {
				data.setISOPPOSE("0");
				noAgreeTv.setText("报错");
				data.setOPPOSENUM("" + (Integer.parseInt(data.getOPPOSENUM()) - 1));
			}
			noAgreeNumTv.setText("(" + data.getOPPOSENUM() + "人)");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE.getHandleExamCourseType().equals(handleExamType.getHandleExamCourseType()) || HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE.getHandleExamCourseType().equals(handleExamType.getHandleExamCourseType())) {
			StatisticsUtil.countEvent(activityContext, "exam_detail_click_wrong");
			EventLogWriter.writeLog("exam_detail_click_wrong");
		} else {
			StatisticsUtil.countEvent(activityContext, "exam_new_click_wrong");
			EventLogWriter.writeLog("exam_new_click_wrong");
		}
	}

	private void submitExam() {
		// Checks run in order: an empty subject, then over 30 characters when editable (31 is
		// rejected), then an empty time text; the first failure shows its message and nothing is
		// submitted.
		if (TextUtils.isEmpty(mEditCourseEtInputSubject.getText().toString().trim())) {
			showMessage(getString(R.string.examination_my_exam_inputexamname));
		} else if (mEditCourseEtInputSubject.isEnabled() && mEditCourseEtInputSubject.getText().toString().trim().length() > 30) {
			showMessage(getString(R.string.examination_my_exam_inputexamnamelength));
		} else if (TextUtils.isEmpty(mEditCourseTvTime.getText().toString().trim())) {
			showMessage(getString(R.string.examination_my_exam_inputexamtime));
		} else {
			SumbitHandleExamEntity data = new SumbitHandleExamEntity();
			data.setKmmc(mEditCourseEtInputSubject.getText().toString().trim());
			// Sends the tag value from the picker or the prefill, not the displayed text.
			data.setKssj((String) mEditCourseTvTime.getTag());
			data.setKsdd(mEditCourseEtInputPlace.getText().toString().trim());
			data.setZwh(mEditCourseEtInputSeat.getText().toString().trim());
			data.setZkzh(mEditCourseEtInputNumber.getText().toString().trim());
			// The reminder is sent as its option position, so the third option gives "2", and text
			// not found among the options gives "-1".
			data.setTxlx(timeStringList.indexOf(mTvAlarmTime.getText().toString()) + "");
			// The same kind code as in loadExamInfo: "0" for a term-end title, "1" for a level
			// exam.
			data.setKslx(HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE.getHandleExamCourseTitle().equals(handleExamType.getHandleExamCourseTitle()) ? "0" : "1");
			setDefaultStatusBar();
			presenter.submitHandleExamPresenter(data);
		}

		// Logged after the if-chain, so the click is counted even when validation stopped the
		// submit.
		if (HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE.getHandleExamCourseType().equals(handleExamType.getHandleExamCourseType()) || HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE.getHandleExamCourseType().equals(handleExamType.getHandleExamCourseType())) {
			StatisticsUtil.countEvent(activityContext, "exam_detail_click_save");
			EventLogWriter.writeLog("exam_detail_click_save");
		} else {
			StatisticsUtil.countEvent(activityContext, "exam_new_click_add");
			EventLogWriter.writeLog("exam_new_click_add");
		}
	}

	@Override
	public void onExamAdded(RecommentListEntity data) {
		setResultChanged();
		setStatusBarMode(true);
	}

	@Override
	public void disableSaveButton() {
		saveView.setEnabled(false);
	}

	@Override
	public String getPageName() {
		// Returns "exam_detail" in edit mode and "exam_new" otherwise, matching the prefixes of
		// the events logged here.
		if (HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE.getHandleExamCourseType().equals(handleExamType.getHandleExamCourseType()) || HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE.getHandleExamCourseType().equals(handleExamType.getHandleExamCourseType())) {
			return "exam_detail";
		} else {
			return "exam_new";
		}
	}

	@Override
	public void onExamUpdated() {
		setResultChanged();
		setStatusBarMode(true);
	}

	@Override
	public void enableSaveButton() {
		saveView.setEnabled(true);
	}

	@Override
	public void onRecommendListLoaded(ArrayList<RecommentListEntity> list) {
		// The headline is hidden for an empty list; rows are appended on each call, and existing
		// rows are not removed.
		mLinearClassmateEditHeadLine.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
		for (RecommentListEntity data : list) {
			// Inflated against the container for its layout params but not attached, since addView
			// below attaches it.
			View row = getLayoutInflater().inflate(R.layout.examination_handleexam_classmateedit, mLinearClassmateEditExam, false);
			((TextView) row.findViewById(R.id.tv_name)).setText(data.getXM());
			((TextView) row.findViewById(R.id.tv_examtime)).setText(data.getKSSJ() + "-" + data.getJSSJ());
			((TextView) row.findViewById(R.id.tv_examplace)).setText(data.getKSDD());
			((TextView) row.findViewById(R.id.tv_agree_exam)).setText("(" + data.getAGREENUM() + "人)");
			((TextView) row.findViewById(R.id.tv_notagree_exam)).setText("(" + data.getOPPOSENUM() + "人)");
			((TextView) row.findViewById(R.id.tv_noagreestr)).setText("1".equals(data.getISOPPOSE()) ? "已报错" : "报错");
			// showAgreeDialog and toggleWrongReport read the entity from the touched frame's tag.
			for (View frame : new View[]{row.findViewById(R.id.fl_agree_exam), row.findViewById(R.id.fl_notagree_exam)}) {
				frame.setTag(data);
				frame.setOnClickListener(this);
			}
			mLinearClassmateEditExam.addView(row);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.examination_handleexamcourse;
	}

	@Override
	public void onClick(View v) {
		// One listener serves the two form containers and every row's agree and report frames;
		// frames are told apart by id, and their data comes from the tag.
		int id = v.getId();
		if (id == R.id.edit_course_alarmtime_container) {
			showAlarmTimePicker();
		} else if (id == R.id.edit_course_time_container) {
			showTimePicker();
		} else if (id == R.id.fl_notagree_exam) {
			toggleWrongReport(v);
		} else if (id == R.id.fl_agree_exam) {
			showAgreeDialog(v);
		}
	}

	@Override
	public boolean handleIntent(Intent intent) {
		try {
			// A missing extra yields null, which the save handler checks for; if the cast throws,
			// the initial empty list stays.
			addedExams = (List<AddExamEntity>) intent.getSerializableExtra("handleExamData");
		} catch (Exception e) {
			e.printStackTrace();
		}
		handleExamType = (HandleExamCourseType) intent.getSerializableExtra("handleExamType");
		examCourseInfo = (ExamCourseInfo) intent.getSerializableExtra("examCourseInfo");
		// Always reports the intent as handled, even when extras are missing.
		return true;
	}

	@Override
	public void onToolbarCreated(ToolbarHolder toolbar) {
		toolbar.setTitle(handleExamType.getHandleExamCourseTitle());
		// The label reads as add in add mode and save otherwise.
		saveView = toolbar.showRightText((handleExamType.getHandleExamCourseType().equals("add")) ? getResources().getString(R.string.add2) : getResources().getString(R.string.save));
		saveView.setTextColor(getResources().getColor(R.color.navigation_bar_font_color));

		// Save starts enabled only when editing a ComingExamEntity, which already has a time; in
		// every other case it waits for the subject and time listeners.
		if (handleExamType.getHandleExamCourseType().equals("edit")) {
			if (examCourseInfo instanceof AddExamEntity) {
				saveView.setEnabled(false);
			} else if (examCourseInfo instanceof ComingExamEntity) {
				saveView.setEnabled(true);
			} else {
				saveView.setEnabled(false);
			}

		} else {
			saveView.setEnabled(false);
		}

		// This color state list replaces the plain color set above.
		saveView.setTextColor(activityContext.getResources().getColorStateList(R.color.selector_post_color));
		saveView.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_post));
		saveView.setGravity(Gravity.CENTER);
		saveView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		saveView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void initListeners() {
		// Relies on saveView having been set by onToolbarCreated; save is enabled only once a time
		// was picked (tag set) and the subject is non-empty.
		mEditCourseEtInputSubject.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);

				// 需要输入时间才能保存
				if (mEditCourseTvTime.getTag() == null || TextUtils.isEmpty(mEditCourseEtInputSubject.getText().toString())) {
					saveView.setEnabled(false);
				} else {
					saveView.setEnabled(true);
				}
			}

		});

		saveView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				"add".equals(handleExamType.getHandleExamCourseType());
				// 重复验证
				if (addedExams != null && !addedExams.isEmpty()) {

					// If the trimmed subject equals any added exam's KMMC, a toast is shown and
					// nothing is submitted; a null or empty list skips this check.
					String inputText = mEditCourseEtInputSubject.getText().toString().trim();
					for (AddExamEntity data : addedExams) {
						if (data.getKMMC().equals(inputText)) {
							YBGToastUtil.showInfo(activityContext, "已存在相同的考试科目");
							return;
						}
					}
				}
				// Validation and the actual submit happen in submitExam.
				submitExam();

			}
		});

	}

	@Override
	public void initData() {
		// The order matters: the presenter is needed by the option loading and prefill, the views
		// must be bound before prefill, and the options must be loaded before bindExamData indexes
		// them.
		initPresenter();
		bindViews();
		loadAlarmTimeOptions();
		bindExamData();
		loadExamInfo();
	}

}
