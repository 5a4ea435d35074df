/*
 * Sends the now-playing song's metadata and playback position to the connected head unit as
 * protobuf messages through GaldeRaSdk. sendMusicInfo skips a repeat of the last accepted song id
 * unless forced and moves the work off the main thread. It then finds a cover bitmap, and
 * sendMusicInfoWithCover fills the media-info message, fits the cover under 30 KB, sends it and
 * records lastInfoSongId. sendTimeStamp sends progress only for that recorded song and drops
 * positions less than a second after the last one sent. The vehicle channel and device model
 * decide whether duration and progress are divided by 1000.
 */
package com.baidu.carlife.logic.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.carlife.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.music.MusicDataManager;
import com.baidu.carlife.music.basic.extend.LocalPostHelper;
import com.baidu.galdera.music.bean.SongBean;
import com.baidu.galdera.protobuf.GalderaMediaInfoProto;
import com.baidu.galdera.protobuf.GalderaMediaProgressBarProto;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.DeviceModelUtil;
import com.baidu.platform.comapi.util.ThreadUtil;
import com.baidu.galdera.utils.glide.GlideImgManager;
import com.google.protobuf.ByteString;

import java.util.Objects;

public class SongInfoSender {
    private static final String TAG = "k";
    /**
     * Position of the last progress message sent, or -1 before any; sendTimeStamp uses it to
     * throttle.
     */
    private int lastProgressTime = -1;
    /**
     * Id of the song whose info message was last built; progress for any other id is dropped.
     */
    private String lastInfoSongId;
    /**
     * Id last accepted by sendMusicInfo, set before the send runs, and used to skip repeated calls
     * for the same song.
     */
    private String songId;
    private static final int MIN_TIME_DIFF = 1000;
    // 获取歌曲列表idx作为songId并发出
    public static volatile boolean useListSongId = false;

    /**
     * The JVM creates INSTANCE once, on the first getInstance call, under class-initialisation
     * locking.
     */
    private static class InstanceHolder {
        private static final SongInfoSender INSTANCE = new SongInfoSender();
    }

    public static SongInfoSender getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private SongInfoSender() {
    }

    /**
     * 音乐信息
     */
    public void sendMusicInfo(Context context, SongBean song, int listLength, int strategy, boolean isForceSend) {
        // Null songs are ignored, and a song whose id equals the last accepted one is skipped
        // unless isForceSend is set; two null ids count as equal. songId is updated before the
        // send, so a send that stops early, for example while disconnected, still blocks a repeat
        // of that id until a forced call.
        LogUtil2.debug(TAG, "sendMusicInfoToVehicleInThread song:", song, ", isForceSend:", isForceSend);
        if (song == null) {
            return;
        }
        if (Objects.equals(song.getId(), songId) && !isForceSend) {
            LogUtil2.debug(TAG, "sendMusicInfoToVehicleInThread id equals:", songId);
            return;
        }
        songId = song.getId();
        // Cover loading and encoding can block, so on the main thread the work goes to the shared
        // executor; on any other thread it runs inline.
        if (ThreadUtil.isMainThread()) {
            ThreadManager.getInstance().getExecutor().execute(() ->
                    runSendMusicInfo(context, song, listLength, strategy));
        } else {
            sendMusicInfoToVehicle(context, song, listLength, strategy);
        }
    }

    private void runSendMusicInfo(Context context, SongBean song, int listLength, int strategy) {
        sendMusicInfoToVehicle(context, song, listLength, strategy);
    }

    /**
     * The song's own bitmap is used when present. Otherwise the cover URL is loaded through Glide
     * at 200x200, or failing that a picture is read from the local media path. The literal string
     * "null" counts as empty. A load error is logged and leaves bitmap null, which later selects a
     * default picture.
     */
    private void sendMusicInfoToVehicle(Context context, SongBean song, int listLength, int strategy) {
        LogUtil2.debug(TAG, "---sendMusicInfoToVehicle listLen:", listLength, ", strategy:", strategy);
        if (song == null) {
            LogUtil2.debug(TAG, "---sendMusicInfoToVehicle return for song is null");
            return;
        }
        LogUtil2.debug(TAG, "---sendMusicInfoToVehicle song id:", song.getId(), ", name:", song.getName());
        if (!GaldeRaSdk.getInstance().isConnected()) {
            LogUtil2.debug(TAG, "---sendMusicInfoToVehicle return for disconnect");
            return;
        }
        Bitmap bitmap = song.getCover();
        if (bitmap == null) {
            try {
                if (!TextUtils.isEmpty(song.getCoverUrl()) && !TextUtils.equals(song.getCoverUrl(), "null")) {
                    bitmap = GlideImgManager.loadBitmapSyncUrl(GaldeRaContext.getInstance().getApplicationContext(),
                            song.getCoverUrl(), 200, 200);
                } else if (!TextUtils.isEmpty(song.getMediaUrl()) && !TextUtils.equals(song.getMediaUrl(), "null")) {
                    bitmap = LocalPostHelper.INSTANCE.getBitmapByPath(song.getMediaUrl());
                }
            } catch (Exception e) {
                LogUtil2.debug(TAG, "<-------sendMusicInfoToVehicle create bitmap error");
                LogUtil2.error(TAG, e);
                LogUtil2.debug(TAG, "sendMusicInfoToVehicle create bitmap error------->");
            }
        }
        sendMusicInfoWithCover(context, song, bitmap, listLength, strategy);
    }

