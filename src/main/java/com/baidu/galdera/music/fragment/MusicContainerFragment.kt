/*
 * Hosts a MusicMainFragment in a child container and forwards this fragment's lifecycle,
 * visibility, driving-mode and back-press events to it through MusicMainFragment's companion
 * functions and its fragmentRef. Becoming visible marks the music tab shown and refreshes state
 * and data. Being hidden clears that flag and drops the image memory cache.
 */
package com.baidu.galdera.music.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.baidu.galdera.R
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.basic.basem.BaseViewModel
import com.baidu.galdera.utils.glide.GlideImgManager
import com.baidu.navi.fragment.ContentFragment

/**
 * 主界面顶级Fragment
 */
class MusicContainerFragment : BaseGalderaFragment() {

    companion object {
        val TAG: String = MusicContainerFragment::class.java.simpleName
    }

    override val layoutId: Int = R.layout.fragment_music_container

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this).
     */
    override val viewModel: BaseViewModel by lazy { ViewModelProvider(this).get(BaseViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replace, rather than add, keeps a single MusicMainFragment in the container when the
        // view is created again; commitAllowingStateLoss avoids the exception a plain commit
        // throws after state has been saved.
        childFragmentManager.beginTransaction().replace(
            R.id.music_container,
            MusicMainFragment()
        ).commitAllowingStateLoss()
        LogUtil2.d(TAG, "TestFragment onViewCreated")
        MusicMainFragment.refreshMusicData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil2.d(TAG, "TestFragment onHiddenChanged $hidden")
        if (!hidden) {
            // If fragmentRef is null or its referent is gone, the flag update is skipped, but the
            // companion refresh calls below still run.
            MusicMainFragment.fragmentRef?.get()?.isMusicTabShow = true
            MusicMainFragment.updateMusicState()
            MusicMainFragment.refreshMusicData()
        } else {
            MusicMainFragment.fragmentRef?.get()?.isMusicTabShow = false
            LogUtil2.d("MusicPlayerFragment", "musicplayer fragment GlideImgManager.clearMemoryCache(context!!)")
            // Uses the app-wide context from GaldeRaContext, so this call does not depend on the
            // fragment's own context.
            GlideImgManager.clearMemoryCache(GaldeRaContext.getInstance())
        }
    }

    override fun onInitFocusAreas() {
        LogUtil2.d(TAG, "TestFragment onInitFocusAreas")
        MusicMainFragment.updateMusicState()
        super.onInitFocusAreas()
    }

    override fun driving() {
        super.driving()
        // Driving-mode changes go to MusicMainFragment, true here and false in stopDriving.
        MusicMainFragment.autoSetDrivingChanged(true)
    }

    override fun stopDriving() {
        super.stopDriving()
        MusicMainFragment.autoSetDrivingChanged(false)
    }

    override fun onBackPressed(): Boolean {
        // Any failure, such as a shown fragment that is not a ContentFragment, makes this return
        // false instead of letting the exception escape.
        return try {
            (MusicMainFragment.getShownContentFragment() as ContentFragment).onBackPressed()
        } catch (e: Throwable) {
            false
        }
    }

}
