/*
 * Wraps the scene-strategy service for app code as a single shared instance. connect binds to the
 * service in a fixed package, stores the resulting ISceneStrategy proxy and sets the init flag.
 * Each call method forwards to that proxy and catches and logs any exception, so callers never see
 * RemoteException; most of them skip the call while the proxy is still null. The parse methods and
 * getSceneInfo never touch the service: the first two turn JSON strings into bean lists, and the
 * last hands off to a handler factory using the context saved by connect.
 */
package com.baidu.xiaoduos.scenesdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.baidu.xiaoduos.scenesdk.bean.MainItem;
import com.baidu.xiaoduos.scenesdk.bean.SceneData;
import com.baidu.xiaoduos.scenesdk.callback.IResponseCallback;
import com.baidu.xiaoduos.scenesdk.callback.ResultCallback;
import com.baidu.xiaoduos.scenesdk.card.SceneCard;
import com.baidu.xiaoduos.scenesdk.factory.SceneHandlerFactory;
import com.baidu.xiaoduos.scenesdk.json.ConsoleLogger;
import com.baidu.xiaoduos.scenesdk.json.JsonUtils;

import java.util.List;

/**
 * 网关处理通讯类
 *
 */
public class SceneClient {

    private static final String TAG = "b";

    private static final String PKG_NAME =
            "com.baidu.xiaoduos.recommend";

    /**
     * Application context saved by connect; it stays null until connect runs, and feedBack,
     * recommendPkg and getSceneInfo depend on it.
     */
    private Context mContext;
    /**
     * Set true when the service connects and false when the current connection drops; the public
     * setter lets callers change it too.
     */
    private boolean init = false;
    /**
     * The most recent connection, kept so a later connect can unbind it and so disconnects from
     * replaced connections are ignored.
     */
    private ServiceConnection mConnection;

    /**
     * Set on connect and not cleared on disconnect; a call on a proxy whose service has died
     * throws RemoteException, which each wrapper catches and logs.
     */
    private ISceneStrategy sceneStrategy; //本地服务器

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE lazily on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static final class SingletonHolder {
        static SceneClient INSTANCE = new SceneClient();
    }

    private SceneClient() {
    }

    public static SceneClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 连接服务器
     *
     * @param callback           连接成功与否回调
     */
    public void connect(final Context context, final ResultCallback callback) {
        Intent intent = new Intent("com.baidu.xiaoduos.scenestrategy.service");
        // The application context is used for binding and unbinding, so the binding does not
        // depend on the lifetime of the component that called connect.
        mContext = context.getApplicationContext();
        // Setting the package makes the intent explicit, which bindService requires for service
        // intents.
        intent.setPackage(PKG_NAME);

        ServiceConnection mainconnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                ConsoleLogger.d(TAG, "Scene onServiceConnected");
                sceneStrategy = ISceneStrategy.Stub.asInterface(service);
                String msg = "connectSuccessful" + "===" + "binder=" + service;
                // onSuccess runs before setInit(true), so isInit still returns false inside the
                // callback.
                callback.onSuccess(msg);
                setInit(true);
            }

