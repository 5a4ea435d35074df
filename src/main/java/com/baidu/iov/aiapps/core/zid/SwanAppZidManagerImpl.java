/*
 * Returns the zid for the calling process. A non-main process asks the main process over IPC
 * through a delegation class and reads the "result" string from the reply. The main process calls
 * getZid directly, which as shown returns an empty string.
 */
package com.baidu.iov.aiapps.core.zid;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.process.ipc.delegate.IpcClient;
import com.baidu.searchbox.process.ipc.delegate.IpcResult;
import com.baidu.searchbox.process.ipc.util.ProcessUtils;
import com.baidu.swan.apps.adaptation.interfaces.ZidManager;

@Keep
@Service
@Singleton
public class SwanAppZidManagerImpl implements ZidManager {

    @Override
    public String getZidAnyProcess(Context context) {
        if (!ProcessUtils.isMainProcess()) {
            return getZidWithDelegation(context);
        }

        return getZid(context);
    }

    /**
     * Fetches the zid through the delegation in the main process.
     */
    private String getZidWithDelegation(Context context) {
        final IpcResult ipcResult =
                IpcClient.callOnMainProcess(context,
                        com.baidu.swan.facade.zid.ZidDelegation.class,
                        null);
        // Starts as empty so that a failed IPC call, or a reply with no "result" entry, yields ""
        // rather than null.
        String zid = "";
        if (ipcResult.isOk()) {
            zid = ipcResult.resultData.getString("result", "");
        }
        return zid;
    }

    static String getZid(Context context) {
        return "";
    }
}
