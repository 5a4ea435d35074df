/*
 * Listener receiving a named string event with an optional Bundle of extras.
 */
package com.baidu.galdera.music.qqaidl.callback

import android.os.Bundle

interface EventListener2 {
    fun onEvent(event: String, extra: Bundle?)
}
