/*
 * Keeps the device's long connection up through DcsLongConnectionService by putting connect and
 * disconnect requests in a queue and reacting to the service's callbacks. connect3 and disconnect
 * append an LcOperationTask to operationTaskList, and only the head is in flight. A status or
 * error callback whose userRequestId matches the head's uuid either removes it and starts the next
 * task or schedules a delayed retry of the head. A connect result whose third_data status is 0
 * marks the link connected. Any other result dispatches the returned directives, then disconnects
 * and schedules a delayed reconnect, unless a directive reports an unauthorized request.
 */
package com.baidu.duer.dcs.link.puffer.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.baidu.duer.dcs.devicemodule.system.message.ThrowExceptionPayload;
import com.baidu.duer.dcs.link.puffer.dispatcher.PushDispatcher;
import com.baidu.duer.dcs.util.http.HttpResponse;
import com.baidu.duer.dcs.util.message.DcsResponseBody;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Payload;
import com.baidu.duer.dcs.util.statistic.DCSStatisticsImpl;
import com.baidu.duer.dcs.util.util.CalculateRetryTime;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;
import com.baidu.speech.dcs.connection.DcsLongConnectionService;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushEngine {
    private static final String TAG = "PushEngine";
    private PufferDcsClient client;
    private volatile boolean isInitialized = false;
    /**
     * This engine's own view of the link: 0 initially and after destroy, 1 after onConnected, 2
     * after onDisconnected. It keeps the client's connect listener from hearing the same state
     * twice, and it is separate from getConnectStatus, which asks the service.
     */
    private volatile int connectStatus = 0;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private PushDispatcher lcDataDispatcher;
    /**
     * The head is the operation whose result is awaited; later entries start only when
     * handleOperationResult removes the head.
     */
    private CopyOnWriteArrayList<LcOperationTask> operationTaskList = new CopyOnWriteArrayList<>();
    /**
     * Remembered so that a second retry of the same task cancels the pending one instead of
     * stacking another.
     */
    private LcOperationTask connectedRetryTask;
    private Runnable connectedRetryRunnable;
    private LcOperationTask disconnectedRetryTask;
    private Runnable disconnectedRetryRunnable;
    /**
     * There are three independent delay sources: reconnect after a refused connection, retry of a
     * failed connect task, and retry of a failed disconnect task. Each is reset only after its own
     * success.
     */
    private CalculateRetryTime connectRetryTime;
    private CalculateRetryTime connectedTaskRetryTime;
    private CalculateRetryTime disconnectedTaskRetryTime;
    /**
     * True until the first connect callback of a session, whether status or error. While it is
     * true, a connect error is reported even though that task's uuid is "0".
     */
    private volatile boolean isFirstConnect = true;

    public PushEngine(PufferDcsClient client) {
        this.client = client;
        this.lcDataDispatcher = new PushDispatcher(client);
        this.connectRetryTime = new CalculateRetryTime();
        this.connectedTaskRetryTime = new CalculateRetryTime();
        this.disconnectedTaskRetryTime = new CalculateRetryTime();
    }

    private DcsLongConnectionService.LcMessageListener lcMessageListener =
            new DcsLongConnectionService.LcMessageListener() {
        @Override
        public void onEvent(String name, String params, byte[] data, int length, int code,
                            final String messageId) {
            LogUtil.dc(TAG, "LcMessageListener onEvent() type:" + name + " params:" + params + " messageId:" + messageId + " data"
                    + (data == null ? "null" : new String(data)));
            if ("lc.connect.status".equals(name)) {
                handleConnectedStatus(params);
            } else if ("lc.error".equals(name)) {
                handleConnectedError(params);
            } else if ("lc.data".equals(name)) {
                lcDataDispatcher.startPush(name, params, data, code, messageId);
            }
        }
    };

    /**
     * Runs the task, or, when the service status makes it pointless, reports it done with errno 0
     * so the queue still advances. At status 3 only connect tasks run, at status 1 or 2 only
     * disconnect tasks run, and at any other status both run. For example, a connect task at
     * status 1 is skipped and counted as success.
     */
    private void runTask(LcOperationTask task) {
        int lcStatus = getConnectStatus();
        LogUtil.ic(TAG, "checkTaskRun() status : " + lcStatus);
        if (lcStatus == 3 ? task.isConnectedOperation
                : (lcStatus != 1 && lcStatus != 2) || !task.isConnectedOperation) {
            task.runnable.run();
        } else {
            // 当前状态无需执行该操作，直接按成功处理
            handleOperationResult(task.uuid, 0);
        }
    }

    /**
     * cmd 1 is a connect result and cmd 0 a disconnect result, and both then resolve the queued
     * task named by userRequestId using err_no. Other cmd values, and JSON errors, leave the queue
     * unchanged.
     */
    private void handleConnectedStatus(final String params) {
        if (TextUtils.isEmpty(params)) {
            LogUtil.ec(TAG, "handlerConnectedStatus() params is empty");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            int cmd = jsonObject.getInt("cmd"); // 判断是否是connect函数回调
            int errno = jsonObject.getInt("err_no");
            String sn = jsonObject.optString("sn");
            String uuid;
            if (cmd == 1) { // connect的回调
                // Cleared before the hand-off, so later connect errors carrying userRequestId "0"
                // are not reported.
                isFirstConnect = false;
                handleOnConnected(params, sn);
                uuid = jsonObject.getString("userRequestId");
            } else if (cmd == 0) { // disconnect的回调
                onDisconnected(params);
                uuid = jsonObject.getString("userRequestId");
            } else {
                LogUtil.ec(TAG, "handlerConnectedStatus() cmd is exception params: " + params);
                return;
            }
            handleOperationResult(uuid, errno);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.ec(TAG, "handlerConnectedStatus() JSONException params: " + params);
        }
    }

    /**
     * Posted to the main looper, where connect3, disconnect and destroy are annotated to run. Only
     * a result for the current head counts; any other uuid is ignored, such as one from a connect
     * attempt already retried under a new uuid.
     */
    private void handleOperationResult(final String uuid, final int errno) {
        if (TextUtils.isEmpty(uuid)) {
            LogUtil.ic(TAG, "handlerOneOperationTask() uuid is empty");
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (operationTaskList == null || operationTaskList.size() <= 0) {
                    return;
                }
                LcOperationTask task = operationTaskList.get(0);
                if (task == null) {
                    return;
                }
                if (task.uuid.equals(uuid)) {
                    if (!task.isConnectedOperation) { // disconnected uuid 处理
                        if (errno == 0) {
                            disconnectedTaskRetryTime.reset();
                        } else {
                            scheduleDisconnectedRetry(task);
                            return;
                        }
                    } else { // connect uuid 处理
                        if (errno != 0) {
                            // A retried connect gets a fresh uuid, so a late result for the failed
                            // attempt no longer matches the head. A failed disconnect keeps its
                            // uuid.
                            task.uuid = UUID.randomUUID().toString();
                            scheduleConnectedRetry(task);
                            return;
                        } else {
                            connectedTaskRetryTime.reset();
                        }
                    }
                    // Success, or a skipped task, drops the head and starts the next queued
                    // operation. That operation may itself be skipped and advance the queue again.
                    operationTaskList.remove(0);
                    if (operationTaskList.size() > 0) {
                        task = operationTaskList.get(0);
                        runTask(task);
                    }
                }
            }
        });
    }

    /**
     * On the main looper, status 0 in the nested third_data means the link is up. Any other status
     * dispatches the directives in its data array.
     */
    private void handleOnConnected(final String params, final String sn) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject tempJsonObject = new JSONObject(params);
                    String thirdData = tempJsonObject.getString("third_data");
                    JSONObject jsonObject = new JSONObject(thirdData);
                    int status = jsonObject.getInt("status");
                    if (status == 0) { // 长连接已正常建立
                        DCSStatisticsImpl.getInstance().reportSuccess("303", "",
                                "puffer_directives", sn, null, 106, 6100);
                        // 连接成功，重置重连时间
                        connectRetryTime.reset();
                        mainHandler.removeCallbacks(delayConnectRunnable);
                        onConnected();
                        return;
                    }
                    JSONArray data = jsonObject.getJSONArray("data");
                    boolean isTokenExpired = dispatchDirectives(data);
                    // An unauthorized-request directive only disconnects; no delayed reconnect is
                    // scheduled in this case.
                    if (isTokenExpired) {
                        LogUtil.wc(TAG, "TokenExpired start disConnect");
                        disconnect();
                        return;
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    LogUtil.ec(TAG, "handleOnConnected-JSONException,", ex);
                }
                // Reached for any other status and for parse errors. disconnect must come first
                // because it cancels delayConnectRunnable; in the opposite order, the reconnect
                // just scheduled would be removed.
                disconnect();
                scheduleDelayConnect();
            }
        });
    }

    /**
     * cmd 1 and cmd 0 are failed connect and disconnect results. They go to handleOperationResult
     * with their err_no, which schedules a retry of a matching head when err_no is not 0. cmd -1
     * means the link dropped and only updates state, without touching the queue.
     */
    private void handleConnectedError(final String params) {
        if (TextUtils.isEmpty(params)) {
            LogUtil.ec(TAG, "handlerConnectedError() params is empty");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            int cmd = jsonObject.getInt("cmd");
            int errno = jsonObject.getInt("err_no");
            String sn = jsonObject.optString("sn");
            String uuid;
            if (cmd == 1) { // connect的错误回调
                uuid = jsonObject.getString("userRequestId");
                if (!"0".equals(uuid) || isFirstConnect) {
                    DCSStatisticsImpl.getInstance().reportError("303", "",
                            "puffer_directives", sn, params, 111, 6102);
                }
                isFirstConnect = false;
            } else if (cmd == 0) { // disconnect的错误回调
                uuid = jsonObject.getString("userRequestId");
            } else if (cmd == -1) { // 长连接已经断开
                // Not reported again when the link is already marked down.
                if (connectStatus != 2) {
                    DCSStatisticsImpl.getInstance().reportError("303", "",
                            "puffer_directives", sn, params, 100, 6101);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDisconnected(params);
                    }
                });
                return;
            } else {
                LogUtil.ec(TAG, "handlerConnectedError() cmd is exception params: " + params);
                return;
            }
            handleOperationResult(uuid, errno);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.ec(TAG, "handlerConnectedError() JSONException params: " + params);
        }
    }

    private void onDisconnected(String params) {
        // Only an actual state change notifies the client's connectListener; repeated disconnect
        // callbacks do nothing until onConnected sets status 1.
        if (connectStatus != 2) {
            connectStatus = 2;
            if (client.connectListener != null) {
                LogUtil.ic(TAG, "Long connection disconnection");
                client.connectListener.onDisconnected(params);
            }
        }
    }

    private void onConnected() {
        if (connectStatus != 1) {
            connectStatus = 1;
            if (client.connectListener != null) {
                LogUtil.ic(TAG, "Long connection is ok");
                client.connectListener.onConnected();
            }
        }
    }

    private Runnable delayConnectRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.dc(TAG, "delay connect");
            connect3();
        }
    };

    /**
     * The delay comes from connectRetryTime, which is reset only after a connection with status 0.
     */
    private void scheduleDelayConnect() {
        mainHandler.postDelayed(delayConnectRunnable, connectRetryTime.getRetryTime());
    }

    /**
     * 分发Directives
     *
     * @param jsonArray 需要分发的directive
     * @return accessToken是否已经过期， false:accessToken没有过期, true:accessToken需要重新获取
     * @throws JSONException 解析异常
     */
    private boolean dispatchDirectives(JSONArray jsonArray) throws JSONException {
        boolean isTokenExpired = false;
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                Object object = jsonArray.get(i);
                JSONObject jsonObject = (JSONObject) object;
                if (jsonObject != null) {
                    JSONObject directive = jsonObject.optJSONObject("directive");
                    if (directive != null) {
                        DcsResponseBody dcsResponseBody = DcsResponseBody.fromJSONObject(directive);
                        // Every parsed body is dispatched, including one with no directive; only a
                        // directive with a null payload is skipped. For example, with three
                        // directives where the second is an unauthorized-request exception, all
                        // three are dispatched and true is returned.
                        if (dcsResponseBody != null) {
                            Directive directive2 = dcsResponseBody.getDirective();
                            if (directive2 != null) {
                                Payload payload = directive2.getPayload();
                                if (payload == null) {
                                    continue;
                                }
                                if (payload instanceof ThrowExceptionPayload) {
                                    ThrowExceptionPayload throwExceptionPayload =
                                            (ThrowExceptionPayload) payload;
                                    if (throwExceptionPayload.getCode() ==
                                            ThrowExceptionPayload.Code.UNAUTHORIZED_REQUEST_EXCEPTION) {
                                        isTokenExpired = true;
                                    }
                                }
                            }
                            client.dcsResponseDispatcher.onResponseBody(dcsResponseBody);
                        }
                    }
                }
            }
        }
        return isTokenExpired;
    }

    /**
     * Queues a connect, or adds nothing if the last queued operation is already a connect. The
     * first call of a session starts the service with lcMessageListener instead of running the
     * task, and uses uuid "0", so only a callback with userRequestId "0" resolves it. Later calls
     * use a random uuid and run immediately only if the queue was empty.
     */
    @MainThread
    public void connect3() {
        LogUtil.ic(TAG, "start startLcService,isInitialized:" + isInitialized);
        if (operationTaskList.size() > 0
                && operationTaskList.get(operationTaskList.size() - 1).isConnectedOperation) {
            LogUtil.ic(TAG, "connect() last OperationTask isConnectedOperation return");
            return;
        }
        final LcOperationTask task = new LcOperationTask();
        LogUtil.ic(TAG, "connect() uuid:" + task.uuid);
        task.isConnectedOperation = true;
        task.runnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.ic(TAG, "real connect() uuid:" + task.uuid);
                DcsLongConnectionService.connect(task.uuid);
            }
        };
        // The runnable reads task.uuid when it runs, so the uuid assigned below, or a new one set
        // on retry, is what the service receives.
        operationTaskList.add(task);
        LogUtil.ic(TAG, "connect() lcOperationTaskList size : " + operationTaskList.size());
        if (!isInitialized) {
            isInitialized = true;
            task.uuid = "0";
            DcsLongConnectionService.startLcService(SystemServiceManager.getAppContext(),
                    lcMessageListener);
        } else {
            task.uuid = UUID.randomUUID().toString();
            if (operationTaskList.size() == 1) {
                runTask(operationTaskList.get(0));
            }
        }
    }

    /**
     * Returns 0 until connect3 starts the service; after that it is the service's own status,
     * which runTask compares with 1, 2 and 3.
     */
    public int getConnectStatus() {
        int lcStatus = 0;
        if (isInitialized) {
            lcStatus = DcsLongConnectionService.getConnectStatus();
        }
        return lcStatus;
    }

    private class LcOperationTask {
        String uuid;
        boolean isConnectedOperation;
        Runnable runnable;
    }

    /**
     * After connectedTaskRetryTime, runs the same head task again through runTask, which may skip
     * it if the status no longer calls for a connect. A second call for the same task replaces the
     * pending retry instead of adding another.
     */
    public void scheduleConnectedRetry(final LcOperationTask task) {
        if (connectedRetryTask != null && connectedRetryTask == task) {
            if (connectedRetryRunnable != null) {
                mainHandler.removeCallbacks(connectedRetryRunnable);
            }
        }
        connectedRetryRunnable = new Runnable() {
            @Override
            public void run() {
                runTask(task);
            }
        };
        mainHandler.postDelayed(connectedRetryRunnable, connectedTaskRetryTime.getRetryTime());
        connectedRetryTask = task;
    }

    /**
     * Cancels any pending delayed reconnect, even before the service has started. If the last
     * queued operation is already a disconnect, nothing is added.
     */
    @MainThread
    public void disconnect() {
        mainHandler.removeCallbacks(delayConnectRunnable);
        if (!isInitialized) {
            return;
        }
        if (operationTaskList.size() > 0
                && !operationTaskList.get(operationTaskList.size() - 1).isConnectedOperation) {
            LogUtil.ic(TAG, "disConnect() last OperationTask is disConnect Operation return");
            return;
        }
        final LcOperationTask task = new LcOperationTask();
        task.uuid = UUID.randomUUID().toString();
        LogUtil.ec(TAG, "disConnect() uuid:" + task.uuid);
        task.isConnectedOperation = false;
        task.runnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.ec(TAG, "real disConnect() uuid:" + task.uuid);
                DcsLongConnectionService.disConnect(task.uuid);
            }
        };
        operationTaskList.add(task);
        LogUtil.ic(TAG, "disConnect() lcOperationTaskList size : " + operationTaskList.size());
        if (operationTaskList.size() == 1) {
            runTask(operationTaskList.get(0));
        }
    }

    /**
     * Same pattern as scheduleConnectedRetry, using disconnectedTaskRetryTime; the task keeps its
     * uuid.
     */
    public void scheduleDisconnectedRetry(final LcOperationTask task) {
        if (disconnectedRetryTask != null && disconnectedRetryTask == task) {
            if (disconnectedRetryRunnable != null) {
                mainHandler.removeCallbacks(disconnectedRetryRunnable);
            }
        }
        disconnectedRetryRunnable = new Runnable() {
            @Override
            public void run() {
                runTask(task);
            }
        };
        mainHandler.postDelayed(disconnectedRetryRunnable, disconnectedTaskRetryTime.getRetryTime());
        disconnectedRetryTask = task;
    }

    /**
     * 断开长连接，释放资源并重置状态
     */
    @MainThread
    public void destroy() {
        lcDataDispatcher.cancel();
        // Clearing all main-looper callbacks drops pending retries, delayed reconnects and queued
        // result handling.
        mainHandler.removeCallbacksAndMessages(null);
        if (isInitialized) {
            // The disconnect runs now only if it is the only queued task. The list is cleared
            // afterwards, so a result posted for it finds an empty queue and is ignored.
            disconnect();
            DcsLongConnectionService.onDestroy();
        }
        // These resets make the next connect3 start the service again with a uuid "0" task,
        // treated as a first connect.
        isInitialized = false;
        isFirstConnect = true;
        operationTaskList.clear();
        connectStatus = 0;
    }

    public interface OnPushListener {
        void onHttpResponse(HttpResponse httpResponse);
    }
}
