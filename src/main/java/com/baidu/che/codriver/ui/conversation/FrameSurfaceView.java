package com.baidu.che.codriver.ui.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The surface a voice dialog keeps for a frame-by-frame animation; the dialogs hide it and pause it. */
public class FrameSurfaceView extends SurfaceView {
    public FrameSurfaceView(Context context) {
        super(context);
    }

    public FrameSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No frame source draws on it here (the dialogs only pause and hide it), so there is nothing to stop. */
    public void pause() {
    }
}
