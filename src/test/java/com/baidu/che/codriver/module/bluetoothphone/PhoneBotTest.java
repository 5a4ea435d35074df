package com.baidu.che.codriver.module.bluetoothphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.che.codriver.module.bluetooth.payload.BluetoothStatePayload;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.nlu.NluType;
import com.baidu.che.codriver.phone.PhoneManager;
import com.baidu.che.codriver.protocol.data.nlp.ContactModel;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneBotTest {

    private static NluResult nlu(String raw, String cardType, String intent, String data) {
        NluResult result = new NluResult(NluType.offline, raw, raw);
        result.setCardType(cardType);
        result.setIntent(intent);
        result.setData(data);
        return result;
    }

    /** "Call" without a name asks who to call; the reply is then scored against the phone book or as a number. */
    @Test
    public void callWithoutNameAsksBackAndScoresTheReply() {
        ContactModel contact = new ContactModel();
        contact.setName("张三");
        contact.setNum("13800000000");
        PhoneManager.getInstance().updateContact(Collections.singletonList(contact));
        BluetoothStatePayload state = new BluetoothStatePayload();
        state.activeDevice = new BluetoothStatePayload.ActiveDevice();
        state.activeDevice.PBAPState.enable = true;
        List<ClientContext> contexts = Collections.singletonList(
                new ClientContext(new Header("ai.dueros.device_interface.bluetooth", "BluetoothState"), state));
        PhoneBot bot = new PhoneBot(RuntimeEnvironment.getApplication());

        assertEquals(0, bot.getScore(nlu("张三", null, null, null), contexts));
        assertTrue(bot.handleNluResult(nlu("打电话", "telephone", "PhonecallByName", "{}"), contexts));

        assertEquals(80, bot.getScore(nlu("张三", null, null, null), contexts));
        assertEquals(70, bot.getScore(nlu("10086", "telephone", "x", null), contexts));
        assertEquals(0, bot.getScore(nlu("李四", "telephone", "x", null), contexts));
    }
}
