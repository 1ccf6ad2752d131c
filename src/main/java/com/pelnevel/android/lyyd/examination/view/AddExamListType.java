/*
 * Two exam-list kinds, each with an id used to tell the pages apart and a type code, "0" or "1",
 * that is sent to the presenter when loading.
 */
package com.pelnevel.android.lyyd.examination.view;

public enum AddExamListType {
    TERMEND_EXAM_TYPE("term_end","0"),LEVEL_EXAM_TYPE("level","1");

    private String addExamTypeId;
    private String addExamTypeType;

    AddExamListType(String typeId,String typeType){
        this.addExamTypeId = typeId;
        this.addExamTypeType = typeType;
    }

    public String getAddExamTypeId() {
        return addExamTypeId;
    }

    public String getAddExamTypeType() {
        return addExamTypeType;
    }
}
