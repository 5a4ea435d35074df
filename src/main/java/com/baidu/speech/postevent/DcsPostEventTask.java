/*
 * Runs one worker that uploads events from a shared queue through its own EventManager, one event
 * at a time. A statusQueue permit gates the loop: run takes the permit, takes the next event,
 * sends eventpost.start and then the payload as eventpost.data chunks, and waits for the permit
 * again. The listener registered on the manager forwards partial results to the current event's
 * listener. It returns the permit when a final result or an error arrives, which lets the loop
 * take the next event. When a send throws, the loop returns the permit itself.
 */
package com.baidu.speech.postevent;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.asr.SpeechConstant;
import com.baidu.che.codriver.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class DcsPostEventTask implements Runnable {

    private static final String TAG = "DcsPostEventTask";

    private BlockingQueue<DcsEvent> queue;
    /**
     * Seeded with one permit in the constructor so that the first take does not block.
     */
    private BlockingQueue<Integer> statusQueue;
    /**
     * The event in flight. The worker thread writes it and the listener callback reads it, hence
     * volatile. It is null between events.
     */
    private volatile DcsEvent dCSEvent = new DcsEvent();
    private EventManager dcsEventManager;

    public DcsPostEventTask(BlockingQueue queue, EventManager eventManager) {
        this.statusQueue = new LinkedBlockingQueue<>();
        this.dcsEventManager = eventManager;
        this.queue = queue;
        try {
            statusQueue.put(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only dcs.partial and asr.tts-result; other names are logged and ignored.
     */
    public EventListener mDcsEventsListener = new EventListener() {
        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            LogUtil.d(TAG, "name:" + name + ",callback onEvent:" + params);
            if (name.equals("dcs.partial")|| name.equals("asr.tts-result")) {
                try {
                    JSONObject json = new JSONObject(params);
                    int errorCode = json.optInt("errorCode", -1);
                    String dcsMessageId = json.optString("dcsMessageid", "");

                    // errorCode 0 with isEnd finishes the event. Code 0 without isEnd is a partial
                    // result, forwarded only when a message id is present. Any other code,
                    // including the -1 default for a missing field, finishes the event through the
                    // error path.
                    if (errorCode == 0) {
                        boolean isEnd = json.optBoolean("isEnd", false);
                        if (isEnd) {
                            postEventCallBack(dcsMessageId, name, params, data, offset, length);
                        } else {
                            // Copied to a local because the worker can set the field to null
                            // between the check and the call.
                            DcsEvent currentEvent = dCSEvent;
                            if (!TextUtils.isEmpty(dcsMessageId) && currentEvent != null) {
                                currentEvent.listener.onEvent(name, params, data, offset, length);
                            }
                        }
                    } else {
                        postEventCallBack(dcsMessageId, name, params, data, offset, length, true, json.optInt("errorDomain"), json.optInt("errorCode"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Reads the stream to its end in 4096-byte steps, then closes it. After a read error, it
     * returns the bytes read before the error.
     */
    private byte[] getByteDataByStream(InputStream is) {
        byte[] audiodata = null;
        byte[] buf = new byte[4096];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int readBytes = -1;
        try {
            while (-1 != (readBytes = is.read(buf))) {
                baos.write(buf, 0, readBytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            audiodata = baos.toByteArray();
            is.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return audiodata;
    }

    private void postEventCallBack(String dcsMessageId, String name, String params, byte[] data, int offset, int length) {
        postEventCallBack(dcsMessageId, name, params, data, offset, length, false, 0, 0);
    }

    /**
     * Sends the final callback to the current event's listener and then returns the permit. With
     * no current event, nothing is delivered and no permit is added, so a callback arriving after
     * the event is cleared cannot add a second permit.
     */
    private void postEventCallBack(String dcsMessageId, String name, String params, byte[] data, int offset, int length, boolean isError, int errorDomain, int errorCode) {
        if (dCSEvent != null && dCSEvent.listener != null) {
            dCSEvent.listener.onEvent(name, params, data, offset, length);
            // 获取完成状态，使用put
            LogUtil.d(TAG, "postEventCallBack" + params + "====" + dcsEventManager);
            try {
                statusQueue.put(1);
            } catch (Exception e) {
                LogUtil.e(TAG, "callback exception" + e.getMessage());
                e.printStackTrace();
            }
        }
        LogUtil.d(TAG, "postEventCallBackstatusQueue" + statusQueue.size());
    }

    @Override
    public void run() {
        try {
            while (true) {

                LogUtil.d(TAG, "run take status" + statusQueue.size());
                try {
                    // Blocks until the previous event has finished. An interrupt from shutdownNow
                    // ends the loop here.
                    statusQueue.take();
                    // Cleared before the next take so that callbacks arriving in between find no
                    // event to deliver to.
                    dCSEvent = null;
                } catch (Exception e) {
                    Log.e(TAG, "take status exception:" + e.getMessage());
                    e.printStackTrace();
                    break;
                }

                if (dcsEventManager != null) {
                    LogUtil.d(TAG, "queue.size()=" + queue.size() + "eventManagerDcs:====" + dcsEventManager);
                    if (dcsEventManager != null) {
                        try {
                            // Blocks until an event is queued. An interrupt here also ends the
                            // loop.
                            dCSEvent = queue.take();
                            LogUtil.d(TAG, "take event messageid:" + dCSEvent.messageId);
                            try {
                                // If a send fails, the exception is caught, the event is
                                // dropped and the worker releases its own permit.
                                dcsEventManager.send("eventpost.start", new JSONObject(dCSEvent.paramsMap).toString(), null, 0, 0);
                                if (dCSEvent.dataStream != null) {
                                    byte[] data = getByteDataByStream(dCSEvent.dataStream);
                                    if (null != data && data.length != 0) {
                                        // Splits the data into chunks of DCS_EVENT_DATA_LEN bytes,
                                        // and the last chunk gets an array of exactly the
                                        // remaining length. Example: data 2.5 times the chunk
                                        // length gives two full chunks and then one chunk of half
                                        // the length.
                                        byte[] subData = new byte[SpeechConstant.DCS_EVENT_DATA_LEN];
                                        int position = 0;
                                        while (position < data.length) {
                                            int len = 0;
                                            if (data.length - position >= SpeechConstant.DCS_EVENT_DATA_LEN) {
                                                len = SpeechConstant.DCS_EVENT_DATA_LEN;
                                            } else {
                                                len = data.length - position;
                                                subData = new byte[len];
                                            }
                                            // subData.length is either the full chunk length or
                                            // the remainder, so the copy never reads past data.
                                            System.arraycopy(data, position, subData, 0, subData.length);
                                            LogUtil.d(TAG, "third data len" + subData.length);
                                            // Stepping by the full length also works for the last
                                            // chunk, because position then reaches or passes
                                            // data.length and the loop ends.
                                            position += SpeechConstant.DCS_EVENT_DATA_LEN;
                                            if (dcsEventManager != null) {
                                                dcsEventManager.send("eventpost.data", new JSONObject(dCSEvent.paramsMap).toString(), subData, 0, 0);
                                            }

                                        }
                                    } else {
                                        // An empty stream still sends one eventpost.data with no
                                        // payload, the same as an event that has no stream.
                                        if (dcsEventManager != null) {
                                            LogUtil.e(TAG, "post event no data");
                                            dcsEventManager.send("eventpost.data", new JSONObject(dCSEvent.paramsMap).toString(), null, 0, 0);
                                        }
                                    }
                                } else {
                                    dcsEventManager.send("eventpost.data", new JSONObject(dCSEvent.paramsMap).toString(), null, 0, 0);
                                }
                            } catch (Exception e) {
                                LogUtil.d(TAG, "exception" + e.getMessage());
                                e.printStackTrace();
                                // No callback will return the permit for a send that failed. The
                                // worker therefore clears the event and offers the permit itself
                                // so the loop can take the next event.
                                dCSEvent = null;
                                statusQueue.offer(1);
                            }
                        } catch (Exception e) {
                            // A failed or interrupted take ends this worker's loop.
                            Log.e(TAG, "take exception:" + e.getMessage());
                            e.printStackTrace();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "run Exception：" + e.getMessage());
            e.printStackTrace();
        }
    }
}
