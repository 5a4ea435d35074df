/*
 * Sends requests to another app as explicit broadcasts restricted to the package in PACKAGE_NAME,
 * and receives that app's replies through BroadcastReceiver subclasses that the caller supplies
 * and that are registered on the caller's Context. Every outgoing intent carries the caller's
 * package name under KEY_PKG_NAME so the receiving side can tell clients apart. Command
 * registration and TTS callback registration each pair one outgoing broadcast with a dynamic
 * receiver registration. Their unregister methods send the matching broadcast and then remove that
 * receiver, so a register call must come before the unregister call that uses the same Context and
 * receiver. Replies arrive in CmdCallback or TTSCallback, which filter on action and required
 * extras before calling their abstract hooks.
 */
package com.baidu.che.codriversdk.openapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;

import java.util.ArrayList;

/**
 * 标准指令api，用于标准指令注册、反注册。
 */
public class StandardCmdClient {
    private static final String TAG = "StandardCmdClient";
    /**
     * Every request sets this as the intent's package, so the broadcast goes only to that app and
     * not to every receiver of the action.
     */
    private static final String PACKAGE_NAME = "com.baidu.che.codriver";
    private static final String ACTION_REGISTER = "com.baidu.duerosauto.standard_cmd.register";
    private static final String ACTION_UNREGISTER = "com.baidu.duerosauto.standard_cmd.unregister";
    private static final String ACTION_CALLBACK = "com.baidu.duerosauto.standard_cmd.callback";
    private static final String KEY_PKG_NAME = "pkg_name";
    private static final String KEY_CMD = "cmd";
    /**
     * Unlike the other keys this one is public; CmdCallback reads it from the callback intent and
     * passes it to onCmd as the second argument.
     */
    public static final String KEY_EXTRA = "extra";
    private static final String KEY_TTS_TEXT = "tts_text";
    /**
     * The same key names the id in the outgoing TTS request and in the callback intent that
     * TTSCallback reads its id from.
     */
    private static final String KEY_TTS_ID = "tts_id";

    /**
     * Holder idiom: the JVM initialises this nested class, and so creates the single instance, on
     * the first getInstance call, and class-initialisation locking makes that thread-safe without
     * explicit synchronisation.
     */
    private static class InstanceHolder {
        private static StandardCmdClient instance = new StandardCmdClient();
    }

    public static StandardCmdClient getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * 注册标准指令广播接收器
     *@param context: 上下文
     *@param cmdList: 标准指令列表
     *@param cmdCallback: 标准指令广播接收器
     */
    public void registerCmd2(Context context, ArrayList<String> cmdList, CmdCallback cmdCallback){
        // A null or empty list returns before anything is sent or registered, so no receiver is
        // registered for an empty command set.
        if(cmdList == null || cmdList.size() == 0){
            LogUtil.d(TAG, "registerCmd() cmdList == null");
            return;
        }
        if(context == null || cmdCallback == null) {
            LogUtil.d(TAG, "registerCmd() cmdList == null");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_REGISTER);
        intent.putExtra(KEY_PKG_NAME,context.getPackageName());
        // The whole list goes out as one string ArrayList extra, while the callback side reads
        // KEY_CMD back as a single string, one command per callback.
        intent.putStringArrayListExtra(KEY_CMD, cmdList);
        intent.setPackage(PACKAGE_NAME);
        context.sendBroadcast(intent);
        // The receiver is registered after the broadcast is sent, with no Handler, so its
        // onReceive runs on the main thread of this process.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CALLBACK);
        // The receiver is tied to this Context, so unregisterCmd2 must be given the same Context
        // and the same CmdCallback instance to remove it.
        context.registerReceiver(cmdCallback, filter);
        LogUtil.d(TAG, "registerCmd() succeed");
    }

    /**
     * 反注册标准指令广播接收器
     * @param context: 上下文
     * @param cmdCallback: 标准指定广播接收器
     */

    public void unregisterCmd2(Context context, CmdCallback cmdCallback){
        // No command list is needed here; the unregister request identifies the client only by its
        // package name.
        if(context == null || cmdCallback == null) {
            LogUtil.d(TAG, "unregisterCmd() context == null");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_UNREGISTER);
        intent.putExtra(KEY_PKG_NAME,context.getPackageName());
        intent.setPackage(PACKAGE_NAME);
        context.sendBroadcast(intent);
        // Precondition: the receiver must have been registered on this Context by registerCmd2,
        // because Context.unregisterReceiver throws IllegalArgumentException for an unknown
        // receiver and nothing here catches it.
        context.unregisterReceiver(cmdCallback);
        LogUtil.d(TAG, "unregisterCmd() succeed");
    }

