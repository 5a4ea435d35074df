package com.baidu.galdera.music.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.music.bean.DirectoryMusicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicCustomScanAdapterTest {

    @Test
    public void aFolderRowShowsItsSongCountAFileRowHidesItAndTheCheckReportsItsRow() {
        Application app = RuntimeEnvironment.getApplication();
        List<DirectoryMusicBean> rows = Arrays.asList(
                new DirectoryMusicBean("Music", 12, true, "/sdcard/Music", true),
                new DirectoryMusicBean("song.mp3", 1, false, "/sdcard/song.mp3", false));
        MusicCustomScanAdapter adapter = new MusicCustomScanAdapter(app, rows);
        List<Integer> clicked = new ArrayList<>();
        adapter.setMyViewHolerClicks((v, position) -> clicked.add(position));
        FrameLayout parent = new FrameLayout(app);

        MusicCustomScanAdapter.MusicScanViewHolder folder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(folder, 0);
        TextView folderCount = folder.itemView.findViewById(R.id.tv_songs_num);
        assertEquals("12首", folderCount.getText().toString());
        assertEquals(View.VISIBLE, folderCount.getVisibility());

        // The same holder rebound to a file row clears what the folder left.
        adapter.onBindViewHolder(folder, 1);
        assertEquals(View.GONE, folderCount.getVisibility());
        assertEquals("song.mp3", ((TextView) folder.itemView.findViewById(R.id.tv_directory_name)).getText().toString());
        folder.itemView.findViewById(R.id.iv_music_check).performClick();
        assertEquals(Arrays.asList(1), clicked);
    }
}
