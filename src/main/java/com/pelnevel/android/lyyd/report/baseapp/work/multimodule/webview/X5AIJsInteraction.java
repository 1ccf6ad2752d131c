/*
 * Lets a page start and stop speech recognition in an X5 WebView and get the recognized text back.
 * startAppRecord asks the BaseActivity for permission with request code 145, and once it is
 * granted, startRecog prepares an output folder, builds the recognizer options, creates the
 * recognizer if needed and starts it. Results reach the page by loading javascript:appRecordCB
 * with code 200 and the first recognized text, or code 201 and an empty string on error. The
 * recognizer, WebView and activity are shared across calls until onDestroy stops and releases the
 * recognizer and drops all three references.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import android.content.Context;
import android.os.Environment;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.ReportFragment;

import speech.lib.asr.core.module.recog.AsrResult;
import speech.lib.asr.core.module.recog.SpeechRecognizer;
import speech.lib.asr.core.module.recog.listener.RecognizerListener;
import speech.lib.asr.core.module.util.FileUtils;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget.TbsWebViewRunnable;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * H5的语音识别js交互对象
 */
public class X5AIJsInteraction implements INotProguard{
    public WebView mWebView;
    public BaseActivity baseActivity;
    private SpeechRecognizer myRecognizer;
    private String pcmPath;

    public X5AIJsInteraction(WebView mWebView, BaseActivity baseActivity) {
        this.mWebView = mWebView;
        this.baseActivity=baseActivity;
    }


    /**
     * The folder ybg under external storage is tried first. If it cannot be ensured, the app's
     * external files folder ybg is tried instead, and a RuntimeException is thrown if that fails
     * too. The path is worked out again on every start.
     */
    private void initPCMPath(Context applicationContext) {
        pcmPath = Environment.getExternalStorageDirectory().toString() + "/ybg";
        boolean isSuccess = FileUtils.ensureDirectory(pcmPath);
        if (!isSuccess) {
            pcmPath = applicationContext.getExternalFilesDir("ybg").getAbsolutePath();
            isSuccess = FileUtils.ensureDirectory(pcmPath);
            if (!isSuccess) {
                throw new RuntimeException("创建临时目录失败 :" + pcmPath);
            }
        }
    }

    /**
     * The recognizer is created once and reused for later recordings until onDestroy sets it back
     * to null.
     */
    private void initRecognizer() {
        // 初始化识别引擎
        if (myRecognizer!=null){
            return;
        }
        myRecognizer =new SpeechRecognizer(baseActivity, new RecognizerListener(){
            @Override
            public void onAsrResult(AsrResult asrResult) {
                super.onAsrResult(asrResult);
            }
            @Override
            public void onAsrFinalResult(String[] results, AsrResult recogResult) {
                super.onAsrFinalResult(results,recogResult);
                // Only the first candidate text is sent back, and an empty or null result array
                // sends nothing at all.
                if (results!=null && results.length>0){
                    String str = results[0];
                    LogUtil.error(ReportFragment.class,"onAsrFinalResult:"+str);
                    //应用回调js方法:appRecordCB(code,result)
                    mWebView.loadUrl(String.format("javascript:appRecordCB('%s',%s)","200",JSONObject.quote(String.valueOf(results[0]))));
                }
            }
            @Override
            public void onAsrError(int errorCode, int subErrorCode, String descMessage, AsrResult result) {
                super.onAsrError(errorCode, subErrorCode, descMessage,result);
                //应用回调js方法:appRecordCB(code,result)
                mWebView.loadUrl(String.format("javascript:appRecordCB('%s','%s')","201",""));
            }
        });
    }

    /**
     * 调用sdk进行参数初始化和识别
     */
    private void startRecog( ) {
        LogUtil.error(X5AIJsInteraction.class,"开始识别");
        // A LinkedHashMap keeps the options in the order they are put, and the five sound options
        // point at raw resources in this module.
        final Map<String, Object> map = new LinkedHashMap<>();
        map.put("accept-audio-volume", false);
        map.put("sound_start", R.raw.bdspeech_recognition_start);
        map.put("sound_end", R.raw.bdspeech_speech_end);
        map.put("sound_success", R.raw.bdspeech_recognition_success);
        map.put("sound_error", R.raw.bdspeech_recognition_error);
        map.put("sound_cancel", R.raw.bdspeech_recognition_cancel);

        initPCMPath(baseActivity);

        map.put("accept-audio-data", true);
        // File names come from the millisecond clock, so each recording normally gets a new file,
        // and nothing here deletes old ones.
        String name=System.currentTimeMillis() + ".pcm";
        map.put("outfile", pcmPath + File.separator + name);

        initRecognizer();

        myRecognizer.start(map);
    }

    @JavascriptInterface
    public void startAppRecord() {
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                // Code 145 identifies this microphone request, and recognition starts only from
                // the granted callback.
                baseActivity.requestPermissionsWithListener(145, new PermissionResultAdapter() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> deniedPermissions) {
                        startRecog();
                    }
                });
            }
        });
    }
    @JavascriptInterface
    public void stopAppRecord() {
        X5JSUtil.processJSRunnable(new TbsWebViewRunnable(mWebView) {
            @Override
            public void run() {
                if (myRecognizer!=null){
                    myRecognizer.stop();
                }
            }
        });
    }
    /**
     * Once this runs, the bridge holds no WebView or activity, so the host should call it when the
     * page is torn down and not use the bridge afterwards.
     */
    public void onDestroy() {
        if (myRecognizer != null) {
            myRecognizer.stop();
            myRecognizer.release();
            myRecognizer = null;
        }
        mWebView=null;
        baseActivity=null;
    }
}