    private static final String ACTION_TTS = "com.baidu.duerosauto.standard_cmd.tts";
    private static final String ACTION_TTS_STOP = "com.baidu.duerosauto.standard_cmd.tts_stop";
    private static final String ACTION_REGISTER_TTS_CALLBACK = "com.baidu.duerosauto.standard_cmd.register_tts_callback";
    private static final String ACTION_UNREGISTER_TTS_CALLBACK = "com.baidu.duerosauto.standard_cmd.unregister_tts_callback";
    private static final String ACTION_TTS_CALLBACK = "com.baidu.duerosauto.standard_cmd.tts_callback";
    /**
     * This key serves two uses: the status string TTSCallback reads and the value setAppStatus2
     * sends.
     */
    private static final String KEY_TTS_STATUS = "tts_callback_status";

    /**
     * 合成播放TTS
     * @param context: 上下文
     * @param text: 文字
     */
    public void playTTS2(Context context, String text){
        // Delegates with a null id; a callback for this request reaches the TTSCallback hooks only
        // if it carries a non-empty id, because TTSCallback drops callbacks with an empty id.
        playTTSWithId(context, text, null);
    }

    /**
     * 合成播放TTS
     * @param context: 上下文
     * @param text: 想要播放的文字
     * @param id: 此次tts标识
     */

    public void playTTSWithId(Context context, String text, String id){
        // Null or empty text is rejected along with a null Context, so no empty utterance is ever
        // sent, but id may be null.
        if(context == null || TextUtils.isEmpty(text)) {
            LogUtil.e(TAG, "playTTS() context == null");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_TTS);
        intent.putExtra(KEY_PKG_NAME,context.getPackageName());
        intent.putExtra(KEY_TTS_TEXT,text);
        intent.putExtra(KEY_TTS_ID, id);
        intent.setPackage(PACKAGE_NAME);
        context.sendBroadcast(intent);
        LogUtil.d(TAG, "playTTS() text = " + text + ", textId = " + id);
    }

    /**
     * 停止合成播放tts
     * @param context: 上下文
     */

    public void stopTTS2(Context context){
        if(context == null){
            LogUtil.e(TAG, "stopTTS() context == null");
            return;
        }
        // The stop request carries only the package name, with no text or TTS id.
        Intent intent = new Intent();
        intent.setAction(ACTION_TTS_STOP);
        intent.putExtra(KEY_PKG_NAME,context.getPackageName());
        intent.setPackage(PACKAGE_NAME);
        context.sendBroadcast(intent);
        LogUtil.d(TAG, "stopTTS()");
    }

    /**
     * 注册tts回调
     * @param context: 上下文
     * @param ttsCallback: tts回调
     */

    public void registerTTSCallback2(Context context, TTSCallback ttsCallback){
        if(context == null || ttsCallback == null) {
            LogUtil.e(TAG, "registerTTSCallback() context == null");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_REGISTER_TTS_CALLBACK);
        intent.putExtra(KEY_PKG_NAME,context.getPackageName());
        intent.setPackage(PACKAGE_NAME);
        context.sendBroadcast(intent);
        // As with commands, the receiver listens only for ACTION_TTS_CALLBACK, and
        // unregisterTTSCallback2 needs the same Context and instance.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TTS_CALLBACK);
        context.registerReceiver(ttsCallback, filter);

        LogUtil.d(TAG, "registerTTSCallback() succeed");
    }

    /**
     * 反注册tts回调
     * @param context: 上下文
     * @param ttsCallback: tts回调
     */

    public void unregisterTTSCallback2(Context context, TTSCallback ttsCallback){
        if(context == null || ttsCallback == null) {
            LogUtil.d(TAG, "unregisterTTSCallback() context == null");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_UNREGISTER_TTS_CALLBACK);
        intent.putExtra(KEY_PKG_NAME,context.getPackageName());
        intent.setPackage(PACKAGE_NAME);
        context.sendBroadcast(intent);
        // Same precondition as unregisterCmd2: this throws if the receiver was not registered on
        // this Context first.
        context.unregisterReceiver(ttsCallback);
        LogUtil.d(TAG, "unregisterTTSCallback() succeed");
    }

    private static final String ACTION_APP_STATUS = "com.baidu.duerosauto.standard_cmd.app_status";

    /**
     * 向Code Driver发送app状态
     * @param context: 上下文
     * @param ttsId: app状态
     */

