/*
 * Singleton front end for vehicle and system control over the "system.tool" channel of
 * RequestManager. Callers attach callback interfaces for HUD, air conditioning, windows, lights,
 * doors, seats, apps, cameras, settings and car info. Each setter sends a "set" request, then
 * hands the listener to one shared ClientManager looked up by the same tool name. One-way commands
 * such as user name, welcome state, breakdown module and page jumps use a private sendRequest
 * helper and need no handler. The nested enums are the argument values those callbacks receive.
 */
package com.baidu.che.codriversdk.manager;

import com.baidu.che.codriversdk.INoProguard;
import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.command.ClientManager;

/**
 * Wraps the "system.tool" handler. Every listener setter below registers on the same
 * ClientManager. Plain commands go through sendRequest as an action name plus a string
 * payload.
 */
public class CdSystemManager implements INoProguard {

    /**
     * Log tag used only by the listener setters; the plain command methods log nothing.
     */
    private static final String TAG = "CdSystemManager";
    /**
     * Holds the constructor's lookup result. While it is null, every listener setter retries the
     * lookup. Once it is non-null it is never replaced, so all listeners end up on the same
     * handler object.
     */
    private ClientManager mSystemCommandHandler;

    /**
     * Action name for the deprecated dialog animation commands, which send it with an "open" or
     * "close" payload. Unlike the other action names, it is public.
     */
    public static final String DIALOG_ANIMATION = "dialog_animation";
    /**
     * Action name for page jumps. The payload is one of the two setting constants below, chosen by
     * jumpToAsrSetting or jumpToHelpSetting.
     */
    private static final String SYSTEM_JUMP = "system_jump";
    private static final String SETTING_ASR = "setting.asr";
    private static final String SETTING_HELP = "setting.help";


    /**
     * Runs once, when getInstance first touches the holder class. If nothing is registered under
     * "system.tool" yet, the field stays null and the setters fill it in later.
     */
    private CdSystemManager() {
        mSystemCommandHandler = (ClientManager) RequestManager.getInstance()
                .getCommandHandler("system.tool");
    }

    private static class SystemManagerHolder {
        /**
         * Class initialization of the holder builds this exactly once and lazily, even if several
         * threads call getInstance at the same moment.
         */
        private static CdSystemManager INSTANCE = new CdSystemManager();
    }

    public static CdSystemManager getInstance() {
        // Each call returns the same instance; only the first call triggers the constructor's
        // handler lookup.
        return SystemManagerHolder.INSTANCE;
    }

    /**
     * 故障检测
     */
    public void sendCarBreakdown(String module) {
        // The module string goes out unchanged as the payload, and a null module is passed on as a
        // null payload.
        sendRequest("car_breakdown", module);
    }

    /**
     * 设置用户名
     */
    public void setUserName(String userName) {
        // The name is forwarded as given, with no trimming or null check.
        sendRequest("user_name", userName);
    }

    /**
     * 设置欢迎语状态
     */
    public void setWelcomeState(boolean welcomeState) {
        // String.valueOf turns the flag into the text "true" or "false", because every request
        // payload is a string.
        sendRequest("welcome_state", String.valueOf(welcomeState));
    }

    /**
     * HUD回调
     */
    public interface HudListener extends INoProguard {

        /**
         * 开启HUD
         */
        boolean openHud();

        /**
         * 关闭HUD
         */
        boolean closeHud();

        /**
         * 切换HUD模式
         *
         * @param mode 模式
         */
        boolean switchHudMode(String mode);
    }

    /**
     * 设置HUD监听
     */
    public void setHudListener(HudListener listener) {
        LogUtil.d(TAG, "setHudListener()");
        // The "set" request is sent before the handler check, so it goes out even when the
        // listener ends up not being attached.
        RequestManager.getInstance().sendRequest("system.tool", "set", null);
        // Retry the lookup in case the handler was registered only after the singleton was built.
        if (mSystemCommandHandler == null) {
            mSystemCommandHandler = (ClientManager) RequestManager.getInstance()
                    .getCommandHandler("system.tool");
        }
        // With no handler the listener is dropped, and apart from the debug log above nothing
        // tells the caller it was not registered.
        if (mSystemCommandHandler != null) {
            mSystemCommandHandler.setHudListener(listener);
        }
    }

