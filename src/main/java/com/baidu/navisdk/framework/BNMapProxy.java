/*
 * Connects the navigation module to a host app that registers a NavCallBackListener. Each static
 * wrapper packs its arguments into an int message id, an int param and an Object content. It then
 * calls one of the listener's three onMsg* methods, or one of its direct methods, and turns the
 * answer into a typed result. The one static listener is the only shared state. Before
 * registNavCallBackListener is called, or after null is registered, each wrapper that needs the
 * host skips it and returns its own fixed default. getDistance works differently: it computes from
 * the route planner's current destination.
 */
package com.baidu.navisdk.framework;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.baidu.navisdk.network.ConnectType;
import com.baidu.navisdk.network.IHotSpotRequest;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.Point;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Every member is static, so callers use the class as a process-wide entry point and never create
 * instances of it.
 */
public class BNMapProxy {
  private static final String TAG = "BNMapProxy";

  /**
   * Contract the host implements. Its int constants are message ids passed as msgID, and a few are
   * values for the param slot. Its String constants are Bundle keys that the wrappers read from
   * the host's replies. Most traffic goes through onMsgForBoolean, onMsgForObject and onMsg; the
   * other abstract methods are called directly by wrappers of the same name.
   */
  public interface NavCallBackListener {
      int NAVI_TYPE_DESTORY_MAP = 0;
      int NAVI_TYPE_GET_BDUSS = 1;
      int NAVI_TYPE_IS_APP_FOREGROUND = 2;
      int NAVI_REMOVE_IPO = 3;
      int NAVI_SET_TTS_STREAM_TYPE = 4;
      int NAVI_TYPE_UNREGISTER_SENSOR = 5;
      int NAVI_TYPE_MAP_SENSOR_ADD = 6;
      int NAVI_TYPE_MAP_SENSOR_REMOVE = 7;
      int NAVI_TYPE_GET_ICON_ID = 8;
      int NAVI_TYPE_RELEASE_AUDIO_FOCUS = 21;
      int NAVI_TYPE_REQUEST_PERMISSION = 20;
      int NAVI_TYPE_LAUNCH_MAPSACTIVITY_TO_FRONT = 19;
      int NAVI_TYPE_CHECK_PERMISSION = 18;
      int NAVI_TYPE_IS_CAR_PLATE_NUM_COMPLETE = 17;
      int NAVI_TYPE_IS_SETTING_CAR_PLATE = 16;
      int NAVI_TYPE_IS_COLLADA_INIT_SUCCESS = 15;
      int NAVI_DRIVING_TOOL = 14;
      int NAVI_TYPE_DRIVING_CAR = 13;
      int NAVI_TYPE_SET_IPO_RC = 12;
      /**
       * The two SOFTKEY_BOARD_RESIZE values travel in the param slot of message 60 (see
       * resizeEnableSoftkeyBoardShow), not as message ids, so they can reuse small numbers that
       * are already taken by message ids.
       */
      int NAVI_EVENT_SOFTKEY_BOARD_RESIZE_DISABLE = -1;
      int NAVI_EVENT_SOFTKEY_BOARD_RESIZE_ENABLE = 0;
      int NAVI_EVENT_KPI_STAT_ROUTEPLAN = 1;

      int NAVI_TYPE_SET_LAST_ROUTE_SEARCH_MCAR_PREFER = 23;
      int NAVI_TYPE_GET_LAST_ROUTE_SEARCH_MCAR_PREFER = 22;
      int NAVI_TYPE_putIP2DomainsRecord = 24;
      int NAVI_TYPE_Init_Collada = 25;
      int NAVI_TYPE_Share_Safety = 26;
      int NAVI_TYPE_INIT_URL = 27;
      int NAVI_TYPE_OFFLINE_DATA_DOWNLOAD = 28;
      int NAVI_TYPE_OFFLINE_DATA_CLEAR = 29;
      //获取国外当前城市id
      int NAVI_TYPE_GET_CITY_ID_OUTCHINA = 30;
      //是否国际
      int NAVI_TYPE_IS_INTERNATIONAL = 31;
      int NAVI_TYPE_OPEN_CAR_PLATE_EXPLAIN_PAGE = 32;
      int NAVI_TYPE_PLATE_LIMIT_RESET = 33;
      int NAVI_TYPE_FETCH_CAR_OWNER_DATA = 34;
      int NAVI_TYPE_SET_SAVEMODE = 35;

      int NAVI_TYPE_OPEN_DOWNLOAD_PAGE = 11;
      /* 打开车牌选择页 */
      int NAVI_TYPE_GOTOCAR_ADD = 41;
      /* 打开车牌修改页 */
      int NAVI_TYPE_GOTOCAR_EDITOR = 42;
      /* 打开车辆选择修改页 */
      int NAVI_TYPE_GOTOCAR_Change = 43;
      int NAVI_GET_VIDEO_MD5_URL_PATH = 84;
      int NAVI_UPLOAD_VIDEO_FILE = 85;
      int NAVI_GET_DRIVING_MODE_DATA = 86;
      int NAVI_LAUNCH_IPO = 87;
      int NAVI_GET_FAVORITE_KEY = 88;
      int NAVI_TYPE_GET_HW_VIADUCT_STATE = 89;
      int NAVI_REPORT_ADD_TRIP_INFO = 90;
      int NAVI_GET_HOT_SPOT_REQUEST = 91;
      /**
       * 地图传感器角度获取
       */
      int NAVI_TYPE_GET_MAP_SENSOR_ANGLE = 92;
      /**
       * 分发通用事件
       */
      int NAVI_TYPE_NOTIFY_COMMON_EVENT = 93;
      /**
       * 是否在本地城市外
       */
      int NAVI_TYPE_ISOUT_LOCAL_CITY = 94;
      /**
       * 获取小度语音开关
       */
      int NAVI_TYPE_IS_XD_ENABLE = 95;
      /**
       * 获取地图长连接类型
       */
      int NAVI_TYPE_GET_MAP_LONG_LINK_CONNECT_TYPE = 97;
      /**
       * 向定位SDK发送导航额外信息
       */
      int NAVI_TYPE_SEND_EXTRA_INFO_TO_LOC_SDK = 98;
      /** The team trip members the host keeps (answered through onMsgForObject). */
      int NAVI_TYPE_GET_TEAM_MEMBERS = 99;
      /** A team member's avatar picture (content: the member's user id; answered through onMsgForObject). */
      int NAVI_TYPE_GET_AVATAR = 100;

      /****************** 车供主页接口定义 *******************/
      // 调用图区openapi接口，参数为url
      int CAR_CALL_OPEN_API = 1026;
      /**
       * 叫车是否可用
       */
      int CAR_IS_CALL_TAXI_ENABLED = 1027;
      /**
       * 是否显示网络异常条
       */
      int CAR_RESULT_SHOULD_SHOW_NETWORK_BANNER = 1028;
      /**
       * 跳转到未来行程页面
       */
      int CAR_RESULT_TO_FUTURE_TRIP_PAGE = 1029;
      /**
       * 轻导航开始信息
       */
      int LIGHT_NAVI_START_INFO = 6000;
      /** 位置共享 */
      int NAVI_TYPE_GOTO_LOCATION_SHARE = 96;
      /**
       * 获取eyespy map的class
       */
      int NAVI_TYPE_EYE_SPY_CLASS_MAP = 46;
      /**
       * 用户是否登录
       */
      int NAVI_TYPE_USER_ISLOGIN = 45;
      /**
       * get user baidu uid
       */
      int NAVI_TYPE_GET_UID = 47;
      /**
       * 获取我的地址家
       */
      int NAVI_TYPE_GET_HOME = 48;
      /**
       * 获取我的地址公司
       */
      int NAVI_TYPE_GET_COMPANY = 49;

