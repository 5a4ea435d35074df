/*
 * Queues DCS events and sends them one at a time from a single background thread, then routes the
 * server's replies back to each event's listener. The run loop wakes every 100 ms and sends the
 * event at the head of mDCSEvents through DcsManager's event manager. In stream mode it also sends
 * that event's InputStream in chunks. It then marks the send as posting. Replies reach
 * mDcsEventsListener, and final or error replies go to postEventCallBack, which removes finished
 * entries and marks the post finished so the next head can go. All shared static state is read and
 * changed under the mDCSEvents lock, except reset's status write.
 */
package com.baidu.speech.asr;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.speech.EventListener;
import com.baidu.che.codriver.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dcs Event 管理类
 * 开启单线程定时发送Dcs Event
 */
public class DcsPostEventThread implements Runnable {

    private static final String TAG = "DcsPostEventThread";

    /**
     * 需要发送的Event数据集合
     */
    public static ArrayList<DCSEvents> mDCSEvents = new ArrayList<DCSEvents>();

    /**
     * dcs stream inputstream 集合
     */
    public static Map<String, InputStream> mDcsInputStream = new HashMap<String, InputStream>();

    /**
     * 用于保存某次请求的callback
     */
    public static class DCSEvents {
        /**
         * Key matched against the "dcsMessageid" of incoming replies to find this request's
         * listener.
         */
        private String messageId;
        private HashMap paramsMap;
        private byte[] data;
        private EventListener listener;

        /**
         * Holder instances can be refilled, so postEventCallBack reuses one object while walking
         * the queue.
         */
        public void setParam(String messageId, HashMap paramsMap,
                             byte[] data, EventListener listener) {
            this.messageId = messageId;
            this.paramsMap = paramsMap;
            // The payload is copied, so later changes to the caller's array do not alter what gets
            // posted; a null payload stays null.
            if (data != null) {
                int length = data.length;
                this.data = new byte[length];
                System.arraycopy(data, 0, this.data, 0, length);
            } else {
                this.data = null;
            }
            this.listener = listener;
        }
    }

    /**
     * Set by reset to stop the run loop; it is checked once per 100 ms pass.
     */
    public static boolean isExit = false;
    /**
     * When true, run also posts the InputStream stored in mDcsInputStream under the event's
     * messageId, after the start call.
     */
    public static boolean isStream = false;
    /**
     * Send state cycle: START or POSTFINISH lets run send the head event, POSTING blocks further
     * sends until a final reply or a timeout resets it.
     */
    private static int EVENT_STATUS_START = 0;
    private static int EVENT_STATUS_POSTING = 1;
    public static int EVENT_STATUS_POSTFINISH = 2;
    public static int sendEventStatus = EVENT_STATUS_START;
    /**
     * Starts at 0, so the one-minute stall check in run counts as expired before the first send.
     */
    private long lastSendMsgTime = 0;//记录上次发送Message的时间

    public static DcsPostEventThread mThread = null;

    /**
     * Single worker thread, so events are posted strictly in queue order and never in parallel.
     */
    ExecutorService mThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Private, so instances come only from getInstance; building one starts the run loop at once.
     */
    private DcsPostEventThread() {
        isExit = false;
        mThreadExecutor.execute(this);
    }

    /**
     * 从stream读取全部数据
     */
    private static byte[] getByteDataByStream(InputStream inStream) {
        // Reads in 4 KB blocks until end of stream. An empty stream gives a zero-length array,
        // which run treats as "no data".
        byte[] data = null;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 4];
        int len = 0;

