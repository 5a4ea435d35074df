package com.baidu.galdera.core.screen.input;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.mix.MixScreenManager;
import com.baidu.galdera.core.screen.TouchEventListener;
import com.baidu.carlife.mixing.TouchListener;

/**
 * 将java层模拟的事件进行分发处理
 */
public class EventInjector {
    private static final int defaultMetaState = 0;
    private static final float defaultXPrecision = 1.0F;
    private static final float defaultYPrecision = 1.0F;
    private static final int defaultDeviceId = 0;
    private static final int defaultEdgeFlags = 0;
    private static final float defaultPressure = 1.0F;

    private TouchEventListener screenListener;
    private TouchListener mixer;

    public void setScreenListener(TouchEventListener listener) {
        screenListener = listener;
    }

    /** The listener the car's touches go to (MultiService lends them to a multi-screen client and gives them back). */
    public TouchEventListener getScreenListener() {
        return screenListener;
    }

    /**
     * Mix mode takes precedence, so the event then goes only to MixScreenManager. With no mix and
     * no listener it is dropped. The source fix-up changes ev itself.
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        // events without a pointer source are marked as touchscreen events
        if ((ev.getSource() & InputDevice.SOURCE_CLASS_POINTER) ==0) {
            ev.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        }        
        if (MixModeChecker.getInstance().isMixConnected()) {
            MixScreenManager.getInstance().dispatchTouch(ev);
        } else if (screenListener != null) {
            screenListener.onTouchEvent(ev, true);
        }
    }

    /**
     * Unlike dispatchTouchEvent, this skips the mix check and the source fix-up, and delivers only
     * when a listener is set.
     */
    public void forwardTouchEvent(MotionEvent ev) {
        if (screenListener != null) {
            screenListener.onTouchEvent(ev, true);
        }
    }

    /**
     * Only the back key is dispatched with the callback flag set. dispatchKeyEvent fills in any
     * zero down or event time.
     */
    public void sendKeyDownUpSync(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode), true);
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode), true);
        } else {
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode), false);
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode), false);    
        }
    }

    /**
     * Rebuilds the key with FLAG_FROM_SYSTEM always added. Outside mix mode it always goes to the
     * listener. In mix mode only injectable keys do so, and only while GaldeRa is focused; the
     * rest go out as hard keys.
     */
    public void dispatchKeyEvent(KeyEvent event, boolean isCallBackKeyEvent) {
        long downTime = event.getDownTime();
        long eventTime = event.getEventTime();
        int action = event.getAction();
        int code = event.getKeyCode();
        int repeatCount = event.getRepeatCount();
        int metaState = event.getMetaState();
        int deviceId = event.getDeviceId();
        int scanCode = event.getScanCode();
        int source = event.getSource();
        int flags = event.getFlags();

        if (source == InputDevice.SOURCE_UNKNOWN) {
            source = InputDevice.SOURCE_KEYBOARD;
        }
        if (eventTime == 0) {
            eventTime = SystemClock.uptimeMillis();
        }
        // Runs after the eventTime default, so an event with both times zero gets both set to the
        // same uptime.
        if (downTime == 0) {
            downTime = eventTime;
        }
        KeyEvent real = new KeyEvent(downTime, eventTime, action, code, repeatCount, metaState, deviceId, scanCode,
            flags | KeyEvent.FLAG_FROM_SYSTEM, source);
        if (MixModeChecker.getInstance().isMixConnected()) {
            if (CommonMsgTransmit.galderaFocused && isInjectableKey(code)) {
                if (screenListener != null) {
                    screenListener.onTouchEvent(real, isCallBackKeyEvent);
                }
            } else {
                // The raw fields travel alongside real so the hard key path can rebuild it with
                // another code. Flags here lack FLAG_FROM_SYSTEM, which injectKeyEvent adds back.
                injectKeyEvent(downTime, eventTime, action, code, repeatCount, metaState, deviceId, scanCode, source,
                    flags, real);
            }
        } else {
            if (screenListener != null) {
                screenListener.onTouchEvent(real, isCallBackKeyEvent);
            }
        }
    }

    public void injectKeyEvent(long downTime, long eventTime, int action, int code, int repeatCount, int metaState,
        int deviceId, int scanCode, int source, int flags, KeyEvent realKey) {
        KeyEvent key = realKey;
        // Outside manufacturer mix mode realKey is sent unchanged.
        if (MixModeChecker.getInstance().isManufacturerMixConnected()) {
            // key codes 300/301 are remapped to the hard key codes 8114/8115
            if (code == 300) {
                key =
                    new KeyEvent(downTime, eventTime, action, 8114, repeatCount,
                        metaState, deviceId, scanCode, flags | KeyEvent.FLAG_FROM_SYSTEM, source);
            } else if (code == 301) {
                key =
                    new KeyEvent(downTime, eventTime, action, 8115, repeatCount,
                        metaState, deviceId, scanCode, flags | KeyEvent.FLAG_FROM_SYSTEM, source);
            }
        }
        CommonMsgTransmit.getInstance().sendHardKeyCode(key);
    }

    /**
     * These keys are handled locally when GaldeRa has focus in mix mode; any other code is sent as
     * a hard key.
     */
    private boolean isInjectableKey(int code) {
        boolean res = false;
        switch (code) {
            case 300:
            case 301:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                res = true;
                break;
        }
        return res;
    }

    /**
     * Unless interrupted, blocks the calling thread for at least 700 ms, sending a move at the same point about every
     * 50 ms.
     */
    public void performLongPress(float x, float y) {
        long downTime = SystemClock.uptimeMillis();
        int LONG_PRESS_TIME = 700;
        sendMotionEvent(InputDevice.SOURCE_TOUCHSCREEN, MotionEvent.ACTION_DOWN, downTime, x, y, 1.0f);
        // Want to get long press event, so trigger the timeout.
        long longPressTime = downTime + LONG_PRESS_TIME;
        long eventTime = downTime;
        boolean interrupted = false;

        while (eventTime < longPressTime) {
            // alpha runs from 0 up to below 1, e.g. 350 ms in gives 0.5; lerp(x, x, alpha) stays
            // x.
            float alpha = (float) (eventTime - downTime) / (float) LONG_PRESS_TIME;
            sendMotionEvent(InputDevice.SOURCE_TOUCHSCREEN, MotionEvent.ACTION_MOVE, eventTime, lerp(x, x, alpha),
                lerp(y, y, alpha), 1.0f);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                interrupted = true;
                break;
            }
            eventTime = SystemClock.uptimeMillis();
        }

        // Pressure 0 on release. Unless interrupted, eventTime is the first uptime at or past
        // downTime + 700; an interrupted press is cancelled, not released, so it is no tap.
        sendMotionEvent(InputDevice.SOURCE_TOUCHSCREEN, interrupted ? MotionEvent.ACTION_CANCEL : MotionEvent.ACTION_UP,
            eventTime, x, y, 0.0f);
    }

    /**
     * Each event uses when as both down time and event time. Dropped when no listener is set.
     */
    private void sendMotionEvent(int source, int action, long when, float x, float y, float pressure) {
        MotionEvent event =
            MotionEvent.obtain(when, when, action, x, y, pressure, defaultPressure, defaultMetaState,
                defaultXPrecision, defaultYPrecision, defaultDeviceId, defaultEdgeFlags);
        event.setSource(source);
        if (screenListener != null) {
            screenListener.onTouchEvent(event, true);
        }
    }

    /**
     * e.g. a = 10, b = 20, alpha = 0.25 gives 12.5.
     */
    private static final float lerp(float a, float b, float alpha) {
        return (b - a) * alpha + a;
    }
}
