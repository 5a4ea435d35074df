/*
 * Finds cover images for songs that have none by running a music search over Wi‑Fi, downloading
 * the first result's image, saving it as a PNG in the cache folder and recording the file path
 * under the song name in MusicDao. buildCovers walks a song list on a TaskRunner worker. It skips
 * songs that already have an album cover URL, drops stored song cover paths whose file has
 * vanished, and downloads replacements. getCachedCoverPath, saveCover and fetchCoverByKeyword give
 * callers single-song access to the same cache, and all of them write files through saveBitmap.
 * Callers share one instance and its mIsBuilding flag.
 */
package com.baidu.carlife.logic.music;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.database.MusicDao;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.mvp.TaskRunner;
import com.baidu.galdera.util.SkinResourceHelper;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.navi.common.util.FileUtils;
import com.baidu.navisdk.util.common.StringUtils;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 制作专辑封面工具
 */
public class MusicCoverMaker {
    public static String TAG = MusicCoverMaker.class.getSimpleName();
    private static MusicCoverMaker sInstance;
    /**
     * True while a build pass runs on the worker, so buildCovers ignores calls made in that time;
     * it is cleared when the loop finishes.
     */
    private boolean mIsBuilding = false;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static MusicCoverMaker getInstance() {
        if (sInstance == null) {
            sInstance = new MusicCoverMaker();
        }
        return sInstance;
    }

    private MusicCoverMaker() {
        super();
    }

