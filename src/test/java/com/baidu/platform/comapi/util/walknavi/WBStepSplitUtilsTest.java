package com.baidu.platform.comapi.util.walknavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.entity.pb.WalkPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WBStepSplitUtilsTest {

    private static WalkPlan.Routes.Legs.Steps step(int[] spath, int[][] links) {
        WalkPlan.Routes.Legs.Steps s = new WalkPlan.Routes.Legs.Steps();
        for (int v : spath) {
            s.addSpath(v);
        }
        for (int[] l : links) {
            s.addLinks(new WalkPlan.Routes.Legs.Steps.Links().setIdx(l[0]).setLinkAttr(l[1]));
        }
        return s;
    }

    @Test
    public void aBikeStepIsCutAtItsLinksWhereThePlanMustPushOrIsUnconfirmed() throws Exception {
        WalkPlan plan = new WalkPlan().addRoutes(new WalkPlan.Routes().addLegs(new WalkPlan.Routes.Legs()
                .addSteps(step(new int[]{0, 0, 10, 0}, new int[][]{{1, 0}}))
                .addSteps(step(new int[]{10, 0, 10, 5, 10, 9, 12, 9}, new int[][]{{1, 0x10}, {3, 0x40}}))));
        // the plan arrives as bytes from the search engine
        WalkPlan.Routes.Legs leg = WalkPlan.parseFrom(plan.toByteArray()).getRoutes(0).getLegs(0);

        ArrayList<WBStepSplitUtils.RouteModel> bike = WBStepSplitUtils.makeRouteModelList(leg, WBStepSplitUtils.PlanMode.BIKE);
        assertEquals(3, bike.size());
        assertEquals(Arrays.asList(0, 0, 10, 0), bike.get(0).list);
        assertEquals(0, bike.get(0).stepIndex);
        assertEquals(Arrays.asList(10, 0, 10, 5), bike.get(1).list);
        assertTrue(bike.get(1).isPush);
        assertFalse(bike.get(1).isUnConfirm);
        assertEquals(Arrays.asList(10, 9, 12, 9), bike.get(2).list);
        assertTrue(bike.get(2).isUnConfirm);
        assertEquals(1, bike.get(2).stepIndex);

        // an electric bike may ride the 0x10 link: the step is still cut (the unconfirmed link), nothing is pushed
        ArrayList<WBStepSplitUtils.RouteModel> ebike = WBStepSplitUtils.makeRouteModelList(leg, WBStepSplitUtils.PlanMode.ELECTRIC_BIKE);
        assertEquals(3, ebike.size());
        assertFalse(ebike.get(1).isPush);
        // on foot a step with only a push link stays whole
        WalkPlan.Routes.Legs walk = new WalkPlan.Routes.Legs().addSteps(step(new int[]{1, 1, 2, 2}, new int[][]{{0, 0x10}}));
        assertEquals(1, WBStepSplitUtils.makeRouteModelList(walk, WBStepSplitUtils.PlanMode.WALK).size());
    }
}
