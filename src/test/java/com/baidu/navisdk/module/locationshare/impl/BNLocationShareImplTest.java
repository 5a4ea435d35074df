package com.baidu.navisdk.module.locationshare.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.BNMapProxy.NavCallBackListener;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.interfaces.BNInterfaceFactory;
import com.baidu.navisdk.framework.interfaces.locationshare.IBNLocationShareFunc;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/** The location-share page as its host opens it: signed out it offers to create or join; terms and back. */
@RunWith(RobolectricTestRunner.class)
public class BNLocationShareImplTest {
    private Activity activity;

    @Before
    public void openHost() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        BNContextManager.getInstance().setGetOuterActivityListener(new BNContextManager.GetOuterActivityListener() {
            public Activity getOuterActivity() {
                return activity;
            }

            public Activity getNaviActivity() {
                return activity;
            }
        });
    }
    @Test
    public void signedOutThePageOffersCreationAndItsTerms() {
        IBNLocationShareFunc func = BNInterfaceFactory.getInstance().obtainLocationShareFuncInterface();
        BNLocationShareImpl page = (BNLocationShareImpl) func;
        View root = page.onCreateView(LayoutInflater.from(activity), new FrameLayout(activity), null);
        assertTrue(func.isLocationShareShowing());
        View creation = root.findViewById(R.id.location_share_group_creation_container);
        View terms = root.findViewById(R.id.location_share_usage_rule_container);
        assertEquals(View.VISIBLE, creation.getVisibility());

        root.findViewById(R.id.location_share_usage_rule).performClick();
        assertEquals(View.VISIBLE, terms.getVisibility());
        assertTrue(page.onBackPressed());
        assertEquals(View.GONE, terms.getVisibility());
        assertEquals(View.VISIBLE, creation.getVisibility());

        page.onDestroy();
        assertFalse(func.isLocationShareShowing());
    }

    /** A signed-in member alone in a group someone else made opens the page: the member list shows the invite row and them. */
    @Test
    public void aMemberAloneInTheGroupSeesTheMemberList() throws Exception {
        BNMapProxy.registNavCallBackListener((NavCallBackListener) Proxy.newProxyInstance(
                NavCallBackListener.class.getClassLoader(), new Class<?>[]{NavCallBackListener.class},
                (proxy, method, args) -> {
                    Bundle b = new Bundle();
                    b.putString(NavCallBackListener.KEY_UID, "driver-2");
                    b.putBoolean(NavCallBackListener.USER_ISLOGIN, true);
                    Class<?> r = method.getReturnType();
                    return r == Bundle.class ? b : r == boolean.class ? Boolean.FALSE : r == int.class ? (Object) 0 : null;
                }));
        try {
            String me = GroupInfoManager.getSelfUserId();
            GroupInfoManager.getInstance().parseAndFillGroupInfo(new JSONObject("{\"group_members_cnt\":1,\"group_id\":\"g8\","
                    + "\"group_code\":\"4712\",\"group_name\":\"Ride\",\"group_create_time\":\"1\",\"group_expire_time\":\"2\","
                    + "\"code_expire_time\":\"3\",\"group_creator\":\"captain\",\"group_members_size\":\"20\","
                    + "\"is_group_creator\":\"0\",\"group_members\":["
                    + "{\"user_id\":\"" + me + "\",\"nickname\":\"Me\",\"location\":\"12958160,4825947\",\"avatar\":\"\",\"last_active_time\":\"5\"}]}"));
            BNLocationShareImpl page = (BNLocationShareImpl) BNInterfaceFactory.getInstance().obtainLocationShareFuncInterface();
            View root = page.onCreateView(LayoutInflater.from(activity), new FrameLayout(activity), null);
            RecyclerView members = root.findViewById(R.id.location_share_member_list);
            assertEquals(View.VISIBLE, root.findViewById(R.id.location_share_group_member_container).getVisibility());
            assertEquals(2, members.getAdapter().getItemCount());
            page.onDestroy();
        } finally {
            BNLocationShareManager.getInstance().unRegisterLongLinkListener();
            BNMapProxy.registNavCallBackListener(null);
            GroupInfoManager.getInstance().clearGroupInfo();
        }
    }
}
