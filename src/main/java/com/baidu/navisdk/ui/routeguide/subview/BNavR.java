/*
 * Static lookup tables that turn integer codes into Android drawable resource ids for
 * route-guidance turn icons and cruise-mode road-hazard icons. Each table is a plain array, so a
 * caller gets an icon by indexing with the numeric type (for example, ASSIST_ICON_ID[8] gives the
 * limitcamera drawable). There are no methods and no bounds checks here, so an index outside an
 * array's length throws ArrayIndexOutOfBoundsException at the caller. The later per-hazard tables
 * give finer variants of the matching ASSIST_ICON_ID entry. For example, ASSIST_ICON_ID[4] and
 * BlindBendTypeIResID[0] are both blindbend_left, and ASSIST_ICON_ID[14] and NarrowTypeIResID[0]
 * are both narrow_both.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import com.baidu.navisdk.R;

/**
 * 图片id映射
 *
 */
public class BNavR {
    /**
     * The position of each entry is the turn code, so valid indices run from 0 to 76 across 77
     * entries. Order is the contract: inserting or removing an entry shifts every later code onto
     * the wrong icon. Many codes deliberately share one drawable. Indices 0 and 5 are both
     * turn_back, 25 through 28 are all via_1, 50 through 54 are all turn_left, 55 through 59 are
     * all turn_right, and 64 through 68 are all turn_back. Changing a drawable for one code
     * therefore means editing that slot only, not every slot holding the same name.
     */
    public static final int[] gTurnIconID = {R.drawable.nsdk_drawable_rg_ic_turn_back,
            R.drawable.nsdk_drawable_rg_ic_turn_front,
            R.drawable.nsdk_drawable_rg_ic_turn_right_front,
            R.drawable.nsdk_drawable_rg_ic_turn_right,
            R.drawable.nsdk_drawable_rg_ic_turn_right_back,
            R.drawable.nsdk_drawable_rg_ic_turn_back,
            R.drawable.nsdk_drawable_rg_ic_turn_left_back,
            R.drawable.nsdk_drawable_rg_ic_turn_left,
            R.drawable.nsdk_drawable_rg_ic_turn_left_front,
            R.drawable.nsdk_drawable_rg_ic_turn_ring,
            R.drawable.nsdk_drawable_rg_ic_turn_ring_out,
            R.drawable.nsdk_drawable_rg_ic_turn_left_side,
            R.drawable.nsdk_drawable_rg_ic_turn_right_side,
            R.drawable.nsdk_drawable_rg_ic_turn_left_side_main,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_left_straight,
            R.drawable.nsdk_drawable_rg_ic_turn_right_side_main,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_right_straight,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_center,
            R.drawable.nsdk_drawable_rg_ic_turn_left_side_ic,
            R.drawable.nsdk_drawable_rg_ic_turn_right_side_ic,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_left,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_right,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_center,
            R.drawable.nsdk_drawable_rg_ic_turn_start,
            R.drawable.nsdk_drawable_rg_ic_turn_dest,
            R.drawable.nsdk_drawable_rg_ic_turn_via_1,
            R.drawable.nsdk_drawable_rg_ic_turn_via_1,
            R.drawable.nsdk_drawable_rg_ic_turn_via_1,
            R.drawable.nsdk_drawable_rg_ic_turn_via_1,
            R.drawable.nsdk_drawable_rg_ic_turn_inferry,
            R.drawable.nsdk_drawable_rg_ic_turn_inferry,
            R.drawable.nsdk_drawable_rg_ic_turn_tollgate,
            R.drawable.nsdk_drawable_rg_ic_turn_left_side_main,
            R.drawable.nsdk_drawable_rg_ic_turn_right_side_main,
            R.drawable.nsdk_drawable_rg_ic_turn_left_side_main,
            R.drawable.nsdk_drawable_rg_ic_turn_right_side_main,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_left_straight,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_center,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_right_straight,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_left,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_center,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_right,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_left_straight,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_center,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_right_straight,
            R.drawable.nsdk_drawable_rg_ic_turn_left_side_main,
            R.drawable.nsdk_drawable_rg_ic_turn_right_side_main,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_left_straight,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_center,
            R.drawable.nsdk_drawable_rg_ic_turn_branch_right_straight,
            R.drawable.nsdk_drawable_rg_ic_turn_left,
            R.drawable.nsdk_drawable_rg_ic_turn_left,
            R.drawable.nsdk_drawable_rg_ic_turn_left,
            R.drawable.nsdk_drawable_rg_ic_turn_left,
            R.drawable.nsdk_drawable_rg_ic_turn_left,
            R.drawable.nsdk_drawable_rg_ic_turn_right,
            R.drawable.nsdk_drawable_rg_ic_turn_right,
            R.drawable.nsdk_drawable_rg_ic_turn_right,
            R.drawable.nsdk_drawable_rg_ic_turn_right,
            R.drawable.nsdk_drawable_rg_ic_turn_right,
            R.drawable.nsdk_drawable_rg_ic_turn_lf_2branch_left,
            R.drawable.nsdk_drawable_rg_ic_turn_lf_2branch_right,
            R.drawable.nsdk_drawable_rg_ic_turn_rf_2branch_left,
            R.drawable.nsdk_drawable_rg_ic_turn_rf_2branch_right,
            R.drawable.nsdk_drawable_rg_ic_turn_back,
            R.drawable.nsdk_drawable_rg_ic_turn_back,
            R.drawable.nsdk_drawable_rg_ic_turn_back,
            R.drawable.nsdk_drawable_rg_ic_turn_back,
            R.drawable.nsdk_drawable_rg_ic_turn_back,
            R.drawable.nsdk_drawable_rg_ic_turn_ring_front,
            R.drawable.nsdk_drawable_rg_ic_turn_ring_left,
            R.drawable.nsdk_drawable_rg_ic_turn_ring_leftback,
            R.drawable.nsdk_drawable_rg_ic_turn_ring_leftfront,
            R.drawable.nsdk_drawable_rg_ic_turn_ring_right,
            R.drawable.nsdk_drawable_rg_ic_turn_ring_rightback,
            R.drawable.nsdk_drawable_rg_ic_turn_ring_rightfront,
            R.drawable.nsdk_drawable_rg_ic_turn_ring_turnback};
    //自车巡航资源图片id
    public static final int[] ASSIST_ICON_ID = {R.drawable.nsdk_drawable_rg_cruise_joint_right, // 0-连续

            R.drawable.nsdk_drawable_rg_cruise_tunnel, // 1-隧道
            R.drawable.nsdk_drawable_rg_cruise_bridge, // 2-高架
            R.drawable.nsdk_drawable_rg_cruise_railway_managed, // 3-火车

            R.drawable.nsdk_drawable_rg_cruise_blindbend_left, // 4-盲弯
            R.drawable.nsdk_drawable_rg_cruise_blindslope, // 5-盲坡
            R.drawable.nsdk_drawable_rg_cruise_rockfall_left, // 6-落石

            R.drawable.nsdk_drawable_rg_cruise_accident, // 7-交通事故
            R.drawable.nsdk_drawable_rg_cruise_limitcamera, // 8-测速摄像头
            R.drawable.nsdk_drawable_rg_cruise_peccanrycamera, // 9-检问站

            R.drawable.nsdk_drawable_rg_cruise_peccanrycamera, // 10-流量统计
            R.drawable.nsdk_drawable_rg_cruise_limitcamera, // 11-区间摄像头
            R.drawable.nsdk_drawable_rg_cruise_children, // 12-小学

            R.drawable.nsdk_drawable_rg_cruise_uneven, // 13-不平路面
            R.drawable.nsdk_drawable_rg_cruise_narrow_both, // 14-窄路
            R.drawable.nsdk_drawable_rg_cruise_viliage, // 15-村庄

            R.drawable.nsdk_drawable_rg_cruise_slip, // 16-结冰道路
            R.drawable.nsdk_drawable_rg_cruise_overtakeforbidden, // 17-禁止超车
            R.drawable.nsdk_drawable_rg_cruise_honk, // 18-鸣笛

            R.drawable.nsdk_drawable_rg_cruise_hillsidedangerous, // 19-山区傍水路段
            R.drawable.nsdk_drawable_rg_cruise_narrowbridge, // 20-窄桥
            R.drawable.nsdk_drawable_rg_cruise_crosswind, // 21-横风

            R.drawable.nsdk_drawable_rg_cruise_underwater, // 22-域水路段
            R.drawable.nsdk_drawable_rg_cruise_lowspeed, // 23-慢速行驶
            R.drawable.nsdk_drawable_rg_cruise_zippass}; // 24-拉链合并


