/*
 * Forwards settings commands to a ProfilesTool. Each command on the "profiles.tool" channel with a
 * non-empty param is passed to config as a (param, data) pair, and the tool's boolean becomes "1"
 * or "0". The checks run in a fixed order: wrong channel, then empty param, then missing tool.
 * Each failing check logs its reason and returns "0".
 */
package com.baidu.che.codriversdk.command;

import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.manager.CdProfilesManager;

import java.util.Locale;

/**
 * <p>与设置交互的主命令类
 *
 */
public class ProfilesCommandHandler implements RequestManager.CommandHandler {

    public static final String TAG = "q";

    private CdProfilesManager.ProfilesTool profilesTool;

    @Override
    public String onCommand(String cmd, String param, String data) {
        LogUtil.d(TAG, String.format(Locale.getDefault(), "onCommand: cmd = %s, param = %s, data = %s", cmd, param, data));

        if (!TextUtils.equals(cmd, "profiles.tool")) {
            LogUtil.d(TAG, String.format(Locale.getDefault(), "onCommand: %s is illegal", cmd));
            return resultFailure();
        }

        if (TextUtils.isEmpty(param)) {
            LogUtil.d(TAG, "onCommand: param is empty");
            return resultFailure();
        }

        if (profilesTool == null) {
            LogUtil.d(TAG, "onCommand: ProfilesTool is null");
            return resultFailure();
        }

        // data is passed through as is, including null; how param and data are read is left
        // entirely to the tool.
        boolean result = profilesTool.config(param, data);
        return result ? resultSuccess() : resultFailure();
    }

    /**
     * 传入一个设置交互的API类
     *
     * @param profilesTool ProfilesTool类
     */
    public void setProfilesTool(CdProfilesManager.ProfilesTool profilesTool) {
        this.profilesTool = profilesTool;
    }

    private String resultSuccess() {
        return "1";
    }

    private String resultFailure() {
        return "0";
    }

}