    /**
     * Song and connection are checked again here, since this can run later on the executor after
     * the link has dropped.
     */
    private void sendMusicInfoWithCover(Context context, SongBean song, Bitmap bitmap, int listLength, int strategy) {
        if (song == null) {
            LogUtil2.debug(TAG, "sendMusicInfoToVehicle return for song is null");
            return;
        }
        if (!GaldeRaSdk.getInstance().isConnected()) {
            LogUtil2.debug(TAG, "sendMusicInfoToVehicle return for disconnect");
            return;
        }
        ConnectMessage connectMessage = new ConnectMessage(true);
        connectMessage.setServiceType(65589);
        GalderaMediaInfoProto.GalderaMediaInfo.Builder builder = GalderaMediaInfoProto.GalderaMediaInfo.newBuilder();
        if (song.getAlbumName() == null) {
            builder.setAlbum("");
        } else {
            builder.setAlbum(song.getAlbumName());
        }
        if (song.getAlbumArtistName() == null) {
            builder.setArtist("");
        } else {
            builder.setArtist(song.getAlbumArtistName());
        }

        try {
            // Channels matched by isSecondsVehicle get the duration unchanged; others get it
            // divided by 1000, so 215000 becomes 215. The special device model always gets the
            // divided value, overriding the first choice.
            if (isSecondsVehicle()) {
                builder.setDuration((int) song.getDuration());
            } else {
                builder.setDuration((int) (song.getDuration() / 1000));
            }
            if (DeviceModelUtil.isSpecialDeviceModel()) {
                builder.setDuration((int) (song.getDuration() / 1000));
            }
        } catch (NumberFormatException e) {
            // If reading the duration throws NumberFormatException, 100 is sent instead.
            builder.setDuration(100);
            LogUtil2.debug(TAG, "<-------sendMusicInfoToVehicle duration error");
            LogUtil2.error(TAG, e);
            LogUtil2.debug(TAG, "sendMusicInfoToVehicle duration error------->");
        }
        if (song.getName() == null) {
            builder.setSong("");
        } else {
            // With audio focus, a name longer than 31 bytes in the default charset is cut to at
            // most its first 32 bytes, ending on a whole character. For example, a 40-byte name is
            // sent as at most 32 bytes. Without focus the name is sent whole.
            if (GaldeRaSdk.getInstance().isAudioFocused()) {
                // getBytes uses the platform default charset, so the byte limit is counted in that
                // encoding.
                byte[] songNameBytes = song.getName().getBytes();
                int maxLen = 31;
                if (songNameBytes.length > maxLen) {
                    byte[] newSongNameBytes = new byte[maxLen + 1];
                    System.arraycopy(songNameBytes, 0, newSongNameBytes, 0, maxLen + 1);
                    int cutLen = maxLen + 1;
                    // The loop steps back while the byte at the cut is a UTF-8 continuation byte
                    // (10xxxxxx). Example: a three-byte character at bytes 30 to 32 moves cutLen
                    // from 32 to 31 to 30, where the lead byte stops the loop, and bytes 0 to 29
                    // are kept. A name of exactly 32 bytes stops at once and is kept whole.
                    while (cutLen > 0 && cutLen < songNameBytes.length
                            && (songNameBytes[cutLen] & 0xC0) == 0x80) {
                        cutLen--;
                    }
                    String songNameString = new String(newSongNameBytes, 0, cutLen);
                    builder.setSong(songNameString);
                } else {
                    builder.setSong(song.getName());
                }
            } else {
                builder.setSong(song.getName());
            }
        }
        builder.setMode(strategy);
        builder.setPlaylistNum(listLength);
        // With useListSongId set, the song id sent is the current index within the song list, left
        // unset when there is no list wrapper; otherwise it is the song's own id, or "" for null.
        if (useListSongId) {
            if (MusicDataManager.INSTANCE.getSongListWrapper() != null) {
                builder.setSongId(String.valueOf(MusicDataManager.INSTANCE.getCurrentSongIndex(MusicDataManager.INSTANCE.getSongListWrapper().getSongList())));
            }
        } else {
            if (song.getId() == null) {
                builder.setSongId("");
            } else {
                builder.setSongId(song.getId());
            }
        }

        // An empty media URL sends the current time in milliseconds as the source. URLs that start
        // with "http" go unchanged, and other paths get the time appended, so the same local file
        // gives a new source string on each send.
        if (TextUtils.isEmpty(song.getMediaUrl())) {
            builder.setSource(System.currentTimeMillis() + "");
        } else {
            if (song.getMediaUrl().startsWith("http")) {
                builder.setSource(song.getMediaUrl());
            } else {
                builder.setSource(song.getMediaUrl() + System.currentTimeMillis());
            }
        }

        // An empty or failed encoding falls back to a bundled picture, a different one for the
        // album id "leisure_local_music". A cover under 30 KB is sent as is; larger ones are
        // rescaled to 160x160 and recompressed.
        byte[] buffer = AppInfo.getInstance().bitmap2Bytes(bitmap);
        if (buffer == null || buffer.length == 0) {
            LogUtil2.debug(TAG, "<------sendMusicInfoToVehicle cover null or len is 0");
            int defaultResId = R.drawable.iv_music_pic;
            if (MusicDataManager.INSTANCE.getSongListWrapper() != null
                    && "leisure_local_music".equals(MusicDataManager.INSTANCE.getSongListWrapper().getAlbumId())) {
                defaultResId = R.drawable.icon_leisure_local;
            }
            Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), defaultResId);
            buffer = AppInfo.getInstance().bitmap2Bytes(defaultBitmap);
            builder.setAlbumArt(ByteString.copyFrom(buffer));
        } else if (buffer.length < 30 * 1024) {
            LogUtil2.debug(TAG, "<-------sendMusicInfoToVehicle cover len:", buffer.length);
            builder.setAlbumArt(ByteString.copyFrom(buffer));
        } else {
            Bitmap cover;
            try {
                cover = GlideImgManager.loadBitmapSyncBytes(GaldeRaContext.getInstance().getApplicationContext(),
                        buffer, 160, 160);
            } catch (Exception e) {
                LogUtil2.debug(TAG, "<-------sendMusicInfoToVehicle getImageWithSize error");
                LogUtil2.error(TAG, e);
                LogUtil2.debug(TAG, "sendMusicInfoToVehicle getImageWithSize error------->");
                // A rescale error returns without sending and leaves lastInfoSongId unchanged, so
                // progress for this song stays blocked.
                return;
            }
            // A null rescale result still sends the message, only without album art.
            if (cover != null) {
                buffer = AppInfo.getInstance().bitmap2Bytes(cover);
                int quality = 100;
                // Quality runs 100, 90 and so on down to 10 while the result is 30 KB or more.
                // Example: if quality 70 first fits, the loop compresses at 100, 90, 80 and 70 and
                // then logs 60.
                while ((buffer.length >= (30 * 1024)) && (quality >= 10)) {
                    buffer = AppInfo.getInstance().compressBitmap(cover, quality);
                    quality -= 10;
                }
                LogUtil2.debug(TAG, "<-------sendMusicInfoToVehicle else cover len:", buffer.length, ", tmp:", quality);
                // If quality 10 is still too big, the plain default picture replaces the cover,
                // without the leisure variant.
                if (buffer.length > (30 * 1024)) {
                    int defaultResId = R.drawable.iv_music_pic;
                    Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), defaultResId);
                    buffer = AppInfo.getInstance().bitmap2Bytes(defaultBitmap);
                }
                builder.setAlbumArt(ByteString.copyFrom(buffer));
            }
        }

        GalderaMediaInfoProto.GalderaMediaInfo galderaMediaInfo = builder.build();
        connectMessage.setProtoData(galderaMediaInfo);
        connectMessage.setLength(galderaMediaInfo.getSerializedSize());
        LogUtil2.debug(TAG, "ZZYMusicFactory sendMusicInfoToVehicle getAlbum:", galderaMediaInfo.getAlbum(),
                ", getArtist:", galderaMediaInfo.getArtist(), ", getSong:", galderaMediaInfo.getSong());
        // The message is sent only when its data is non-empty, but lastInfoSongId is set either
        // way, which lets progress for this song through.
        Message msg = Message.obtain(null, connectMessage.getServiceType(), 1001, 0, connectMessage);
        if (connectMessage.getData().length > 0) {
            GaldeRaSdk.getInstance().sendMessage(msg);
        }
        lastInfoSongId = song.getId();
    }

    public void sendTimeStamp(SongBean song, int curTime) {
        LogUtil2.debug(TAG, "sendTimeStampToVehicleInThread");
        // Uses the same thread handling as sendMusicInfo, but repeated calls are not merged here.
        if (ThreadUtil.isMainThread()) {
            ThreadManager.getInstance().getExecutor().execute(() ->
                    runSendTimeStamp(song, curTime));
        } else {
            sendTimeStampToVehicle(song, curTime);
        }
    }

    private void runSendTimeStamp(SongBean song, int curTime) {
        sendTimeStampToVehicle(song, curTime);
    }

    private void sendTimeStampToVehicle(SongBean song, int curTime) {
        if (song == null) {
            LogUtil2.debug(TAG, "sendTimeStampToVehicle return for song is null");
            return;
        }
        if (!GaldeRaSdk.getInstance().isConnected()) {
            LogUtil2.debug(TAG, "sendTimeStampToVehicle return for disconnect");
            return;
        }
        // Progress for a song other than the one whose info message was last built is dropped, so
        // positions always follow the last info sent.
        if (!Objects.equals(song.getId(), lastInfoSongId)) {
            LogUtil2.debug(TAG, "sendTimeStampToVehicle return for songId not the same:", lastInfoSongId,
                    ", id:", song.getId(), ", name:", song.getName());
            return;
        }
        // Skips a position less than MIN_TIME_DIFF ahead of the last one sent. Example: last 5000
        // with cur 5600 is skipped, cur 6000 is sent, and a seek back to 2000 is sent. Because
        // lastProgressTime is not reset on a song change, a new song starting near 0 passes as a
        // backward move.
        if (lastProgressTime != -1 && curTime >= lastProgressTime && curTime - lastProgressTime < MIN_TIME_DIFF) {
            LogUtil2.debug(TAG, "sendTimeStampToVehicle return for time limit lastTime:",
                    lastProgressTime, ", curTime:", curTime);
            return;
        }
        ConnectMessage connectMessage = new ConnectMessage(true);
        connectMessage.setServiceType(65590);
        GalderaMediaProgressBarProto.GalderaMediaProgressBar.Builder builder =
                GalderaMediaProgressBarProto.GalderaMediaProgressBar.newBuilder();
        // Progress is divided by 1000 for channels matched by isSecondsVehicle and sent raw
        // otherwise. The special device model gets the raw value even on those channels, the
        // opposite of its duration handling.
        if (isSecondsVehicle()) {
            builder.setProgressBar(curTime / 1000);
        } else {
            builder.setProgressBar(curTime);
        }
        if (DeviceModelUtil.isSpecialDeviceModel()) {
            builder.setProgressBar(curTime);
        }

        GalderaMediaProgressBarProto.GalderaMediaProgressBar galderaMediaProgressBar = builder.build();
        connectMessage.setProtoData(galderaMediaProgressBar);
        connectMessage.setLength(galderaMediaProgressBar.getSerializedSize());
        LogUtil2.debug(TAG, "ZZYMusicFactory sendTimeStampToVehicle name:", song.getName(),
                ", getProgress:", galderaMediaProgressBar.getProgressBar(),
                ", lastTime:", lastProgressTime, ", curTime:", curTime);
        Message msg = Message.obtain(null, connectMessage.getServiceType(), 1001, 0, connectMessage);
        GaldeRaSdk.getInstance().sendMessage(msg);
        // Only a sent position moves the throttle base, so skipped positions do not push the next
        // send later.
        lastProgressTime = curTime;
    }

    /**
     * Matches three named vehicle channels and five channel id strings; these channels get the
     * duration unchanged and the progress divided by 1000.
     */
    private boolean isSecondsVehicle() {
        return CommonParams.isVehicleChannelEqual(CommonParams.VehicleChannel.VEHICLE_CHANNEL_HYUNDAI_GRANDSANTEFE) ||
                CommonParams.isVehicleChannelEqual(CommonParams.VehicleChannel.VEHICLE_CHANNEL_HYUNDAI) ||
                CommonParams.isVehicleChannelEqual(CommonParams.VehicleChannel.VEHICLE_CHANNEL_KIA_KX5) ||
                CommonParams.vehicleChannel.getVehicleChannel().equals("20022107") ||
                CommonParams.vehicleChannel.getVehicleChannel().equals("20022108") ||
                CommonParams.vehicleChannel.getVehicleChannel().equals("20022109") ||
                CommonParams.vehicleChannel.getVehicleChannel().equals("20022110") ||
                CommonParams.vehicleChannel.getVehicleChannel().equals("20032103");

    }
}
