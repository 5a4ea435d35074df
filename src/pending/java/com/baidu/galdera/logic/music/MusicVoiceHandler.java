/*
 * Answers voice-assistant music and player commands by delegating to the MusicPlayerManager
 * singleton. Display commands go instead to the current ContentFragment obtained from
 * PresentationManager. Each command reports through the callback it received: onResult(null) when
 * the action goes ahead silently, a fixed text through onResult or onPrompt otherwise, and
 * onFailure for an unknown playlist source. Most commands also log a StatisticManager event, and
 * the playback-control ones share the VOICE_0006 event carrying fromVoice. convertToVoiceSongs
 * maps the player's song models to the assistant's MusicItem.
 */
package com.baidu.galdera.logic.music;

import com.baidu.galdera.R;
import com.baidu.galdera.core.MessageCenter;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.util.ToastUtil;
import com.baidu.galdera.wechat.network.NetworkUtil2;
import com.baidu.che.codriver.model.MusicItem;
import com.baidu.che.codriver.sdk.handler.music.MusicHandler;
import com.baidu.che.codriver.sdk.handler.music.MusicHandler.CommandCallback;
import com.baidu.che.codriver.sdk.handler.music.MusicHandler.PlayCallback;
import com.baidu.che.codriver.sdk.handler.player.PlayerHandler;
import com.baidu.che.codriver.util.AppContext;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MusicVoiceHandler implements MusicHandler, PlayerHandler {

    @Override
    public boolean isMusicPlaying() {
        MusicPlayerManager player = MusicPlayerManager.getInstance();
        return player.isPlaying();
    }

    @Override
    public void pauseMusic() {
        MusicPlayerManager.getInstance().pause();
        StatisticManager.onEvent("VOICE_0006",
                "VOICE_0006", true, fromVoice);
    }

    /**
     * Passed as the last argument of every VOICE_0006 event.
     */
    private boolean fromVoice = false;

    @Override
    public void playList(String source, PlayCallback callback) {
        // Maps the source keyword case-sensitively to a source id for playFromSource, always
        // starting at position 0. Any other keyword reports onFailure without playing or logging,
        // and the "3" source logs no event.
        if (source.equals("favorite")) {
            /* 我喜欢的歌曲, i.e. local like */
            MusicPlayerManager.getInstance().playFromSource(0, "com.baidu.music.local.like", callback);
            StatisticManager.onEvent("VOICE_MUSIC_0002");
        } else if (source.equals("recent")) {
            /* 最近播放的歌曲列表, i.e. local latest play */
            MusicPlayerManager.getInstance().playFromSource(0, "com.baidu.music.local.latestplay", callback);
            StatisticManager.onEvent("VOICE_MUSIC_0003");
        } else if (source.equals("subscription")) {
            MusicPlayerManager.getInstance().playFromSource(0, "1001", callback);
            StatisticManager.onEvent("VOICE_MUSIC_0010");
        } else if (source.equals("3")) {
            MusicPlayerManager.getInstance().playFromSource(0, "3", callback);
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void playLocal(String title, PlayCallback callback) {

        // The title argument is not used; the local source always starts at position 0.
        MusicPlayerManager.getInstance().playFromSource(0, "com.baidu.music.local", callback);

    }

    @Override
    public void play(CommandCallback callback) {
        // play and pause differ only in the flag passed to togglePlayback and in their event id;
        // the callback is handed on rather than answered here.
        MusicPlayerManager.getInstance().togglePlayback(true, callback);
        StatisticManager.onEvent("VOICE_MUSIC_0007");
    }

    @Override
    public void pause(CommandCallback callback) {
        MusicPlayerManager.getInstance().togglePlayback(false, callback);
        StatisticManager.onEvent("VOICE_MUSIC_0008");
    }

    @Override
    public void skipNext(CommandCallback callback) {
        MusicPlayerManager.getInstance().skip(true, callback);
        StatisticManager.onEvent("VOICE_MUSIC_0005");
    }

    @Override
    public void skipPrevious(CommandCallback callback) {
        MusicPlayerManager.getInstance().skip(false, callback);
        StatisticManager.onEvent("VOICE_MUSIC_0006");
    }

    /**
     * Accepts a display action only on a fragment type that can handle it. show_lyric and the
     * playlist actions need type 737, and hide_lyric needs 738; any other case gets a fixed prompt
     * and returns early. Actions match ignoring case, and an unrecognised action or a null
     * fragment ends with onResult(null).
     */
    @Override
    public void handleDisplayCommand(String action, CommandCallback callback) {
        ContentFragment currentFragment = PresentationManager.getInstance().getCurrentFragment();

        if (null == currentFragment) {
            callback.onResult(null);
            return;
        }

        int currentFragmentType = currentFragment.getType();

        String text = null;

        if ("show_lyric".equalsIgnoreCase(action)) {
            // Logged before the type check, so refused requests are counted too.
            StatisticManager.onEvent("VOICE_MUSIC_0009");
            if (currentFragmentType == 737) {
                text = currentFragment.onVoiceCommand(action);
            } else if (currentFragmentType == 738) {
                callback.onPrompt("\u5f53\u524d\u5df2\u5728\u6b4c\u8bcd\u9875\u9762");
                return;
            } else {
                callback.onPrompt("\u8bf7\u5148\u524d\u5f80\u64ad\u653e\u5668\u754c\u9762\u54e6");
                return;
            }
        }
        else if ("hide_lyric".equalsIgnoreCase(action)) {
            if (currentFragmentType == 738) {
                text = currentFragment.onVoiceCommand(action);
            }
            else {
                callback.onPrompt("\u60a8\u6ca1\u6709\u5728\u6b4c\u8bcd\u9875\u9762\u54e6");
                return;
            }
        }
        else if ("show_playlist".equalsIgnoreCase(action) || "hide_playlist".equalsIgnoreCase(action)) {
            StatisticManager.onEvent("VOICE_MUSIC_0004");
            if (currentFragmentType == 737) {
                text = currentFragment.onVoiceCommand(action);
            } else {
                callback.onPrompt("\u8bf7\u5148\u524d\u5f80\u64ad\u653e\u5668\u754c\u9762\u54e6");
                return;
            }
        }
        // A text returned by the fragment is passed on as a prompt; a null reply finishes with
        // onResult(null).
        if (text != null) {
            callback.onPrompt(text);
        } else {
            callback.onResult(null);
        }

    }

    /**
     * Maps the name, ignoring case, to the same 0/1/2 numbering that computeNextIndex switches on.
     * An unsupported name gets a prompt and returns before any event is logged.
     */
    @Override
    public void switchPlayMode(String mode, CommandCallback cb) {
        /* 0-单曲循环,1-随机播放，2-循环播放 */

        int type = -1;
        String text = null;
        if (mode.equalsIgnoreCase("single_loop")) {
            type = 0;
            text = "\u5df2\u4e3a\u5207\u6362\u5355\u66f2\u5faa\u73af\u6a21\u5f0f\uff0c\u6211\u4e5f\u8d85\u7ea7\u559c\u6b22\u8fd9\u9996\u6b4c";
        } else if (mode.equalsIgnoreCase("random")) {
            type = 1;
            text = "\u5df2\u5207\u6362\u968f\u673a\u64ad\u653e\uff0c\u597d\u671f\u5f85\u4e0b\u9996\u6b4c\u662f\u4ec0\u4e48";
        } else if (mode.equalsIgnoreCase("full_loop")) {
            type = 2;
            text = "\u5df2\u5207\u6362\u987a\u5e8f\u5faa\u73af\u6a21\u5f0f\uff0c\u597d\u97f3\u4e50\u4e0e\u4f60\u540c\u5728";
        } else {
            cb.onPrompt("\u62b1\u6b49\uff0c\u4e0d\u652f\u6301\u8be5\u6a21\u5f0f");
            return;
        }

        // 尝试切换播放模式，失败返回为false，返回失败提示
        if (!MusicPlayerManager.getInstance().setPlayMode(type)) {
            cb.onResult("\u5f53\u524d\u5df2\u4e3a\u8be5\u6a21\u5f0f");
        } else {
            cb.onResult(text);
        }

        // Logged whether or not the mode changed; only modes 0 and 1 add a VOICE_LINK event.
        StatisticManager.onEvent("VOICE_0006",
                "VOICE_0006", true, fromVoice);
        if (type == 0) {
            StatisticManager.onEvent("VOICE_LINK_0003");
        } else if (type == 1) {
            StatisticManager.onEvent("VOICE_LINK_0004");
        }
    }

    /**
     * Without a current song it only answers with a fixed text. Otherwise it answers first and
     * then starts playback; resumePlaying behaves the same way.
     */
    @Override
    public void continuePlaying(CommandCallback cb) {
        if (MusicPlayerManager.getInstance().getCurrentSong() == null) {
            cb.onResult("\u60a8\u8fd8\u6ca1\u6709\u64ad\u653e\u6b4c\u66f2\u54e6");
        } else {
            cb.onResult(null);
            MusicPlayerManager.getInstance().playTrack(true);
            StatisticManager.onEvent("VOICE_0006",
                    "VOICE_0006", true, fromVoice);
        }
    }

    @Override
    public void resumePlaying(CommandCallback cb) {
        if (MusicPlayerManager.getInstance().getCurrentSong() == null) {
            cb.onResult("\u60a8\u8fd8\u6ca1\u6709\u64ad\u653e\u6b4c\u66f2\u54e6");
        } else {
            cb.onResult(null);
            MusicPlayerManager.getInstance().playTrack(true);
            StatisticManager.onEvent("VOICE_0006",
                    "VOICE_0006", true, fromVoice);
        }
    }

    @Override
    public void playPrevious(CommandCallback cb) {
        // Same guard as continuePlaying, then steps back one track with skipTrack(false).
        if (MusicPlayerManager.getInstance().getCurrentSong() == null) {
            cb.onResult("\u60a8\u8fd8\u6ca1\u6709\u64ad\u653e\u6b4c\u66f2\u54e6");
        } else {
            cb.onResult(null);
            MusicPlayerManager.getInstance().skipTrack(false);
            StatisticManager.onEvent("VOICE_0006",
                    "VOICE_0006", true, fromVoice);
        }
    }

    // cb may be null when called from playNextSong()
    @Override
    public void playNext(CommandCallback cb) {
        // Every callback call is guarded, but the track still advances when the callback is null.
        if (MusicPlayerManager.getInstance().getCurrentSong() == null) {
            if (cb != null) {
                cb.onResult("\u60a8\u8fd8\u6ca1\u6709\u64ad\u653e\u6b4c\u66f2\u54e6");
            }
        } else {
            if (cb != null) {
                cb.onResult(null);
            }
            MusicPlayerManager.getInstance().skipTrack(true);
            StatisticManager.onEvent("VOICE_0006",
                    "VOICE_0006", true, fromVoice);
        }
    }

    @Override
    public void playNextSong() {
        // Guards on getCurrentIndex rather than getCurrentSong and reports through a toast, since
        // there is no callback; playNext then checks getCurrentSong again.
        if (MusicPlayerManager.getInstance().getCurrentIndex() == -1) {
            ToastUtil.showToast(AppContext.getContext().getString(R.string.module_music_not_yet_played));
        } else {
            playNext(null);
        }
    }

    @Override
    public void setFavorite(final MusicSongModel model, final boolean fav) {
        // The add or remove runs inside the ClickCallback handed to checkMusicNetwork together
        // with model.discNo and the activity's dialog manager. The event below is logged straight
        // away, whether or not that callback runs.
        NetworkUtil2.checkMusicNetwork(new ClickCallback() {

            @Override
            public void onClick() {
                if (fav) {
                    MusicPlayerManager.getInstance().addFavorite(model);
                } else {
                    MusicPlayerManager.getInstance().removeFavorite(model);
                }
            }
        }, model.discNo, ContentFragment.getNaviActivity().getDialogManager());
        StatisticManager.onEvent("VOICE_0006",
                "VOICE_0006", true, fromVoice);
    }

    @Override
    public void playSongs(List<MusicItem> songs, int fragId) {
        setFavorite((MusicSongModel) null, true);
    }

    @Override
    public void searchAndPlay(String artist, String title, String album, List<String> tags,
            final PlayCallback callback) {
        // The criteria and callback go to the manager; this method never calls the callback
        // itself.
        MusicPlayerManager.getInstance().setCriteria(artist, title, album, tags, callback);
        StatisticManager.onEvent("VOICE_0006",
                "VOICE_0006", true, fromVoice);
    }

    @Override
    public void playMusic(PlayCallback callback, boolean force) {
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        // With a current index and a playlist, playFromList is called only when force is set and
        // the index is not 0; otherwise the callback gets a fixed onMessage text. Without either
        // one, playFromList is always called.
        if (manager.getCurrentIndex() != -1 && manager.getPlaylist() != null) {
            if (force && manager.getCurrentIndex() != 0) {
                MusicPlayerManager.getInstance().playFromList(callback, force);
            } else {
                callback.onMessage("\u6b63\u5728\u64ad\u653e\u97f3\u4e50");
            }
        }
        else {
            MusicPlayerManager.getInstance().playFromList(callback, force);
        }

        StatisticManager.onEvent("VOICE_0006",
                "VOICE_0006", true, fromVoice);
    }

    private void openPlayerPage() {
        PresentationManager presentation = PresentationManager.getInstance();
        if (presentation.getCurrentPageId() != 4004) {
            MessageCenter.sendMessage(4004);
        }
        if (MusicPlayerManager.getInstance().getPlayer().getPlayMode() == 0) {
            presentation.showFragment(737, null);
        }
    }

    /**
     * Returns without clearing songs when src is null or empty or songs is null. Otherwise it
     * replaces the contents of songs with one MusicItem per source song in order, copying
     * songName, albumName and albumArtistName, the last into artistName.
     */
    public static void convertToVoiceSongs(ArrayList<MusicSongModel> src, ArrayList<MusicItem> songs) {
        if (null == src || src.size() < 1) {
            return;
        }
        if (null == songs) {
            return;
        }

        MusicItem song;
        Iterator<MusicSongModel> iter = src.iterator();
        songs.clear();
        while (iter.hasNext()) {
            MusicSongModel modelSong = iter.next();
            song = new MusicItem();
            song.songName = modelSong.songName;
            song.albumName = modelSong.albumName;
            song.artistName = modelSong.albumArtistName;
            songs.add(song);
        }
        return;
    }
}
