/*
 * Joins a group chat over the IMPlus SDK and hands each incoming group message to a
 * MessageListener as bytes. connect2 initializes the SDK and fetches a user token over HTTP, then
 * moves forward by state: a disconnected client is told to connect, a CONNECTED status triggers
 * token login, and an ONLINE user status subscribes to the group conversation. dispose reverses
 * this by closing the conversation and logging out, and the later LOGOUT status completes the
 * disconnect. userId and groupId must be set before connect2, and all state lives in one shared
 * instance.
 */
package com.baidu.intercom;

import android.content.Context;
import android.util.Log;

import com.baidu.imc.IMPlusSDK;
import com.baidu.imc.impl.im.message.BDHiIMMessage;
import com.baidu.imc.impl.im.message.BDHiIMTextMessage;
import com.baidu.imc.impl.im.message.content.BDHiTextMessageContent;
import com.baidu.imc.type.AddresseeType;
import com.baidu.imc.type.ClientConnectStatus;
import com.baidu.imc.type.UserStatus;
import com.baidu.naviauto.retrofit.bean.IMTokenResponse;
import com.baidu.naviauto.retrofit.callback.BaseResponseCallback;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IntercomManager {

    private static final String TAG = "b";
    /**
     * Group conversation opened by subscribeMessages; it is null until the user first goes online
     * and is replaced on each subscribe.
     */
    private com.baidu.imc.b.c conversation;
    private String groupId;
    private String userId;
    /**
     * Set by dispose so that the next LOGOUT status change disconnects the client; cleared once
     * that disconnect happens.
     */
    private boolean disconnectPending;
    private IntercomManager.StatusListener statusListener;

    public static IntercomManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private IntercomManager() {
    }

    /**
     * The instance is built when this holder class is first loaded, which is the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static final IntercomManager INSTANCE = new IntercomManager();
    }

    /**
     * Used both for the token request and to drop messages this user sent, so it must be non-null
     * before connect2.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Group whose conversation subscribeMessages opens.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setStatusListener(IntercomManager.StatusListener listener) {
        statusListener = listener;
    }

    /**
     * Each call re-initializes the SDK and requests a new token before handing the client a new
     * callback object; the listener passed here is kept by those callbacks for every later
     * subscribe.
     */
    public void connect2(final Context context, final MessageListener listener) {
        IMPlusSDK.init2(ImConfig.CLIENT_ID, context, "Andriod_ADT");
        UserTokenClient.requestUserToken(userId, new BaseResponseCallback<IMTokenResponse>() {
            @Override
            public void onSuccess(IMTokenResponse token) {
                handleToken(token);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                Log.i(TAG, errno + " " + errmsg);
            }

            public void handleToken(final IMTokenResponse token) {
                IMPlusSDK.getImpClient().a(new com.baidu.imc.c.a_2() {

                    @Override
                    public void th(String s) {
                        Log.i(TAG, "onConnect: " + s);
                    }

                    @Override
                    public void R(int i, String s) {
                        Log.i(TAG, "onConnectError, code: " + i + ", message: " + s);
                    }

                    @Override
                    public void S(int i, String s) {
                        Log.i(TAG, "onLoginError, code: " + i + ", message: " + s);
                        // Only error code 100002 is retried, by restarting connect2 from SDK init
                        // and a new token request; other codes are only logged.
                        switch (i) {
                            case 100002:
                                connect2(context, listener);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void a(final ClientConnectStatus clientConnectStatus) {
                        Log.i(TAG, "onClientConnectStatusChanged: "
                                + clientConnectStatus.name());

                        // Login happens here for clients that needed connect(); a client already
                        // connected logs in through the direct state check below instead.
                        if (clientConnectStatus == ClientConnectStatus.CONNECTED) {
                            loginWithToken(token);
                        }

                    }

                    @Override
                    public void onUserStatusChanged(final UserStatus userStatus) {
                        Log.i(TAG, "onUserStatusChanged: " + userStatus.name());
                        if (statusListener != null) {
                            statusListener.onUserStatusChanged(userStatus);
                        }

                        // Disconnects only after a logout that dispose started; the flag is
                        // cleared first so a later LOGOUT does not disconnect again.
                        if (userStatus == UserStatus.LOGOUT && disconnectPending) {
                            Log.i(TAG, "perform disconnect");
                            disconnectPending = false;
                            IMPlusSDK.getImpClient().disconnect();
                        }

                        // Reaching ONLINE after login opens the group subscription with the
                        // listener given to connect2.
                        if (userStatus == UserStatus.ONLINE) {
                            subscribeMessages(listener);
                        }
                    }
                });

                // The state is also checked directly: an online user subscribes at once, a
                // connected one logs in, and anything else starts a connect whose CONNECTED
                // callback leads to login.
                ClientConnectStatus connectStatus = IMPlusSDK.getImpClient().aSV();
                if (connectStatus == ClientConnectStatus.CONNECTED) {
                    UserStatus userStatus = IMPlusSDK.getImpClient().aSX();
                    if (userStatus == UserStatus.ONLINE) {
                        Log.i(TAG, "already online");
                        subscribeMessages(listener);
                    } else {
                        Log.i(TAG, "already connected");
                        loginWithToken(token);
                    }
                } else {
                    IMPlusSDK.getImpClient().connect();
                }
            }
        });
    }

    private void loginWithToken(final IMTokenResponse token) {
        // Login runs on a new single-thread executor, off the caller's thread; shutdown() still
        // lets the submitted task finish, then that thread ends, so each login uses its own
        // short-lived thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                IMPlusSDK.getImpClient().cd(token.getUserID(), token.getToken());
            }
        });
        executor.shutdown();
    }

    private void subscribeMessages(final MessageListener listener) {
        // Each call replaces the stored conversation; groupId must already be set.
        conversation = IMPlusSDK.getImpClient().b(AddresseeType.GROUP, groupId);
        conversation.a(new com.baidu.imc.c.b_2() {
            @Override
            public void a(BDHiIMMessage Message, List<String> list) {
            }

            @Override
            public void onNewMessageReceived(BDHiIMMessage Message) {
                // Messages whose sender ID equals userId, ignoring case, are dropped, so the user
                // never receives its own messages.
                if (userId.equalsIgnoreCase(Message.getAddresserID())) {
                    return;
                }
                // Only the first content item's text is used, with the message cast as a text
                // message.
                String text = ((BDHiTextMessageContent) ((BDHiIMTextMessage) Message)
                        .getMessageContentList().get(0)).getText();
                // ISO-8859-1 turns each char up to U+00FF into one byte of the same value, e.g.
                // char 0xFF then 'A' gives bytes {0xFF, 0x41}; higher chars become '?'.
                listener.onNewMessage(text.getBytes(Charset.forName("ISO-8859-1")));
            }
        });
        conversation.start();
        conversation.auq();
    }

    /**
     * Closes the conversation if one was opened, then logs out; disconnectPending is set before
     * logout() so the LOGOUT status callback sees it and disconnects.
     */
    public void dispose() {
        if (conversation != null) {
            conversation.aSJ();
            conversation.close();
        }
        disconnectPending = true;
        IMPlusSDK.getImpClient().logout();
    }

    /**
     * Returns null before the first subscribe.
     */
    public com.baidu.imc.b.c getConversation() {
        return conversation;
    }

    public interface StatusListener {
        void onUserStatusChanged(UserStatus userStatus);
    }

    public interface MessageListener {
        void onNewMessage(byte[] payload);
    }
}
