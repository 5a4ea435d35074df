/*
 * Keeps one shared choice of music adapter for the app and hands out the MusicTool that matches
 * it. The constructor builds an adapter for each known player package that is installed. The first
 * one found, in the order BAIDU_RADIO, QQ_MUSIC, KUWO_MUSIC, XIAMI_MUSIC, becomes the current
 * type. Callers get the adapter through getCurrentMusicTool or getOnlineMusicTool, which re-check
 * installation through private lazy getters; setCurrentMusicType and setSDKMusicTool change what
 * those return. turnUpApp opens the launcher screen of the current type's package, and
 * setNeedLaunchApp stores a flag and broadcasts it.
 */
package com.baidu.che.codriver.sdk.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.music.MusicModel;
import com.baidu.che.codriver.sdk.BaiDuMusicToolImpl;
import com.baidu.che.codriver.sdk.KWMusicToolImpl;
import com.baidu.che.codriver.sdk.QQMusicToolImpl;
import com.baidu.che.codriver.sdk.XiaMiMusicToolImpl;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriver.util.INoProguard;

import java.util.Iterator;
import java.util.List;

public class CdMusicManager {

    private static final String TAG = CdMusicManager.class.getSimpleName();
    /**
     * Each adapter field stays null until its package is seen installed, here or in a lazy getter;
     * once created it is kept, even if the package is later removed.
     */
    private MusicTool mBaiduRadioTool = null;
    private MusicTool mSDKMusicTool = null;
    private MusicTool mKWMusicTool = null;   // 酷我音乐工具
    private MusicTool mQQMusicTool = null;   // QQ音乐工具
    private MusicTool mXiaMiMusicTool = null;   //虾米音乐工具

    /**
     * Holds a MusicType name() string, or null when none of the four packages was installed at
     * construction; the tool getters and turnUpApp branch on it.
     */
    private String mCurrentMusicType = null;
    private boolean mNeedLaunchApp = false;

    /**
     * 获取实例
     * @return
     */
    public static CdMusicManager getInstance() {
        return CdMusicManager.InstanceHolder.instance;
    }

    /**
     * The class loader initializes this holder on the first getInstance call, so the constructor
     * and its package checks run once, at that moment.
     */
    private static class InstanceHolder {
        private static CdMusicManager instance = new CdMusicManager();
    }

    /**
     * Later checks set the type only while it is still null, so the earliest installed package in
     * this order wins; for example, with only the KUWO_MUSIC and XIAMI_MUSIC packages installed,
     * both adapters are built and the type becomes KUWO_MUSIC.
     */
    private CdMusicManager() {
        if (CoDriverUtil.isAppInstalled("com.baidu.car.radio")) {
            mBaiduRadioTool = new BaiDuMusicToolImpl();
            mCurrentMusicType = MusicType.BAIDU_RADIO.name();
        }
        if (CoDriverUtil.isAppInstalled("com.tencent.qqmusiccar")) {
            mQQMusicTool = new QQMusicToolImpl();
            if (mCurrentMusicType == null) {
                mCurrentMusicType = MusicType.QQ_MUSIC.name();
            }
        }
        if (CoDriverUtil.isAppInstalled("cn.zenrevik.kwmusiccar")) {
            mKWMusicTool = new KWMusicToolImpl();
            if (mCurrentMusicType == null) {
                mCurrentMusicType = MusicType.KUWO_MUSIC.name();
            }
        }
        if (CoDriverUtil.isAppInstalled("com.elranex.xiami_fm")) {
            mXiaMiMusicTool = new XiaMiMusicToolImpl();
            if (mCurrentMusicType == null) {
                mCurrentMusicType = MusicType.XIAMI_MUSIC.name();
            }
        }

        LogUtil2.debug(TAG, "mCurrentMusicType=" + mCurrentMusicType + "; mBaiduRadioTool=" + mBaiduRadioTool + "; mQQMusicTool=" + mQQMusicTool
                + "; mKWMusicTool=" + mKWMusicTool + "; mXiaMiMusicTool=" + mXiaMiMusicTool);
    }

    /**
     * 设置第三方自定义的MusicTool
     * @param musicTool
     */
    public void setSDKMusicTool(MusicTool musicTool) {
        // Leaves the current type untouched; getCurrentMusicTool returns this tool only after
        // setCurrentMusicType is given CUSTOM_MUSIC.
        LogUtil2.debug(TAG, "mSDKMusicTool=" + musicTool);
        mSDKMusicTool = musicTool;
    }

