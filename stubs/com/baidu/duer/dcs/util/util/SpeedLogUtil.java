package com.baidu.duer.dcs.util.util;

/**
 * Stand-in for the DuerOS SDK's response-time log (a debug file log); nothing is written here.
 */
public class SpeedLogUtil {
    public static class Builder {
        public Builder setEnableLogToConsole(boolean enable) {
            return this;
        }

        public Builder setEnableLogToFile(boolean enable) {
            return this;
        }

        public Builder setExtraFilePath(String path) {
            return this;
        }

        public Builder setFileNum(int num) {
            return this;
        }

        public Builder setFlushCount(int count) {
            return this;
        }

        public Builder setDefaultTag(String tag) {
            return this;
        }

        public Builder setLogLevel(int level) {
            return this;
        }

        public Builder setFileSize(int size) {
            return this;
        }
    }

    public static void init(Builder builder) {
    }
}
