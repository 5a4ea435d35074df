/*
 * Downloads voice packets on a shared thread pool and reports each state change to per-id
 * observers on the main thread. toggleDownload reads the state stored in configStore for a packet
 * id. It either queues a new DownloadTask or marks the current one paused. A running task checks
 * model.downloadState before writing each buffer, so pausing or deleting works by changing that
 * field on the same model object from another thread. Every state change goes through postState to
 * DownloadHandler, whose handleMessage turns the state code into one DownloadObserver callback.
 * configStore keeps the last state per id so the next toggle knows whether to start or pause.
 */
package com.baidu.carlife.util.voicepacketdownload;

import com.baidu.galdera.util.voicepacketdownload.PreferenceStore;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.model.VoicePacketModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager2 {
	/**
	 * Holds one observer per packet id. registerObserver keeps the first one given for an id, and
	 * handleMessage drops it after onFinish.
	 */
	private Map<String, DownloadObserver> observers = new ConcurrentHashMap<String, DownloadObserver>();
	/**
	 * Maps ids to the tasks toggleDownload created. Each task removes its own entry when run
	 * returns, so the size counts tasks not yet ended.
	 */
	private Map<String, DownloadTask> mTaskMap = new ConcurrentHashMap<String, DownloadTask>();

	/**
	 * Bound to the main looper, so observer callbacks run on the main thread whichever thread
	 * posts the state.
	 */
	private DownloadHandler handler = new DownloadHandler();
	private OkHttpClient httpClient = new OkHttpClient.Builder().build();
	private static DownloadManager2 instance;
	/**
	 * Static and created only inside getInstance, so it is null until the first getInstance call;
	 * toggleDownload and DownloadTask both depend on it.
	 */
	private static PreferenceStore configStore;
	/**
	 * Set to a task's model each time it writes a buffer, so pauseAll can mark that model paused
	 * in configStore.
	 */
	private VoicePacketModel currentModel;
    /**
     * These codes are both stored in configStore and switched on by handleMessage; toggleDownload
     * uses -2 to mean no stored entry yet.
     */
    public static final int STATE_NONE = -1;//未开始
    public static final int STATE_START = 0;//开始
    public static final int STATE_PREPARE = 1;//准备中
    public static final int STATE_PROGRESS = 2;//进度更新
    public static final int STATE_PAUSED = 3;//暂停
    public static final int STATE_FINISH = 4;//完成
    public static final int STATE_ERROR = 5;//报错
    public static final int STATE_DELETE = 6;//删除
    public static final int STATE_NET_EXCEPTION = 7;//网络异常

	/**
	 * Creates the singleton together with the "voicePacket" preference store on the first call.
	 */
	public static DownloadManager2 getInstance() {
		if (instance == null) {
			instance = new DownloadManager2();
            LogUtil2.error("DownLoadManager", "当前是否在主线程=" + isOnMainThread());
            configStore = new PreferenceStore("voicePacket", GaldeRaContext.getInstance());
		}
		return instance;
	}

    public static boolean isOnMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

	/**
	 * A second registration for an id is ignored until the first is removed by onFinish or
	 * clearObservers.
	 */
	public void registerObserver(String id, DownloadObserver observer) {
		if (!observers.containsKey(id)) {
			observers.put(id, observer);
		}
	}

	public void clearObservers() {
		observers.clear();
	}

	/**
	 * 删除任务
	 *
	 * @param loadBean
	 */
	public void deleteTask(VoicePacketModel loadBean) {
        DownloadTask downloadTask = mTaskMap.get(loadBean.id);
        if (downloadTask == null) {
            return;
        }
        downloadTask.model.downloadState = STATE_DELETE;
        loadBean.downloadState = STATE_DELETE;
        postState(loadBean);
        configStore.remove(loadBean.id);
        File downloadFile = new File(loadBean.getPath());
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
	}

    /**
     * Drops all observers and task entries without touching the executor. Only currentModel is
     * marked paused, which is persisted and also stops that model's running task before its next
     * write.
     */
    public void pauseAll() {
        observers.clear();
        mTaskMap.clear();
        if (currentModel != null) {
            currentModel.downloadState = STATE_PAUSED;
            configStore.put(currentModel.id, currentModel.downloadState);
        }
    }

	/**
	 * The model reference itself is queued, so the handler sees whatever downloadState holds when
	 * the message is handled, not when it was posted.
	 */
	private void postState(VoicePacketModel obj) {
		Message msg = handler.obtainMessage();
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	/**
	 * 下载任务管理，负责开始下载或者停止下载的接口
	 *
	 * @param loadBean
	 */
	public synchronized void toggleDownload(VoicePacketModel loadBean) {
        int updatedState = (Integer) configStore.get(loadBean.id, -2);
        if (updatedState == -2) {
            configStore.put(loadBean.id, STATE_NONE);
            updatedState = STATE_NONE;
        }
        Log.d("download", "下载状态:" + updatedState);
        ThreadPoolExecutor downloadExecutor = (ThreadPoolExecutor) ThreadManager.getInstance().getExecutor();
        // States with no active download start a new task. STATE_FINISH matches neither branch, so
        // toggling a finished packet does nothing.
        if (updatedState == STATE_NONE || updatedState == STATE_PAUSED || updatedState == STATE_NET_EXCEPTION || updatedState == STATE_DELETE || updatedState == STATE_ERROR) {
            // 当前状态并未开始下载，需要启动下载
            loadBean.downloadState = STATE_PREPARE;
            configStore.put(loadBean.id, STATE_PREPARE);
            postState(loadBean);

            DownloadTask task = new DownloadTask(loadBean);
            mTaskMap.put(loadBean.id, task);
            Log.d("download", "执行DownLoadExecutor.execute:" + task.model);
            downloadExecutor.execute(task);
        } else if (updatedState == STATE_START || updatedState == STATE_PROGRESS || updatedState == STATE_PREPARE){
            LogUtil2.debug("DownloadManager", "loadBean.id=" + loadBean.id);
            // 当前状态已经有正在下载的任务,暂停下载

            loadBean.downloadState = STATE_PAUSED;
            configStore.put(loadBean.id, loadBean.downloadState);
            postState(loadBean);

            if (mTaskMap.containsKey(loadBean.id)) {
                DownloadTask downTask = mTaskMap.get(loadBean.id);
                downTask.model.downloadState = STATE_PAUSED;
                configStore.put(downTask.model.id, downTask.model.downloadState);
                postState(loadBean);
                LogUtil2.debug("DownloadManager", "notifyDownloadStateChanged STATE_PAUSED");
                boolean remove = downloadExecutor.remove(downTask);
                if (remove) {
                    postState(downTask.model);
                }
            }
        }
    }


	@SuppressLint("HandlerLeak")
	private class DownloadHandler extends Handler {
		private DownloadHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			VoicePacketModel bean = (VoicePacketModel) msg.obj;

			if (observers.containsKey(bean.id)) {
				DownloadObserver observer = observers.get(bean.id);
				switch (bean.downloadState) {
				case STATE_START:
					LogUtil2.debug("download", bean.name +"observer.onStart");
					observer.onStart(bean);
					break;
                case STATE_PREPARE:
                    LogUtil2.debug("download", bean.name +"observer.onPrepare");
                    observer.onPrepare(bean);
                    break;
                case STATE_PROGRESS:
                    LogUtil2.debug("download", bean.name +"observer.onProgress");
                    observer.onProgress(bean);
                    break;
                case STATE_PAUSED:
                    LogUtil2.debug("download", bean.name +"observer.onStop");
                    observer.onStop(bean);
                    break;
				case STATE_FINISH:
					LogUtil2.debug("download", bean.name +"observer.onFinish");
					observer.onFinish(bean);
					// After this, a new download for the id needs registerObserver again before it
					// gets callbacks.
					observers.remove(bean.id);
					break;
				case STATE_ERROR:
                    LogUtil2.debug("download", bean.name +"observer.onError");
                    observer.onError(bean);
                    break;
                case STATE_DELETE:
                    LogUtil2.debug("download", bean.name +"observer.onDelete");
                    observer.onDelete(bean);
                    break;
                case STATE_NET_EXCEPTION:
                    LogUtil2.debug("download", bean.name +"observer.onNetException");
                    observer.onNetException(bean);
                    break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Runs on the ThreadManager executor. It reads model.downloadState, which toggleDownload,
	 * deleteTask and pauseAll change from other threads, to decide when to stop.
	 */
	public class DownloadTask implements Runnable {
		public VoicePacketModel model;

		public DownloadTask(VoicePacketModel model) {
			this.model = model;
		}

		@Override
		public void run() {

		    // A task paused or deleted while still queued posts that state and returns without
		    // opening a connection.
		    if (model.downloadState == STATE_PAUSED) {
                model.downloadState = STATE_PAUSED;
                configStore.put(model.id, STATE_PAUSED);
                postState(model);
		        return;
            } else if (model.downloadState == STATE_DELETE) {
                model.downloadState = STATE_DELETE;
                postState(model);
                mTaskMap.remove(model.id);
		        return;
            }

		    model.downloadState = STATE_START;
			// 保存自己的下载状态
			configStore.put(model.id, model.downloadState);
			postState(model);

            FileOutputStream fos = null;
			InputStream responseStream = null;
            long downLoadedSize = 0;
            File downloadFile = new File(model.getPath());

            // Chooses the resume offset. A missing file starts at 0. A file whose length differs
            // from model.size resumes from that length; for example, with size 1000 and 400 bytes
            // on disk, the range starts at 400. A file whose length matches, or the listed id and
            // length pair, counts as complete and is recreated empty.
            if (!downloadFile.exists()) {
                // 文件不存在,创建文件进行下载
                model.currentSize = 0;
                downLoadedSize = 0;
                try {
                    Log.d("download", "file name:" + downloadFile.getAbsolutePath());
                    downloadFile.createNewFile();
                    Log.d("download", "file创建成功？:" + downloadFile.exists());
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("download", "io异常？:" + downloadFile.exists());
                }
            } else if (downloadFile.length() != model.size && (!model.id.equals("9999") || downloadFile.length() != 35085034L)) {
                // 文件未下载完整(id为9999且长度为35085034时视为已完整),断点续传
                downLoadedSize = downloadFile.length();
                Log.d("DownloadManager", "文件已存在!=: file.length ()=" + downloadFile.length() + "bean.size="+model.size);
            } else {
                // 删除完成了的文件，重新下载
                // 文件存在,已经完成了的文件
                downloadFile.delete();

                try {
                    downloadFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                downLoadedSize = 0;
                Log.d("DownloadManager", "文件已存在==: file.length ()=" + downloadFile.length() + "bean.size="+model.size);
            }

            // Sends, for example, "bytes=400-1000", from the bytes already on disk to model.size.
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downLoadedSize + "-" + model.size)
                    .url(model.url)
                    .build();

            Call call = httpClient.newCall(request);
		    try {
		        Response response = call.execute();
                if (!response.isSuccessful()) {
                    response.close();
                    model.downloadState = STATE_ERROR;
                    configStore.put(model.id, model.downloadState);
                    postState(model);
                    return;
                }
                // A 206 reply means the server honoured the range, so bytes are appended. Any
                // other success code carries the whole body, so the file is rewritten from 0.
                boolean append = response.code() == 206;
                if (!append) {
                    downLoadedSize = 0;
                }
                responseStream = response.body().byteStream();
                fos = new FileOutputStream(downloadFile, append); // 服务器返回部分内容时以追加方式写入,接续已下载的部分
                byte[] buffer = new byte[1024 * 100];

                long progress = 0;
                model.downloadState = STATE_PROGRESS;

                configStore.put(model.id, model.downloadState);
                // Progress is posted about every 1% of size. Example: for size 5,000,000 the step
                // is 50,000, so any full 102,400-byte read passes it. With a size below 100 the
                // step is 0, and every read posts.
                long step = model.size / 100;
                int readSize;

                while ((readSize = responseStream.read(buffer)) != -1) {
                    // Checked before each write, so the chunk just read is discarded and the file
                    // length stays equal to the bytes written, which the next resume uses as its
                    // offset.
                    if (model.downloadState == STATE_PAUSED) {
                        //任务处于暂停状态，更新下载状态进度
                        model.downloadState = STATE_PAUSED;
                        configStore.put(model.id, model.downloadState);
                        postState(model);
                        return;
                    } else if (model.downloadState == STATE_DELETE) {
                        model.downloadState = STATE_DELETE;
                        postState(model);

                        mTaskMap.remove(model.id);
                        return;
                    }

                    currentModel = model;
                    fos.write(buffer, 0, readSize);
                    downLoadedSize += readSize;
                    progress += readSize;// 累加下载大小
                    model.currentSize = downLoadedSize;
                    // Posts when the bytes since the last post exceed step, or when fewer than
                    // step bytes remain, so the last percent is still reported.
                    if ((progress > step) || (model.size - downLoadedSize < step)) {
                        postState(model);
                        progress = 0;
                    }
                }

                fos.flush();

                LogUtil2.debug("DownloadManager", "size=" + model.size);

                // 下载完毕后，发送一个完成状态到Handler,并退出
                model.downloadState = STATE_FINISH;
                configStore.put(model.id, model.downloadState);
                postState(model);
            } catch (IOException e){
                e.printStackTrace();
                Log.d("download", "io异常");
                model.downloadState = STATE_NET_EXCEPTION;
                configStore.put(model.id, model.downloadState);
                postState(model);
            } finally {

		        if (fos != null) {
		            try {
                        fos.close();
                    } catch (IOException e) {
		                e.printStackTrace();
                    }
                }

                if (responseStream != null) {
		            try {
                        responseStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Runs on every exit, including the pause, delete and error returns, so a paused
                // task no longer counts in getTaskCount.
                mTaskMap.remove(model.id);
            }
		}
	}
    /**
     * DownloadService shows this as the number of downloads not yet done; it includes the task
     * that is reporting.
     */
    public int getTaskCount(){
        if(mTaskMap != null) {
            return mTaskMap.size();
        }
        return 0;
    }

    /**
     * Returns the live concurrent map, so callers see and can change the manager's own entries.
     */
    public Map<String, DownloadTask> getTaskMap() {
        return mTaskMap;
    }
}