    /**
     * Air conditioning callbacks. Zone-specific calls take a DirectionType, and value-setting
     * calls pair a MeasureType with the value as a String. The mode and wind enums are declared
     * inside this interface.
     */
    public interface ACListener extends INoProguard {

        /***
         * 开启空调
         */
        boolean openAirConditioner(DirectionType directionType);

        /**
         * 关闭空调
         */
        boolean closeAirConditioner(DirectionType directionType);

        /**
         * 调整空调温度
         *
         * @param measureType 精确度
         */
        boolean setTemperature(MeasureType measureType, String temperature, DirectionType directionType);

        /**
         * 设置风速
         */
        boolean setWindFlow(MeasureType measureType, String directionValue, DirectionType directionType);

        /**
         * 开启空调模式
         */
        boolean openACSettinsMode(ACSettinsMode mode);

        /**
         * 关闭空调模式
         */
        boolean closeACSettinsMode(ACSettinsMode mode);

        /**
         * 切换风向
         *
         * @param windMode 风向枚举
         */
        boolean setWindMode(WindMode windMode);

        /**
         * 切换风向
         *
         * @param direction 风的方向
         */
        boolean changeWindDirection(String direction);

        /**
         * 打开内循环
         */
        boolean openInternalRecycle();

        /**
         * 关闭内循环
         */
        boolean closeInternalRecycle();

        /**
         * 打开外循环
         */
        boolean openExternalRecycle();

        /**
         * 关闭外循环
         */
        boolean closeExternalRecycle();

        /**
         * 切换内/外循环
         */
        boolean changeRecycleMode();

        /**
         * 打开空调压缩机
         */
        boolean openCompressor();

        /**
         * 关闭空调压缩机
         */
        boolean closeCompressor();

        /**
         * 风向枚举值
         */
        enum WindMode implements INoProguard {
            /**
             * Passed to setWindMode. The combined constants name two airflow targets at once, so a
             * listener receives one value rather than two calls.
             */
            MODE_FACE,	    //吹头
            MODE_FOOT,	    //吹脚
            MODE_DEFROSTING,	    //除霜
            MODE_FACE_AND_FOOT,   //吹头+脚
            MODE_FOOT_ADN_DEFROSTING, //吹脚+除霜
            MODE_FACE_ADN_DEFROSTING, //吹头+除霜
            MODE_CHEST,  //吹胸
            MODE_FACE_AND_CHEST, //吹头+吹胸
            MODE_CHEST_AND_FOOT, //吹胸+吹脚
            MODE_CHEST_AND_DEFROSTING  //吹胸+除霜
        }

        /**
         * 打开空调锁
         */
        boolean openAcLock();

        /**
         * 关闭空调锁
         */
        boolean closeAcLock();

        /**
         * 空调模式枚举值
         */
        enum ACSettinsMode implements INoProguard {
            /**
             * Argument of both openACSettinsMode and closeACSettinsMode, so one constant set
             * serves for switching a mode on and off.
             */
            AIR_SYNC,
            AIR_AUTO,
            AIR_CLEAN,
            AIR_FRESH,
            AIR_ECON,
            FRONT_DEFROST,
            DEFROST,
            BACK_DEFROST,
            MAX_DEFROST,
            AUTO_DEFROST,
            DEFOGGING,
            FRONT_GLASS_WARM,
            BACK_GLASS_WARM,
            FRONT_GLASS_DEFOGGING,
            BACK_GLASS_DEFOGGING,
            AIR_CLIMATE,
            AIR_HEAT,
            AIR_DOUBLE,
            AIR_COOL,
            AIR_MAX_COOL,
            AIR_FAST_COOL,
            AIR_FAST_DEFROST
        }
    }

    /**
     * 设置空调监听
     */
    public void setACListener(ACListener listener) {
        LogUtil.d(TAG, "setACListener()");
        // Same steps as the HUD setter: send "set", look up the handler if it is missing, then
        // attach. Every listener setter in this class repeats these steps.
        RequestManager.getInstance().sendRequest("system.tool", "set", null);
        if (mSystemCommandHandler == null) {
            mSystemCommandHandler = (ClientManager) RequestManager.getInstance()
                    .getCommandHandler("system.tool");
        }
        if (mSystemCommandHandler != null) {
            mSystemCommandHandler.setACListener(listener);
        }
    }

