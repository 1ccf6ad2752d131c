// Stand-in for Tencent AAI speech (com.tencent.aai): one recognition request. Only the audio source
// matters here; the engine settings would go to the server.
package com.tencent.aai.model;

import com.tencent.aai.audio.data.PcmAudioDataSource;

public class AudioRecognizeRequest {
    private final PcmAudioDataSource dataSource;

    private AudioRecognizeRequest(PcmAudioDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public PcmAudioDataSource getPcmAudioDataSource() {
        return dataSource;
    }

    public static class Builder {
        private PcmAudioDataSource dataSource;

        public Builder pcmAudioDataSource(PcmAudioDataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        /**
         * This and the five setters below drop their argument, whereas the Tencent SDK keeps each
         * value in the built request.
         */
        public Builder setEngineModelType(String engineModelType) {
            return this;
        }

        public Builder setFilterDirty(int filterDirty) {
            return this;
        }

        public Builder setFilterModal(int filterModal) {
            return this;
        }

        public Builder setFilterPunc(int filterPunc) {
            return this;
        }

        public Builder setConvert_num_mode(int convertNumMode) {
            return this;
        }

        public Builder setNeedvad(int needVad) {
            return this;
        }

        public Builder setWordInfo(int wordInfo) {
            return this;
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(dataSource);
        }
    }
}
