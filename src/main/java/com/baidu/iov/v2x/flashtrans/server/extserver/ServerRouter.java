/*
 * Sends outgoing V2xIntent messages to external clients over one of two channels chosen by an int.
 * AIDL hands the message to V2xExtAidlServer.send, and any other value goes to
 * V2xExtBroadcastServer.send. The helpers either take a prepared intent or fill a pooled one with
 * service type, function and data. Every helper ends in the synchronized static dispatch, which
 * records the reply in lastResult and recycles the intent, so an intent should not be reused after
 * it is passed in.
 */
package com.baidu.iov.v2x.flashtrans.server.extserver;

import com.baidu.iov.v2x.flashtrans.base.external.V2xIntent;
import com.baidu.iov.v2x.flashtrans.logging.LogHelper;

public class ServerRouter {

    private static final String TAG = "com.baidu.iov.v2x.flashtrans.server.extserver.b";

    private static volatile ServerRouter instance;

    /**
     * Most recent channel reply, written only inside the class-locked dispatch; the initial string
     * remains until the first dispatch.
     */
    private static String lastResult = "err_unknown_method";

    /**
     * dispatch compares only against AIDL, so BROADCAST and any other value all take the broadcast
     * path.
     */
    public static final int AIDL = 0x00000001;

    public static final int BROADCAST = 0x00000002;

    private ServerRouter() {
    }

    public static ServerRouter getInstance() {
        if (null == instance) {
            synchronized (ServerRouter.class) {
                if (null == instance) {
                    instance = new ServerRouter();
                }
            }
        }
        return instance;
    }

    /**
     * sendAidlData
     *
     * @param type     type of service
     * @param function function of service
     * @param data     data
     * @return response of receiver
     */
    public static String sendAidlData(int type, int function, String data) {
        V2xIntent intent = V2xIntent.obtainForAidl();
        intent.serviceType = type;
        intent.funcType = function;
        intent.data = data;
        return dispatch(AIDL, intent);
    }

    /**
     * sendAidlIntent
     *
     * @param data Message to send
     * @return Server reply message
     */
    public static String sendAidlIntent(V2xIntent data) {
        return dispatch(AIDL, data);
    }

    /**
     * sendBroadcastData
     *
     * @param type     type of service
     * @param function function of service
     * @param data     data
     * @return response of receiver
     */
    public static String sendBroadcastData(int type, int function, String data) {
        V2xIntent intent = V2xIntent.obtainForAidl();
        intent.serviceType = type;
        intent.funcType = function;
        intent.data = data;
        return dispatch(BROADCAST, intent);
    }

    /**
     * sendBroadcastIntent
     *
     * @param data Message to send
     * @return Server reply message
     */
    public static String sendBroadcastIntent(V2xIntent data) {
        return dispatch(BROADCAST, data);
    }

    public static synchronized String dispatchWithParams(int type, int maintype, int subtype, String data) {
        // type picks the channel while maintype and subtype become service and function type; for
        // example dispatchWithParams(AIDL, 3, 7, "x") sends service type 3, function 7 over AIDL.
        V2xIntent intent = V2xIntent.obtain();
        intent.serviceType = maintype;
        intent.funcType = subtype;
        intent.data = data;
        return dispatch(type, intent);
    }

    public static synchronized String dispatch(int type, V2xIntent data) {
        String res;
        // Returns before recycling because there is nothing to recycle.
        if (null == data) {
            return "err_empty_intent";
        }

        if (type == AIDL) {
            lastResult = V2xExtAidlServer.send(data);
            if (LogHelper.DEBUG) {
                LogHelper.v(TAG, "Server sendActions by AIDL : " + data);
            }
        } else {
            // The broadcast channel always answers with an empty string, so after a broadcast
            // lastResult is "".
            lastResult = V2xExtBroadcastServer.send(data);
            if (LogHelper.DEBUG) {
                LogHelper.v(TAG, "Server sendActions by broadcast : " + data);
            }
        }
        // Copied to a local while still holding the lock, then the intent is recycled only after
        // the channel has read its fields.
        res = lastResult;
        data.recycle();
        return res;
    }
}
