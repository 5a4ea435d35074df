package com.baidu.carlife.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Local music, custom scan: the songs a scan found arrive checked; "all" toggles them off and back. */
@RunWith(RobolectricTestRunner.class)
public class ScanLocalMusicDetailsActivityTest {

    @Test
    public void foundSongsArriveCheckedAndCheckAllTogglesThem() {
        LiveEventBus.get("scan_local_music_details").post(
                "[{\"name\":\"Blue Road\",\"mediaUrl\":\"/music/a.mp3\"},{\"name\":\"Sunrise\",\"mediaUrl\":\"/music/b.mp3\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        ScanLocalMusicDetailsActivity screen = Robolectric.buildActivity(ScanLocalMusicDetailsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView checked = screen.findViewById(R.id.tv_music_check_num);
        assertEquals("扫描完成，共找到2首歌曲", ((TextView) screen.findViewById(R.id.tv_music_conclusion)).getText().toString());
        assertEquals("已选2首", checked.getText().toString());
        assertTrue(screen.findViewById(R.id.bt_confirm_the_import).isEnabled());

        screen.findViewById(R.id.iv_music_check_all).performClick();
        assertEquals("已选0首", checked.getText().toString());
        assertFalse(screen.findViewById(R.id.bt_confirm_the_import).isEnabled());

        screen.findViewById(R.id.iv_music_check_all).performClick();
        assertEquals("已选2首", checked.getText().toString());
    }
}
