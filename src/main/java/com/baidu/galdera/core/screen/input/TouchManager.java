package com.baidu.galdera.core.screen.input;

import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.galdera.protobuf.GalderaCarHardKeyCodeProto;
import com.baidu.galdera.protobuf.GalderaTouchActionProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the head unit's touch channel into input on the projected screen: a MSG_TOUCH_ACTION
 * (0x68001, action and point in video coordinates) becomes a MotionEvent in the container's
 * coordinates that EventInjector dispatches; a MSG_TOUCH_CAR_HARD_KEY_CODE (0x68008) goes to the
 * hard key listeners, first one that takes it wins.
 */
public class TouchManager {

    private static final String TAG = "TouchManager";
    public static final int MSG_TOUCH_ACTION = 0x68001;
    public static final int MSG_TOUCH_CAR_HARD_KEY_CODE = 0x68008;

    private static volatile TouchManager instance;

    private final EventInjector eventInjector = new EventInjector();
    private final List<HardKeyListener> hardKeyListeners = new ArrayList<HardKeyListener>();
    private final List<Integer> hardKeyTypes = new ArrayList<Integer>();
    private int containerWidth;
    private int containerHeight;
    private int screenOffsetX;
    private int screenOffsetY;
    private long downTime;
    private volatile boolean touchEnabled = true;

    private final MessageHandler handler = new MessageHandler() {
        @Override
        public void careAbout() {
            addMsg(MSG_TOUCH_ACTION);
            addMsg(MSG_TOUCH_CAR_HARD_KEY_CODE);
        }

        @Override
        public void handleMessage(Message msg) {
            if (!(msg.obj instanceof ConnectMessage)) {
                return;
            }
            try {
                if (msg.what == MSG_TOUCH_ACTION) {
                    onTouchAction(GalderaTouchActionProto.GalderaTouchAction
                            .parseFrom(((ConnectMessage) msg.obj).getData()));
                } else if (msg.what == MSG_TOUCH_CAR_HARD_KEY_CODE) {
                    onHardKey(GalderaCarHardKeyCodeProto.GalderaCarHardKeyCode
                            .parseFrom(((ConnectMessage) msg.obj).getData()).getKeycode());
                }
            } catch (InvalidProtocolBufferException e) {
                Log.w(TAG, "bad touch message: " + e.getMessage());
            }
        }
    };

    private TouchManager() {
        TouchMessageDispatcher.addListener(handler);
    }

    public static TouchManager getInstance() {
        if (instance == null) {
            synchronized (TouchManager.class) {
                if (instance == null) {
                    instance = new TouchManager();
                }
            }
        }
        return instance;
    }

    public EventInjector getEventInjector() {
        return eventInjector;
    }

    /** Runs the task on the main thread after the pending touch messages. */
    public void post(Runnable task) {
        handler.post(task);
    }

    /** Size of the view the projected screen shows; touches are scaled from video to it. */
    public void setContainerSize(int width, int height) {
        containerWidth = width;
        containerHeight = height;
    }

    /**
     * The touch target's size, one side at a time (same as setContainerSize). It is set when a car screen is
     * attached, so touches flow again after setTouchEnabled(false) at the last detach.
     */
    public void setWidth(int width) {
        containerWidth = width;
        touchEnabled = true;
    }

    public void setHeight(int height) {
        containerHeight = height;
    }

    /** Off while no car is attached: touches from the link are then dropped. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** The car's screen takes touches now (the mix launcher's lists ask before opening an app without key support). */
    public boolean isTouchSupported() {
        return touchEnabled;
    }

    /** The car's keys drive the UI (the key-driven, focus UI is on). */
    public boolean isFocusUiSupported() {
        return com.baidu.galdera.core.GaldeRaSettings.getInstance().isFocusUIEnable();
    }

    /** A touch that arrives already in screen coordinates (vivo's big-navigation view). */
    public void handleTouchEvent(MotionEvent event) {
        if (touchEnabled && event != null) {
            eventInjector.dispatchTouchEvent(event);
        }
    }

    public int getContainerWidth() {
        return containerWidth;
    }

    public int getContainerHeight() {
        return containerHeight;
    }

    public void setScreenOffset(int x, int y) {
        screenOffsetX = x;
        screenOffsetY = y;
    }

    public int getScreenOffsetX() {
        return screenOffsetX;
    }

    public int getScreenOffsetY() {
        return screenOffsetY;
    }

    public synchronized void addHardKeyListener(int type, HardKeyListener listener) {
        if (listener != null && !hardKeyListeners.contains(listener)) {
            hardKeyListeners.add(listener);
            hardKeyTypes.add(type);
        }
    }

    public synchronized void removeHardKeyListener(HardKeyListener listener) {
        int i = hardKeyListeners.indexOf(listener);
        if (i >= 0) {
            hardKeyListeners.remove(i);
            hardKeyTypes.remove(i);
        }
    }

    /** The car's launcher handed the focus back to the app: the car's touches reach the screen again. */
    public void handleFocusGained() {
        setTouchEnabled(true);
    }

    public void sendUpKeyEvent() {
        eventInjector.sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_UP);
    }

    public void sendDownKeyEvent() {
        eventInjector.sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_DOWN);
    }

    /** One knob step clockwise (key 300), as the car's knob sends it. */
    public void rotateClockwise() {
        eventInjector.sendKeyDownUpSync(300);
    }

    /** One knob step anticlockwise (key 301). */
    public void rotateAntiClockwise() {
        eventInjector.sendKeyDownUpSync(301);
    }

    void onTouchAction(GalderaTouchActionProto.GalderaTouchAction action) {
        if (!touchEnabled) {
            return;
        }
        float x = action.getX();
        float y = action.getY();
        int videoWidth = VideoConfig.getWidth();
        int videoHeight = VideoConfig.getHeight();
        if (containerWidth > 0 && containerHeight > 0 && videoWidth > 0 && videoHeight > 0) {
            x = x * containerWidth / videoWidth;
            y = y * containerHeight / videoHeight;
        }
        x += screenOffsetX;
        y += screenOffsetY;
        long now = SystemClock.uptimeMillis();
        if (action.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime == 0 ? now : downTime, now,
                action.getAction(), x, y, 0);
        eventInjector.dispatchTouchEvent(event);
    }

    synchronized boolean onHardKey(int keyCode) {
        for (HardKeyListener listener : new ArrayList<HardKeyListener>(hardKeyListeners)) {
            if (listener.onHardKeyCodeEvent(keyCode)) {
                return true;
            }
        }
        return false;
    }

    /** Car models (server config) whose touches arrive wrong, and those whose pointer must not be scaled. */
    private final java.util.Set<String> errorTouchModels = new java.util.HashSet<>();
    private final java.util.Set<String> pointerScalingForbidden = new java.util.HashSet<>();

    public void addErrorTouchModel(String model) {
        errorTouchModels.add(model);
    }

    public void addPointerScalingForbidden(String model) {
        pointerScalingForbidden.add(model);
    }
}
