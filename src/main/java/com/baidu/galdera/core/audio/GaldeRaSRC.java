/*
 * Bridges Java PCM to a native resampling library that loads when the class initializes, and adds
 * a pure-Java linear resampler. The byte paths decode little-endian bytes into inputBuffer and run
 * a native resample into outputBuffer. They then re-encode the result into the caller's array
 * through AudioUtil and return twice the native sample count. initResampler passes its settings to
 * the native init; the native resample call used by resampleBytes takes no rate arguments.
 */
package com.baidu.galdera.core.audio;

import android.util.Log;

/**
 * Java side of the native GaldeRaSRC resampler. Both work buffers belong to the instance and are
 * reused on every call, so concurrent calls on one instance overwrite each other.
 */
public class GaldeRaSRC {
    private static final String TAG = GaldeRaSRC.class.getSimpleName();
    
    /**
     * Capacity of inputBuffer in shorts, so the byte methods can take at most 2 * BUFFER_SIZE
     * input bytes, that is 40960.
     */
    public static final int BUFFER_SIZE = 20 * 1024;
    public static final int MAX_BUFFER_SIZE = 20 * 1024;
    
    private short[] inputBuffer = new short[BUFFER_SIZE];
    private short[] outputBuffer = new short[MAX_BUFFER_SIZE];
    
    public GaldeRaSRC(){
    }
    
    /**
     * 返回native库的hello信息.
     */
    public String getHelloMessage(){
        return hello();
    }
    
    /**
     * 初始化重采样库.
     */
    public int initResampler(int srccap , int dstcap , int sh_ratio , int multiple_01){
        return init(srccap , dstcap , sh_ratio , multiple_01);
    }
    
    /**
     * 普通short类型数据重采样
     */
    public int resampleShorts(short[] in_buff , int in_count , short[] out_buff , int out_count , int sh_ratio , int multiple_01){
        return resampleOne(in_buff , in_count , out_buff , out_count , sh_ratio , multiple_01);
    }
    
    /**
     * byte类型数据重采样
     */
    public int resampleBytes(byte[] in_buff , int in_count , byte[] out_buff , int out_count){
        int resampleBytesCount = 0;
        int resampleShortsCount = 0;
        
        // Decodes in_count / 2 samples into inputBuffer, reading in_buff from the byte index
        // passed as out_count.
        AudioUtil.getInstance().bytesToShortsLittleEndian(in_buff , in_count , out_count , inputBuffer);

        resampleShortsCount = resample(inputBuffer , in_count / 2 , outputBuffer);
        // Re-encodes the native result; AudioUtil stops at out_buff.length / 2 samples.
        AudioUtil.getInstance().shortsToBytesLittleEndian(outputBuffer , resampleShortsCount , out_buff);
        // Two bytes per sample: 441 resampled shorts report 882 bytes.
        resampleBytesCount = resampleShortsCount * 2;
        
        return resampleBytesCount;
    }
    
    /**
     * byte类型数据重采样(输入，输出缓冲的大小和其他输入参数都可以指定)
     */
    public int resampleBytesWithParams(byte[] in_buff , int in_count , byte[] out_buff , int out_count , 
            int first_srccap , int first_dstcap , int sh_ratio){
        int resampleBytesCount = 0;
        int resampleShortsCount = 0;
        
        AudioUtil.getInstance().bytesToShortsLittleEndian(in_buff , in_count , out_count , inputBuffer);

        resampleShortsCount = resampleOne(inputBuffer , in_count / 2 , outputBuffer 
                                            , first_srccap , first_dstcap , sh_ratio);
        AudioUtil.getInstance().shortsToBytesLittleEndian(outputBuffer , resampleShortsCount , out_buff);
        resampleBytesCount = resampleShortsCount * 2;
        
        return resampleBytesCount;
    }
    
    /**
     * The byte form RealTimeMusicData and RealTimeMusicPlayer call, in Java (the native library
     * has no such entry): inLen bytes of 16-bit little-endian PCM from in[inOffset], channels
     * interleaved, from srcRate to dstRate by linear interpolation, written to out from 0.
     * Returns the number of bytes written.
     */
    public int resample(byte[] in, int inLen, byte[] out, int inOffset, int srcRate, int dstRate, int channels) {
        // A channel count below 1 is treated as mono, so the frame division never divides by zero.
        int ch = Math.max(1, channels);
        // Counts whole interleaved frames available from inOffset: 960 bytes of stereo give 240
        // frames, and a trailing partial frame is ignored.
        int frames = Math.min(inLen, in.length - inOffset) / (2 * ch);
        if (frames <= 0 || srcRate <= 0 || dstRate <= 0) {
            return 0;
        }
        // The long product avoids int overflow on long inputs; 240 frames from 48000 to 44100 give
        // 220 frames, then the count is capped by what out can hold.
        int outFrames = Math.min((int) ((long) frames * dstRate / srcRate), out.length / (2 * ch));
        for (int f = 0; f < outFrames; f++) {
            // Source position of output frame f: from 48000 to 44100, f = 1 maps to about 1.088,
            // mixing frames 1 and 2 with weight 0.088.
            double pos = (double) f * srcRate / dstRate;
            int i0 = (int) pos;
            // Clamping keeps the last output frames from reading past the input; those frames
            // repeat the final input frame.
            int i1 = Math.min(i0 + 1, frames - 1);
            for (int c = 0; c < ch; c++) {
                int s0 = sampleAt(in, inOffset + (i0 * ch + c) * 2);
                int s1 = sampleAt(in, inOffset + (i1 * ch + c) * 2);
                // The interpolated value lies between s0 and s1, so it stays in signed 16-bit
                // range and the two bytes below store it little-endian.
                int v = (int) Math.round(s0 + (s1 - s0) * (pos - i0));
                out[(f * ch + c) * 2] = (byte) v;
                out[(f * ch + c) * 2 + 1] = (byte) (v >> 8);
            }
        }
        return outFrames * 2 * ch;
    }

    /** The same, under the short name RealTimeMusicPlayer calls. */
    public int a(byte[] in, int inLen, byte[] out, int inOffset, int srcRate, int dstRate, int channels) {
        return resample(in, inLen, out, inOffset, srcRate, dstRate, channels);
    }

    private static int sampleAt(byte[] b, int off) {
        // Low byte masked, high byte left signed, so 0x00, 0x80 reads as -32768.
        return (short) ((b[off] & 0xff) | (b[off + 1] << 8));
    }

    private native String hello();
    private native int init(int srccap , int dstcap , int sh_ratio , int multiple_01);
    private native int resample(short[] in_buff , int in_count , short[] out_buff);
    private native int resampleOne(short[] in_buff , int in_count , short[] out_buff , int sh_ratio , int multiple_01 , int times);
    
    static
    {
        // A missing library is only logged; the class still loads, and the native methods then
        // throw UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("GaldeRaSRC");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            Log.d(TAG , "could not load library!");
        }
    }
}
