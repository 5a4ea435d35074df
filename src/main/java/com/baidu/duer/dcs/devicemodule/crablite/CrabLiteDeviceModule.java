/*
 * Handles StartCrabLog and StopCrabLog directives in the debugger namespace. A start raises the
 * speech library and DCS log levels to debug and enables CrabLiteManager logging. It then runs
 * logcat into a timestamped file in the crab log directory, and every five minutes it uploads the
 * files already written and restarts logcat. A stop whose token matches the last start token, or
 * the expiry timer armed at start, kills logcat, uploads the remaining non-empty files, lowers the
 * log levels and reports the outcome as an event. The timers run on a main-looper Handler and
 * share the token, level and process fields.
 */
package com.baidu.duer.dcs.devicemodule.crablite;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.crab.CrabLiteManager;
import com.baidu.duer.dcs.devicemodule.crablite.message.CrabLitePayload;
import com.baidu.duer.dcs.devicemodule.crablite.message.StartCrabLogPayload;
import com.baidu.duer.dcs.devicemodule.crablite.message.StopCrabLogPayload;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.MessageIdHeader;
import com.baidu.duer.dcs.util.util.DcsGlobalConfig;
import com.baidu.duer.dcs.util.util.FileUtil;
import com.baidu.duer.dcs.util.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Crab全链路日志业务场景的DeviceModule (命名空间ai.dueros.device_interface.extensions.debugger)
 * 1.本地名称StartCrabLog，StopCrabLog。
 * 2.本地事件名称StartCrabLogSucceeded，StartCrabLogFailed，StopCrabLogSucceeded，StopCrabLogFailed。
 * 3.支持接收云端数据格式，发送事件格式。
 */
public class CrabLiteDeviceModule extends BaseDeviceModule {
    private static final String TAG = "CrabLiteDeviceModule";
    /**
     * The running logcat child process; it is destroyed before each restart, on stop and on
     * release, so at most one is tracked at a time.
     */
    private Process process;
    /**
     * Argument vector for the logcat exec, rebuilt by createLogCollector before every start so
     * each run gets a new file name.
     */
    private List<String> logCollector = new ArrayList<>();
    // 日志文件保存目录
    private String logPathDir;
    /**
     * Interval between logcat restarts in milliseconds: 5 * 60 * 1000 = 300000, which is five
     * minutes.
     */
    private static final long RETRY_TIME = 5 * 60 * 1000;
    // 日志过滤等级
    private String logLevel;
    /**
     * Bound to the main looper, so the expiry, upload and restart runnables all run on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Minute resolution, so two logcat runs started within the same minute get the same file name.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm", Locale.getDefault());
    /**
     * Empty until a StartCrabLog arrives; StopCrabLog and the expiry runnable only tear down when
     * this is non-empty.
     */
    private String startCrabLogPayloadToken = "";
    private String stopCrabLogPayloadToken = "";
    /**
     * Default lifetime of 300 seconds, replaced by each StartCrabLog payload and turned into a
     * delay in expirationListened.
     */
    private long expirationInSeconds = 300;

    /**
     * Creates the log directory up front, so the logcat file path and the upload listing point at
     * an existing folder.
     */
    public CrabLiteDeviceModule(IMessageSender messageSender) {
        super("ai.dueros.device_interface.extensions.debugger", messageSender);
        // 首先创建目录
        createLogFile();
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> hashMap = new HashMap<>();
        // Keys are the namespace joined directly to the directive name, with no separator.
        hashMap.put(getNameSpace() + "StartCrabLog", StartCrabLogPayload.class);
        hashMap.put(getNameSpace() + "StopCrabLog", StopCrabLogPayload.class);
        return hashMap;
    }

