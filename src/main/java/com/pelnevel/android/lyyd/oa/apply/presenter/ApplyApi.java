/*
 * Presenter-side facade over ApplyRequest: each load or send method starts one request and relays
 * its callbacks to a listener field that the caller registers through a chained setter. A listener
 * is read each time a callback fires, not when the request starts, so replacing or nulling it
 * while a request is in flight changes or silences the events still to come. Every relay checks
 * for null first, so a missing listener drops events without error. clearListeners is the way to
 * detach a screen from requests that may still be running.
 */
package com.pelnevel.android.lyyd.oa.apply.presenter;

import com.pelnevel.android.lyyd.base.download.FileDownloadCallback;
import com.pelnevel.android.lyyd.oa.apply.net.ApplyRequest;
import com.pelnevel.android.lyyd.oa.data.net.TodoNetApi;
import com.pelnevel.android.lyyd.oa.workapply.entity.MyApplyList;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApply;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApplyDetail;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;

import java.io.File;
import java.util.ArrayList;

public class ApplyApi {
	private ApplyRequest applyRequest;
	private TodoNetApi otherApi;
	/**
	 * Each listener field is paired with one request method below and may be null; its request's
	 * events are then dropped.
	 */
	private ListResponseHandler<WorkApply> workApplyListener;
	private ObjectResponseHandler<WorkApplyDetail> detailListener;
	private ObjectResponseHandler<WorkApplyDetail> formDetailListener;
	private ObjectResponseHandler<MyApplyList> myApplyListener;
	private ObjectResponseHandler<MyApplyList> myApplyScreenListener;
	private ObjectResponseHandler<String> sendListener;

	/**
	 * Both collaborators are created here, one pair per ApplyApi instance.
	 */
	public ApplyApi() {
		this.applyRequest = new ApplyRequest();
        this.otherApi = new TodoNetApi();
	}

	/**
	 * Relays all four NetCallback events to downloadListener, each checked for null at the time it
	 * fires.
	 */
	public void downloadFile(String savePath, String requestUrl) {
		applyRequest.downloadFile(savePath, requestUrl, new NetCallback<File>() {
			@Override
			public void onStart(Object tag) {
				if (downloadListener != null) {
					downloadListener.onStart(tag);
				}
			}

            @Override
            public void onProgress(long current, long total, boolean done, Object tag) {
				if (downloadListener != null) {
					downloadListener.onProgress(current, total, done, tag);
				}
            }

            @Override
            public void onFailure(int code, String s, String s1, Object tag) {
				if (downloadListener != null) {
					downloadListener.onFailure(code, s, s1, tag);
				}
            }

            @Override
            public void onSuccess(File file, Object tag) {
    			// FileDownloadCallback names the success event onDownloaded, so onSuccess is
    			// mapped onto it here.
    			if (downloadListener != null) {
					downloadListener.onDownloaded(file, tag);
  				}
            }
		});
	}
	/**
	 * Loads the process list; the handler is built with WorkApply.class as its element type, and
	 * results reach workApplyListener as an ArrayList<WorkApply>.
	 */
	public void loadWorkApplyList() {
		applyRequest.loadProcessList(new ListResponseHandler<WorkApply>(WorkApply.class) {
			@Override
			public void onStart(Object tag) {
				if (workApplyListener != null) {
					workApplyListener.onStart(tag);
				}
			}

			@Override
			public void onFinish(Object tag) {
				if (workApplyListener != null) {
					workApplyListener.onFinish(tag);
				}
			}

			@Override
			public void onError(String erroCde, String message, String detailMessage, Object tag) {
				if (workApplyListener != null) {
					workApplyListener.onError(erroCde, message, detailMessage, tag);
				}
			}

			@Override
			public void onSuccess(String state, String successCode, String message, ArrayList<WorkApply> results, Object tag) {
				if (workApplyListener != null) {
					workApplyListener.onSuccess(state, successCode, message, results, tag);
				}
			}
		});
	}

