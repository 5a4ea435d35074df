package com.baidu.che.codriver.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.IBinder;

import com.baidu.carlife.model.MusicSongModel;
import com.baidu.che.codriver.ICoDriverListener;
import com.baidu.che.codriver.ICoDriverService;
import com.baidu.che.codriver.music.CarlifeMusicModel;
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager;
import com.baidu.che.codriver.sdk.manager.GalderaCdSystemManager;
import com.baidu.che.codriver.sdk.manager.GalderaCustomManager;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.manager.CdCommonManager;
import com.baidu.che.codriversdk.manager.CdSystemManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalderaCoDriverServiceTest {

    /** A client app binds the assistant's service, sets its system tool, and gets the assistant's "open wifi". */
    @Test
    public void clientSetsSystemToolAndReceivesTheAssistantsCommand() throws Exception {
        IBinder binder = Robolectric.buildService(GalderaCoDriverService.class).create().get().onBind(new Intent());
        List<String> calls = new ArrayList<>();
        CdSystemManager.SystemSettingListener listener = (CdSystemManager.SystemSettingListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{CdSystemManager.SystemSettingListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });

        RequestManager.getInstance().setCoDriverService("com.example.car", ICoDriverService.Stub.asInterface(binder));
        CdSystemManager.getInstance().setSystemSettingListener(listener);
        GalderaCdSystemManager.getInstance().getSystemTool().openFeature(
                GalderaCdSystemManager.SystemControlTool.FEATURE_WIFI, true);

        assertEquals(Arrays.asList("openSystemSetting[WIFI]"), calls);
        assertEquals(true, GalderaCustomManager.getInstance().isCmdTypeSupported("system.tool"));

        // A tool the service has no handler for is answered with nothing; "reset" drops the tool.
        ICoDriverService service = ICoDriverService.Stub.asInterface(binder);
        assertNull(service.sendCommand("com.example.car", "unknown.tool", "set", null));
        service.sendCommand("com.example.car", "system.tool", "reset", null);
        assertNull(GalderaCdSystemManager.getInstance().getSystemTool());
    }

    /** The assistant's music search goes to the client's music app, whose answer reaches the search's listener. */
    @Test
    public void musicSearchIsAnsweredByTheClientsMusicApp() throws Exception {
        ICoDriverService service = ICoDriverService.Stub.asInterface(
                Robolectric.buildService(GalderaCoDriverService.class).create().get().onBind(new Intent()));
        service.registerListener("com.example.music", new ICoDriverListener.ICoDriverListenerStub() {
            @Override
            public String onCommand(String pkg, String cmd, String param, String extra) throws android.os.RemoteException {
                CarlifeMusicModel asked = new Gson().fromJson(extra, CarlifeMusicModel.class);
                service.sendCommand(pkg, cmd, "search",
                        "{\"list\":[{\"name\":\"" + asked.name + "\",\"albumArtistName\":\"" + asked.albumArtistName + "\"}],\"position\":0}");
                return null;
            }
        });
        service.sendCommand("com.example.music", "music.tool", "set", null);
        List<CarlifeMusicModel> found = new ArrayList<>();

        GalderaCdMusicManager.getInstance().getMusicTool().searchMusic("周杰伦", "晴天", "song", null,
                new GalderaCdMusicManager.MusicTool.OnSearchResultListener() {
                    public void onSuccess(String toastMsg) { }
                    public void onSuccess(List<CarlifeMusicModel> musicList) { found.addAll(musicList); }
                    public void onFail() { }
                    public void onBeginPlay(MusicSongModel model) { }
                });

        assertEquals(1, found.size());
        assertEquals("晴天", found.get(0).name);
        assertEquals("周杰伦", found.get(0).albumArtistName);
    }

    /** A client app sets the common tool and asks whether an account is signed in: none is on this machine. */
    @Test
    public void commonToolAnswersTheAccountQuery() {
        IBinder binder = Robolectric.buildService(GalderaCoDriverService.class).create().get().onBind(new Intent());
        RequestManager.getInstance().setCoDriverService("com.example.car", ICoDriverService.Stub.asInterface(binder));
        CdCommonManager.getInstance().setCommomTool(new CdCommonManager.CommonTool() { });

        assertEquals(true, GalderaCustomManager.getInstance().isCmdTypeSupported("commom.tool"));
        assertEquals("false", CdCommonManager.getInstance().sendRequest("is_login", null));
    }
}
