package com.baidu.navisdk.ui.voice.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The Cantonese voice pack unpacks next to its zip; a missing pack is refused. */
@RunWith(RobolectricTestRunner.class)
public class YueChineseTTsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void thePackUnpacksBesideItsZipAndAMissingOneFails() throws Exception {
        File zip = new File(tmp.getRoot(), "cant.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(YueChineseTTs.YUE_CHINESE_UNZIP_FOLDER + "/speech.dat"));
            out.write("yue".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        assertTrue(YueChineseTTs.unzip(zip.getAbsolutePath()));
        File unpacked = new File(tmp.getRoot(), YueChineseTTs.YUE_CHINESE_UNZIP_FOLDER + "/speech.dat");
        assertEquals("yue", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));

        assertFalse(YueChineseTTs.unzip(new File(tmp.getRoot(), "none.zip").getAbsolutePath()));
    }
}
