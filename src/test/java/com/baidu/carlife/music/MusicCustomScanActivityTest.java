package com.baidu.carlife.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.carlife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Custom scan (manifest entry): the checked folders' audio files, subfolders included, reach the found-songs screen. */
@RunWith(RobolectricTestRunner.class)
public class MusicCustomScanActivityTest {

    private static void touch(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        f.createNewFile();
    }

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void checkedFoldersAreScannedForAudioFiles() throws Exception {
        touch("Music/a.mp3");
        touch("Music/b.FLAC");
        touch("Music/notes.txt");
        touch("Music/live/c.mp3");
        touch("Music/.cache/d.mp3");
        MusicCustomScanActivity screen = Robolectric.buildActivity(MusicCustomScanActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_local_music);
        await(() -> rows.getAdapter().getItemCount() == 1);

        screen.findViewById(R.id.music_all_check).performClick();
        screen.findViewById(R.id.bt_start).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ScanLocalMusicDetailsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ScanLocalMusicDetailsActivity found = Robolectric.buildActivity(ScanLocalMusicDetailsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("扫描完成，共找到3首歌曲", ((TextView) found.findViewById(R.id.tv_music_conclusion)).getText().toString());
    }
}