        try {
            while (-1 != (len = inStream.read(buffer))) {
                outStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                inStream.close();
                outStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        // Reached on success and after an IOException alike, so a failed read returns whatever
        // bytes were buffered before the failure.
        data = outStream.toByteArray();

        try {
            inStream.close();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Lazily creates the single instance. The first call starts the posting thread, and so does
     * the first call after reset.
     */
    public static DcsPostEventThread getInstance() {
        if (mThread == null) {
            mThread = new DcsPostEventThread();
        }
        return mThread;
    }

    /**
     * 请求接收回调
     */
    public static EventListener mDcsEventsListener = new EventListener() {
        // Only "dcs.partial" events are handled; every other name is ignored.
        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {

            if (name.equals("dcs.partial")) {
                try {
                    JSONObject object = new JSONObject(params);
                    // A missing errorCode defaults to -1, so a reply without one is treated as an
                    // error.
                    int errorCode = object.optInt("errorCode", -1);
                    String messageId = object.optString("dcsMessageid", "");
                    // Any nonzero code goes through the error path of postEventCallBack, with the
                    // reply's errorDomain and errorCode.
                    if (errorCode != 0) {
                        postEventCallBack(messageId, name, params, data, offset, length, true, object.optInt("errorDomain"), object.optInt("errorCode"));
                        return;
                    }
                    boolean isEnd = object.optBoolean("isEnd", false);
                    // Intermediate replies go to the first queued event with the same id, and that
                    // entry stays queued for later parts. An empty id matches nothing.
                    if (!isEnd) {
                        synchronized (mDCSEvents) {
                            if (!TextUtils.isEmpty(messageId)) {
                                for (int i = 0; i < mDCSEvents.size(); i++) {
                                    DCSEvents dcsEvents = mDCSEvents.get(i);
                                    EventListener listener = dcsEvents.listener;
                                    LogUtil.d(TAG, "lists.size()=" + mDCSEvents.size());
                                    if (messageId.equals(dcsEvents.messageId)) {
                                        listener.onEvent(name, params, data, offset, length);
                                        LogUtil.d(TAG, "mDcsEventsListener,lists.size()2=" + mDCSEvents.size());
                                        break;
                                    }
                                }
                            }
                        }
                        return;
                    } else {
                        // The final part takes the success path, which dequeues the matching entry
                        // and lets the next event be sent.
                        postEventCallBack(messageId, name, params, data, offset, length);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    };


    /**
     * Success form of the callback: no error flag, domain and code zero.
     */
    private static void postEventCallBack(String cmessageId, String name, String params, byte[] data, int offset, int length) {
        postEventCallBack(cmessageId, name, params, data, offset, length, false, 0, 0);
    }

    private static void postEventCallBack(String cmessageId, String name,
                                          String params, byte[] data, int offset, int length,
                                          boolean isErr, int errorDomain, int errorCode) {
        // Holds the queue lock, so this cannot run while run is sending; it waits until the
        // current send finishes.
        synchronized (mDCSEvents) {
            if (isErr) {
                // For errorDomain 100 every queued listener gets the reply with no payload, and
                // both queues are emptied.
                if (errorDomain == 100) {
                    for (int i = 0; i < mDCSEvents.size(); i++) {
                        DCSEvents dcsEvents = mDCSEvents.get(i);
                        EventListener listener = dcsEvents.listener;
                        listener.onEvent(name, params, null, 0, 0);
                    }
                    sendEventStatus = EVENT_STATUS_POSTFINISH;
                    mDCSEvents.clear();
                    mDcsInputStream.clear();
                } else {
                    // For other error domains, entries are popped from the front up to and
                    // including the matching id, just as on success below.
                    if (!TextUtils.isEmpty(cmessageId)) {
                        DCSEvents dcsEvents = new DCSEvents();
                        for (int i = 0; i < mDCSEvents.size(); i++) {
                            dcsEvents.setParam(mDCSEvents.get(i).messageId,
                                    mDCSEvents.get(i).paramsMap,
                                    mDCSEvents.get(i).data,
                                    mDCSEvents.get(i).listener);
                            EventListener listener = dcsEvents.listener;
                            // Removal with i-- keeps the loop at index 0, so entries leave
                            // strictly in FIFO order.
                            mDCSEvents.remove(i--);
                            mDcsInputStream.remove(cmessageId);
                            if (cmessageId.equals(dcsEvents.messageId)) {
                                listener.onEvent(name, params, data, offset, length);
                                LogUtil.i(TAG, "postEventCallBack, lists.size()2=" + mDCSEvents.size());
                                break;
                            } else {
                                String front = "{\"errorCode\":-1000,\"errorDesc\":\"Client error: -1000\",\"dcsMessageid\":\"";
                                String end = "\",\"errorDomain\":-100}";
                                String params_content = front + dcsEvents.messageId + end;
                                listener.onEvent(name, params_content, data, offset, length);
                                LogUtil.w(TAG, "客户端异常造成请求堆积");
                            }
                        }
                    }
                    sendEventStatus = EVENT_STATUS_POSTFINISH;
                }
                return;
            }
            // Example: queue [A, B, C] and a final reply for B. A is removed and told of a client
            // error that carries A's id. B is removed and gets the real reply. The loop stops, so
            // C remains queued and becomes the next head. If no id matches, the whole queue is
            // drained.
            if (!TextUtils.isEmpty(cmessageId)) {
                DCSEvents dcsEvents = new DCSEvents();
                for (int i = 0; i < mDCSEvents.size(); i++) {
                    dcsEvents.setParam(mDCSEvents.get(i).messageId,
                            mDCSEvents.get(i).paramsMap,
                            mDCSEvents.get(i).data,
                            mDCSEvents.get(i).listener);
                    EventListener listener = dcsEvents.listener;
                    mDCSEvents.remove(i--);
                    // Only the replying id's stream is dropped, however many entries are skipped.
                    mDcsInputStream.remove(cmessageId);
                    if (cmessageId.equals(dcsEvents.messageId)) {
                        listener.onEvent(name, params, data, offset, length);
                        LogUtil.i(TAG, "postEventCallBack, lists.size()2=" + mDCSEvents.size());
                        break;
                    } else {
                        String front = "{\"errorCode\":-1000,\"errorDesc\":\"Client error: -1000\",\"dcsMessageid\":\"";
                        String end = "\",\"errorDomain\":-100}";
                        String params_content = front + dcsEvents.messageId + end;
                        listener.onEvent(name, params_content, data, offset, length);
                        LogUtil.w(TAG, "客户端异常造成请求堆积");
                    }
                }
            }

            // Reached even when the id was empty and nothing was removed, so a reply with no id
            // still unblocks the next send.
            sendEventStatus = EVENT_STATUS_POSTFINISH;
        }
    }

    /**
     * Stops the loop and shuts down the executor, then clears both queues and the status. It drops
     * the instance so that getInstance builds a new thread and executor.
     */
    public static void reset() {
        isExit = true;
        if (mThread != null) {
            mThread.mThreadExecutor.shutdown();
        }
        synchronized (mDCSEvents) {
            mDCSEvents.clear();
            mDcsInputStream.clear();
        }
        sendEventStatus = EVENT_STATUS_START;
        mThread = null;
    }

    @Override
    public void run() {
        // Exits on either reset flag or executor shutdown, at most one 100 ms pass after reset.
        while (!isExit && !mThreadExecutor.isShutdown()) {
            synchronized (mDCSEvents) {
                LogUtil.d(TAG, "DcsPostEventThread run， mDCSEvents.size()=" + mDCSEvents.size() + ", sendEventStatus=" + sendEventStatus);
                if (DcsManager.getEventManager() != null) {
                    // The head event is sent but not removed; it leaves the queue only through
                    // postEventCallBack.
                    if (mDCSEvents.size() > 0 && sendEventStatus != EVENT_STATUS_POSTING) {
                        if (DcsManager.getEventManager() != null) {
                            DCSEvents dcsEvents = mDCSEvents.get(0);
                            try {
                                // Both modes send the JSON-encoded params and the copied payload
                                // as "eventpost.start".
                                if (!isStream) {
                                    DcsManager.getEventManager().send("eventpost.start",
                                            new JSONObject(dcsEvents.paramsMap).toString(), dcsEvents.data, 0, 0);
                                } else {
                                    DcsManager.getEventManager().send("eventpost.start",
                                            new JSONObject(dcsEvents.paramsMap).toString(), dcsEvents.data, 0, 0);
                                    // In stream mode a missing stream for this id still gets one
                                    // "eventpost.data" call with null data, so the request is
                                    // closed.
                                    InputStream data = mDcsInputStream.get(dcsEvents.messageId);
                                    if (mDcsInputStream.size() > 10) {
                                        Log.e(TAG, "mDcsInputStream.size:" + mDcsInputStream.size());
                                    }
                                    if (data != null) {
                                        // The whole stream is read into memory before chunking,
                                        // with the queue lock held throughout.
                                        byte[] postdata = getByteDataByStream(data);
                                        if (postdata != null && postdata.length != 0) {
                                            byte[] thirdData = new byte[SpeechConstant.DCS_EVENT_DATA_LEN];
                                            int offset = 0;
                                            // Example: with 2.5 times DCS_EVENT_DATA_LEN bytes,
                                            // two full chunks are sent from the reused buffer. A
                                            // new half-size array then holds the last chunk, since
                                            // the send is passed no length.
                                            while (offset < postdata.length) {
                                                int residual = postdata.length - offset;
                                                int thirdLen = (residual >= SpeechConstant.DCS_EVENT_DATA_LEN) ? SpeechConstant.DCS_EVENT_DATA_LEN : residual;
                                                int copyLen = (residual >= SpeechConstant.DCS_EVENT_DATA_LEN) ? SpeechConstant.DCS_EVENT_DATA_LEN : residual;
                                                if (residual < SpeechConstant.DCS_EVENT_DATA_LEN) {
                                                    thirdData = new byte[thirdLen];
                                                }
                                                System.arraycopy(postdata, offset, thirdData, 0, copyLen);
                                                Log.d(TAG, "third data len" + thirdLen);
                                                // Steps by a full chunk even on the last pass, which
                                                // pushes offset past the end and ends the loop.
                                                offset += SpeechConstant.DCS_EVENT_DATA_LEN;
                                                if (DcsManager.getEventManager() != null) {
                                                    DcsManager.getEventManager().send("eventpost.data",
                                                            new JSONObject(dcsEvents.paramsMap).toString(),
                                                            thirdData, 0, 0);
                                                }
                                            }
                                        } else {
                                            if (DcsManager.getEventManager() != null) {
                                                LogUtil.e(TAG, "post event no data");
                                                DcsManager.getEventManager().send("eventpost.data",
                                                        new JSONObject(dcsEvents.paramsMap).toString(),
                                                        null, 0, 0);
                                            }
                                        }
                                        // The stream is dropped from the map once it has been
                                        // read, so the same event does not post it again.
                                        mDcsInputStream.remove(dcsEvents.messageId);
                                        Log.d(TAG, "mDcsInputStream.size:" + mDcsInputStream.size());

                                    } else {
                                        DcsManager.getEventManager().send("eventpost.data",
                                                new JSONObject(dcsEvents.paramsMap).toString(),
                                                null, 0, 0);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Set even if sending threw, so a failed send still waits for a reply
                            // or the stall timeout.
                            sendEventStatus = EVENT_STATUS_POSTING;
                            lastSendMsgTime = System.currentTimeMillis();
                        }
                    }
                }
                //超过1分钟未收到回应且请求堆积时，重置发送状态
                if (System.currentTimeMillis() - lastSendMsgTime > 60 * 1000 && mDCSEvents.size() >= 20) {
                    // After more than a minute since the last send, with 20 or more events queued,
                    // the send state is cleared. The next pass then resends the same head event.
                    sendEventStatus = EVENT_STATUS_START;
                    LogUtil.d(TAG, "DcsPostEventThread run2， mDCSEvents.size()=" + mDCSEvents.size() + ", sendEventStatus=" + sendEventStatus);
                }
            }
            try {
                // The 100 ms pause is taken outside the lock, so reply callbacks can get the lock
                // between passes.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
