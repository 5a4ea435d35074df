/*
 * Shows the albums of one category in a horizontally paged list and opens a tapped album's track
 * list. After the view is created, initAndObserve sets up the adapter's click handler, the
 * RecyclerView with its paging layout and scroll helper, and the album request through the view
 * model's repository. It also binds the back button. A tapped album starts a track request, and
 * its result is wrapped with the album's ID and name and posted as "show_song_list_fragment". The
 * back button posts "action_back".
 */
package com.baidu.carlife.music.fragment
import com.baidu.galdera.music.fragment.BaseMusicFragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.baidu.carlife.R
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.MusicDataManager
import com.baidu.galdera.music.basic.basem.argument.ArgString
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.galdera.music.basic.extend.requestData
import com.baidu.galdera.music.basic.extend.setThrottledClick
import com.baidu.galdera.music.basic.mlist.BaseItemViewHolder
import com.baidu.galdera.music.basic.mlist.BaseMultiAdapter
import com.baidu.galdera.music.basic.mlist.ItemProvider
import com.baidu.carlife.music.basic.mlist.layoutmanager.page.HorizontalPageLayoutManager
import com.baidu.galdera.music.bean.AlbumBean
import com.baidu.galdera.music.bean.SongListWrapper
import com.baidu.carlife.music.viewmodel.LeisureViewModel
import com.baidu.litemode.mlist.layoutm.page.PagingScrollHelper

class LeisureMusicAlbumFragment : BaseMusicFragment() {
    /** 分类ID */
    private val key by ArgString()

    override val viewModel: LeisureViewModel by lazy {
        ViewModelProvider(this).get(LeisureViewModel::class.java)
    }

    private val scrollHelper by lazy { PagingScrollHelper() }

    private val mAdapter by lazy {
        BaseMultiAdapter<AlbumBean>(requireContext()).also {
            it.pageSize = 8
        }
    }
    private val itemDelegate by lazy {
        object : ItemProvider<AlbumBean>(requireContext()) {
            override fun getLayoutId() = R.layout.item_leisure_album
            /**
             * Matches every position, so this one provider renders all albums.
             */
            override fun isMatch(data: AlbumBean, pos: Int, items: Int) = true
            override fun onBind(vh: BaseItemViewHolder, data: AlbumBean?, pos: Int, items: Int) {
                vh.itemView.run {
                    // Only the album name is bound, and a null item leaves the row as it was.
                    data?.apply {
                        findViewById<TextView>(R.id.v_name).text = mAlbumName
                    }
                }
            }
        }
    }

    override val layoutId = R.layout.fragment_album_leisure

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAndObserve()
    }

    fun initAndObserve() {
        // Null items are ignored, and the album's mID must be non-null because both lambdas assert
        // it with !!.
        mAdapter.addClickListener { _, _, data, _, _, _ ->
            if (data == null) return@addClickListener
            requestData(
                {
                    viewModel.leisureRepos.getAlbumTracks(data.mID!!)
                },
                {
                    it.data?.run {
                        val songList = SongListWrapper(this, data.mID!!, data.mAlbumName)
                        postNotify("show_song_list_fragment", songList)
                    }
                }
            )
        }
        // Uses requireView, so it needs a created view, which onViewCreated provides.
        with(requireView().findViewById<RecyclerView>(R.id.v_recycler)) {
            adapter = mAdapter
            // Zero add and change durations, plus disabled change animations, make replaced items
            // appear at once; the cast assumes the animator is a SimpleItemAnimator.
            itemAnimator?.addDuration = 0
            itemAnimator?.changeDuration = 0
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = HorizontalPageLayoutManager(4)
            scrollHelper.attachToRecyclerView(this)
            // The delegate is registered before any album data is requested.
            mAdapter.addItemViewDelegate(itemDelegate, Bundle())
        }

        requestData(
            {
                viewModel.leisureRepos.getAlbumsByCategory(key)
            },
            {
                // A null result keeps the current items, otherwise the whole list is replaced.
                it.data ?: return@requestData
                mAdapter.replaceItems(it.data!!)
            },
        )

        with(requireView().findViewById<ImageView>(R.id.v_back)) {
            setThrottledClick(this) {
                // Acts only when the clicked view is the back button itself.
                if (it == this) {
                    this@LeisureMusicAlbumFragment.postNotify("action_back")
                }
            }
        }
    }

    override fun handleUIStatus(action: String, data: Bundle?) {
        // Skips all handling when the fragment is detached or has no context.
        if (!isAdded || context == null) {
            LogUtil2.debug("Framework", "handleUIStatus <!isAdded() || getContext() == null> return")
            return
        }
        when (MusicDataManager.currentMusicView) {
            "view_leisure" -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
