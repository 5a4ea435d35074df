package com.baidu.galdera.music.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.carlife.music.utils.MusicPreference;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.music.bean.SongBean;
import com.baidu.galdera.music.view.LeisureItemView;
import com.baidu.galdera.util.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The music screen's favourites tile opens the favourite songs' list; its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class LeisureMusicFirstFragmentTest {

    @Test
    public void favouritesTileOpensItsSongListAndBackClosesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.EXTRA_PERMISSIONS);
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        MusicPreference.INSTANCE.clear(true);
        for (String name : new String[] {"Blue Road", "Night Bridge"}) {
            SongBean song = new SongBean();
            song.setId(name);
            song.setName(name);
            MusicPreference.INSTANCE.addFavoriteMusic(song);
        }
        activity.findViewById(R.id.iv_music).performClick();
        ShadowLooper.idleMainLooper();
        MusicContainerFragment screen = (MusicContainerFragment) activity.getNaviFragmentManager().getCurrentFragment();
        FragmentManager pages = screen.getChildFragmentManager().getFragments().get(0).getChildFragmentManager();

        screen.getView().findViewById(R.id.v_favorite_music).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(MusicSongListFragment.class, pages.getFragments().get(1).getClass());
        RecyclerView songs = screen.getView().findViewById(R.id.rv_songlist);
        assertEquals(2, songs.getAdapter().getItemCount());

        screen.getView().findViewById(R.id.album_iv_back).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1, pages.getFragments().size());
    }

    @Test
    public void aRecreatedViewShowsTheCategoriesAgain() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        activity.findViewById(R.id.iv_music).performClick();
        ShadowLooper.idleMainLooper();
        MusicContainerFragment screen = (MusicContainerFragment) activity.getNaviFragmentManager().getCurrentFragment();
        FragmentManager pages = screen.getChildFragmentManager().getFragments().get(0).getChildFragmentManager();
        Fragment first = pages.getFragments().get(0);
        assertEquals(LeisureMusicFirstFragment.class, first.getClass());

        pages.beginTransaction().detach(first).commitNow();
        pages.beginTransaction().attach(first).commitNow();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        LeisureItemView favourites = first.requireView().findViewById(R.id.v_favorite_music);
        assertNotNull(favourites.getBean());
        assertEquals("\u6211\u7684\u559c\u6b22", favourites.getBean().getName());
    }
}
