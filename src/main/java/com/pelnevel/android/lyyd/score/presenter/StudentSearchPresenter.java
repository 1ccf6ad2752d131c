/*
 * Does two separate jobs: it relays four class and student queries from StudentQueryClient to
 * registered callbacks, and it keeps a short list of recent searches on the device. The relays
 * work as in ScorePresenter: each load call builds a fresh list handler whose events go to the
 * callback field set by the matching chained setter, and events are dropped while that field is
 * null. The history methods are static and share no state with an instance. They round-trip a List
 * of HistoryRecord through Gson JSON held by SearchHistoryStore, so every change reads the whole
 * list, edits it in memory and writes it all back.
 */
package com.pelnevel.android.lyyd.score.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.score.entity.ClassAndId;
import com.pelnevel.android.lyyd.score.entity.HistoryRecord;
import com.pelnevel.android.lyyd.score.entity.StudentEntity;
import com.pelnevel.android.lyyd.score.entity.StudentMessage;
import com.pelnevel.android.lyyd.score.remote.StudentQueryClient;
import com.pelnevel.android.lyyd.score.searchcache.SearchHistoryStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取班级、学生信息，以及查询历史的本地缓存
 */
public class StudentSearchPresenter {
    private StudentQueryClient studentClient = new StudentQueryClient();

    /**
     * 获取班级信息
     */
    private ListResponseHandler<ClassAndId> classCallback;

    public StudentSearchPresenter setClassCallback(ListResponseHandler<ClassAndId> classCallback) {
        this.classCallback = classCallback;
        return this;
    }

    /**
     * params is forwarded unchanged as the params field; the ArrayList of ClassAndId goes to
     * classCallback.
     */
    public void loadClassAndIds(String params) {
        studentClient.getClazz(params, new ListResponseHandler<ClassAndId>(ClassAndId.class) {
            @Override
            public void onStart(Object context) {
                if (classCallback != null) classCallback.onStart(context);
            }

            @Override
            public void onFinish(Object context) {
                super.onFinish(context);
                if (classCallback != null) classCallback.onFinish(context);
            }

            @Override
            public void onError(String result, String errorDes, String rawResult, Object context) {
                if (classCallback != null) classCallback.onError(result, errorDes, rawResult, context);
            }

            @Override
            public void onSuccess(String statuCode, String headers, String rawResult, ArrayList<ClassAndId> objects, Object context) {
                if (classCallback != null)
                    classCallback.onSuccess(statuCode, headers, rawResult, objects, context);
            }
        });
    }

    /**
     * Uses the same StudentEntity type as studentListCallback but is a separate field, so search
     * results and class roster results can go to different listeners.
     */
    private ListResponseHandler<StudentEntity> studentCallback;

    public StudentSearchPresenter setStudentCallback(ListResponseHandler<StudentEntity> studentCallback) {
        this.studentCallback = studentCallback;
        return this;
    }

    /**
     * 搜索学生
     */
    public void searchStudents(String name, String params) {
        // The name is sent as studentName, next to the params string.
        studentClient.searchStudent(name, params, new ListResponseHandler<StudentEntity>(StudentEntity.class) {
            @Override
            public void onStart(Object context) {
                if (studentCallback != null) studentCallback.onStart(context);
            }

            @Override
            public void onFinish(Object context) {
                super.onFinish(context);
                if (studentCallback != null) studentCallback.onFinish(context);
            }

            @Override
            public void onError(String result, String errorDes, String rawResult, Object context) {
                if (studentCallback != null) studentCallback.onError(result, errorDes, rawResult, context);
            }

            @Override
            public void onSuccess(String statuCode, String headers, String rawResult, ArrayList<StudentEntity> objects, Object context) {
                if (studentCallback != null)
                    studentCallback.onSuccess(statuCode, headers, rawResult, objects, context);
            }
        });
    }

    /**
     * 获取学生个人信息
     */
    private ListResponseHandler<StudentMessage> messageCallback;

    public StudentSearchPresenter setMessageCallback(ListResponseHandler<StudentMessage> messageCallback) {
        this.messageCallback = messageCallback;
        return this;
    }

    /**
     * 获取学生信息
     */
    public void loadStudentMessage(String xh) {
        // Even for a single student number the reply is handled as a list of StudentMessage.
        studentClient.getStudentMsg(xh, new ListResponseHandler<StudentMessage>(StudentMessage.class) {
            @Override
            public void onStart(Object context) {
                if (messageCallback != null) messageCallback.onStart(context);
            }

            @Override
            public void onFinish(Object context) {
                super.onFinish(context);
                if (messageCallback != null) messageCallback.onFinish(context);
            }

            @Override
            public void onError(String result, String errorDes, String rawResult, Object context) {
                if (messageCallback != null) messageCallback.onError(result, errorDes, rawResult, context);
            }

            @Override
            public void onSuccess(String statuCode, String headers, String rawResult, ArrayList<StudentMessage> objects, Object context) {
                if (messageCallback != null)
                    messageCallback.onSuccess(statuCode, headers, rawResult, objects, context);
            }
        });
    }

