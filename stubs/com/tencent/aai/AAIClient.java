// Stand-in for Tencent AAI speech (com.tencent.aai): no speech service. The client records from
// the request's PCM source, reports the audio and its volume, and at the end reports that no
// recognizer could be reached.
package com.tencent.aai;

import android.content.Context;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;

public class AAIClient {
    private volatile boolean running;
    private volatile boolean stopped;

    public AAIClient(Context context, int appId, int projectId, String secretId,
            LocalCredentialProvider credentialProvider) {
    }

    /**
     * Runs on the calling thread until stopAudioRecognize or cancelAudioRecognize, or until the
     * source ends.
     */
    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
            AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration configuration) {
        PcmAudioDataSource source = request.getPcmAudioDataSource();
        running = true;
        stopped = false;
        try {
            source.start();
        } catch (ClientException e) {
            running = false;
            resultListener.onFailure(request, e, null, e.getMessage());
            return;
        }
        stateListener.onStartRecord(request);
        short[] buffer = new short[1600];
        long lastVolumeTime = 0;
        while (!stopped) {
            int n = source.read(buffer, buffer.length);
            if (n < 0) break;
            if (n == 0) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
                continue;
            }
            stateListener.onNextAudioData(buffer, n);
            long now = System.currentTimeMillis();
            if (now - lastVolumeTime >= configuration.getMinVolumeCallbackTime()) {
                lastVolumeTime = now;
                stateListener.onVoiceVolume(request, volume(buffer, n));
            }
        }
        source.stop();
        stateListener.onStopRecord(request);
        boolean cancelled = !running;
        running = false;
        if (!cancelled) {
            resultListener.onFailure(request, new ClientException("no speech recognition service"), null, null);
        }
    }

    public void stopAudioRecognize() {
        stopped = true;
    }

    /**
     * Returns whether a recognition was running.
     */
    public boolean cancelAudioRecognize() {
        boolean wasRunning = running;
        running = false;
        stopped = true;
        return wasRunning;
    }

    /**
     * Loudness 0 to 100 from the mean square of the samples.
     */
    private static int volume(short[] samples, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) sum += samples[i] * (double) samples[i];
        double db = 10 * Math.log10(sum / count + 1);
        return (int) Math.min(100, Math.max(0, db * 100 / 90));
    }
}
