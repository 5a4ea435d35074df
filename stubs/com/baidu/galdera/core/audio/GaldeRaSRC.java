package com.baidu.galdera.core.audio;

/**
 * Stands in for the native GaldeRaSRC resampler (libGaldeRaSRC, which cannot be built here; the
 * first commit's JNI wrapper stays in src/pending). Same API; it resamples 16-bit PCM by linear
 * interpolation from the source to the destination rate given to initResampler.
 */
public class GaldeRaSRC {

    public static final int BUFFER_SIZE = 20 * 1024;
    public static final int MAX_BUFFER_SIZE = 20 * 1024;

    private final short[] inputBuffer = new short[BUFFER_SIZE];
    private final short[] outputBuffer = new short[MAX_BUFFER_SIZE];
    private int srcRate;
    private int dstRate;

    public String getHelloMessage() {
        return "GaldeRaSRC stand-in";
    }

    /** srccap and dstcap are the source and destination sample rates. */
    public int initResampler(int srccap, int dstcap, int sh_ratio, int multiple_01) {
        if (srccap <= 0 || dstcap <= 0) {
            return -1;
        }
        srcRate = srccap;
        dstRate = dstcap;
        return 0;
    }

    public int resampleShorts(short[] in_buff, int in_count, short[] out_buff, int out_count,
            int sh_ratio, int multiple_01) {
        return resample(in_buff, in_count, out_buff, out_count, srcRate, dstRate);
    }

    public int resampleBytes(byte[] in_buff, int in_count, byte[] out_buff, int out_count) {
        int samples = toShorts(in_buff, in_count);
        int n = resample(inputBuffer, samples, outputBuffer, Math.min(outputBuffer.length,
                out_buff.length / 2), srcRate, dstRate);
        return toBytes(outputBuffer, n, out_buff);
    }

    public int resampleBytesWithParams(byte[] in_buff, int in_count, byte[] out_buff, int out_count,
            int first_srccap, int first_dstcap, int sh_ratio) {
        int samples = toShorts(in_buff, in_count);
        int n = resample(inputBuffer, samples, outputBuffer, Math.min(outputBuffer.length,
                out_buff.length / 2), first_srccap, first_dstcap);
        return toBytes(outputBuffer, n, out_buff);
    }

    private int toShorts(byte[] in, int count) {
        int samples = Math.min(count / 2, inputBuffer.length);
        for (int i = 0; i < samples; i++) {
            inputBuffer[i] = (short) ((in[2 * i] & 0xff) | (in[2 * i + 1] << 8));
        }
        return samples;
    }

    private static int toBytes(short[] in, int samples, byte[] out) {
        for (int i = 0; i < samples; i++) {
            out[2 * i] = (byte) in[i];
            out[2 * i + 1] = (byte) (in[i] >> 8);
        }
        return samples * 2;
    }

    /** Linear interpolation; returns the number of samples written (at most max). */
    static int resample(short[] in, int count, short[] out, int max, int from, int to) {
        if (count <= 0 || from <= 0 || to <= 0) {
            return 0;
        }
        int n = (int) Math.min((long) count * to / from, max);
        for (int i = 0; i < n; i++) {
            double pos = (double) i * from / to;
            int a = (int) pos;
            int b = Math.min(a + 1, count - 1);
            double frac = pos - a;
            out[i] = (short) Math.round(in[a] * (1 - frac) + in[b] * frac);
        }
        return n;
    }
}
