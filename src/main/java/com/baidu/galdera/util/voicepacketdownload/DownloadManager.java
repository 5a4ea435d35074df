/*
 * Runs resumable voice-packet downloads on DownloadExecutor and reports each state change to a
 * per-id DownloadObserver on the main thread. startDownload reads the packet's saved status from
 * the "voicePacket" PreferenceStore and either queues a new DownloadTask or pauses the existing
 * one, so repeated calls switch between start and pause. A DownloadTask streams the HTTP body into
 * the packet's local file, saving its status and calling notifyState at each step. It stops early
 * when another call sets the shared bean's status to paused or deleted. The tasks and observers
 * maps are keyed by packet id and are emptied by cancelAll.
 */
package com.baidu.galdera.util.voicepacketdownload;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.core.Logger;
import com.baidu.galdera.model.VoicePacket;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    //下载请求异常
    public static final int STATE_NET_EXCEPTION = 7;
    //存放所有的回调
    private Map<String, DownloadObserver> observers = new ConcurrentHashMap<>();
    //存放所有的下载任务
    private Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so every observer callback runs on the main thread, whichever
     * thread called notifyState.
     */
    private DownloadHandler handler = new DownloadHandler();
    private static DownloadManager instance;
    /**
     * Created together with the instance in getInstance; every method that reads or writes status
     * needs getInstance to have been called first.
     */
    private static PreferenceStore preferences;

    // 下载任务的状态
    public static final int STATE_NONE = -1;
    public static final int STATE_START = 0;
    public static final int STATE_PREPARE = 1;
    public static final int STATE_PROGRESS = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_FINISH = 4;
    public static final int STATE_ERROR = 5;
    public static final int STATE_DELETED = 6;
    //当前任务
    private VoicePacket currentItem;

    //OkHttp的客户端
    private OkHttpClient httpClient;

    public DownloadManager(){
        httpClient = new OkHttpClient.Builder().build();
    }

    /**
     * Builds the instance lazily on the first call and also opens the shared preference store used
     * by all tasks.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
            Logger.e("DownLoadManager", "当前是否在主线程=" + DownloadManager.isMainThread());
            preferences = new PreferenceStore("voicePacket", AppContext.getInstance());
        }
        return instance;
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * The first observer registered for an id is kept; later ones are ignored until the id is
     * removed on STATE_FINISH or the map is cleared.
     */
    public void registerObserver(String id, DownloadObserver callback) {
        if (!observers.containsKey(id)) {
            //注册回调
            observers.put(id, callback);
        }
    }

    public void clearObservers() {
        observers.clear();
    }

    /**
     * Acts only when a task for this id exists; setting task.bean.status to STATE_DELETED makes a
     * queued or running task return at its next status check, after which the saved status and the
     * local file are removed.
     */
    public void cancelDownload(final VoicePacket bean) {
        DownloadTask task = tasks.get(bean.id);
        if (task != null) {
            task.bean.status = STATE_DELETED;
            bean.status = STATE_DELETED;
            notifyState(bean);
            preferences.remove(bean.id);
            File file = new File(bean.getLocalPath());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * The packet last written by a running task is saved as paused so that the next startDownload
     * restarts it rather than treating it as active.
     */
    public void cancelAll() {
        DownloadExecutor.stop();
        //清理所有的回调和请求
        observers.clear();
        tasks.clear();
        if(currentItem != null) {
            currentItem.status = STATE_PAUSED;
            preferences.put(currentItem.id, currentItem.status);
        }
    }

    /**
     * 当状态改变时通知相关的人
     *
     * @param bean
     */
    private void notifyState(final VoicePacket bean) {
        // Only the bean reference is sent, so the handler reads bean.status when the message is
        // handled, not when it was sent.
        Message msg = handler.obtainMessage();
        msg.obj = bean;
        handler.sendMessage(msg);
    }

    /**
     * 首先从Preference对象中查看下载状态，如果下载状态非正常状态，则需要重新状态
     *
     * @param bean
     */
    public synchronized void startDownload(final VoicePacket bean) {
        //首先从Preference对象中查看下载状态，如果下载状态非正常状态，则需要重新状态
        int save_status = (Integer) preferences.get(bean.id, -2);
        // -2 is the default returned when nothing is stored for this id; it is saved as STATE_NONE
        // (-1), so a packet never seen before takes the start branch.
        if(save_status == -2) {
            preferences.put(bean.id, -1);
            save_status = -1;
        }
        Log.d("download","下载状态:" + save_status);
        // Idle or failed states start a new task. For example, a saved STATE_PAUSED (3) is set to
        // STATE_PREPARE and queued again, and the task resumes from the partial file.
        if (save_status == STATE_NONE || save_status == STATE_PAUSED || save_status == STATE_NET_EXCEPTION || save_status == STATE_DELETED || save_status == STATE_ERROR) {
            bean.status = STATE_PREPARE;
            preferences.put(bean.id, bean.status);
            notifyState(bean);
            DownloadTask task = new DownloadTask(bean);
            tasks.put(bean.id, task);
            Log.d("download","执行DownLoadExecutor.execute:" + task.bean);
            DownloadExecutor.execute(task);
        } else {
            // Active states are switched to paused; a saved STATE_FINISH (4) matches neither
            // branch, so nothing happens.
            if (save_status == STATE_START || save_status == STATE_PROGRESS || save_status == STATE_PREPARE) {
                Logger.d("DownloadManager", "loadBean.id=" + bean.id);
                //对于走到任务中的情况，此时的任务状态不可能是STATE_FINISH
                bean.status = STATE_PAUSED;
                preferences.put(bean.id, bean.status);
                notifyState(bean);
                // Pausing the task's bean is what makes a running DownloadTask return from its
                // read loop.
                if (tasks.containsKey(bean.id)) {
                    DownloadTask task = tasks.get(bean.id);
                    task.bean.status = STATE_PAUSED;
                    preferences.put(task.bean.id, task.bean.status);
                    notifyState(bean);
                    Logger.d("DownloadManager", "notifyDownloadStateChanged STATE_PAUSED");
                    //如果此时任务是处于准备状态则直接删除任务
                    if (DownloadExecutor.removeTask(task)) {
                        // A true result from removeTask means the task was taken out before it
                        // ran, so observers are told again.
                        notifyState(task.bean);
                    }
                }
            }
        }
    }

    public int getTaskCount() {
        if(tasks != null) {
            return tasks.size();
        }else {
            return 0;
        }
    }

    /**
     * Returns the live concurrent map itself, so callers see tasks being added and removed.
     */
    public Map<String, DownloadTask> getTasks() {
        return tasks;
    }

    /**
     * 用户下载过程中的回调，统一由该handler统一处理
     */
    @SuppressLint("HandlerLeak")
    private class DownloadHandler extends Handler {

        private DownloadHandler() {
            super(Looper.getMainLooper());
        }

        public void handleMessage(Message msg) {
            VoicePacket bean = (VoicePacket) msg.obj;
            // Messages for ids without an observer are dropped.
            if (observers.containsKey(bean.id)) {
                //根据id获取回调再传递进来的状态参数调用相应的回调方法
                DownloadObserver observer = observers.get(bean.id);
                switch (bean.status) {
                    case STATE_START:
                        Logger.d("download", bean.name + "observer.onStart");
                        observer.onStart(bean);
                        break;
                    case STATE_PREPARE:
                        Logger.d("download", bean.name + "observer.onPrepare");
                        observer.onPrepare(bean);
                        break;
                    case STATE_PROGRESS:
                        Logger.d("download", bean.name + "observer.onProgress");
                        //此时没有移除回调
                        observer.onProgress(bean);
                        break;
                    case STATE_PAUSED:
                        Logger.d("download", bean.name + "observer.onStop");
                        observer.onStop(bean);
                        break;
                    case STATE_FINISH:
                        Logger.d("download", bean.name + "observer.onFinish");
                        //移除观察者
                        observer.onFinish(bean);
                        // Observers are removed only on finish; later messages for this id then
                        // find no observer.
                        observers.remove(bean.id);
                        break;
                    case STATE_ERROR:
                        Logger.d("download", bean.name + "observer.onError");
                        observer.onError(bean);
                        break;
                    case STATE_DELETED:
                        Logger.d("download", bean.name + "observer.onDelete");
                        observer.onDelete(bean);
                        break;
                    case STATE_NET_EXCEPTION:
                        Logger.d("download", bean.name + "observer.onNetException");
                        observer.onNetException(bean);
                        break;
                }
            }
        }
    }

    /**
     * Holds the same VoicePacket object that callers pass in, which is how pause and delete
     * requests from other threads reach the running task.
     */
    public class DownloadTask implements Runnable {
        public VoicePacket bean;

        public DownloadTask(VoicePacket loadBean) {
            bean = loadBean;
        }

        public void run() {
            // The status may have changed while the task waited in the executor queue, so it is
            // checked before any network work starts.
            if(bean.status == STATE_PAUSED) {
                bean.status = STATE_PAUSED;
                preferences.put(bean.id, bean.status);
                notifyState(bean);
                return;
            }else if(bean.status == STATE_DELETED) {
                bean.status = STATE_DELETED;
                notifyState(bean);
                tasks.remove(bean.id);
                return;
            }
            bean.status = STATE_START;
            preferences.put(bean.id, bean.status);
            notifyState(bean);
            File file = new File(bean.getLocalPath());
            //已写入本地文件的字节数，也是续传的起点
            long count;
            // count is the offset to resume from: 0 for a new file, or the current file length for
            // a partial file.
            if (!file.exists()) {
                bean.downloaded = 0;
                try {
                    Log.d("download", "file name:" + file.getAbsolutePath());
                    file.createNewFile();
                    Log.d("download", "file创建成功？:" + file.exists());
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("download", "io异常？:" + file.exists());
                }
                count = 0;
            } else {
                // A file that is already full-sized, or the packet with id "9999" at exactly
                // 35085034 bytes, is deleted and downloaded again from byte 0.
                if(file.length() == bean.size || (bean.id.equals("9999") && file.length() == 35085034)){
                    file.delete();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.d("DownloadManager", "文件已存在==: file.length ()=" + file.length() + "bean.size=" + bean.size);
                    count = 0;
                }else{
                    Log.d("DownloadManager", "文件已存在!=: file.length ()=" + file.length() + "bean.size=" + bean.size);
                    count = file.length();
                }
            }

            InputStream is = null;
            // 增加一个用于写入的流对象
            FileOutputStream fos = null;
            File item_file = file;

            byte[] buf = new byte[1024 * 100];
            int ch = -1;

            // For example, with 500 bytes on disk and a size of 1000, the header reads
            // "bytes=500-1000".
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + count + "-" + bean.size)
                    .url(bean.url)
                    .build();
            Call call = httpClient.newCall(request);

            try {
                 Response response = call.execute();
                 // A non-2xx reply is recorded as STATE_ERROR, which startDownload later treats as
                 // restartable.
                 if (!response.isSuccessful()) {
                     response.close();
                     bean.status = STATE_ERROR;
                     preferences.put(bean.id, bean.status);
                     notifyState(bean);
                     return;
                 }
                 // A 206 body starts at offset count and is appended to the bytes already on disk;
                 // any other success carries the whole packet, so the file is rewritten from 0.
                 boolean append = response.code() == 206;
                 if (!append) {
                     count = 0;
                 }
                 is = response.body().byteStream();
                 // When append is false the stream truncates the file, which matches count having
                 // been reset to 0.
                 fos = new FileOutputStream(item_file, append);

                bean.status = STATE_PROGRESS;
                preferences.put(bean.id, bean.status);
                // For example, with a size of 1,000,000 the step is 10,000: progress is sent after
                // more than 10,000 new bytes, and after every chunk once fewer than 10,000 bytes
                // remain. With a size under 100 the step is 0, so every chunk is reported.
                long notifyStep = bean.size / 100;
                long notifyCount = 0;
                while ((ch = is.read(buf)) != -1) {
                    // Checked before each write so a pause or delete takes effect within one 100
                    // KB buffer; because count is the file length, a later start resumes from
                    // here.
                    if (bean.status == STATE_PAUSED) {
                        bean.status = STATE_PAUSED;
                        preferences.put(bean.id, bean.status);
                        notifyState(bean);
                        return;
                    } else if(bean.status == STATE_DELETED) {
                        bean.status = STATE_DELETED;
                        notifyState(bean);
                        tasks.remove(bean.id);
                        return;
                    }
                    // Remembered so cancelAll can mark the most recently written packet as paused.
                    currentItem = bean;
                    fos.write(buf, 0, ch);
                    count += ch;
                    notifyCount += ch;
                    bean.downloaded = count;

                    if (notifyCount > notifyStep || bean.size - count < notifyStep) {
                        notifyCount = 0;
                        notifyState(bean);
                    }
                }

                fos.flush();
                Logger.d("DownloadManager", "size=" + bean.size);
                // Reached when the stream ends, whatever the byte count, so STATE_FINISH means the
                // body was fully read, not that it matched bean.size.
                bean.status = STATE_FINISH;
                preferences.put(bean.id, bean.status);
                notifyState(bean);
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("download", "io异常");
                // Any I/O failure, whether in execute, read or write, is stored as
                // STATE_NET_EXCEPTION; the partial file is kept for a later resume.
                bean.status = DownloadManager.STATE_NET_EXCEPTION;
                preferences.put(bean.id, bean.status);
                notifyState(bean);
            }finally {
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs after every path through the try, including the pause and delete returns,
                // so the id is free for the next startDownload.
                tasks.remove(bean.id);
            }
        }
    }
}
