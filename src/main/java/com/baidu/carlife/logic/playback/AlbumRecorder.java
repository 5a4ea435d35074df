/*
 * Album strategy whose handler is a RecommendSubscribeRequest. Each album change sends a channel
 * request built from the album's id and name, with the position as current size and the caller's
 * callback.
 */
package com.baidu.carlife.logic.playback;
import com.baidu.galdera.logic.playback.AlbumRadioStrategy;

import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.radio.request.RadioRequestCallback;
import com.baidu.carlife.radio.request.RadioRequestParams;
import com.baidu.carlife.radio.request.RecommendSubscribeRequest;

public class AlbumRecorder extends AlbumRadioStrategy {
    public static AlbumRecorder create2() {
        return new AlbumRecorder();
    }

    public AlbumRecorder() {
        // albumHandler comes from AlbumRadioStrategy and must be set here before onAlbumChanged
        // uses it.
        albumHandler = new RecommendSubscribeRequest();
    }

    @Override
    public void onAlbumChanged(RadioRequestCallback callback, int position, MusicAlbumModel album) {
        albumHandler.requestChannel(RadioRequestParams.Builder.builder().withChannelId(album.mID)
                .withName(album.mAlbumName).withCurrentSize(position)
                .withLyricCallback(callback).build());
    }
}
