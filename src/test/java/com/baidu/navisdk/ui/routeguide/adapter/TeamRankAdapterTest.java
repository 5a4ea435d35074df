package com.baidu.navisdk.ui.routeguide.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.TTMemberModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The guidance screen's team ranking lists the members nearest first, numbered from 1. */
@RunWith(RobolectricTestRunner.class)
public class TeamRankAdapterTest {
    private static TTMemberModel member(String name, int distance) {
        TTMemberModel m = new TTMemberModel();
        m.userId = name;
        m.nickname = name;
        m.distance = distance;
        return m;
    }

    @Test
    public void membersAreRankedByDistance() {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        TeamRankAdapter adapter = new TeamRankAdapter(new ArrayList<TTMemberModel>());
        adapter.updateData(Arrays.asList(member("far", 5200), member("near", 300), member("mid", 1200)));

        TeamRankAdapter.TeammateViewHolder row =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("near", row.name.getText().toString());
        assertEquals("No.1", row.number.getText().toString());
        assertTrue(row.distance.getText().toString().endsWith("后"));

        adapter.onBindViewHolder(row, 2);
        assertEquals("far", row.name.getText().toString());
        assertEquals("No.3", row.number.getText().toString());
    }
}
