/*
 * Gathers vehicle and system control for voice commands. A pluggable SystemControlTool, set from
 * outside and returned as stored, defines the feature keys and the operations an implementation
 * provides. sendSystemCmd forwards raw commands through CustomManager under the "system.tool"
 * type. The private helpers act directly by broadcasting intents to other apps on the device, and
 * two of them also speak a formatted prompt through the text-to-speech tool. The stored tool
 * reference is the only state the class holds.
 */
package com.baidu.che.codriver.sdk.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.che.codriver.util.LogUtil;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.CommonParams;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.common.CommonConfig;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.middleware.account.AccountManager;
import com.baidu.che.codriver.util.CoDriverUtil;

public class CdSystemManager {
    private static class SystemManagerHolder{
        private static CdSystemManager instance = new CdSystemManager();
    }

    public static CdSystemManager getInstance(){
        return SystemManagerHolder.instance;
    }

    /**
     * The String constants are the feature keys; as interface fields they are implicitly public
     * static final.
     */
    public interface SystemControlTool {

        String FEATRUE_VENTILATE = "ventilate";//换气
        String FEATURE_OUTSIDE_CAMERA = "outside_camera";//外摄
        String FEATURE_INSIDE_CAMERA = "inside_camera";//内摄
        String FEATURE_FULLSCREEN_APP = "fullscreen_app"; //全屏APP
        String FEATURE_AMBIENT_LIGHT = "ambient_light";//氛围灯
        String FEATURE_SUN_BLIND = "sun_blind";//遮阳板
        String FEATURE_NETWORK_SHARING = "network_sharing";//网络分享
        String FEATURE_FOG_LIGHT = "fog_light";//雾灯
        String FEATURE_FRONT_WARM = "front_warm";//前排保暖
        String FEATURE_BACK_WARM = "back_warm";//后排保暖
        String FEATURE_REARVIEW_MEMORY = "rearview_mirror_memory";//后视镜记忆
        String FEATURE_CHANGE_RECYCLE = "change_recycle";//循环切换
        String FEATURE_INTERNAL_RECYCLE = "internal_recycle";//内循环
        String FEATURE_EXTERNAL_RECYCLE = "external_recycle";//外循环
        String FEATURE_HEAT_TEMP = "heat_temp";//温度
        String FEATURE_WIFI = "wifi";//WIFI
        String FEATURE_MUTE = "mute";//静音
        String FEATURE_DIRECTION = "direction";//方向
        String FEATURE_SCREEN = "screen";//屏幕
        String FEATURE_BRAKE_LIGHT = "brake_light";//升起刹车灯
        String FEATURE_TAIL_LIGHT = "taillight";//尾灯
        String FEATURE_VEHICLE_DOOR = "vehicle_door"; //车门
        String FEATURE_VEHICLE_WINDOW = "vehicle_window";//车窗
        String FEATURE_VEHICLE_BOX = "vehicle_box";//车箱盖
        String FEATURE_SETTING = "system_setting";//系统设置
        String FEATURE_AUTO_PARKING = "auto_parking";//自动泊车
        String FEATURE_HOME = "home";//返回首页
        String FEATURE_LIGHT = "light";//灯光
        String FEATURE_HEAD_LIGHT = "head_light";//头灯
        String FEATURE_WARM = "warm";//保暖
        String FEATURE_HEAT = "heat";//制热
        String FEATURE_SKY_LIGHT = "skylight";//天窗
        String FEATURE_AUTO_DEFROST = "auto_defrost";//自动除霜
        String FEATURE_MAX_DEFROST = "max_defrost";//最大除霜
        String FEATURE_FRONT_DEFROST = "front_defrost";//前除霜
        String FEATURE_BACK_DEFROST = "back_defrost";//后除霜
        String FEATURE_DEFROST = "defrost";//除霜
        String FEATURE_FRONT_FOG_LIGHT = "front_fog_light";//前雾灯
        String FEATURE_BACK_FOG_LIGHT = "back_fog_light";//后雾灯
        String FEATURE_NETWORK = "network";//网络
        String FEATURE_APP = "app";//APP
        String FEATURE_QUIT = "quit";//退出
        String FEATURE_BLUETOOTH_SETTING = "bluetooth_setting";//蓝牙设置
        String FEATURE_LEFT_TURN_LIGHT = "left_turn_signal";//左转灯
        String FEATURE_RIGHT_TURN_LIGHT = "right_turn_signal";//右转灯
        String FEATURE_EMERGENCY_LIGHT = "emergency_light"; //应急灯
        String FEATURE_DEFOGGING = "defogging";//除雾
        String FEATURE_WIND_FLOW = "wind_flow";//风量
        String FEATURE_WIND_DIRECTION = "wind_direction";//风向
        String FEATURE_AIR_SYNC = "air_sync";//同步
        String FEATURE_AIR_FRESH = "fresh_air";//新风
        String FEATURE_CLIMATE = "climate";//空调
        String FEATURE_AIR_CONDITIONER = "air_conditioner";//空调（车系差异性）
        String FEATURE_SEAT_VENT = "seat_vent";//通风
        String FEATURE_AIR_COMPRESSOR = "air_compressor";//压缩机
        String FEATURE_AIR_CLEAN = "air_clean";//空气洁净
        String FEATURE_AIR_ECON = "air_econ";//空气节能
        String FEATURE_AUTO = "air_auto";//空气自动
        String FEATURE_BLUETOOTH = "bluetooth";//蓝牙
        String FEATURE_REVERSING_LIGHT = "reversing_light";//倒车示位灯
        String FEATURE_MODE = "mode";//模式相关
        String FEATURE_VOLUME = "volume";//音量
        String FEATURE_DOUBLE_FLASH_LAMP = "double_flash_lamp";//双闪灯
        String FEATURE_APP_GALLERY = "gallery";//图集
        String FEATURE_APP_CALENDAR = "calendar";//日历
        String FEATURE_VEHICLE_SEAT = "vehicle_seat";//座椅
        /**
         * temp is a separate key from heat_temp, and tail_light below is a separate key from
         * taillight, so a key compared with equals matches only its own spelling.
         */
        String FEATURE_TEMP = "temp";//温度
        String FEATURE_TAIL_LIGHT_OFFLINE = "tail_light";//尾灯（旧版离线用）
        String FEATURE_PHONE = "telephone";//电话
        String FEATURE_HIGHT_BEAM = "high_beam";//远关光灯
        String FEATURE_DAY_LIGHT = "day_light";//日间行录灯
        String FEATURE_MOBILE_LINK = "mobile_link";//手机互联
        String FEATURE_RETURN = "return";//返回
        String FEATURE_VEHICLE_LIGHT = "vehicle_light";//车灯
        String FEATURE_BLUETOOTH_PHONE = "bt_phone";//蓝牙电话
        String FEATURE_NAVIGATE_INSTRUCTION = "navigate_instruction";//导航指令

