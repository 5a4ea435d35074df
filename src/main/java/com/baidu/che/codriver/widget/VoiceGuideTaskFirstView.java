/*
 * A LinearLayout meant to be inflated from XML, which runs its view setup hook once inflation has
 * finished adding its children.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class VoiceGuideTaskFirstView extends LinearLayout {
    private static final String TAG = "VoiceGuideTaskFirstView";

    private Context context;


    public VoiceGuideTaskFirstView(Context context) {
        // Passes null attributes, so no XML attributes are applied.
        super(context, null);
        this.context = context;
    }

    public VoiceGuideTaskFirstView(Context context, AttributeSet attrs) {
        // Delegates with a default style of 0.
        this(context, attrs, 0);
        this.context = context;
    }

    public VoiceGuideTaskFirstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs here rather than in a constructor because the child views exist only once inflation
        // has finished.
        setupViews();
    }

    private void setupViews() {
    }
}
