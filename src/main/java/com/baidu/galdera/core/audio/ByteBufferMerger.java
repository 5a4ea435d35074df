package com.baidu.galdera.core.audio;

/**
 * byte buffer合并器，将两段byte数据合并到内部缓存中<br>
 * 合并结果通过参数传输
 * 
 */
public class ByteBufferMerger {
    private static final int BUFFER_SIZE = AudioUtil.MAX_BUFFER_SIZE;

    private byte[] buffer = new byte[BUFFER_SIZE];

    /**
     * 将参数传入的数据写入检测后写入内部的缓存中<br>
     * 如果大于最大缓存区大小则重新申请一个buffer并替换原来的
     * 
     * @param buff1 第一段数据
     * @param buff1_remain_size 第一段数据的长度
     * @param buff2 第二段数据
     * @param buff2_cur_len 第二段数据的长度
     * @param data_merge 保存合并结果的对象
     */
    public void mergeBuffers(byte[] buff1, int buff1_remain_size, byte[] buff2, int buff2_cur_len, AudioChunk data_merge) {
        int dataLength = buffer.length;
        int lenth = buff1_remain_size + buff2_cur_len;
        // Grows only when the total exceeds capacity and never shrinks. Example: 20000 + 1000
        // bytes replaces the 20480-byte buffer.
        if (dataLength < lenth) {
            buffer = new byte[lenth];
        }
        System.arraycopy(buff1, 0, buffer, 0, buff1_remain_size);
        System.arraycopy(buff2, 0, buffer, buff1_remain_size, buff2_cur_len);
        // Hands over the internal array itself, so the next merge overwrites what data_merge
        // refers to.
        data_merge.setData(buffer);
        data_merge.setSize(lenth);
    }
}
