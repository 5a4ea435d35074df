package com.baidu.carlife.music.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.widget.TextView;

import com.baidu.carlife.music.basic.network.base.BaseService;
import com.baidu.carlife.radio.api.MusicServerStandIn;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.music.MusicController;
import com.baidu.galdera.music.MusicDataManager;
import com.baidu.galdera.music.basic.basem.BaseRepos;
import com.baidu.galdera.music.bean.SongBean;
import com.baidu.galdera.music.bean.SongListWrapper;
import com.baidu.galdera.music.fragment.MusicMainFragment;
import com.baidu.galdera.music.repos.LeisureRepos;
import com.baidu.galdera.music.service.MusicPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.LazyKt;
import retrofit2.Retrofit;

/** Next on the player page plays the next song and the page shows it. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerNextTest {

    private static SongBean song(String id, String name) {
        var s = new SongBean();
        s.setId(id);
        s.setName(name);
        s.setAlbumArtistName("Band");
        s.setMediaUrl("/sdcard/" + id);
        return s;
    }

    /** LeisureRepos keeps its first service (an earlier test's host): swap one in for this server, then back. */
    public static Object swapService(Object lazy) throws Exception {
        var f = BaseService.class.getDeclaredField("serviceLazy");
        f.setAccessible(true);
        Object old = f.get(LeisureRepos.INSTANCE);
        if (lazy == null) {
            var m = BaseRepos.class.getDeclaredMethod("createRetrofit");
            m.setAccessible(true);
            lazy = LazyKt.lazyOf(((Retrofit) m.invoke(LeisureRepos.INSTANCE)).create(LeisureRepos.MusicService.class));
        }
        f.set(LeisureRepos.INSTANCE, lazy);
        return old;
    }

    @Test
    public void nextShowsTheNextSong() throws Exception {
        var server = MusicServerStandIn.start();
        var before = swapService(null);
        try {
            var app = RuntimeEnvironment.getApplication();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayService.class),
                    Robolectric.setupService(MusicPlayService.class).onBind(null));
            MusicDataManager.INSTANCE.init(app);
            var activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
            activity.findViewById(R.id.iv_music).performClick();
            ShadowLooper.idleMainLooper();
            var screen = activity.getNaviFragmentManager().getCurrentFragment();
            MusicController.INSTANCE.getPlayState("view_leisure");
            var songs = Arrays.asList(song("1002", "Night"), song("1003", "Sunrise"));
            MusicDataManager.INSTANCE.setSongListWrapper(
                    new SongListWrapper(songs, "leisure_local_music", null, "view_leisure", false, false, 10));
            MusicDataManager.INSTANCE.setCurrentSong(songs.get(0));
            MusicMainFragment.Companion.showPlayer();
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

            var player = screen.getChildFragmentManager().getFragments().get(1).getView();
            TextView title = player.findViewById(R.id.tv_song_name);
            player.findViewById(R.id.iv_music_next).performClick();
            for (int i = 0; i < 50 && title.getText().charAt(0) == 'N'; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Sunrise - Band", title.getText().toString());
        } finally {
            swapService(before);
            server.stop();
        }
    }
}
