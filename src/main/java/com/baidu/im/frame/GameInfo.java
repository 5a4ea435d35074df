package com.baidu.im.frame;

/**
 * The outcome of one IM request (send, login, logout, ...): a result code and, for answers from the server, the
 * business data the answer carried.
 */
public class GameInfo {
    private final ProcessorCode code;
    private final byte[] data;

    public GameInfo(ProcessorCode code) {
        this(code, null);
    }

    public GameInfo(int code, byte[] data) {
        this(ProcessorCode.fromCode(code), data);
    }

    public GameInfo(ProcessorCode code, byte[] data) {
        this.code = code;
        this.data = data;
    }

    public ProcessorCode getCode() {
        return code;
    }

    public byte[] getData() {
        return data;
    }
}
