/*
 * Shows the lyrics of the playing song and scrolls them with playback. onStart takes the song name
 * from the "show_bundle" arguments, registers mHandler with TouchMessageDispatcher and loads the
 * lyrics from LrcManager; onStop unregisters it. While resumed, progress messages pick the lyric
 * line for the reported time and scroll to it, and song-init or lyric-loaded messages reload the
 * lyrics for the current song. When there are no lyrics, a text view replaces the list.
 */
package com.baidu.carlife.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.adpter.LrcAdapter;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.logic.music.LrcManager;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.model.LrcEntity;
import com.baidu.carlife.model.LrcInfo;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.view.LrcListView;
import com.baidu.navi.fragment.ContentFragment;

public class MusicLrcFragment extends ContentFragment implements View.OnClickListener {

    private String TAG = "MusicLrcHelper";

    /**
     * A progress value triggers a scroll only if it is greater than this or equal to zero;
     * starting at -1, any non-negative value passes.
     */
    private long mLastTime = -1;

    private LrcListView lrcListView;
    private TextView songNameView;
    private TextView noLyricView;

    private LrcAdapter lrcAdapter;
    private LrcManager lrcManager;

    private FocusArea lrcFocusArea;
    private View mBtnBack;

    /**
     * Records which of the two views is visible, so showNoLyricView changes visibility only on a
     * real switch. It starts false, so an early call with false does nothing.
     */
    private boolean noLyricShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lrcManager = LrcManager.getInstance();
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.music_lrc, null);
        songNameView = (TextView) mContentView.findViewById(R.id.music_song_name);
        mContentView.findViewById(R.id.ib_left).setOnClickListener(this);
        lrcListView = (LrcListView) mContentView.findViewById(R.id.lrc_listview);
        noLyricView = (TextView) mContentView.findViewById(R.id.lyc_no);
        mBtnBack = mContentView.findViewById(R.id.ib_left);
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The background is applied again from the current skin on each resume.
        mContentView.setBackground(getDrawableBySkin(R.drawable.player_bg));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The handler is registered only when a song name is present, so without one this screen
        // receives no progress messages.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Bundle show_bundle = bundle.getBundle("show_bundle");
            if (show_bundle != null) {
                String musicName = show_bundle.getString("musicName");
                if (musicName != null) {
                    TouchMessageDispatcher.addListener(mHandler);
                    loadLyric(musicName);
                }
            }
        }

    }

    /**
     * Swaps the lyric list and the no-lyric text: show=true makes the text visible and hides the
     * list, and show=false does the reverse.
     */
    private void showNoLyricView(boolean show) {
        if(show) {
            if (!noLyricShown) {
                noLyricView.setVisibility(View.VISIBLE);
                lrcListView.setVisibility(View.INVISIBLE);
                noLyricShown = true;
            }
        } else {
            if(noLyricShown) {
                noLyricView.setVisibility(View.INVISIBLE);
                lrcListView.setVisibility(View.VISIBLE);
                noLyricShown = false;
            }
        }
    }

    /**
     * Does nothing if the fragment is detached. A null or empty lyric list shows the no-lyric
     * text. Otherwise the adapter is created the first time and updated in place afterwards, and
     * the list is shown again by the next progress update through scrollToTime.
     */
    private void loadLyric(String musicName) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        songNameView.setText(musicName);
        LrcInfo lrcInfo = lrcManager.getLrcByName(musicName);

        if (lrcInfo != null && lrcInfo.getLrcContent() != null
                && lrcInfo.getLrcContent().size() != 0) {
            if (lrcAdapter == null) {
                lrcAdapter = new LrcAdapter(context, lrcInfo.getLrcContent());
                lrcListView.setAdapter(lrcAdapter);
            } else {
                lrcAdapter.setLrcInfo(lrcInfo);
            }
            lrcAdapter.notifyDataSetChanged();
            if(lrcListView!=null) {
                // Resets the scroll position for the newly loaded lyrics.
                lrcListView.reset();
            }
        } else {
            showNoLyricView(true);
        }
    }

    /**
     * Messages are ignored unless the fragment is resumed, even though the handler stays
     * registered from onStart until onStop.
     */
    private final MessageHandler mHandler = new MessageHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (!isResumed()) {
                return;
            }

            switch (msg.what) {
                case CommonParams.MSG_MUSIC_PLAY_PROGRESS_UPDATE:
                    if (msg.arg1 > mLastTime || msg.arg1 == 0) {
                        scrollToTime(msg.arg1);
                    }
                    break;
                case CommonParams.MSG_MUSIC_INIT_MUSIC_VIEW:
                case CommonParams.MSG_MUSIC_LRC_SUCCESS:
                    MusicSongModel songModel = MusicPlayController.getInstance().getCurSong();
                    if (songModel != null) {
                        loadLyric(songModel.name);
                    }
                    break;
            }
        }

        // Declares the three message types this handler wants from the dispatcher.
        public void careAbout() {
            addMsg(CommonParams.MSG_MUSIC_INIT_MUSIC_VIEW);
            addMsg(CommonParams.MSG_MUSIC_LRC_SUCCESS);
            addMsg(CommonParams.MSG_MUSIC_PLAY_PROGRESS_UPDATE);
        }
    };

    private void scrollToTime(long time) {
        //check
        MusicSongModel songModule = MusicPlayController.getInstance().getCurSong();
        LrcInfo lrcInfo = songModule != null ? lrcManager.getLrcByName(songModule.name) : null;
        if (lrcInfo == null || lrcInfo.getLrcContent().size() == 0) {
            showNoLyricView(true);
            return;
        }

        showNoLyricView(false);
        //scroll
        int lrcLine = -1;
        for (int i = 0; i < lrcInfo.getLrcContent().size(); i++) {
            if (lrcInfo.getLrcContent().get(i).getTimeLong() > time) {
                lrcLine = i - 1;
                break;
            }
        }
        // A time at or after the last entry stays -1 from the loop, so the last line is chosen here.
        if (time >= lrcInfo.getLrcContent().get(lrcInfo.getLrcContent().size() - 1).getTimeLong()) {
            lrcLine = lrcInfo.getLrcContent().size() - 1;
        }
        if (lrcLine < 0) {
            lrcLine = 0;
        }

        lrcListView.updataScroll(lrcLine);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                // 关闭歌词界面
                closeLyricPage();
                break;
            default:
                break;
        }
    }

    private void closeLyricPage(){
        // Leaves the lyrics by showing another page through PresentationManager instead of calling
        // back().
        PresentationManager.getInstance().showFragment(737, null);
    }

    @Override
    public String onVoiceCommand(String vrcmd) {
        // The match ignores case, and the command is still passed to the base class afterwards.
        if ("hide_lyric".equalsIgnoreCase(vrcmd)) {
            closeLyricPage();
        }

        return super.onVoiceCommand(vrcmd);
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeMsg(271);
        // Matches the registration in onStart, so updates stop once the screen is no longer
        // visible.
        TouchMessageDispatcher.removeListener(mHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInitFocusAreas() {
        // A new focus area is built on every call, with the back button as its only sub-view, and
        // it takes focus right away.
        lrcFocusArea = new FocusArea(mContentView, 4);
        if (null != lrcFocusArea) {
            lrcFocusArea.addSubView(mBtnBack);
        }
        FocusManager focusManager = FocusManager.getInstance();
        focusManager.setFocusAreas(lrcFocusArea);
        focusManager.requestFocus(lrcFocusArea);
        super.onInitFocusAreas();
    }

    /**
     * 定制模式下进入驾驶状态时退出歌词界面
     */
    @Override
    public void driving() {
        if (LexusManager.getInstance().isEnabled()) {
            back();
        }
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onUpdateStyle(boolean isFullScreen) {
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
    }

}
