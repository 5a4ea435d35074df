package com.baidu.galdera.thirdpart.utils

import android.content.Intent
import com.baidu.carlife.core.AppInfo
import com.baidu.galdera.core.GaldeRaContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A hot icon's app-store link opens outside the app, with the app's version code put into it. */
@RunWith(RobolectricTestRunner::class)
class NetworkUtils2Test {

    @Test
    fun appStoreLinkOpensOutsideWithTheVersionCode() {
        val app = RuntimeEnvironment.getApplication()
        GaldeRaContext.reset(app)
        NetworkUtils2.handleIconJump(app, "itms-apps://store.example/app?v=\${version_code}", "Store", 3, 564)
        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("itms-apps://store.example/app?v=" + AppInfo.getVersionCode(), started.dataString)
    }
}
