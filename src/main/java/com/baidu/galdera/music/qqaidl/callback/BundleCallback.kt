/*
 * Callback receiving a result packed in a non-null Android Bundle.
 */
package com.baidu.galdera.music.qqaidl.callback

import android.os.Bundle

interface BundleCallback {
    fun onReturn(bundle: Bundle)
}
