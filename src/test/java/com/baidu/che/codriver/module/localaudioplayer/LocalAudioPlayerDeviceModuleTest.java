package com.baidu.che.codriver.module.localaudioplayer;

import static org.junit.Assert.assertEquals;

import com.baidu.che.codriver.module.localaudioplayer.payload.SearchAndPlayRadioPayload;
import com.baidu.che.codriver.sdk.manager.CdMediaManager;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalAudioPlayerDeviceModuleTest {

    private static Directive radio(String modulation, String channel) {
        SearchAndPlayRadioPayload payload = new SearchAndPlayRadioPayload();
        payload.modulation = modulation;
        payload.channel = channel;
        return new Directive(new Header("ai.dueros.device_interface.extensions.local_audio_player", "SearchAndPlayRadio"), payload);
    }

    /** "Tune the radio" opens the channel on the band said; without a band a station name goes to FM and a bare number is left. */
    @Test
    public void radioDirectiveTunesTheCarRadio() throws Exception {
        List<String> calls = new ArrayList<>();
        CdMediaManager.getInstance().setMediaTool((CdMediaManager.MediaTool) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {CdMediaManager.MediaTool.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + " " + args[0]);
                    return null;
                }));
        LocalAudioPlayerDeviceModule module = new LocalAudioPlayerDeviceModule(null);

        module.handleDirective(radio("AM", "639"));
        module.handleDirective(radio(null, "音乐台"));
        module.handleDirective(radio(null, "974"));

        assertEquals(List.of("openAMChannel 639", "openFMChannel 音乐台"), calls);
    }
}
