package com.baidu.galdera.core.audio;

import android.util.Log;

/**
 * Java side of the native GaldeRaSRC resampler. Both work buffers belong to the instance and are
 * reused on every call, so concurrent calls on one instance overwrite each other.
 */
public class GaldeRaSRC {
    private static final String TAG = GaldeRaSRC.class.getSimpleName();
    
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
        
        AudioUtil.getInstance().bytesToShortsLittleEndian(in_buff , in_count , out_count , inputBuffer);

        // in_count is in bytes; in_count / 2 is the number of 16-bit samples. Example: 4096 bytes
        // gives 2048 samples. inputBuffer holds 20480 samples, which is 40960 bytes.
        resampleShortsCount = resample(inputBuffer , in_count / 2 , outputBuffer);
        AudioUtil.getInstance().shortsToBytesLittleEndian(outputBuffer , resampleShortsCount , out_buff);
        // Converts the native sample count back to bytes, two per sample.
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
    
    private native String hello();
    private native int init(int srccap , int dstcap , int sh_ratio , int multiple_01);
    private native int resample(short[] in_buff , int in_count , short[] out_buff);
    private native int resampleOne(short[] in_buff , int in_count , short[] out_buff , int sh_ratio , int multiple_01 , int times);
    
    static
    {
        // A load failure is only logged. Any native method called afterwards throws
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("GaldeRaSRC");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            Log.d(TAG , "could not load library!");
        }
    }
}