    @Override
    public ClientContext clientContext() {
        // Null means this module reports no client context.
        return null;
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        String name = directive.getName();
        if (name.equals("StartCrabLog")) {
            StartCrabLogPayload startCrabLogPayload = (StartCrabLogPayload) directive.getPayload();
            startCrabLogPayloadToken = startCrabLogPayload.token;
            LogUtil.dc(TAG, "startCrabLogPayloadToken:" + startCrabLogPayloadToken);
            // The expiry is read before logging starts, so expirationListened below uses this
            // directive's value.
            expirationInSeconds = startCrabLogPayload.expirationInSeconds;
            // Maps the requested level to a logcat priority letter; any level not listed falls
            // back to D (debug).
            switch (startCrabLogPayload.logLevel) {
                case ERROR:
                    logLevel = "E";
                    break;
                case WARNING:
                    logLevel = "W";
                    break;
                case INFO:
                    logLevel = "I";
                    break;
                case FATAL:
                    logLevel = "F";
                    break;
                default:
                    logLevel = "D";
                    break;
            }
            // Only a default branch exists, so every logType takes the same capture-everything
            // path.
            switch (startCrabLogPayload.logType) {
                default:
                    // 打开Voice和Dcs的Debug日志
                    if (openVoiceAndDcsDebugLog()) {
                        CrabLiteManager.setEnableLog("com.baidu.duer.dcs", true);
                        // 设置有效时间
                        expirationListened();
                        putLogTOFile("all");
                    } else {
                        sendStartCrabLogFailed(startCrabLogPayloadToken, "INTERNAL_ERROR", "开启Debug日志时异常");
                        LogUtil.ec(TAG, "开启Debug日志时异常");
                    }
                    break;
            }
        } else if (name.equals("StopCrabLog")) {
            StopCrabLogPayload stopCrabLogPayload = (StopCrabLogPayload) directive.getPayload();
            stopCrabLogPayloadToken = stopCrabLogPayload.token;
            LogUtil.dc(TAG, "stopCrabLogPayloadToken:" + stopCrabLogPayloadToken);
            // Teardown happens only when a start token was recorded and the stop token equals it;
            // otherwise nothing is stopped and a failure event carries the stop token.
            if (!TextUtils.isEmpty(startCrabLogPayloadToken) && startCrabLogPayloadToken.equals(stopCrabLogPayloadToken)) {
                closeOperate();
            } else {
                sendStopCrabLogFailed(stopCrabLogPayloadToken, "INTERNAL_ERROR", "云端没有下发token相对应的StartCrabLog指令");
                LogUtil.dc(TAG, "云端没有下发token相对应的StartCrabLog指令");
            }

        } else {
            throw new HandleDirectiveException(HandleDirectiveException.ExceptionType.UNSUPPORTED_OPERATION, "CrabLiteDeviceModule cannot handle this directive");
        }
    }

    @Override
    public void release() {
        // Drops all pending runnables so no restart or expiry fires, and kills logcat; it does not
        // upload files, reset tokens or send events.
        handler.removeCallbacksAndMessages(null);
        if (process != null) {
            process.destroy();
        }
        logCollector.clear();
    }


    /**
     *  延时让Voice和Dcs关闭Debug日志的操作以及发送给Crab平台
     */
    private final Runnable delayStopRunnable = new Runnable() {
        @Override
        public void run() {
            // Copies the start token into the stop token so the stop events sent by closeOperate
            // carry the token of the session being ended.
            if (!TextUtils.isEmpty(startCrabLogPayloadToken)){
                stopCrabLogPayloadToken = startCrabLogPayloadToken;
                closeOperate();
            }
        }
    };

    /**
     * 关闭
     */
    private void closeOperate() {
        // Logcat is killed before the upload so the last file is no longer being written when it
        // is sent.
        if (process != null) {
            process.destroy();
        }
        CrabLiteManager.setEnableLog("com.baidu.duer.dcs", false);
        handler.removeCallbacks(delayStopRunnable);
        handler.removeCallbacks(runnableUploadLogs);
        // Also clears any other pending callbacks on the handler, beyond the two runnables removed
        // above.
        handler.removeCallbacksAndMessages(null);
        // Upload results reach only the log callbacks; the stop event below depends solely on
        // whether the log levels could be lowered.
        uploadLogFile();
        if (closeVoiceAndDcsDebugLog()) {
            sendStopCrabLogSucceeded(stopCrabLogPayloadToken);
        } else {
            sendStopCrabLogFailed(stopCrabLogPayloadToken, "INTERNAL_ERROR", "关闭Debug日志时异常");
            LogUtil.ec(TAG, "关闭Debug日志时异常");
        }
    }

    /**
     * One capture cycle: stop the previous logcat, upload its files, start a fresh logcat into a
     * new file, and schedule itself again after RETRY_TIME.
     */
    private final Runnable runnableUploadLogs = new Runnable() {
        @Override
        public void run() {
            try {
                if (process != null) {
                    process.destroy();
                }
                //每次进来，首先上传上次产生的日志文件
                uploadLogFile();
                LogUtil.dc(TAG, "开始将日志文件保存本地");
                // Uses the logLevel from the latest StartCrabLog and a new time-stamped file name.
                createLogCollector(logLevel);
                process = Runtime.getRuntime().exec(logCollector.toArray(new String[logCollector.size()]));
                // Rescheduling happens only after a successful exec; an IOException ends the cycle
                // until the next StartCrabLog posts it again.
                handler.postDelayed(this, RETRY_TIME);
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.ec(TAG, "本地Log日志保存文件时失败");
            }
        }
    };

    /**
     * "DCS_"+time+"_log.txt"
     */
    private String getFileName() {
        // Produces names like DCS_yyyy-MM-dd_HH:mm_log.txt from the current time.
        StringBuilder sb = new StringBuilder();
        sb.append("DCS").append("_");
        sb.append(simpleDateFormat.format(new Date())).append("_log.txt");
        return sb.toString();
    }

    /**
     * 创建日志保存目录
     */
    private void createLogFile() {
        // Callers join this path directly to file names, so it must end with a path separator for
        // the files to land inside the directory.
        logPathDir = FileUtil.getCrabLogDirAbsolutePath();
        File file = new File(logPathDir);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
    }

