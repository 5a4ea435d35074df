/*
 * Base for radio requests: subclasses start a request through requestChannel, and the helpers here
 * report a request statistic event for an album found in the current radio playlist.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.logic.playback.RadioManager;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.scenemvp.network.BaseRequest;
import com.baidu.navi.util.StatisticManager;

public abstract class RadioRequestBase extends BaseRequest {
    public abstract void requestChannel(RadioRequestParams params);

    void reportDefaultStatistic() {
        reportStatistic(null);
    }

    void reportStatistic(String channelId) {
        // No event is sent while the network type is 0; otherwise the event name is the album's
        // statistic id with "_REQ" appended, and nothing is sent if no album matches.
        if (AppInfo.getNetWorkType() != 0) {
            MusicAlbumModel albumModel = RadioManager.getInstance().getCurrentPlaylist().findAlbumById(channelId);
            if (albumModel != null) {
                StatisticManager.onEvent(albumModel.mStatisticId + "_REQ");
            }
        }
    }
}
