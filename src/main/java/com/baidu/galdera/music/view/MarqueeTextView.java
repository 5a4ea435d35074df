/*
 * Keeps marquee text scrolling without real focus. While the marquee flag is off, isFocused
 * reports a manual override, which defaults to true. After setMarqueeSelected(true), real focus is
 * reported, and losing focus, losing window focus or becoming visible toggles the selected state
 * to restart the scroller.
 */
package com.baidu.galdera.music.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    /**
     * Chooses what isFocused reports: real focus when true, focusOverride when false.
     */
    private boolean marqueeEnabled = false;

    private boolean focusOverride = true;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ----- Overrides used to make the text view always think it is focused -----

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Restarts on any focus loss, whether or not the marquee flag is set.
        if (!focused) {
            restartMarquee();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == View.VISIBLE && marqueeEnabled) {
            restartMarquee();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (!hasWindowFocus && marqueeEnabled) {
            restartMarquee();
        }
    }

    /**
     * Does nothing before a layout exists. Clearing and then setting the selected state makes the
     * text view start its marquee again.
     */
    private void restartMarquee() {
        final Layout layout = getLayout();
        final Context context = getContext();
        if (layout == null || context == null) {
            return;
        }

        // If the scroller gets stopped, this will restart the scroller
        setSelected(false);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        if (marqueeEnabled) {
            return super.isFocused();
        }

        return focusOverride;
    }

    /**
     * Only has an effect while the marquee flag is off.
     */
    public void setIsFocused(boolean isFocused) {
        focusOverride = isFocused;
    }

    // ----- Marquee playing methods -----

    public void setMarqueeSelected(boolean enabled) {
        marqueeEnabled = enabled;
        setSelected(enabled);
    }
}
