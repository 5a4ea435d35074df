// Stands in for the maker's client-update SDK (com.baidu.clientupdate ClientUpdater), which asks the maker's update
// server for a newer build and downloads it; no update server is here. The request settings are kept; a check answers
// through the callback's onError (no server, so no update is found) and a download does not start.
package com.baidu.clientupdate;

import android.content.Context;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientUpdater {
    private static ClientUpdater instance;

    private final Context context;
    private String osName;
    private String typeId;
    private String osBranch;
    private String from;
    private String fileProvider;
    private boolean useCfg;
    private boolean useRsa;
    private boolean downloadPublicKey;

    private ClientUpdater(Context context) {
        this.context = context;
    }

    public static synchronized ClientUpdater getInstance(Context context) {
        if (instance == null) {
            instance = new ClientUpdater(context);
        }
        return instance;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setOsBranch(String osBranch) {
        this.osBranch = osBranch;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFileProvider(String authority) {
        this.fileProvider = authority;
    }

    public void setUseCFG(boolean useCfg) {
        this.useCfg = useCfg;
    }

    public void setUseRSA(boolean useRsa) {
        this.useRsa = useRsa;
    }

    public void setDownloadPublicKey(boolean downloadPublicKey) {
        this.downloadPublicKey = downloadPublicKey;
    }

    /** No update server here: the callback hears an error and no update info. */
    public void checkUpdate(IClientUpdaterCallback callback) {
        if (callback == null) {
            return;
        }
        JSONObject error = new JSONObject();
        try {
            error.put("error", "no update server here");
        } catch (JSONException e) {
            // a constant key and value can't fail
        }
        callback.onError(error);
    }

    /** Nothing to download from: no download starts (so no download broadcast follows). */
    public void startDownload(ClientUpdateInfo info, String path) {
    }

    public void cancelDownload(long downloadId) {
    }
}
