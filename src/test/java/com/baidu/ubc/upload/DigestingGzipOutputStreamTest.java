package com.baidu.ubc.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A log upload body is gzipped whole; its digest and size cover only the events after start(). */
@RunWith(RobolectricTestRunner.class)
public class DigestingGzipOutputStreamTest {

    @Test
    public void theDigestCoversTheEventsWithoutTheirLeadingSeparator() throws Exception {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        DigestingGzipOutputStream out = new DigestingGzipOutputStream(sink);
        out.write("{\"head\":1}".getBytes());
        out.start();
        out.write(":[\"e1\",\"e2\"]".getBytes());
        assertNull(out.getDigest());
        out.markFinished();
        out.close();

        assertArrayEquals(MessageDigest.getInstance("MD5").digest("[\"e1\",\"e2\"]".getBytes()), out.getDigest());
        assertEquals(12, out.getTotalSize());
        byte[] all = new GZIPInputStream(new ByteArrayInputStream(sink.toByteArray())).readAllBytes();
        assertEquals("{\"head\":1}:[\"e1\",\"e2\"]", new String(all));
    }
}
