/*
 * Callbacks for closing the welfare dialog, tapping its image, and showing it; WelfareDialog
 * itself calls only the first two.
 */
package com.baidu.galdera.thirdpart.welfare

interface WelfareListener {
    fun onCloseClicked()
    fun onImageClicked()
    fun onShowDialog()
}
