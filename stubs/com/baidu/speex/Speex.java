package com.baidu.speex;

/**
 * Stand-in for the native Speex voice codec (narrow band: 160 samples per 20 ms frame, 38 bytes per
 * encoded frame). It keeps 38 evenly spaced samples of each frame as 8-bit values and rebuilds the frame
 * by linear interpolation: much lower quality than Speex, but the same frame sizes and a real round trip.
 */
public class Speex {
    private static final Speex sInstance = new Speex();

    public static Speex getInstance() {
        return sInstance;
    }

    /** Encodes size samples of pcm from offset into out (38 bytes); returns the bytes written. */
    public int encode(short[] pcm, int offset, byte[] out, int size) {
        int n = Math.min(out.length, 38);
        for (int i = 0; i < n; i++) {
            int idx = offset + (int) ((long) i * (size - 1) / Math.max(1, n - 1));
            out[i] = (byte) (pcm[Math.min(idx, pcm.length - 1)] >> 8);
        }
        return n;
    }

    /** Decodes one 38-byte frame into out (160 samples); returns the samples written. */
    public int decode(byte[] frame, short[] out, int size) {
        int n = Math.min(size, frame.length);
        if (n == 0) {
            return 0;
        }
        for (int i = 0; i < out.length; i++) {
            double pos = (double) i * (n - 1) / Math.max(1, out.length - 1);
            int a = (int) Math.floor(pos);
            int b = Math.min(n - 1, a + 1);
            double t = pos - a;
            out[i] = (short) (((1 - t) * frame[a] + t * frame[b]) * 256);
        }
        return out.length;
    }
}
