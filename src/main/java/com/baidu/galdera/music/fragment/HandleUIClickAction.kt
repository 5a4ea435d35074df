/*
 * Routes clicks from the song list's item providers. Footer clicks page in more songs, and clicks
 * on a row's root remove that song from a favourite, recent or local list. Other row clicks either
 * forward to the row's delete button in edit mode or start playback. The fragment holds the shared
 * state: albumId picks the list kind, isRemovingSong blocks overlapping removals, and
 * mAdapter.data and songListWrapper hold the shown songs. Removals that would empty a favourite or
 * recent list, and every local deletion, go through a CommonDialog whose button listeners finish
 * the work and clear isRemovingSong.
 */
package com.baidu.galdera.music.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.galdera.R
import com.baidu.galdera.music.MusicController
import com.baidu.galdera.music.basic.extend.requestData
import com.baidu.galdera.music.basic.mlist.BaseFooterProvider
import com.baidu.galdera.music.basic.mlist.ItemProvider
import com.baidu.galdera.music.bean.SongBean
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.galdera.util.ToastUtil2
import com.baidu.galdera.view.dialog.CommonDialog

/**
 * As a six-argument function type, an instance is called like a lambda with the provider, clicked
 * view, bean (which may be null), view id, position and extra; fragment is public so the dialog
 * listeners can reach it through the action.
 */
