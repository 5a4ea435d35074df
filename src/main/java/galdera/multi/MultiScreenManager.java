/*
 * Lazily created singleton that binds to MultiService and wraps its IMultiScreen AIDL interface.
 * bindMultiService starts the binding. onServiceConnected stores the proxy and calls
 * registerListeners, which registers display, state and touch stubs and then notifies the
 * connection listener. Outgoing calls for state reports, audio, display start and stop, and
 * queries do nothing or return -1, false or an empty string when the proxy is null or the remote
 * call fails. Incoming stub calls fan out to one touch listener, one display listener and a list
 * of state listeners, and each setter registers at once if the service is already bound.
 */
package galdera.multi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.InputEvent;

import galdera.multi.listener.GalderaStateListener;
import galdera.multi.listener.ConnectionListener;
import galdera.multi.listener.DisplayListener;
import galdera.multi.listener.InputInjector;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.multi.ICarlifeDisplay;
import com.baidu.carlife.multi.ICarlifeState;
import com.baidu.carlife.multi.ICarlifeTouch;
import com.baidu.carlife.multi.IMultiScreen;
import com.baidu.carlife.multi.MultiService;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * BaseScreenActivity和service的管理类
 */
public class MultiScreenManager {
    /**
     * Also used by BaseScreenActivity so both log under one tag.
     */
    public static String TAG = "BaseScreen";
    private static MultiScreenManager instance;
    private IMultiScreen multiScreen;
    private InputInjector touchListener;
    private DisplayListener displayListener;
    private ConnectionListener aidlListener;
    /**
     * Recorded by bindMultiService and only read back through getPhoneSdk.
     */
    private boolean mIsPhoneSdk = false;

    public boolean getPhoneSdk() {
        return mIsPhoneSdk;
    }

