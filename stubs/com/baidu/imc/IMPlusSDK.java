// Stand-in for the IM client SDK the intercom uses (outside code, obfuscated names kept as called):
// its entry point and client, over the app's own IM channel (com.baidu.im: InAppManager). connect()
// opens the channel to the IM server (ConfigUtil2's setting) and reports its state; a login with a
// token logs in through the channel; messages the server pushes go to the open conversation they
// are addressed to (see b.c). Its message builder is the client's MessageFactory.
package com.baidu.imc;

import android.content.Context;

import com.baidu.im.frame.GameInfo;
import com.baidu.im.frame.NetworkChannel.NetworkChannelStatus;
import com.baidu.im.frame.ProcessorCode;
import com.baidu.im.frame.inapp.InAppManager;
import com.baidu.im.sdk.LoginMessage;
import com.baidu.imc.b.c;
import com.baidu.imc.c.a_2;
import com.baidu.imc.api.MessageFactoryApi;
import com.baidu.imc.impl.im.state.MessageFactory;
import com.baidu.imc.type.AddresseeType;
import com.baidu.imc.type.ClientConnectStatus;
import com.baidu.imc.type.UserStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMPlusSDK {
    private static final Client CLIENT = new Client();

    private IMPlusSDK() {
    }

    public static void init2(String clientId, Context context, String platform) {
        InAppManager.getInstance().initialize(context, clientId, CLIENT::onPush, null);
    }

    public static Client getImpClient() {
        return CLIENT;
    }

    public static final class Client {
        private final MessageFactoryApi builder = new MessageFactory();
        private final List<c> conversations = new CopyOnWriteArrayList<c>();
        private a_2 listener;
        private ClientConnectStatus connectStatus = ClientConnectStatus.DISCONNECTED;
        private UserStatus userStatus = UserStatus.OFFLINE;

        public synchronized void a(a_2 listener) {
            this.listener = listener;
        }

        public synchronized ClientConnectStatus aSV() {
            return connectStatus;
        }

        public synchronized UserStatus aSX() {
            return userStatus;
        }

        public void connect() {
            InAppManager im = InAppManager.getInstance();
            im.setStatusListener(status -> setConnect(status == NetworkChannelStatus.Connected
                    ? ClientConnectStatus.CONNECTED : ClientConnectStatus.DISCONNECTED));
            setConnect(ClientConnectStatus.CONNECTING);
            im.getChannelManager().ensureConnected();
        }

        public void disconnect() {
            InAppManager.getInstance().getChannelManager().disconnect();
        }

        public void cd(String userId, String token) {
            InAppManager.getInstance().getOutbox().login(new LoginMessage(userId, token), result -> {
                if (result.getCode() == ProcessorCode.SUCCESS) {
                    setUser(UserStatus.ONLINE);
                } else if (listener != null) {
                    listener.S(result.getCode().getCode(), result.getCode().name());
                }
            });
        }

        public void logout() {
            InAppManager.getInstance().getOutbox().logout(result -> setUser(UserStatus.LOGOUT));
        }

        public c b(AddresseeType type, String id) {
            return new c(this, type, id);
        }

        public MessageFactoryApi getMessageBuilder() {
            return builder;
        }

        public void open(c conversation, boolean open) {
            if (open) {
                conversations.add(conversation);
            } else {
                conversations.remove(conversation);
            }
        }

        private void onPush(GameInfo push) {
            for (c conversation : conversations) {
                conversation.onPush(push.getData());
            }
        }

        private void setConnect(ClientConnectStatus status) {
            a_2 l;
            synchronized (this) {
                connectStatus = status;
                l = listener;
            }
            if (l != null) {
                l.a(status);
            }
        }

        private void setUser(UserStatus status) {
            a_2 l;
            synchronized (this) {
                userStatus = status;
                l = listener;
            }
            if (l != null) {
                l.onUserStatusChanged(status);
            }
        }
    }
}