    /**
     * 获取当前的MusicTool
     *
     * @return
     */
    public MusicTool getCurrentMusicTool() {
        LogUtil2.debug(TAG, "mCurrentMusicType = " + mCurrentMusicType);
        // Each branch needs both a matching type and a non-null adapter; because of the &&
        // short-circuit a lazy getter runs only for the type that matches, so a package installed
        // after startup is picked up here.
        if (MusicType.BAIDU_RADIO.name().equals(mCurrentMusicType) && getBaiduRadioTool() != null) {
            LogUtil2.debug(TAG, "mBaiduRadioTool");
            return mBaiduRadioTool;
        } else if (MusicType.CUSTOM_MUSIC.name().equals(mCurrentMusicType) && mSDKMusicTool != null) {
            LogUtil2.debug(TAG, "mSDKMusicTool");
            return mSDKMusicTool;
        } else if (MusicType.QQ_MUSIC.name().equals(mCurrentMusicType) && getQQMusicTool() != null) {
            LogUtil2.debug(TAG, "mQQMusicTool");
            return mQQMusicTool;
        } else if (MusicType.KUWO_MUSIC.name().equals(mCurrentMusicType) && getKWMusicTool() != null) {
            LogUtil2.debug(TAG, "mKWMusicTool");
            return mKWMusicTool;
        } else if (MusicType.XIAMI_MUSIC.name().equals(mCurrentMusicType) && getXiaMiMusicTool() != null) {
            LogUtil2.debug(TAG, "mXiaMiMusicTool");
            return mXiaMiMusicTool;
        } else {
            // Reached for a null type, a string that is no MusicType name, or a type whose adapter
            // could not be built; callers must handle the null.
            LogUtil2.error(TAG, "getCurrentMusicTool() return null");
            return null;
        }
    }

    /**
     * 获取当前的在线MusicTool
     *
     * @return
     */
    public MusicTool getOnlineMusicTool() {
        LogUtil2.debug(TAG, "mCurrentMusicType = " + mCurrentMusicType);
        // Same shape as getCurrentMusicTool, except CUSTOM_MUSIC never yields the SDK tool: it
        // falls back to the first available built-in adapter in the order BAIDU_RADIO, QQ_MUSIC,
        // KUWO_MUSIC, XIAMI_MUSIC. Example: type CUSTOM_MUSIC, BAIDU_RADIO package absent,
        // QQ_MUSIC package installed, so the QQ_MUSIC adapter is returned. If getBaiduRadioTool
        // builds its adapter here, it also switches the type to BAIDU_RADIO.
        if ((MusicType.BAIDU_RADIO.name().equals(mCurrentMusicType) || MusicType.CUSTOM_MUSIC.name().equals(mCurrentMusicType)) && getBaiduRadioTool() != null) {
            LogUtil2.debug(TAG, "mBaiduRadioTool");
            return mBaiduRadioTool;
        } else if ((MusicType.QQ_MUSIC.name().equals(mCurrentMusicType) || MusicType.CUSTOM_MUSIC.name().equals(mCurrentMusicType)) && getQQMusicTool() != null) {
            LogUtil2.debug(TAG, "mQQMusicTool");
            return mQQMusicTool;
        } else if ((MusicType.KUWO_MUSIC.name().equals(mCurrentMusicType) || MusicType.CUSTOM_MUSIC.name().equals(mCurrentMusicType)) && getKWMusicTool() != null) {
            LogUtil2.debug(TAG, "mKWMusicTool");
            return mKWMusicTool;
        } else if ((MusicType.XIAMI_MUSIC.name().equals(mCurrentMusicType) || MusicType.CUSTOM_MUSIC.name().equals(mCurrentMusicType)) && getXiaMiMusicTool() != null) {
            LogUtil2.debug(TAG, "mXiaMiMusicTool");
            return mXiaMiMusicTool;
        } else {
            LogUtil2.error(TAG, "getOnlineMusicTool() return null");
            return null;
        }
    }

    /**
     * 获取sdk独立集成的musicTool
     *
     * @return MusicTool
     */
    public MusicTool getSDKMusicTool() {
        // Returns whatever setSDKMusicTool last stored, or null if it was never called.
        if (mSDKMusicTool != null) {
            return mSDKMusicTool;
        }
        return null;
    }

