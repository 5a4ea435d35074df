/*
 * LinearLayout container for XML inflation that keeps the Context it was built with. Its
 * post-inflation hook calls initViews, which looks up no children, so it behaves as a plain
 * LinearLayout.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GalderaVoiceGuideTaskFirstView extends LinearLayout {

    private static final String TAG = "GalderaVoiceGuideTaskFirstView";

    private Context mContext;

    public GalderaVoiceGuideTaskFirstView(Context context) {
        // Passes null attributes straight to LinearLayout rather than going through the
        // three-argument constructor.
        super(context, null);
        this.mContext = context;
    }

    public GalderaVoiceGuideTaskFirstView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    public GalderaVoiceGuideTaskFirstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
    }
}
