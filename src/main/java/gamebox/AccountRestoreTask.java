/*
 * Runs one account backup or restore for a game and reports whether it worked. run() calls
 * DeviceService.backupRestoreAccount with the device, the context and the game's gid. It then
 * blocks its thread for accountRestoreTime and passes the result to the BooleanCallback through
 * AppEnvironment.post.
 */
package gamebox;

import android.content.Context;
import android.os.SystemClock;

final class AccountRestoreTask implements Runnable {
    final DeviceInfo deviceInfo;
    final Context context;
    final GameInfo gameInfo;
    final ContractDialogs.BooleanCallback callback;

    AccountRestoreTask(DeviceInfo deviceInfo2, Context context2, GameInfo gameInfo2, ContractDialogs.BooleanCallback callback2) {
        deviceInfo = deviceInfo2;
        context = context2;
        gameInfo = gameInfo2;
        callback = callback2;
    }

    @Override
    public final void run() {
        final GameAccountConfig config = deviceInfo.gameAccountConfigInfo;
        boolean success = DeviceService.backupRestoreAccount(context, deviceInfo, gameInfo.gid);
        Object[] objArr = new Object[1];
        objArr[0] = Boolean.valueOf(success);
        // The full accountRestoreTime is waited out after the call returns, on success and on
        // failure alike, so the result is never delivered before that delay.
        SystemClock.sleep(config.accountRestoreTime);
        AppEnvironment.post(new Runnable() {
            @Override
            public final void run() {
                // With a null callback the result is simply dropped.
                if (callback != null) {
                    callback.onResult(success);
                }
            }
        });
    }
}
