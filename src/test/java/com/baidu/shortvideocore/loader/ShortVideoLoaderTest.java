package com.baidu.shortvideocore.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.shortvideocore.model.CommentListReq;
import com.baidu.shortvideocore.model.TabListBean;
import com.baidu.shortvideocore.model.VideoListBean;
import com.baidu.shortvideocore.model.VideoListReq;
import com.baidu.shortvideocore.sdk.DataCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The short-video loaders post their signed forms to the server setting and hand the answer's block on. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoLoaderTest {

    private HttpServer server;
    private String answer;
    private String form;
    private final CompletableFuture<Object> result = new CompletableFuture<>();
    private final DataCallback callback = new DataCallback() {
        @Override
        public void onSuccess(Object data) {
            result.complete(data);
        }

        @Override
        public void onFailure(String msg) {
            result.complete("failed: " + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            form = exchange.getRequestURI().getPath() + "?"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpClient2.SERVER_PROPERTY);
        server.stop(0);
    }

    private Object await() throws Exception {
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void tabsArrive() throws Exception {
        answer = "{\"errno\":0,\"data\":{\"response_count\":2,\"list\":[{},{}]}}";
        new TabLoader().load(RuntimeEnvironment.getApplication(), callback);
        TabListBean tabs = (TabListBean) await();
        assertEquals(2, tabs.getResponseCount());
        assertEquals(2, tabs.getList().size());
        assertTrue(form, form.startsWith("/iovservice/haokan/tablist?"));
        assertTrue(form, form.matches(".*[?&]sign=[0-9a-f]{32}(&.*|$)"));
    }

    @Test
    public void aTabsVideosArePaged() throws Exception {
        answer = "{\"errno\":0,\"data\":{\"response_count\":1,\"list\":[{}]}}";
        VideoListReq req = new VideoListReq();
        req.setTab("food");
        new VideoLoader().load(RuntimeEnvironment.getApplication(), req, callback);
        assertEquals(1, ((VideoListBean) await()).getResponseCount());
        assertTrue(form, form.contains("tab=food") && form.contains("num=10"));
    }

    @Test
    public void aRefusedCommentPageFailsWithTheServersMessage() throws Exception {
        answer = "{\"errno\":3,\"errmsg\":\"no such video\"}";
        CommentListReq req = new CommentListReq();
        req.setVid("v9");
        new CommentLoader().load(RuntimeEnvironment.getApplication(), req, callback);
        assertEquals("failed: no such video", await());
        assertTrue(form, form.startsWith("/iovservice/haokan/comment?") && form.contains("vid=v9"));
    }
}
