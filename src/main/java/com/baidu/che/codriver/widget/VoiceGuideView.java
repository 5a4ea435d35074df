/*
 * A LinearLayout inflated from XML that, once inflation completes, looks up two child text views
 * by id and keeps them: a try-saying tip and the guide text.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.galdera.R;

public class VoiceGuideView extends LinearLayout {
    private static final String TAG = VoiceGuideTaskFirstView.class.getSimpleName();

    private TextView tryTipView;
    private TextView guideTextView;

    private Context context;

    public VoiceGuideView(Context context) {
        super(context, null);
        this.context = context;
    }

    public VoiceGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public VoiceGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups must wait for this callback, because before it findViewById finds no children
        // and returns null.
        bindViews();
    }

    private void bindViews() {
        // Each field stays null if the inflated layout has no view with that id.
        tryTipView = (TextView) findViewById(R.id.tv_voice_guide_try_say);
        guideTextView = (TextView) findViewById(R.id.tv_voice_guide_txt);
    }


}
