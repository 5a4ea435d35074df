package com.baidu.carlife.core.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.carlife.core.connect.wireless.bluetooth.BleBluetoothDiscover;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.mix.MixConnectManager;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.vivo.car.networking.CarEventCallback;
import com.vivo.car.networking.ICarManager;
import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VivoCarLinkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CastScreenService service;

    /** The app starts; the phone's vivo car service binds and registers. */
    private ICarManager link(boolean consent) throws Exception {
        GaldeRaContext.reset(app);
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(consent);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.vivo.car.networking";
        info.versionCode = 1200;
        ApplicationInfo ai = info.applicationInfo = new ApplicationInfo();
        ai.metaData = new Bundle();
        ai.metaData.putBoolean("car.support.display", true);
        shadowOf(app.getPackageManager()).installPackage(info);
        Robolectric.buildActivity(GalderaActivity.class).setup();
        idle();
        shadowOf(app).clearNextStartedActivities();
        // earlier tests' leftovers
        app.registerReceiver(BleBluetoothDiscover.getInstance(app), new IntentFilter());
        VivoCarLinkManager.getInstance().permissionActivityShown = false;
        service = Robolectric.setupService(CastScreenService.class);
        ICarManager car = ICarManager.Stub.asInterface(service.onBind(null));
        car.register(null, (CarEventCallback) Proxy.newProxyInstance(CarEventCallback.class.getClassLoader(),
                new Class<?>[]{CarEventCallback.class}, (p, m, a) -> "asBinder".equals(m.getName()) ? new Binder()
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? 0 : null));
        idle();
        return car;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void leave() {
        service.onDestroy();
    }

    @Test
    public void theLinkAsksForTheMissingConsent() throws Exception {
        link(false);
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith(".PermissionActivity"));
    }

    /** The car's launcher asks where its home button drives to. */
    @Test
    public void theLauncherGetsTheHomeAddress() throws Exception {
        ICarManager car = link(true);
        AddressSettingModel.setHomeAddress(app, new RoutePlanNode(new GeoPoint(11640000, 3990000), 1, "Home", "Main St"));
        CompletableFuture<Bundle> answer = new CompletableFuture<>();
        car.request("com.vivo.car.action.navigation.address.info", null, new MessageCallback.Stub() {
            @Override
            public void onComplete(Bundle b) { answer.complete(b); }
        });
        assertTrue(answer.get(10, TimeUnit.SECONDS).getString("key_navigation_address_info").contains("Main St"));
    }

    /** A projection that ran a while ends: the phone brings the app's own screen back up. */
    @Test
    public void theAppComesBackWhenTheCarLeaves() throws Exception {
        link(true);
        MixConnectManager.getInstance().onConnectEstablished();
        VivoCarLinkManager.getInstance().connectTime -= 4000; // the cast began 4 s ago (wall clock)
        MixConnectManager.getInstance().onConnectDetached();
        assertEquals(GalderaActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
