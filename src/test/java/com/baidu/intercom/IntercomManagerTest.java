package com.baidu.intercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.im.frame.NetworkChannel.NetworkChannelStatus;
import com.baidu.im.frame.inapp.InAppManager;
import com.baidu.im.frame.outapp.ImServerStandIn;
import com.baidu.im.frame.outapp.NetworkLayer;
import com.baidu.im.frame.pb.ObjDownPacket.DownPacket;
import com.baidu.im.frame.pb.ObjNormalMessage.NormalMessage;
import com.baidu.im.frame.pb.ObjOneMsg.OneMsg;
import com.baidu.im.frame.pb.ObjUpPacket.UpPacket;
import com.baidu.im.frame.pb.ProUserLogin.LoginReq;
import com.baidu.im.outapp.AppConfig;
import com.baidu.im.outapp.network.ProtocolConverter;
import com.baidu.imc.type.UserStatus;
import com.baidu.navi.intercom.send.IntercomSender;
import com.baidu.navi.teamtrip.network.TeamTripServerStandIn;
import com.baidu.naviauto.retrofit.bean.IMTokenResponse;
import com.baidu.naviauto.retrofit.callback.BaseResponseCallback;
import com.google.protobuf.micro.ByteStringMicro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IntercomManagerTest {

    @Test
    public void theIntercomGoesOnlineHearsItsGroupAndSpeaksToIt() throws Exception {
        TeamTripServerStandIn server = TeamTripServerStandIn.start();
        ImServerStandIn im = ImServerStandIn.start();
        List<UserStatus> seen = new CopyOnWriteArrayList<>();
        BlockingQueue<byte[]> heard = new LinkedBlockingQueue<>();
        try {
            BlockingQueue<IMTokenResponse> token = new LinkedBlockingQueue<>();
            UserTokenClient.requestUserToken("u42", new BaseResponseCallback<IMTokenResponse>() {
                @Override
                public void onSuccess(IMTokenResponse response) {
                    token.add(response);
                }
            });
            for (int i = 0; i < 250 && token.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            im.addUser("u42", token.poll().getToken());
            im.addUser("u9", "t9");
            IntercomManager intercom = IntercomManager.getInstance();
            intercom.setUserId("u42");
            intercom.setGroupId("g7");
            intercom.setStatusListener(seen::add);
            intercom.connect2(RuntimeEnvironment.getApplication(), heard::add);
            for (int i = 0; i < 250 && intercom.getConversation() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (String group : new String[]{"g8", "g7"}) {
                im.push("u9", new OneMsg().setMsgType(2).setToAccount(group)
                        .setMsgBody(new NormalMessage().setContent(ByteStringMicro.copyFromUtf8("to " + group))));
            }
            assertTrue(seen.toString(), seen.contains(UserStatus.ONLINE));
            assertEquals("to g7", new String(heard.poll(5, TimeUnit.SECONDS)));

            AppConfig config = new AppConfig();
            config.init(null);
            NetworkLayer member = new NetworkLayer(config, null);
            BlockingQueue<DownPacket> got = new LinkedBlockingQueue<>();
            member.setListeners(got::add, status -> { });
            member.connect();
            for (int i = 0; i < 250 && member.getChannelStatus() != NetworkChannelStatus.Connected; i++) {
                Thread.sleep(20);
            }
            member.sendPacket(ProtocolConverter.buildUpPacket(ByteStringMicro.copyFrom(new LoginReq().setLoginName("u9")
                    .setToken("t9").toByteArray()), new UpPacket().setServiceName("CoreSession").setMethodName("Login")));
            got.poll(5, TimeUnit.SECONDS);
            new IntercomSender().handleRequest("hello".getBytes());
            OneMsg sent = OneMsg.parseFrom(got.poll(5, TimeUnit.SECONDS).getBizPackage().getBizData().toByteArray());
            assertEquals("2 g7 hello", sent.getMsgType() + " " + sent.getToAccount() + " "
                    + sent.getMsgBody().getContent().toStringUtf8());
            member.destroy();
        } finally {
            InAppManager.getInstance().setStatusListener(null);
            InAppManager.getInstance().destroy();
            server.stop();
            im.stop();
        }
    }
}
