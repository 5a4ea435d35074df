/*
 * Wraps a native score-control object. The constructor creates and initializes it, and mAddr holds
 * the handle it returns, with 0 meaning there is no native object. Every request method checks
 * mAddr first, so after destroy() or a failed create it returns false or null without calling the
 * native layer. Navigation uploads and score requests both add the same common fields to the
 * caller's Bundle. registerMessage attaches one ScoreMessageProxy while a handle exists, and
 * destroy releases the native object and detaches that proxy.
 */
package com.baidu.platform.comapi.score;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comjni.score.NAScoreControl;

import java.util.UUID;

/**
 * 描述：分发所有积分相关请求的类
 */
class ScoreControlImpl {
    /**
     * JNI bridge for every native call; it is created once, in the constructor, before create()
     * runs.
     */
    private NAScoreControl mJniScoreControl;
    /**
     * 接收地图引擎返回的消息
     */
    private ScoreMessageProxy mScoreMessageProxy;
    /**
     * 引擎层类对象的地址
     */
    private int mAddr = 0;

    /**
     * 构造方法，创建引擎层对象
     */
    ScoreControlImpl() {
        mJniScoreControl = new NAScoreControl();
        // The boolean from create is not checked here; callers see a failed create only as
        // getAddr() returning 0.
        this.create();
    }


    /**
     * create。创建引擎层对象
     *
     * @return boolean
     */
    private boolean create() {
        String dir = SysOSAPIv2.getInstance().getOutputDirPath();
        // Makes the path passed to init end with a separator, e.g. "/data/out" becomes
        // "/data/out/".
        if (!dir.endsWith("/")) {
            dir += "/";
        }
        mAddr = mJniScoreControl.create();
        mJniScoreControl.init(dir);
        return mAddr != 0;
    }


    public int getAddr() {
        return mAddr;
    }

    /**
     * 注册引擎层返回的消息
     */
    public void registerMessage() {
        // The null check keeps the proxy from being created and registered twice, and nothing is
        // registered without a native handle.
        if (mAddr != 0 && mScoreMessageProxy == null) {
            mScoreMessageProxy = new ScoreMessageProxy();
            mScoreMessageProxy.registerMessage();
        }
    }


    /**
     * 销毁引擎层的对象
     */
    void destroy() {
        if (mAddr != 0) {
            mJniScoreControl.release();
            // Resetting the handle to 0 turns every later request into a no-op and makes a second
            // destroy() do nothing.
            mAddr = 0;
            if (mScoreMessageProxy != null) {
                mScoreMessageProxy.unRegisterMessage();
            }
        }
    }

    /**
     * 调用引擎层的方法返回请求结果
     *
     * @param addr 请求的积分的地址
     * @return
     */
    String getMapIntegralResult(int addr) {
        // With no native handle this returns null, and ScoreMessageProxy reports that as failure
        // status 1.
        if (mAddr == 0) {
            return null;
        }
        return mJniScoreControl.getMapIntegralResult(addr);
    }

    /**
     * 上传导航数据
     *
     * @param udata  上传的数据
     * @param bundle 公有项添加到Bundle
     * @return
     */
    boolean uploadNavIntegral(String udata, Bundle bundle) {
        // A null bundle is replaced so the common fields can always be added; a non-null bundle is
        // changed in place, and existing values under these keys are overwritten.
        if (bundle == null) {
            bundle = new Bundle();
        }
        Bundle deviceInfo = SysOSAPIv2.getInstance().getPhoneInfoBundle();
        // A new random UUID is made on every call, so each request carries its own "sn".
        bundle.putString("sn", UUID.randomUUID().toString());
        bundle.putString("sysdevicename", deviceInfo.getString("mb"));
        bundle.putString("sysdevicesystem", "android");
        bundle.putString("sysdeviceversion", android.os.Build.VERSION.RELEASE);
        bundle.putString("sysproductversion", SysOSAPIv2.getInstance().getVersionName());
        // The common fields are added before the handle check; with mAddr at 0, && stops before
        // the native call and false is returned.
        return mAddr != 0 && mJniScoreControl.uploadNavIntegral(udata, bundle);
    }

    /**
     * 上传纠错数据
     *
     * @param id
     * @param bduss
     * @return
     */
    boolean uploadUGCReportError(String id, String bduss) {
        // A null or empty id returns false before any native call; bduss is passed on unchecked.
        return !TextUtils.isEmpty(id) && mAddr != 0 && mJniScoreControl.uploadUGCReportError(id, bduss);
    }

    /**
     * 请求积分档次的通用方法
     *
     * @param udata
     * @param bundle
     * @return
     */
    boolean getMapIntegral(String udata, Bundle bundle) {
        // Builds the same common fields as uploadNavIntegral, with a fresh "sn" per request.
        if (bundle == null) {
            bundle = new Bundle();
        }
        Bundle deviceInfo = SysOSAPIv2.getInstance().getPhoneInfoBundle();
        bundle.putString("sn", UUID.randomUUID().toString());
        bundle.putString("sysdevicename", deviceInfo.getString("mb"));
        bundle.putString("sysdevicesystem", "android");
        bundle.putString("sysdeviceversion", android.os.Build.VERSION.RELEASE);
        bundle.putString("sysproductversion", SysOSAPIv2.getInstance().getVersionName());
        return mAddr != 0 && mJniScoreControl.getMapIntegral(udata, bundle);
    }

    /**
     * 取消网络请求
     */
    void cancel() {
        if (mAddr != 0) {
            mJniScoreControl.cancel();
        }
    }
}
