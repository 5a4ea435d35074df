/*
 * Refreshes the UI for a given action name with optional Bundle data.
 */
package com.baidu.galdera.music.callback

import android.os.Bundle

interface UIStatusHandler{
    /**
     * 此处接口用于根据不同的状态变化进行不同的UI刷新
     */
   fun handleUIStatus(action:String,entity:Bundle? = null)
}
