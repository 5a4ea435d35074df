/*
 * Downloads one section, unpacks the compressed body, parses it as XML and returns its first
 * section. fetchSection builds the URL from the section id and a type, checks the HTTP result,
 * then passes the bytes through decodeResponse and OnlineParser.parse. A failure at any step
 * yields null. The running flag starts true and is cleared when a fetch finishes.
 */
package cn.zenrevik.autosdk;

import android.util.Log;

import cn.zenrevik.autosdk.bean.notproguard.ResourceInfo;
import cn.zenrevik.autosdk.utils.ByteUtils;
import cn.zenrevik.autosdk.utils.UrlManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.Inflater;

public final class OnlineSectionFetcher {
    private final AtomicBoolean running;
    private long sectionId;

    public OnlineSectionFetcher(long sectionId) {
        this.sectionId = sectionId;
        this.running = new AtomicBoolean();
        this.running.set(true);
    }

    // Skips the "sig=" header line, inflates the payload and cuts it to start at the XML declaration
    private static byte[] decodeResponse(HttpResponse2 result) {
        byte[] data = result.data;
        byte[] trimmed = null;
        String error;
        // The expected layout is a first text line, then CRLF, a little-endian int compressed
        // length, a little-endian int inflated length, and then the deflate stream. Bodies of 6
        // bytes or fewer are rejected at once.
        if (data != null && data.length > 6) {
            // The whole body is decoded as UTF-8 only to find the first line; the offset below
            // counts that line's bytes after trimming.
            String trim = result.getString("UTF-8").split("\r\n")[0].trim();
            if (trim.startsWith("sig=")) {
                trim.substring(4).trim();
                // offset points just past the first line and its CRLF. For example, a 7-byte line
                // gives offset 9, the two lengths sit in bytes 9 to 16, and the stream starts at
                // byte 17.
                int offset = trim.getBytes().length + "\r\n".getBytes().length;
                // At least eight header bytes must follow the first line before the lengths can be
                // read.
                if (offset < 0 || data.length - offset < 8) {
                    Log.e("xiaoniu", "ys:handleQukuResult|数据格式错误");
                    return null;
                }
                byte[] intBytes = {data[offset + 0], data[offset + 1], data[offset + 2], data[offset + 3]};
                int compressedLength = ByteUtils.toIntLittleEndian(intBytes);
                // Rejects a compressed length that is negative or longer than the bytes left after
                // the 8-byte header, so setInput never reaches past the end of the array.
                if (compressedLength < 0 || compressedLength > data.length - offset - 8) {
                    return null;
                }
                intBytes[0] = data[offset + 4];
                intBytes[1] = data[offset + 5];
                intBytes[2] = data[offset + 6];
                intBytes[3] = data[offset + 7];
                int inflatedLength = ByteUtils.toIntLittleEndian(intBytes);
                // deflate cannot expand data by more than 1032:1
                if (inflatedLength < 0 || (long) inflatedLength > (long) compressedLength * 1032L + 1032L) {
                    Log.e("xiaoniu", "ys:handleQukuResult|数据格式错误");
                    return null;
                }
                // The output buffer is sized exactly to the declared inflated length. end in the
                // finally block releases the inflater's native state whatever the outcome.
                Inflater inflater = new Inflater();
                offset += 8;
                inflater.setInput(data, offset, compressedLength);
                byte[] bArr;
                try {
                    // If this allocation fails, bArr stays null and inflate throws, which the
                    // catch below turns into a null result.
                    bArr = new byte[inflatedLength];
                } catch (OutOfMemoryError e) {
                    Log.e("xiaoniu", "ys:handleQukuResult|oom");
                    bArr = null;
                }
                try {
                    inflater.inflate(bArr);
                } catch (Exception e) {
                    Log.e("xiaoniu", "ys:handleQukuResult|数据解压失败");
                    return null;
                } finally {
                    inflater.end();
                }
                error = "ys:handleQukuResult|replace oom";
                String text;
                try {
                    // Logs each inflated line, then removes every CR and LF so the XML becomes one
                    // line. Running out of memory here returns null.
                    for (String line : new String(bArr).split("\n")) {
                        Log.d("xiaoniu", "ys:|" + line);
                    }
                    text = new String(bArr).replaceAll("\r", "").replaceAll("\n", "");
                } catch (OutOfMemoryError e) {
                    Log.e("xiaoniu", error);
                    return null;
                }
                // If re-encoding runs out of memory, bArr keeps the inflated bytes, which still
                // contain their line breaks.
                try {
                    bArr = text.getBytes();
                } catch (OutOfMemoryError e) {
                }
                // 60, 63 is "<?", the start of the XML declaration
                int indexOf = ByteUtils.indexOf(bArr, 0, new byte[]{(byte) 60, (byte) 63});
                // The result starts at the first "<?", and bytes before it are dropped; for
                // example, three leading junk bytes shorten the copy by three. A body with no "<?"
                // is logged as malformed.
                if (indexOf != -1) {
                    if (indexOf != 0) {
                        int length = bArr.length - indexOf;
                        try {
                            trimmed = new byte[length];
                        } catch (OutOfMemoryError e) {
                            Log.e("xiaoniu", "ys:handleQukuResult|oom");
                            return null;
                        }
                        System.arraycopy(bArr, indexOf, trimmed, 0, length);
                        bArr = trimmed;
                    }
                    return bArr;
                }
                error = "ys:handleQukuResult|数据格式错误";
            } else {
                error = "firstLine not starsWith sig";
            }
        } else {
            error = "rawBytes is null or length <= 6";
        }
        Log.e("xiaoniu", error);
        return null;
    }

    public final ResourceInfo fetchSection(int type) {
        // Each call sends a new request, so every retry in OnlineFetchTask fetches the section
        // again.
        HttpResponse2 result = new HttpRequest2().request(UrlManager.buildQukuDataUrl(this.sectionId, type, "5"));
        ResourceInfo resourceInfo = null;
        // A null, failed or non-text response skips decoding and only logs, so resourceInfo stays
        // null.
        if (result != null && result.success && result.getString("UTF-8") != null) {
            byte[] bArr = decodeResponse(result);
            if (bArr != null) {
                OnlineRootInfo onlineRootInfo;
                try {
                    // Catches parse errors of any kind, including runtime ones from attribute
                    // conversion, and turns them into null.
                    onlineRootInfo = OnlineParser.parse(new String(bArr));
                } catch (Exception e) {
                    e.printStackTrace();
                    onlineRootInfo = null;
                }
                if (onlineRootInfo != null) {
                    List sections = onlineRootInfo.getSections();
                    if (sections != null && sections.size() > 0) {
                        // Only the page's first section is returned; any others are dropped.
                        resourceInfo = (ResourceInfo) sections.get(0);
                    }
                }
            }
        } else if (result == null) {
            Log.e("ContentValues", "OnlineThread [run] result is null");
        } else {
            Log.e("ContentValues", "OnlineThread [run] code:" + result.code);
        }
        // Cleared after each fetch, whatever the outcome.
        this.running.set(false);
        return resourceInfo;
    }
}
