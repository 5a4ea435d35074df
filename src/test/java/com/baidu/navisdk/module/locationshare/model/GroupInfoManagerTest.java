package com.baidu.navisdk.module.locationshare.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.BNMapProxy.NavCallBackListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/** The location sharing group as the server describes it: members, destination, and which member is me. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoManagerTest {
    private static void signedInAs(final String uid) {
        BNMapProxy.registNavCallBackListener((NavCallBackListener) Proxy.newProxyInstance(
                NavCallBackListener.class.getClassLoader(), new Class<?>[]{NavCallBackListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onMsg") && (int) args[0] == NavCallBackListener.NAVI_TYPE_GET_UID) {
                        Bundle b = new Bundle();
                        b.putString(NavCallBackListener.KEY_UID, uid);
                        return b;
                    }
                    Class<?> r = method.getReturnType();
                    return r == boolean.class ? Boolean.FALSE : r == int.class ? (Object) 0 : null;
                }));
    }

    @org.junit.After
    public void signOut() {
        BNMapProxy.registNavCallBackListener(null); // the proxy is process-wide: later tests must not meet this one
    }

    @Test
    public void groupFromTheServerKnowsItsMembersAndMe() throws Exception {
        signedInAs("driver-1");
        String me = GroupInfoManager.getSelfUserId();
        JSONObject group = new JSONObject("{\"group_members_cnt\":2,\"group_id\":\"g7\",\"group_code\":\"4711\","
                + "\"group_name\":\"Trip\",\"group_create_time\":\"1\",\"group_expire_time\":\"2\","
                + "\"code_expire_time\":\"3\",\"group_creator\":\"" + me + "\",\"group_members_size\":\"20\","
                + "\"is_group_creator\":\"1\",\"group_destination\":{\"name\":\"Lake\",\"location\":\"116.3,39.9\","
                + "\"uid\":\"p1\",\"ctime\":\"4\"},\"group_members\":["
                + "{\"user_id\":\"" + me + "\",\"nickname\":\"Me\",\"location\":\"116.4,39.9\",\"avatar\":\"\",\"last_active_time\":\"5\"},"
                + "{\"user_id\":\"other\",\"nickname\":\"Ann\",\"location\":\"116.5,39.8\",\"avatar\":\"\",\"last_active_time\":\"6\"}]}");

        GroupInfoManager groups = GroupInfoManager.getInstance();
        groups.parseAndFillGroupInfo(group);
        assertTrue(groups.hasCreateOrAddGroup());
        assertEquals("Me", groups.getSelfInfo().getNickName());
        assertEquals("Ann", groups.getMemberByUserId("other").getNickName());
        assertEquals("Lake", groups.getDestination().getName());
        assertEquals(20, groups.getMaxMemberLimit());

        signedInAs("driver-2"); // another account: the group is not this user's
        assertFalse(groups.hasCreateOrAddGroup());
        assertFalse(GroupInfoManager.isSelf(me));
    }
}
