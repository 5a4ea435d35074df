package com.baidu.che.codriver.vr2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.Payload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VrManager2Test {

    static class Module extends BaseDeviceModule {
        boolean released;

        Module(String ns) {
            super(ns);
        }

        @Override
        public ClientContext clientContext() {
            return new ClientContext(new Header(getNameSpace(), "State"), new Payload());
        }

        @Override
        public void handleDirective(Directive directive) {
        }

        @Override
        public void release() {
            released = true;
        }
    }

    /** A module replaces (and releases) the one registered before it under its namespace. */
    @Test
    public void moduleReplacesTheOneOfItsNamespace() {
        Module first = new Module("ai.dueros.device_interface.screen");
        Module second = new Module("ai.dueros.device_interface.screen");
        VrManager2.getInstance().putDeviceModule(first);
        VrManager2.getInstance().putDeviceModule(second);
        assertTrue(first.released);
        assertSame(second, VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.screen"));
        VrManager2.getInstance().removeDeviceModule("ai.dueros.device_interface.screen");
        assertTrue(second.released);
    }

    /** A text query starts a new dialog turn; an empty one does not. */
    @Test
    public void queryStartsANewDialogTurn() {
        VrManager2 vr = VrManager2.getInstance();
        vr.sendQuery("我要回家");
        String turn = vr.getDialogRequestIdHandler().getActiveDialogRequestId();
        vr.sendQuery("  ");
        assertEquals(turn, vr.getDialogRequestIdHandler().getActiveDialogRequestId());
        vr.sendQuery("我要去公司");
        assertNotEquals(turn, vr.getDialogRequestIdHandler().getActiveDialogRequestId());
    }
}
