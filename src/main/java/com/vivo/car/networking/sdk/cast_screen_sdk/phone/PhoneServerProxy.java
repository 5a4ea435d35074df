/*
 * Wraps a PhoneServer handed in through setPhoneServer and turns its remote permission and
 * accessibility registration calls into plain results. When the remote call fails, they yield an
 * empty array or false. setPhoneServer must run first, since the field is used without a null
 * check.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone;

import android.os.RemoteException;

import com.vivo.car.networking.PhoneServer;
import com.vivo.car.networking.sdk.util.Logger2;

/**
 * <p>
 * 调用setPhoneServer方法把PhoneServer传入，使用时调用PhoneServer的方法
 */

public class PhoneServerProxy {
    private static final String TAG = "PhoneServerProxy";

    /**
     * A call made before setPhoneServer throws NullPointerException, which the RemoteException
     * handlers do not catch.
     */
    private PhoneServer phoneServer;

    public static final String DEFAULT_TAG = "default_tag";

    private static final String START_ACTIVITY_PERMISSION = "start_activity_bg";
    private static final String FLOAT_WINDOW_PERMISSION = "float_window_bg";
    private static final String KEEP_ALIVE_PERMISSION = "keep_alive_bg";

    /**
     * 使用默认权限列表，申请权限
     *
     * @param owner 权限需求方
     */
    public String[] registerDefaultPermissions(String owner) {

        // All three background permissions are requested together under the given owner.
        return registerPermissions(new String[]{START_ACTIVITY_PERMISSION, FLOAT_WINDOW_PERMISSION, KEEP_ALIVE_PERMISSION},
                owner);
    }

    /**
     * 申请权限
     *
     * @param permissions 权限列表
     * @param tag         权限需求方
     */
    public String[] registerPermissions(String[] permissions, String tag) {
        try {
            // DEFAULT_TAG is always sent as the third argument. A remote failure returns a
            // zero-length array rather than null.
            return phoneServer.registerPermissionsWithTag(permissions, tag, DEFAULT_TAG);
        } catch (RemoteException e) {
            Logger2.d(TAG, "registerPermissions() error:" + e);
            return new String[0];
        }
    }

    /**
     * 注册无障碍
     *
     * @param toPkg    对方包名
     * @param fromPkg  发起方包名
     * @return 是否注册成功，调用失败时为false
     */
    public boolean registerAccessibility(String toPkg,String fromPkg) {
        try {
            // A RemoteException yields false, the same value as a refused registration.
            return phoneServer.registerAcessiblity(toPkg,fromPkg);
        } catch (RemoteException e) {
            Logger2.d(TAG, "registerPermissions() error:" + e);
            return false;
        }
    }

    /**
     * Returns this so that creation and setup can be chained.
     */
    public PhoneServerProxy setPhoneServer(PhoneServer server) {
        this.phoneServer = server;
        return this;
    }
}
