/*
 * Keeps a most-recent-first list of search keywords, turned into JSON with Gson and stored through
 * HistoryStore. addHistory reads the stored list, trims it, removes duplicates, puts the new
 * keyword first and writes the whole list back.
 */
package com.pelnevel.android.lyyd.supervise.history;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchHistory {
    /**
     * 获取历史搜索记录
     */
    public List<String> getHistory() {
        Type type = new TypeToken<List<String>>() {
        }.getType();
        String json = HistoryStore.getHistoryJson();
        // Returns null when HistoryStore returns null, and can return null when nothing has been
        // saved, so callers must check before use.
        return new Gson().fromJson(json, type);
    }

    /**
     * 添加历史搜索记录
     */
    public void addHistory(String newHistory) {
        List<String> histories = getHistory();
        if (histories != null) {
            // 记录满 10 条时先移除最旧的一条
            if (histories.size() == 10) {
                histories.remove(histories.size() - 1);
            }
            List<String> repeatItems = new ArrayList<String>();
            for (String item : histories) {
                if (item.equals(newHistory)) {
                    repeatItems.add(item);
                    break;
                }
            }
            // removeAll drops every entry equal to the new keyword, so a repeated search moves to
            // the front instead of appearing twice: [b, a] plus "a" gives [a, b].
            histories.removeAll(repeatItems);
            histories.add(0, newHistory);
        } else {
            // No stored history could be read, so a one-element list is started.
            histories = new ArrayList<String>();
            histories.add(newHistory);
        }
        String json = new Gson().toJson(histories);
        HistoryStore.saveHistoryJson(json);
    }

    /**
     * 保存List
     */
    public void saveHistory(List<String> arrayList) {
        // Overwrites the stored history with the given list as it is; unlike addHistory, no
        // trimming or de-duplication happens here.
        String json = new Gson().toJson(arrayList);
        HistoryStore.saveHistoryJson(json);
    }
}
