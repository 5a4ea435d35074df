package com.baidu.galdera.music.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.database.MatrixCursor;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.carlife.music.fragment.MusicPlayerNextTest;
import com.baidu.carlife.music.room.LocalSongDao;
import com.baidu.carlife.music.room.LocalSongRoomDatabase;
import com.baidu.carlife.music.utils.MusicPreference;
import com.baidu.carlife.radio.api.MusicServerStandIn;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.music.MusicController;
import com.baidu.galdera.music.MusicDataManager;
import com.baidu.galdera.music.repos.LeisureRepos;
import com.baidu.galdera.music.repos.LeisureReposTest;
import com.baidu.galdera.music.service.MusicPlayService;
import com.baidu.galdera.util.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The music screen's tiles. Jobs 1, 2 and 5: the radio tile lists the music radio's songs from the server (the local
 * stand-in); a tapped song plays and the bar names it; the bar's play/pause pauses it and its next plays and names
 * the next song.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioTilePlayTest {

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The phone lets music play: its permissions granted, on Wi-Fi. */
    public static void allowMusic(Application app) {
        shadowOf(app).grantPermissions(PermissionHelper.EXTRA_PERMISSIONS);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)); // no mobile data prompt
    }

    /** The music screen's tile tapped: the song list it shows, laid out. */
    public static RecyclerView openList(View screen, int tile) throws Exception {
        screen.findViewById(tile).performClick();
        await(() -> screen.findViewById(R.id.rv_songlist) != null);
        RecyclerView songs = screen.findViewById(R.id.rv_songlist);
        songs.measure(0, 0);
        songs.layout(0, 0, 1000, 1000);
        return songs;
    }

    /** From the start: the bar's music button, then the tile; the music screen, its song list laid out. */
    private static View openTile(int tile, boolean player) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        allowMusic(app);
        if (player) {
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayService.class),
                    Robolectric.setupService(MusicPlayService.class).onBind(null));
            MusicDataManager.INSTANCE.init(app); // the start's binding, now that the service answers it
        }
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        activity.findViewById(R.id.iv_music).performClick();
        ShadowLooper.idleMainLooper();
        View screen = activity.getNaviFragmentManager().getCurrentFragment().getView();
        openList(screen, tile);
        return screen;
    }

    /** The sound at this address: 60 s of 8 kHz, decoded as it is and played as fast as a device plays it. */
    public static void addSound(String path) {
        MediaFormat format = MediaFormat.createAudioFormat("audio/mpeg", 8000, 1);
        format.setLong("durationUs", 60_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, new byte[960_000]);
        ShadowAudioTrack.removeAudioDataListener(REAL_TIME); // one pace for all the test's sounds
        ShadowAudioTrack.addAudioDataListener(REAL_TIME); // else the 60 s song ends at once
        ShadowMediaCodec.addDecoder("audio/mpeg", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
    }

    /** A device's track takes the sound only as fast as it plays it: 8 kHz mono, 16 bytes a millisecond. */
    private static final ShadowAudioTrack.OnAudioDataWrittenListener REAL_TIME = (track, data, format) -> {
        try {
            Thread.sleep(data.length / 16);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    };

    @Test
    public void aTappedRadioSongPlaysAndTheBarPausesAndSkipsIt() throws Exception {
        MusicServerStandIn server = MusicServerStandIn.start();
        Object before = MusicPlayerNextTest.swapService(null);
        try {
            View screen = openTile(R.id.v_radio_music, true);
            RecyclerView songs = screen.findViewById(R.id.rv_songlist);
            assertEquals(3, songs.getAdapter().getItemCount() - 1); // the radio's songs and the "more" row
            for (String id : new String[] {"1003", "1001"}) { // the streams the server names
                addSound(server.baseUrl() + "/audio/" + id + ".mp3");
            }
            songs.findViewHolderForAdapterPosition(1).itemView.performClick(); // "Sunrise"
            TextView title = screen.findViewById(R.id.tv_music_title_text);
            await(() -> MusicController.INSTANCE.isPlaying());
            assertEquals("Sunrise-Morning Band", title.getText().toString());

            screen.findViewById(R.id.view_mid_box).performClick(); // the bar's play/pause
            await(() -> !MusicController.INSTANCE.isPlaying());
            assertFalse(MusicController.INSTANCE.isPlaying());

            screen.findViewById(R.id.iv_music_next).performClick();
            await(() -> title.getText().toString().startsWith("Blue Road"));
            assertEquals("Blue Road-The Drivers", title.getText().toString());
        } finally {
            MusicController.INSTANCE.pause(false); // nothing plays on into the next test
            ShadowLooper.idleMainLooper(); // the pause unregisters the noisy-sound receiver in this test's app
            MusicPlayerNextTest.swapService(before);
            server.stop();
        }
    }

    /** The news tile lists the news channel's items from the server. */
    @Test
    public void theNewsTileListsTheServersNews() throws Exception {
        MusicServerStandIn server = MusicServerStandIn.start();
        Object before = MusicPlayerNextTest.swapService(null); // the app's requests go to this server
        try {
            RecyclerView news = openTile(R.id.v_news_music, false).findViewById(R.id.rv_songlist);
            assertEquals(2, news.getAdapter().getItemCount() - 1); // the channel's items and the "more" row
            assertEquals("Weather Today - Weather Desk", ((TextView) news.findViewHolderForAdapterPosition(1).itemView
                    .findViewById(R.id.tv_music_name)).getText().toString());
        } finally {
            MusicPlayerNextTest.swapService(before);
            server.stop();
        }
    }

    /** A song file in the device's music store shows in the local tile's list, and tapping it plays it. */
    @Test
    public void aFileInTheMusicStoreShowsInTheLocalTilesList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicPreference.INSTANCE.setLocalMusicAutoScanSaved(false); // an earlier test's app saved its scan
        File song = File.createTempFile("blue_road", ".mp3");
        MatrixCursor store = new MatrixCursor(LeisureRepos.INSTANCE.getColumns());
        store.addRow(new Object[] {song.getPath(), "Blue Road", "Roads", "7", "The Drivers", 180000L, "k", "41"});
        ContentProviderController.of(new LeisureReposTest.MusicStore(store)).create("media");
        try {
            View screen = openTile(R.id.v_local_music, true);
            RecyclerView songs = screen.findViewById(R.id.rv_songlist);
            assertEquals(1, songs.getAdapter().getItemCount());
            assertEquals("Blue Road - The Drivers", ((TextView) songs.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.tv_music_name)).getText().toString());

            addSound(song.getPath()); // the file's sound
            songs.findViewHolderForAdapterPosition(0).itemView.performClick(); // tapping the song plays it
            TextView title = screen.findViewById(R.id.tv_music_title_text);
            await(() -> MusicController.INSTANCE.isPlaying() && title.getText().toString().startsWith("Blue Road"));
            assertEquals(song.getPath(), MusicController.INSTANCE.getCurrentSong().getMediaUrl());
            assertEquals("Blue Road-The Drivers", title.getText().toString());
        } finally { // the scan saved the song in the song table: removed again for the other tests
            LocalSongDao dao = LocalSongRoomDatabase.Companion.getDatabase(app).localSongDao();
            BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> dao.deleteSongById("41", cont));
            MusicPreference.INSTANCE.setLocalMusicAutoScanSaved(false);
            MusicController.INSTANCE.pause(false);
            ShadowLooper.idleMainLooper();
        }
    }
}
