/*
 * Hands out packet sequence numbers from 101 upward and wraps back to 100 once the count reaches
 * 10000.
 */
package com.baidu.im.frame.inapp;

public class PacketSeqGenerator {
    private static final int mStart = 100;
    private static final int mEnd = 10000;
    private static int seq = mStart;

    public static int getSeq() {
        if(++ seq >= mEnd) {
            seq = mStart;
        }

        return seq;
    }

    public static void reset(){
        seq = 100;
    }
}
