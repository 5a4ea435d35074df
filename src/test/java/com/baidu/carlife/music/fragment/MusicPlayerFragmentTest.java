package com.baidu.carlife.music.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.music.MusicDataManager;
import com.baidu.galdera.music.bean.SongBean;
import com.baidu.galdera.music.fragment.MusicMainFragment;
import com.baidu.navi.fragment.ContentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The player page over the music screen shows the current song; its back button takes it away. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerFragmentTest {

    @Test
    public void playerShowsTheSongAndBackClosesIt() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        activity.findViewById(R.id.iv_music).performClick();
        ShadowLooper.idleMainLooper();
        ContentFragment screen = activity.getNaviFragmentManager().getCurrentFragment();
        SongBean song = new SongBean();
        song.setId("s3");
        song.setName("Night Bridge");
        song.setAlbumArtistName("City Lights");
        MusicDataManager.INSTANCE.setCurrentSong(song);

        MusicMainFragment.Companion.showPlayer();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(MusicPlayerFragment.class, screen.getChildFragmentManager().getFragments().get(1).getClass());
        TextView title = screen.getView().findViewById(R.id.tv_song_name);
        assertEquals("Night Bridge - City Lights", title.getText().toString());

        screen.getView().findViewById(R.id.iv_back).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1, screen.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void playerOpenedWithNoCurrentSongShowsNoTitle() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        activity.findViewById(R.id.iv_music).performClick();
        ShadowLooper.idleMainLooper();
        ContentFragment screen = activity.getNaviFragmentManager().getCurrentFragment();
        MusicDataManager.INSTANCE.setCurrentSong(null);

        // as the fragment manager adds it again when the screen is restored in a new process
        screen.getChildFragmentManager().beginTransaction().add(R.id.music_container, new MusicPlayerFragment()).commitNow();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TextView title = screen.getView().findViewById(R.id.tv_song_name);
        assertEquals("", title.getText().toString());
    }
}
