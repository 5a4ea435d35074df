package gamebox;

import java.nio.ByteBuffer;

/**
 * ByteBuffer转换工具类
 */
public final class ByteBufferUtils {

    /**
     * 字节缓冲区转换成字节数组
     * @param buffer ByteBuffer
     * @return bytes数组
     */
    public static byte[] toByteArray(ByteBuffer buffer) {
        // Copies capacity bytes starting at the current position. The buffer must have position 0
        // and limit equal to capacity, or get throws BufferUnderflowException.
        byte[] data = new byte[buffer.capacity()];
        buffer.get(data);
        return data;
    }
}