        String FEATURE_CAMERA = "carmera";//车载相机
        String FEATURE_CAMERA_OFFLINE = "camera";//车载相机(旧版离线用）
        String FEATURE_BLIND_CAMERA = "blind_camera";//盲区相机

        String ACTION_TAKE_PICTURE = "take_picture";//拍照
        String ACTION_TAKE_VIDEO = "take_video";//录像
        String ACTION_PHOTO_SHOOT = "photo_shoot";//连拍
        String ACTION_CAMERA_WATCH = "camera_watch";//哨兵模式
        String ACTION_CAMERA_STOP = "camera_stop";//关闭摄影头

        /**
         * operate, open and close carry a measure type, value and unit as strings. max, min,
         * increase and reduce carry only the feature key, and the method called gives the
         * direction.
         */
        void operateFeature(String feature, String measureType, String value, String unit);

        void openFeature(String feature, String measureType, String value, String unit);

        void closeFeature(String feature, String measureType, String value, String unit);

        void maxFeature(String feature);

        void minFeature(String feature);

        void increaseFeature(String feature);

        void reduceFeature(String feature);


    }

    /**
     * None of the interface methods take this enum; their measureType parameter is a plain String.
     */
    public enum MeasureType {
        SPECIFIC,   //具体值
        INCREASE,  //增大
        REDUCE, //减小
        MIN,    //最小
        MAX,    //最大
    }