      /**
       * Sent by setHome and setCompany, whose content Bundle carries "addr", "MCx" and "MCy".
       */
      int NAVI_TYPE_SET_HOME= 50;
      int NAVI_TYPE_SET_COMPANY= 51;
      /**
       * 页面栈是否为空
       */
      int NAVI_TYPE_IS_STACK_EMPTY = 54;
      /**
       * 设置小度面板是否允许唤醒
       */
      int NAVI_TYPE_SET_XD_WAKEUP_ENABLE = 55;
      /**
       * 取消小度面板
       */
      int NAVI_TYPE_CANCEL_XD_PANEL = 56;
      /**
       * 获取基线版本时间
       * <p>值为Bundle </p>
       * baseline_vertime : 基线版本时间
       */
      int NAVI_TYPE_GET_VERTIME = 53;

      /**
       * 获取车牌号码
       * <p>值为Bundle </p>
       * carNum : 车牌号码
       */
      int NAVI_TYPE_GET_CARNUM = 44;

     /*
      * 获取车辆类型，非0时为电车
     */
      int NAVI_TYPE_GET_CARTYPE = 52;

      /**
       * 设置状态栏暗黑模式
       */
      int NAVI_TYPE_SET_STATUS_BAR_LIGHT_MODE = 57;

      /**
       * Used by the three-argument jumpPage: actionCode goes in param, and content is an Object[]
       * of {argument, pageType}.
       */
      int NAVI_COMMON_TYPE_JUMP_PAGE = 81;

      /**
       * 是否Google Play渠道
       * <p>null </p>
       */
      int NAVI_TYPE_IS_GooglePlay_Channel = 10;
      /**
       * 请求实时路况状态
       * <p>null </p>
       */
      int NAVI_TYPE_ROAD_COND_STATE = 61;

      /**
       * 是否新能源车
       */
      int NAVI_TYPE_IS_NEW_ENERGY = 59;

      /**
       * 软键盘弹出，是否resize
       * <p>0 允许resize，-1 禁止</p>
       */
      int NAVI_TYPE_SOFTKEY_BOARD_RESIZE_ENABLE = 60;

      /** 将直接打印到控制台 */
      int NAVI_TYPE_SHOW_JAVA_LOG = 62;

      @Deprecated
      int NAVI_TYPE_KPI_STAT = 63;

      /** 渲染结束点AOI */
      int NAVI_TYPE_END_AOI_RENDER = 64;

      int NAVI_TYPE_AOI_RENDER = 58;

      int NAVI_TYPE_CLEAR_AOI_RENDER = 65;

      /**
       * Key that userIsLogin reads as a boolean from the reply to NAVI_TYPE_USER_ISLOGIN; if the
       * key is absent, the wrapper returns false.
       */
      String USER_ISLOGIN ="UserIsLogin";

      /**
       * Key that getCarType reads as an int; a non-zero value makes isElectricCar true.
       */
      String GET_CARTYPE="carType";

      String GET_CARNUM = "carNum";

      String GET_CARS = "cars";
      /**
       * Key that getBduss reads as a String; a missing key or Bundle gives null.
       */
      String KEY_BDUSS = "bduss";

      /**
       * Reply keys for getAppIconId, getLastPreferValue, getBaselineVertime,
       * getOutChinaCurrentCityId, getUID, getMapEyeSpyClassAspect, getLoginName, getHwViaductState
       * and getMapSensorAngle. When the key is missing, most of these wrappers fall back to their
       * own default rather than Bundle's zero or null.
       */
      String KEY_ICON_ID = "KEY_ICON_ID";
      String KEY_PREFER_VALUE = "KEY_PREFER_VALUE";
      String KEY_BASELINE_VERTIME = "baseline_vertime";
      String KEY_OUTCHINA_CITYID = "key.outchina.cityid";
      String KEY_UID = "uid";
      String KEY_EYE_SPY_MAP_CLASS = "eye_spy_class_map";
      String KEY_LOGIN_NAME = "login_name";
      String KEY_HW_VIADUCT_STATE = "hw_viaduct_state";
      String KEY_SENSOR_ANGLE = "map_sensor_angle";

      int NAVI_TYPE_LOGIN_NAME = 66;

      /** 跳转页面 */
      int NAVI_TYPE_JUMP_PAGE = 67;
      int NAVI_TYPE_LOAD_LIBRARY = 68;
      int NAVI_TYPE_DOWNLOAD_CITY_MAP = 69;
      int NAVI_TYPE_GET_ROUTE_RESULT_STATUS = 70;
      int CORE_STAT_OFFLINE_MODE_COLLECT = 71;
      int NAVI_TYPE_IS_OPPO_CHANNEL = 72;
      int NAVI_TYPE_START_VDR_LOCATION = 73;
      int NAVI_TYPE_STOP_VDR_LOCATION = 74;

      /** 热力图 **/
      int NAVI_TYPE_MAP_SET_HOTMAP_LAYER_ONOFF = 75;
      int NAVI_TYPE_MAP_HOTLAYER_ACTION_RESET_IS_LAYERSHOW = 76;
      int NAVI_TYPE_MAP_IS_OPEN_3D = 77;
      int NAVI_TYPE_IS_MAP_CLOUD_SWITCH_ON_FOR_NAVI_ENERGY_PROMOTE_EVENT = 78;
      /** SDK同步轨迹给地图运动趋势 */
      int NAVI_TYPE_SYNC_TRAJECTORY_TO_MAP_TRACK = 80;
      /**
        * 获取手机系统信息url
        */
      int NAVI_SYS_PHONE_INFO_URL = 82;
      /**
       * 更新基线关注车辆
       */
      int NAVI_UPDATE_BASE_LINE_FOCUS_CARS = 83;
      /**
      *Android监测内存泄露的Object回收情况（Activity/Fragment）
      */
      int WATCH_LEAK = 3000;
      /**
      *Android释放地图图形内存（Activity/Fragment）
      */
      int RELEASE_MAP_MEMORY = 3001;

      int NAVI_DOWNLOAD_XIJIANG_SWITCH = 7001;

      int NAVI_REFRESH_ROAD_TIPS = 7002;
      /**
       * 发送消息，返回boolean
       *
       * @param msgID   消息类型
       * @param param   业务相关参数
       * @param content 数据
       * @return true or false
       */
      boolean onMsgForBoolean(int msgID, int param, Object content);

      /**
       * 发送消息，返回对象
       *
       * @param msgID   消息类型
       * @param param   业务相关参数
       * @param content 数据
       * @return object
       */
      Object onMsgForObject(int msgID, int param, Object content);

      /**
       * 发送消息，返回Bundle
       *
       * @param msgID   消息类型
       * @param param   业务相关参数
       * @param content 数据
       * @return Bundle
       */
      Bundle onMsg(int msgID,int param,Object content);

      /**
       * The methods from here to updateGpsLow skip the message-id scheme: wrappers below call them
       * directly and return their result unchanged.
       */
      boolean buttomNaviTabHasFocus();

      int getNotchHeight();

      boolean hasNotch();

      boolean isBottomBarShow();

      boolean isConnectCar();

      boolean isFirstToNavi();

      boolean isFocusUIenable();

      boolean isLexus();

      boolean isMapModuleFragment();

      void showBottomBar(boolean show);

      void updateGpsLow();

      /**
       * 路线图标点击
       */
      int CAR_RESULT_CLICK_ROUTE_BLOCK_ICON = 1025;

      /**获取车辆*/
      int CAR_RESULT_GET_CARS = 1001;

      /**选择车牌*/
      int CAR_RESULT_ROUTE_SEARCH_SELECT_PLATE = 1002;

      /**是否异地*/
      int CAR_RESULT_ROUTE_IS_STRANGELAND = 1003;

      /**是否长途*/
      int CAR_RESULT_ROUTE_IS_LONGDISTANCE = 1004;

      /**跳转运营活动页*/
      int CAR_RESULT_NAVIGATE_TO_OPERATIONAL_ACTIVITY = 1005;

      /**是否透出ETA*/
      int CAR_RESULT_IS_ETA_ENABLE = 1006;

      /**车牌点击统计*/
      int CAR_RESULT_CLICK_PLATE_STATISTICS = 1007;
      /**
       * 获取漫游城市id
       */
      int CAR_RESULT_GET_ROAM_CITY_ID = 1008;