internal class HandleUIClickAction(val fragment: MusicSongListFragment) :
    (ItemProvider<SongBean>, View, SongBean?, Int, Int, Int) -> Unit {
    override fun invoke(
        delegate: ItemProvider<SongBean>,
        v: View,
        bean: SongBean?,
        viewId: Int,
        position: Int,
        extra: Int
    ) {
        // The footer is recognised by its BaseFooterProvider type, but the cast requires it to be
        // a MusicSongListFragment.LoadingFooter, otherwise a ClassCastException is thrown.
        if (delegate is BaseFooterProvider) {
            // Footer click: load the next page unless a request is already running
            val footer = delegate as MusicSongListFragment.LoadingFooter
            if (!footer.isLoading) {
                // The flag is set before any request starts, so taps that arrive while it stays
                // true are ignored; the ResetLoadingOnResult callbacks are handed the footer for
                // the two requestData paths.
                footer.isLoading = true
                // The two leisure album ids page through requestData with their own loader and
                // callbacks, each given the footer position; any other album id falls back to
                // loadMoreSong.
                if (fragment.albumId == "leisure_radio_music") {
                    fragment.requestData(
                        { fragment.loadAlbumSongs() },
                        MusicSongListFragment.LoadMoreSongsCallback(footer, fragment, position),
                        MusicSongListFragment.LoadMoreFailureCallback(fragment, position),
                        MusicSongListFragment.ResetLoadingOnResult1(footer)
                    )
                } else if (fragment.albumId == "leisure_news_music") {
                    fragment.requestData(
                        { fragment.loadChannelSongs() },
                        MusicSongListFragment.LoadNewsSongsCallback(fragment, position),
                        MusicSongListFragment.LoadNewsFailureCallback(fragment, position),
                        MusicSongListFragment.ResetLoadingOnResult2(footer)
                    )
                } else {
                    fragment.loadMoreSong()
                }
            }
        } else {
            // A row click with a null bean does nothing.
            if (bean != null) {
                // A click on layout_root is a remove request; isRemovingSong is set before the
                // album checks, so further root clicks are ignored while a dialog or removal is
                // pending.
                if (viewId == R.id.layout_root) {
                    if (!fragment.isRemovingSong) {
                        fragment.isRemovingSong = true
                        // Either favourite album id takes this branch.
                        if (setOf(
                                "FAVOURITE_ALBUM_ID",
                                "leisure_favorite_music"
                            ).contains(fragment.albumId)
                        ) {
                            // For example, with 3 rows the song is deleted at once; with 1 row a
                            // dialog warns that removing it leaves the album, and the warning
                            // names the album from album_tv_title.
                            if (fragment.mAdapter.data.size > 1) {
                                fragment.deleteSong(bean, position)
                            } else {
                                fragment.showDialog(
                                    CommonDialog(fragment.context).setTitleText("移除歌曲后将退出" + fragment.requireView().findViewById<TextView>(R.id.album_tv_title).text + "，确定移除吗？")
                                        .setContentMessage(null)
                                        .setFirstBtnText(R.string.ok)
                                        .setSecondBtnText(R.string.cancel)
                                        .setFirstBtnTextColorHighLight()
                                        .setOnFirstBtnClickListener(
                                            FavouriteRemoveListener(
                                                this, viewId, bean, position, v
                                            )
                                        )
                                        .setOnSecondBtnClickListener(
                                            FavouriteRemoveCancelListener(
                                                this, viewId, bean, position, v
                                            )
                                        )
                                )
                            }
                        } else if (fragment.albumId == "leisure_recent_music") {
                            // A recent list with more than one row is changed at once without a
                            // dialog, so isRemovingSong is cleared at the end of this block.
                            if (fragment.mAdapter.data.size > 1) {
                                MusicPreference.removeRecentMusic(bean)
                                // The song is pruned by id from both the playback list in
                                // songListWrapper and the adapter data, so the two stay in step;
                                // the list is then redrawn and focus is set again at the adapter's
                                // focusPosition.
                                fragment.removeBySongId(
                                    bean.id,
                                    fragment.songListWrapper?.songList as MutableList<SongBean>?
                                )
                                fragment.removeBySongId(bean.id, fragment.mAdapter.data)
                                fragment.mAdapter.notifyDataSetChanged()
                                fragment.focusItem(fragment.mAdapter.focusPosition)
                                ToastUtil2.showToast("移除成功")
                                fragment.isRemovingSong = false
                            } else {
                                // With one recent song left, the removal waits for the dialog;
                                // RecentRemoveListener then leaves the screen.
                                fragment.showDialog(
                                    CommonDialog(fragment.context).setTitleText("移除歌曲后将退出" + fragment.requireView().findViewById<TextView>(R.id.album_tv_title).text + "，确定移除吗？")
                                        .setContentMessage(null)
                                        .setFirstBtnText(R.string.ok)
                                        .setSecondBtnText(R.string.cancel)
                                        .setFirstBtnTextColorHighLight()
                                        .setOnFirstBtnClickListener(
                                            RecentRemoveListener(
                                                this, viewId, bean, position, v
                                            )
                                        )
                                        .setOnSecondBtnClickListener(
                                            RecentRemoveCancelListener(
                                                this, viewId, bean, position, v
                                            )
                                        )
                                )
                            }
                        } else if (fragment.albumId == "leisure_local_music") {
                            // Local songs always need confirmation, because confirming also
                            // deletes the stored local song. The NoExit listeners are used while
                            // more than one row remains; the plain ones, whose confirm also calls
                            // showEmptyTip, are used for the last row.
                            if (fragment.mAdapter.data.size > 1) {
                                fragment.showDialog(
                                    CommonDialog(fragment.context).setTitleText("是否确认删除该歌曲?")
                                        .setContentMessage(null)
                                        .setFirstBtnText(R.string.ok)
                                        .setSecondBtnText(R.string.cancel)
                                        .setFirstBtnTextColorHighLight()
                                        .setOnFirstBtnClickListener(
                                            LocalDeleteNoExitListener(
                                                bean, this, viewId, bean, position, v
                                            )
                                        )
                                        .setOnSecondBtnClickListener(
                                            LocalDeleteCancelNoExitListener(
                                                this, viewId, bean, position, v
                                            )
                                        )
                                )

                            } else {
                                fragment.showDialog(
                                    CommonDialog(fragment.context).setTitleText("是否确认删除该歌曲?")
                                        .setContentMessage(null)
                                        .setFirstBtnText(R.string.ok)
                                        .setSecondBtnText(R.string.cancel)
                                        .setFirstBtnTextColorHighLight()
                                        .setOnFirstBtnClickListener(
                                            LocalDeleteListener(
                                                bean, this, viewId, bean, position, v
                                            )
                                        )
                                        .setOnSecondBtnClickListener(
                                            LocalDeleteCancelListener(
                                                this, viewId, bean, position, v
                                            )
                                        )
                                )
                            }
                        }
                    }
                } else {
                    // When the fragment is in edit mode on an editable list that is not local
                    // music, the click is forwarded to the row's v_delete button; if
                    // leisureLocalMusic is nullable, a null value does not pass this check.
                    if (fragment.isEditing && fragment.isEditable() && fragment.leisureLocalMusic == false) {
                        // A row without a v_delete view does nothing here.
                        v.findViewById<ImageView>(R.id.v_delete)?.performClick()
                    } else {
                        // Plays the song from the whole songListWrapper list; the !! throws if the
                        // wrapper is null.
                        val bundle = MusicController.selectPlay(
                            false, fragment.songListWrapper!!, bean
                        )
                        // A null bundle or a missing key both count as 0, so in those cases the
                        // highlight moves to the clicked song.
                        val resultCode =
                            bundle?.getInt("CONTROL_RETURN_CODE", 0) ?: 0
                        // 成功执行了才更新
                        if (resultCode == 0) {
                            // The played song's id is stored on the fragment before the list is
                            // redrawn and focus is restored.
                            fragment.songId = bean.id
                            fragment.mAdapter.notifyDataSetChanged()
                            fragment.focusItem(fragment.mAdapter.focusPosition)
                        }
                    }
                }
            }
        }
    }
}
