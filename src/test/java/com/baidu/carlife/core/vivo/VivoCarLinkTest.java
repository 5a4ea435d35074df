package com.baidu.carlife.core.vivo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.carlife.PermissionActivity;
import com.baidu.carlife.core.connect.wireless.bluetooth.BleBluetoothDiscover;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.vivo.car.networking.CarEventCallback;
import com.vivo.car.networking.ICarManager;
import com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Proxy;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VivoCarLinkTest {

    /** The app starts on a phone whose vivo car service can show on the car's screen (version 1200). */
    private static ServiceController<CastScreenService> startAndBind(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.vivo.car.networking";
        info.versionCode = 1200;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putBoolean("car.support.display", true);
        shadowOf(app.getPackageManager()).installPackage(info);
        Robolectric.buildActivity(GalderaActivity.class).setup();
        idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // the Bluetooth scanner is a process singleton (maybe made in an earlier test's app): the link's ready step
        // unregisters its receiver, so it stands registered in this app as at a real start
        app.registerReceiver(BleBluetoothDiscover.getInstance(app), new IntentFilter());
        VivoCarLinkManager.getInstance().permissionActivityShown = false; // no consent page left up by an earlier test
        return Robolectric.buildService(CastScreenService.class).create();
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The car service's callback binder: it takes the calls and answers no/0 (it stays in the SDK after the test). */
    private static CarEventCallback carCallback() {
        return (CarEventCallback) Proxy.newProxyInstance(CarEventCallback.class.getClassLoader(),
                new Class<?>[]{CarEventCallback.class}, (proxy, method, args) -> "asBinder".equals(method.getName())
                        ? new Binder() : method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? 0 : null);
    }

    /** The car service binds the link the start registered; as it registers, the phone asks for the consent not yet given. */
    @Test
    public void theCarServiceLinksAndThePhoneAsksForTheMissingConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GaldeRaContext.reset(app);
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(false);
        ServiceController<CastScreenService> service = startAndBind(app);
        ICarManager car = ICarManager.Stub.asInterface(service.get().onBind(new Intent()));

        car.register(null, carCallback());
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        service.destroy();
    }
}
