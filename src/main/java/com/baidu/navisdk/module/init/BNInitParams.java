/*
 * Collects the storage paths, device identifiers and host-supplied services that the navigation
 * SDK needs at startup. Callers fill these values through the nested builder and check the result
 * with areParamsValid before use. Each builder setter stores one value and returns the builder, so
 * calls can be chained, and build passes every stored value to the constructor in one step. Values
 * left unset stay null, except the city ID, which defaults to -1 for unknown. Most fields are
 * final. captureMapListener is public and can be reassigned after construction.
 */
package com.baidu.navisdk.module.init;

import android.text.TextUtils;

import com.baidu.navisdk.debug.BNScreentShotUtils;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.page.IBNPageCallback;
import com.baidu.navisdk.util.http.center.IBNHttpCenter;
import com.baidu.navisdk.util.worker.BNWorkerCenterAbs;
import com.baidu.navisdk.util.worker.loop.IBNPerformceFramework;

public class BNInitParams {

    /**
     * Storage root directory. It must be non-null and non-empty for areParamsValid to pass, as
     * must appFolderName, cuid and cpuType below.
     */
    public final String sdcardRootPath;

    public final String appFolderName;

    public final String cuid;

    /**
     * cpu类型
     */
    public final String cpuType;

    /**
     * This listener and the performance framework, worker center, HTTP center and navigation
     * callback below are all required to be non-null by areParamsValid.
     */
    public final BNInitListener initListener;

    public final IBNPerformceFramework performceFramework;

    public final BNWorkerCenterAbs workerCenter;

    public final IBNHttpCenter httpCenter;

    public final BNMapProxy.NavCallBackListener navCallBackListener;

    /**
     * Not checked by areParamsValid, so it may be null.
     */
    public final IBNPageCallback pageCallback;

    /**
     * The company name and TTS path are optional as well, because areParamsValid ignores them.
     */
    public final String company;

    /**
     * 萌萌大音频路径
     */
    public final String mengmengdaTTSPath;

    /**
     * 当前城市ID，如果为-1表示未知
     */
    public final int curCityID;

    /**
     * The only non-final field, so it can be set or replaced after construction. areParamsValid
     * does not check it.
     */
    public BNScreentShotUtils.CaptureMapListener captureMapListener;

    /**
     * Stores every argument as given, with no checks or defaults. Validation happens only when
     * areParamsValid is called.
     */
    public BNInitParams(String sdcardRootPath, String appFolderName, String cuid, String cpuType,
                         BNInitListener initListener, IBNPerformceFramework performceFramework,
                         BNWorkerCenterAbs workerCenter, IBNHttpCenter httpCenter,
                         BNMapProxy.NavCallBackListener navCallBackListener, IBNPageCallback pageCallback,
                         String company, String mengmengdaTTSPath, int curCityID,
                         BNScreentShotUtils.CaptureMapListener captureMapListener) {
        this.sdcardRootPath = sdcardRootPath;
        this.appFolderName = appFolderName;
        this.cuid = cuid;
        this.cpuType = cpuType;
        this.initListener = initListener;
        this.performceFramework = performceFramework;
        this.workerCenter = workerCenter;
        this.httpCenter = httpCenter;
        this.navCallBackListener = navCallBackListener;
        this.pageCallback = pageCallback;
        this.company = company;
        this.mengmengdaTTSPath = mengmengdaTTSPath;
        this.curCityID = curCityID;
        this.captureMapListener = captureMapListener;
    }

    /**
     * Returns true only when the four strings are non-empty and the five service objects are
     * non-null. For example, params built without setCpuType have a null cpuType, so this returns
     * false.
     */
    public boolean areParamsValid() {
        return !TextUtils.isEmpty(sdcardRootPath) && !TextUtils.isEmpty(appFolderName) && !TextUtils.isEmpty(cuid)
                && !TextUtils.isEmpty(cpuType) && initListener != null && performceFramework != null
                && workerCenter != null && httpCenter != null && navCallBackListener != null;
    }

    public static class BNInitParamsBuilder {

        private String mSDCardRootPath;

        private String mAppFolderName;

        private String mCuid;

        private String mCpuType;

        private BNInitListener mInitListener;

        private IBNPerformceFramework mPerformceFramework;

        private BNWorkerCenterAbs mWorkerCenter;

        private IBNHttpCenter mHttpCenter;

        private BNMapProxy.NavCallBackListener mNaviCallbackListener;

        private IBNPageCallback mPageCallback;

        private String mCompany;

        private String mMengmengdaTTSPath;

        /**
         * Starts at -1 so that params built without setCurCityID report an unknown city.
         */
        private int mCurCityID = -1;

        /**
         * A public field, so it can be set directly or through setCaptureMapListener. build passes
         * whichever value is current.
         */
        public BNScreentShotUtils.CaptureMapListener mCaptureMapListener;

        public BNInitParamsBuilder sdCardRootPath(String sdCardRootPath) {
            mSDCardRootPath = sdCardRootPath;
            return this;
        }

        public BNInitParamsBuilder setAppFolderName(String appFolderName) {
            mAppFolderName = appFolderName;
            return this;
        }

        public BNInitParamsBuilder setCuid(String cuid) {
            mCuid = cuid;
            return this;
        }

        public BNInitParamsBuilder setCpuType(String cpuType) {
            mCpuType = cpuType;
            return this;
        }

        public BNInitParamsBuilder setInitListener(BNInitListener initListener) {
            mInitListener = initListener;
            return this;
        }

        public BNInitParamsBuilder setPerformanceFramework(IBNPerformceFramework ippf) {
            mPerformceFramework = ippf;
            return this;
        }

        public BNInitParamsBuilder setWorkerCenter(BNWorkerCenterAbs workerCenter) {
            mWorkerCenter = workerCenter;
            return this;
        }

        public BNInitParamsBuilder setHttpCenter(IBNHttpCenter httpCenter) {
            mHttpCenter = httpCenter;
            return this;
        }

        public BNInitParamsBuilder setNaviCallback(BNMapProxy.NavCallBackListener navCallbackListener) {
            mNaviCallbackListener = navCallbackListener;
            return this;
        }

        public BNInitParamsBuilder setPageCallback(IBNPageCallback pageCallback) {
            mPageCallback = pageCallback;
            return this;
        }

        public BNInitParamsBuilder setCompany(String company) {
            this.mCompany = company;
            return this;
        }

        public BNInitParamsBuilder setMMDTTSPath(String ttsPath) {
            this.mMengmengdaTTSPath = ttsPath;
            return this;
        }

        /**
         * 如果应用初始化时已知道城市数据，可以增加该参数。
         */
        public BNInitParamsBuilder setCurCityID(int curCityID) {
            this.mCurCityID = curCityID;
            return this;
        }

        public BNInitParamsBuilder setCaptureMapListener(BNScreentShotUtils.CaptureMapListener captureMapListener) {
            this.mCaptureMapListener = captureMapListener;
            return this;
        }

        /**
         * Each call creates a new object from the current values. Later setter calls do not change
         * objects already built.
         */
        public BNInitParams build() {
            return new BNInitParams(mSDCardRootPath, mAppFolderName, mCuid, mCpuType, mInitListener,
                    mPerformceFramework, mWorkerCenter, mHttpCenter, mNaviCallbackListener,
                    mPageCallback, mCompany, mMengmengdaTTSPath, mCurCityID, mCaptureMapListener);
        }
    }
}
