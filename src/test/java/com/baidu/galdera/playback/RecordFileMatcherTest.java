package com.baidu.galdera.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.baidu.galdera.core.GaldeRaContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecordFileMatcherTest {

    @Test
    public void aPromptTextFindsItsRecordedClipInTheShippedTable() {
        Application app = RuntimeEnvironment.getApplication();
        GaldeRaContext.init(app);
        // RecordDatabase keeps the device path "data/data/<package>/databases" relative to the process
        // directory, which is "/" on a device and the project folder here.
        File root = new File("data");
        boolean made = !root.exists();
        new File("data/data/" + app.getPackageName() + "/databases").mkdirs();
        try {
            assertEquals("welcome", RecordFileMatcher.getInstance().getRecordFilePath("welcome", app));
            assertNull(RecordFileMatcher.getInstance().getRecordFilePath("no such prompt", app));
        } finally {
            if (made) {
                deleteTree(root);
            }
        }
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }
}
