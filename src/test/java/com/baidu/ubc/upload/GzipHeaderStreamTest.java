package com.baidu.ubc.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GzipHeaderStreamTest {

    @Test
    public void uploadBodyHidesTheGzipMagicAndDecodesBackToTheLog() throws Exception {
        String log = "{\"id\":\"1024\",\"content\":\"page shown\"}";
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(new GzipHeaderOutputStream(encoded, Base64.NO_WRAP))) {
            gzip.write(log.getBytes("UTF-8"));
        }
        byte[] raw = Base64.decode(encoded.toByteArray(), Base64.NO_WRAP);
        assertFalse(raw[0] == (byte) 0x1f && raw[1] == (byte) 0x8b);

        InputStream in = new GZIPInputStream(new GzipHeaderInputStream(new ByteArrayInputStream(encoded.toByteArray()), Base64.NO_WRAP));
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        for (int n; (n = in.read(buf)) > 0; ) {
            plain.write(buf, 0, n);
        }
        assertEquals(log, plain.toString("UTF-8"));
    }
}
