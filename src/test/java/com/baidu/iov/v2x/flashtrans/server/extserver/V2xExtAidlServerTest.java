package com.baidu.iov.v2x.flashtrans.server.extserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.baidu.iov.v2x.flashtrans.base.external.AbsV2xExtReceiver;
import com.baidu.iov.v2x.flashtrans.base.external.V2xIntent;
import com.baidu.iov.v2x.flashtrans.extinterface.IV2xExternalClientService;
import com.baidu.iov.v2x.flashtrans.extinterface.IV2xExternalService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class V2xExtAidlServerTest {

    @After
    public void tearDown() {
        ReceiverDispatcher.clearReceivers();
    }

    @Test
    public void outsideAppsAndTheServiceExchangeMessagesByServiceType() throws Exception {
        V2xExtAidlServer server = Robolectric.buildService(V2xExtAidlServer.class).create().get();
        IV2xExternalService service = IV2xExternalService.Stub.asInterface(server.onBind(new Intent()));

        // the service's side: a receiver for service type 3 answers what apps send to it
        ReceiverDispatcher.registerReceiver(3, new AbsV2xExtReceiver() {
            @Override
            public String onReceive(V2xIntent intent) {
                return intent.pkg + ":" + intent.funcType + ":" + intent.data;
            }
        });
        Intent ask = new Intent().putExtra("pkg", "com.example.nav").putExtra("service_type", 3)
                .putExtra("function_type", 7).putExtra("data", "{\"light\":1}");
        assertEquals("com.example.nav:7:{\"light\":1}", service.service(ask));
        assertEquals("err_no_service", service.service(new Intent().putExtra("service_type", 4)));

        // an app registered for types 3 and 5 gets the service's messages of those types
        final Intent[] got = new Intent[1];
        IV2xExternalClientService client = new IV2xExternalClientService.Stub() {
            @Override
            public String clientService(Intent intent) {
                got[0] = intent;
                return "ok";
            }
        };
        service.registerClientService(new Intent().putExtra("pkg", "com.example.nav")
                .putIntegerArrayListExtra("service_type", new ArrayList<>(Arrays.asList(3, 5))), client);
        assertEquals("ok", ServerRouter.sendAidlData(5, 2, "red"));
        assertEquals(5, got[0].getIntExtra("service_type", 0));
        assertEquals(2, got[0].getIntExtra("function_type", 0));
        assertEquals("red", got[0].getStringExtra("data"));

        got[0] = null;
        assertEquals("err_no_service", ServerRouter.sendAidlData(6, 2, "green"));
        assertNull(got[0]);

        service.unregisterClientService(client);
        assertEquals("err_no_service", ServerRouter.sendAidlData(5, 2, "red"));
    }

    @Test
    public void aClientRegisteredWithoutAPackageLeavesSendsToOtherAppsWorking() throws Exception {
        V2xExtAidlServer server = Robolectric.buildService(V2xExtAidlServer.class).create().get();
        IV2xExternalService service = IV2xExternalService.Stub.asInterface(server.onBind(new Intent()));
        IV2xExternalClientService noPkg = new IV2xExternalClientService.Stub() {
            @Override
            public String clientService(Intent intent) {
                return "no-pkg";
            }
        };
        IV2xExternalClientService nav = new IV2xExternalClientService.Stub() {
            @Override
            public String clientService(Intent intent) {
                return "nav:" + intent.getStringExtra("data");
            }
        };
        service.registerClientService(new Intent()
                .putIntegerArrayListExtra("service_type", new ArrayList<>(Arrays.asList(5))), noPkg);
        service.registerClientService(new Intent().putExtra("pkg", "com.example.nav")
                .putIntegerArrayListExtra("service_type", new ArrayList<>(Arrays.asList(5))), nav);

        V2xIntent toOther = V2xIntent.obtainForAidl();
        toOther.pkg = "com.example.music";
        toOther.serviceType = 5;
        toOther.data = "red";
        assertEquals("err_client_no_service", ServerRouter.sendAidlIntent(toOther));

        V2xIntent toNav = V2xIntent.obtainForAidl();
        toNav.pkg = "com.example.nav";
        toNav.serviceType = 5;
        toNav.data = "green";
        assertEquals("nav:green", ServerRouter.sendAidlIntent(toNav));

        service.unregisterClientService(noPkg);
        service.unregisterClientService(nav);
    }
}
