/*
 * Obtains a cloud device for the game. It records the check time and, when the device can be
 * reused, hands the current game's stored device to handleDeviceAcquired without making a new
 * request. If a request has already been made, it logs and stops. Otherwise it builds a parameter
 * map and runs a DeviceRequestTask on the shared executor, with the activity as its last argument,
 * and then calls access$10200.
 */
package com.baidu.gamebox.module.cloudphone;

import android.text.TextUtils;

import com.baidu.gamebox.manager.GameBoxManager;

import gamebox.CloudPhoneLauncher;
import gamebox.DeviceRequestTask;
import gamebox.DeviceInfo;
import gamebox.DeviceUtil2;
import gamebox.ErrorRetryHelper;
import gamebox.GameBoxPrefs;
import gamebox.GameInfo;
import gamebox.GameManager;
import gamebox.LogUtil2;
import gamebox.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

final class CloudPhoneRunningActivity$34 implements Runnable
{
    final CloudPhoneRunningActivity owner;
    
    CloudPhoneRunningActivity$34(final CloudPhoneRunningActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        this.owner.gameCheckTime = System.currentTimeMillis();
        if (ErrorRetryHelper.canReuseDevice2(CloudPhoneRunningActivity.access$24000(), this.owner.pkgName)) {
            final GameInfo currentGame = GameManager.getInstance(CloudPhoneRunningActivity.access$24000()).currentGame;
            // When reuse is possible but no device info is stored, nothing is acquired and no
            // request is made either.
            if (currentGame != null && currentGame.deviceInfo != null) {
                this.owner.handleDeviceAcquired(currentGame.deviceInfo);
            }
            return;
        }
        // Stops a second acquisition if one has already been requested.
        if (this.owner.acquireRequested) {
            LogUtil2.logError("INIT-WARNING", "acquire multi device!");
            return;
        }
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("appId", this.owner.gameInfo.gid);
        // accountExceptionReport is sent only after an earlier report was recorded for this
        // package; otherwise the key is left out.
        if (GameBoxPrefs.isAccountExceptionReported(CloudPhoneRunningActivity.access$26000(this.owner), this.owner.gameInfo.pkgName)) {
            map.put("accountExceptionReport", Boolean.TRUE);
        }
        map.put("accountBackup", Boolean.TRUE);
        // playQueue is false when a purchase handler is registered and true otherwise.
        if (GameBoxManager.getPurchaseHandler() != null) {
            map.put("playQueue", Boolean.FALSE);
        }
        else {
            map.put("playQueue", Boolean.TRUE);
        }
        if (GameBoxManager.isEnabled()) {
            final String imei = DeviceUtil2.getImei(CloudPhoneRunningActivity.access$26100(this.owner));
            // The imei key is added only when GameBoxManager is enabled and the lookup returns a
            // non-empty value.
            if (!TextUtils.isEmpty(imei)) {
                map.put("imei", imei);
            }
        }
        (new Object[1])[0] = map;
        final CloudPhoneLauncher launcher = CloudPhoneLauncher.getInstance(CloudPhoneRunningActivity.access$24000());
        final DeviceInfo.DeviceKind kind = DeviceInfo.DeviceKind.GAME;
        final CloudPhoneRunningActivity activity = this.owner;
        // The request runs on the executor, not on the calling thread.
        TaskExecutor.Holder.INSTANCE.execute(new DeviceRequestTask(launcher, kind, map, activity));
        CloudPhoneRunningActivity.access$10200(this.owner);
    }
}
