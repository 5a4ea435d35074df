/*
 * Runs once on a worker thread and reads images and videos from the external MediaStore. Each
 * existing file goes into a folder entry keyed by its parent folder name and also into a single
 * combined list. The folders are then sorted newest first, and a combined entry is put in front.
 * Each folder's media are sorted, and the whole list is posted to the handler as message 0. The
 * folder list and combined list are fields that are never cleared, so a second run on the same
 * instance would add the same media again.
 */
package com.baidu.iov.aiapps.media.scan;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.android.util.io.Closeables;
import com.baidu.iov.aiapps.media.dir.MediaDir;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.swan.apps.media.chooser.b.c;
import com.baidu.swan.apps.media.chooser.b.d;
import com.baidu.swan.apps.media.chooser.model.ImageModel;
import com.baidu.swan.apps.media.chooser.model.MediaModel;
import com.baidu.swan.apps.media.chooser.model.VideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 媒体文件扫描器
 */

public class MediaScanner implements Runnable {

    /**
     * 扫描类型
     */
    private String mediaType;

    private Handler mHandler;

    /**
     * Filled by addToDirectory during the scan; run later prepends the combined entry and hands
     * this same list to the handler.
     */
    private ArrayList<MediaDir> dirs = new ArrayList<>();
    private ArrayList<MediaModel> allModels = new ArrayList<>();

    public MediaScanner(String mediaType, Handler handler) {
        this.mediaType = mediaType;
        mHandler = handler;
    }

    @Override
    public void run() {
        scanImages();
        scanVideos();
        // Sorting must happen before the combined entry is added. That entry has no path, and new
        // File(null) would throw while its modification time is being read. Sorting first also
        // keeps it at index 0.
        sortDirectories(dirs);

        MediaDir allMedia =
            new MediaDir();
        String dirName =
            d.aS(
                AppRuntime.getAppContext(),
                mediaType);
        allMedia.setDirName(dirName);
        allMedia.mediaModels = allModels;
        dirs.add(0, allMedia);

        // Every entry here has a non-null list, because folders are only stored after an item is
        // added and the combined entry uses allModels.
        for (MediaDir dir : dirs) {
            Collections.sort(dir.getMediaModels());
        }

        if (null != mHandler) {
            // The message carries the list itself in obj with what set to 0; without a handler the
            // results are dropped.
            Message message = mHandler.obtainMessage(0);
            message.obj = dirs;
            mHandler.sendMessage(message);
        }
    }

    private void scanImages() {
        // Images are skipped only when the type is exactly "video"; any other value, null
        // included, scans images.
        if (TextUtils.equals(mediaType, "video")) {
            return;
        }
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = AppRuntime.getAppContext().getContentResolver();
        Cursor cursor = null;
        try {
            // Rows arrive newest first, so each list is built in date order before the later sort.
            String sortOrder = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC";
            cursor = resolver.query(imageUri, null, null, null, sortOrder);
            if (null == cursor) {
                return;
            }
            while (cursor.moveToNext()) {
                String imgFilePath = cursor.getString(
                        cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long addDate = cursor.getLong(
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                long size = cursor.getLong(
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                File file = new File(imgFilePath);
                // A row is kept only if its file exists and either c.fPS is set or d.tQ returns
                // false for the path.
                if (file.exists() && (c.fPS || !d.tQ(imgFilePath))) {
                    ImageModel imageModel = new ImageModel(imgFilePath);
                    imageModel.setAddDate(addDate);
                    imageModel.setSize(size);
                    addToDirectory(file, imageModel);
                }
            }
        } catch (Exception e) {
            // Any exception stops the image scan, but the items already added stay in the lists.
            if (c.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            Closeables.closeSafely(cursor);
        }
    }

    private void scanVideos() {
        // Videos are skipped only when the type is exactly "Image", which is case-sensitive.
        if (TextUtils.equals(mediaType, "Image")) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = AppRuntime
                    .getAppContext()
                    .getContentResolver()
                    .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                            MediaStore.Video.Media.DATE_ADDED + " DESC");

            if (cursor == null) {
                return;
            }

            while (cursor.moveToNext()) {
                String videoPath = cursor.getString(
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                long addDate = cursor.getLong(
                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));
                // Duration is read as an int and widened to long.
                long duration = cursor.getInt(
                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long size = cursor.getLong(
                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                int width = cursor.getInt(
                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
                int height = cursor.getInt(
                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));

                // When MediaStore reports a non-positive size, the file's own metadata is read. If
                // either value is missing, parseInt throws and the catch keeps the current values.
                // Width may already have been updated when only the height fails.
                if (width <= 0 || height <= 0) {
                    MediaMetadataRetriever mmr = null;

                    try {
                        mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(videoPath);
                        String widthString = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        String heightString = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

                        width = Integer.parseInt(widthString);
                        height = Integer.parseInt(heightString);

                    } catch (Exception e) {
                        if (c.DEBUG) {
                            e.printStackTrace();
                        }
                    } finally {
                        if (mmr != null) {
                            // The retriever is released in finally, on success and on failure
                            // alike.
                            mmr.release();
                        }
                    }
                }
                File file = new File(videoPath);
                // A missing file is skipped only after any metadata lookup has been tried.
                if (!file.exists()) {
                    continue;
                }

                VideoModel videoModel = new VideoModel(videoPath);
                videoModel.setAddDate(addDate);
                videoModel.setDuration(duration);
                videoModel.setSize(size);
                videoModel.setWidth(width);
                videoModel.setHeight(height);
                addToDirectory(file, videoModel);
            }

        } catch (Exception e) {
            if (c.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            Closeables.closeSafely(cursor);
        }
    }

    private void addToDirectory(File file, MediaModel item) {
        String dirName = "";
        String dirPath = "";

        // A file with no parent becomes its own folder entry, using its own name and path.
        if (file.getParentFile() != null) {
            dirName = file.getParentFile().getName();
            dirPath = file.getParent();
        } else {
            dirName = file.getName();
            dirPath = file.getPath();
        }

        MediaDir directory =
            new MediaDir();
        directory.setDirName(dirName);
        directory.setDirPath(dirPath);

        // indexOf relies on MediaDir.equals, which compares only names. So /a/Camera and /b/Camera
        // share the first entry and keep its path.
        int index = dirs.indexOf(directory);
        if (index >= 0) {
            directory = dirs.get(index);
            directory.addMediaModel(item);
        } else {
            directory.addMediaModel(item);
            dirs.add(directory);
        }

        // Every accepted item also goes into the combined list, images before videos.
        allModels.add(item);
    }

    private void sortDirectories(ArrayList<MediaDir> dirs) {
        for (MediaDir dir : dirs) {
            String dirPath = dir.getDirPath();
            File file = new File(dirPath);
            // File.lastModified returns 0 for a path that does not exist, so such folders sort
            // last.
            long time = file.lastModified();
            dir.setLastModified(time);
        }
        Collections.sort(dirs);
    }
}
