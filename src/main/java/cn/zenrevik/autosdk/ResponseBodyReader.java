package cn.zenrevik.autosdk;

import cn.zenrevik.autosdk.utils.ByteUtils;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Unpacks a framed catalogue answer: a "sig=..." line ending in CRLF, the compressed length and the
 * inflated length (4 bytes each, little-endian), then the deflated body.
 */
public final class ResponseBodyReader {
    private ResponseBodyReader() {
    }

    /** The inflated body, or null when the answer is not framed that way or does not inflate. */
    public static byte[] read(HttpResponse2 resp) {
        byte[] data = resp == null ? null : resp.data;
        String text = resp == null ? null : resp.getContent("UTF-8");
        if (data == null || text == null) {
            return null;
        }
        String header = text.split("\r\n")[0];
        if (!header.trim().startsWith("sig=")) {
            return null;
        }
        int offset = header.getBytes().length + 2;
        if (data.length - offset < 8) {
            return null;
        }
        int compressed = ByteUtils.toIntLittleEndian(new byte[]{data[offset], data[offset + 1], data[offset + 2], data[offset + 3]});
        int inflated = ByteUtils.toIntLittleEndian(new byte[]{data[offset + 4], data[offset + 5], data[offset + 6], data[offset + 7]});
        if (compressed < 0 || compressed > data.length - offset - 8 || inflated < 0) {
            return null;
        }
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data, offset + 8, compressed);
            byte[] out = new byte[inflated];
            int n = inflater.inflate(out);
            return n == inflated ? out : null;
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
    }
}
