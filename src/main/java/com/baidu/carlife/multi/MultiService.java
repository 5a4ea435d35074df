package com.baidu.carlife.multi;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;
import android.view.InputEvent;

import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.carlife.multi.audio.MultiAudioSender;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.galdera.core.screen.TouchEventListener;
import com.baidu.galdera.core.screen.input.EventInjector;
import com.baidu.galdera.core.screen.input.TouchManager;
import com.baidu.galdera.sdk.GaldeRaSdk;

/**
 * The app's side of multi-screen (bound by MultiScreenManager from a mini-app process): it tells the
 * client the link's state (type 0: 0 connected, 1 disconnected), lends it a virtual display on the
 * car's projection surface together with the car's touches, and sends the client's PCM to the car
 * through MultiAudioSender.
 */
public class MultiService extends Service {
    private static final String TAG = "MultiService";
    static final int STATE_TYPE_CONNECTION = 0;

    private final RemoteCallbackList<ICarlifeState> stateCallbacks = new RemoteCallbackList<ICarlifeState>();
    private ICarlifeDisplay displayCallback;
    private ICarlifeTouch touchCallback;
    private VirtualDisplay display;
    private TouchEventListener carTouches;
    private int pcmType = MultiAudioSender.PCM_TYPE_TWO;

    private final MessageHandler linkHandler = new MessageHandler() {
        @Override
        public void careAbout() {
            addMsg(ConnectManager.MSG_CONNECT_STATUS_CONNECTED);
            addMsg(ConnectManager.MSG_CONNECT_STATUS_DISCONNECTED);
        }

        @Override
        public void handleMessage(Message msg) {
            boolean connected = msg.what == ConnectManager.MSG_CONNECT_STATUS_CONNECTED;
            if (!connected) {
                stopDisplay();
            }
            tellState(STATE_TYPE_CONNECTION, connected ? 0 : 1);
        }
    };

    private final TouchEventListener touchForwarder = new TouchEventListener() {
        @Override
        public void onTouchEvent(InputEvent event, boolean isRawConvert) {
            ICarlifeTouch touch = touchCallback;
            if (touch != null) {
                try {
                    touch.injectInputEvent(event);
                } catch (RemoteException e) {
                    Log.w(TAG, "touch not delivered: " + e);
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        TouchMessageDispatcher.addListener(linkHandler);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        TouchMessageDispatcher.removeListener(linkHandler);
        stopDisplay();
        stateCallbacks.kill();
        super.onDestroy();
    }

    private void tellState(int type, int state) {
        int n = stateCallbacks.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                try {
                    stateCallbacks.getBroadcastItem(i).onGalderaState(type, state);
                } catch (RemoteException e) {
                    Log.w(TAG, "state not delivered: " + e);
                }
            }
        } finally {
            stateCallbacks.finishBroadcast();
        }
    }

    /** A virtual display of the agreed video size on the car's projection surface; -1 while no car is connected. */
    private synchronized int startDisplay() {
        if (!GaldeRaSdk.getInstance().isConnected()) {
            return -1;
        }
        if (display == null) {
            DisplayManager manager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
            display = manager.createVirtualDisplay("multi-screen", ConnectManager.getInstance().getVideoWidth(),
                    ConnectManager.getInstance().getVideoHeight(),
                    getResources().getDisplayMetrics().densityDpi, VideoConfig.getInstance().getInputSurface(),
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION);
            EventInjector injector = TouchManager.getInstance().getEventInjector();
            carTouches = injector.getScreenListener();
            injector.setScreenListener(touchForwarder);
        }
        int id = display.getDisplay().getDisplayId();
        if (displayCallback != null) {
            try {
                displayCallback.onStartDisplay(id);
            } catch (RemoteException e) {
                Log.w(TAG, "display start not delivered: " + e);
            }
        }
        return id;
    }

    private synchronized void stopDisplay() {
        if (display == null) {
            return;
        }
        TouchManager.getInstance().getEventInjector().setScreenListener(carTouches);
        carTouches = null;
        display.release();
        display = null;
        if (displayCallback != null) {
            try {
                displayCallback.onStopDisplay();
            } catch (RemoteException e) {
                Log.w(TAG, "display stop not delivered: " + e);
            }
        }
    }

    private final IMultiScreen.Stub binder = new IMultiScreen.Stub() {
        @Override
        public void registerGalderaDisplay(ICarlifeDisplay display) {
            displayCallback = display;
        }

        @Override
        public void registerGalderaState(ICarlifeState state) {
            stateCallbacks.register(state);
        }

        @Override
        public void registerGalderaTouch(ICarlifeTouch touch) {
            touchCallback = touch;
        }

        @Override
        public boolean getGalderaIsConnect() {
            return GaldeRaSdk.getInstance().isConnected();
        }

        @Override
        public String getSdkBuild() {
            return GaldeRaSdk.getInstance().getSdkBuild();
        }

        @Override
        public boolean getGalderaIsNavi() {
            return GaldeRaSettings.getInstance().isNaviSceneEnabled();
        }

        @Override
        public void onMultiScreenState(int screenId, int stateType, int state) {
            Log.d(TAG, "client screen " + screenId + " state " + stateType + " = " + state);
        }

        @Override
        public void multiWriteAudioInit(int streamType, int sampleRate, int format) {
            pcmType = streamType;
            MultiAudioSender.getInstance().initAudio(sampleRate, AudioFormat.CHANNEL_OUT_STEREO, format, streamType);
        }

        @Override
        public int multiWriteAudioPcm(byte[] buffer, int offset, int length) {
            return MultiAudioSender.getInstance().writeAudioIfActive(buffer, offset, length, pcmType);
        }

        @Override
        public int multiWriteAudioControl(int state) {
            return MultiAudioSender.getInstance().sendCommand(state);
        }

        @Override
        public int multiStartDisplay() {
            return startDisplay();
        }

        @Override
        public void multiStopDisplay() {
            stopDisplay();
        }
    };
}
