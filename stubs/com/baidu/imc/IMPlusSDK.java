// Stand-in for the IM client SDK the intercom uses (outside code, obfuscated names kept as called):
// its entry point and client. No IM server is reached: connect() reports CONNECTED, a login with a
// token reports ONLINE, logout() reports LOGOUT, disconnect() reports DISCONNECTED.
package com.baidu.imc;

import android.content.Context;

import com.baidu.imc.b.c;
import com.baidu.imc.c.a_2;
import com.baidu.imc.d.a.e;
import com.baidu.imc.data.AdEventLogger;
import com.baidu.imc.data.model.WritableTextElement;
import com.baidu.imc.type.AddresseeType;
import com.baidu.imc.type.ClientConnectStatus;
import com.baidu.imc.type.UserStatus;

public final class IMPlusSDK {
    private static final Client CLIENT = new Client();

    private IMPlusSDK() {
    }

    public static void init2(String clientId, Context context, String platform) {
    }

    public static Client getImpClient() {
        return CLIENT;
    }

    public static final class Client {
        private final MessageBuilder builder = new MessageBuilder();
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
            setConnect(ClientConnectStatus.CONNECTED);
        }

        public void disconnect() {
            setConnect(ClientConnectStatus.DISCONNECTED);
        }

        public void cd(String userId, String token) {
            if (connectStatus == ClientConnectStatus.CONNECTED && token != null) {
                setUser(UserStatus.ONLINE);
            }
        }

        public void logout() {
            setUser(UserStatus.LOGOUT);
        }

        public c b(AddresseeType type, String id) {
            return new c();
        }

        public MessageBuilder getMessageBuilder() {
            return builder;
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

    public static final class MessageBuilder {
        public AdEventLogger createMessage() {
            return new AdEventLogger();
        }

        public WritableTextElement createTextElement(String text) {
            e element = new e();
            element.setText(text);
            return element;
        }
    }
}
