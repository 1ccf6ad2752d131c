// Stand-in for xUtils3 (org.xutils): entry point of the HTTP engine.
package org.xutils;

import android.app.Application;

import org.xutils.http.HttpManagerImpl;

import javax.net.ssl.HostnameVerifier;

/**
 * Hands out one shared HttpManagerImpl and keeps the debug flag and default hostname verifier
 * statically.
 */
public final class x {
    private static final HttpManagerImpl httpManager = new HttpManagerImpl();

    private x() {
    }

    public static HttpManagerImpl http() {
        return httpManager;
    }

    public static boolean isDebug() {
        return Ext.debug;
    }

    public static class Ext {
        private static boolean debug;
        private static HostnameVerifier hostnameVerifier;

        /**
         * The engine keeps no application state.
         */
        public static void init(Application application) {
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }

        public static void setDefaultHostnameVerifier(HostnameVerifier verifier) {
            hostnameVerifier = verifier;
        }

        public static HostnameVerifier getDefaultHostnameVerifier() {
            return hostnameVerifier;
        }
    }
}
