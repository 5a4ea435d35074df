package com.baidu.navisdk.module.ugc.report.data.datarepository;

import java.util.ArrayList;

/**
 * The option lists of the report items, named and numbered as IUgcDataParams gives them. Lists the
 * codes do not name (danger and police details) are null: those items offer no details.
 */
public class UgcSubDataRepository implements IUgcDataParams {

    private static final UgcSubDataRepository INSTANCE = new UgcSubDataRepository();

    public static UgcSubDataRepository getInstance() {
        return INSTANCE;
    }

    private static ArrayList<UgcBaseDataModel> list(Object... titleAndType) {
        ArrayList<UgcBaseDataModel> list = new ArrayList<>(titleAndType.length / 2);
        for (int i = 0; i < titleAndType.length; i += 2) {
            list.add(new UgcBaseDataModel((String) titleAndType[i], (Integer) titleAndType[i + 1], null));
        }
        return list;
    }

    /** 拥堵 */
    public ArrayList<UgcBaseDataModel> getDetailModelList1() {
        return list("稍堵", TYPE_DEFAULT_DETAIL_CONGESTION_ALITTLE, "慢行", TYPE_DEFAULT_DETAIL_CONGESTION_SLOW,
                "停滞", TYPE_DEFAULT_DETAIL_CONGESTION_STOP, "排队", TYPE_DEFAULT_DETAIL_PIPLEUP);
    }

    /** 事故 */
    public ArrayList<UgcBaseDataModel> getDetailModelList2() {
        return list("只剐蹭", TYPE_DEFAULT_DETAIL_SCRAPE, "故障", TYPE_DEFAULT_DETAIL_TROUBLE,
                "轻微事故 可以通行", TYPE_DEFAULT_DETAIL_ACCIDENT_CANPASS,
                "较大事故 无法通行", TYPE_DEFAULT_DETAIL_ACCIDENT_CANNOTPASS,
                "严重事故 无法通行", TYPE_DEFAULT_DETAIL_ACCIDENT_FATAL);
    }

    /** 施工 */
    public ArrayList<UgcBaseDataModel> getDetailModelList3() {
        return list("安全提示", TYPE_DEFAULT_DETAIL_NOTICE, "道路积水", TYPE_DEFAULT_DETAIL_ROAD_PONDING,
                "坑洞", TYPE_DEFAULT_DETAIL_CHUCK_HOLE, "道路障碍", TYPE_DEFAULT_DETAIL_ROAD_OBSTACLE,
                "临时施工", TYPE_DEFAULT_DETAIL_TEMPORARY, "长期施工", TYPE_DEFAULT_DETAIL_LONG_TERM);
    }

    /** 封路 */
    public ArrayList<UgcBaseDataModel> getDetailModelList4() {
        return list("施工", TYPE_DEFAULT_DETAIL_PERIOD, "临时封路", TYPE_DEFAULT_DETAIL_POLICE_TEMP_RULE,
                "事故", TYPE_DEFAULT_DETAIL_POLICE_ACCIDENT, "交通管理", TYPE_DEFAULT_DETAIL_POLICE_TRAFFIC_DIRECTION);
    }

    public ArrayList<UgcBaseDataModel> getDetailModelList5() {
        return null;
    }

    public ArrayList<UgcBaseDataModel> getDetailModelList6() {
        return null;
    }

    /** The three lanes; the same set for every layout. */
    public ArrayList<UgcBaseDataModel> getLaneModelList(int layoutType) {
        return list("内侧车道", TYPE_DEFAULT_LANE_INSIDE, "中间车道", TYPE_DEFAULT_LANE_MIDDLE,
                "外侧车道", TYPE_DEFAULT_LANE_OUTSIDE);
    }

    public ArrayList<UgcBaseDataModel> getLaneModelList1(int layoutType) {
        return getLaneModelList(layoutType);
    }

    public ArrayList<UgcBaseDataModel> getElecEyeModelList() {
        return list("单车道", TYPE_DEFAULT_SECOND_SINGLE_LANE, "电子眼缺失", TYPE_DEFAULT_SECOND_ELECEYE_LACK,
                "电子眼多余", TYPE_DEFAULT_SECOND_ELECEYE_TOO_MORE, "电子眼错误", TYPE_DEFAULT_SECOND_ELECEYE_ERROR);
    }

    public ArrayList<UgcBaseDataModel> getTrafficRuleModelList() {
        return list("禁止左转", TYPE_DEFAULT_SECOND_FORBID_TURN_LEFT, "禁止掉头", TYPE_DEFAULT_SECOND_FORBID_REVERSE,
                "禁止右转", TYPE_DEFAULT_SECOND_FORBID_TURN_RIGHT);
    }

    public ArrayList<UgcBaseDataModel> getSlopeModelList() {
        return list("高点下坡", TYPE_DEFAULT_DETAIL_REVERSED_SLOPE, "逆坡", TYPE_DEFAULT_DETAIL_NONE_SLOPE);
    }

    /** Speed limits are reported at a place facing or along the driving direction. */
    public ArrayList<UgcBaseDataModel> getSpeedLimitedModelList() {
        return list("对向", TYPE_DEFAULT_POSITION_FACING_DIRECTION, "同向", TYPE_DEFAULT_POSITION_SAME_DIRECTION);
    }
}