    /**
     * Window, sunroof, sunshade and sunblind callbacks. openWindow receives both a DirectionType
     * and a WindowOpenMode.
     */
    public interface CarWindowListener extends INoProguard {

        /**
         * 打开车窗
         */
        boolean openWindow(DirectionType directionType, WindowOpenMode mode);

        /**
         * 关闭车窗
         */
        boolean closeWindow(DirectionType directionType);

        /**
         * 打开遮阳板
         */
        boolean openSkyBoard();

        /**
         * 关闭遮阳板
         */
        boolean closeSkyBoard();

        /**
         * 打开天窗
         */
        boolean openSkyWindow(int state);

        /**
         * 打开遮阳帘
         */
        boolean openSunBlind();

        /**
         * 关闭遮阳帘
         */
        boolean closeSunBlind();

        /**
         * 天窗分档打开
         *
         * @param isAdd false为相减，true为相加
         */
        boolean openSkyWindowByStep(boolean isAdd);

        /**
         * 方法描述：天窗角度打开
         */
        boolean openSkyWindowAngle();

        /**
         * 方法描述：天窗角度关闭
         */
        boolean closeSkyWindowAngle();

        /**
         * Second argument of openWindow; closeWindow takes only a DirectionType.
         */
        enum WindowOpenMode implements INoProguard {
            MODE_DEFAULT,   //默认状态
            MODE_HALF,      //半开
            MODE_MAX,       //全开
        }
    }

    /**
     * 设置车窗监听
     */
    public void setCarWindowListener(CarWindowListener listener) {
        LogUtil.d(TAG, "setCarWindowListener()");
        RequestManager.getInstance().sendRequest("system.tool", "set", null);
        if (mSystemCommandHandler == null) {
            mSystemCommandHandler = (ClientManager) RequestManager.getInstance()
                    .getCommandHandler("system.tool");
        }
        if (mSystemCommandHandler != null) {
            mSystemCommandHandler.setCarWindowListener(listener);
        }
    }

    /**
     * Registered through setCarInfoQueryListener near the end of the class; its single callback
     * receives a DirectionType.
     */
    public interface CarInfoQueryListener extends INoProguard {
        /**
         * 方法描述：胎压检测
         */
        boolean checkTirePressure(DirectionType directionType);
    }

    /**
     * Registered through setCarCameraListener. Every callback except watchVideo names its target
     * with a CameraType.
     */
    public interface CarCameraListener extends INoProguard {
        /**
         * 方法描述：开启摄像头，支持多个摄像头
         */
        boolean openCamera(CameraType cameraType);

        /**
         * 方法描述：关闭摄像头，支持多个摄像头
         */
        boolean closeCamera(CameraType cameraType);

        /**
         * 方法描述：拍照
         */
        boolean takePicture(CameraType cameraType);

        /**
         * 方法描述：开始录像
         */
        boolean startTakeVideo(CameraType cameraType);

        /**
         * 方法描述：停止录像
         */
        boolean stopTakeVideo(CameraType cameraType);

        /**
         * 方法描述：查看视频
         */
        boolean watchVideo();

        enum CameraType implements INoProguard {
            INSIDE,
            OUTSIDE,
            BLIND_LEFT,
            BLIND_RIGHT,
            BLIND_ALL,
        }
    }

    /**
     * App指令回调
     */
    public interface AppListener extends INoProguard {

        /**
         * 打开App
         *
         * @param appName App名称
         */
        boolean openApp(String appName);

        /**
         * 关闭App
         *
         * @param appName App名称
         */
        boolean closeApp(String appName);

        /**
         * 切换App
         */
        boolean switchApp();

        /**
         * 全屏显示App
         */
        boolean displayFullScreenApp(String appName);
    }