	/**
	 * Loads the form configuration of one process. This handler overrides no onFinish, so
	 * detailListener's onFinish is not called from here.
	 */
	public void loadDetail(String processId) {
		applyRequest.loadFormConfig(processId, new ObjectResponseHandler<WorkApplyDetail>(WorkApplyDetail.class) {
			@Override
			public void onStart(Object tag) {
				if (detailListener != null) {
					detailListener.onStart(tag);
				}
			}

			@Override
			public void onError(String code, String message, String detailMessage, Object tag) {
				if (detailListener != null) {
					detailListener.onError(code, message, detailMessage, tag);
				}
			}

			@Override
			public void onSuccess(String code, String message, String detailMessage, WorkApplyDetail result, Object tag) {
				if (detailListener != null) {
					detailListener.onSuccess(code, message, detailMessage, result, tag);
				}
			}
		});
	}
	/**
	 * pageSize and pageNum are forwarded as strings unchanged to loadMyApplyList.
	 */
	public void loadMyApply(String pageSize, String pageNum) {
		applyRequest.loadMyApplyList(pageSize, pageNum, new ObjectResponseHandler<MyApplyList>(MyApplyList.class) {
			@Override
			public void onStart(Object tag) {
				if (myApplyListener != null) {
					myApplyListener.onStart(tag);
				}
			}

			@Override
			public void onFinish(Object tag) {
				if (myApplyListener != null) {
					myApplyListener.onFinish(tag);
				}
			}

			@Override
			public void onError(String code, String message, String detailMessage, Object tag) {
				if (myApplyListener != null) {
					myApplyListener.onError(code, message, detailMessage, tag);
				}
			}

			@Override
			public void onSuccess(String code, String message, String detailMessage, MyApplyList result, Object tag) {
				if (myApplyListener != null) {
					myApplyListener.onSuccess(code, message, detailMessage, result, tag);
				}
			}
		});
	}
    /**
     * Once these are null, callbacks from requests still running are dropped. sendListener is not
     * reset here, so sendMessage callbacks still reach it.
     */
    public void clearListeners(){
        setDetailListener(null);
        setFormDetailListener(null);
        setMyApplyScreenListener(null);
        setMyApplyListener(null);
        setDownloadListener(null);
        setWorkApplyListener(null);
    }
	//筛选
	public void loadScreen(String pageSize, String pageNum, String processId) {
		// Same paging as loadMyApply plus a process filter, reported to its own listener so plain
		// and filtered list results stay apart.
		applyRequest.loadScreenList(pageSize, pageNum, processId, new ObjectResponseHandler<MyApplyList>(MyApplyList.class) {
			@Override
			public void onStart(Object tag) {
				if (myApplyScreenListener != null) {
					myApplyScreenListener.onStart(tag);
				}
			}

			@Override
			public void onFinish(Object tag) {
				if (myApplyScreenListener != null) {
					myApplyScreenListener.onFinish(tag);
				}
			}

			@Override
			public void onError(String code, String message, String detailMessage, Object tag) {
				if (myApplyScreenListener != null) {
					myApplyScreenListener.onError(code, message, detailMessage, tag);
				}
			}

			@Override
			public void onSuccess(String code, String message, String detailMessage, MyApplyList result, Object tag) {
				if (myApplyScreenListener != null) {
					myApplyScreenListener.onSuccess(code, message, detailMessage, result, tag);
				}
			}
		});
	}

	//事务分发
	public void sendMessage(String property, String msg) {
		// The handler is built with String.class, so the result passed to sendListener is a
		// String.
		applyRequest.sendBusiness(property, msg, new ObjectResponseHandler<String>(String.class) {
			@Override
			public void onStart(Object tag) {
				if (sendListener != null) {
					sendListener.onStart(tag);
				}
			}

			@Override
			public void onFinish(Object tag) {
				// super.onFinish runs before forwarding.
				super.onFinish(tag);
				if (sendListener != null) {
					sendListener.onFinish(tag);
				}
			}

			@Override
			public void onError(String code, String message, String detailMessage, Object tag) {
				if (sendListener != null) {
					sendListener.onError(code, message, detailMessage, tag);
				}
			}

			@Override
			public void onSuccess(String code, String message, String detailMessage, String result, Object tag) {
				if (sendListener != null) {
					sendListener.onSuccess(code, message, detailMessage, result, tag);
				}
			}
		});
	}
	/**
	 * Null until setDownloadListener is called, and download events before that are ignored.
	 */
	private FileDownloadCallback downloadListener;
	/**
	 * Setters return this so registrations chain, e.g.
	 * api.setDetailListener(a).setSendListener(b); passing null detaches that listener.
	 */
	public ApplyApi setDownloadListener(FileDownloadCallback downloadListener){
		this.downloadListener = downloadListener;
		return this;
	}
	public ApplyApi setDetailListener(ObjectResponseHandler<WorkApplyDetail> detailListener) {
		this.detailListener = detailListener;
		return this;
	}
	public ApplyApi setFormDetailListener(ObjectResponseHandler<WorkApplyDetail> formDetailListener) {
		this.formDetailListener = formDetailListener;
		return this;
	}

	public ApplyApi setMyApplyListener(ObjectResponseHandler<MyApplyList> myApplyListener) {
		this.myApplyListener = myApplyListener;
		return this;
	}
	public ApplyApi setMyApplyScreenListener(ObjectResponseHandler<MyApplyList> myApplyScreenListener) {
		this.myApplyScreenListener = myApplyScreenListener;
		return this;
	}
	public ApplyApi setSendListener(ObjectResponseHandler<String> sendListener) {
		this.sendListener = sendListener;
		return this;
	}
	public ApplyApi setWorkApplyListener(ListResponseHandler<WorkApply> workApplyListener) {
		this.workApplyListener = workApplyListener;
		return this;
	}

}
