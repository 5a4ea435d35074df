package com.baidu.duer.dcs.util.dispatcher;

import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.SpeedInfoUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Buffered stream that timestamps the first read of a response, once per instance.
 */
public class ResponseWrapInputStream extends BufferedInputStream {
    private static final int BUFFER_SIZE = 4096;
    private boolean isFirst = true;

    /**
     * Creates a {@code BufferedInputStream}
     * and saves its argument, the input stream
     * {@code in}, for later use. An internal
     * buffer array is created and  stored in {@code buf}.
     *
     * @param in the underlying input stream.
     */
    public ResponseWrapInputStream(InputStream in) {
        super(in, BUFFER_SIZE);
    }

    /**
     * Synchronized like the parent, so two readers cannot both see isFirst as true.
     */
    @Override
    public synchronized int read(byte[] buf, int off, int len) throws IOException {
        // Reading first means the timestamp marks arrival, even at end of stream; if this throws,
        // isFirst stays true.
        int readCount = super.read(buf, off, len);
        if (isFirst) {
            isFirst = false;
            // record the arrival time of the first response packet once
            LogUtil.dc("Decoder", "接收完query响应首包:" + System.currentTimeMillis());
            // Times only the addMessage call.
            long ms = System.currentTimeMillis();
            SpeedInfoUtil.getInstance().addMessage("response_first",
                    System.currentTimeMillis());
            ms = System.currentTimeMillis() - ms;
            LogUtil.dc("Decoder", "Response log write file ms:" + ms);
        }
        return readCount;
    }
}
