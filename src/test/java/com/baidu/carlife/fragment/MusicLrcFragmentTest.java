package com.baidu.carlife.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.model.LrcEntity;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.logic.music.LrcManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lyrics page (screen 738): the song's timed lines, or the no-lyric text for a song whose lyric isn't loaded. */
@RunWith(RobolectricTestRunner.class)
public class MusicLrcFragmentTest {

    private static View open(GalderaActivity activity, String song) {
        Bundle bundle = new Bundle();
        bundle.putString("musicName", song);
        View view = activity.getNaviFragmentManager().showFragment(738, bundle).getView();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void theLoadedLyricIsListedAndAnotherSongGetsTheNoLyricText() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        LrcManager.getInstance().parseRadioLrc("Blue Road", "[00:01.00]Blue road ahead\n[00:05.00]Keep on driving");

        View view = open(activity, "Blue Road");
        assertEquals("Blue Road", ((TextView) view.findViewById(R.id.music_song_name)).getText().toString());
        ListView lines = view.findViewById(R.id.lrc_listview);
        assertEquals("Keep on driving", ((LrcEntity) lines.getItemAtPosition(2)).getText());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.lyc_no).getVisibility());

        view = open(activity, "Night Bridge");
        assertEquals(View.VISIBLE, view.findViewById(R.id.lyc_no).getVisibility());
    }
}
