/*
 * Runs when a limit is exceeded. It logs the state, then on the main thread brings the app to the
 * foreground and speaks a system-limit prompt if GalderaCoreUtil reports a connection. It then
 * stops the fragment's loading indicator and shows OpenQqMusicDialog with the same message.
 * Cancelling that dialog re-checks the album tab that matches the fragment's currentTag.
 */
package com.baidu.galdera.music.fragment
import com.baidu.carlife.music.fragment.QQMusicFragment

import com.baidu.galdera.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.core.screen.ClickCallback
import com.baidu.galdera.music.qqaidl.OpenQqMusicDialog
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule
import com.baidu.che.codriver.util.GalderaCoreUtil
import com.baidu.navi.fragment.ContentFragment
import android.widget.RadioButton
import android.widget.RadioGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 超过最大次数时，把CarLife切回前台并引导用户打开QQ音乐
internal class OverMaxTimesRunnable(private val fragment: QQMusicFragment) : Runnable {
    override fun run() {
        LogUtil2.d("QQMusicFragmentGaldera", "over max times, call qq music app to avoid freeze activity:${ContentFragment.mActivity}",
                ", isConnected:${GalderaCoreUtil.isConnected()}")
        // The UI and dialog work is launched on Dispatchers.Main, while the log call above runs on
        // the calling thread.
        GlobalScope.launch(Dispatchers.Main) {
            fragment.bringGaldeRaToForeground()
            if (GalderaCoreUtil.isConnected()) {
                GalderaTtsDeviceModule.get()?.doSpeak(fragment.getString(R.string.open_qq_music_for_system_limit))
            }
            val activity = ContentFragment.mActivity
            fragment.cancelLoading()
            OpenQqMusicDialog.show(R.string.open_qq_music_for_system_limit, activity, ClickCallback {
                // 取消时恢复对应tab的选中状态
                val index = when (fragment.currentTag) {
                    // Maps currentTag to a child index of the album_table RadioGroup: 11, 12 and
                    // 13 give 1, 2 and 3. For example, tag 12 checks the third button, and any
                    // other tag checks the first.
                    11 -> 1
                    12 -> 2
                    13 -> 3
                    else -> 0
                }
                LogUtil2.d("QQMusicFragmentGaldera", "cancel dialog index:$index, mLastSuccessTag:${fragment.currentTag}")
                // If the fragment has no view, or its view has no album_table, nothing is checked.
                // A child that is not a RadioButton is skipped by the safe cast.
                if (fragment.view?.findViewById<RadioGroup>(R.id.album_table) != null) {
                    (fragment.view?.findViewById<RadioGroup>(R.id.album_table)?.getChildAt(index)
                            as? RadioButton)?.isChecked = true
                }
            })
        }
    }
}
