package com.baidu.che.codriver.module.localaudioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.nlu.NluType;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextPayload;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicBotTest {

    private static NluResult nlu(String raw, String cardType, String intent) {
        NluResult result = new NluResult(NluType.offline, raw, raw);
        result.setCardType(cardType);
        result.setIntent(intent);
        return result;
    }

    private static List<String> names(LocalMusicBot bot) {
        List<String> names = new ArrayList<>();
        for (Directive directive : bot.getDcsDirectiveList()) {
            names.add(directive.getName());
        }
        return names;
    }

    /** Offline music words become local player directives: fixed phrases, a stop (sent as pause), a play (sent as continue). */
    @Test
    public void musicWordsBecomeLocalPlayerDirectives() {
        LocalMusicBot bot = new LocalMusicBot(RuntimeEnvironment.getApplication());

        CustomClientContextPayload screen = new CustomClientContextPayload();
        screen.hyperUtterances = new ArrayList<>();
        List<ClientContext> contexts = List.of(new ClientContext(
                new Header("ai.dueros.device_interface.extensions.custom_user_interaction", "InteractionState"), screen));

        assertTrue(bot.handleNluResult(nlu("停", "app_control", "play_stop"), contexts));
        assertTrue(bot.handleNluResult(nlu("后一首", null, null), new ArrayList<>()));
        assertTrue(bot.handleNluResult(nlu("播放", "music", "Play"), new ArrayList<>()));
        assertFalse(bot.handleNluResult(nlu("打开地图", "app", "open"), new ArrayList<>()));

        assertEquals(List.of("Pause", "Next", "Continue"), names(bot));
    }
}
