/*
 * Holds the integer codes shared by the UGC report data layer: icon resource keys, first-level
 * event types, second-level detail types, group codes and event stages. Map-point icon keys are
 * MAIN_IMG_KEY plus the matching main type, so police 9 gives 0xf000 + 9 and ponding 51 gives
 * 0xf000 + 51. Several main types have a STUB_ code declared beside them. Values repeat across
 * some lists, so a reader must know which list a value comes from.
 */
package com.baidu.navisdk.module.ugc.report.data.datarepository;

/*
 * UGC数据层消息参数定义
 */
public interface IUgcDataParams {

  /**
   * 主图参数
   */
  int MAIN_IMG_KEY = 0xf000;

  /**
   * 触发点类型
   */
  int TYPE_UGC_ACT_ENTRY_ICON = 4096;


  /**
   * 主图默认图标
   */
  int TYPE_UGC_ACT_BANNER_ICON = TYPE_UGC_ACT_ENTRY_ICON + 1;

  /**
   * 摄像头xml获取参数，此参数无对应资源标识
   */
  int TYPE_UGC_ACT_CAMARA_ICON = TYPE_UGC_ACT_ENTRY_ICON + 2;


  /**
   * 摄像头默认图标，此参数无对应资源标识
   */
  int TYPE_UGC_CAMARA_ICON = TYPE_UGC_ACT_ENTRY_ICON + 3;

  /**
   * 主图默认图标
   */
  int TYPE_UGC_MAP_POINT_ICON = TYPE_UGC_ACT_ENTRY_ICON + 4;

  /**
   * 向上箭头主图图标
   */
  int TYPE_UGC_REPORT_UP_ICON = TYPE_UGC_ACT_ENTRY_ICON + 5;

  /**
   * 普通时导航状态下上报小按钮
   */
  int TYPE_UGC_NAVI_REPORT_ENTRY_ICON = TYPE_UGC_ACT_ENTRY_ICON + 6;

  /**
   * 主图标，用于绘地图点用，普通主图标
   */
  int TYPE_UGC_MAP_MAIN_FEEDBACK_ICON = MAIN_IMG_KEY;


  /**
   * 主图标，用于绘地图点用，出错主图标
   */
  int TYPE_UGC_MAP_MAIN_FEEDBACK_ICON_ERR = MAIN_IMG_KEY + 2;

  /**
   * 主图标，用于绘地图点用，检查主图标
   */
  int TYPE_UGC_MAP_MAIN_FEEDBACK_ICON_CHECK = MAIN_IMG_KEY + 3;

  /**
   * 主图标，用于绘地图点用，新增主图标
   */
  int TYPE_UGC_MAP_MAIN_FEEDBACK_ICON_NEW = MAIN_IMG_KEY + 1;

  /** 小图标*/
  /**
   * 违章
   */
  int TYPE_DEFAULT_MAIN_TRAFIC_RULE = 2;
  
  /**
   * 电子眼
   */
  int TYPE_DEFAULT_MAIN_ELECTRON_EYE = 3;
  
  /**
   * 拥堵
   */
  int TYPE_DEFAULT_MAIN_TRAFIC_JAM = 4;
  /**
   * Paired with jam type 4. STUB_ codes follow from their main type by no shared offset: jam 4
   * gives 101, accident 5 gives 102 and construction 6 gives 110.
   */
  int STUB_TYPE_DEFAULT_MAIN_TRAFIC_JAM = 101;

  /**
   * 事故
   */
  int TYPE_DEFAULT_MAIN_TRAFIC_ACCIDENT = 5;
  int STUB_TYPE_DEFAULT_MAIN_TRAFIC_ACCIDENT = 102;

  /**
   * 施工
   */
  int TYPE_DEFAULT_MAIN_ROAD_BUILD = 6;
  int STUB_TYPE_DEFAULT_MAIN_ROAD_BUILD = 110;
  
  /**
   * 封路
   */
  int TYPE_DEFAULT_MAIN_ROAD_CLOSED = 7;
  int STUB_TYPE_DEFAULT_MAIN_ROAD_CLOSED = 104;
  
  /**
   * 管制
   */
  int TYPE_DEFAULT_MAIN_TRAFIC_REGULATE = 8;
  /**
   * Regulate 8 pairs with 103 while road closed 7 pairs with 104, so STUB_ order does not follow
   * main-type order.
   */
  int STUB_TYPE_DEFAULT_MAIN_TRAFIC_REGULATE = 103;
  
  /**
   * 警察
   */
  int TYPE_DEFAULT_MAIN_POLICE = 9;
  int STUB_TYPE_DEFAULT_MAIN_POLICE = 106;
  
