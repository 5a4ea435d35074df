package com.baidu.carlife.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.connect.LinkTestSupport;
import com.baidu.carlife.headunit.HeadUnitPeer;
import com.baidu.galdera.protobuf.GalderaBoxH264InfoProto.GalderaBoxH264Info;
import com.baidu.galdera.protobuf.GalderaBoxH264ListProto.GalderaBoxH264List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoxH264ManagerTest {

    private HeadUnitPeer peer;

    @After
    public void tearDown() {
        if (peer != null) {
            peer.close();
        }
        ConnectManager.getInstance().uninit();
    }

    @Test
    public void anOldBoxIsToldTheResolutionsItLacksForTheCarsSize() throws Exception {
        BoxH264Manager.INSTANCE.init(RuntimeEnvironment.getApplication());
        peer = LinkTestSupport.pairedPeer(800, 480, 30, null); // a 800x480 car: the standard 16:9 list
        GalderaBoxH264List has = GalderaBoxH264List.newBuilder().setVersionCode(5).setCnt(2)
                .addH264Info(GalderaBoxH264Info.newBuilder().setWidth(848).setHeight(480))
                .addH264Info(GalderaBoxH264Info.newBuilder().setWidth(1280).setHeight(720)).build();
        peer.sendCmd(102404, has.toByteArray());

        final ConnectMessage[] answer = new ConnectMessage[1];
        LinkTestSupport.waitFor(new LinkTestSupport.Check() { // the manager answers on the main thread
            public boolean ok() {
                try {
                    answer[0] = peer.awaitCmd(102404, 10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return answer[0] != null;
            }
        });
        GalderaBoxH264List lacks = GalderaBoxH264List.parseFrom(answer[0].getData());
        List<String> sizes = new ArrayList<String>();
        for (GalderaBoxH264Info info : lacks.getH264InfoList()) {
            sizes.add(info.getWidth() + "x" + info.getHeight());
        }
        assertEquals("[768x432, 768x448, 832x480, 1024x576, 1024x608, 1280x768, 1920x1080, 1920x1140]",
                sizes.toString());
        assertEquals(8, lacks.getCnt());
        assertTrue(lacks.getTimeStamp() > 0);
    }
}
