/*
 * Base for radio presenters that count song requests: subclasses handle request results, and the
 * helpers here send a statistics event for the album matched in the current playlist.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.galdera.logic.playback.RadioManager;
import com.baidu.carlife.radio.api.RadioBaseController;
import com.baidu.navi.util.StatisticManager;

public abstract class RadioSongPresenter extends RadioBaseController {

    public abstract void handleResult(RequestParams result);

    void clearCurrent() {
        reportSongRequest((String) null);
    }

    void reportSongRequest(String cursongId) {

        // statistics are only sent while the state is non-zero
        if (AppInfo.getNetWorkType() == 0) {
            return;
        }

        MusicAlbumModel model = RadioManager.getInstance().getCurrentPlaylist().findAlbumById(cursongId);

        if (model != null) {
            // The event name is the album's statistic id with _REQ appended, so an id of abc sends
            // abc_REQ; no event is sent when no album matches.
            StatisticManager.onEvent(model.mStatisticId + "_REQ");
        }
    }
}
