/*
 * Collects usage statistics as one JSON string in Hawk under "analysis_key" and uploads it at most
 * once a day. recordAnalysis loads that string, or starts empty, stamps the last time, appends the
 * current timestamp to the entry for the given yyid or adds a new entry, and writes the whole
 * object back. uploadAnalysis reads the same string and, when isNewDay finds the stored last time
 * on an earlier day, uploads it and empties the key on success. Both methods read, change and
 * write the key with no locking between them.
 */
package com.pelnevel.android.lyyd.base.support;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.bean.AnalysisInBean;
import com.pelnevel.android.lyyd.base.bean.AnalysisOutBean;
import com.pelnevel.android.lyyd.base.statistics.upload.StatisticsCountUploader;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 统计数据收集、更新工具
 */
public class BadgeInitializer {

    /**
     * 记录使用情况
     * @param source 模块来源，即SY/WD
     * @param yyid 应用id
     */
    public static void recordAnalysis(String source, String yyid, String action) {
        // 组装统计数据
        String getAnalysisOut = (String) Hawk.get("analysis_key");
        // The Hawk value is cast to String, so whatever is stored there must be the JSON written
        // by this class.
        AnalysisOutBean analysisOutBean = null;
        if (!TextUtils.isEmpty(getAnalysisOut)) {// 存在对象则组装，否则新建
            analysisOutBean = new Gson().fromJson(getAnalysisOut, AnalysisOutBean.class);
        } else {
            analysisOutBean = new AnalysisOutBean();
        }
        // One timestamp serves both as the record's last time and as the new entry in a time list.
        long currTime = System.currentTimeMillis();
        analysisOutBean.setLastTime(currTime);
        List<AnalysisInBean> analysisDatas = analysisOutBean.getAnalysisDatas();
        if (analysisDatas != null && analysisDatas.size() > 0) {// 存在对象则添加，否则新建并添加
            int position = -1;
            boolean isHasSame = false;
            // The loop does not break, so with duplicate yyids position ends at the last match; a
            // null yyid throws NullPointerException on the equals call.
            for (int i = 0; i < analysisDatas.size(); i++) {// 判断是否存在相同的yyid
                if (yyid.equals(analysisDatas.get(i).getYyid())) {
                    isHasSame = true;
                    position = i;
                }
            }
            // Remove and re-add at the same index keeps list order, e.g. entries [A, B] with a
            // call for B stay [A, B] and only B's time list grows; source and action from this
            // call are ignored for an existing entry.
            if (isHasSame) {
                AnalysisInBean analysisInBean = analysisDatas.get(position);
                analysisDatas.remove(position);
                List<String> timeList = analysisInBean.getTimeList();
                timeList.add("" + currTime);
                analysisInBean.setTimeList(timeList);
                analysisDatas.add(position, analysisInBean);
            } else {
                AnalysisInBean analysisInBean = new AnalysisInBean();
                analysisInBean.setSource(source);
                analysisInBean.setYyid(yyid);
                analysisInBean.setActions(action);
                List<String> timeList = new ArrayList<>();
                timeList.add("" + currTime);
                analysisInBean.setTimeList(timeList);
                analysisDatas.add(analysisInBean);
            }
        } else {
            // A missing or empty list starts over with a single entry for this yyid.
            analysisDatas = new ArrayList<>();
            AnalysisInBean analysisInBean = new AnalysisInBean();
            analysisInBean.setSource(source);
            analysisInBean.setYyid(yyid);
            analysisInBean.setActions(action);
            List<String> timeList = new ArrayList<>();
            timeList.add("" + currTime);
            analysisInBean.setTimeList(timeList);
            analysisDatas.add(analysisInBean);
        }
        analysisOutBean.setAnalysisDatas(analysisDatas);
        // 保存对象
        Hawk.put("analysis_key", new Gson().toJson(analysisOutBean));
        DebugPrinter.printJson("统计数据", analysisOutBean);
    }

    /***
     * 判断是不是新的一天 只要月份 或者天数的变化超过之前的记录即视为到达新的一天
     */
    private static boolean isNewDay(long lastTime, long currentTime) {
        // Compares the month first: any change of month, forward or back, counts as a new day,
        // including December to January.
        String lastTimeDate = formatDate(lastTime, "MM");
        String lastTimeDay = formatDate(lastTime, "dd");
        String currentTimeDate = formatDate(currentTime, "MM");
        String currentTimeDay = formatDate(currentTime, "dd");
        if (!lastTimeDate.equals(currentTimeDate)) {
            return true;
        }
        if (lastTimeDay.startsWith("0")) {
            lastTimeDay = lastTimeDay.substring(1);
        }
        if (currentTimeDay.startsWith("0")) {
            currentTimeDay = currentTimeDay.substring(1);
        }
        // Within the same month the current day must be greater, e.g. last 03-05, now 03-06 gives
        // true; a later time on the same date, or the same month and day a year later, gives
        // false.
        int lastIntTimeDay = Integer.parseInt(lastTimeDay);
        int currentIntTimeDay = Integer.parseInt(currentTimeDay);
        if (currentIntTimeDay > lastIntTimeDay) {
            return true;
        }
        return false;
    }

    /**
     * 格式化毫秒数时间
     * 参考
     * yyyy.MM.dd HH:mm:ss
     * yyyy年MM月dd日 HH时mm分ss秒
     */
    public static String formatDate(long millis, String pattern) {
        // A new SimpleDateFormat is built per call with the default locale and time zone, so the
        // day boundary follows the device's zone.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(millis));
    }

    /**
     * 上传统计数据
     */
    public static void uploadAnalysis() {
        String getAnalysisOut = (String) Hawk.get("analysis_key");
        // After a successful upload the key holds an empty string, so this returns at once until
        // recordAnalysis writes again.
        if (!TextUtils.isEmpty(getAnalysisOut)) {
            AnalysisOutBean analysisOutBean = new Gson().fromJson(getAnalysisOut, AnalysisOutBean.class);
            // Uses the same last time that every recordAnalysis call refreshes, so the upload
            // happens on the first call of a later day.
            if (isNewDay(analysisOutBean.getLastTime(), System.currentTimeMillis())) {// 新的一天
                new StatisticsCountUploader().uploadCount(analysisOutBean, new ObjectResponseHandler<String>(String.class) {

                    // onStart and onError do nothing, so a failed upload leaves the stored data
                    // for the next call.
                    @Override
                    public void onStart(Object extraData) {

                    }

                    @Override
                    public void onError(String resultCode, String msg, String failType, Object extraData) {

                    }

                    @Override
                    public void onSuccess(String resultCode, String msg, String successType, String responseObject, Object extraData) {
                        // The record is cleared once the server answers "success"; otherwise it
                        // stays and is sent again later.
                        if ("success".equals(successType)) {
                            // Replaces the whole key, including any entries recorded after the
                            // upload began.
                            Hawk.put("analysis_key", "");
                        }
                    }
                });
            }
        }
    }
}