  /**
   * 危险
   */
  int TYPE_DEFAULT_MAIN_DANGEROUS = 10;
  int STUB_TYPE_DEFAULT_MAIN_DANGEROUS = 107;
  
  /**
   * 限速
   */
  int TYPE_DEFAULT_MAIN_SPEED_LIMITED = 15;
  
  /**
   * 警察
   */
  int TYPE_DEFAULT_MAP_MAIN_POLICE = MAIN_IMG_KEY + 9;

  /**
   * 事故
   */
  int TYPE_DEFAULT_MAP_MAIN_TRAFIC_ACCIDENT = MAIN_IMG_KEY + 5;

  /**
   * 危险
   */
  int TYPE_DEFAULT_MAP_MAIN_DANGEROU = MAIN_IMG_KEY + 10;

  /**
   * 比例尺调整过大，需要上报无道路
   */
  int TYPE_DEFAULT_MAIN_NO_ROAD = 40;

  // 上述内容的故障类型 二级列表内容
  // 拥堵
  /**
   * 稍堵
   */
  int TYPE_DEFAULT_DETAIL_CONGESTION_ALITTLE = 41;
  
  /**
   * 慢行
   */
  int TYPE_DEFAULT_DETAIL_CONGESTION_SLOW = 42;
  
  /**
   * 停滞
   */
  int TYPE_DEFAULT_DETAIL_CONGESTION_STOP = 43;
  
  /**
   * 排队
   */
  int TYPE_DEFAULT_DETAIL_PIPLEUP = 44;

  //事故
  /**
   * 只剐蹭
   */
  int TYPE_DEFAULT_DETAIL_SCRAPE = 45;
  
  /**
   * 故障
   */
  int TYPE_DEFAULT_DETAIL_TROUBLE = 46;
  
  /**
   * 严重事故 无法通行
   */
  int TYPE_DEFAULT_DETAIL_ACCIDENT_FATAL = 47;
  
  /**
   * 轻微事故 可以通行
   */
  int TYPE_DEFAULT_DETAIL_ACCIDENT_CANPASS = 48;
  
  /**
   * 较大事故 无法通行
   */
  int TYPE_DEFAULT_DETAIL_ACCIDENT_CANNOTPASS = 49;
  
  // 施工
  /**
   * 安全提示
   */
  int TYPE_DEFAULT_DETAIL_NOTICE = 52;
  
  /**
   * 道路积水
   */
  int TYPE_DEFAULT_DETAIL_ROAD_PONDING = 53;
  
  /**
   * 坑洞
   */
  int TYPE_DEFAULT_DETAIL_CHUCK_HOLE = 54;
  
  /**
   * 道路障碍
   */
  int TYPE_DEFAULT_DETAIL_ROAD_OBSTACLE = 55;
  
  /**
   * 临时施工
   */
  int TYPE_DEFAULT_DETAIL_TEMPORARY = 56;
  
  /**
   * 长期施工
   */
  int TYPE_DEFAULT_DETAIL_LONG_TERM = 57;

  // 封路
  /**
   * 施工
   */
  int TYPE_DEFAULT_DETAIL_PERIOD = 58;
  
  /**
   * 临时封路
   */
  int TYPE_DEFAULT_DETAIL_POLICE_TEMP_RULE = 59;
  
  /**
   * 事故
   */
  int TYPE_DEFAULT_DETAIL_POLICE_ACCIDENT = 60;
  
  /**
   * 交通管理
   */
  int TYPE_DEFAULT_DETAIL_POLICE_TRAFFIC_DIRECTION = 61;
  
  // 故障类型变化成为界面描述内容
  int TYPE_DEFAULT_DETAIL = 2002;
  /** 故障类型变化成为界面描述内容 END**/

  /**
   * 车行道线
   */
  int TYPE_DEFAULT_MAIN_LANE_LINE = 47;
  
  /**
   * 道路坡度
   */
  int TYPE_DEFAULT_MAIN_SLOPE = 46;
  
  /**
   * 放大地图
   */
  int TYPE_DEFAULT_MAIN_ENLARGE_MAP = 48;
  
  /**
   * 积水
   */
  int TYPE_DEFAULT_MAIN_PONDING = 51;
  int STUB_TYPE_DEFAULT_MAIN_PONDING = 405;
  
  /**
   * 其他
   */
  int TYPE_DEFAULT_MAIN_ELSE = 45;
  
  /**
   * 雪天
   */
  int TYPE_DEFAULT_MAIN_SNOWS = 53;
  /**
   * Snow 53, freeze 54 and fog 55 equal the construction details road ponding, chuck hole and road
   * obstacle, so these values mean different things depending on the list they are read from.
   */
  int STUB_TYPE_DEFAULT_MAIN_SNOWS = 404;
  
