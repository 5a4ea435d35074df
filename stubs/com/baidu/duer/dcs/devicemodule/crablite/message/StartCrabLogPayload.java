package com.baidu.duer.dcs.devicemodule.crablite.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Stand-in for the DuerOS SDK's StartCrabLog payload: collect the device log at a level for a while.
 */
public class StartCrabLogPayload extends Payload {
    public enum LogLevel {
        DEBUG, INFO, WARNING, ERROR, FATAL
    }

    public enum LogType {
        ALL
    }

    public String token;
    public long expirationInSeconds;
    public LogLevel logLevel;
    public LogType logType;
}
