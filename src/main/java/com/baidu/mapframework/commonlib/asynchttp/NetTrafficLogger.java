/*
 * Contract for recording network traffic per API, with an on/off switch and the current network
 * type; TrafficType renders as a one-letter code.
 */
package com.baidu.mapframework.commonlib.asynchttp;

/**
 * 已过时
 */
@Deprecated
public interface NetTrafficLogger {

    public enum TrafficType {
        UPLOAD("U"),
        DOWNLOAD("D");

        private String name;

        private TrafficType(String str) {
            this.name = str;
        }

        /**
         * Returns "U" or "D" rather than the constant name, so log lines carry the short code.
         */
        @Override
        public String toString() {
            return this.name;
        }
    }

    void addNetTrafficLog(TrafficType type, String apiName, long bytes, String msg);

    void setLoggingEnabled(boolean enabled);

    void updateNetType(int netType);
}
