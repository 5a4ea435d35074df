/*
 * LinearLayout for the voice guide panel that, once inflated from XML, resolves two TextViews by
 * id: the try-to-say label and the guide text. The constructors only store the Context, and the
 * child references stay null until onFinishInflate runs.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.galdera.R;

public class GalderaVoiceGuideView extends LinearLayout {
    private static final String TAG = GalderaVoiceGuideTaskFirstView.class.getSimpleName();
    private Context mContext;
    private TextView mTvTryToSay, mTvVoiceGuideTxt;

    public GalderaVoiceGuideView(Context context) {
        super(context, null);
        this.mContext = context;
    }

    public GalderaVoiceGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    public GalderaVoiceGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Either lookup returns null if the inflated layout lacks that id.
     */
    private void initViews() {
        mTvTryToSay = (TextView) findViewById(R.id.tv_voice_guide_try_say);
        mTvVoiceGuideTxt = (TextView) findViewById(R.id.tv_voice_guide_txt);
    }
}
