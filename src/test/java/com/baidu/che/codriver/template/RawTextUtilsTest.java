package com.baidu.che.codriver.template;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class RawTextUtilsTest {

    @Test
    public void recognitionSlipsAreCorrectedFromTheBadCaseFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        com.baidu.galdera.core.AppContext.init(context);
        // the co-driver reads from the files folder of the app's context (kept from the first init)
        File dir = com.baidu.che.codriver.util.AppContext.getContext().getFilesDir();
        dir.mkdirs();
        new File(dir, "badcase.txt").delete();
        RawTextUtils utils = new RawTextUtils();
        // no bad-case file yet: text stays as recognised
        utils.loadBadCases();
        assertEquals("导行到天按门", utils.correct("导行到天按门"));

        try (FileOutputStream out = new FileOutputStream(new File(dir, "badcase.txt"))) {
            out.write("导行,导航#天按门,天安门".getBytes(StandardCharsets.UTF_8));
        }
        utils.loadBadCases();
        assertEquals("导航到天安门", utils.correct("导行到天按门"));
    }
}
