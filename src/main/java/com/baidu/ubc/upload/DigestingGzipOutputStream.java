/*
 * Gzip-compresses everything written to it and, between start() and markFinished(), also feeds the
 * uncompressed bytes into an MD5 digest and counts them. Callers call start(), write the payload,
 * call markFinished(), then read getDigest() and getTotalSize(); until markFinished these return
 * null and 0. In debug builds the digested bytes are also kept as text for getLog().
 */
package com.baidu.ubc.upload;

import com.baidu.searchbox.config.AppConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

public class DigestingGzipOutputStream extends GZIPOutputStream {
    private static final int INITIAL = 0;
    private static final int IN_PROGRESS = 1;
    private static final int FINISH = 2;

    private static final boolean DEBUG = AppConfig.isDebug();
    private StringBuilder mStringBuilder;
    private static final byte SEPARATOR_BYTE = ':';

    private MessageDigest digest = null;
    private int state = INITIAL;
    private int mTotalSize = 0;

    public DigestingGzipOutputStream(OutputStream out) throws IOException {
        super(out);
    }

    @Override
    public synchronized void write(byte[] buf, int off, int len) throws IOException {
        super.write(buf, off, len);
        // Counts uncompressed bytes, including a leading separator that the digest skips; start()
        // resets the count.
        mTotalSize += len;
        if (state == IN_PROGRESS) {
            // A leading separator before the first digested chunk is not part of the digest
            if (buf[off] == SEPARATOR_BYTE && digest == null) {
                // For a first chunk ":abc" the digest sees "abc", while the size grows by 4.
                ++off;
                --len;
            }
            if (digest == null) {
                initDigest();
            }
            // The MD5 lookup failed, so the bytes stay compressed and counted but are not
            // digested.
            if (digest == null) {
                return;
            }
            digest.update(buf, off, len);
            if (DEBUG) {
                mStringBuilder.append(new String(buf, off, len));
            }
        }

    }

    public void start() {
        state = IN_PROGRESS;
        mTotalSize = 0;
        if (DEBUG) {
            mStringBuilder = new StringBuilder();
        }
    }

    public void markFinished() {
        state = FINISH;
    }

    public byte[] getDigest() {
        if (digest != null && state == FINISH) {
            // digest() also resets the MessageDigest, so only the first call after markFinished
            // returns the hash of the written data.
            return digest.digest();
        } else {
            return null;
        }
    }

    public String getLog() {
        if (mStringBuilder != null) {
            return mStringBuilder.toString();
        } else {
            return "";
        }
    }
    
    public int getTotalSize() {
        return state == FINISH ? mTotalSize : 0;
    }

    private void initDigest() {
        if (digest == null) {
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        if (digest != null) {
            digest.reset();
        }
    }
}
