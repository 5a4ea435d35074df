package com.baidu.duer.dcs.devicemodule.screen.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenderSwanViewPayloadTest {

    /** A mini-app screen whose content and commands come as attachments: ready only once both arrived. */
    @Test
    public void attachedContentAndCommandsAreBothNeededWhenBothAreAttached() {
        AttachedSwanPayload payload = JSON.parseObject(
                "{\"token\":\"t1\",\"contentUrl\":\"cid:c-42\",\"commandsUrl\":\"cid:m-7\"}",
                RenderSwanViewPayload.class);

        assertEquals("c-42", payload.getAttachedContentId());
        assertEquals("m-7", payload.getAttachedcommandsId());
        payload.setContent("<view/>");
        assertFalse(payload.requiresAttachedContent());
        payload.setCommands("[]");
        payload.setContent("<other/>");
        assertTrue(payload.requiresAttachedContent());
        assertEquals("<view/>", payload.getContent());
    }

    @Test
    public void oneAttachmentIsEnoughWhenOnlyOneIsAttached() {
        RenderSwanDialogPayload payload = new RenderSwanDialogPayload();
        payload.contentUrl = "cid:";

        assertEquals("", payload.getAttachedContentId());
        assertEquals("", payload.getAttachedcommandsId());
        payload.setCommands("[]");
        assertTrue(payload.requiresAttachedContent());
    }
}