    /**
     * App指令回调设置
     */
    public void setAppListener(AppListener listener) {
        LogUtil.d(TAG, "setAppListener()");
        // Both the "set" request and the listener go to "system.tool", the same channel as the
        // vehicle listeners.
        RequestManager.getInstance().sendRequest("system.tool", "set", null);
        if (mSystemCommandHandler == null) {
            mSystemCommandHandler = (ClientManager) RequestManager.getInstance()
                    .getCommandHandler("system.tool");
        }
        if (mSystemCommandHandler != null) {
            mSystemCommandHandler.setAppListener(listener);
        }
    }

    /**
     * 车灯监听回调
     */
    public interface CarLightListener extends INoProguard {

        /**
         * 打开车灯
         */
        boolean openLight();

        /**
         * 关闭车灯
         */
        boolean closeLight();

        /**
         * 打开自定义车灯
         */
        boolean openCustomLight(CustomLightType customLightType);

        /**
         * 关闭自定义车灯
         */
        boolean closeCustomLight(CustomLightType customLightType);

        /**
         * Argument of openCustomLight and closeCustomLight only; openLight and closeLight take no
         * light type.
         */
        enum CustomLightType implements INoProguard {
            HEAD_LIGHT,// 大灯（位置灯）
            HIGH_BEAM, // 远光灯
            TAILLIGHT,  //尾灯
            BRAKE_LIGHT,   //刹车灯
            DAY_LIGHT,  //日间行车灯
            FRONT_FOG_LIGHT,    //前雾灯
            BACK_FOG_LIGHT,  //后雾灯
            REVERSING_LIGHT,    //倒车灯
            LEFT_TURN_SIGNAL, //左转向灯
            RIGHT_TURN_SIGNAL,//右转向灯
            EMERGENCY_LIGHT, //应急灯
            AMBIENT_LIGHT, //氛围灯
            FOG_LIGHT,//雾灯
            DOUBLE_FLASH_LAMP //双跳闪光灯
        }
    }


    /**
     * 设置车灯监听
     */
    public void setCarLightListener(CarLightListener listener) {
        LogUtil.d(TAG, "setCarLightListener()");
        RequestManager.getInstance().sendRequest("system.tool", "set", null);
        if (mSystemCommandHandler == null) {
            mSystemCommandHandler = (ClientManager) RequestManager.getInstance()
                    .getCommandHandler("system.tool");
        }
        if (mSystemCommandHandler != null) {
            mSystemCommandHandler.setCarLightListener(listener);
        }
    }

    /**
     * 车门开关监听回调
     */
    public interface CarDoorListener extends INoProguard {
        /**
         * 方法描述：打开车门
         */
        boolean openDoor();

        /**
         * 方法描述：关闭车门
         */
        boolean closeDoor();

        /**
         * 方法描述：打开后备箱
         */
        boolean openTrunk();

        /**
         * 方法描述：关闭后备箱
         */
        boolean closeTrunk();

        /**
         * 方法描述：设置后视镜位置
         */
        boolean setRearviewPosition(int num);

        /**
         * 方法描述：保存后视镜位置
         */
        boolean saveRearviewPosition(int num);
    }

    /**
     * 设置车门开关监听
     */
    public void setCarDoorListener(CarDoorListener listener) {
        LogUtil.d(TAG, "setCarDoorListener()");
        // Every listener type triggers an identical "set" request with a null payload, so nothing
        // in the request says which listener is being set.
        RequestManager.getInstance().sendRequest("system.tool", "set", null);
        if (mSystemCommandHandler == null) {
            mSystemCommandHandler = (ClientManager) RequestManager.getInstance()
                    .getCommandHandler("system.tool");
        }
        if (mSystemCommandHandler != null) {
            mSystemCommandHandler.setCarDoorListener(listener);
        }
    }

    /**
     * 车座位回调
     */
    public interface CarSeatListener extends INoProguard {
        /**
         * 座椅位置调整
         */
        boolean changeSeatPosition(MeasureType measureType, String operation,
                                   SeatPosition position, SeatPosition subPosition);

        /**
         * 方法描述：停止当前操作
         */
        boolean stopSeatChange();

        /**
         * 方法描述：调整腰部支撑位置
         */
        boolean changeLumbarSupportPosition(DirectionType directionType, SeatPosition userSeat);

