/*
 * Keeps one shared slot for a MediaTool that handles music and radio sources, and sends media
 * commands to GalderaCustomManager on the "media.tool" channel. The registered tool and the
 * command path are separate: sendMediaCmd never calls the tool.
 */
package com.baidu.che.codriver.sdk.manager;

import com.baidu.che.codriver.util.GalderaLogUtil;

public class GalderaCdMediaManager {

    /**
     * Null until setMediaTool runs, so getMediaTool callers must allow for null.
     */
    private MediaTool mMediaTool;

    public static GalderaCdMediaManager getInstance() {
        return InstanceHolder.instance;
    }

    public MediaTool getMediaTool() {
        return mMediaTool;
    }

    public void setMediaTool(MediaTool mediaTool) {
        mMediaTool = mediaTool;
    }

    /**
     * Logs at debug level, then forwards event and action unchanged to handleSendCmd.
     */
    public void sendMediaCmd(String event,String action) {
        GalderaLogUtil.d("GalderaCdMediaManager", "param:" + event + ";data:" + action);
        GalderaCustomManager.getInstance().handleSendCmd("media.tool", event, action);
    }

    public interface MediaTool {
        void openMyMusic();
        void openFM();
        void openAM();
        /**
         * The channel frequency is passed as a string, so any parsing is up to the implementation.
         */
        void openFMChannel(String backupChannelFrequency);
        void openAMChannel(String backupChannelFrequency);
        void openRadio();
        void closeRadio();
        void openMusicUsb();
        void openMusicCd();
        void openMusicIpod();
        void openMusicBt();
        void openMusicAux();
    }

    private static class InstanceHolder {
        private static GalderaCdMediaManager instance = new GalderaCdMediaManager();
    }
}
