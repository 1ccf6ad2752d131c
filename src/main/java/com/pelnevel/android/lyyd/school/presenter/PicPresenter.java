/*
 * Wraps PictureApi's four picture requests (listing types, liking, uploading and deleting) behind
 * one presenter. Each request forwards its start, finish, error and success events to a
 * caller-supplied handler. Each request gets a fresh anonymous handler that looks up the matching
 * field only when an event arrives. Handlers can therefore be set through the chainable setters
 * before or after a call, and clearCallbacks silences requests still in flight. Apart from those
 * fields and the API object, no state is kept between calls.
 */
package com.pelnevel.android.lyyd.school.presenter;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.school.entity.DeletePic;
import com.pelnevel.android.lyyd.school.entity.TypeForPic;
import com.pelnevel.android.lyyd.school.api.PictureApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

/**
 * Holds one callback per result type. addLike and uploadPics share stringCallback, so
 * overlapping requests of both kinds reach the same handler and can only be told apart by tag.
 */
public class PicPresenter {
    /**
     * Created once in the constructor and reused for every request.
     */
    private PictureApi request;
    /**
     * Receives the events of loadPicTypes only.
     */
    private ListResponseHandler<TypeForPic> typeCallback;
    private ObjectResponseHandler<String> stringCallback;
    /**
     * Receives the events of deletePic only.
     */
    private ObjectResponseHandler<DeletePic> deleteCallback;

    public PicPresenter() {
        request = new PictureApi();
    }

    /**
     * Nulling all three turns every pending and later event of every request kind into a no-op
     * until new handlers are set.
     */
    public void clearCallbacks(){
        setTypeCallback(null);
        setStringCallback(null);
        setDeleteCallback(null);
    }

    public PicPresenter setDeleteCallback(ObjectResponseHandler<DeletePic> deleteCallback) {
        this.deleteCallback = deleteCallback;
        return this;
    }

    public PicPresenter setStringCallback(ObjectResponseHandler<String> stringCallback) {
        this.stringCallback = stringCallback;
        return this;
    }

    public PicPresenter setTypeCallback(ListResponseHandler<TypeForPic> typeCallback) {
        this.typeCallback = typeCallback;
        return this;
    }

    /**
     * 获取图片分类
     */
    public void loadPicTypes(String type){
        // The type argument goes to the API unchanged; a success delivers the parsed entries as an
        // ArrayList of TypeForPic.
        request.queryPicTypes(type, new ListResponseHandler<TypeForPic>(TypeForPic.class) {
            @Override
            public void onStart(Object tag) {
                if (typeCallback != null) {
                    typeCallback.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                // Base finish handling runs before the caller's onFinish, the same order used by
                // every request in this class.
                super.onFinish(tag);
                if (typeCallback != null) {
                    typeCallback.onFinish(tag);
                }
            }

            @Override
            public void onError(String resultCode, String resultMsg, String url, Object tag) {
                if (typeCallback != null) {
                    typeCallback.onError(resultCode, resultMsg, url, tag);
                }
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, String url, ArrayList<TypeForPic> typeForPics, Object tag) {
                if (typeCallback != null) {
                    typeCallback.onSuccess(resultCode, resultMsg, url, typeForPics, tag);
                }
            }
        });
    }

    /**
     * 点赞
     */
    public void addLike(String pic_id){
        // The success payload is passed on as a plain String, with no parsing here.
        request.addLike(pic_id, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object tag) {
                if (stringCallback != null) {
                    stringCallback.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (stringCallback != null) {
                    stringCallback.onFinish(tag);
                }
            }

            @Override
            public void onError(String resultCode, String resultMsg, String url, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onError(resultCode, resultMsg, url, tag);
                }
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, String url, String s, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(resultCode, resultMsg, url, s, tag);
                }
            }
        });
    }

    /**
     * 上传照片
     * @param filePaths
     */
    public void uploadPics(List<String> filePaths){
        // One SubmitFileBean is built per path, in list order, all under the same form key "imgs".
        // The file name is the last path segment, so "/sdcard/DCIM/a.jpg" is sent as "a.jpg" and
        // the full path is kept as filePath. Building the File does not touch the disk, so a
        // missing file is not caught here. An empty list still issues the request with no files,
        // and a null list throws NullPointerException at the loop.
        ArrayList<SubmitFileBean> submitFileBeans = new ArrayList<>();
        for (String path : filePaths) {
            File file = new File(path);
            SubmitFileBean submitFileBean = new SubmitFileBean();
            submitFileBean.setFilePath(path);
            submitFileBean.setFileName(file.getName());
            submitFileBean.setKeyName("imgs");
            submitFileBeans.add(submitFileBean);
        }
        // Upload results share stringCallback with addLike.
        request.addMyPics(submitFileBeans, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onStart(Object tag) {
                if (stringCallback != null) {
                    stringCallback.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (stringCallback != null) {
                    stringCallback.onFinish(tag);
                }
            }

            @Override
            public void onError(String resultCode, String resultMsg, String url, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onError(resultCode, resultMsg, url, tag);
                }
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, String url, String result, Object tag) {
                if (stringCallback != null) {
                    stringCallback.onSuccess(resultCode, resultMsg, url, result, tag);
                }
            }
        });
    }

    /**
     * 删除照片
     * @param pic_id
     */
    public void deletePic(String pic_id){
        // A success delivers a DeletePic parsed from the response to deleteCallback.
        request.deleteMyPic(pic_id, new ObjectResponseHandler<DeletePic>(DeletePic.class) {
            @Override
            public void onStart(Object tag) {
                if (deleteCallback != null) {
                    deleteCallback.onStart(tag);
                }
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                if (deleteCallback != null) {
                    deleteCallback.onFinish(tag);
                }
            }

            @Override
            public void onError(String resultCode, String resultMsg, String url, Object tag) {
                if (deleteCallback != null) {
                    deleteCallback.onError(resultCode, resultMsg, url, tag);
                }
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, String url, DeletePic deletePic, Object tag) {
                if (deleteCallback != null) {
                    deleteCallback.onSuccess(resultCode, resultMsg, url, deletePic, tag);
                }
            }
        });
    }
}
