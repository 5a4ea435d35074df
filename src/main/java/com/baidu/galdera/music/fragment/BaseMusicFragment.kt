/*
 * Combines the Galdera fragment base with UIStatusHandler, leaving handleUIStatus to each
 * subclass.
 */
package com.baidu.galdera.music.fragment

import com.baidu.galdera.music.callback.UIStatusHandler

abstract class BaseMusicFragment : BaseGalderaFragment(), UIStatusHandler {
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
