package com.baidu.mix.samsung.ui.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import com.baidu.galdera.core.mix.AbsActionProcessor
import com.baidu.galdera.core.mix.MixActionDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Samsung home screen's map card hands clicks and touches to the map side as actions. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    private val seen = mutableListOf<Intent>()

    @After
    fun tearDown() = MixActionDispatcher.getInstance().clearActionProcessors()

    @Test
    fun mapClicksAndTouchesReachTheMapProcessor() {
        MixActionDispatcher.getInstance().registerActionProcessor(object : AbsActionProcessor() {
            override fun needProcessAction(action: String?) = action == "galdera_map_enter" || action == "galdera_map_touch"
            override fun invokeMethod(intent: Intent?): Bundle? { seen.add(intent!!); return null }
        })
        val model = MainViewModel(Robolectric.buildActivity(Activity::class.java).get())

        model.mapProxyClick.onMapClick()
        model.mapProxyClick.onXiaoDuClick() // not the map's action: nobody here takes it
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12f, 34f, 0)
        model.mapTouchListener.onTouch(null, down)

        assertEquals(listOf("galdera_map_enter", "galdera_map_touch"), seen.map { it.action })
        val event = seen[1].getParcelableExtra<MotionEvent>("map_touch_event")
        assertNotNull(event)
        assertEquals(34f, event!!.y, 0f)
    }
}
