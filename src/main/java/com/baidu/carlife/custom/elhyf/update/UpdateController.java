package com.baidu.carlife.custom.elhyf.update;

import android.os.Handler;
import android.os.Looper;

/**
 * Checks for and downloads new firmware of the head unit's recorder, and tells its {@link UpdateListener}.
 * No firmware server is known to this program (none is configured), so a check always ends with
 * {@link UpdateListener#onNoNewVersion(boolean)}: there is never a new version, and nothing to download.
 */
public class UpdateController {

    public interface UpdateListener {
        void onNewVersion(String version, long filesize);

        void onNetError(boolean manual);

        void onDownloadComplete(String firmwarePath, String firmwareType, String firmwareVersion);

        void onDownloadFailed(int errcode);

        void onNoNewVersion(boolean manual);

        void onMd5Checking();

        void onMd5CheckFailed();

        void onDownloadProgress(int precent);
    }

    private final UpdateListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String firmwareType;
    private String firmwareVersion;

    public UpdateController(UpdateListener listener) {
        this.listener = listener;
    }

    /** A check asked for by the user, for the firmware last reported by the recorder. */
    public void startUpdate() {
        checkVersion(firmwareType, firmwareVersion, true);
    }

    /** Checks for firmware newer than {@code version} of {@code type}; {@code manual}: the user asked. */
    public void checkVersion(String type, String version, final boolean manual) {
        firmwareType = type;
        firmwareVersion = version;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNoNewVersion(manual);
            }
        });
    }

    public boolean hasNewVersion() {
        return false;
    }

    /** Downloads the new version found by the last check; there is none. */
    public void startDownload() {
    }

    public void cancelDownload() {
    }
}
