package com.baidu.mix.samsung.ui.ext

import android.content.Intent
import android.net.Uri
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.mix.samsung.ui.data.SamsungSpHelper
import com.baidu.mix.samsung.ui.data.ServiceGroup
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** An uninstalled app leaves the launcher's stored app lists as not installed and not added; an update does not. */
@RunWith(RobolectricTestRunner::class)
class SamsungPackageReceiverTest {

    private fun removed(pkg: String, replacing: Boolean) = Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:$pkg"))
        .putExtra(Intent.EXTRA_REPLACING, replacing)

    private fun stored(): String = Gson().fromJson(SamsungSpHelper.sp.getString(SamsungSpHelper.getRecommendKey(), null),
        ServiceGroup::class.java).itemList.joinToString { "${it.itemDetail.isInstalled()}/${it.itemDetail.isAdded()}" }

    @Test
    fun uninstallClearsTheStoredFlagsButAnUpdateKeepsThem() {
        GaldeRaContext.reset(RuntimeEnvironment.getApplication())
        SamsungSpHelper.sp.edit().putString(SamsungSpHelper.getRecommendKey(), """{"group_sn":"r","slot_list":[
            {"slot_sn":"1","cur_resc":{"package_name":"com.example.maps","is_installed":true,"is_added":true}},
            {"slot_sn":"2","cur_resc":{"package_name":"com.example.other","is_installed":true,"is_added":true}}]}""").commit()
        val done = CountDownLatch(1)
        val receiver = SamsungPackageReceiver()
        receiver.register { done.countDown() }
        val context = RuntimeEnvironment.getApplication()

        receiver.onReceive(context, removed("com.example.maps", true))
        assertEquals("true/true, true/true", stored())

        receiver.onReceive(context, removed("COM.EXAMPLE.MAPS", false))
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals("false/false, true/true", stored())
        receiver.unregister()
    }
}