    /**
     * 获取班级学生列表
     */
    private ListResponseHandler<StudentEntity> studentListCallback;

    public StudentSearchPresenter setStudentListCallback(ListResponseHandler<StudentEntity> studentListCallback) {
        this.studentListCallback = studentListCallback;
        return this;
    }

    /**
     * 获取班级学生列表
     */
    public void loadStudentList(String bjId) {
        // The argument is passed to getStudents, which sends it as "bjid".
        studentClient.getStudents(bjId, new ListResponseHandler<StudentEntity>(StudentEntity.class) {
            @Override
            public void onStart(Object context) {
                if (studentListCallback != null) studentListCallback.onStart(context);
            }

            @Override
            public void onFinish(Object context) {
                super.onFinish(context);
                if (studentListCallback != null) studentListCallback.onFinish(context);
            }

            @Override
            public void onError(String result, String errorDes, String rawResult, Object context) {
                if (studentListCallback != null)
                    studentListCallback.onError(result, errorDes, rawResult, context);
            }

            @Override
            public void onSuccess(String statuCode, String headers, String rawResult, ArrayList<StudentEntity> objects, Object context) {
                if (studentListCallback != null)
                    studentListCallback.onSuccess(statuCode, headers, rawResult, objects, context);
            }
        });
    }

    /*
     * 处理查询历史缓存的方法
     */

    /**
     * 加载缓存的历史记录
     */
    public static List<HistoryRecord> getHistory() {
        // Returns null, not an empty list, when nothing is stored or the store read fails: the
        // store yields "" or null, and Gson maps both to null, so callers must check for null.
        List<HistoryRecord> list = null;
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
        // build HistoryRecord objects rather than generic maps.
        Type type = new TypeToken<List<HistoryRecord>>() {
        }.getType();
        String result = SearchHistoryStore.getSearchHistory();
        Gson g = new Gson();
        list = g.fromJson(result, type);
        return list;
    }

    /**
     * 保存历史记录
     */
    public static void saveHistory(List<HistoryRecord> list) {
        Gson g = new Gson();
        // An empty list serialises to "[]", which is not empty text, so SearchHistoryStore still
        // saves it.
        String result = g.toJson(list);
        SearchHistoryStore.saveSearchHistory(result);
    }

    /**
     * 增加缓存，新记录放在最前，最多保留4条
     */
    public static void addHistory(HistoryRecord record) {
        List<HistoryRecord> list = getHistory();
        if (list != null) {
            // Trimming happens only when the list holds exactly four entries, before the new
            // record is added, so a list at four drops its last entry.
            if (list.size() == 4) {
                list.remove(list.size() - 1);
            }
            // The new record goes in front, and the loop then removes the first older entry with
            // the same xm, starting at index 1 so that the record just added is skipped. Worked
            // example: [A,B,C,D] plus a new B trims D to give [A,B,C], puts B in front as
            // [B,A,B,C], then removes the B at index 2, leaving [B,A,C]. record.xm must be
            // non-null because equals is called on it.
            list.add(0, record);
            for (int i = 1; i < list.size(); i++)
                if (record.xm.equals(list.get(i).xm)) {
                    list.remove(i);
                    break;
                }
        } else {
            // Nothing is stored yet, so the record starts a one-item list.
            list = new ArrayList<HistoryRecord>();
            list.add(record);
        }
        saveHistory(list);
    }

    /**
     * 移除同名的历史记录
     */
    public static void removeHistory(HistoryRecord record) {
        List<HistoryRecord> list = getHistory();
        if (list != null) {
            // Entries match by xm only, and at most one entry is removed; record.xm must be
            // non-null.
            for (int i = 0; i < list.size(); i++)
                if (record.xm.equals(list.get(i).xm)) {
                    list.remove(i);
                    break;
                }
        } else {
            // With no stored list an empty one is written, so the stored value becomes "[]".
            list = new ArrayList<HistoryRecord>();
        }
        saveHistory(list);
    }

    /**
     * 清除缓存的所有数据
     */
    public static void clearHistory() {
        // Writes an empty list instead of removing the entry, because SearchHistoryStore drops
        // empty text while "[]" gets through; later reads then give an empty list.
        List<HistoryRecord> list = new ArrayList<HistoryRecord>();
        saveHistory(list);
    }
}
