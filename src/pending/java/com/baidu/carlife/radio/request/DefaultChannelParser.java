/*
 * Supplies the song parser's channel name as the cover URL of playlist channel "3", or an empty
 * string when that channel is missing.
 */
package com.baidu.carlife.radio.request;

import org.json.JSONObject;

import com.baidu.carlife.logic.media.RadioStrategyManager;
import com.baidu.carlife.model.AlbumModel;

public class DefaultChannelParser extends SongJsonParser {

    @Override
    protected String getChannelName(JSONObject JSONObject) {
        AlbumModel model = RadioStrategyManager.getInstance().getPlaylist().getChannel(String.valueOf(3));
        return model != null ? model.coverUrl : "";
    }
}
