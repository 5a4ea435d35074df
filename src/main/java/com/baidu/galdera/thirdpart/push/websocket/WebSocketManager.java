/*
 * Keeps one persistent, signed websocket connection to the push server, with heartbeats,
 * reconnects and acknowledgement of push messages. OkHttp listener callbacks wrap each event or
 * frame in a WebSocketInfo and put it in infoQueue. WebSocketSource scans that queue once a second
 * on an RxJava io thread and emits items not yet handled, which the observer handles on the
 * Android main thread. The observer answers heartbeats, schedules the next beat or a reconnect,
 * and moves push messages into messageQueue. A private HandlerThread sends heartbeats, reconnects,
 * drains messageQueue and sends replies, so webSocket, isConnected and closedByClient are read and
 * written from several threads.
 */
package com.baidu.galdera.thirdpart.push.websocket;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.scenemvp.network.NetworkTimeouts;
import com.baidu.galdera.scenemvp.network.NetworkType;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.galdera.scenemvp.utils.UniqueLinkedBlockingQueue;
import com.baidu.galdera.thirdpart.push.PushListener;
import com.baidu.galdera.thirdpart.push.PushPayload;
import com.baidu.galdera.util.Md5Util;
import com.baidu.che.codriver.util.GalderaNetworkUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONObject;

public class WebSocketManager {
    private static final String TAG = WebSocketManager.class.getSimpleName();

    /**
     * Not final: the observer overwrites it from the handshake's trailing number, read as seconds.
     * A handshake ending in "=45" makes later beats wait 45000 ms; until then the wait is 30000
     * ms.
     */
    private static int HEARTBEAT_INTERVAL = 30 * 1000;
    private static final String SANDBOX_URL = "wss://sandbox.vehicle-push.example/iovlcs";
    private static final String PRODUCTION_URL = "wss://vehicle-push.example/iovlcs";

    /**
     * Message codes handled by mMainHandler on the HandlerThread; disconnect drops every pending
     * one at once.
     */
    private static final int MSG_HEARTBEAT = 1;
    private static final int MSG_RECONNECT = 2;
    private static final int MSG_PROCESS_QUEUE = 3;
    private static final int MSG_REPLY = 4;

    private static final int NO_TOKEN_RETRY_MS = 15 * 1000;
    private static final int NO_NETWORK_RETRY_MS = 2 * 1000;
    /**
     * FLAG_ON is written as the string "1" under the reply key in the acknowledgement JSON.
     */
    private static final int FLAG_ON = 1;
    private static final int FLAG_OFF = 0;

    private static final int RECEIVE_QUEUE_CAPACITY = 10;
    private static final int SEND_QUEUE_CAPACITY = 10;

    private Handler mMainHandler;
    private boolean running = false;
    /**
     * Starts true and is set back to true whenever the observer handles any info. sendText refuses
     * to send while it is false, which onReconnect and disconnect cause.
     */
    private boolean isConnected = true;
    /**
     * 是否为客户端主动断开，主动断开时连接失败不再重连
     */
    private boolean closedByClient = false;
    private NetworkType networkType = NetworkType.NETWORK_NO;
    private OkHttpClient mOkHttpClient;
    private PushListener pushCallback;
    private WebSocket webSocket;
    private WebSocketListener webSocketListener;

