package cn.zenrevik.autosdk;

import java.io.UnsupportedEncodingException;

/**
 * The answer of one HttpRequest2: success (a 2xx status), the status code and the body bytes.
 */
public final class HttpResponse2 {
    public boolean success;
    public int code;
    public byte[] data;

    /** The body as text in that charset; null without a body or for an unknown charset. */
    public String getContent(String charset) {
        if (data == null) {
            return null;
        }
        try {
            return new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /** The same as getContent(charset). */
    public String getString(String charset) {
        return getContent(charset);
    }
}
