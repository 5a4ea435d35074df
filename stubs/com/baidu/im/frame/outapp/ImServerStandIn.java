// Stand-in for the IM server the SDK's channel talks to: a TCP server on this machine, reached
// through the SDK's config.txt (ip/port, which start() writes). Each packet is a 4-byte length and
// the packet's bytes. A login opens a session for its account; a heartbeat is answered with this
// machine's clock; any other request must carry an open session (else code 3, session error) and
// is answered with its own body.
package com.baidu.im.frame.outapp;

import com.baidu.im.frame.pb.ObjDownPacket.BizPackage;
import com.baidu.im.frame.pb.ObjDownPacket.DownPacket;
import com.baidu.im.frame.pb.ObjUpPacket.UpPacket;
import com.baidu.im.frame.pb.ProHeartbeat.HeartbeatResp;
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
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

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
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                byte[] answer = answer(UpPacket.parseFrom(data)).toByteArray();
                out.writeInt(answer.length);
                out.write(answer);
                out.flush();
            }
        } catch (IOException closed) {
        }
    }

    private DownPacket answer(UpPacket up) throws IOException {
        DownPacket down = new DownPacket().setSeq(up.getSeq());
        if ("Login".equals(up.getMethodName())) {
            LoginReq login = LoginReq.parseFrom(up.getBizData().toByteArray());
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
        return down.setCode(0).setBizPackage(new BizPackage().setBizData(up.getBizData()));
    }
}