    /**
     * Subscribed in the constructor to the queue scanner, so handleInfo runs on the Android main
     * thread for each info not yet marked deposed.
     */
    private WebSocketObserver observer = new WebSocketObserver() {
        @Override
        public void onNext(@NonNull Object info) {
            super.onNext(info);
        }

        @Override
        public void handleInfo(@NonNull final WebSocketInfo info) {
            // Any handled info, a FAIL event included, first marks the link as usable; the FAIL
            // branch then clears the flag again through onReconnect.
            isConnected = true;

            LogUtil2.debug(
                    TAG,
                    "Observer(received): " + info
            );
            // Events from onOpen, onClosing and onClosed carry no text, so they match none of
            // these branches and are only marked deposed. The OPENED branch is reached by the
            // server's handshake text, which must contain "ctd=1". Only FAIL starts a reconnect;
            // CLOSED does not.
            if (info.isHeartbeat()) {
                onHeartbeat(info);
            } else if (info.isOpened()) {
                LogUtil2.debug(
                        TAG,
                        "websocket opened, send heartbeat"
                );
                // With "oh=1", onHeartbeat falls to its last branch and posts an immediate PI. The
                // interval for later beats is taken from the handshake's trailing number.
                if (info.isOh()) {
                    onHeartbeat(info);
                    HEARTBEAT_INTERVAL = info.getTrailingInt() * 1000;
                    LogUtil2.debug(
                            TAG,
                            "HEARTBEAT_INTERVAL: " + HEARTBEAT_INTERVAL + "ms"
                    );
                }
            } else if (info.getType() == WebSocketInfo.WebSocketInfoType.PUSHMESSAGE) {
                enqueuePushMessage(info);
            } else if (info.getType() == WebSocketInfo.WebSocketInfoType.FAIL) {
                // 客户端主动断开时不重连
                if (!closedByClient) {
                    onReconnect();
                }
            }

            // Kept last so the info is marked deposed only after it has been handled; the scanner
            // stops emitting deposed items.
            super.handleInfo(info);
        }

        @Override
        public void onHeartbeat(WebSocketInfo info) {
            // Heartbeats form a cycle: MSG_HEARTBEAT sends "PI", and the server's "PO" schedules
            // the next MSG_HEARTBEAT after HEARTBEAT_INTERVAL, so beats go on only while PO
            // replies arrive. A "PI" from the server is answered at once without touching that
            // schedule.
            isConnected = true;

            if (info.isHeartbeatPi()) {
                // 收到服务端的PI 回复PO
                sendText(WebSocketInfo.PO_TEXT);
            } else if (info.isHeartbeatPo()) {
                // 收到PO后 延时发送下一次心跳
                mMainHandler.sendEmptyMessageDelayed(MSG_HEARTBEAT, HEARTBEAT_INTERVAL);
            } else {
                // 握手成功后立即发送心跳
                mMainHandler.sendEmptyMessage(MSG_HEARTBEAT);
            }
        }

        @Override
        public void onReconnect() {
            LogUtil2.debug(
                    TAG,
                    "try to reconnecting..."
            );

            isConnected = false;
            // Uses a fixed 10-second delay. connect then runs on the HandlerThread and opens a new
            // socket only if webSocket has been cleared, as onFailure does.
            mMainHandler.sendEmptyMessageDelayed(MSG_RECONNECT, 10 * 1000);
        }

        // Runs on the main thread. The raw text becomes a PushPayload in messageQueue, and
        // MSG_PROCESS_QUEUE is posted even when put was interrupted, so the HandlerThread drains
        // whatever is queued.
        public void enqueuePushMessage(WebSocketInfo info) {
            try {
                messageQueue.put(new PushPayload(info.getString()));
            } catch (InterruptedException e) {
                LogUtil2.error(TAG, e.fillInStackTrace().toString());
            }
            mMainHandler.sendEmptyMessage(MSG_PROCESS_QUEUE);

            LogUtil2.debug(
                    TAG,
                    "called"
            );
        }
    };

    /**
     * 用于websocket各种信息返回时放入的队列
     */
    private UniqueLinkedBlockingQueue<WebSocketInfo> infoQueue =
            new UniqueLinkedBlockingQueue<>(RECEIVE_QUEUE_CAPACITY);
    /**
     * Filled by the observer on the main thread and drained by processMessageQueue on the
     * HandlerThread.
     */
    private UniqueLinkedBlockingQueue<PushPayload> messageQueue =
            new UniqueLinkedBlockingQueue<>(SEND_QUEUE_CAPACITY);

    public static WebSocketManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the constructor, its
     * thread and the queue scanner are created once, and only when first needed.
     */
    private static class SingletonHolder {
        private static WebSocketManager INSTANCE = new WebSocketManager();
    }

