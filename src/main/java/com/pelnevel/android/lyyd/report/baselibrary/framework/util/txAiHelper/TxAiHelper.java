/*
 * Drives speech recognition through a single static AAIClient shared across the app. init must
 * come first: it builds the client once from a comma-separated config, picks the result listener
 * and installs a state listener that flips the recording flag as the SDK reports start and stop.
 * startRecognition and stopRecognition consult that flag, then build or end a request, handing the
 * client call to a new thread each time. All settings and state are static fields, so later init
 * calls replace the listeners but keep the first client.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.txAiHelper;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.tencent.aai.AAIClient;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

/**
 * 类描述：腾讯语音助手
 */
public class TxAiHelper {

    public static String logTag = "腾讯语音助手";

    public static int appId = 0;
    public static int projectId;
    public static String secretId = "YOUR_SECRET_ID";
    public static String secretKey = "YOUR_SECRET_KEY";
    public static AAIClient client;
    public static AudioRecognizeResultListener resultListener;
    public static AudioRecognizeStateListener stateListener;
    /**
     * Written only by the state listener's start and stop callbacks, never by the start and stop
     * methods themselves, so it stays false until the SDK reports that recording began.
     */
    public static boolean recording;
    /**
     * Passed to RecognizeDataSource for each new request.
     */
    public static boolean localSource;

    /**
     * Read when each request's configuration is built, so a change applies from the next
     * startRecognition.
     */
    public static boolean compressAudio = true;

    public static void init(Context context, String appConfig, SimpleRecognizeListener listener) {
        // Later calls neither parse appConfig nor rebuild the client, so the credentials are fixed
        // by the first call.
        if (null == client) {
            // 配置格式：appId,secretId,secretKey
            if (!TextUtils.isEmpty(appConfig)) {
                try {
                    // For example "123,abc,def" gives appId 123, secretId abc and secretKey def;
                    // any further parts are ignored.
                    String[] appConfigs = appConfig.split(",");
                    appId = Integer.parseInt(appConfigs[0]);
                    secretId = appConfigs[1];
                    secretKey = appConfigs[2];
                } catch (Exception e) {
                    appId = 0;
                    secretId = "YOUR_SECRET_ID";
                    secretKey = "YOUR_SECRET_KEY";
                }
            }
            client = new AAIClient(context, appId, projectId,
                    secretId, new LocalCredentialProvider(secretKey));
        }
        // Without a caller listener, a default one only logs slice, final and failure results.
        if (null == listener) {
            resultListener = new AudioRecognizeResultListener() {
                @Override
                public void onSegmentSuccess(final AudioRecognizeRequest audioRecognizeRequest,
                        final AudioRecognizeResult audioRecognizeResult,
                        final int i) {

                }

                @Override
                public void onSliceSuccess(final AudioRecognizeRequest audioRecognizeRequest,
                        final AudioRecognizeResult audioRecognizeResult,
                        final int i) {
                    DebugPrinter.print(logTag, "返回分片的识别结果");
                }

                @Override
                public void onSuccess(final AudioRecognizeRequest audioRecognizeRequest,
                        final String s) {
                    DebugPrinter.print(logTag, "识别结束回调，返回所有的识别结果 = " + s);
                }

                /**识别失败
                 * @param audioRecognizeRequest
                 * @param clientException
                 * @param serverException
                 * @param s
                 */
                @Override
                public void onFailure(final AudioRecognizeRequest audioRecognizeRequest,
                        final ClientException clientException,
                        final ServerException serverException,
                        final String s) {
                    DebugPrinter.print(logTag, "识别失败");
                }
            };
        } else {
            resultListener = listener;
        }
        // Rebuilt on every init call, even when the client already exists.
        stateListener = new AudioRecognizeStateListener() {
            /**开始录音
             * @param audioRecognizeRequest
             */
            @Override
            public void onStartRecord(final AudioRecognizeRequest audioRecognizeRequest) {
                DebugPrinter.print(logTag, "开始录音");
                recording = true;
            }

            /**录音音量
             * @param audioRecognizeRequest
             * @param i
             */
            @Override
            public void onVoiceVolume(final AudioRecognizeRequest audioRecognizeRequest, final int i) {

            }

            /**录音切片、本地音频数据
             * @param bytes
             * @param i
             */
            @Override
            public void onNextAudioData(final short[] bytes, final int i) {

            }

            /**结束录音
             * @param audioRecognizeRequest
             */
            @Override
            public void onStopRecord(final AudioRecognizeRequest audioRecognizeRequest) {
                DebugPrinter.print(logTag, "结束录音");
                recording = false;
            }

            /**语音结束检测超时
             */
            @Override
            public void onSilentDetectTimeOut() {

            }
        };
    }

    public static void startRecognition() {
        // A call made while recording is ignored; stopRecognition has to run first.
        if (!recording) {
            if (null != client) {
                // Cancels any pending task so the new request does not overlap a previous one; the
                // returned flag is only logged.
                boolean taskExist = client.cancelAudioRecognize();
                DebugPrinter.print(logTag, "taskExist = " + taskExist);
            }

            // The request and configuration are built even when client is null; the worker thread
            // then does nothing.
            AudioRecognizeRequest audioRequest = new AudioRecognizeRequest.Builder()
                    .pcmAudioDataSource(new RecognizeDataSource(localSource))
                    .setEngineModelType("16k_zh")
                    .setFilterDirty(0)  // 0 ：不过滤脏话 1：过滤脏话
                    .setFilterModal(0) // 0 ：不过滤语气词 1：部分过滤 2：严格过滤
                    .setFilterPunc(1)  // 0 ：不过滤修饰符 1：过滤句末的句号 2：过滤所有标点
                    .setConvert_num_mode(1)   //1：根据场景智能转换为阿拉伯数字；0：全部转为中文数字。
                    .setNeedvad(1)    //0：关闭vad； 1：开启vad，用于识别有前后静音的音频。
                    .setWordInfo(1)   //是否显示词级别时间戳。0：不显示；1：显示，不包含标点时间戳，2：显示，包含标点时间戳。
                    .build();
            AudioRecognizeConfiguration audioConfiguration = new AudioRecognizeConfiguration.Builder()
                    .setSilentDetectTimeOut(false)   // 是否开启静音检测
                    .setSilentDetectTimeOutAutoStop(true) // 开启静音检测的话，是否自动结束录音
                    .audioFlowSilenceTimeOut(5000)   // 静音检测超时的时间
                    .minVolumeCallbackTime(80)    // 音量回调的频率
                    .isCompress(compressAudio)         // 是否开启录音音频数据压缩
                    .build();

            // The SDK start call runs on a fresh thread, and results arrive through resultListener
            // and stateListener rather than being returned to the caller.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != client) {
                        client.startAudioRecognize(audioRequest, resultListener, stateListener, audioConfiguration);
                    }
                }
            }).start();
        }
    }

    public static void stopRecognition() {
        // Does nothing unless onStartRecord has fired, so a stop issued right after a start,
        // before the SDK reports recording, is dropped.
        if (recording) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != client) {
                        client.stopAudioRecognize();
                    }
                }
            }).start();
        }
    }
}
