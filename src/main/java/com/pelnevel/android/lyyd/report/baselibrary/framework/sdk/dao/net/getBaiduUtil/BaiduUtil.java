/*
 * Runs a one-off network check after a request times out and turns its outcome into a failure
 * report on the caller's NetCallback. getBaiduUtil builds a ConnectivityProbeTask, attaches a
 * ProbeCallback that maps the probe's code to an error code and message, and starts the task. The
 * task fetches the probe URL off the main thread and hands the code back in onPostExecute. Each
 * outcome ends in onFailure; nothing here calls onSuccess or onFinish.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.getBaiduUtil;

import android.os.AsyncTask;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.xutils.ex.HttpException;

public enum  BaiduUtil {
    /**
     * The single enum constant is the shared entry point; it holds no state, so each call gets its
     * own task.
     */
    INSTANCE;

    public void getBaiduUtil(final Object objTag, final NetCallback callback) {

        ConnectivityProbeTask connectivityProbeTask = new ConnectivityProbeTask();

        connectivityProbeTask.setCallback(new ConnectivityProbeTask.ProbeCallback() {

            @Override
            public void testCallback(int code) {

                if (null != callback) {
                    // Mapping: a 4xx or 5xx status gives -7010 with the network message, and the
                    // -17 timeout code from doInBackground gives -3010. Any other code, for
                    // example 200 from a reachable probe, falls to the last branch and is reported
                    // as -7010 with the server-timeout message.
                    if (code >= 400 && code <= 599) {
                        callback.onFailure(-7010, "网络好像有点问题，过一会再试吧", "网络好像有点问题，过一会再试吧",objTag);
                        return;
                    } else if (code == -17) {

                        LogUtil.d(BaiduUtil.class, "网络异常超时");
                        callback.onFailure(-3010,"网络好像有点问题，过一会再试吧", "网络好像有点问题，过一会再试吧",objTag);
                    }else {

                        LogUtil.d(BaiduUtil.class, "服务器超时");
                        callback.onFailure(-7010, "服务器超时", "服务器超时",objTag);//服务器超时

                    }


                }


            }

        });



        // A new task is built on every call, because an AsyncTask instance can run only once.
        connectivityProbeTask.execute();
    }

    static class ConnectivityProbeTask extends AsyncTask<Void, Void, Integer> {




        private ProbeCallback callback;

        // 请求百度首页（系统属性connectivity_probe_url可改指他处）以判断网络是否可用，返回响应码或错误码
        @Override
        protected Integer doInBackground(Void... voids) {
            // Holds the HTTP status on success. The catch block returns -17 on a
            // SocketTimeoutException, the exception's own code for an HttpException, and 404 for
            // any other failure, such as an unknown host.
            int code;
            try {
                URL url = new URL(System.getProperty("connectivity_probe_url", "https://www.baidu.com/"));
                HttpURLConnection cn = (HttpURLConnection) url.openConnection();
                cn.setConnectTimeout(5000);
                cn.setRequestMethod("GET");
                code = cn.getResponseCode();
            } catch (Exception e) {
                if (e instanceof SocketTimeoutException) {
                    return -17;
                } else if (e instanceof HttpException){
                    HttpException httpException = ((HttpException) e);
                    return httpException.getCode();
                }else {
                    code = 404;
                }

            }


            return code;
        }

        @Override
        protected void onPostExecute(Integer code) {

            super.onPostExecute(code);
            if (null != callback) {

                // Runs on the main thread; if no callback was set, the result is dropped.
                callback.testCallback(code);
            }
        }


        public interface ProbeCallback {
            public void testCallback(int code);
        }



            /**
             * Set this before execute so the callback is in place when onPostExecute reads it.
             */
            public void setCallback(ProbeCallback callback) {
                this.callback = callback;
            }

    }
}
