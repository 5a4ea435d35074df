/*
 * Bound, foreground Android service that is the AIDL endpoint in both directions. Remote clients
 * call the binder's service method to hand a request to ReceiverDispatcher. Clients also register
 * an IV2xExternalClientService callback with a package name and a list of service types, kept in a
 * RemoteCallbackList with a ClientEntry cookie each. The static send methods go the other way
 * through the running instance, set in onCreate and cleared in onDestroy. They deliver a message
 * to every client registered for its service type, or to the one client whose package matches;
 * while no instance exists send returns err_vision_service_not_ready.
 */
package com.baidu.iov.v2x.flashtrans.server.extserver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.baidu.iov.v2x.flashtrans.base.external.V2xIntent;
import com.baidu.iov.v2x.flashtrans.extinterface.IV2xExternalClientService;
import com.baidu.iov.v2x.flashtrans.extinterface.IV2xExternalService;
import com.baidu.iov.v2x.flashtrans.logging.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class V2xExtAidlServer extends Service {

    private static final String TAG = V2xExtAidlServer.class.getSimpleName();

    /**
     * Static handle read by send, getInstance and getBinder; null before onCreate and after
     * onDestroy.
     */
    private static V2xExtAidlServer instance;

    /**
     * Each registered callback carries its ClientEntry as the cookie; the list drops callbacks
     * whose client process dies.
     */
    private final RemoteCallbackList<IV2xExternalClientService> clientCallbacks = new RemoteCallbackList<>();

    private ReceiverDispatcher receiverDispatcher;

    private AidlBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        receiverDispatcher = ReceiverDispatcher.getInstance();
        instance = this;
        if (LogHelper.DEBUG) {
            LogHelper.d(TAG, "服务已经启动");
        }
    }

    @Override
    public void onDestroy() {
        // kill unregisters every client callback, so a later send finds no clients even if it runs
        // before instance is cleared.
        clientCallbacks.kill();
        receiverDispatcher = null;
        instance = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Created once and reused, so every bind returns the same Binder.
        if (null == binder) {
            binder = new AidlBinder();
        }
        if (LogHelper.DEBUG) {
            LogHelper.d(TAG, "响应服务绑定");
        }
        return binder;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification noti;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android O a notification needs a channel, and the id passed to the builder must
        // equal the channel id created just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("V2xExtAidlServer",
                    "VisionExtService", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(this, "V2xExtAidlServer")
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setAutoCancel(true);
            noti = builder.build();
            manager.notify(1, noti);
        } else {
            Notification.Builder builder = new Notification.Builder(this)
                    .setSmallIcon(android.R.drawable.ic_dialog_info);
            noti = builder.build();
            manager.notify(1, noti);
        }

        // Uses the same id 1 as the notify call, so both refer to one notification entry while the
        // service runs in the foreground.
        startForeground(1, noti);

        return super.onStartCommand(intent, flags, startId);
    }


    public IV2xExternalClientService getClientService(String pkg) {
        IV2xExternalClientService service = null;
        // 服务回调
        final int count = clientCallbacks.beginBroadcast();
        // Walks from the last index down, e.g. count 3 checks 2, 1, 0, so if several clients
        // registered the same package the highest index wins.
        for (int i = count; i > 0; ) {
            --i;
            ClientEntry entry = (ClientEntry) clientCallbacks.getBroadcastCookie(i);
            // A null pkg argument never matches, since equals(null) is false.
            if (null != entry && null != entry.pkg && entry.pkg.equals(pkg)) {
                service = clientCallbacks.getBroadcastItem(i);
                break;
            }
        }
        // The broadcast is finished before returning, so the caller can start its own broadcast
        // afterwards.
        clientCallbacks.finishBroadcast();
        return service;
    }

    /**
     * 获取客户端回调列表
     *
     * @return 回调列表
     */
    public RemoteCallbackList<IV2xExternalClientService> getRemoteCallbackList() {
        return clientCallbacks;
    }

    static V2xExtAidlServer getInstance() {
        return instance;
    }

    static AidlBinder getBinder() {
        // Dereferences instance directly, so this must only be called while the service exists,
        // after onCreate.
        if (null == instance.binder) {
            instance.binder = instance.new AidlBinder();
        }
        return instance.binder;
    }

    public static String send(int type, int function, String msg) {
        V2xIntent intent = V2xIntent.obtainForAidl();
        intent.serviceType = type;
        intent.funcType = function;
        intent.data = msg;
        return send(intent);
    }

    public static String send(V2xIntent intent) {
        if (null == instance) {
            return "err_vision_service_not_ready";
        }

        if (null == intent) {
            return "err_empty_intent";
        }

        // Stays the result when the type route finds no client whose list contains the service
        // type.
        String res = "err_no_service";
        if (null == intent.pkg) {
            RemoteCallbackList callbackList = instance.clientCallbacks;
            final int count = callbackList.beginBroadcast();
            // 未指定包名时，发送给注册了该服务类型的客户端
            for (int i = 0; i < count; ++i) {
                ClientEntry entry = (ClientEntry) callbackList.getBroadcastCookie(i);
                if (null != entry && null != entry.serviceTypes && entry.serviceTypes.contains(intent.serviceType)
                        && null != entry.clientService) {
                    try {
                        Intent clientIntent;
                        if (null != intent.intent) {
                            // The caller's Intent is reused, so the extras below are written onto
                            // that same object.
                            clientIntent = intent.intent;
                        } else {
                            clientIntent = new Intent();
                        }
                        // Same extra keys that AidlBinder.service and the broadcast receiver read
                        // back.
                        clientIntent.putExtra("service_type", intent.serviceType);
                        clientIntent.putExtra("function_type", intent.funcType);
                        clientIntent.putExtra("data", intent.data);
                        res = entry.clientService.clientService(clientIntent);
                        // The client is still called synchronously; for an async intent only its
                        // reply is replaced by the marker.
                        if (!intent.isSync) {
                            res = "async";
                        }
                    } catch (RemoteException e) {
                        if (LogHelper.DEBUG) {
                            LogHelper.e(TAG, e.getMessage(), e);
                        }
                        // A failing client does not stop the loop; a later matching client's reply
                        // overwrites this error.
                        res = "err_client_run_exception";
                    }
                    if (intent.oneshot) {
                        break;
                    }
                }
            }
            callbackList.finishBroadcast();
        } else {
            // The package route ignores serviceTypes entirely; getClientService runs its own
            // begin/finish broadcast.
            IV2xExternalClientService clientService = instance.getClientService(intent.pkg);
            if (null == clientService) {
                if (LogHelper.DEBUG) {
                    LogHelper.e(TAG, "No client service for pkg : " + intent.pkg);
                }
                res = "err_client_no_service";
            } else {
                try {
                    Intent clientIntent;
                    if (null != intent.intent) {
                        clientIntent = intent.intent;
                    } else {
                        clientIntent = new Intent();
                    }
                    clientIntent.putExtra("service_type", intent.serviceType);
                    clientIntent.putExtra("function_type", intent.funcType);
                    clientIntent.putExtra("data", intent.data);
                    res = clientService.clientService(clientIntent);
                    if (!intent.isSync) {
                        res = "async";
                    }
                } catch (RemoteException e) {
                    if (LogHelper.DEBUG) {
                        LogHelper.e(TAG, e.getMessage(), e);
                    }
                    res = "err_client_run_exception";
                }
            }
        }
        return res;
    }

    class AidlBinder extends IV2xExternalService.Stub {

        @Override
        public String service(Intent intent) throws RemoteException {
            if (null != intent) {
                // Missing extras fall back to service type 1 and function type 2.
                V2xIntent message = V2xIntent.obtainForAidl();
                message.pkg = intent.getStringExtra("pkg");
                message.serviceType = intent.getIntExtra("service_type", 1);
                message.funcType = intent.getIntExtra("function_type", 2);
                message.data = intent.getStringExtra("data");
                message.intent = intent;
                // Whatever dispatch returns, including async or an err_ string, goes back to the
                // remote caller.
                return receiverDispatcher.dispatch(message);
            }
            if (LogHelper.DEBUG) {
                LogHelper.e(TAG, "service fail : null ");
            }
            return "err_empty_intent";
        }

        @Override
        public void registerClientService(Intent intent, IV2xExternalClientService clientService)
                throws RemoteException {
            if (null == intent) {
                if (LogHelper.DEBUG) {
                    LogHelper.e(TAG, "registerClientService fail : intent is null");
                }
                return;
            }
            String pkg = intent.getStringExtra("pkg");
            // A client registered without a service type list is never picked by send's type
            // route, only by its package.
            ArrayList<Integer> list = intent.getIntegerArrayListExtra("service_type");
            ClientEntry entry = new ClientEntry(pkg, list, clientService);
            boolean ret = clientCallbacks.register(clientService, entry);
            if (!ret && LogHelper.DEBUG) {
                LogHelper.e(TAG, "registerClientService fail : RemoteCallbackList register fail");
            }
        }

        @Override
        public void unregisterClientService(IV2xExternalClientService clientService) throws RemoteException {
            // Returns false when the callback was not in the list.
            boolean ret = clientCallbacks.unregister(clientService);
            if (!ret && LogHelper.DEBUG) {
                LogHelper.e(TAG, "unregisterClientService fail : RemoteCallbackList unregister fail");
            }
        }
    }

    // Aidl实现的客户端和路由的映射关系
    static class ClientEntry {

        /**
         * pkg is matched by getClientService, serviceTypes by the type route in send, and
         * clientService is the callback that route invokes.
         */
        String pkg;
        List<Integer> serviceTypes;
        IV2xExternalClientService clientService;

        ClientEntry(String pkg, List<Integer> serviceTypes, IV2xExternalClientService clientService) {
            this.pkg = pkg;
            this.serviceTypes = serviceTypes;
            this.clientService = clientService;
        }
    }
}