        /**
         * 方法描述：调整腿托位置
         */
        boolean changeFeetSupportPosition(DirectionType directionType, SeatPosition userSeat);

        /**
         * 方法描述：设置座位位置
         */
        boolean setSeatPosition(int num);

        /**
         * 方法描述：保存座位位置
         */
        boolean saveSeatPosition(int num);

        /**
         * 方法描述：座椅靠背后移
         */
        boolean seatbackBackward(SeatPosition seatPosition);

        /**
         * 方法描述：座椅靠背前移
         */
        boolean seatbackForward(SeatPosition seatPosition);

        /**
         * 切换到休闲模式
         */
        boolean switchToLeisureMode(SeatPosition seatPosition);

        /**
         * Boss按钮
         */
        boolean executeBossButton();

        /**
         * 方法描述：设置座位温度
         */
        boolean setSeatTemperature(MeasureType measureType, String directionValue,
                                   SeatPosition seatPosition);

        /**
         * 打开加热
         */
        boolean openHeat(SeatPosition userSeat);

        /**
         * 关闭加热
         */
        boolean closeHeat(SeatPosition userSeat);

        /**
         * 打开通风
         */
        boolean openVent(SeatPosition userSeat);

        /**
         * 关闭通风
         */
        boolean closeVent(SeatPosition userSeat);

        /**
         * 打开按摩
         */
        boolean openMassage(SeatPosition userSeat, String mode);

        /**
         * 关闭按摩
         */
        boolean closeMassage(SeatPosition userSeat);

        /**
         * Mixes movement directions with seat selectors. changeSeatPosition receives two of these
         * values, while the other seat callbacks that use it receive one.
         */
        enum SeatPosition implements INoProguard {
            FORWORD,
            BACKWARD,
            UP,
            DOWN,
            FORWORD_UP,
            FORWORD_DOWN,
            BACKWARD_UP,
            BACKWARD_DOWN,
            MAIN_SEAT,
            DEPUTY_SEAT,
            ALL_SEAT,
        }
    }
    /**
     * 设置座椅监听
     */
    public void setCarSeatListener(CarSeatListener listener) {
        LogUtil.d(TAG, "setCarSeatListener()");
        // As in the other setters, a failed lookup leaves the field null so the next setter call
        // looks again.
        RequestManager.getInstance().sendRequest("system.tool", "set", null);
        if (mSystemCommandHandler == null) {
            mSystemCommandHandler = (ClientManager) RequestManager.getInstance()
                    .getCommandHandler("system.tool");
        }
        if (mSystemCommandHandler != null) {
            mSystemCommandHandler.setCarSeatListener(listener);
        }
    }

    /**
     * System-level callbacks. Volume, navigation volume and brightness pair a MeasureType with a
     * String value, and the open and close calls take a SystemSetting.
     */
    public interface SystemSettingListener extends INoProguard {

        /**
         * 方法描述：打开设置
         */
        boolean openSystemSetting(SystemSetting systemSetting);

        /**
         * 方法描述：关闭设置
         */
        boolean closeSystemSetting(SystemSetting systemSetting);

        /**
         * 方法描述：连接蓝牙
         */
        boolean connectBTDevice(String btName);

        /**
         * 方法描述：断开蓝牙
         */
        boolean disconnectBTDevice(String btName);

        /**
         * 方法描述：回退到桌面
         */
        boolean backToLuancher();

        /**
         * 方法描述：退出应用
         */
        boolean quitApp();

        /**
         * 方法描述：设置音量
         */
        boolean setVolume(MeasureType measureType, String directionValue);

        /**
         * 方法描述：设置导航音量
         */
        boolean setNaviVolume(MeasureType measureType, String directionValue);

        /**
         * 方法描述：设置屏幕亮度
         */
        boolean setBrightness(MeasureType measureType, String directionValue);

        /**
         * 方法描述：删除蓝牙设备
         */
        boolean deleteBTDevice(String btName);

        /**
         * 方法描述：返回
         */
        boolean back();

