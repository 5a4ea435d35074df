package com.baidu.carlife.music.basic.network.base

import android.os.Looper
import com.baidu.carlife.music.basic.network.constant.ResultCode
import com.baidu.galdera.music.basic.network.base.ApiResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseServiceTest {

    private class Recorder : BaseObserver<ApiResponse<List<String>>>(RuntimeEnvironment.getApplication()) {
        var ok: ApiResponse<List<String>>? = null
        var failed: ApiResponse<List<String>>? = null
        override fun success(result: ApiResponse<List<String>>) { ok = result }
        override fun fail(result: ApiResponse<List<String>>) { failed = result }
    }

    private fun run(block: suspend () -> ApiResponse<List<String>>): Recorder {
        val recorder = Recorder()
        val live = BaseService.launch<List<String>>({ block() })
        live.observeForever(recorder)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (recorder.ok != null || recorder.failed != null) break
            Thread.sleep(10)
        }
        return recorder
    }

    @Test
    fun aRepositoryAnswerReachesSuccessOnlyWithCode200AndAFailureKeepsItsCodeAndMessage() {
        val songs = run { ApiResponse(data = listOf("Blue Road"), code = ResultCode.SUCCESS, msg = "成功") }
        assertEquals(listOf("Blue Road"), songs.ok!!.data)

        val refused = run { ApiResponse(data = null, code = ResultCode.FAIL, msg = null) }
        assertNull(refused.ok)
        assertEquals(ResultCode.FAIL, refused.failed!!.code)
        assertEquals("系统繁忙，请稍后重试", refused.failed!!.message)

        val broken = run { throw BaseNetException(ResultCode.ERROR, "timeout") }
        assertEquals(ResultCode.ERROR, broken.failed!!.code)
        assertEquals("timeout", broken.failed!!.message)
    }
}
