package com.baidu.mix.samsung.ui.ext

import android.app.Activity
import com.baidu.mix.samsung.ui.data.ServiceGroup
import com.baidu.mix.samsung.ui.data.ServiceListResponse
import com.baidu.mix.samsung.ui.viewmodel.DefaultViewModel
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The service list answer reaches the caller only when the server says code 0. */
@RunWith(RobolectricTestRunner::class)
class MixUiExtTest {

    @Test
    fun onlyASuccessfulServiceListIsHandedOn() = runBlocking {
        val ok = Gson().fromJson("""{"code":0,"data":[{"group_sn":"recommend"}]}""", ServiceListResponse::class.java)
        val refused = Gson().fromJson("""{"code":5,"data":[{"group_sn":"x"}]}""", ServiceListResponse::class.java)
        val noCode = Gson().fromJson("""{"message":"busy"}""", ServiceListResponse::class.java)
        val got = mutableListOf<Any?>()
        for (response in listOf(ok, refused, noCode)) {
            runIfSuccess(response) { got.add(it) }
        }
        assertEquals(1, got.size)
        assertEquals("recommend", ((got[0] as List<*>)[0] as ServiceGroup).getGroupSn())
    }

    @Test
    fun aRefusedAnswerReachesTheErrorCallback() {
        val model = DefaultViewModel(Robolectric.buildActivity(Activity::class.java).get())
        val refused = Gson().fromJson("""{"code":5}""", ServiceListResponse::class.java)
        val errors = mutableListOf<Int>()
        model.request({ refused }, { }, { errors.add(it) })
        assertEquals(listOf(-1), errors)
    }
}
