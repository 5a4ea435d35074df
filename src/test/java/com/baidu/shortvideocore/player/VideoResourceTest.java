package com.baidu.shortvideocore.player;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoResourceTest {

    /** The resource type picks the source; a local file that can't be read gives none. */
    @Test
    public void typePicksTheSourceAndAnUnreadableFileGivesNone() throws Exception {
        VideoResource resource = new VideoResource();
        resource.setUri(Uri.parse("http://localhost/v.m3u8"));
        resource.setResourceType(VideoResource.TYPE_HLS);
        assertTrue(resource.createMediaSource2() instanceof HlsMediaSource);

        File file = File.createTempFile("video", ".mp4");
        resource.setUri(Uri.fromFile(file));
        resource.setResourceType(VideoResource.TYPE_FILE);
        assertTrue(resource.createMediaSource2() instanceof ExtractorMediaSource);

        resource.setUri(Uri.fromFile(new File(file.getParent(), "missing.mp4")));
        assertNull(resource.createMediaSource2());
        file.delete();
    }
}