        enum SystemSetting implements INoProguard {
            BLUETOOTH,
            BLUETOOTH_SETTING,
            WIFI,
            SYSTEM_SETTING,
            BT_PHONE,
            MUTE,
            SCREEN,
            ROADSIDE_ASSISTANCE,
            NETWORK,
            NETWORK_SHARING,
            MOBILE_LINK,
            AUTO_PARKING,
        }
    }

    /**
     * 设置系统设置回调
     */
    public void setSystemSettingListener(SystemSettingListener listener) {
        LogUtil.d(TAG, "setSystemSettingListener()");
        RequestManager.getInstance().sendRequest("system.tool", "set", null);
        if (mSystemCommandHandler == null) {
            mSystemCommandHandler = (ClientManager) RequestManager.getInstance()
                    .getCommandHandler("system.tool");
        }
        if (mSystemCommandHandler != null) {
            mSystemCommandHandler.setSystemSettingListener(listener);
        }
    }

    /**
     * Follows the same send-then-attach steps as the other setters. This setter and
     * setCarInfoQueryListener have no Javadoc but differ from setHudListener only in the handler
     * method called.
     */
    public void setCarCameraListener(CarCameraListener listener) {
        LogUtil.d(TAG, "setCarCameraListener()");
        RequestManager.getInstance().sendRequest("system.tool", "set", null);
        if (mSystemCommandHandler == null) {
            mSystemCommandHandler = (ClientManager) RequestManager.getInstance()
                    .getCommandHandler("system.tool");
        }
        if (mSystemCommandHandler != null) {
            mSystemCommandHandler.setCarCameraListener(listener);
        }
    }

    /**
     * The car info listener is attached to the same handler object as every other listener set
     * through this class.
     */
    public void setCarInfoQueryListener(CarInfoQueryListener listener) {
        LogUtil.d(TAG, "setCarInfoQueryListener()");
        RequestManager.getInstance().sendRequest("system.tool", "set", null);
        if (mSystemCommandHandler == null) {
            mSystemCommandHandler = (ClientManager) RequestManager.getInstance()
                    .getCommandHandler("system.tool");
        }
        if (mSystemCommandHandler != null) {
            mSystemCommandHandler.setCarInfoQueryListener(listener);
        }
    }

    /**
     * 精度单位
     */
    public enum MeasureType implements INoProguard {
        /**
         * Shared by ACListener, CarSeatListener and SystemSettingListener. Each callback that
         * takes one also takes a String value right after it, for example
         * setTemperature(measureType, temperature, directionType).
         */
        EEROR,
        SPECIFIC,
        INCREASE,
        REDUCE,
        MIN,
        MAX,
        MIDDLE,
        NORMAL
    }

    /**
     * 方向
     */
    public enum DirectionType implements INoProguard {
        /**
         * Used by the AC, window, tire-pressure and seat lumbar and leg support callbacks to
         * select the area an action applies to.
         */
        ALL,
        UP,
        DOWN,
        LEFT,
        RIGHT,
        BACK,
        FRONT,
        LEFT_FRONT,
        LEFT_BACK,
        RIGHT_FRONT,
        RIGHT_BACK
    }

    /**
     * Deprecated, but still sends its request; open and close differ only in the payload string.
     */
    @Deprecated
    public void openDialogAnimation() {
        sendRequest(DIALOG_ANIMATION, "open");
    }

    @Deprecated
    public void closeDialogAnimation() {
        sendRequest(DIALOG_ANIMATION, "close");
    }

    /**
     * 跳转到语音识别设置页
     */
    public void jumpToAsrSetting() {
        // Sends SYSTEM_JUMP with the ASR setting key as payload; jumpToHelpSetting differs only in
        // that key.
        sendRequest(SYSTEM_JUMP, SETTING_ASR);
    }

    /**
     * 跳转到帮助页
     */
    public void jumpToHelpSetting() {
        sendRequest(SYSTEM_JUMP, SETTING_HELP);
    }

    /**
     * All one-way commands funnel through here. Unlike the listener setters, this path never reads
     * mSystemCommandHandler, so it does not depend on the handler lookup.
     */
    private void sendRequest(String action, String postData) {
        RequestManager.getInstance().sendRequest("system.tool", action, postData);
    }
}
