package com.baidu.ubc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.ubc.upload.GzipHeaderInputStream;

import java.io.FileInputStream;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A statistics batch keeps its events (each id once) and gives them back with their time span and digest. */
@RunWith(RobolectricTestRunner.class)
public class UploadDataTest {

    @Test
    public void aFileBatchIsWrittenUnderItsDigest() throws Exception {
        UploadData data = UploadData.newFileBacked(RuntimeEnvironment.getApplication());
        data.writeItem(new EventUploadItem("508", "a", 5), 3);
        data.writeItem(new EventUploadItem("508", "b", 7), 4);
        data.saveTime(5, 7);
        data.finishFile();

        assertEquals(data.getMd5(), data.getFileName());
        assertEquals("[508] 7", data.getEventId() + " " + data.getDataSize());
        JSONObject json = new JSONObject(new String(new GZIPInputStream(
                new GzipHeaderInputStream(new FileInputStream(data.getFile()), 0)).readAllBytes()));
        assertEquals("b 5 7", json.getJSONArray("data").getJSONObject(1).getString("content") + " "
                + json.getJSONObject("metadata").getString("mintime") + " " + json.getJSONObject("metadata").getString("maxtime"));
        assertEquals(data.getMd5(), Md5Utils.toMd5(json.getJSONArray("data").toString().getBytes(), true));
    }

    @Test
    public void aFileBatchWithoutEventsIsDroppedAsAnError() {
        UploadData data = UploadData.newFileBacked(RuntimeEnvironment.getApplication());
        data.finishFile();
        assertTrue(data.hasError() && data.isEmpty() && data.getFile() == null);
    }
}