      int CAR_RESULT_GET_CURRENT_LOCAL_CITY_ID = 1009;

      int CAR_RESULT_GET_LOCATION_CITY_ID_BY_POINT = 1010;

      int CAR_RESULT_GET_BACK_MAP_CITY_ID = 1011;

      int CAR_RESULT_DRIVING_TOOL_ACTION = 1012;

      int CAR_RESULT_GET_APP_SOURCE = 1013;

      int CAR_RESULT_SET_MESSAGE_LITE_TO_MAP = 1014;

      int CAR_RESULT_GET_MESSAGE_LITE_FROM_MAP_BY_RESULT_KEY = 1015;

      /**
       * 通过jsonKey获取MessageLite
       */
      int CAR_RESULT_GET_MESSAGE_LITE_FROM_MAP_BY_JSON_KEY = 1016;

      int CAR_RESULT_DRAW_ROUTE_UTIL_GET_REPORT_ERROR_ROUTE = 1017;

      int CAR_RESULT_IS_NAVI_BEGIN = 1018;

      int CAR_RESULT_GO_TO_ADDRESS_LIST_PAGE = 1019;

      int CAR_RESULT_GET_NAVI_START_TIME = 1020;

      int CAR_RESULT_GET_NAVI_END_TIME = 1021;

      int CAR_RESULT_SET_NAVI_START_TIME = 1022;

      int CAR_RESULT_SET_NAVI_END_TIME = 1023;

      int CAR_RESULT_SET_ROUTE_PLAN_RESULT_FAILED_TYPE = 1024;

      /**
       * 请求初始化
       */
      int NAVI_TYPE_REQUEST_INIT = 2000;
  }

    /** 导航跳转页面类型值 */
    public interface PageJumpParams {
        /** 到达导航终点时 */
        int PAGE_JUMP_WHEN_GUIDE_END = 1;

        /** 算路失败时 */
        int PAGE_JUMP_WHEN_ROUTE_PLAN_FAIL = 2;
        /**
         * 发起算路请求
         */
        int PAGE_JUMP_WHEN_ROUTE_PLAN_REQUEST = 3;

        /**
         * 进入算路详情页
         */
        int PAGE_JUMP_WHEN_ROUTE_DETAIL_REQUEST = 4;
        /**
         * 退出导航
         */
        int PAGE_JUMP_WHEN_QUIT_NAVI_TO_USERCENTER = 5;

        /**
         * 进入街景页
         */
        int PAGE_JUMP_WHEN_ENTER_STREET_PAGE = 6;

        /**
         * 进入语音主页
         */
        int PAGE_JUMP_WHEN_NAVI_TO_VOICE_MAIN_VIEW = 7;

        /**
         * 切换ipo
         */
        int PAGE_JUMP_WHEN_NAVI_TO_SWITCH_IPO = 8;

        /**
         * 云控推荐语音
         */
        int PAGE_JUMP_WHEN_CLOUD_CONFIG_RECOMMEND_VOICE = 9;
        /**
         * 街景poi列表
         */
        int PAGE_JUMP_WHEN_STREET_POI_LIST = 10;

        /**
         * 进入位置共享
         */
        int PAGE_JUMP_WHEN_ENTER_LOCATION_SHARE = 11;

        /** 发起登录 */
        int PAGE_JUMP_WHEN_START_LOGIN = 12;

        int PAGE_JUMP_WHEN_START_ROUTE_SEARCH_INPUT = 13;

        int PAGE_JUMP_WHEN_NAVI_TO_DIY_SPEEK_PAGE = 14;
        /** h5页*/
        int PAGE_JUMP_H5 = 15;
    }

    // 跳转页面对应的错误码定义
    public interface NaviPageJumpErrorCode {
        // 到达导航终点
        int TO_THE_END = 0;
        // 当前不在导航中
        int NOT_NAVI = -1;
        // 传入的业务含义的上下文对象不正常
        int NAVI_CONTEXT_ERROR = -2;
        // H5跳转无目标
        int JUMP_H5_NO_TARGET = -3;
        // 快速双击，忽略本次页面跳转
        int QUCIK_DOUBLE_CLICK = -4;
    }

    /**
     * The one host bridge for the whole process. Each registration replaces the previous one, and
     * every wrapper reads this field before calling the host.
     */
    private static NavCallBackListener mNavCallBackListener;

  /**
   * No check is made on the argument: passing null unhooks the host, and from then on every
   * wrapper returns its default.
   */
  public static void registNavCallBackListener(NavCallBackListener callBackListener) {
    mNavCallBackListener = callBackListener;
  }

    public static void onAppCrash() {
    }

