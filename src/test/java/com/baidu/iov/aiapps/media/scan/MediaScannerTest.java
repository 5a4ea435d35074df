package com.baidu.iov.aiapps.media.scan;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore.Video;

import com.baidu.iov.aiapps.media.dir.MediaDir;
import com.baidu.swan.apps.media.chooser.model.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

/** The media picker's scan: files grouped by folder (newest folder first) after an all-media entry, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MediaScannerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsExistingFilesByFolderAfterTheAllMediaEntry() throws Exception {
        File trip = tmp.newFolder("trip"), cam = tmp.newFolder("cam");
        String a = file(trip, "a.jpg"), b = file(trip, "b.jpg"), v = file(cam, "v.mp4");
        trip.setLastModified(1000000);
        cam.setLastModified(2000000);
        MatrixCursor images = new MatrixCursor(new String[] {"_data", "date_added", "_size"});
        images.addRow(new Object[] {a, 10L, 1L});
        images.addRow(new Object[] {new File(trip, "gone.jpg").getPath(), 30L, 1L});
        images.addRow(new Object[] {b, 20L, 1L});
        MatrixCursor videos = new MatrixCursor(new String[] {"_data", "date_added", "duration", "_size", "width", "height"});
        videos.addRow(new Object[] {v, 40L, 5, 1L, 640, 480});
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                return u.equals(Video.Media.EXTERNAL_CONTENT_URI) ? videos : images;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues c) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues c, String s, String[] a) { return 0; }
        });
        List<String> heard = new ArrayList<>();
        new MediaScanner(null, new Handler(Looper.getMainLooper(), m -> {
            for (MediaDir dir : (List<MediaDir>) m.obj) {
                StringBuilder names = new StringBuilder(dir.getDirName());
                for (MediaModel model : dir.getMediaModels()) {
                    names.append(' ').append(new File(model.getPath()).getName());
                }
                heard.add(names.toString());
            }
            return true;
        })).run();
        ShadowLooper.idleMainLooper();
        assertEquals("[图片和视频 v.mp4 b.jpg a.jpg, cam v.mp4, trip b.jpg a.jpg]", heard.toString());
    }

    private static String file(File dir, String name) throws Exception {
        File f = new File(dir, name);
        f.createNewFile();
        return f.getPath();
    }
}
