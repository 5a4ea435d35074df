/*
 * Routes permission requests through a registered WrapperCallback and reports the outcome to the
 * listener supplied with the request. The singleton holds a single pending listener: a request
 * stores it, the wrapper carries out the actual request, and onRequestPermissionsResult later
 * delivers the result once and clears the listener.
 */
package com.baidu.navisdk.util.common;

import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * 系统权限工具类
 */

public class SystemAuthUtil {

  /**
   * Only one request is tracked, so a second request before the result arrives replaces the first
   * listener, which is then never called.
   */
  private AuthRequestListener listener;
  private WrapperCallback wrapperCallback;

  private static class LazyLoader {
    /**
     * Built on the first getInstance call; JVM class initialization makes this creation happen
     * once across threads.
     */
    private static final SystemAuthUtil sInstance = new SystemAuthUtil();
  }

  private SystemAuthUtil() {
  }

  public static SystemAuthUtil getInstance() {
    return LazyLoader.sInstance;
  }

  /**
   * 请求权限
   */
  public void requestPermission(int taskId, AuthRequestListener listener) {
    this.listener = listener;
    // With no wrapper set, nothing is requested, but the listener stays stored.
    if (wrapperCallback != null) {
      wrapperCallback.requestPermissionWrapper(taskId);
    }
  }

  /**
   * 请求指定的权限
   */
  public void requestPermission(int taskId, String[] permissions, AuthRequestListener listener) {
    this.listener = listener;
    if (wrapperCallback != null) {
      wrapperCallback.requestPermissionWrapper(taskId, permissions);
    }
  }

  /**
   * 接收系统权限请求的回调
   *
   * @param taskId
   * @param permissions
   * @param grantResults
   */
  public void onRequestPermissionsResult(final int taskId, String permissions[],
      int[] grantResults) {
    // An empty result array is ignored and the pending listener is kept.
    if (grantResults.length > 0) {
      ArrayList<String> deniedList = new ArrayList<String>(grantResults.length);
      for (int i = 0; i < grantResults.length; i++) {
        // For permissions {A, B} and results {GRANTED, DENIED}, deniedList becomes [B] and
        // isAllGranted is false.
        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
          deniedList.add(permissions[i]);
        }
      }
      if (deniedList.isEmpty()) {
        if (listener != null) {
          listener.onPermissionResult(taskId, true, null);
          // Clearing here means each listener receives at most one result.
          listener = null;
        }
      } else {
        if (listener != null) {
          listener.onPermissionResult(taskId, false, deniedList);
          listener = null;
        }
      }
    }
  }

  public WrapperCallback getWrapperCallback() {
    return wrapperCallback;
  }

  public void setWrapperCallback(WrapperCallback wrapperCallback) {
    this.wrapperCallback = wrapperCallback;
  }

  public interface AuthRequestListener {
    /**
     * 权限结果回调
     *
     * @param isAllGranted      true表示全部授权通过, false表示有不通过项.
     * @param deniedPermissions 未授权项列表
     */
    void onPermissionResult(int taskId, boolean isAllGranted, ArrayList<String> deniedPermissions);
  }

  public interface WrapperCallback {

    /**
     * 请求权限的回调
     *
     * @param taskId
     */
    void requestPermissionWrapper(int taskId);

    /**
     * 请求指定权限的回调
     *
     * @param taskId
     * @param permissions
     */
    void requestPermissionWrapper(int taskId, String[] permissions);
  }
}
