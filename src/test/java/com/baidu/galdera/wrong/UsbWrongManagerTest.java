package com.baidu.galdera.wrong;

import static org.junit.Assert.assertEquals;

import com.baidu.carlife.wrong.CarBrand2;
import com.baidu.carlife.wrong.WrongResultListener;
import com.baidu.galdera.common.net.HttpClient2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The connect-help screens' car list: fetched from the server once, then kept by UsbWrongManager. */
@RunWith(RobolectricTestRunner.class)
public class UsbWrongManagerTest {

    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(HttpClient2.SERVER_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves one answer, asks for the first brand's cars; returns 1 on success, else -cause. */
    private int load(String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        int[] heard = {0};
        UsbWrongManager manager = UsbWrongManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        manager.loadCarModels(0, new WrongResultListener() {
            @Override
            public void onSuccess() {
                heard[0] = 1;
            }

            @Override
            public void onFail(int cause) {
                heard[0] = -cause;
            }
        });
        for (int i = 0; i < 100 && heard[0] == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return heard[0];
    }

    @Test
    public void theServersBrandListIsKeptWithItsModels() throws Exception {
        assertEquals(1, load("{\"status\":1,\"data\":[{\"brand\":{\"brand_id\":\"7\",\"brand_name\":\"Lan\","
                + "\"brand_letter\":\"L\"},\"vehicle\":[{\"info_id\":\"71\",\"info_vehicle_type\":\"Lan S\"}]}]}"));
        CarBrand2 brand = UsbWrongManager.getInstance().getCarList().get(0);
        assertEquals("Lan", brand.getName());
        assertEquals("71", brand.getModelList().get(0).getId());
    }

    @Test
    public void aRefusedAnswerIsReportedAsEmpty() throws Exception {
        assertEquals(-WrongResultListener.ERROR_EMPTY, load("{\"status\":0}"));
    }
}
