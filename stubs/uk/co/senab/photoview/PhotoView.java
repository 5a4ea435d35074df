package uk.co.senab.photoview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stands in for the PhotoView library's zoomable image view (not served): a plain image view that
 * keeps the zoom settings; pinch zoom is not here.
 */
public class PhotoView extends ImageView {
    private float minimumScale = 1f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3f;
    private boolean zoomable = true;

    public PhotoView(Context context) {
        super(context);
    }

    public void setMinimumScale(float scale) {
        minimumScale = scale;
    }

    public void setMediumScale(float scale) {
        mediumScale = scale;
    }

    public void setMaximumScale(float scale) {
        maximumScale = scale;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }
}
