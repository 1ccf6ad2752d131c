/*
 * Holds a process-wide logged-in flag that is false until setLoggedIn changes it.
 */
package com.pelnevel.android.lyyd.base;

public class LoginState {
    private static final Object lock = new Object();

    private static boolean flag = false;

    public static boolean isLoggedIn() {
        return flag;
    }

    public static void setLoggedIn(boolean loggedIn) {
        flag = loggedIn;
    }
}
