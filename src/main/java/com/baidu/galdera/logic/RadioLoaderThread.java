package com.baidu.galdera.logic;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.model.MusicSongModel;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.Set;

/**
 * Preloads songs into the music cache (MusicDownloader's files) one after the other, in its own thread: after
 * startDownload it downloads the songs {@link #nextSong} names until none is left, then waits for the next
 * startDownload. cancelDownload stops the song being copied and the preload.
 */
public abstract class RadioLoaderThread extends MusicDownloader {
    private static final String TAG = "GaldeRaMusic";

    private final Object lock = new Object();
    private boolean requested;
    /** Ids of the songs already tried (cached or failed), so each song is loaded once. */
    protected final Set<String> triedIds = new HashSet<>();

    /** The next song to preload (one with a media url that was not tried yet), or null when there is none. */
    protected abstract MusicSongModel nextSong();

    public void startDownload() {
        synchronized (lock) {
            setCancelled(false);
            requested = true;
            lock.notifyAll();
        }
    }

    public void cancelDownload() {
        synchronized (lock) {
            requested = false;
            cancel();
            stopDownload();
        }
    }

    protected boolean canLoad(MusicSongModel song) {
        return song != null && song.mediaUrl != null && song.mediaUrl.startsWith("http")
                && !triedIds.contains(song.getId());
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            synchronized (lock) {
                try {
                    while (!requested) {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
            MusicSongModel song = nextSong();
            if (song == null) {
                synchronized (lock) {
                    requested = false;
                }
            } else {
                load(song);
            }
        }
    }

    private void load(MusicSongModel song) {
        triedIds.add(song.getId());
        String file = buildUrl(song.mediaUrl, song.getId());
        try {
            HttpURLConnection connection = openConnection2(song.mediaUrl);
            if (verifyConnection(connection)) {
                connection.disconnect();
                return;
            }
            setRunning(true);
            int read = sendRequest(file, connection);
            if (isRunning() && !isCancelled()) {
                song.cachePath = file;
                song.downloadedSize = read;
                onFileSaved(file);
            } else {
                new File(file).delete();
            }
        } catch (IOException e) {
            LogUtil2.debug(TAG, "preload failed: " + song.getId() + " " + e.getMessage());
        } finally {
            setRunning(false);
        }
    }
}