    public static MultiScreenManager getInstance() {
        // Created on first use and shared for the rest of the process.
        if (instance == null) {
            instance = new MultiScreenManager();
        }
        return instance;
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Every outgoing call checks this proxy for null first.
            multiScreen = IMultiScreen.Stub.asInterface(service);
            LogUtil2.debug(TAG, "onServiceConnected:" + name);
            // Registers whatever listeners were set before binding completed.
            registerListeners();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only logged; multiScreen keeps the old proxy.
            LogUtil2.debug(TAG, "onServiceDisconnected:" + name);
        }
    };

    // 绑定MultiService
    public void bindMultiService(Context context, boolean isPhoneSdk) {
        this.mIsPhoneSdk = isPhoneSdk;
        Intent intent = new Intent();
        intent.setClass(context, MultiService.class);
        // BIND_AUTO_CREATE starts the service if needed; if the bind fails, onServiceConnected
        // never runs and every call stays a no-op.
        boolean result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        LogUtil2.debug("mtgg", "bindMultiService result:" + result + " mIsPhoneSdk:" +mIsPhoneSdk);
    }

    /**
     * 投屏开始和结束时由service回调
     */
    public void setDisplayListener(DisplayListener listener) {
        // Single slot where the last caller wins; setting null does not unregister the stub, which
        // then drops callbacks through its null check.
        this.displayListener = listener;
        if (multiScreen != null && this.displayListener != null) {
            try {
                multiScreen.registerGalderaDisplay(displayStub);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copy-on-write, so listeners can be added or removed while the state stub iterates over them,
     * and each iteration sees a snapshot.
     */
    private List<GalderaStateListener> stateListeners = new CopyOnWriteArrayList<>();

    /**
     * 连接成功和断开连接由service回调
     */
    public void addGalderaStateListener(GalderaStateListener listener) {
        // Duplicates are allowed, and a listener added twice receives each event twice.
        this.stateListeners.add(listener);
        if (multiScreen != null && stateListeners != null) {
            try {
                LogUtil2.debug(TAG, "setGalderaStateListener");
                // The same state stub is registered again on every add.
                multiScreen.registerGalderaState(galderaStateStub);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil2.debug(TAG, "iMultiScreen:" + multiScreen);
        }
    }

    public void removeGalderaStateListener(GalderaStateListener listener) {
        // Removes one occurrence; the state stub stays registered even when the list becomes
        // empty.
        this.stateListeners.remove(listener);
    }

    public boolean getGalderaIsConnect() {
        if (multiScreen != null) {
            try {
                // Any exception, not only RemoteException, falls through to false.
                return multiScreen.getGalderaIsConnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public String getSdkBuild() {
        if (multiScreen != null) {
            try {
                // Returns an empty string when not bound or when the call throws.
                return multiScreen.getSdkBuild();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public boolean isGalderaNavi() {
        if (multiScreen != null) {
            try {
                return multiScreen.getGalderaIsNavi();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void setTouchListener(InputInjector listener) {
        this.touchListener = listener;
        if (multiScreen != null && this.touchListener != null) {
            try {
                multiScreen.registerGalderaTouch(touchStub);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendMultiScreenState(int screenId, int stateType, int state) {
        if (null != multiScreen) {
            try {
                // The report is silently dropped until the service is bound.
                multiScreen.onMultiScreenState(screenId, stateType, state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void initAudioWriter(int streamtype, int sampleRate, int format) {
        if (multiScreen != null) {
            try {
                multiScreen.multiWriteAudioInit(streamtype, sampleRate, format);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public int writeAudioPcm(byte[] buffer, int offset, int lenght) {
        if (multiScreen != null) {
            try {
                // Returns the service's result; -1 means not bound or the remote call failed.
                return multiScreen.multiWriteAudioPcm(buffer, offset, lenght);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int writeAudioControl(int state) {
        if (multiScreen != null) {
            try {
                return multiScreen.multiWriteAudioControl(state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public int requestDisplay() {
        if (multiScreen != null) {
            try {
                // Returns -1 on failure; BaseScreenActivity treats only ids above 0 as usable.
                return multiScreen.multiStartDisplay();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public void stopDisplay() {
        if (multiScreen != null) {
            try {
                multiScreen.multiStopDisplay();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void registerListeners() {
        if (multiScreen != null) {
            try {
                LogUtil2.debug(TAG, "startRegister mDisplayListener =null:" + (displayListener == null)
                        + "mGalderaStateListener =null:" + (stateListeners == null) + "mGalderaTouchListener =null:" + (touchListener == null));
                // The stubs are registered before onConnected runs, so a display requested from
                // that callback already has them in place; a RemoteException here skips the
                // remaining registrations and the callback.
                if (displayListener != null) {
                    multiScreen.registerGalderaDisplay(displayStub);
                }
                // stateListeners is never null, so the state stub is always registered, even with
                // an empty list.
                if (stateListeners != null) {
                    LogUtil2.debug(TAG, "startRegister registerGalderaState");
                    multiScreen.registerGalderaState(galderaStateStub);
                }
                if (touchListener != null) {
                    multiScreen.registerGalderaTouch(touchStub);
                }
                if (aidlListener != null) {
                    aidlListener.onConnected();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil2.debug(TAG, "startRegister iMultiScreen == null");
        }
    }

    public void setAidlConnectedListener(ConnectionListener listener) {
        this.aidlListener = listener;
        if (multiScreen != null && listener != null) {
            // Called synchronously when already bound; otherwise registerListeners calls it after
            // binding.
            listener.onConnected();
        } else {
            LogUtil2.debug(TAG, "setAIDLConnectedlistener:iMultiScreen = null" + (multiScreen == null));
        }
    }

    private ICarlifeState.Stub galderaStateStub = new ICarlifeState.Stub() {
        @Override
        public void onGalderaState(int type, int state) throws RemoteException {
            LogUtil2.debug(TAG, "recv Galdera state type:" + type + " state" + state);
            // Delivers each event to every listener in list order.
            for (GalderaStateListener listener : stateListeners) {
                listener.onGalderaState(type, state);
            }
        }
    };

    private ICarlifeTouch.Stub touchStub = new ICarlifeTouch.Stub() {
        @Override
        public void injectInputEvent(InputEvent event) {
            // Touch events are dropped while no touch listener is set.
            if (touchListener != null) {
                touchListener.injectInputEvent(event);
            }
        }
    };

    private ICarlifeDisplay.Stub displayStub = new ICarlifeDisplay.Stub() {

        @Override
        public void onStartDisplay(int displayId) throws RemoteException {
            if (displayListener != null) {
                displayListener.onStartDisplay(displayId);
            }
        }

        @Override
        public void onStopDisplay() throws RemoteException {
            if (displayListener != null) {
                displayListener.onStopDisplay();
            }
        }

    };
}