  /**
   * 结冰
   */
  int TYPE_DEFAULT_MAIN_FREEZE = 54;
  int STUB_TYPE_DEFAULT_MAIN_FREEZE = 403;
  
  /**
   * 雾天
   */
  int TYPE_DEFAULT_MAIN_FOG = 55;
  /**
   * No STUB_ code in this interface uses 402; the block runs 401, 403, 404 and 405.
   */
  int STUB_TYPE_DEFAULT_MAIN_FOG = 401;

  /**
   * 拥堵
   */
  int TYPE_DEFAULT_MAP_MAIN_TRAFIC_JAM = MAIN_IMG_KEY + 4;

  /**
   * 施工
   */
  int TYPE_DEFAULT_MAP_MAIN_ROAD_BUILD = MAIN_IMG_KEY + 6;

  /**
   * 封路
   */
  int TYPE_DEFAULT_MAP_MAIN_ROAD_CLOSED = MAIN_IMG_KEY + 7;

  /**
   * 雪天
   */
  int TYPE_DEFAULT_MAP_MAIN_SNOWS = MAIN_IMG_KEY + 53;

  /**
   * 结冰
   */
  int TYPE_DEFAULT_MAP_MAIN_FREEZE = MAIN_IMG_KEY + 54;
  /**
   * 雾天
   */
  int TYPE_DEFAULT_MAP_MAIN_FOG = MAIN_IMG_KEY + 55;

  /**
   * 积水
   */
  int TYPE_DEFAULT_MAP_MAIN_PONDING = MAIN_IMG_KEY + 51;

  /**
   * Forbid-turn details 21-23, like the position and lane, missing-road and electronic-eye details
   * up to 39, share their values with no other code in this interface.
   */
  int TYPE_DEFAULT_SECOND_FORBID_TURN_LEFT = 21;
  
  int TYPE_DEFAULT_SECOND_FORBID_REVERSE = 22;
  
  int TYPE_DEFAULT_SECOND_FORBID_TURN_RIGHT = 23;
  
  //车道相关
  int TYPE_DEFAULT_LANE = 2000;
  
  /**
   * Lane positions 30-32 are grouped under TYPE_DEFAULT_LANE. Group codes 2000-2002 lie above
   * every item code (the highest is 462) and below the icon keys that start at 4096.
   */
  int TYPE_DEFAULT_LANE_INSIDE = 30;
  
  int TYPE_DEFAULT_LANE_MIDDLE = 31;
  
  int TYPE_DEFAULT_LANE_OUTSIDE = 32;
  
  //道路缺失相关
  int TYPE_DEFAULT_SECOND_LACK_ROAD_LEFT = 33;
  
  int TYPE_DEFAULT_SECOND_LACK_ROAD_FRONT = 34;
  
  int TYPE_DEFAULT_SECOND_LACK_ROAD_RIGHT = 35;
  
  //电子眼相关
  int TYPE_DEFAULT_SECOND_SINGLE_LANE = 36;
  
  int TYPE_DEFAULT_SECOND_ELECEYE_LACK = 37;
  
  int TYPE_DEFAULT_SECOND_ELECEYE_TOO_MORE = 38;

  int TYPE_DEFAULT_SECOND_ELECEYE_ERROR = 39;
  //上报位置，做为确认位置的集合
  int TYPE_DEFAULT_POSITION = 2001;
  
  //朝向确认
  int TYPE_DEFAULT_POSITION_FACING_DIRECTION = 27;
  
  /**
   * Facing 27 and same direction 28 are the direction choices grouped under TYPE_DEFAULT_POSITION
   * 2001.
   */
  int TYPE_DEFAULT_POSITION_SAME_DIRECTION = 28;

  /**
   * 逆坡需要给出提醒，比例尺缩小了
   */
  int TYPE_DEFAULT_DETAIL_NONE_SLOPE = 462;

  /**
   * 高点下坡
   */
  int TYPE_DEFAULT_DETAIL_REVERSED_SLOPE = 461;

  // ugc事件类型
  interface UgcEventType {
    /**
     * Stage codes run 0-4 with 0 as Invalid, so a zero-initialised int field reads as Invalid
     * until a stage is set.
     */
    int Invalid = 0;
    int BEFORE_1_STAGE = 1; // UGC事件1级状态之前
    int AFTER_1_STAGE = 2;  // UGC事件1级状态之后
    int DISAPPEAR = 3;      // UGC事件消失
    int UgcVerify = 4;  // 已检权事件
  }
}
