package com.baidu.galdera.music.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.baidu.carlife.database.MusicDao;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.music.utils.MusicPreference;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The music screen (737) from the bar's music button and the home music card: its main page shows the app's own lists. */
@RunWith(RobolectricTestRunner.class)
public class MusicScreenTest {

    /** Songs liked in the old music table move into the favourites as the app's own page opens. */
    @Test
    public void musicButtonAndHomeCardOpenTheMusicScreen() throws Exception {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        MusicPreference.INSTANCE.clear(true);
        MusicSongModel liked = new MusicSongModel();
        liked.setSongId("s7");
        liked.setSongName("Blue Road");
        MusicDao.getInstance().insertSong("like_music_local", liked);
        for (int i = 0; i < 50 && MusicDao.getInstance().querySongs("like_music_local").isEmpty(); i++) {
            Thread.sleep(20);
        }
        NaviFragmentManager fm = activity.getNaviFragmentManager();
        activity.findViewById(R.id.iv_music).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(737, fm.getCurrentFragmentType());
        MusicContainerFragment screen = (MusicContainerFragment) fm.getCurrentFragment();
        MusicMainFragment main = (MusicMainFragment) screen.getChildFragmentManager().getFragments().get(0);
        assertEquals(LeisureMusicFirstFragment.class, main.getChildFragmentManager().getFragments().get(0).getClass());
        TextView favourites = screen.getView().findViewById(R.id.v_favorite_music).findViewById(R.id.v_name);
        for (int i = 0; i < 100 && favourites.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("我的喜欢", favourites.getText().toString());
        assertEquals("Blue Road", MusicPreference.INSTANCE.getFavoriteMusics().get(0).getName());

        // from home, the music card's cover opens it again
        fm.showFragment(531, null);
        ShadowLooper.idleMainLooper();
        assertEquals(531, fm.getCurrentFragmentType());
        activity.findViewById(R.id.music_image).performClick();
        for (int i = 0; i < 50 && fm.getCurrentFragmentType() != 737; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(737, fm.getCurrentFragmentType());
    }
}