  /**
   * Sends the start point as a Bundle with keys "x", "y" (longs) and "cityId" (int), with param
   * -1; returns false when no host is registered.
   */
  public static boolean isInternational(long startX,long startY,int startCityCode){
    if (mNavCallBackListener != null) {
      Bundle bundle = new Bundle();
      bundle.putLong("x",startX);
      bundle.putLong("y",startY);
      bundle.putInt("cityId",startCityCode);
      return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_IS_INTERNATIONAL,-1,bundle);
    }
    return false;
  }

  /**
   * Returns -1 in three cases: no host, a null reply, or a reply without KEY_OUTCHINA_CITYID. The
   * getInt default of -1 also covers a value stored under another type.
   */
  public static int getOutChinaCurrentCityId(){
      if(mNavCallBackListener != null){
          Bundle bundle = mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GET_CITY_ID_OUTCHINA,-1,null);
          if(bundle != null && bundle.containsKey(NavCallBackListener.KEY_OUTCHINA_CITYID)){
              return bundle.getInt(NavCallBackListener.KEY_OUTCHINA_CITYID,-1);
          }
      }
      return -1;
  }

  /**
   * Returns the host's boolean for message 61 with param -1; false without a host.
   */
  public static boolean getRoadCondState(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_ROAD_COND_STATE,-1,null);
      }
      return false;
  }

    /**
     * Both fallback paths return "" rather than null, so callers can concatenate the result
     * without a null check; a key that is present but holds null still comes back as null.
     */
    @Deprecated
  public static String getCarNum(){
      if(mNavCallBackListener != null){
          Bundle bundle = mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GET_CARNUM,0,null);
          if(bundle != null && bundle.containsKey(NavCallBackListener.GET_CARNUM)){
              return bundle.getString(NavCallBackListener.GET_CARNUM);
          }
          return "";
      }
      return "";
  }

  /** The team trip members the host keeps (its member type); null when no host answers. */
  @SuppressWarnings("unchecked")
  public static <T> java.util.List<T> getTeamMembers(){
      // The instanceof check looks only at the container: its elements are never inspected, so a
      // wrong T shows up as a ClassCastException where the caller reads an element.
      if(mNavCallBackListener != null){
          Object members = mNavCallBackListener.onMsgForObject(NavCallBackListener.NAVI_TYPE_GET_TEAM_MEMBERS,0,null);
          if(members instanceof java.util.List){
              return (java.util.List<T>) members;
          }
      }
      return null;
  }

  /** Metres in a straight line from a map point (Mercator y, x) to the planned destination; 0 without one. */
  public static double getDistance(int mcY, int mcX){
      // Reads the route planner's current destination node directly; a missing node, a missing geo
      // point, or a point that fails isValid all give 0 before any conversion.
      com.baidu.navisdk.model.datastruct.RoutePlanNode end = com.baidu.navisdk.comapi.routeplan.BNRoutePlaner.currentDesNode;
      if(end == null || end.getGeoPoint() == null || !end.getGeoPoint().isValid()){
          return 0;
      }
      // Converts the destination's E6 longitude and latitude into map coordinates; the result
      // Bundle is read by its "MCx" and "MCy" keys.
      Bundle mc = com.baidu.navisdk.util.common.CoordinateTransformUtil.LLE62MC(end.getLongitudeE6(), end.getLatitudeE6());
      // The parameters arrive as (mcY, mcX) but are passed on as (mcX, mcY), followed by the
      // destination's x and y, so callers must supply y first.
      return com.baidu.navisdk.util.common.CoordinateTransformUtil.getDistanceByMc(mcX, mcY, mc.getInt("MCx"), mc.getInt("MCy"));
  }

  /** The avatar the host shows for this team member; null when no host answers or it has none. */
  public static android.graphics.drawable.Drawable getAvatar(String userId){
      if(mNavCallBackListener != null){
          // The user id is passed as content and param is 0. A reply that is not a Drawable,
          // including null, becomes null.
          Object avatar = mNavCallBackListener.onMsgForObject(NavCallBackListener.NAVI_TYPE_GET_AVATAR,0,userId);
          if(avatar instanceof android.graphics.drawable.Drawable){
              return (android.graphics.drawable.Drawable) avatar;
          }
      }
      return null;
  }

  /**
   * Passes the host's reply through with no type check; the caller decides what the Object holds.
   */
  public static Object getCars(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_GET_CARS,0,null);
      }
      return null;
  }

  /**
   * The flag is boxed into a Boolean as content, and the host's boolean answer is discarded.
   */
  public static void setRouteSearchSelectPlate(boolean select){
      if(mNavCallBackListener != null) mNavCallBackListener.onMsgForBoolean(NavCallBackListener.CAR_RESULT_ROUTE_SEARCH_SELECT_PLATE,0,select);
  }

  /**
   * The && short-circuit means the host is never called when no listener is registered, and the
   * result is then false. The wrappers down to clickCarPlateStatistics all use the same pattern.
   */
  public static boolean isStrangeLand(){
      return mNavCallBackListener != null && mNavCallBackListener.onMsgForBoolean(NavCallBackListener.CAR_RESULT_ROUTE_IS_STRANGELAND,0,null);
  }

  public static boolean isLongDistance(){
      return mNavCallBackListener != null && mNavCallBackListener.onMsgForBoolean(NavCallBackListener.CAR_RESULT_ROUTE_IS_LONGDISTANCE,0,null);
  }

  public static boolean gotoOperationalPage(String url){
      return mNavCallBackListener != null && mNavCallBackListener.onMsgForBoolean(NavCallBackListener.CAR_RESULT_NAVIGATE_TO_OPERATIONAL_ACTIVITY,0,url);
  }

  public static boolean isEtaEnable(){
      return mNavCallBackListener != null && mNavCallBackListener.onMsgForBoolean(NavCallBackListener.CAR_RESULT_IS_ETA_ENABLE,0,null);
  }

  public static boolean clickCarPlateStatistics(){
      return mNavCallBackListener != null && mNavCallBackListener.onMsgForBoolean(NavCallBackListener.CAR_RESULT_CLICK_PLATE_STATISTICS,0,null);
  }

  /**
   * Depends entirely on getCarType: a host reply of 2 gives true, and a reply of 0, a missing key
   * or no host gives false.
   */
  public static boolean isElectricCar(){
      return getCarType() != 0;
  }

  public static boolean isNewEnergyCar(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_IS_NEW_ENERGY,0,null);
      }
      return false;
  }

  /**
   * Returns 0 when there is no host, the reply is null, or carType is missing, so each fallback
   * reads as "not electric".
   */
  private static int getCarType(){
      if(mNavCallBackListener != null){
          Bundle bundle = mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GET_CARTYPE,0,null);
          if(bundle != null && bundle.containsKey(NavCallBackListener.GET_CARTYPE)){
              return bundle.getInt(NavCallBackListener.GET_CARTYPE);
          }
          return 0;
      }
      return 0;
  }

  /**
   * False unless the host replies with a Bundle that holds USER_ISLOGIN; only the value under that
   * key can make the result true.
   */
  public static boolean userIsLogin(){
      if (mNavCallBackListener != null) {
          Bundle bundle = mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_USER_ISLOGIN,0,null);
          if(bundle != null && bundle.containsKey(NavCallBackListener.USER_ISLOGIN)){
              return bundle.getBoolean(NavCallBackListener.USER_ISLOGIN);
          }

      }
      return false;
  }

  public static boolean isGooglePlayChannel() {
    if (mNavCallBackListener != null) {
      return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_IS_GooglePlay_Channel,0,null);
    }
    return false;
  }

  /**
   * Fire-and-forget: the boolean from onMsgForBoolean is ignored.
   */
  public static void launchDownloadPage(){
    if (mNavCallBackListener != null) {
      mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_OPEN_DOWNLOAD_PAGE,0,null);
    }
  }

    /**
     * With no host this returns true, so callers treat the map data as present. param is forwarded
     * unchanged in the param slot of message 28.
     */
    public static boolean checkBaseMapDataExit(int param){
        if (mNavCallBackListener != null) {
          return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_OFFLINE_DATA_DOWNLOAD, param, null);
        }
        return true;
    }

    /**
     * Sends message 29 with param -1 and ignores the answer.
     */
    public static void updateMapDataStutas() {
       if (mNavCallBackListener != null) {
          mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_OFFLINE_DATA_CLEAR, -1, null);
       }
    }

  /**
   * Private source for getBaselineVertimeSuffix; it returns null both when no host is registered
   * and when the key is missing.
   */
  private static String getBaselineVertime(){
      if(mNavCallBackListener != null){
          Bundle bundle = mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GET_VERTIME,0,null);
          if(bundle != null && bundle.containsKey(NavCallBackListener.KEY_BASELINE_VERTIME)){
              return bundle.getString(NavCallBackListener.KEY_BASELINE_VERTIME);
          }
          return null;
      }
      return null;
  }

    /**
     * @param pageType 定义查看：PageJumpParams
     */
    public static void jumpPage(int pageType, Object approachArrive) {
        // This log and the one below are built only when LOGGABLE is set, so the toString of the
        // argument is not called otherwise.
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "jumpPage -> pageType: " + pageType + ", arg: " + ((approachArrive == null) ? "null" : approachArrive.toString()));
        }
        if (mNavCallBackListener != null) {
            // pageType goes in the param slot and the argument as content. The host may reply with
            // a Bundle whose "ret" echoes the handled page type.
            Bundle bundle = mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_JUMP_PAGE, pageType, approachArrive);
            if(bundle != null && bundle.containsKey("ret")){
                final int ret = bundle.getInt("ret");
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "jumpPage -> pageType: " + pageType + ", ret: " + ret);
                    // When the host's "ret" differs from the requested pageType, an extra hint is
                    // logged. For example, a request for 3 answered with 1 produces both log
                    // lines. Behaviour is otherwise unchanged.
                    if(ret != pageType){
                        LogUtil.e(TAG, "请确认基线pageJumpFromNavi是否及时return");
                    }
                }
            }
        }
    }

    /**
     * @param pageType 定义查看：PageJumpParams
     * @param actionCode actionCode
     */
    public static void jumpPage(int pageType, int actionCode,Object  approachArrive) {
        // Unlike the two-argument overload, this one sends message 81, puts actionCode in the
        // param slot and ignores the host's reply.
        if(mNavCallBackListener != null){
            // The array order is fixed: index 0 is the caller's argument and index 1 is the boxed
            // pageType, and the host must unpack it in the same order.
            Object content[] = new Object[]{approachArrive,pageType};
            mNavCallBackListener.onMsg(NavCallBackListener.NAVI_COMMON_TYPE_JUMP_PAGE,actionCode,content);
        }
    }

  /**
   * Prefixes a dot only when there is text. For example, "v1" becomes ".v1", while null or ""
   * gives "", so callers can append the result freely.
   */
  public static String getBaselineVertimeSuffix(){
      String baselinetime = getBaselineVertime();
      return TextUtils.isEmpty(baselinetime) ? "" : "." +baselinetime;
  }

  public static boolean isCarPlateNumComplete() {
      if(mNavCallBackListener != null){
          return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_IS_CAR_PLATE_NUM_COMPLETE,0,null);
      }
      return false;
  }

  public static boolean isSettingCarPlate() {
      if(mNavCallBackListener != null){
          return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_IS_SETTING_CAR_PLATE,0,null);
      }
      return false;
  }

  /**
   * 接入方 检测 Collada 初始化完成
   */
  public static boolean isColladaInitSuccess() {
      if(mNavCallBackListener != null){
          return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_IS_COLLADA_INIT_SUCCESS,0,null);
      }
      return false;
  }

  /**
   * Sends message 0 and discards the Bundle the host returns.
   */
  public static void detoryMapView() {
    if (mNavCallBackListener != null) {
      mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_DESTORY_MAP,0,null);
    }
  }

  /**
   * Hands the caller's Bundle to the host as content; no keys are added or checked here.
   */
  public static void putIP2DomainsRecord(Bundle bundle){
      if(mNavCallBackListener != null){
          mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_putIP2DomainsRecord,0,bundle);
      }
  }


  /**
   * Returns null when no host is registered, the reply is null, or KEY_BDUSS is absent.
   */
  public static String getBduss(){
    if (mNavCallBackListener != null) {
        Bundle bundle = mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GET_BDUSS,0,null);
        if(bundle != null && bundle.containsKey(NavCallBackListener.KEY_BDUSS)){
            return bundle.getString(NavCallBackListener.KEY_BDUSS);
        }
    }
    return null;
  }

  /**
   * Asks the host on each call, with no caching, so each result reflects the host's current
   * answer.
   */
  public static String getUID(){
    if (mNavCallBackListener != null) {
      Bundle bundle = mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GET_UID,0,null);
      if(bundle != null && bundle.containsKey(NavCallBackListener.KEY_UID)){
        return bundle.getString(NavCallBackListener.KEY_UID);
      }
    }
    return null;
  }

  /** Whether the team member with this user id is the signed-in user of this phone. */
  public static boolean isSelf(String userId) {
    // A null or empty userId gives false before any comparison. Otherwise equals with a null uid
    // is false, so both ids must be present and identical.
    String uid = getUID();
    return !TextUtils.isEmpty(userId) && userId.equals(uid);
  }

  /**
   * Without a host this reports true, so callers act as if the app were in the foreground.
   */
  public static boolean isAppForeground() {
    if (mNavCallBackListener != null) {
      return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_IS_APP_FOREGROUND,0,null);
    }
    return true;
  }

  /**
   * Also defaults to true without a host, so callers see the release as having succeeded.
   */
  public static boolean releaseAudioFocus() {
    if (mNavCallBackListener != null) {
      return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_RELEASE_AUDIO_FOCUS,0,null);
    }
    return true;
  }

  /**
   * Sends the url as content for message 14; the host's reply is ignored.
   */
  public static void shareDrivingToolUrl(String url) {
    if (mNavCallBackListener != null) {
      mNavCallBackListener.onMsg(NavCallBackListener.NAVI_DRIVING_TOOL,0,url);
    }
  }

  public static void initCollada() {
    if (mNavCallBackListener != null) {
      mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_Init_Collada,0,null);
    }
  }

  public static void initUrl() {
    if (mNavCallBackListener != null) {
      mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_INIT_URL,0,null);
    }
  }

  public static void shareSafety(Bundle bundle) {
    if (mNavCallBackListener != null) {
      mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_Share_Safety,0,bundle);
    }
  }

  /**
   * False unless a registered host answers true for message 13.
   */
  public static boolean isDrivingCar() {
    if (mNavCallBackListener != null) {
      return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_DRIVING_CAR, 0, null);
    }
    return false;
  }

  /**
   * -1 means there is no host, no reply, or no KEY_ICON_ID; any int the host stores is returned as
   * is.
   */
  public static int getAppIconId() {
    if (mNavCallBackListener != null) {
      Bundle bundle = mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GET_ICON_ID,0,null);
        if(bundle != null && bundle.containsKey(NavCallBackListener.KEY_ICON_ID)){
            return bundle.getInt(NavCallBackListener.KEY_ICON_ID);
        }
    }
    return -1;
  }

  //获取最近一次发起算路的偏好(bundle), 默认值1
  public static int getLastPreferValue(){
      // The fallback of 1 also applies when the host replies without KEY_PREFER_VALUE, not only
      // when no host is registered.
      if (mNavCallBackListener != null) {
          Bundle bundle = mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GET_LAST_ROUTE_SEARCH_MCAR_PREFER,0,null);
          if(bundle != null && bundle.containsKey(NavCallBackListener.KEY_PREFER_VALUE)){
              return bundle.getInt(NavCallBackListener.KEY_PREFER_VALUE);
          }
      }
      return 1;
  }

  //设置最近一次发起的算路偏好
  public static void setLastPreferValue(int preferValue){
      if (mNavCallBackListener != null) {
          // preferValue is autoboxed to an Integer as content, so the host must read content as an
          // Integer to pair with getLastPreferValue.
          mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_SET_LAST_ROUTE_SEARCH_MCAR_PREFER, 0, preferValue);
      }

  }

  public static void removeIPO() {
      if (mNavCallBackListener != null) {
          mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_REMOVE_IPO, 0, null);
      }
  }

  /**
   * The stream value travels in the param slot, not as content.
   */
  public static void setTTSStreamType(int stream) {
      if (mNavCallBackListener != null) {
          mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_SET_TTS_STREAM_TYPE, stream, null);
      }
  }

  public static void unregisterMapSensorListener() {
      if (mNavCallBackListener != null) {
          mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_UNREGISTER_SENSOR, 0, null);
      }
  }

    /**
     * Encodes the flag as param: true becomes 1 and false becomes 0.
     */
    public static void setIPORCToMap(boolean remove) {
        if (mNavCallBackListener != null) {
            mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_SET_IPO_RC, remove ? 1 : 0, null);
        }
    }


    /**
     * The permission name is the content; without a host the answer is false, so callers treat the
     * permission as missing.
     */
    public static boolean hasPermission(String permission) {
    if (mNavCallBackListener != null) {
      return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_CHECK_PERMISSION, 0, permission);
    }

    return false;
  }

  public static void launchMapsActivityToFront() {
    if (mNavCallBackListener != null) {
      mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_LAUNCH_MAPSACTIVITY_TO_FRONT, 0, null);
    }
  }

  /**
   * Here and in the wrappers below, the caller's Context is passed as content with param 0. These
   * calls do nothing until a host is registered.
   */
  public static void openCarPlateExplainPage(Context context) {
    if (mNavCallBackListener != null) {
      mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_OPEN_CAR_PLATE_EXPLAIN_PAGE, 0, context);
    }
  }

  public static void fetchCarOwnerData(Context context) {
    if (mNavCallBackListener != null) {
      mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_FETCH_CAR_OWNER_DATA, 0, context);
    }
  }

  /**
   * navType goes in the param slot and the Context as content for message 35.
   */
  public static void mapToNaviSaveMode(Context context, int navType) {
    if (mNavCallBackListener != null) {
      mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_SET_SAVEMODE, navType, context);
    }
  }

  @Deprecated
  public static void naviGotoCarAdd(Context context) {
      if (mNavCallBackListener != null) {
          mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GOTOCAR_ADD, 0, context);
      }
  }

    @Deprecated
  public static void naviGotoCarEditor(Context context) {
        if (mNavCallBackListener != null) {
          mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GOTOCAR_EDITOR, 0, context);
        }
    }

    @Deprecated
  public static void naviGotoCarChange(Context context) {
    if (mNavCallBackListener != null) {
      mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GOTOCAR_Change, 0, context);
    }
  }

  public static void naviGotoLocationShare(Context context) {
        if (mNavCallBackListener != null) {
            mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GOTO_LOCATION_SHARE, 0, context);
        }
    }

  /**
   * 获取eyespy类
   * @return String[]
   */
  public static String[] getMapEyeSpyClassAspect(){
      // No containsKey check is made, so a reply without the key yields the Bundle's null; a null
      // reply or no host also gives null.
      if (mNavCallBackListener != null) {
          Bundle bundle = mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_EYE_SPY_CLASS_MAP,0,null);
          return bundle != null ? bundle.getStringArray(NavCallBackListener.KEY_EYE_SPY_MAP_CLASS) : null;
      }
      return null;
  }

  /**
   * Returns the host's Bundle unchanged; its keys are whatever the host chooses. getCompany does
   * the same for message 49.
   */
  public static Bundle getHome(){
    if(mNavCallBackListener != null){
      return mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GET_HOME,0,null);
    }
    return null;
  }

  public static Bundle getCompany(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GET_COMPANY,0,null);
      }
      return null;
  }

    public static void setHome(String addr,int mcx,int mcy) {
        if (mNavCallBackListener != null) {
            // Builds the content Bundle only when a host is present, under the keys "addr", "MCx"
            // and "MCy"; the host's boolean answer is dropped.
            Bundle bundle = new Bundle();
            bundle.putString("addr", addr);
            bundle.putInt("MCx", mcx);
            bundle.putInt("MCy", mcy);
            mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_SET_HOME, 0, bundle);
        }
    }

    public static void setCompany(String addr,int mcx,int mcy) {
        if (mNavCallBackListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("addr", addr);
            bundle.putInt("MCx", mcx);
            bundle.putInt("MCy", mcy);
            mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_SET_COMPANY, 0, bundle);
        }
    }

  /**
   * False without a host.
   */
  public static boolean isStackEmpty(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_IS_STACK_EMPTY,0,null);
      }
      return false;
  }

  public static void setXDWakeupEnable(boolean enable){
      if(mNavCallBackListener != null){
          // The flag is boxed as content, not encoded in param.
          mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_SET_XD_WAKEUP_ENABLE,0,enable);
      }
  }

  /**
   * Defaults to true without a host, unlike most boolean queries here.
   */
  public static boolean isXDWakeupEnable(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_IS_XD_ENABLE,0,null);
      }
      return true;
  }

  public static void cancelXDPanel(){
      if(mNavCallBackListener != null){
          mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_CANCEL_XD_PANEL,0,null);
      }
  }


    public static void setStatusBarLightMode(Window window, boolean changeStatusBarDarkFont) {
        if (mNavCallBackListener != null && window != null) {
            // The mapping is inverted: a true changeStatusBarDarkFont sends param 0 and false
            // sends 1, and the Window is the content. A null window skips the call.
            mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_SET_STATUS_BAR_LIGHT_MODE, changeStatusBarDarkFont ? 0 : 1, window);
        }
    }

  /**
   * 渲染起始点AOI
   */
  public static void renderStartAndEndAoi() {
    // Delegates with needMove true, which reaches the host as param 1.
    renderStartAndEndAoi(true);
  }

  /**
   * 渲染起始点AOI
   */
  public static void renderStartAndEndAoi(boolean needMove) {
    if (mNavCallBackListener != null) {
      // needMove is encoded as param 1 or 0 for message 58.
      mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_AOI_RENDER,
          needMove ? 1 : 0, null);
    }
  }

  /**
   * 渲染结束点AOI
   */
  public static void renderEndAoi(){
    if (mNavCallBackListener != null) {
      mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_END_AOI_RENDER, 0, null);
    }
  }

  /**
   * 清除起始点/结束点AOI
   */
  public static void clearAoi(){
    if (mNavCallBackListener != null) {
      mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_CLEAR_AOI_RENDER, 0, null);
    }
  }

  public static void resizeEnableSoftkeyBoardShow(boolean resizeFlag){
      if(mNavCallBackListener != null){
          // true sends param 0 (NAVI_EVENT_SOFTKEY_BOARD_RESIZE_ENABLE) and false sends -1
          // (…_DISABLE) in message 60.
          mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_SOFTKEY_BOARD_RESIZE_ENABLE,resizeFlag ? NavCallBackListener.NAVI_EVENT_SOFTKEY_BOARD_RESIZE_ENABLE : NavCallBackListener.NAVI_EVENT_SOFTKEY_BOARD_RESIZE_DISABLE,null);
      }
  }

  public static void setShowJavaLog(boolean enable){
      if(mNavCallBackListener != null){
          // The flag becomes param 1 or 0.
          mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_SHOW_JAVA_LOG,enable ? 1 : 0,null);
      }
  }

  /**
   * defaultVal is returned only when there is no host, no reply or no KEY_LOGIN_NAME; a key that
   * is present but holds null returns null, not defaultVal.
   */
  public static String getLoginName(String defaultVal){

      if(mNavCallBackListener != null){
          Bundle bundle = mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_LOGIN_NAME, 0, null);
          if(bundle != null && bundle.containsKey(NavCallBackListener.KEY_LOGIN_NAME)){
              return bundle.getString(NavCallBackListener.KEY_LOGIN_NAME);
          }
      }
      return defaultVal;
  }

  public static boolean loadLibrary(String name){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_LOAD_LIBRARY, 0, name);
      }

      return false;
  }

  /**
   * @return 未设置回调时返回-1
   */
  public static int downloadCityMapData(int cityId){
      if(mNavCallBackListener != null){
          // The reply is cast to int, so the host must return a non-null Integer; null throws
          // NullPointerException on unboxing and any other type throws ClassCastException. cityId
          // travels in param.
          return (int)mNavCallBackListener.onMsgForObject(NavCallBackListener.NAVI_TYPE_DOWNLOAD_CITY_MAP, cityId, null);
      }

      return -1;
  }

  /**
   * 路线状态 -1 默认
   */
  public static int getRouteResultStatus(){
      if(mNavCallBackListener != null){
          // Same cast rule as downloadCityMapData: the host must answer with a non-null Integer.
          // -1 is returned only when no host is registered.
          return (int)mNavCallBackListener.onMsgForObject(NavCallBackListener.NAVI_TYPE_GET_ROUTE_RESULT_STATUS, 0, null);
      }

      return -1;
  }

  /**
   * The message string is the content; the boolean answer is discarded.
   */
  public static void coreStatOfflineCollect(String msg){
      if(mNavCallBackListener != null){
          mNavCallBackListener.onMsgForBoolean(NavCallBackListener.CORE_STAT_OFFLINE_MODE_COLLECT, 0, msg);
      }
  }

    public static boolean isOppoChannel(){
        if(mNavCallBackListener != null){
            // Logs through LogUtil.e without the LOGGABLE guard used elsewhere in this class.
            boolean isOppo = mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_IS_OPPO_CHANNEL, 0, null);
            LogUtil.e(TAG, "isOppoChannel() " + isOppo);
            return isOppo;
        }
        return false;
    }

    public static boolean startVdrLocation(ArrayList<String> sensors){
        if(mNavCallBackListener != null){
            // The sensor name list goes to the host as content; the result is logged and returned,
            // and is false without a host.
            boolean success = mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_START_VDR_LOCATION, 0, sensors);
            LogUtil.e(TAG, "startVdrLocation() " + success);
            return success;
        }
        return false;
    }

    public static boolean stopVdrLocation(){
        if(mNavCallBackListener != null){
            boolean success = mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_STOP_VDR_LOCATION, 0, null);
            LogUtil.e(TAG, "stopVdrLocation() " + success);
            return success;
        }
        return false;
    }

  public static int getRoamCityId(){
      if(mNavCallBackListener != null){
          // Casts to Integer and then unboxes, so the host must answer with a non-null Integer.
          // getCurrentLocalCityId and getLocationCityIdByPoint follow the same rule.
          return (Integer) mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_GET_ROAM_CITY_ID,0,null);
      }
      return -1;
  }

  public static int getCurrentLocalCityId(){
      if(mNavCallBackListener != null){
          return (Integer) mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_GET_CURRENT_LOCAL_CITY_ID,0,null);
      }
      return -1;
  }

  public static int getLocationCityIdByPoint(){
      if(mNavCallBackListener != null){
          return (Integer)mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_GET_LOCATION_CITY_ID_BY_POINT,0,null);
      }
      return -1;
  }

    @Deprecated
  public static int getBackMapCityId(){
      if(mNavCallBackListener != null){
          // The fallback here is 1, while the other city-id wrappers use -1.
          return (Integer) mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_GET_BACK_MAP_CITY_ID,0,null);
      }
      return 1;
  }

  public static void drivingToolAction(){
      if(mNavCallBackListener != null){
          // Fire-and-forget through onMsgForObject; the returned Object is ignored.
          mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_DRIVING_TOOL_ACTION,0,null);
      }
  }

  public static String getAppSourse(){
      if(mNavCallBackListener != null){
          // The cast lets a null reply through as null; "" is returned only when no host is
          // registered. A non-String reply throws ClassCastException.
          return (String) mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_GET_APP_SOURCE,0,null);
      }
      return "";
  }

  public static void setMessageLiteToMap(int key, Object object){
      if(mNavCallBackListener != null) {
          // key goes in the param slot and the object as content, so the int overload of
          // getMessageLiteFromMap can read it back by the same key.
          mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_SET_MESSAGE_LITE_TO_MAP,key,object);
      }
  }

  /**通过key获取MessageLite对象
   */
  public static Object getMessageLiteFromMap(int key){
      if(mNavCallBackListener != null) {
          return mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_GET_MESSAGE_LITE_FROM_MAP_BY_RESULT_KEY, key, null);
      }
      return null;
  }

  /**通过jsonKey获取MessageLite对象
   */
  public static Object getMessageLiteFromMap(String jsonKey){
      if(mNavCallBackListener != null) {
          // The lookup key is wrapped in a Bundle under "jsonKey" rather than sent as raw content.
          Bundle bundle = new Bundle();
          bundle.putString("jsonKey",jsonKey);
          return mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_GET_MESSAGE_LITE_FROM_MAP_BY_JSON_KEY, 0, bundle);
      }
      return null;
  }

  public static boolean getReportErrorRoute(){
      if(mNavCallBackListener != null){
          // The instanceof guard turns a null or non-Boolean reply into false instead of throwing;
          // isNaviBegin uses the same guard.
          Object result = mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_DRAW_ROUTE_UTIL_GET_REPORT_ERROR_ROUTE,0,null);
          if(result instanceof Boolean){
              return (Boolean) result;
          }
      }
      return false;
  }

  public static boolean isNaviBegin(){
      if(mNavCallBackListener != null){
          Object result = mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_IS_NAVI_BEGIN,0,null);
          if(result instanceof Boolean){
              return (Boolean) result;
          }
      }
      return false;
  }

  public static boolean requestInit(Object data){
      if(mNavCallBackListener != null){
          // Passes data through as content and returns the host's boolean; false without a host.
          return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_REQUEST_INIT,0,data);
      }
      return false;
  }

  public static void setHotMapLayerOnOff(boolean onOff){
      if(mNavCallBackListener != null){
          // onOff is encoded as param 1 or 0.
          mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_MAP_SET_HOTMAP_LAYER_ONOFF,onOff ? 1 : 0,null);
      }
  }

  public static void resetIsLayerShowForHotLayerAction(){
      if(mNavCallBackListener != null){
          mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_MAP_HOTLAYER_ACTION_RESET_IS_LAYERSHOW,0,null);
      }
  }

  public static boolean isOpen3D(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_MAP_IS_OPEN_3D,0,null);
      }
      return false;
  }

  public static boolean isMapCloudSwitchOnForNaviEnegyPromoteEvent(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_IS_MAP_CLOUD_SWITCH_ON_FOR_NAVI_ENERGY_PROMOTE_EVENT,0,null);
      }
      return false;
  }

  public static void syncTrajectoryToMapTrack(int param){
      if(mNavCallBackListener != null){
          // param is forwarded unchanged in the param slot of message 80.
          mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_SYNC_TRAJECTORY_TO_MAP_TRACK,param,null);
      }
  }

  public static String getPhoneInfoUrl(){
      if(mNavCallBackListener != null){
          // A null reply comes back as null; "" is returned only without a host.
          return (String) mNavCallBackListener.onMsgForObject(NavCallBackListener.NAVI_SYS_PHONE_INFO_URL,0,null);
      }
      return "";
  }

  public static Bundle updateBaselineFocusCar(int focusCar){
      if(mNavCallBackListener != null){
          // focusCar is boxed to an Integer as content, and the host's Bundle is returned
          // unchanged.
          return mNavCallBackListener.onMsg(NavCallBackListener.NAVI_UPDATE_BASE_LINE_FOCUS_CARS,0,focusCar);
      }
      return null;
  }

  public static String getVideoMd5UrlPath(String url, String cachePath){
      if(mNavCallBackListener != null){
          // Sends the url and cache path under the keys "url" and "cachePath"; the String cast
          // lets a null reply through.
          Bundle bundle = new Bundle();
          bundle.putString("url",url);
          bundle.putString("cachePath",cachePath);
          return (String) mNavCallBackListener.onMsgForObject(NavCallBackListener.NAVI_GET_VIDEO_MD5_URL_PATH,0,bundle);
      }
      return "";
  }

  public static boolean uploadVideoFile(Object data){
      if(mNavCallBackListener != null){
          // data is forwarded as content; the host's boolean is returned and is false without a
          // host.
          return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_UPLOAD_VIDEO_FILE,0,data);
      }
      return false;
  }

  public static Object getDrivingModeContent(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.onMsgForObject(NavCallBackListener.NAVI_GET_DRIVING_MODE_DATA,0,null);
      }
      return null;
  }

  public static Object launchIPO(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.onMsgForObject(NavCallBackListener.NAVI_LAUNCH_IPO,0,null);
      }
      return null;
  }

  public static String getFavoriteKey(){
      if(mNavCallBackListener != null){
          // Unlike getPhoneInfoUrl, the fallback here is null.
          return (String) mNavCallBackListener.onMsgForObject(NavCallBackListener.NAVI_GET_FAVORITE_KEY,0,null);
      }
      return null;
  }

  public static void onAddressList(boolean isEdge){
      if(mNavCallBackListener != null){
          // isEdge is boxed as content for message 1019; the reply is ignored.
          mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_GO_TO_ADDRESS_LIST_PAGE,0,isEdge);
      }
  }


  public static long getNaviStartTime(){

      if(mNavCallBackListener != null){
          // The cast to long requires the host to answer with a non-null Long; an Integer throws
          // ClassCastException and null throws NullPointerException. getNaviEndTime follows the
          // same rule.
          return (long) mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_GET_NAVI_START_TIME,0,null);
      }
      return 0;
  }

  public static long getNaviEndTime(){

      if(mNavCallBackListener != null){
          return (long)mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_GET_NAVI_END_TIME,0,null);
      }
      return 0;
  }

  public static void setNaviStartTime(long time){
      if(mNavCallBackListener != null){
          // The time is boxed to a Long, which matches what the getters must receive back to unbox
          // without error.
          mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_SET_NAVI_START_TIME,0,time);
      }
  }

  public static void setNaviEndTime(long time){
      if(mNavCallBackListener != null){
          mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_SET_NAVI_END_TIME,0,time);
      }
  }

  public static void setRoutePlanResultFailedType(int type){
      if(mNavCallBackListener != null){
          // type is boxed to an Integer as content, not placed in param.
          mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_SET_ROUTE_PLAN_RESULT_FAILED_TYPE,0,type);
      }
  }

  public static void updateGpsLow(){
      if(mNavCallBackListener != null){
          // Calls the listener's direct method instead of a numbered message.
          mNavCallBackListener.updateGpsLow();
      }
  }

  public static void sendRefreshTips(String naviTrip){
      if(mNavCallBackListener != null){
          mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_REFRESH_ROAD_TIPS,0,naviTrip);
      }
  }

    public static void watchLeak(int sence, Object activity) {
        if(mNavCallBackListener != null){
            // The int argument travels in the param slot and the object as content for message
            // 3000.
            mNavCallBackListener.onMsg(NavCallBackListener.WATCH_LEAK, sence, activity);
        }
    }
	
	/**
     * Android释放地图图形内存（Activity/Fragment）
     */
    public static void releaseGraphicMemory(){
        if(mNavCallBackListener != null){
            // Sends message 3001 and ignores the boolean answer.
            mNavCallBackListener.onMsgForBoolean(NavCallBackListener.RELEASE_MAP_MEMORY, 0, null);
        }
    }

    public static int[] getHwViaductState(){
        if(mNavCallBackListener != null){
            Bundle bundle = mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GET_HW_VIADUCT_STATE,0,null);
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "getHwViaductState bundle:" + (bundle != null ? bundle.toString() : "null"));
            }
            // A null reply or no host gives an empty array. A reply without KEY_HW_VIADUCT_STATE,
            // however, yields the Bundle's null, so callers should handle both.
            return bundle != null ? bundle.getIntArray(NavCallBackListener.KEY_HW_VIADUCT_STATE) : new int[0];
        }
        return new int[0];
    }

    public static Bundle reportAddFutureTripInfo(String info){
        if(mNavCallBackListener != null){
            return mNavCallBackListener.onMsg(NavCallBackListener.NAVI_REPORT_ADD_TRIP_INFO,0,info);
        }
        return null;
    }

    public static IHotSpotRequest getHotSpotRequest(){
        if(mNavCallBackListener != null){
            // A reply that is not an IHotSpotRequest, including null, becomes null.
            Object result = mNavCallBackListener.onMsgForObject(NavCallBackListener.NAVI_GET_HOT_SPOT_REQUEST,0,null);
            if(result instanceof IHotSpotRequest){
                return (IHotSpotRequest) result;
            }
        }
        return null;
    }

    public static boolean isFirstToNavi(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.isFirstToNavi();
      }
      return false;
    }

  /**
   * 是否为地图模块fragment
   */
  public static boolean isMapModuleFragment(){
    // Defaults to true without a host, unlike the other direct-method wrappers, which fall back to
    // false or 0.
    if(mNavCallBackListener != null){
      return mNavCallBackListener.isMapModuleFragment();
    }
    return true;
  }

  /**
   * 显示底部tabbar
   */
  public static void showBottomBar(boolean bShow){
    if(mNavCallBackListener != null){
      // Does nothing when no host is registered.
      mNavCallBackListener.showBottomBar(bShow);
    }
  }

  /**
   * 底部导航tab是否有焦点
   */
  public static boolean buttomNaviTabHasFocus(){
    if(mNavCallBackListener != null){
      return mNavCallBackListener.buttomNaviTabHasFocus();
    }
    return false;
  }

  /**
   * 底部tabbar是否显示中
   */
  public static boolean isBottomBarShow(){
    if(mNavCallBackListener != null){
      return mNavCallBackListener.isBottomBarShow();
    }
    return false;
  }


  public static boolean isFocusUIenable(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.isFocusUIenable();
      }
      return false;
  }

  public static boolean isConnectCar(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.isConnectCar();
      }
      return false;
  }

  public static boolean hasNotch(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.hasNotch();
      }
      return false;
  }

  /**
   * 0 without a host, so layout code adds no notch offset.
   */
  public static int getNotchHeight(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.getNotchHeight();
      }
      return 0;
  }

  public static boolean isLexus(){
      if(mNavCallBackListener != null){
          return mNavCallBackListener.isLexus();
      }
      return false;
  }

  public static void dispatchNaviExtraInfoToLocSDKEvent(JSONObject json) {
        if(mNavCallBackListener != null){
            if (LogUtil.LOGGABLE) {
                // Logged only under LOGGABLE; the JSONObject itself is the content of message 98.
                LogUtil.e(TAG, "dispatchNaviExtraInfoToLocSDKEvent: " + json);
            }
            mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_SEND_EXTRA_INFO_TO_LOC_SDK,0,json);
        }
    }

    @ConnectType
    public static int getMapLongLinkConnectType(){
        if(mNavCallBackListener != null){
            // Sends a new empty Bundle rather than null. Only an Integer reply is returned;
            // anything else becomes -1.
            Object result = mNavCallBackListener.onMsgForObject(NavCallBackListener.NAVI_TYPE_GET_MAP_LONG_LINK_CONNECT_TYPE,0,new Bundle());
            if(result instanceof Integer){
                return (Integer) result;
            }
        }
        return -1;
    }

  public static void naviDownloadXiJiangSwitch() {
    if (mNavCallBackListener != null) {
      mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_DOWNLOAD_XIJIANG_SWITCH, 0,
          null);
    }
  }

  public static float getMapSensorAngle() {
    // -1 is the sentinel for no host, a null reply or a missing key, since getFloat is called with
    // -1 as its default.
    float sensorAngle = -1;
    if(mNavCallBackListener != null){
      Bundle bundle = mNavCallBackListener.onMsg(NavCallBackListener.NAVI_TYPE_GET_MAP_SENSOR_ANGLE,0,null);
      sensorAngle = bundle != null ? bundle.getFloat(NavCallBackListener.KEY_SENSOR_ANGLE,-1) : -1;
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "getMapSensorAngle angle:" + sensorAngle);
        }
    }
    return sensorAngle;
  }

  /**
   * 分发通用事件
   */
    public static void dispatchCommonEvent(Object obj) {
        if (mNavCallBackListener != null) {
            mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_NOTIFY_COMMON_EVENT,0,obj);
        }
    }

    public static boolean isOutOfLocalCity(int cityCode) {
      if (LogUtil.LOGGABLE) {
        LogUtil.e(TAG, "isOutOfLocalCity cityCode:" + cityCode);
      }
      // Codes of 0 or below return false before the host is asked, so the host sees only positive
      // city codes.
      if (cityCode <= 0) {
        return false;
      }

      if (mNavCallBackListener != null) {
        return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.NAVI_TYPE_ISOUT_LOCAL_CITY, 0, cityCode);
      }

      return false;
    }

    public static void clickRouteBlockIcon(String strUid, Point point) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "clickRouteBlockIcon --> strUid = " + strUid + ", point = " + point);
        }
        // The Bundle is built before the host check, so point must be non-null even when no host
        // is registered. Its x and y are stored as doubles under "pointX" and "pointY".
        Bundle bundle = new Bundle();
        bundle.putString("strUid", strUid);
        bundle.putDouble("pointX", point.getDoubleX());
        bundle.putDouble("pointY", point.getDoubleY());
        if (mNavCallBackListener != null) {
            mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_CLICK_ROUTE_BLOCK_ICON, 0, bundle);
        }
    }

    public static Object callOpenApi(String url) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "callOpenApi --> url:" + url);
        }
        // A null or empty url returns null without contacting the host.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (mNavCallBackListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url",url);
            return mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_CALL_OPEN_API, 0, bundle);
        }
        return null;
    }


    public static boolean isCallTaxiEnabled() {
        if(mNavCallBackListener != null) {
            return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.CAR_IS_CALL_TAXI_ENABLED, 0, null);
        }
        return false;
    }

    public static boolean shouldShowNetworkBanner() {
        if(mNavCallBackListener != null) {
            return mNavCallBackListener.onMsgForBoolean(NavCallBackListener.CAR_RESULT_SHOULD_SHOW_NETWORK_BANNER, 0, null);
        }
        return false;
    }

  public static boolean notifyLightNaviStartInfo(final String info) {
    if (LogUtil.LOGGABLE) {
      LogUtil.e(TAG, "notifyLightNaviStartInfo,info:" + info);
    }
    if (mNavCallBackListener != null) {
      // The info string is wrapped in a Bundle under "info"; the host's boolean is returned and is
      // false without a host.
      Bundle bundle = new Bundle();
      bundle.putString("info", info);
      return mNavCallBackListener
          .onMsgForBoolean(NavCallBackListener.LIGHT_NAVI_START_INFO, 0, bundle);
    }
    return false;
  }

  /**
   * 跳转未来行程页面.
   */
  public static Object toFutureTripPage(final Object data){
      if(mNavCallBackListener != null){
          // The host receives a new empty Bundle as content; its reply is returned unchanged, and
          // null is returned without a host.
          Bundle bundle = new Bundle();
          return mNavCallBackListener.onMsgForObject(NavCallBackListener.CAR_RESULT_TO_FUTURE_TRIP_PAGE, 0, bundle);
      }
      return null;
  }
}
