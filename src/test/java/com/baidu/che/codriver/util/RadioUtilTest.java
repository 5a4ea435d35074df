package com.baidu.che.codriver.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadioUtilTest {

    private static void installRadio(int code, String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.baidu.car.radio";
        info.versionCode = code;
        info.versionName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The radio app counts as the new one from version code 200 and name 2.0 on; both must hold. */
    @Test
    public void newRadioNeedsCodeAndName() {
        CoDriverUtil.init(RuntimeEnvironment.getApplication());
        assertFalse(RadioUtil.isNewRadioVersion());
        installRadio(210, "1.9.5");
        assertFalse(RadioUtil.isNewRadioVersion());
        installRadio(210, "2.1.0");
        assertTrue(RadioUtil.isNewRadioVersion());
    }
}