    public void setAppStatus2(Context context, String ttsId){
        // Logging happens before the check, so rejected calls still show the value they were
        // given.
        LogUtil.d(TAG, "setAppStatus() status = " + ttsId);
        if(context == null || TextUtils.isEmpty(ttsId)){
            LogUtil.d(TAG, "setAppStatus() context == null");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_APP_STATUS);
        intent.putExtra(KEY_PKG_NAME,context.getPackageName());
        // The value goes out under KEY_TTS_STATUS, the same key name TTSCallback reads its status
        // from.
        intent.putExtra(KEY_TTS_STATUS,ttsId);
        intent.setPackage(PACKAGE_NAME);
        context.sendBroadcast(intent);
        LogUtil.d(TAG, "setAppStatus() succeed");
    }

    /**
     * 标准指令广播接收器
     */
    public static abstract class CmdCallback extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent with a null or empty action is logged and dropped; the extras are read and
            // logged before the action is compared.
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();
                String cmd = intent.getStringExtra(KEY_CMD);
                String extra = intent.getStringExtra(KEY_EXTRA);
                LogUtil.d(TAG, "onReceive() action = " + action + ", cmd = " + cmd + ", extra = " + extra);
                // Only ACTION_CALLBACK, the action registerCmd2 subscribes to, reaches onCmd.
                if (!TextUtils.equals(ACTION_CALLBACK, action)) {
                    return;
                }
                //此处应该判空，因为cmd为空，意味没有指令可执行。
                if (!TextUtils.isEmpty(cmd)) {
                    // Only cmd is required here and extra may be null; for example, an intent with
                    // cmd "next" and no extra calls onCmd("next", null).
                    onCmd(cmd, extra);
                }
            } else {
                LogUtil.d(TAG, "onReceive() intent == null");
            }
        }

        /**
         * Runs on the main thread for receivers registered through registerCmd2, so long work here
         * blocks that thread.
         */
        public abstract void onCmd(String cmd, String extra);
    }

    /**
     * Command names a client can put in the list passed to registerCmd2 and compare with the cmd
     * handed to onCmd.
     */
    public static final String CMD_BUBBLE = "bubble";
    public static final String CMD_NEXT = "next";
    public static final String CMD_PRE = "pre";
    public static final String CMD_YES = "yes";
    public static final String CMD_NO = "no";
    public static final String CMD_SELECT = "select";
    public static final String CMD_VIDEO_NEXT = "video_next";
    public static final String CMD_VIDEO_PRE = "video_pre";
    public static final String CMD_VIDEO_PAUSE = "video_pause";
    public static final String CMD_VIDEO_RESUME = "video_resume";
    public static final String CMD_VIDEO_SEEK_FORWARD = "video_seek_forward";
    public static final String CMD_VIDEO_SEEK_BACKWARD = "video_seek_backward";
    public static final String CMD_VIDEO_SET_FORWARD = "video_set_forward";
    public static final String CMD_VIDEO_SET_BACKWARD = "video_set_backward";
    public static final String CMD_VIDEO_FULLSCREEN = "video_fullscreen";
    public static final String CMD_ENTER = "enter";
    public static final String CMD_OUT = "out";

    /**
     * tts回调
     */
    public static abstract class TTSCallback extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();
                String status = intent.getStringExtra(KEY_TTS_STATUS);
                String id = intent.getStringExtra(KEY_TTS_ID);
                LogUtil.d(TAG, "onReceive() action = " + action + ", ttsStatus = " + status + ", ttsId = " + id);
                // The action must match and both status and id must be non-empty, so a callback
                // for a request sent without an id, as playTTS2 sends, is dropped here.
                if (!TextUtils.equals(ACTION_TTS_CALLBACK, action) || TextUtils.isEmpty(status) || TextUtils.isEmpty(id)) {
                    return;
                }
                // Status values are matched exactly against three names; any other value falls
                // through and calls no hook.
                if (TextUtils.equals(status, "onSpeechStart")) {
                    onSpeechStart(id);
                } else if (TextUtils.equals(status, "onSpeechFinish")) {
                    onSpeechFinish(id);
                } else if (TextUtils.equals(status, "onError")) {
                    onError(id);
                }
            } else {
                LogUtil.d(TAG, "onReceive() intent == null");
            }
        }

        /**
         * Each hook receives the id taken from the callback intent, which lets the caller match it
         * to the id given to playTTSWithId.
         */
        public abstract void onSpeechStart(String ttsId);

        public abstract void onSpeechFinish(String ttsId);

        public abstract void onError(String ttsId);
    }
}
