/*
 * Base class for binding an account through a remote nearby service whose callback binder is held
 * by ClientHolder. bindAccount sends the request at once when that binder is alive; otherwise it
 * asks ServiceController to connect, waits up to three seconds for ClientHolder's pending
 * listener, and then checks once more. The service's Bundle reply is unpacked into a code and a
 * message for AccountResultListener. Subclasses supply account-change handling and car info
 * loading.
 */
package com.vivo.car.networking.sdk.nearby.api.account;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.nearby.RemoteCallback;
import com.vivo.car.networking.sdk.nearby.ClientHolder;
import com.vivo.car.networking.sdk.nearby.ServiceController;
import com.vivo.car.networking.sdk.util.Logger2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class AccountManager2 {

    private static final String TAG = "AccountManager";

    private static final long TIMEOUT_SECONDS = 3;
    /**
     * Recreated on each fallback attempt and released by the pending listener once the service
     * callback is ready.
     */
    private CountDownLatch connectLatch;

    /**
     * 账号绑定的处理
     */
    public boolean bindAccount(Context context, String deviceId, String nearbyId, String userId, String token, AccountResultListener listener) throws RemoteException {
        // Fast path: a live binder means the request goes out without waiting.
        RemoteCallback callback = ClientHolder.getRemoteCallback();
        if (callback != null && callback.asBinder().isBinderAlive()) {
            callback.isBindAccountAsync(deviceId, nearbyId, userId, token, wrapResult(listener));
            return true;
        }
        // 服务正在连接中，等待服务连接成功，在进行账号绑定
        synchronized (AccountManager2.class) {
            Logger2.e(TAG, "connecting... ");
            ServiceController.getInstance().connect(context);
            connectLatch = new CountDownLatch(1);
            ClientHolder.setPendingListener(new ClientHolder.PendingListener() {
                @Override
                public void onRemoteCallbackReady(RemoteCallback remoteCallback) {
                    connectLatch.countDown();
                }
            });
        }
        try {
            // Whether the latch opens, the three seconds run out or the wait is interrupted,
            // execution moves on to the second check; the await result is not used.
            connectLatch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Logger2.e(TAG, "mControlCallback e", e);
        }
        // 二次尝试，获取服务连接结果
        RemoteCallback callback2 = ClientHolder.getRemoteCallback();
        if (callback2 != null && callback2.asBinder().isBinderAlive()) {
            // True here means the request was sent, not that binding succeeded; the outcome
            // arrives later through the listener.
            callback2.isBindAccountAsync(deviceId, nearbyId, userId, token, wrapResult(listener));
            Logger2.d(TAG, "count down latch true!");
            return true;
        }
        Logger2.d(TAG, "count down latch false!");
        // The service is still unavailable after the wait, so nothing is sent and the listener is
        // never called.
        return false;
    }

    /**
     * onComplete is invoked by the remote service; a missing result code reads as 0 and a missing
     * message as null, per Bundle defaults.
     */
    private MessageCallback wrapResult(AccountResultListener resultListener) {
        return new MessageCallback.Stub() {
            @Override
            public void onComplete(Bundle bundle) throws RemoteException {
                int code = bundle.getInt("ACCOUNT_BIND_RESULT_CODE");
                String msg = bundle.getString("ACCOUNT_BIND_RESULT_MSG");
                resultListener.onResult(code, msg);
            }
        };
    }

    public abstract void handleAccountChange(String nearbyId, String uuid);

    public abstract void loadCarInfo(CarInfo2 carInfo, BindResultCallback callback);

    /** The owner check of the nearby service: the car's info is loaded and bound as above. */
    public void verifyOwner(CarInfo2 carInfo, BindResultCallback callback) {
        loadCarInfo(carInfo, callback);
    }

    public interface CarInfo2 {
        /** 车型编码 */
        String getCarTypeCode();
        /** 车型名称 */
        String getModelName();
        /** 样式名称 */
        String getCarStyleDetail();
        /** 图片链接 */
        String getImgUrl();
        /** 授权 token */
        String getAccessToken();
    }

    public interface AccountResultListener{
        void onResult(int resultCode, String resultInfo);
    }

    public interface BindResultCallback {
        void onBindResult(boolean success);
    }
}
