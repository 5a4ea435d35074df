package com.baidu.im.constant;

import android.os.Environment;

import java.io.File;

/**
 * The IM SDK's build settings: where its files live and which IM server a build talks to.
 * Outside online builds the server comes from config.txt in FILE_DIR (ConfigUtil2 writes the
 * default there on first use), so a test or a developer points the channel at their own server.
 */
public class Constant {
    public static final String FILE_DIR = Environment.getExternalStorageDirectory() + File.separator + "imsdk";

    public static BuildMode buildMode = BuildMode.Debug;

    /** How the channel reaches the server. */
    public enum EChannelType {
        Tcp
    }

    /** The server a build mode talks to. GUESS: no server address is known here, both default to this machine. */
    public enum BuildMode {
        Online(new EChannelInfo("127.0.0.1", 8100, EChannelType.Tcp)),
        Debug(new EChannelInfo("127.0.0.1", 8100, EChannelType.Tcp));

        private final EChannelInfo channelInfo;

        BuildMode(EChannelInfo channelInfo) {
            this.channelInfo = channelInfo;
        }

        public EChannelInfo getEChannelInfo() {
            return channelInfo;
        }
    }

    public static class EChannelInfo {
        private final String ip;
        private final int port;
        private final EChannelType channelType;

        EChannelInfo(String ip, int port, EChannelType channelType) {
            this.ip = ip;
            this.port = port;
            this.channelType = channelType;
        }

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        public EChannelType getChannelType() {
            return channelType;
        }
    }
}
