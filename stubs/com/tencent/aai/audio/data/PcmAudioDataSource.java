// Stand-in for Tencent AAI speech (com.tencent.aai): where the recognizer reads 16-bit PCM from.
package com.tencent.aai.audio.data;

import com.tencent.aai.exception.ClientException;

public interface PcmAudioDataSource {
    void start() throws ClientException;

    /**
     * Fills audioPcmData with up to length samples; returns the count, or -1 at the end.
     */
    int read(short[] audioPcmData, int length);

    void stop();
}
