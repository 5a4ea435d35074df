/*
 * Lets an app register spoken command phrases with the app named by PACKAGE_NAME and be called
 * back when one is recognised. A caller subclasses VrCommand and fills it with addCommand; each
 * call adds one JSON entry holding a type and its phrases. registerVrCmd2 broadcasts those entries
 * and registers the same object as a receiver for the callback action. onReceive matches an
 * incoming type against the stored entries and calls onCommand. unregisterVrCmd broadcasts the
 * phrases for removal and unregisters that receiver, so it must follow a successful registration
 * on the same Context.
 */
package com.baidu.che.codriversdk.openapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VrCmdClient {

    /**
     * 注册语音词条广播
     */
    private static final String ACTION_REGISTER = "com.baidu.duerosauto.vr_cmd.register";

    /**
     * 取消注册语音词条广播
     */
    private static final String ACTION_UNREGISTER = "com.baidu.duerosauto.vr_cmd.unregister";

    /**
     * 语音词条回调
     */
    private static final String ACTION_CALLBACK = "com.baidu.duerosauto.vr_cmd.callback";

    /**
     * DuerOS包名.
     */
    private static final String PACKAGE_NAME = "com.baidu.che.codriver";
    /**
     * 第三方包名
     */
    private static final String KEY_PKG_NAME = "pkg_name";
    /**
     * 语音词条类型.
     */
    private static final String KEY_VR_CMD_TYPE = "vr_cmd_type";
    /**
     * 语音词条内容.
     */
    public static final String KEY_VR_CMD = "key_vr_cmd";
    /**
     * 语音词条文本
     */
    private static final String VR_CMD_TEXT = "vr_cmd_text";

    private final static String TAG = "VrCmdClient";

    public static VrCmdClient getInstance() {
        // The holder class creates the instance on first use.
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static VrCmdClient INSTANCE = new VrCmdClient();
    }

    /**
     * 注册语音词条，使用方法：
     * <p>VrCommand vrCmd = new VrCmdClient.VrCommand() {
     * public void onCommand(String cmdType, String cmdText) {
     * //收到语音指令的回调
     * }
     * };
     * <p>vrCmd.addCommand("type","cmd","cmd2");
     * //一个type有一个或者多个cmd时调用。
     * <p>vrCmd.addCommand("type2","cmd3","cmd4");
     * //添加多个type时，每个type下有一个或多个cmd。
     * <p>VrCmdClient.getInstance().registerVrCmd2(this, vrCmd);
     * //向语音端注册语音词条。
     * <p>VrCmdClient.getInstance().unregisterVrCmd(this, vrCmd);
     * //注销语音词条。
     *
     * @param context
     * @param command 语音词条。
     * @return 成功/失败。
     */
    public boolean registerVrCmd2(Context context, VrCommand command) {
        // A null command, or one with no addCommand call yet, is refused: the method returns false
        // and sends nothing.
        if (command == null || command.contentArray.length() == 0) {
            LogUtil.e(TAG, "registerVrCmd() fail");
            return false;
        }
        LogUtil.d(TAG, "registerVrCmd(): vrCommand=" + command.contentArray.toString());
        //1.向语音发送注册命令
        Intent registerVRCmdIntent = new Intent();
        registerVRCmdIntent.setAction(ACTION_REGISTER);
        registerVRCmdIntent.putExtra(KEY_PKG_NAME, context.getPackageName());
        // The whole array goes as one JSON string, with one object per addCommand call, each
        // holding vr_cmd_type and vr_cmd_text.
        registerVRCmdIntent.putExtra(KEY_VR_CMD, command.contentArray.toString());
        registerVRCmdIntent.setPackage(PACKAGE_NAME);
        context.sendBroadcast(registerVRCmdIntent);

        //2.实时监听语音回调
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CALLBACK);
        // The command object itself becomes the receiver for every ACTION_CALLBACK broadcast on
        // this Context. It stays registered until unregisterVrCmd is called.
        context.registerReceiver(command, intentFilter);
        return true;
    }


    public boolean unregisterVrCmd(Context context, VrCommand vrCommand) {
        if (vrCommand == null || vrCommand.contentArray.length() == 0) {
            LogUtil.d(TAG, "unRegisterVrCmd() fail");
            return false;
        }

        // The phrase texts are joined with nothing between them. This still reads as a list
        // because addCommand ends each text with a comma: entries "home,office," and "music," give
        // "home,office,music,".
        StringBuilder cmdStr = new StringBuilder();
        for (int j = 0; j < vrCommand.contentArray.length(); j++) {
            try {
                // The cast holds because addCommand only ever puts JSONObjects into the array.
                JSONObject jsonObject = (JSONObject) vrCommand.contentArray.get(j);
                String text = jsonObject.optString(VR_CMD_TEXT);
                cmdStr.append(text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        LogUtil.d(TAG, "unRegisterVrCmd() :" + cmdStr.toString());
        //1.注销语音回调内容
        Intent registerVrCmdIntent = new Intent();
        registerVrCmdIntent.setAction(ACTION_UNREGISTER);
        registerVrCmdIntent.putExtra(KEY_PKG_NAME, context.getPackageName());
        registerVrCmdIntent.putExtra(KEY_VR_CMD, cmdStr.toString());
        registerVrCmdIntent.setPackage(PACKAGE_NAME);
        // After this broadcast, unregisterReceiver needs the same Context used in registerVrCmd2.
        // Android throws IllegalArgumentException if this object was never registered there.
        context.sendBroadcast(registerVrCmdIntent);
        //2.注销监听
        context.unregisterReceiver(vrCommand);
        return true;
    }


    public static abstract class VrCommand extends BroadcastReceiver {

        /**
         * Filled by addCommand and read by registerVrCmd2, unregisterVrCmd and onReceive. Nothing
         * here ever clears it, so entries accumulate across calls.
         */
        private JSONArray contentArray = new JSONArray();

        /**
         * @param cmdType 添加命令类型
         * @param cmd     文本内容
         * @return 当前词条对象
         */
        public VrCommand addCommand(String cmdType, String... cmd) {
            StringBuilder cmdStr = new StringBuilder();
            for (String content : cmd) {
                // Every phrase gets a trailing comma: addCommand("nav", "home", "office") stores
                // "home,office,", and a call with no phrases stores "".
                cmdStr.append(content).append(",");
            }
            try {
                JSONObject jsonObject = new JSONObject();
                // A null cmdType throws NullPointerException here. That exception is not caught by
                // the JSONException handler.
                jsonObject.put(KEY_VR_CMD_TYPE, cmdType.toString());
                jsonObject.put(VR_CMD_TEXT, cmdStr.toString());
                contentArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no action are ignored before any extras are read.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                LogUtil.d(TAG, "onReceive() intent == null");
                return;
            }

            String action = intent.getAction();
            String type = intent.getStringExtra(KEY_VR_CMD_TYPE);
            String text = intent.getStringExtra(VR_CMD_TEXT);
            LogUtil.d(TAG, "onReceive() action = " + action + ", type = " + type + ", text = " + text);

            switch (action) {
                case ACTION_CALLBACK:
                    // onCommand runs once for each matching entry, so a type added in two
                    // addCommand calls fires twice for one callback, and an unmatched type fires
                    // nothing.
                    for (int i = 0; i < contentArray.length(); i++) {
                        try {
                            JSONObject jsonObject = (JSONObject) contentArray.get(i);
                            String cmdType = jsonObject.optString(KEY_VR_CMD_TYPE);
                            // optString gives "" for a missing key, and every stored entry has a
                            // type. So a callback whose type extra is null never matches.
                            if (TextUtils.equals(cmdType, type)) {
                                //类型匹配时回调
                                onCommand(type, text);
                            }
                        } catch (JSONException je) {
                            LogUtil.d(TAG, "onReceive() JSONException = " + je.toString());
                            je.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * 语音指令回调方法
         *
         * @param cmdType 命令类型
         * @param cmdText 识别结果
         */
        public abstract void onCommand(String cmdType, String cmdText);
    }
}
