package com.baidu.carlife.radio.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.galdera.logic.playback.RadioManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Online radio, personal channels: each channel's songs come back under the channel asked for. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChannelSongRequestTest {

    @Test
    public void aSecondChannelAskedForWhileTheFirstLoadsKeepsBothChannelIds() throws Exception {
        // the channel songs server: every answer is one song
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = "{\"errno\":0,\"data\":{\"list\":[{\"id\":\"1002\",\"title\":\"Night Bridge\"}]}}"
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        System.setProperty(ApiUrls.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            RadioManager.getInstance().setCurrentPlaylist(new RadioMusicHelper(RuntimeEnvironment.getApplication()));
            List<String> ids = new ArrayList<>();
            RadioRequestCallback callback = new RadioRequestCallback() {
                @Override
                public void onAlbumsLoaded(String id, int result, List<MusicAlbumModel> albums) {
                }

                @Override
                public void onSongsLoaded(String id, List<MusicSongModel> songs, int result, String resultId) {
                    ids.add(id + ":" + songs.get(0).getAlbumId());
                }

                @Override
                public void onSongLoaded(String id, MusicSongModel song) {
                }

                @Override
                public void onEmpty(String errorText) {
                }

                @Override
                public void onPlayFailed(String channelId, int errorType) {
                }
            };
            ChannelSongRequest request = new ChannelSongRequest();
            request.requestChannel(RadioRequestParams.Builder.builder().withChannelId("3").withLyricCallback(callback).build());
            request.requestChannel(RadioRequestParams.Builder.builder().withChannelId("4").withLyricCallback(callback).build());
            for (int i = 0; i < 100 && ids.size() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Collections.sort(ids);
            assertEquals(List.of("3:3", "4:4"), ids);
        } finally {
            System.clearProperty(ApiUrls.HOST_PROPERTY);
            server.stop(0);
        }
    }
}
