package com.baidu.navi.teamtrip.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.naviauto.retrofit.bean.TeamResponse;
import com.baidu.naviauto.retrofit.callback.BaseResponseCallback;
import com.baidu.naviauto.retrofit.entity.MyGroupList;
import com.baidu.naviauto.retrofit.entity.TalkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeamTripApiTest {

    @Test
    public void aSignedOutUserIsToldToSignInWhenTheTeamTripScreenAsksForItsTeam() throws Exception {
        TeamTripServerStandIn server = TeamTripServerStandIn.start();
        final String[] fail = new String[1];
        try {
            TeamTripApi.queryJoinedTeam(new BaseResponseCallback<TeamResponse<MyGroupList, TalkState>>() {
                @Override
                public void onFail(int code, String message) {
                    fail[0] = code + " " + message;
                }
            });
            for (int i = 0; i < 250 && fail[0] == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }
        assertEquals("2 用户校验失败，请重新登录", fail[0]);
    }
}
