// Stand-in for speech.lib.asr (speech recognizer wrapper): no speech service. A started session
// ends, on stop, with an error saying no recognizer is there.
package speech.lib.asr.core.module.recog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import speech.lib.asr.core.module.recog.listener.RecognizerListener;

public class SpeechRecognizer {
    private static final int ERROR_NO_SERVICE = 2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;
    private boolean started;

    public SpeechRecognizer(Context context, RecognizerListener listener) {
        this.listener = listener;
    }

    /**
     * The parameters would configure the engine, which is absent.
     */
    public void start(Map<String, Object> params) {
        started = true;
    }

    public void stop() {
        if (!started) return;
        started = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAsrError(ERROR_NO_SERVICE, 0, "no speech recognition service", new AsrResult());
            }
        });
    }

    public void release() {
        listener = null;
    }
}
