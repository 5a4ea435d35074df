package com.baidu.che.codriver.module.swan.event;

/**
 * Bus event of the speech position: position, offset and duration (-1 when unknown).
 */
public class TTSPostionEvent {
    public long l;
    public long l1;
    public long l2;

    public TTSPostionEvent(long l, long l1, long l2) {
        this.l = l;
        this.l1 = l1;
        this.l2 = l2;
    }
}
