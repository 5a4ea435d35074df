package com.baidu.im.frame;

/**
 * Result codes of the IM requests: 0 is success; the server's codes (DownPacket.code) map onto
 * these by number. GUESS: the numbers; codes the server sends that are not listed count as SERVER_ERROR.
 */
public enum ProcessorCode {
    SUCCESS(0),
    PARAM_ERROR(1),
    TOKEN_ERROR(2),
    SESSION_ERROR(3),
    NO_SESSION_ID(4),
    NO_SESSION_ID_FAILURE(5),
    SEND_TIME_OUT(6),
    SERVER_ERROR(7);

    private final int code;

    ProcessorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ProcessorCode fromCode(int code) {
        for (ProcessorCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return SERVER_ERROR;
    }
}