    //类型0：连续小弯（小于150m）；1：连续左拐；2：连续右拐；3：S弯
    public static final int[] JointTypeIResID = {
            R.drawable.nsdk_drawable_rg_cruise_joint_right,
            R.drawable.nsdk_drawable_rg_cruise_joint_left,
            R.drawable.nsdk_drawable_rg_cruise_joint_right,
            R.drawable.nsdk_drawable_rg_cruise_joint_right

    };

    //类型：0：盲弯；1：左急转弯；2：右急转弯；3：连续急转弯
    public static final int[] BlindBendTypeIResID = new int[]{
            R.drawable.nsdk_drawable_rg_cruise_blindbend_left,
            R.drawable.nsdk_drawable_rg_cruise_blindbend_left,
            R.drawable.nsdk_drawable_rg_cruise_blindbend_right,
            R.drawable.nsdk_drawable_rg_cruise_blindbend_reverse,
            R.drawable.nsdk_drawable_rg_cruise_blindbend_continuous
    };

    //类型：0：窄路；1：道路左侧变窄； 2：道路右侧变窄； 3：左右都变窄
    public static final int[] NarrowTypeIResID = new int[]{
            R.drawable.nsdk_drawable_rg_cruise_narrow_both,
            R.drawable.nsdk_drawable_rg_cruise_narrow_left,
            R.drawable.nsdk_drawable_rg_cruise_narrow_right,
            R.drawable.nsdk_drawable_rg_cruise_narrow_both
    };

    //类型：0：陡坡； 1：上坡；  2：下坡，3：连续陡坡
    public static final int[] SlopTypeIResID = new int[]{
            R.drawable.nsdk_drawable_rg_cruise_blindslope,
            R.drawable.nsdk_drawable_rg_cruise_blindslope_up,
            R.drawable.nsdk_drawable_rg_cruise_blindslope_down,
            R.drawable.nsdk_drawable_rg_cruise_blindslope
    };

    //类型：0：落石；1：左侧落石； 2：右侧落石
    public static final int[] RockFallTypeIResID = new int[]{
            R.drawable.nsdk_drawable_rg_cruise_rockfall_left,
            R.drawable.nsdk_drawable_rg_cruise_rockfall_left,
            R.drawable.nsdk_drawable_rg_cruise_rockfall_right
    };

    //类型:0:一般交叉道口。 1:有人看守。 2:无人看守
    public static final int[] RailwayTypeIResID = new int[]{
            R.drawable.nsdk_drawable_rg_cruise_railway_managed,
            R.drawable.nsdk_drawable_rg_cruise_railway_managed,
            R.drawable.nsdk_drawable_rg_cruise_railway_unmanaged
    };
}
