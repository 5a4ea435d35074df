// Stand-in for the panorama SDK's indoor-album plugin hook: the SDK asks the plugin for the album view of an
// indoor panorama, giving the entry photo id and the uid of the panorama to leave to.
package com.baidu.pano.platform.plugin.indooralbum;

import android.view.View;

import com.baidu.lbsapi.panoramaview.PanoramaView;

public interface IndoorAlbumCallback {

    View a(PanoramaView panoramaView, EntryInfo info);

    class EntryInfo {
        private final String enterPid;
        private final String exitUid;

        public EntryInfo(String enterPid, String exitUid) {
            this.enterPid = enterPid;
            this.exitUid = exitUid;
        }

        public String getEnterPid() {
            return enterPid;
        }

        public String getExitUid() {
            return exitUid;
        }
    }
}