    /**
     * Null until setSystemTool is called; getSystemTool returns whatever was last set, null
     * included.
     */
    private SystemControlTool mSystemTool;

    private static final String ACTION_MULTI_MODE = "com.baidu.car.faceos.MULTI_MODE";

    public SystemControlTool getSystemTool() {
        return mSystemTool;
    }

    public void setSystemTool(SystemControlTool pSystemTool){
        mSystemTool = pSystemTool;
    }

    public void sendSystemCmd(String param, String data){
        LogUtil.d("CdSystemManager", "param:" + param + ";data:" + data);
        // When the configured access key equals CommonParams.CHANNEL_FAC, the command goes through
        // the four-argument handleSendCmd with the launcher package string; otherwise the
        // three-argument form is used.
        if (TextUtils.equals(CommonParams.CHANNEL_FAC, CommonConfig.getAk())) {
            CustomManager.getInstance().handleSendCmd("com.baidu.che.codriverlauncher", "system.tool", param, data);
        } else {
            CustomManager.getInstance().handleSendCmd("system.tool", param, data);
        }
    }

    private void openCloudAlbum(String param) {
        String tts;
        // Only an account authorized for cloud_album triggers the open broadcast; otherwise
        // nothing is sent and only the unauthorized prompt is spoken. In both cases param is
        // formatted into the prompt string.
        if (AccountManager.getInstance().isAuthorized("cloud_album")) {
            tts = CoDriverApplication.getContext().getResources().
                    getString(R.string.cloud_disk_authorized, param);
            Intent intent = new Intent();
            intent.setAction("com.baidu.car.clouddisk.OPEN_APP");
            intent.setPackage("com.baidu.car.clouddisk");
            intent.putExtra("page_id", 1);
            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the target package even while
            // it is in the stopped state, which Android otherwise excludes.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            CoDriverApplication.getContext().sendBroadcast(intent);
        } else {
            tts = CoDriverApplication.getContext().getResources().
                    getString(R.string.cloud_disk_unauthorize, param);
        }
        // The prompt is spoken after the broadcast is sent, so it plays whether or not the
        // receiving app reacts.
        CarLifeAudioTool.getInstance().getTtsTool().speak(tts);
    }

    /**
     * Unlike openCloudAlbum there is no authorization check, so the close broadcast and the prompt
     * always go out.
     */
    private void closeCloudAlbum(String param) {
        String tts = CoDriverApplication.getContext().getResources().
                getString(R.string.cloud_disk_close_app, param);
        Intent intent = new Intent();
        intent.setAction("com.baidu.car.clouddisk.CLOSE_APP");
        intent.setPackage("com.baidu.car.clouddisk");
        CoDriverApplication.getContext().sendBroadcast(intent);
        CarLifeAudioTool.getInstance().getTtsTool().speak(tts);
    }

    /**
     * Uses CoDriverUtil's context rather than CoDriverApplication's. The sender's package name
     * goes in action_pkg, and setPackage limits delivery to the single target package.
     */
    private void stopWarning() {
        Context context = CoDriverUtil.getContext();
        Intent intent = new Intent(ACTION_MULTI_MODE);
        intent.putExtra("action_pkg", context.getPackageName());
        intent.putExtra("stop_warning", "stop_warning");
        intent.setPackage("com.baidu.car.faceos");
        context.sendBroadcast(intent);
    }
}
