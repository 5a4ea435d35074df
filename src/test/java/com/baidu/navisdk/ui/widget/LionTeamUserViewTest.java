package com.baidu.navisdk.ui.widget;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.model.TTMemberModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LionTeamUserViewTest {

    @Test
    public void anotherMembersLeaderMarkerShowsTheLeaderLabelInsteadOfTheNickname() {
        LionTeamUserView view = new LionTeamUserView(RuntimeEnvironment.getApplication());
        TTMemberModel leader = new TTMemberModel();
        leader.userId = "someone-else";
        leader.nickname = "Li";
        leader.isLeader = true;
        view.setName(leader);
        view.setCommonBg(leader);
        assertEquals("队长", ((TextView) view.findViewById(R.id.lion_team_user_tv)).getText().toString());
    }
}
