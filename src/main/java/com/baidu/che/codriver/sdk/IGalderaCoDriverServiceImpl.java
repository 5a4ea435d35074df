package com.baidu.che.codriver.sdk;

import android.os.RemoteException;

import com.baidu.che.codriver.ICoDriverListener;
import com.baidu.che.codriver.ICoDriverService;
import com.baidu.che.codriver.sdk.handler.CommonHandler;
import com.baidu.che.codriver.sdk.handler.GalderaHardKeyHandler;
import com.baidu.che.codriver.sdk.handler.GalderaMediaCommandHandler;
import com.baidu.che.codriver.sdk.handler.GalderaMusicCommandHandler;
import com.baidu.che.codriver.sdk.handler.GalderaSystemCommandHandler;
import com.baidu.che.codriver.sdk.manager.GalderaCustomManager;
import com.baidu.che.codriver.util.GalderaLogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The binder of GalderaCoDriverService. A client app's command goes to the handler of its tool (system, media, hard key, music,
 * common: account and car data);
 * the app's listener, registered under its package name, receives the assistant's commands.
 */
public class IGalderaCoDriverServiceImpl extends ICoDriverService.Stub
        implements GalderaCustomManager.CommandSender {

    private static final String TAG = "IGalderaCoDriverServiceImpl";

    private final Map<String, GalderaCustomManager.CommandHandler> mHandlers = new HashMap<>();
    private final Map<String, ICoDriverListener> mListeners = new HashMap<>();

    public IGalderaCoDriverServiceImpl() {
        mHandlers.put("system.tool", new GalderaSystemCommandHandler());
        mHandlers.put("media.tool", new GalderaMediaCommandHandler());
        mHandlers.put("hardkey.tool", new GalderaHardKeyHandler());
        mHandlers.put("music.tool", new GalderaMusicCommandHandler());
        mHandlers.put("commom.tool", new CommonHandler());
    }

    @Override
    public String sendCommand(String pkg, String cmdType, String param, String data) {
        GalderaCustomManager.CommandHandler handler = cmdType == null ? null : mHandlers.get(cmdType);
        if (handler == null) {
            GalderaLogUtil.d(TAG, "no handler for " + cmdType + " from " + pkg);
            return null;
        }
        return handler.onReceiveCommand(pkg, cmdType, param, data);
    }

    @Override
    public String sendCommandSync(String pkg, String cmdType, String param, String data) {
        return sendCommand(pkg, cmdType, param, data);
    }

    @Override
    public synchronized void registerListener(String pkg, ICoDriverListener listener) {
        if (pkg == null) {
            return;
        }
        if (listener == null) {
            mListeners.remove(pkg);
        } else {
            mListeners.put(pkg, listener);
        }
    }

    @Override
    public synchronized void unRegisterListener(ICoDriverListener listener) {
        if (listener == null) {
            return;
        }
        // A remote listener arrives as a new proxy on each call: its binder identifies it.
        Iterator<ICoDriverListener> it = mListeners.values().iterator();
        while (it.hasNext()) {
            if (it.next().asBinder() == listener.asBinder()) {
                it.remove();
            }
        }
    }

    /** The recognizer takes its audio from the car's microphone; a client's audio is not used. */
    @Override
    public void feedAudioBuffer(byte[] buf, byte[] parseBuf) {
    }

    @Override
    public void feedRawAudioBuffer(byte[] buf) {
    }

    /** Sends the assistant's command to the listener the package registered (null if none). */
    @Override
    public String sendToClient(String pkg, String cmdType, String param, String data) {
        ICoDriverListener listener;
        synchronized (this) {
            listener = mListeners.get(pkg);
        }
        if (listener == null) {
            GalderaLogUtil.d(TAG, pkg + " has no listener, dropped " + cmdType + " " + param);
            return null;
        }
        try {
            return listener.onCommand(pkg, cmdType, param, data);
        } catch (RemoteException e) {
            GalderaLogUtil.e(TAG, "send to " + pkg + " failed: " + e);
            return null;
        }
    }
}
