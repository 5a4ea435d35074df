package com.baidu.carlife.dcs;

import static org.junit.Assert.assertEquals;

import com.baidu.carlife.core.screen.presentation.mvp.GalderaPresenter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Copy to src/test/java/com/baidu/carlife/dcs/ when VoiceControlPresenter lands with the knot group. */
@RunWith(RobolectricTestRunner.class)
public class VoiceControlPresenterTest {

    private static JSONObject directive(String name, String payload) throws Exception {
        return new JSONObject("{\"header\":{\"namespace\":\"ai.dueros.device_interface.speaker_controller\",\"name\":\""
                + name + "\"},\"payload\":" + payload + "}");
    }

    /** Volume directives become the screen's volume commands: a percentage is set, a step goes up or down. */
    @Test
    public void volumeDirectivesReachTheScreen() throws Exception {
        List<String> calls = new ArrayList<>();
        GalderaPresenter screen = (GalderaPresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GalderaPresenter.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        VoiceControlPresenter presenter = VoiceControlPresenter.getInstance();
        presenter.setGalderaPresenter(screen);
        List<Boolean> confirmed = new ArrayList<>();
        presenter.addConfirmListener(confirmed::add);

        presenter.handleDirective(directive("SetVolume", "{\"volume\":\"50%\"}"), false);
        presenter.handleDirective(directive("AdjustVolume", "{\"volume\":\"-1\"}"), false);
        presenter.handleDirective(directive("SetVolume", "{\"action\":\"CLOSE\"}"), false);
        presenter.handleDirective(directive("Cancel", "{}"), false);

        assertEquals(Arrays.asList("controlVolume[23, 50]", "controlVolume[8, 0]", "controlVolume[23, 0]"), calls);
        assertEquals(Arrays.asList(false), confirmed);
    }
}