            public void onServiceDisconnected(ComponentName name) {
                ConsoleLogger.d(TAG, "Scene onServiceDisconnected");
                if (mConnection != this) {
                    return; // unbound by a later connect, which reports for itself
                }
                callback.onFail(name.getPackageName());
                setInit(false);
            }
        };

        ConsoleLogger.d(TAG, "bindSceneStrategyService");
        // The previous binding is released first; any failure, such as the connection no longer
        // being registered, is logged and ignored.
        if (mConnection != null) {
            try {
                mContext.unbindService(mConnection);
            } catch (Exception e) {
                ConsoleLogger.w(TAG, "unbindSceneStrategyServiceException=" + e.toString());
            }
        }
        // Stored before bindService so that the identity check in onServiceDisconnected already
        // sees this connection.
        mConnection = mainconnection;
        mContext.bindService(intent, mainconnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 获取场景卡片，通过回调返回结果
     */
    public void getEmptyScene(IResponseCallback callback) {
        try {
            if (sceneStrategy != null) {
                sceneStrategy.getEmptyScene(callback);
            }

        } catch (Exception e) {
            ConsoleLogger.w(TAG, "getEmptySceneException=" + e.toString());
        }
    }

    /**
     * 上报具备条件的副场景的卡片
     */
    public void reportEmptyItem(String type, int value, String item) {
        try {
            if (sceneStrategy != null) {
                sceneStrategy.reportEmptyitem(type, value, item);
            }
        } catch (Exception e) {
            ConsoleLogger.w(TAG, "reportEmptyCardException=" + e.toString());
        }
    }

    public void reportMainItem(String type, int value, String item) {
        try {
            if (sceneStrategy != null) {
                sceneStrategy.reportMainitem(type, value, item);
            }
        } catch (Exception e) {
            ConsoleLogger.w(TAG, "reportMainCardException=" + e.toString());
        }
    }

    /**
     * 退出唤醒下次唤醒默认均为推荐场景
     */
    public void getOffEmptyScene(IResponseCallback callback) {
        try {
            ConsoleLogger.d(TAG, "getOffEmptyScene");
            if (sceneStrategy != null) {
                sceneStrategy.getOffEmptyScene(callback);
            }
        } catch (Exception e) {
            ConsoleLogger.w(TAG, "getOffEmptySceneException=" + e.toString());
        }
    }

    /**
     * 根据传入场景名称获取返回卡片
     * sceneName 场景名称
     */
    public SceneCard getSceneInfo(String sceneName) {
        // Needs connect to have run, since the factory receives mContext.
        return SceneHandlerFactory.getInstance(mContext).createHandler(sceneName);
    }

    /**
     * 主界面注册回调
     * scneCallback 场景接口回调
     */
    public void registerMainCallback(IResponseCallback scneCallback) {
        if (scneCallback != null) {
            try {
                ConsoleLogger.d(TAG, "registerMainSceneCallback");
                sceneStrategy.registerCallback(scneCallback);
            } catch (Exception e) {
                ConsoleLogger.d(TAG, "registerMainSceneCallbackfail==" + e.toString());
            }
        }
    }

    /**
     * 场景推荐解析包内轻量级能力接口
     */
    public List<MainItem> parseMainItems(String result) {
        // Pure parsing with no service call, so it works before connect.
        List<MainItem> results = JsonUtils.fromJsonList(result, MainItem.class);
        return results;
    }

    /**
     * 场景卡片解析接口
     */
    public List<SceneData> parseSceneItems(String result) {
        List<SceneData> results = JsonUtils.fromJsonList(result, SceneData.class);
        return results;
    }

    /**
     * 主界面反注册回调
     * scneCallback 场景接口回调
     */
    public void unregisterMainCallback(IResponseCallback scneCallback) {
        if (scneCallback != null) {
            if (sceneStrategy != null) {
                try {
                    ConsoleLogger.d(TAG, "unRegisterMainSceneCallback");
                    sceneStrategy.unregisterCallback(scneCallback);
                } catch (Exception e) {
                    ConsoleLogger.d(TAG, "unRegisterMainSceneCallbackfail==" + e.toString());
                }
            }
        }
    }

    /**
     * 获取场景发现口径
     */
    public String getRevelSign() {
        // Stays null when there is no proxy or the call throws, so callers must handle null.
        String sSign = null;
        try {
            if (sceneStrategy != null) {
                sSign = sceneStrategy.getRevelSign();
            }
        } catch (Exception e) {
            ConsoleLogger.d(TAG, "getRevelSignfail==" + e.toString());
        }
        return sSign;
    }

    /**
     * 反馈
     */
    public void feedBack(String feedBackInfo, String score, String users) {
        try {
            // Reads mContext, so connect must have run; a failure here is caught below like a
            // failed remote call.
            ConsoleLogger.d(TAG, "feedBackPKGIS==" + mContext.getPackageName());
            if (sceneStrategy != null) {
                sceneStrategy.feedBack(feedBackInfo, score, users);
            }
        } catch (Exception e) {
            ConsoleLogger.w(TAG, "feedBackException=" + e.toString());
        }
    }

    /**
     * 推荐
     */
    public void recommendPkg(String event) {
        try {
            ConsoleLogger.d(TAG, "recommendPKG==" + mContext.getPackageName());
            if (sceneStrategy != null) {
                sceneStrategy.recommendEvent(event);
            }
        } catch (Exception e) {
            ConsoleLogger.w(TAG, "recommendException=" + e.toString());
        }
    }

    /**
     * 设置cuid
     */
    public void setCuid(String sEvent) {
        try {
            ConsoleLogger.d(TAG, "setCuid==" + sEvent);
            if (sceneStrategy != null) {
                sceneStrategy.setCuid(sEvent);
            }
        } catch (Exception e) {
            ConsoleLogger.w(TAG, "setCuidException=" + e.toString());
        }
    }
}