    /**
     * 获取当前的MusicType
     *
     * @return
     */
    public String getCurrentMusicType() {
        LogUtil2.debug(TAG, "mCurrentMusicType=" + mCurrentMusicType);
        return mCurrentMusicType;
    }

    /**
     * 设置当前的MusicType
     *
     * @param currentMusicType
     */
    public void setCurrentMusicType(String currentMusicType) {
        LogUtil2.debug(TAG, "mCurrentMusicType=" + currentMusicType);
        // Any string is accepted; one that is not a MusicType name makes both tool getters return
        // null and turnUpApp do nothing.
        mCurrentMusicType = currentMusicType;
    }

    // 当前音乐提供商是 百度随心听
    public boolean isBaiduRadio() {
        boolean isBaiduRadio = !TextUtils.isEmpty(mCurrentMusicType) && TextUtils.equals(mCurrentMusicType, MusicType.BAIDU_RADIO.name());
        return isBaiduRadio;
    }

    /**
     * 判断是否需要拉起app
     *
     * @return
     */
    public boolean isNeedLaunchApp() {
        LogUtil2.debug(TAG, "isNeedLaunchApp=" + mNeedLaunchApp);
        return mNeedLaunchApp;
    }

    /**
     * 设置是否需要需要拉起app
     *
     * @param isNeedLaunchApp
     */
    public void setNeedLaunchApp(boolean isNeedLaunchApp) {
        LogUtil2.debug(TAG, "sendBroadcast-->随心听--mNeedLaunchApp=" + isNeedLaunchApp);
        // The field is set before the broadcast goes out, so isNeedLaunchApp already reports the
        // new value while receivers handle it.
        mNeedLaunchApp = isNeedLaunchApp;
        Intent intent = new Intent();
        intent.setAction("com.baidu.car.radio.NEEDLAUNCHAPP");
        // FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in stopped packages get this broadcast,
        // which Android otherwise skips.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("isNeedLaunchApp", isNeedLaunchApp);
        CoDriverApplication.getContext().sendBroadcast(intent);
    }

