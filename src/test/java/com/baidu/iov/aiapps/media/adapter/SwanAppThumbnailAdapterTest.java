package com.baidu.iov.aiapps.media.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.iov.aiapps.media.R;
import com.baidu.swan.apps.media.chooser.model.ImageModel;
import com.baidu.swan.apps.media.chooser.model.MediaModel;
import com.baidu.swan.apps.media.chooser.model.VideoModel;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picker's thumbnail strip: a video is marked, and picking an item moves the selection mark to it. */
@RunWith(RobolectricTestRunner.class)
public class SwanAppThumbnailAdapterTest {

    @Test
    public void pickingAnItemMovesTheSelectionMark() {
        Application app = RuntimeEnvironment.getApplication();
        Fresco.initialize(app);
        SwanAppThumbnailAdapter adapter = new SwanAppThumbnailAdapter(app);
        MediaModel picture = new ImageModel("/sdcard/a.jpg");
        MediaModel video = new VideoModel("/sdcard/v.mp4");
        adapter.setMediaModels(new ArrayList<>(Arrays.asList(picture, video)));

        assertEquals(1, adapter.setCurrentSelectedModel(video));
        assertEquals(-1, adapter.setCurrentSelectedModel(new ImageModel("/sdcard/gone.jpg")));
        assertEquals(1, adapter.setCurrentSelectedModel(video));
        assertEquals("0 0 8 8", marks(adapter, 1) + " " + marks(adapter, 0));
    }

    private static String marks(SwanAppThumbnailAdapter adapter, int position) {
        SwanAppThumbnailAdapter.ThumbnailHolder holder =
                adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.album_thumbnail_video).getVisibility() + " "
                + holder.itemView.findViewById(R.id.album_thumbnail_selected).getVisibility();
    }
}
