/*
 * Abstract application base that takes its startup and logout behaviour from a LifeManagerFactory
 * supplied by a subclass. attachBaseContext asks for the factory once and keeps its AppLifecycle
 * and SessionLogout. onCreate, onTerminate and the public init, exit and logout methods then
 * forward to those handlers. onCreate also installs process-wide HTTPS defaults that delegate to
 * the platform trust manager and hostname verifier. Two static flags hold auto-login and
 * gesture-password state for other code.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Application层面的初始化，定义初始化方法的类
 */

public abstract class BaseApplication extends BaselibarayApplication {

    /**
     * Starts true and changes only through setAutoLogin.
     */
    private static boolean isAutoLogin = true;

    public static boolean isFromGesturePwdActivity = false;

    /**
     * Called once from attachBaseContext. It must return a non-null factory with non-null
     * handlers, or later calls fail with NullPointerException.
     */
    protected abstract LifeManagerFactory initApplicationAndLifeManagerFactory();

    /**
     * 全局使用系统默认的证书校验与主机名校验
     */
    public static void handleSSLHandshake() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's installed CA certificates.
            tmf.init((KeyStore) null);
            final X509TrustManager defaultTm = (X509TrustManager) tmf.getTrustManagers()[0];
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            // Each method delegates to the platform trust manager, so chain checks match the
            // platform's own and a failed check still throws CertificateException.
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return defaultTm.getAcceptedIssuers();
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain,
                                               String authType) throws CertificateException {
                    defaultTm.checkServerTrusted(chain, authType);
                }

                @Override
                public void checkClientTrusted(X509Certificate[] chain,
                                               String authType) throws CertificateException {
                    defaultTm.checkClientTrusted(chain, authType);
                }
            }};

            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered.
            sc.init(null, trustAllCerts, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return defaultVerifier.verify(hostname, session);
                }
            });
        } catch (Exception ignored) {
        }
    }

    private AppLifecycle iInit;
    private SessionLogout iLogout;

    public static boolean isAutoLogin() {
        return isAutoLogin;
    }

    public static boolean isFromGesturePwdActivity() {
        return isFromGesturePwdActivity;
    }

    public static void setAutoLogin(boolean autoLogin) {
        isAutoLogin = autoLogin;
    }

    public static void setFromGesturePwdActivity(boolean fromGesturePwdActivity) {
        isFromGesturePwdActivity = fromGesturePwdActivity;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so iInit and iLogout are set before any other method here uses
        // them.
        LifeManagerFactory lifeManagerFactory = initApplicationAndLifeManagerFactory();
        iInit = lifeManagerFactory.getInitHandler();
        iLogout = lifeManagerFactory.getLogoutHandler();
    }

    /**
     * 退出应用app
     */
    public void exitApp() {
        iLogout.exitApp(application);
    }

    public Class getShellLaunchClass() {
        return iInit.getLaunchClass();
    }

    /**
     * 登录时初始化
     */
    public void initAtLogin() {
        iInit.initOnLogin(application);
    }

    public void initAtMain(Object object) {
        iInit.initOnMain(application, object);
    }

    /**
     * 退出当前用户
     */
    public void logout(String reason) {
        // Forwards with hasCallBackLogout set to true.
        logout(reason, true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so base-class setup is finished before the handler runs; the
        // HTTPS defaults are installed after it.
        iInit.initOnCreate(application);
        handleSSLHandshake();
    }

    @Override
    public void onTerminate() {
        // The logout handler's terminate runs before super.onTerminate.
        iLogout.terminate(application);
        super.onTerminate();
    }

    public void logout(String reason, boolean hasCallBackLogout) {
        iLogout.logout(application, reason, hasCallBackLogout);
    }

    public void logout(Context context, String reason, boolean removeUsernameFromConfig) {
        iLogout.logoutWithContext(context, application, reason, removeUsernameFromConfig);
    }
}
