/*
 * Cycles through a list of strings in a TextSwitcher and shows each one as HTML at a fixed
 * interval. The full init overload copies the strings and creates a Timer and a SwitchHandler on
 * first use. It then schedules a task that only posts MSG_UPDATE_TEXT; the handler calls
 * updateText, which takes the next string from getNextText. Text size and color are stored before
 * setFactory, so the default factory's TextViews pick them up. The shorter overloads supply the
 * default animations, a size of 14 and a color, and can also set a starting index.
 */
package com.baidu.mapframework.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.baidu.mapframework.app.fpstack.TaskManagerFactory;
import com.baidu.platform.comapi.JNIInitializer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TextSwitcherView extends TextSwitcher {
    private static final int MSG_UPDATE_TEXT = 0;

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");

    private static final int DEFAULT_TEXT_SIZE = 14;

    private Timer switchTimer;

    private Handler switchHandler;

    /**
     * The strings shown in turn. init clears and refills this list, while setSwitchText replaces
     * the list object itself.
     */
    private List<String> switchText = new ArrayList<String>();

    /**
     * Grows by one on each update. getNextText wraps it to a valid index with a modulo on the list
     * size.
     */
    private int currentIdx = 0;

    private int textSize;

    private int textColor;

    public TextSwitcherView(Context context) {
        super(context);
    }

    public TextSwitcherView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public List<String> getSwitchText() {
        return switchText;
    }

    public void setSwitchText(List<String> switchText) {
        this.switchText = switchText;
    }

    @UiThread
    public void init(List<String> switchText, int duration) {
        Animation inAnimation = AnimationUtils.loadAnimation(JNIInitializer.getCachedContext(), R.anim.textswitcher_in_animation);
        Animation outAnimation = AnimationUtils.loadAnimation(JNIInitializer.getCachedContext(), R.anim.textswitcher_out_animation);
        init(switchText, duration, DEFAULT_TEXT_SIZE, DEFAULT_TEXT_COLOR);
    }
    @UiThread
    public void init(List<String> switchText, int duration, int textSize, int textColor) {
        Animation inAnimation = AnimationUtils.loadAnimation(JNIInitializer.getCachedContext(), R.anim.textswitcher_in_animation);
        Animation outAnimation = AnimationUtils.loadAnimation(JNIInitializer.getCachedContext(), R.anim.textswitcher_out_animation);
        init(switchText, duration, inAnimation, outAnimation, defaultFactory, textSize, textColor);
    }

    @UiThread
    public void init(List<String> switchText, int duration, Animation in, Animation out, ViewFactory viewFactory, int textSize, int textColor) {
        // The timer and the handler are created once, and later init calls reuse them.
        if (switchTimer == null) {
            switchTimer = new Timer();
        }
        if (switchHandler == null) {
            // Created here, so it is bound to the thread that calls init, which the annotation
            // expects to be the UI thread. Timer ticks run on the Timer's own thread and reach the
            // view through this handler.
            switchHandler = new SwitchHandler(this);
        }
        this.switchText.clear();
        this.switchText.addAll(switchText);
        // The first tick fires at once, then one follows every duration milliseconds. Timer
        // rejects a duration of zero or less with IllegalArgumentException.
        switchTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                switchHandler.sendEmptyMessage(MSG_UPDATE_TEXT);
            }
        }, 0, duration);
        // These must be set before setFactory, because the factory reads both fields when it
        // builds the views.
        this.textColor = textColor;
        this.textSize = textSize;
        setInAnimation(in);
        setOutAnimation(out);
        // ViewSwitcher.setFactory adds the child views, so a repeated init keeps the existing
        // children and changes only the text, animations and timing.
        if (getChildCount() == 0) {
            setFactory(viewFactory);
        }
        // Shows a string at once instead of waiting for the timer.
        updateText();
    }


    @UiThread
    public void init(List<String> switchText, int duration, int textSize, int textColor, int startIndex) {
        // Set before delegating, so the first getNextText starts from startIndex.
        this.currentIdx = startIndex;
        this.init(switchText, duration, textSize, textColor);

    }

    @UiThread
    public void init(List<String> switchText, int duration, int startIndex) {
        this.currentIdx = startIndex;
        init(switchText, duration);
    }

    private String getNextText() {
        int size = switchText.size();
        // An empty list yields an empty string, so the switcher shows blank text instead of
        // failing.
        if (size <= 0) {
            return "";
        }
        // Example: with three strings and currentIdx 4, index 4 % 3 = 1 is shown and currentIdx
        // becomes 5.
        String text = switchText.get(currentIdx++ % size);
        return text;
    }

    void updateText() {
        // Each string is parsed as HTML, so markup in the strings is rendered as styling.
        setText(Html.fromHtml(getNextText()));
    }

    private ViewFactory defaultFactory = new ViewFactory() {
        @Override
        public View makeView() {
            // TextViews are created with the task manager's container activity, not with this
            // view's own context.
            Activity cachedActivity = TaskManagerFactory.getTaskManager().getContainerActivity();
            TextView textView = new TextView(cachedActivity);
            textView.setSingleLine();
            // The size is in dip and uses the textSize that init stored.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            textView.setTextColor(textColor);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(params);
            return textView;
        }
    };

    /**
     * Holds the view only weakly, so queued messages do not keep a detached view alive. Once the
     * view has been collected, messages are ignored.
     */
    private static class SwitchHandler extends Handler {
        private WeakReference<TextSwitcherView> weakReference;

        SwitchHandler(TextSwitcherView obj) {
            weakReference = new WeakReference<TextSwitcherView>(obj);
        }

        @Override
        public void handleMessage(Message message) {
            if (weakReference == null || weakReference.get() == null) {
                return;
            }
            TextSwitcherView view = weakReference.get();
            switch (message.what) {
            case MSG_UPDATE_TEXT:
                view.updateText();
                break;
            }
        }
    }

}