    private WebSocketManager() {
        // Every heartbeat, reconnect, queue drain and reply runs on this one thread, in the order
        // posted. getLooper waits until the thread's looper is ready.
        HandlerThread handlerThread = new HandlerThread("WebSocketManagerThread");
        handlerThread.start();
        Looper loop = handlerThread.getLooper();
        mMainHandler = new Handler(loop) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_HEARTBEAT:
                        // The heartbeat frame is the bare "PI" text. sendText drops it when there
                        // is no socket or isConnected is false, and then no PO comes back to
                        // schedule the next beat.
                        StringBuilder builder = new StringBuilder();

                        builder.append(WebSocketInfo.PI_TEXT);
                        LogUtil2.debug(
                                TAG,
                                "heart_beat: " + builder.toString()
                        );

                        sendText(builder.toString());
                        break;
                    case MSG_RECONNECT:
                        // Calls connect directly, so a retry posted by startPersistConnection does
                        // not check the network again.
                        connect();
                        break;
                    case MSG_PROCESS_QUEUE: {
                        processMessageQueue();
                    }
                    break;
                    case MSG_REPLY:
                        Bundle bundle = msg.getData();
                        // The id is the string form of the payload's message id, put there by
                        // processMessageQueue; an empty bundle only logs and sends nothing.
                        if (bundle != null && !bundle.isEmpty()) {
                            String id = bundle.getString("id");
                            ReplyBuilder builderReply = new ReplyBuilder(id);
                            String reply = builderReply.buildReplyJson();
                            sendText(reply);
                            LogUtil2.debug(
                                    TAG,
                                    "send reply: " + reply
                            );
                        } else {
                            LogUtil2.debug(
                                    TAG,
                                    "try to reply, but get no message id "
                            );
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        // Starts the endless scanner at construction, before any connection exists; it finds an
        // empty queue until a listener callback fills it.
        Observable.create(new WebSocketSource())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void startPersistConnection(Context context, PushListener listener) {
        // A null listener keeps any callback registered earlier rather than clearing it.
        if (listener != null) {
            this.pushCallback = listener;
        }

        networkType = GalderaNetworkUtil.getNetworkType(context);
        LogUtil2.debug(
                TAG,
                "startPersistConnection: mNetworkType = " + networkType
        );

        // With no active network this returns without scheduling a retry, so the caller must call
        // again. A network that is up but not really connected is retried after 2000 ms.
        if (networkType == NetworkType.NETWORK_NO) {
            LogUtil2.debug(
                    TAG,
                    "no network active"
            );
            return;
        }
        // 判断网络是否是可用的
        boolean isWorkConnected = GalderaNetworkUtil.isNetworkRealConnected(context);
        if (!isWorkConnected) {
            LogUtil2.debug(
                    TAG,
                    "network is active, but can't work"
            );
            mMainHandler.sendEmptyMessageDelayed(MSG_RECONNECT, NO_NETWORK_RETRY_MS);
            return;
        }

        connect();
    }

    public void stop() {
        if (pushCallback != null) {
            pushCallback = null;
        }

        disconnect();
    }

    /**
     * Clears closedByClient first, so a FAIL from this attempt makes the observer reconnect again
     * even after an earlier disconnect.
     */
    private void connect() {
        // 这里重置一下 客户端主动断开标志
        closedByClient = false;

        // The listener and client are built on first use and reused across reconnects. disconnect
        // clears only the client, so the next connect builds a new client with the same listener.
        if (webSocketListener == null) {
            webSocketListener = new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    LogUtil2.debug(
                            TAG,
                            "onOpen: ( " + webSocket + " : " + response
                    );

                    // 保证调用webSocket.send()时不为空
                    WebSocketManager.this.webSocket = webSocket;

                    if (pushCallback != null) {
                        pushCallback.onConnected();
                    }

                    try {
                        infoQueue.put(new WebSocketInfo(webSocket, WebSocketInfo.WebSocketInfoType.OPENED, System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        LogUtil2.error(
                                TAG,
                                e.fillInStackTrace().getMessage()
                        );
                    }
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    LogUtil2.debug(
                            TAG,
                            "received(text): " + text
                    );

                    // The callback sees every text frame, heartbeats and handshake included, on
                    // OkHttp's thread, before the observer handles the same frame.
                    if (pushCallback != null) {
                        pushCallback.onMessage(text);
                    }

                    try {
                        infoQueue.put(new WebSocketInfo(webSocket, text, System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        LogUtil2.error(
                                TAG,
                                e.fillInStackTrace().getMessage()
                        );
                    }
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    LogUtil2.debug(
                            TAG,
                            "received(bytes): " + bytes.toString()
                    );

                    if (pushCallback != null) {
                        pushCallback.onMessage(bytes.utf8());
                    }

                    // 将ByteString转为String
                    try {
                        // Binary frames are decoded as UTF-8 and go through the string
                        // constructor, so they are classified like text rather than always as
                        // PUSHMESSAGE.
                        infoQueue.put(new WebSocketInfo(webSocket, bytes.utf8(), System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        LogUtil2.error(
                                TAG,
                                e.fillInStackTrace().getMessage()
                        );
                    }
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {

                    try {
                        infoQueue.put(new WebSocketInfo(webSocket, WebSocketInfo.WebSocketInfoType.CLOSING, System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        LogUtil2.error(
                                TAG,
                                e.fillInStackTrace().getMessage()
                        );
                    }
                    LogUtil2.debug(
                            TAG,
                            "onClosing: " + code + " reason = " + reason + " websocket =  " + webSocket
                    );
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    if (pushCallback != null) {
                        pushCallback.onDisconnected();
                    }

                    try {
                        infoQueue.put(new WebSocketInfo(webSocket, WebSocketInfo.WebSocketInfoType.CLOSED, System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        LogUtil2.error(
                                TAG,
                                e.fillInStackTrace().getMessage()
                        );
                    }
                    // 为了保证其他接口调用send方法时就在已经连接的情况下
                    WebSocketManager.this.webSocket = null;
                    LogUtil2.debug(
                            TAG,
                            "onClosed: " + code + " websocket =  " + webSocket + " reason = " + reason
                    );
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                    if (pushCallback != null) {
                        pushCallback.onError(t.getMessage());
                    }

                    try {
                        infoQueue.put(new WebSocketInfo(webSocket, WebSocketInfo.WebSocketInfoType.FAIL, System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        LogUtil2.error(
                                TAG,
                                e.fillInStackTrace().getMessage()
                        );
                    }
                    // Cleared so that connect's guard lets the scheduled reconnect open a new
                    // socket.
                    WebSocketManager.this.webSocket = null;
                    LogUtil2.debug(
                            TAG,
                            "onFailure: response = " + response +
                                    " webSocket = " + webSocket + " exception: " + t.getMessage()
                    );
                }
            };
        }

        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(NetworkTimeouts.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(NetworkTimeouts.WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(NetworkTimeouts.READ_TIMEOUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }

        // 签名为 uuid、时间戳与密钥拼接后的 MD5
        String cuID = DriveStatsUtil.getCuidMd5();
        // Without a CUID no request is built, and the else branch retries connect after 15000 ms.
        if (!TextUtils.isEmpty(cuID)) {
            // The same whole-seconds value goes into the TIME header and the signed string; for
            // example, 12345678 ms gives "12345".
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String solid = Md5Util.toMd5(
                    "uuid=" + cuID + "&time=" + time + "&secret=" + "SIGN_SECRET_PLACEHOLDER");

            Request.Builder builder = new Request.Builder()
                    .addHeader("UUID", cuID)
                    .addHeader("TIME", time)
                    .addHeader("SIGN", solid)
                    .addHeader("CS", "PH")
                    .addHeader("OV", DriveStatsUtil.getOsVersion())
                    .addHeader("PV", "0.0.1")
                    .addHeader("AP", DriveStatsUtil.getAppVersionCode())
                    .addHeader("BDUID", DriveStatsUtil.getUid2())
                    .url(PRODUCTION_URL);
            // The request is built here only for logging, and only header names are printed, not
            // values such as SIGN.
            LogUtil2.debug(
                    TAG,
                    "request.headers = " + builder.build().headers().names().toString()
            );

            // webSocket is assigned when the socket is created, so this guard blocks a second
            // socket while one is opening or open.
            if (this.webSocket == null && mOkHttpClient != null) {
                this.webSocket = mOkHttpClient.newWebSocket(builder.build(), webSocketListener);
            }
        } else {
            mMainHandler.sendEmptyMessageDelayed(MSG_RECONNECT, NO_TOKEN_RETRY_MS);
        }
    }

    private void disconnect() {
        // 主动断开连接也需要取消心跳订阅
        mMainHandler.removeCallbacksAndMessages(null);
        // 这里将主动断开连接标志位置为 true
        closedByClient = true;
        // Cleanup needs both a socket and a client. Otherwise closedByClient is still set and all
        // pending handler messages are already dropped.
        if (webSocket != null && mOkHttpClient != null) {
            // 1000 is the websocket normal-closure status code.
            webSocket.close(1000, "close by client");

            webSocket = null;
            // Dropping the client makes the next connect build a new one.
            mOkHttpClient = null;
            isConnected = false;
        }
    }

    /**
     * 发送文本消息
     *
     * @param text String
     */
    public boolean sendText(String text) {
        try {
            LogUtil2.debug(
                    TAG,
                    "trying to send: ", text
            );
            // All four conditions must hold. Otherwise, or if send throws, false is returned and
            // the text is not kept for later.
            if (webSocket != null && text != null && !text.isEmpty() && isConnected) {
                LogUtil2.debug(
                        TAG,
                        "sending ", text
                );
                // Returns OkHttp's result, which is false when the socket can no longer accept the
                // message.
                return webSocket.send(text);
            }
        } catch (Exception e) {
            LogUtil2.debug(
                    TAG,
                    "sendMessage:", text
            );
        }
        return false;
    }

    /**
     * Each payload is taken from the queue, so each run posts a reply only for newly queued
     * payloads that need an ack.
     */
    private void processMessageQueue() {
        PushPayload payload;
        while ((payload = messageQueue.poll()) != null) {
            if (payload != null) {
                LogUtil2.debug(
                        TAG,
                        "process : " + payload
                );

                payload.getPackageName();

                // 需要确认的消息则回复
                if (payload.isNeedAck()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(payload.getMessageId()));
                    Message msg = new Message();
                    msg.what = MSG_REPLY;
                    msg.setData(bundle);
                    // Replies are posted back to the same handler rather than sent inline, so they
                    // go out after this drain finishes, in queue order.
                    mMainHandler.sendMessage(msg);
                }
            }
        }
    }

    private static class ReplyBuilder {

        private static final String KEY_REPLY = "rpy";
        private static final String KEY_ID = "id";

        private String mMessageId;

        public ReplyBuilder(String messageId) {
            mMessageId = messageId;
        }

        /**
         * For id "42" the map holds rpy "1" and id "42", and JSONObject turns it into a two-key
         * object whose key order follows the HashMap.
         */
        public String buildReplyJson() {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_REPLY, String.valueOf(FLAG_ON));
            map.put(KEY_ID, mMessageId);

            return new JSONObject(map).toString();
        }
    }

    private final class WebSocketSource implements ObservableOnSubscribe<WebSocketInfo> {
        private WebSocketInfo currentInfo;

        @Override
        public void subscribe(@NonNull ObservableEmitter<WebSocketInfo> emitter) throws Exception {
            LogUtil2.debug(
                    TAG,
                    "subscribe called"
            );

            while (true) {
                // This sleep is the delay between a callback putting an info and the observer
                // receiving it.
                Thread.sleep(1000);

                Iterator<WebSocketInfo> iterator = infoQueue.iterator();
                while (iterator.hasNext()) {
                    currentInfo = iterator.next();

                    if (currentInfo == null) {
                        continue;
                    }

                    // Deposed items are never emitted again; handled PUSHMESSAGE items stay in the
                    // queue and are skipped on later passes.
                    if (!currentInfo.isDeposed()) {
                        emitter.onNext(currentInfo);
                    } else {
                        // 已处理过的非推送消息从队列中移除
                        if (currentInfo.getType() != WebSocketInfo.WebSocketInfoType.PUSHMESSAGE) {
                            infoQueue.remove(currentInfo);
                        }
                    }
                }
            }
        }
    }
}
