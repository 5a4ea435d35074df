/*
 * Callback handing back an untyped, possibly null result to its caller.
 */
package com.baidu.galdera.music.qqaidl.callback

interface ResultCallback {
    fun onCallback(any: Any?)
}
