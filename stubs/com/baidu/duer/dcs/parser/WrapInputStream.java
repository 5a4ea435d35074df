// Stand-in for the DuerOS SDK's statistics wrapper of a TTS audio stream (the maker's SDK, not served): it reads
// through to the stream it wraps and notes how many bytes came.
package com.baidu.duer.dcs.parser;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WrapInputStream extends FilterInputStream {
    public final String contentId;
    public long bytesRead;

    public WrapInputStream(InputStream in, String contentId) {
        super(in);
        this.contentId = contentId;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) {
            bytesRead++;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        if (n > 0) {
            bytesRead += n;
        }
        return n;
    }
}
