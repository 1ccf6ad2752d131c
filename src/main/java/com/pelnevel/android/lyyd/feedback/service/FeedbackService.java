/*
 * Wraps the feedback network calls. Each request method passes its arguments to a FeedbackModel
 * together with an anonymous response handler, which relays start, finish, error and success
 * events to the caller's handler for that kind of request. Callers register handlers through
 * chained setters before starting requests. The two submit methods first turn local file paths
 * into SubmitFileBean uploads. Handlers are plain fields shared by every request of the same kind,
 * so overlapping requests of one kind report to whichever handler is set when each event arrives.
 */
package com.pelnevel.android.lyyd.feedback.service;

import com.pelnevel.android.lyyd.feedback.entity.FeedbackRecord;
import com.pelnevel.android.lyyd.feedback.entity.FeedbackTypes;
import com.pelnevel.android.lyyd.feedback.model.FeedbackModel;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackService {
    /**
     * Each anonymous handler reads these fields when its event fires, not when the request starts.
     * A handler set after a request starts but before its response arrives still gets the events.
     * A null field means those events are dropped without notice.
     */
    private ObjectResponseHandler<FeedbackRecord> recordCallback;
    private ListResponseHandler<FeedbackRecord> recordListCallback;
    private ObjectResponseHandler<Boolean> submitCallback;
    private ObjectResponseHandler<Boolean> submitWithFilesCallback;
    private FeedbackModel model;
    private ListResponseHandler<FeedbackTypes> typesCallback;
    private ObjectResponseHandler<String> stringCallback;

    /**
     * One model instance is created per service and used by every request method.
     */
    public FeedbackService() {
        model = new FeedbackModel();
    }

    /**
     * Each setter stores a single handler, replacing any earlier one, and returns this so several
     * setters can be chained in one expression.
     */
    public FeedbackService setSubmitCallback(ObjectResponseHandler<Boolean> submitCallback) {
        this.submitCallback = submitCallback;
        return this;
    }

    public FeedbackService setRecordCallback(ObjectResponseHandler<FeedbackRecord> recordCallback) {
        this.recordCallback = recordCallback;
        return this;
    }

    public FeedbackService setRecordListCallback(ListResponseHandler<FeedbackRecord> recordListCallback) {
        this.recordListCallback = recordListCallback;
        return this;
    }

    public FeedbackService setSubmitWithFilesCallback(ObjectResponseHandler<Boolean> submitWithFilesCallback) {
        this.submitWithFilesCallback = submitWithFilesCallback;
        return this;
    }

    public FeedbackService setTypesCallback(ListResponseHandler<FeedbackTypes> typesCallback) {
        this.typesCallback = typesCallback;
        return this;
    }

    public FeedbackService setStringCallback(ObjectResponseHandler<String> textStringInfoCallback) {
        this.stringCallback = textStringInfoCallback;
        return this;
    }

    /**
     * Builds one upload entry per local path and submits it with the form fields, reporting to
     * submitCallback. fileList must not be null, because the for-each loop would throw
     * NullPointerException; an empty list submits no files.
     */
    public void submitFeedback(String userId, String userName, String schoolId, String content,
                               String tel, String typeId, String phoneModel,
                               List<String> fileList) {
        ArrayList<SubmitFileBean> files = new ArrayList<>();
        for (String fileUrl : fileList) {
            // File is only used to take the last path segment, so "/sdcard/p/a.jpg" gets the name
            // "a.jpg"; building a File does not open or check the file.
            File f = new File(fileUrl);
            SubmitFileBean fileBean = new SubmitFileBean();
            fileBean.setFilePath(fileUrl);//文件绝对路径
            fileBean.setFileName(f.getName());//文件名
            // Every file entry gets the same key "imgs".
            fileBean.setKeyName("imgs");//key

            files.add(fileBean);
        }
        // Forwards each of the four events to submitCallback when one is set; onFinish runs the
        // base handler's own finish before forwarding.
        model.submitFeedback(userId, userName, schoolId, content, tel, typeId, phoneModel, files,
                new ObjectResponseHandler<Boolean>(Boolean.class) {

                    @Override
                    public void onStart(Object errorListener) {
                        if (submitCallback != null) {
                            submitCallback.onStart(errorListener);
                        }
                    }

                    @Override
                    public void onFinish(Object successListener) {
                        super.onFinish(successListener);
                        if (submitCallback != null) {
                            submitCallback.onFinish(successListener);
                        }
                    }

                    @Override
                    public void onError(String common, String exceptionName, String errorMessage, Object object) {
                        if (submitCallback != null) {
                            submitCallback.onError(common, exceptionName, errorMessage, object);
                        }
                    }

                    @Override
                    public void onSuccess(String topic, String code, String message, Boolean result, Object object) {
                        if (submitCallback != null) {
                            submitCallback.onSuccess(topic, code, message, result, object);
                        }
                    }
                });
    }

    /**
     * Builds upload entries the same way as submitFeedback, but a null files list is allowed and
     * sends no files. Events go to submitWithFilesCallback rather than submitCallback, so a screen
     * can listen to replies and new feedback separately.
     */
    public void submitReply(String userId, String userName, String content, String feedbackId, List<String> files) {
        ArrayList<SubmitFileBean> fileBeans = new ArrayList<>();
        if (files != null) {
            for (String file : files) {

                File f = new File(file);

                SubmitFileBean fileBean = new SubmitFileBean();
                fileBean.setFilePath(file);//文件绝对路径
                fileBean.setFileName(f.getName());//文件名
                fileBean.setKeyName("imgs");//key

                fileBeans.add(fileBean);
            }
        }
        model.submitReply(userId, userName, content, feedbackId, fileBeans, new ObjectResponseHandler<Boolean>(Boolean.class) {

            @Override
            public void onStart(Object errorListener) {
                if (submitWithFilesCallback != null) {
                    submitWithFilesCallback.onStart(errorListener);
                }
            }

            @Override
            public void onFinish(Object successListener) {
                super.onFinish(successListener);
                if (submitWithFilesCallback != null) {
                    submitWithFilesCallback.onFinish(successListener);
                }
            }

            @Override
            public void onError(String common, String exceptionName, String errorMessage, Object object) {
                if (submitWithFilesCallback != null) {
                    submitWithFilesCallback.onError(common, exceptionName, errorMessage, object);
                }
            }

            @Override
            public void onSuccess(String topic, String code, String message, Boolean result, Object object) {
                if (submitWithFilesCallback != null) {
                    submitWithFilesCallback.onSuccess(topic, code, message, result, object);
                }
            }
        });
    }

    public void loadFeedbackRecord(String id) {
        // Requests a single record by id and forwards its four events to recordCallback; onFinish
        // runs the base handler's finish first.
        model.getFeedbackDetail(id, new ObjectResponseHandler<FeedbackRecord>(FeedbackRecord.class) {

            @Override
            public void onStart(Object errorListener) {
                if (recordCallback != null) {
                    recordCallback.onStart(errorListener);
                }
            }

            @Override
            public void onFinish(Object successListener) {
                super.onFinish(successListener);
                if (recordCallback != null) {
                    recordCallback.onFinish(successListener);
                }
            }

            @Override
            public void onError(String common, String exceptionName, String errorMessage, Object object) {
                if (recordCallback != null) {
                    recordCallback.onError(common, exceptionName, errorMessage, object);
                }
            }

            @Override
            public void onSuccess(String topic, String code, String message, FeedbackRecord result, Object object) {
                if (recordCallback != null) {
                    recordCallback.onSuccess(topic, code, message, result, object);
                }
            }
        });
    }

    public void loadFeedbackRecords(String start, String end) {
        // Requests the records for the given start and end values and passes the resulting list,
        // with the other success arguments, to recordListCallback.
        model.getRecords(start, end, new ListResponseHandler<FeedbackRecord>(FeedbackRecord.class) {

            @Override
            public void onStart(Object errorListener) {
                if (recordListCallback != null) {
                    recordListCallback.onStart(errorListener);
                }
            }

            @Override
            public void onFinish(Object successListener) {
                if (recordListCallback != null) {
                    recordListCallback.onFinish(successListener);
                }
            }

            @Override
            public void onError(String common, String exceptionName, String errorMessage, Object object) {
                if (recordListCallback != null) {
                    recordListCallback.onError(common, exceptionName, errorMessage, object);
                }
            }

            @Override
            public void onSuccess(String topic, String code, String message, ArrayList<FeedbackRecord> result,
                                  Object object) {
                if (recordListCallback != null) {
                    recordListCallback.onSuccess(topic, code, message, result, object);
                }
            }
        });
    }

    public void loadFeedbackTypes() {
        // Loads the list of feedback types and relays all four events to typesCallback, running
        // the base finish before forwarding onFinish.
        model.getTypes(new ListResponseHandler<FeedbackTypes>(FeedbackTypes.class) {

            @Override
            public void onStart(Object errorListener) {
                if (typesCallback != null) {
                    typesCallback.onStart(errorListener);
                }
            }

            @Override
            public void onFinish(Object successListener) {
                super.onFinish(successListener);
                if (typesCallback != null) {
                    typesCallback.onFinish(successListener);
                }
            }

            @Override
            public void onError(String common, String exceptionName, String errorMessage, Object object) {
                if (typesCallback != null) {
                    typesCallback.onError(common, exceptionName, errorMessage, object);
                }
            }

            @Override
            public void onSuccess(String topic, String code, String message, ArrayList<FeedbackTypes> result,
                                  Object object) {
                if (typesCallback != null) {
                    typesCallback.onSuccess(topic, code, message, result, object);
                }
            }
        });
    }

    public void fetchFeedbackTextInfo() {
        // Fetches a single string from the model. Only start, error and success are overridden
        // here, and they are forwarded to stringCallback when it is set.
        model.getAnnouncement(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object errorListener) {
                if (stringCallback != null) {
                    stringCallback.onStart(errorListener);
                }
            }

            @Override
            public void onError(String common, String exceptionName, String errorMessage, Object object) {
                if (stringCallback != null) {
                    stringCallback.onError(common, exceptionName, errorMessage, object);
                }
            }

            @Override
            public void onSuccess(String topic, String code, String message, String result, Object object) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(topic, code, message, result, object);
                }
            }
        });
    }
}
