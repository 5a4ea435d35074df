package com.baidu.carlife.multi;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.InputEvent;

import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.screen.video.VideoConfig;
import com.baidu.carlife.multi.audio.InputDispatcher;
import com.baidu.carlife.multi.audio.MultiAudioSender;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.galdera.core.screen.TouchEventListener;
import com.baidu.galdera.core.screen.input.EventInjector;
import com.baidu.galdera.core.screen.input.TouchManager;
import com.baidu.galdera.sdk.GaldeRaSdk;

/**
 * The app's side of multi-screen (bound by MultiScreenManager from a mini-app process): the client's
 * callbacks go to MultiScreenClient; through InputDispatcher it tells the client the link's state
 * (type 0: 0 connected, 1 disconnected), lends it a virtual display on the car's projection surface
 * together with the car's touches; the client's PCM goes to the car through MultiAudioSender.
 */
public class MultiService extends Service {
    private static final String TAG = "MultiService";
    static final int STATE_TYPE_CONNECTION = 0;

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
            InputDispatcher.getInstance().dispatchState(STATE_TYPE_CONNECTION, connected ? 0 : 1);
        }
    };

    private final TouchEventListener touchForwarder = new TouchEventListener() {
        @Override
        public void onTouchEvent(InputEvent event, boolean isRawConvert) {
            InputDispatcher.getInstance().dispatchInputEvent(event);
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
        super.onDestroy();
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
        InputDispatcher.getInstance().setSessionStatus(id);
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
        InputDispatcher.getInstance().reset();
    }

    private final IMultiScreen.Stub binder = new IMultiScreen.Stub() {
        @Override
        public void registerGalderaDisplay(ICarlifeDisplay display) {
            MultiScreenClient.getInstance().registerDisplay(display);
        }

        @Override
        public void registerGalderaState(ICarlifeState state) {
            MultiScreenClient.getInstance().registerState(state);
        }

        @Override
        public void registerGalderaTouch(ICarlifeTouch touch) {
            MultiScreenClient.getInstance().registerTouch(touch);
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
