package com.baidu.navisdk.comapi.routeguide;

/**
 * The guidance's turn tables, read by index beside BNavR.gTurnIconID: entry i is the turn kind whose icon is
 * gTurnIconID[i]. A guide update names its turn by gTurnIconName ("icon_name" in the simple guide bundle); the screens
 * map that name to the icon and to the words shown (gTurnTypeDesc) or spoken (gVoiceTurnTypeDesc).
 * The names are those of the icons (nsdk_drawable_rg_ic_ + name): the engine's own names are not shown in the code.
 */
public final class RouteGuideParams {

    private RouteGuideParams() {
    }

    public static final String[] gTurnIconName = {
            "turn_back", "turn_front", "turn_right_front", "turn_right", "turn_right_back", "turn_back",
            "turn_left_back", "turn_left", "turn_left_front", "turn_ring", "turn_ring_out", "turn_left_side",
            "turn_right_side", "turn_left_side_main", "turn_branch_left_straight", "turn_right_side_main",
            "turn_branch_right_straight", "turn_branch_center", "turn_left_side_ic", "turn_right_side_ic",
            "turn_branch_left", "turn_branch_right", "turn_branch_center", "turn_start", "turn_dest", "turn_via_1",
            "turn_via_1", "turn_via_1", "turn_via_1", "turn_inferry", "turn_inferry", "turn_tollgate",
            "turn_left_side_main", "turn_right_side_main", "turn_left_side_main", "turn_right_side_main",
            "turn_branch_left_straight", "turn_branch_center", "turn_branch_right_straight", "turn_branch_left",
            "turn_branch_center", "turn_branch_right", "turn_branch_left_straight", "turn_branch_center",
            "turn_branch_right_straight", "turn_left_side_main", "turn_right_side_main", "turn_branch_left_straight",
            "turn_branch_center", "turn_branch_right_straight", "turn_left", "turn_left", "turn_left", "turn_left",
            "turn_left", "turn_right", "turn_right", "turn_right", "turn_right", "turn_right", "turn_lf_2branch_left",
            "turn_lf_2branch_right", "turn_rf_2branch_left", "turn_rf_2branch_right", "turn_back", "turn_back",
            "turn_back", "turn_back", "turn_back", "turn_ring_front", "turn_ring_left", "turn_ring_leftback",
            "turn_ring_leftfront", "turn_ring_right", "turn_ring_rightback", "turn_ring_rightfront",
            "turn_ring_turnback"
    };

    public static final String[] gTurnTypeDesc = {
            "掉头", "直行", "右前方转弯", "右转", "右后方转弯", "掉头", "左后方转弯", "左转", "左前方转弯", "进入环岛", "驶出环岛", "靠左", "靠右", "靠左进入主路",
            "靠左直行", "靠右进入主路", "靠右直行", "走中间", "靠左进入匝道", "靠右进入匝道", "靠左", "靠右", "走中间", "出发", "到达目的地", "到达途经点", "到达途经点",
            "到达途经点", "到达途经点", "进入渡口", "进入渡口", "到达收费站", "靠左进入主路", "靠右进入主路", "靠左进入主路", "靠右进入主路", "靠左直行", "走中间", "靠右直行",
            "靠左", "走中间", "靠右", "靠左直行", "走中间", "靠右直行", "靠左进入主路", "靠右进入主路", "靠左直行", "走中间", "靠右直行", "左转", "左转", "左转",
            "左转", "左转", "右转", "右转", "右转", "右转", "右转", "左前方靠左", "左前方靠右", "右前方靠左", "右前方靠右", "掉头", "掉头", "掉头", "掉头",
            "掉头", "环岛直行", "环岛左转", "环岛左后方", "环岛左前方", "环岛右转", "环岛右后方", "环岛右前方", "环岛掉头"
    };

    public static final String[] gVoiceTurnTypeDesc = gTurnTypeDesc;
}
