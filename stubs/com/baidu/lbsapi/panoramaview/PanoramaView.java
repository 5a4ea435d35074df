// Stand-in for the panorama SDK's view (its renderer is native): a plain frame that keeps the panorama it was
// asked to show, by photo id or by place uid.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.widget.FrameLayout;

public class PanoramaView extends FrameLayout {

    private String panoramaId;
    private String panoramaUid;

    public PanoramaView(Context context) {
        super(context);
    }

    public void setPanorama(String pid) {
        panoramaId = pid;
        panoramaUid = null;
    }

    public void setPanoramaByUid(String uid, int type) {
        panoramaUid = uid;
        panoramaId = null;
    }
}
