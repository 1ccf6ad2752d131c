/*
 * Holds a recognition result's code, message and data strings. They are set only through the
 * constructor, and the class defines no getters or setters.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.txAiHelper;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 语音识别结果，回传给网页：code、msg、data
 */
public class TxAiHelperBean implements INotProguard {
    private String code;
    private String msg;
    private String data;

    public TxAiHelperBean(String code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
