/*
 * Adapter over the recognition result listener that answers slice and segment callbacks with
 * no-ops. Subclasses, such as a listener passed to TxAiHelper.init, then implement only the other
 * callbacks.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.txAiHelper;

import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

public abstract class SimpleRecognizeListener implements AudioRecognizeResultListener {

    @Override
    public void onSliceSuccess(AudioRecognizeRequest audioRecognizeRequest,
            AudioRecognizeResult audioRecognizeResult, int i) {

    }

    @Override
    public void onSegmentSuccess(AudioRecognizeRequest audioRecognizeRequest,
            AudioRecognizeResult audioRecognizeResult, int i) {

    }
}
