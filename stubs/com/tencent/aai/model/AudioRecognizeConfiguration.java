// Stand-in for Tencent AAI speech (com.tencent.aai): recording settings; the stand-in keeps only
// how often the volume is reported.
package com.tencent.aai.model;

public class AudioRecognizeConfiguration {
    private final int minVolumeCallbackTime;

    private AudioRecognizeConfiguration(int minVolumeCallbackTime) {
        this.minVolumeCallbackTime = minVolumeCallbackTime;
    }

    public int getMinVolumeCallbackTime() {
        return minVolumeCallbackTime;
    }

    public static class Builder {
        private int minVolumeCallbackTime = 80;

        /**
         * Ignored in this stub, as are the auto-stop, silence time-out and compress settings
         * below, so no silence is ever detected, whereas the Tencent SDK acts on them.
         */
        public Builder setSilentDetectTimeOut(boolean silentDetectTimeOut) {
            return this;
        }

        public Builder setSilentDetectTimeOutAutoStop(boolean autoStop) {
            return this;
        }

        public Builder audioFlowSilenceTimeOut(int timeOut) {
            return this;
        }

        public Builder minVolumeCallbackTime(int time) {
            minVolumeCallbackTime = time;
            return this;
        }

        public Builder isCompress(boolean compress) {
            return this;
        }

        public AudioRecognizeConfiguration build() {
            return new AudioRecognizeConfiguration(minVolumeCallbackTime);
        }
    }
}
