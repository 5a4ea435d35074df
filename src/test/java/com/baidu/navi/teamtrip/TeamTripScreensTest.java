package com.baidu.navi.teamtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navi.teamtrip.event.TeamClearEvent;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.teamtrip.module.TTModelParser;
import com.baidu.navi.teamtrip.network.TTLongLinkCallback;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.platform.comapi.longlink.ELongLinkStatus;
import com.baidu.naviauto.retrofit.entity.GroupDestination;
import com.baidu.naviauto.retrofit.entity.GroupInfo;
import com.baidu.naviauto.retrofit.entity.User;
import com.baidu.navi.teamtrip.utils.AccountUtils;
import com.baidu.navi.teamtrip.widget.CustomEditText;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TeamTripScreensTest {

    /** Screen 337: the keypad types the team code; the sixth digit completes it, delete opens it again. */
    @Test
    public void keypadTypesTheTeamCode() {
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        View root = fm.showFragment(337, null).getView();
        GridView keys = ((com.baidu.navi.teamtrip.widget.LionKeyboardView) root.findViewById(R.id.lkv_verify_board)).getContainer();
        for (int position : new int[] {0, 8, 9, 1, 2, 4}) {
            keys.performItemClick(null, position, position);
        }
        ShadowLooper.idleMainLooper();
        com.baidu.navi.teamtrip.widget.LionFixedInputView code = root.findViewById(R.id.fiv_verify_code);
        assertFalse(code.getChildAt(0).isEnabled());
        keys.performItemClick(null, 10, 10);
        assertTrue(code.getChildAt(0).isEnabled());
    }

    /** Screen 338 shows the team of the model: the leader row for type 0, the member row with its destination for 1. */
    @Test
    public void profileShowsTheTeamAsItsTypeSays() {
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        joinTeam();
        Bundle member = new Bundle();
        member.putInt("type", 1);
        View root = fm.showFragment(338, member).getView();
        assertEquals("Weekend", ((TextView) root.findViewById(R.id.tv_team_profile_title)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.rl_leader_destination_container_parent).getVisibility());
        assertEquals("West Lake", ((TextView) root.findViewById(R.id.tv_member_destination)).getText().toString());
    }

    /** Screen 339 shows the team's name (the field keeps 6 characters) and my nickname for editing. */
    @Test
    public void manageShowsTheTeamNames() {
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        joinTeam();
        View root = fm.showFragment(339, null).getView();
        assertEquals("Weeken", ((CustomEditText) root.findViewById(R.id.cet_team_name)).getText());
        assertEquals("me", ((CustomEditText) root.findViewById(R.id.cet_nickname)).getText());
    }

    private static void joinTeam() {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication()); // the navigation engine's start sets it
        GroupInfo info = new GroupInfo().setGroupId("7").setGroupName("Weekend").setGroupMembersCnt("1")
                .addGroupMembers(new User().setUserId(AccountUtils.mySignUid()).setNickname("me"))
                .setGroupDestination(new GroupDestination().setName("West Lake").setLocation("120150000,30250000"));
        TTModelManager.instance().initTeamModel(TTModelParser.parseGroupInfoToModel(info), null);
    }

    /** A join push without the last-active time still adds the teammate to the team. */
    @Test
    public void aTeammateWhoseJoinPushHasNoLastActiveTimeJoinsTheTeam() throws Exception {
        joinTeam();
        String push = "{\"type\":2,\"content\":{\"user_id\":\"ann\",\"nickname\":\"Ann\","
                + "\"location\":\"120150000,30250000\"}}";
        new TTLongLinkCallback().onReceiveData(ELongLinkStatus.OK, 0, push.getBytes("UTF-8"), true);
        assertEquals("Ann", TTModelManager.instance().findMember("ann").nickname);
    }

    /** Screen 342: a checked teammate who quits the team leaves nothing checked, so remove is off again. */
    @Test
    public void aCheckedTeammateWhoQuitsLeavesNothingToRemove() {
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        GroupInfo info = new GroupInfo().setGroupId("7").setGroupName("Weekend").setGroupMembersCnt("2")
                .addGroupMembers(new User().setUserId(AccountUtils.mySignUid()).setNickname("me"))
                .addGroupMembers(new User().setUserId("ann").setNickname("Ann"));
        TTModelManager.instance().initTeamModel(TTModelParser.parseGroupInfoToModel(info), null);
        View root = fm.showFragment(342, null).getView();
        ((ListView) root.findViewById(R.id.rv_remove_teammates)).performItemClick(null, 0, 0);
        assertTrue(root.findViewById(R.id.tv_team_remove).isEnabled());
        TTModelManager.instance().removeMember("ann", 0);
        ShadowLooper.idleMainLooper();
        assertFalse(root.findViewById(R.id.tv_team_remove).isEnabled());
    }

    @After
    public void leaveTeam() {
        TTModelManager.instance().clearTeam(2);
    }

    /** A team that ends while a team page is on top of the navigation map sends the driver back to the map (17). */
    @Test
    public void teamEndReturnsToTheNavigationMap() {
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        fm.showFragment(17, null);
        fm.showFragment(343, null);
        EventBus.getDefault().post(new TeamClearEvent(2, "Weekend"));
        ShadowLooper.idleMainLooper();
        assertEquals(17, fm.getCurrentFragmentType());
    }
}