    /**
     * Returns at once when a pass is running or the list is null or empty; otherwise the whole
     * pass is queued on TaskRunner, so the caller never waits on network or disk.
     */
    public void buildCovers(final List<MusicSongModel> songs) {
        if (mIsBuilding) return;
        if (songs == null || songs.size() < 1) {
            return;
        }
        LogUtil2.debug(TAG, "buildCover");
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mIsBuilding = true;
                for (int i = 0; i < songs.size(); i++) {
                    MusicSongModel music = songs.get(i);
                    if (music == null) continue;
                    // A song that already has an album cover URL is left alone; only songs without
                    // one go on to the song cover lookup by name.
                    String albumCoverUrl = MusicDao.getInstance().queryAlbumCoverUrl(music.id);
                    if (albumCoverUrl == null || albumCoverUrl.equals("")) {
                        String songCoverUrl = MusicDao.getInstance().querySongCoverUrl(music.name);
                        if (songCoverUrl != null && !songCoverUrl.equals("")) {//本地存储的图像被删了，则重新去网上获取
                            // A stored path whose file is gone has its row deleted and is treated
                            // as absent, so the song is downloaded again.
                            boolean res = deleteMissingCover(songCoverUrl, music.name);
                            if (res) songCoverUrl = null;
                        }
                        if (songCoverUrl == null || songCoverUrl.equals("")) {
                            downloadCover(music);
                        }
                        // The 200 ms pause follows each song that lacked an album cover, which
                        // spaces out searches and downloads; an interruption is ignored and the
                        // loop goes on.
                        try {
                            Thread.sleep(200);
                        } catch (Exception e) {
                        }
                    }
                }
                mIsBuilding = false;
            }
        });
    }

    /**
     * Returns true, after removing the name's cover row, only when the path no longer names an
     * existing file; an existing file keeps its row and gives false.
     */
    private boolean deleteMissingCover(String songCoverUrl, String name) {
        if (!new File(songCoverUrl).exists()) {//本地存储的图像被删了，则重新去网上获取
            MusicDao.getInstance().deleteCoverUrl(name);
            return true;
        }
        return false;
    }

    /**
     * Works only on Wi‑Fi with a non-null song, searching by name plus album artist, e.g. "Song
     * Artist". Returns the saved file path, or null when offline, when the search gives no result
     * or no cover URL, or when loading or saving fails.
     */
    public String downloadCover(MusicSongModel music) {
        if (NetworkUtil.isWifiConnected(GaldeRaContext.getInstance().getApplicationContext()) && music != null) {
            List<MusicSongModel> songs = new ArrayList<MusicSongModel>();
            // The search fills the passed list; an empty list means no match, and only the first
            // entry's cover is used.
            NeteaseMusicUtils.getSearchMusicList(music.name + " " + music.albumArtistName, songs, 0);
            String coverUrl = null;
            if (songs.size() > 0) {
                coverUrl = songs.get(0).coverUrl;
            }
            LogUtil2.debug(TAG, music.name + " search netsasy:" + coverUrl);
            if (coverUrl != null && !coverUrl.equals("")) {
                Bitmap bitmap = SkinResourceHelper.loadBitmap(coverUrl + "?param=200y200&quality=70", GaldeRaContext.getInstance().getApplicationContext());
                String path = saveBitmap(bitmap);
                // Only a successful save is recorded, so after a failed download the song has no
                // row and a later pass tries it again.
                if (path != null) {
                    MusicDao.getInstance().insertCoverUrl(music.name, path);
                }
                return path;
            }
        } else {
            LogUtil2.debug(TAG, "no  wifi");
        }

        return null;
    }

    /**
     * Stores a bitmap the caller already holds; a null bitmap or a failed write returns null and
     * stores nothing.
     */
    public String saveCover(String name, Bitmap bitmap) {
        String path = saveBitmap(bitmap);
        if (!TextUtils.isEmpty(path)) {
            MusicDao.getInstance().insertCoverUrl(name, path);
        }
        return path;
    }

    /**
     * Returns the stored path only while its file still exists; a stale row is deleted along the
     * way, and null is returned, as it is for a name with no row.
     */
    public String getCachedCoverPath(String name) {
        String path = MusicDao.getInstance().querySongCoverUrl(name);
        if (!TextUtils.isEmpty(path) && !deleteMissingCover(path, name)) {
            return path;
        }
        return null;
    }

    /**
     * Unlike downloadCover, this records nothing in MusicDao and returns only the file path. If
     * the full keyword yields no cover and is longer than five characters, a second search uses
     * its first five characters; "Yesterday Once More" with no match is retried as "Yeste".
     */
    public String fetchCoverByKeyword(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            return null;
        }
        if (!NetworkUtil.isWifiConnected(GaldeRaContext.getInstance().getApplicationContext())) {
            LogUtil2.debug(TAG, "no  wifi");
            return null;
        }
        List<MusicSongModel> songs = new ArrayList<>();
        NeteaseMusicUtils.getSearchMusicList(keyWord, songs, 0);
        String coverUrl = null;
        if (songs.size() > 0) {
            coverUrl = songs.get(0).coverUrl;
        }
        if (TextUtils.isEmpty(coverUrl) && keyWord.length() > 5) {
            // The retry appends to the same list, so its first result sits at index oldSize, not
            // at 0.
            int oldSize = songs.size();
            NeteaseMusicUtils.getSearchMusicList(keyWord.substring(0, 5), songs, 0);
            if (songs.size() > oldSize) {
                coverUrl = songs.get(oldSize).coverUrl;
            }
        }
        LogUtil2.debug(TAG, "keyWord:" + keyWord + " search netsasy:" + coverUrl);
        if (coverUrl != null && !coverUrl.equals("")) {
            Bitmap bitmap = SkinResourceHelper.loadBitmap(coverUrl + "?param=200y200&quality=70", GaldeRaContext.getInstance().getApplicationContext());
            String path = saveBitmap(bitmap);
            return path;
        }
        return null;
    }

    /**
     * Writes the bitmap as a lossless PNG to a new cache file named after the current time in
     * milliseconds plus ".png". Returns the file path, or null for a null bitmap or on any
     * exception; the stream is closed in every case.
     */
    private String saveBitmap(Bitmap bitmap) {
        String path = null;
        if (bitmap == null) return null;
        File file;
        FileOutputStream output = null;
        try {
            file = new File(StringUtils.wrapObjectToString(FileUtils.getCacheFilePath(GaldeRaContext.getInstance()),
                    File.separator, System.currentTimeMillis() + ".png"));
            file.createNewFile();
            output = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
            path = file.getPath();
        } catch (Exception e) {
            LogUtil2.debug(TAG, "saveImageToSdCard error:" + e.getMessage());
            path = null;
        } finally {
            FileUtils.close(output);
        }

        return path;
    }
}
