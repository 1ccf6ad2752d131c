// Stand-in for speech.lib.asr (speech recognizer wrapper): recognition callbacks, on the main
// thread; each does nothing unless overridden.
package speech.lib.asr.core.module.recog.listener;

import speech.lib.asr.core.module.recog.AsrResult;

public class RecognizerListener {
    public void onAsrResult(AsrResult result) {
    }

    public void onAsrFinalResult(String[] results, AsrResult result) {
    }

    public void onAsrError(int errorCode, int subErrorCode, String descMessage, AsrResult result) {
    }
}
