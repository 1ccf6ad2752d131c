/*
 * Pairs each mode ("add" or "edit") with an exam-kind title; both edit constants share type
 * "edit", so comparing types tests the mode, while comparing titles tests term-end versus level
 * exam.
 */
package com.pelnevel.android.lyyd.examination.view;

/**
 * @description 处理考试标题类型枚举。
 */

public enum HandleExamCourseType {
	
	CUSTOM_ADD_TERMEND_EXAM_TYPE("add", "期末考试"),
	CUSTOM_ADD_LEVEL_EXAM_TYPE("add", "等级考试"), 
	EDIT_TERMEND_EXAM_TYPE("edit", "期末考试"),
	EDIT_LEVEL_EXAM_TYPE("edit", "等级考试");
	
	private String handleExamCourseType;
	private String handleExamCourseTitle;

	private HandleExamCourseType(String handleExamCourseType, String handleExamCourseTitle) {
		this.handleExamCourseType = handleExamCourseType;
		this.handleExamCourseTitle = handleExamCourseTitle;
	}

	public String getHandleExamCourseTitle() {
		return handleExamCourseTitle;
	}

	public String getHandleExamCourseType() {
		return handleExamCourseType;
	}
}
