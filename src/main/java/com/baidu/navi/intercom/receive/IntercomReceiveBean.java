package com.baidu.navi.intercom.receive;

/**
 * One received intercom voice packet, split from its 4-byte header: the stream id, the packet's sequence number,
 * whether it is the first or the last of its stream, and the voice bytes.
 */
public class IntercomReceiveBean {
    private int id;
    private int seq;
    private boolean fir;
    private boolean fin;
    private byte[] data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public boolean isFir() {
        return fir;
    }

    public void setFir(boolean fir) {
        this.fir = fir;
    }

    public boolean isFin() {
        return fin;
    }

    public void setFin(boolean fin) {
        this.fin = fin;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
