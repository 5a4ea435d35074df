package com.baidu.im.frame.pb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProUpdateConfigTest {
    @Test
    public void configAnswerKeepsItsGroupsAndNeedsATimestamp() throws Exception {
        ProUpdateConfig.UpdateConfigRsp rsp = new ProUpdateConfig.UpdateConfigRsp()
                .addNewConfig(new ObjConfigGroup.ConfigGroup())
                .addNewConfig(new ObjConfigGroup.ConfigGroup());
        assertFalse(rsp.isInitialized());

        ProUpdateConfig.UpdateConfigRsp parsed = ProUpdateConfig.UpdateConfigRsp.parseFrom(
                rsp.setTimestamp(1700000000123L).toByteArray());
        assertTrue(parsed.isInitialized());
        assertEquals(2, parsed.getNewConfigCount());
        assertEquals(1700000000123L, parsed.getTimestamp());
    }

    @Test
    public void sendRequestNeedsItsMessage() throws Exception {
        assertFalse(new ProSendMsg.SendMsgReq().isInitialized());
        byte[] wire = new ProSendMsg.SendMsgReq().setMsg(new ObjOneMsg.OneMsg()).toByteArray();
        assertTrue(ProSendMsg.SendMsgReq.parseFrom(wire).hasMsg());
    }
}
