/*
 * Feeds microphone PCM to the speech recognizer through the PcmAudioDataSource calls start, read
 * and stop, in that order. start opens the AudioRecord and, when saveRecord is set, a cache file.
 * read fills the recognizer's buffer and mirrors each sample to that file. stop releases both, so
 * a later start begins fresh and overwrites the previous file.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.txAiHelper;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.exception.ClientException;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 语音识别的音频来源：麦克风16kHz单声道16位PCM；saveRecord为true时另存到缓存目录的aai_record.pcm
 */
public class RecognizeDataSource implements PcmAudioDataSource {
    private static final int SAMPLE_RATE = 16000;
    private final boolean saveRecord;
    private AudioRecord audioRecord;
    private DataOutputStream recordFile;

    public RecognizeDataSource(boolean saveRecord) {
        this.saveRecord = saveRecord;
    }

    @Override
    public void start() throws ClientException {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, SAMPLE_RATE));
        audioRecord.startRecording();
        // If the file can't be opened, the error is logged and recognition still runs, only
        // without saving.
        if (saveRecord) {
            try {
                File file = new File(BaselibarayApplication.getApplication().getCacheDir(), "aai_record.pcm");
                recordFile = new DataOutputStream(new FileOutputStream(file));
            } catch (IOException e) {
                LogUtil.e(RecognizeDataSource.class, e.toString());
            }
        }
    }

    @Override
    public int read(short[] audioPcmData, int length) {
        // Returns -1 when read comes before start or after stop.
        if (audioRecord == null) {
            return -1;
        }
        int count = audioRecord.read(audioPcmData, 0, length);
        // Negative counts are AudioRecord error codes; they skip the file and are passed back
        // unchanged.
        if (recordFile != null && count > 0) {
            try {
                for (int i = 0; i < count; i++) {
                    // writeShort writes big-endian, so reversing first stores each sample
                    // little-endian: 0x1234 reaches the file as bytes 34 12.
                    recordFile.writeShort(Short.reverseBytes(audioPcmData[i]));
                }
            } catch (IOException e) {
                LogUtil.e(RecognizeDataSource.class, e.toString());
            }
        }
        return count;
    }

    @Override
    public void stop() {
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            // Nulled after release, so stop can run twice and read then reports -1.
            audioRecord = null;
        }
        if (recordFile != null) {
            try {
                // Close errors are dropped, and the field is cleared either way.
                recordFile.close();
            } catch (IOException ignored) {
            }
            recordFile = null;
        }
    }
}
