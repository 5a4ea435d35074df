/*
 * Wraps the personal-center SDK in a singleton. init registers a connection listener that sets or
 * clears the connected flag. requestInfo reads that flag and either forwards the request to the
 * SDK or fails at once. If init has not run, or no onConnected has arrived yet, every request
 * fails.
 */
package com.baidu.iov.car.info;

import android.content.Context;

import com.baidu.xiaoduos.personalcentersdk.client.PersonalCenterSdkManager;

/**
 * 车主请求桥接
 */

public class CarInfoBridge {

  private boolean isConnected = false;

  public static class InstanceHolder {
    /**
     * Holder idiom: the instance is built only when getInstance first touches this nested class.
     */
    private static final CarInfoBridge INSTANCE = new CarInfoBridge();
  }

  private CarInfoBridge() {
  }

  public static CarInfoBridge getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * <p>初始化并建立服务连接，记录连接状态</p>
   */
  public void init(Context context) {
    PersonalCenterSdkManager.getInstance().init(context, new PersonalCenterSdkManager.ConnectionListener() {
      @Override
      public void onConnected() {
        isConnected = true;
      }

      @Override
      public void onDisconnected() {
        isConnected = false;
      }
    });
  }

  /**
   * <p>请求个人信息，服务未连接时直接回调失败</p>
   */
  public void requestInfo(int appId, PersonalCenterSdkManager.PersonalInfoListener listener) {
    if (!isConnected) {
      listener.onPersonalInfoReceived(false, null);
      return;
    }
    PersonalCenterSdkManager.getInstance().requestPersonalInfo(appId, listener);
  }
}
