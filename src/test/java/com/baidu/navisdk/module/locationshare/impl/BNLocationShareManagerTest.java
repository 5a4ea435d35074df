package com.baidu.navisdk.module.locationshare.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.BNMapProxy.NavCallBackListener;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.navisdk.module.locationshare.model.Member;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** A signed-in member of a group hears the share server's pushes: a teammate's move reaches the group. */
@RunWith(RobolectricTestRunner.class)
public class BNLocationShareManagerTest {
    @Test
    public void aPushedMoveUpdatesTheTeammate() throws Exception {
        BNMapProxy.registNavCallBackListener((NavCallBackListener) Proxy.newProxyInstance(
                NavCallBackListener.class.getClassLoader(), new Class<?>[]{NavCallBackListener.class},
                (proxy, method, args) -> {
                    Bundle b = new Bundle();
                    b.putString(NavCallBackListener.KEY_UID, "driver-1");
                    b.putBoolean(NavCallBackListener.USER_ISLOGIN, true);
                    Class<?> r = method.getReturnType();
                    return r == Bundle.class ? b : r == boolean.class ? Boolean.FALSE : r == int.class ? (Object) 0 : null;
                }));
        String me = GroupInfoManager.getSelfUserId();
        GroupInfoManager.getInstance().parseAndFillGroupInfo(new JSONObject("{\"group_members_cnt\":2,\"group_id\":\"g7\","
                + "\"group_code\":\"4711\",\"group_name\":\"Trip\",\"group_create_time\":\"1\",\"group_expire_time\":\"2\","
                + "\"code_expire_time\":\"3\",\"group_creator\":\"" + me + "\",\"group_members_size\":\"20\","
                + "\"is_group_creator\":\"1\",\"group_members\":["
                + "{\"user_id\":\"" + me + "\",\"nickname\":\"Me\",\"location\":\"116.4,39.9\",\"avatar\":\"\",\"last_active_time\":\"5\"},"
                + "{\"user_id\":\"ann\",\"nickname\":\"Ann\",\"location\":\"116.5,39.8\",\"avatar\":\"\",\"last_active_time\":\"6\"}]}"));
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(5000);
            System.setProperty("longlink.server", "127.0.0.1:" + server.getLocalPort());
            BNLocationShareManager.getInstance().registerLongLinkListener();
            Socket link = server.accept();
            byte[] push = "{\"type\":1,\"content\":{\"user_id\":\"ann\",\"location\":\"116.6,39.7\",\"last_active_time\":\"7\"}}"
                    .getBytes("UTF-8");
            DataOutputStream out = new DataOutputStream(link.getOutputStream());
            out.writeInt(push.length);
            out.write(push);
            out.flush();
            Member ann = GroupInfoManager.getInstance().getMemberByUserId("ann");
            for (int i = 0; i < 100 && !"116.6,39.7".equals(ann.getLocation()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("116.6,39.7", ann.getLocation());
        } finally {
            BNLocationShareManager.getInstance().unRegisterLongLinkListener();
            BNMapProxy.registNavCallBackListener(null);
            System.clearProperty("longlink.server");
        }
    }
}