    /**
     * 创建LOG收集器,包含级别，格式
     */
    private void createLogCollector(String logLevel) {
        // For a WARNING request the command becomes: logcat -f <dir>DCS_<time>_log.txt -v time
        // *:W, which writes timestamped lines at W and above to the file.
        logCollector.clear();
        logCollector.add("logcat");
        logCollector.add("-f");
        logCollector.add(logPathDir + getFileName());
        logCollector.add("-v");
        logCollector.add("time");//显示时间
        logCollector.add("*:" + logLevel);
    }

    /**
     * 有效时长到时取消
     */
    private void expirationListened() {
        // Removes any earlier expiry before re-arming, so a repeated start resets the countdown:
        // 300 seconds becomes a 300000 ms delay.
        handler.removeCallbacks(delayStopRunnable);
        handler.postDelayed(delayStopRunnable, expirationInSeconds * 1000);
    }

    private void putLogTOFile(String logTag) {
        // Success is reported before capture starts, so a later exec failure does not produce a
        // failure event.
        sendStartCrabLogSucceeded(startCrabLogPayloadToken);
        // Only "all" starts capture; any other tag just logs a message.
        if ("all".equals(logTag)) {
            //all的处理规则就是所有日志都保存
            handler.removeCallbacks(runnableUploadLogs);
            handler.post(runnableUploadLogs);
        } else {
            LogUtil.dc(TAG, "暂时都按照ALL来处理，后期可以根据TAG组进行过滤");
        }
    }

    /**
     * 将日志目录中的所有非空Log文件上传，上传成功后删除
     */
    private void uploadLogFile() {
        File crabLogFileDir = new File(logPathDir);
        for (final File crf : crabLogFileDir.listFiles()) {
            // Empty files are skipped and stay in the directory.
            if (crf.length() > 0) {
                CrabLiteManager.uploadLogs("com.baidu.duer.dcs", logPathDir + crf.getName(), new CrabLiteManager.OnUploadFilesCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtil.dc(TAG, "上传日志文件成功");
                        // A file is deleted only after a successful upload; a failed one stays and
                        // is retried on the next upload pass.
                        FileUtil.deleteFile(logPathDir, crf.getName());
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        LogUtil.dc(TAG, "日志上传Crab平台失败 " + errorMsg);
                    }
                });
            }
        }
    }

    /**
     * 开启Voice和Dcs的Debug日志
     */
    private boolean openVoiceAndDcsDebugLog() {
        boolean isOpenOk = false;
        try {
            // Looks up the speech library's LogUtil by name; any failure (missing class, method or
            // invoke error) is caught and returns false.
            Class<?> clazz = Class.forName("com.baidu.speech.utils.LogUtil");
            Method method = clazz.getMethod("setLogLevel", String.class);
            method.invoke(null, "DEBUG");
            // Set only after the reflective call succeeds, so on failure the DCS level is left as
            // it was.
            DcsGlobalConfig.LOG_LEVEL = Log.DEBUG;
            isOpenOk = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpenOk;
    }

    /**
     * 关闭Voice和Dcs的Debug日志
     */
    private boolean closeVoiceAndDcsDebugLog() {
        boolean isCloseOk = false;
        try {
            Class<?> clazz = Class.forName("com.baidu.speech.utils.LogUtil");
            Method method = clazz.getMethod("setLogLevel", String.class);
            method.invoke(null, "OFF");
            // Stopping always sets the DCS level to INFO, not to whatever it was before the
            // session.
            DcsGlobalConfig.LOG_LEVEL = Log.INFO;
            isCloseOk = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCloseOk;
    }

    // 事件发送

    /**
     * 组装发送Crab发送事件数据
     */
    private void sendCrabLiteRequest(String eventName, String token, String errorCode, String errorMsg) {
        MessageIdHeader header = new MessageIdHeader("ai.dueros.device_interface.extensions.debugger", eventName);
        CrabLitePayload crabLitePayload;
        // The error constructor is used only when both code and message are non-null; the
        // succeeded events pass null for both.
        if (errorCode != null && errorMsg != null) {
            crabLitePayload = new CrabLitePayload(token, errorCode, errorMsg);
        } else {
            crabLitePayload = new CrabLitePayload(token);
        }
        Event event = new Event(header, crabLitePayload);
        messageSender.sendEvent(event, null);
    }

    /**
     * Crab通知云端Crab开启指令成功
     */
    private void sendStartCrabLogSucceeded(String token) {
        sendCrabLiteRequest("StartCrabLogSucceeded", token, null, null);
    }

    /**
     * Crab通知云端Crab开启指令失败
     */
    private void sendStartCrabLogFailed(String token, String errorCode, String errorMsg) {
        sendCrabLiteRequest("StartCrabLogFailed", token, errorCode, errorMsg);
    }

    /**
     * Crab通知云端Crab关闭指令成功
     */
    private void sendStopCrabLogSucceeded(String token) {
        sendCrabLiteRequest("StopCrabLogSucceeded", token, null, null);
    }

    /**
     * Crab通知云端Crab关闭指令失败
     */
    private void sendStopCrabLogFailed(String token, String errorCode, String errorMsg) {
        sendCrabLiteRequest("StopCrabLogFailed", token, errorCode, errorMsg);
    }

}