    /**
     * 拉起app
     */
    public void turnUpApp() {
        // 获取当前音乐适配器类型
        String currentMusicType = getCurrentMusicType();

        // No launch for BAIDU_RADIO; CUSTOM_MUSIC, null and unknown types leave packageName null
        // and return below.
        if (MusicType.BAIDU_RADIO.name().equals(currentMusicType)) {
            LogUtil2.debug(TAG, "is baiduMusic return");
            return;
        }

        String packageName = null;
        if (MusicType.QQ_MUSIC.name().equals(currentMusicType)) {
            packageName = "com.tencent.qqmusiccar";
        } else if (MusicType.KUWO_MUSIC.name().equals(currentMusicType)) {
            packageName = "cn.zenrevik.kwmusiccar";
        } else if (MusicType.XIAMI_MUSIC.name().equals(currentMusicType)) {
            packageName = "com.elranex.xiami_fm";
        }
        LogUtil2.debug(TAG, "currentMusicType=" + currentMusicType + "; packageName=" + packageName);

        if (packageName == null) {
            return;
        }

        Context context = CoDriverUtil.getContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            // Confirms the package is still installed; NameNotFoundException ends the method
            // without launching anything.
            pi = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent。这个Intent对标一个Activity
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Restricting the query to this package yields only its launcher activities, not those of
        // other apps.
        resolveIntent.setPackage(pi.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(resolveIntent, 0);
        Iterator<ResolveInfo> iterator = resolveInfoList.iterator();
        // A package with no launcher activity cannot be opened this way, so the method logs and
        // stops.
        if (!iterator.hasNext()) {
            LogUtil2.error(TAG, "turnUpApp " + packageName + " fail, can't find ResolveInfo");
            return;
        }
        // Only the first match is used; if a package declares several launcher activities, the one
        // the PackageManager lists first is started.
        ResolveInfo resolveInfo = iterator.next();
        if (resolveInfo != null) {
            String className = resolveInfo.activityInfo.name;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK is needed if this context is not an Activity, which Android
            // otherwise rejects for startActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            context.startActivity(intent);
        }
    }

    private MusicTool getBaiduRadioTool() {
        // Unlike the other three lazy getters, this one sets the type to BAIDU_RADIO whenever it
        // builds the adapter, even if another type was already current.
        if (mBaiduRadioTool == null && CoDriverUtil.isAppInstalled("com.baidu.car.radio")) {
            mBaiduRadioTool = new BaiDuMusicToolImpl();
            mCurrentMusicType = MusicType.BAIDU_RADIO.name();
        }
        return mBaiduRadioTool;
    }

    private MusicTool getKWMusicTool() {
        // Builds the adapter only if it is still null and the package is installed, and sets the
        // type only when none is set yet; the QQ_MUSIC and XIAMI_MUSIC getters below follow the
        // same pattern.
        if (mKWMusicTool == null && CoDriverUtil.isAppInstalled("cn.zenrevik.kwmusiccar")) {
            mKWMusicTool = new KWMusicToolImpl();
            if (mCurrentMusicType == null) {
                mCurrentMusicType =  MusicType.KUWO_MUSIC.name();
            }
        }
        return mKWMusicTool;
    }

    private MusicTool getQQMusicTool() {
        if (mQQMusicTool == null && CoDriverUtil.isAppInstalled("com.tencent.qqmusiccar")) {
            mQQMusicTool = new QQMusicToolImpl();
            if (mCurrentMusicType == null) {
                mCurrentMusicType = MusicType.QQ_MUSIC.name();
            }
        }
        return mQQMusicTool;
    }

    private MusicTool getXiaMiMusicTool() {
        if (mXiaMiMusicTool == null && CoDriverUtil.isAppInstalled("com.elranex.xiami_fm")) {
            mXiaMiMusicTool = new XiaMiMusicToolImpl();
            if (mCurrentMusicType == null) {
                mCurrentMusicType = MusicType.XIAMI_MUSIC.name();
            }
        }
        return mXiaMiMusicTool;
    }

    /**
     * Types are stored and compared as name() strings, so renaming a constant changes the values
     * held in mCurrentMusicType and passed to setCurrentMusicType.
     */
    public enum MusicType implements INoProguard {
        BAIDU_RADIO,    // 百度随心听
        CUSTOM_MUSIC,   // 第三方自定义音乐
        KUWO_MUSIC,
        QQ_MUSIC,
        XIAMI_MUSIC
    }

    /**
     * 定制化的音乐相关工具
     */
    public interface MusicTool {

        /**
         * Values repeat across groups: MUSIC_PLAYER_RADIO and MUSIC_FAST_FORAWARD are both 0, and
         * MODE_CHANGE and RADIO_SUSCRIBE are both 4. A value therefore has meaning only together
         * with the group it was taken from.
         */
        int MUSIC_PLAYER_RADIO = 0;

        int MUSIC_FAST_FORAWARD = 0;
        int MUSIC_FAST_BACK = 1;
        int MUSIC_REPLAY = 2;
        int MUSIC_FAST_FORAWARD_TIME = 3;
        int MUSIC_FAST_BACK_TIME = 4;
        int MUSIC_LOCATION_TIME = 5;

        int MODE_SINGLE_LOOP = 0;
        int MODE_RANDOM = 1;
        int MODE_FULL_LOOP = 2;
        int MODE_ORDER = 3;
        int MODE_CHANGE = 4;
        int MODE_SINGLE = 5;

        int RADIO_SUSCRIBE = 4;
        int RADIO_UNSUSCRIBE = 5;

        int CHANNEL_ID_DAY = 1;
        int CHANNEL_ID_ENTERTAINMENT = 2;
        int CHANNEL_ID_MUSIC = 3;
        int CHANNEL_ID_NEWS = 4;
        int CHANNEL_ID_CHILD = 5;
        int CHANNEL_ID_LEARN = 6;
        int CHANNEL_ID_BOOK = 7;
        int CHANNEL_ID_EMOTION = 8;
        int CHANNEL_ID_RADIA = 9;//广播

        void play();

        void prev();

        void next();

        void stop();

        void switchMode(int mode);

        void change();

        boolean isPlaying();

        void pause();

        void searchMusic(MusicModel info, OnSearchResultListener onSearchResultListener);

        public interface OnSearchResultListener {
            public void onSuccess();

            public void onFail(String msg);
        }

    }

}
