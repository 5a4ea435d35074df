package gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Entering the play queue: a signed, encrypted request to the queue service on this machine; the member check there. */
@RunWith(RobolectricTestRunner.class)
public class QueueApiTest {
    private HttpServer server;
    private final HostConfig before = LibConfig.hostConfig; // the process's config, set once by the app

    @After
    public void stop() {
        server.stop(0);
        LibConfig.hostConfig = before;
    }

    @Test
    public void enteringTheQueueSendsASignedEncryptedBodyAndReturnsTheReply() throws Exception {
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            System.setProperty("gamebox.server", "http://127.0.0.1:" + free.getLocalPort());
        }
        // GameBoxConfig fixes its addresses when first loaded (an earlier test may have loaded it with the default)
        java.net.URI base = java.net.URI.create(GameBoxConfig.apiBaseUrl);
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        // The queue service stand-in: refuses a bad signature, else answers for the app id it decrypts.
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            TreeMap<String, String> sorted = new TreeMap<>();
            String sign = null;
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                if (kv[0].equals("s")) { sign = value; } else { sorted.put(kv[0], value); }
            }
            StringBuilder text = new StringBuilder();
            sorted.forEach((k, v) -> text.append(k).append(v.isEmpty() ? "-" : v));
            String reply;
            try {
                boolean signed = DigestUtil.digest(text + "secret").equals(sign);
                JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5.digest("secret".getBytes()), "AES"),
                        new IvParameterSpec(md5.digest(String.valueOf(body.getLong("createTime")).getBytes())));
                JSONObject msg = new JSONObject(new String(cipher.doFinal(
                        Base64.decode(body.getString("msg"), Base64.DEFAULT)), StandardCharsets.UTF_8));
                reply = signed ? "{\"response\":{\"position\":" + (msg.getInt("appId") + 1) + "}}" : "{}";
            } catch (Exception e) {
                reply = "{}";
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
        });
        // The member service on the same setting answers a paid term that has already ended.
        server.createContext("/member/api/member/info", exchange -> {
            byte[] out = "{\"data\":{\"pkg\":\"g\",\"timeRemain\":600,\"termValidity\":1000}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
        });
        server.start();
        LibConfig.init(RuntimeEnvironment.getApplication(), new HostConfig() {
            public String getAppKey() { return "key"; }
            public String getUserId() { return null; }
            public String getSessionToken() { return null; }
            public Toast makeToast(CharSequence content, int duration) { return null; }
        });
        GameBoxConfig.initSdk("key", "secret");
        JSONObject entered = QueueApi.enterQueue(RuntimeEnvironment.getApplication(), 7);
        assertEquals(8, entered.getInt("position"));

        GameBoxConfig.initSdk("key", "other");
        assertNull(QueueApi.enterQueue(RuntimeEnvironment.getApplication(), 7));

        // Time left on an ended term plays nothing: the member counts as expired.
        MemberInfo member = MemberApi.getMemberInfo(RuntimeEnvironment.getApplication(), "g", "token");
        assertEquals(MemberInfo.MemberType.FORMAL_EXPIRED, member.type);
    }
}
