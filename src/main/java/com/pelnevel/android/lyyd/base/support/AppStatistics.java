/*
 * Routes statistics callbacks into BadgeInitializer.recordAnalysis, tagging store calls with
 * source "WD" and send calls with "SY".
 */
package com.pelnevel.android.lyyd.base.support;

import com.pelnevel.android.lyyd.base.statistics.StatisticsCallback;
import com.pelnevel.android.lyyd.base.statistics.upload.StatisticsCountUploader;

/**
 * 记录统计信息
 */
public class AppStatistics implements StatisticsCallback {
    /**
     * Created eagerly; the private constructor means this field is the only instance.
     */
    public static StatisticsCallback instance = new AppStatistics();
    private StatisticsCountUploader reporter;

    private AppStatistics() {
        this.reporter = new StatisticsCountUploader();
    }

    @Override
    public void report(String aSource, String aYyid, String aAction) {
        BadgeInitializer.recordAnalysis(aSource, aYyid, aAction);
    }

    @Override
    public void store(String aYyid, String aAction) {
        // yyid and action pass through unchanged; only the source differs from send.
        report("WD", aYyid,aAction);
    }

    @Override
    public void send(String aYyid, String aAction) {
        report("SY", aYyid,aAction);
    }
}
