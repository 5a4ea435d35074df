// Stand-in for the IM server the SDK's channel talks to: a TCP server on this machine, reached
// through the SDK's config.txt (ip/port, which start() writes). Each packet is a 4-byte length and
// the packet's bytes. It starts with no users: a test's own call (addUser) sets each name and its
// token. A login with those opens a session for its account (a logout in it closes it); any other
// login is refused (code 2, token error). A heartbeat is answered with this machine's clock; any
// other request must carry an open session (else code 3, session error) and is answered with its
// own body. A message sent (ImPlusMsg Send: a SendMsgReq whose OneMsg has an addressee) is also
// pushed (sequence 0, the OneMsg) to every other logged-in connection, marked from its sender;
// push() does the same for a member who is not on this phone.
package com.baidu.im.frame.outapp;

import com.baidu.im.frame.pb.ObjDownPacket.BizPackage;
import com.baidu.im.frame.pb.ObjDownPacket.DownPacket;
import com.baidu.im.frame.pb.ObjOneMsg.OneMsg;
import com.baidu.im.frame.pb.ObjUpPacket.UpPacket;
import com.baidu.im.frame.pb.ProHeartbeat.HeartbeatResp;
import com.baidu.im.frame.pb.ProSendMsg.SendMsgReq;
import com.baidu.im.frame.pb.ProUserLogin.LoginReq;
import com.baidu.im.frame.utils.FileUtil2;
import com.google.protobuf.micro.ByteStringMicro;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImServerStandIn {
    private final ServerSocket server;
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<DataOutputStream, String> online = new ConcurrentHashMap<>();

    private ImServerStandIn(ServerSocket server) {
        this.server = server;
    }

    public static ImServerStandIn start() throws IOException {
        ImServerStandIn standIn = new ImServerStandIn(new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")));
        FileUtil2.writeFile("config.txt", ("{\"ip\":\"127.0.0.1\",\"port\":" + standIn.server.getLocalPort()
                + ",\"channel\":\"Tcp\"}").getBytes());
        Thread accept = new Thread(standIn::acceptLoop, "ImServerStandIn");
        accept.setDaemon(true);
        accept.start();
        return standIn;
    }

    /** Lets this user log in with this token. */
    public void addUser(String name, String token) {
        users.put(name, token);
    }

    public void stop() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        try {
            while (true) {
                Socket s = server.accept();
                new Thread(() -> serve(s)).start();
            }
        } catch (IOException closed) {
        }
    }

    private void serve(Socket s) {
        DataOutputStream out = null;
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                UpPacket up = UpPacket.parseFrom(data);
                DownPacket answer = answer(up);
                if (answer.getCode() == 0 && "Login".equals(up.getMethodName())) {
                    online.put(out, sessions.get(answer.getSessionId()));
                }
                write(out, answer);
                if (answer.getCode() == 0 && "Send".equals(up.getMethodName())) {
                    relay(online.get(out), SendMsgReq.parseFrom(up.getBizData().toByteArray()).getMsg(), out);
                }
            }
        } catch (IOException closed) {
            if (out != null) {
                online.remove(out);
            }
        }
    }

    private static void write(DataOutputStream out, DownPacket packet) throws IOException {
        byte[] bytes = packet.toByteArray();
        synchronized (out) {
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        }
    }

    /** A message from a member elsewhere: pushed to every logged-in connection. */
    public void push(String from, OneMsg message) {
        relay(from, message, null);
    }

    private void relay(String from, OneMsg message, DataOutputStream sender) {
        if (message == null || message.getToAccount() == null) {
            return;
        }
        message.setFromAccount(from);
        DownPacket push = new DownPacket().setSeq(0).setCode(0)
                .setBizPackage(new BizPackage().setBizData(ByteStringMicro.copyFrom(message.toByteArray())));
        for (DataOutputStream out : online.keySet()) {
            try {
                if (out != sender) {
                    write(out, push);
                }
            } catch (IOException gone) {
                online.remove(out);
            }
        }
    }

    private DownPacket answer(UpPacket up) throws IOException {
        DownPacket down = new DownPacket().setSeq(up.getSeq());
        if ("Login".equals(up.getMethodName())) {
            LoginReq login = LoginReq.parseFrom(up.getBizData().toByteArray());
            if (!login.getToken().equals(users.get(login.getLoginName()))) {
                return down.setCode(2);
            }
            String session = "s" + Integer.toHexString((login.getLoginName() + login.getToken()).hashCode());
            sessions.put(session, login.getLoginName());
            return down.setCode(0).setSessionId(session).setUid(login.getLoginName().hashCode() & 0x7fffffffL | 1);
        }
        if ("Heartbeat".equals(up.getMethodName())) {
            HeartbeatResp resp = new HeartbeatResp().setTimestamp(System.currentTimeMillis());
            return down.setCode(0).setBizPackage(new BizPackage().setBizData(ByteStringMicro.copyFrom(resp.toByteArray())));
        }
        if (!sessions.containsKey(up.getSessionId())) {
            return down.setCode(3);
        }
        if ("Logout".equals(up.getMethodName())) {
            sessions.remove(up.getSessionId());
        }
        return down.setCode(0).setBizPackage(new BizPackage().setBizData(up.getBizData()));
    }
}
