package com.baidu.duer.dcs.util;

/**
 * Stand-in for the DuerOS SDK's way a recognition was started (by wake word or by touch), with the
 * number the statistics report.
 */
public enum AsrType {
    AUTO(0), TOUCH(1);

    private final int type;

    AsrType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
