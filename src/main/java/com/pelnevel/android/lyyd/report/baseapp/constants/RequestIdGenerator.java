/*
 * Seeds from epoch seconds modulo 100,000,000, so a new process starts from a different value;
 * incrementAndGet keeps ids unique across threads.
 */
package com.pelnevel.android.lyyd.report.baseapp.constants;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 闹钟、通知的请求 id，进程内递增
 */
public class RequestIdGenerator {

    private static final AtomicInteger id = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 100000000));

    public static int next() {
        return id.incrementAndGet();
    }
}
