package com.vivo.car.networking.sdk.nearby.api.control;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.vivo.car.networking.sdk.nearby.api.PairingRequester;
import com.vivo.car.networking.sdk.util.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片交互类
 */
public abstract class AbsControlManager {
    /**
     * All seven URIs share one authority and differ only in path. Each method parses its own
     * constant twice: once to acquire the client and once as the target of the insert, delete or
     * update.
     */
    private static final String REGISTER = "content://com.vivo.car.networking.localcar/register_car";
    private static final String UNREGISTER = "content://com.vivo.car.networking.localcar/unregister_car";
    private static final String CLEAR_ALL_CAR = "content://com.vivo.car.networking.localcar/clear_all_car";
    private static final String QUERY = "content://com.vivo.car.networking.localcar/query_car";
    private static final String ON_CONNECTED = "content://com.vivo.car.networking.localcar/on_connected";
    private static final String ON_DISCONNECTED = "content://com.vivo.car.networking.localcar/on_disconnected";
    private static final String PUSH_OPERATIONS = "content://com.vivo.car.networking.localcar/push_operations";
    private static final String TAG = "AbsControlManager";
    /**
     * May be null, because the constructor stores whatever it is given; getCardOnClickListener
     * covers that case with a logging stub.
     */
    private PairingRequester mClickListener;

    /**
     * 车机信息
     */
    public static class CarInfo2 {
        /**
         * 车机标识
         */
        public String carUUID;

        /**
         * 车机类型码
         */
        public String carTypeCode;
    }

    /**
     * 卡片状态
     */
    @Keep
    public static class ControlStatus {
        /**
         * 按钮状态
         */
        public List<String> buttonStatus;

        /**
         * 是否锁车
         */
        public Boolean lock;

        /**
         * 续航里程
         */
        public Double enduranceMileage;

        /**
         * 车外温度
         */
        public Double outsideTemperature;

        /**
         * 车内温度
         */
        public Double insideTemperature;
    }

    /**
     * 子类可覆写的回调，默认不做处理
     *
     * @param carUUID 车机的唯一标识
     */
    public void onCarConnectionChanged(String carUUID) {
    }

    /**
     * 子类可覆写的回调，默认不做处理
     *
     * @param carUUID 车机的唯一标识
     */
    public void onCarStatusUpdated(String carUUID) {
    }

    /**
     * 子类可覆写的回调，默认不做处理
     *
     * @param carUUID 车机的唯一标识
     */
    public void onCarRemoved(String carUUID) {
    }

    /**
     * 初始化设置点卡片监听器
     *
     * @param listener 点卡片监听器
     */
    public AbsControlManager(PairingRequester listener) {
        mClickListener = listener;
        Logger2.debug(TAG, "init AbsControlManager");
    }

    /**
     * 获取卡片点击监听器
     *
     * @return 监听器
     */
    public PairingRequester getCardOnClickListener() {
        // Returns the stored listener when present, so callers never receive null. Without one,
        // every call builds a new anonymous stub that only logs, so two calls return different
        // instances.
        if (mClickListener != null) {
            return mClickListener;
        }
        return new PairingRequester() {
            @Override
            public void startPairing(String carTypeCode, String carVendorCode, String carUUID,
                                     PairingListener listener) {
                Logger2.debug(TAG, "doesnt init mClickListener");
            }
        };
    }

    /**
     * 注册车机
     *
     * @param context 四大组件上下文
     * @param info    车的信息
     * @return true 注册成功 false 注册失败
     */
    public final boolean registerCar(Context context, CarInfo2 info) {
        Logger2.info(TAG, "registerCar");
        // Null checks run before any IPC, so a bad call costs nothing beyond logging and returns
        // false.
        if (context == null || info == null) {
            Logger2.debug(TAG, "register info or context is null");
            return false;
        }

        // TextUtils.isEmpty treats both null and "" as empty, so a CarInfo2 with either field
        // missing is rejected.
        if (TextUtils.isEmpty(info.carUUID) || TextUtils.isEmpty(info.carTypeCode)) {
            Logger2.debug(TAG, "register carUUID or carTypeCode is null");
            return false;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("carUUID", info.carUUID);
        contentValues.put("carTypeCode", info.carTypeCode);

        // acquireUnstableContentProviderClient returns null when no provider owns the authority.
        // Try-with-resources releases the client on every exit, including the early return below.
        try (ContentProviderClient providerClient =
                     context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(REGISTER))) {
            if (providerClient == null) {
                Logger2.debug(TAG, "providerClient is null");
                return false;
            }

            // The Uri that insert returns is ignored, so true only means the insert did not throw,
            // not that a row was stored.
            providerClient.insert(Uri.parse(REGISTER), contentValues);
            Logger2.debug(TAG, "register car successfully");
            return true;
        } catch (IllegalArgumentException e2) {
            Logger2.error(TAG, "register err, is carNetworking installed?");
        } catch (UnsupportedOperationException e1) {
            Logger2.error(TAG, "register err, is your package online?");
        } catch (RemoteException e) {
            Logger2.error(TAG, "register err", e);
        }
        return false;
    }

    /**
     * 注销车机
     *
     * @param context 四大组件上下文
     * @param uuid    车机唯一标识
     * @return true 注销成功 false 注销失败
     */
    public final boolean unregisterCar(Context context, String uuid) {
        Logger2.info(TAG, "unregisterCar");
        if (context == null || TextUtils.isEmpty(uuid)) {
            Logger2.debug(TAG, "unregister carUUID or context is null");
            return false;
        }

        try (ContentProviderClient providerClient =
                     context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(UNREGISTER))) {
            if (providerClient == null) {
                Logger2.debug(TAG, "providerClient is null");
                return false;
            }

            // The selection is null and uuid is the single selection argument. Success needs the
            // provider to report at least one deleted row, so an unknown uuid yields false.
            int ret = providerClient.delete(Uri.parse(UNREGISTER), null, new String[] {uuid});
            if (ret > 0) {
                Logger2.debug(TAG, "unregister car successfully");
                return true;
            }
            Logger2.debug(TAG, "unregister car fail");
        } catch (IllegalArgumentException e2) {
            Logger2.error(TAG, "unregister err, is carNetworking installed?");
        } catch (UnsupportedOperationException e1) {
            Logger2.error(TAG, "unregister err, is your package online?");
        } catch (RemoteException e) {
            Logger2.error(TAG, "unregister err", e);
        }
        return false;
    }

    /**
     * 注销所有车机
     *
     * @param context 四大组件上下文
     * @return true 注销成功 false 注销失败
     */
    public final boolean clearAllCars(Context context) {
        Logger2.info(TAG, "clearAllCar");
        if (context == null) {
            Logger2.debug(TAG, "clearAllCar context is null");
            return false;
        }

        // Same acquire-and-close pattern as registerCar, but without the per-car values.
        try (ContentProviderClient providerClient =
                     context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(CLEAR_ALL_CAR))) {
            if (providerClient == null) {
                Logger2.debug(TAG, "providerClient is null");
                return false;
            }

            // Passes no selection at all. A result of 0, as when nothing was registered, returns
            // false even though the call itself succeeded.
            int ret = providerClient.delete(Uri.parse(CLEAR_ALL_CAR), null, null);
            if (ret > 0) {
                Logger2.debug(TAG, "clear all cars successfully");
                return true;
            }
            Logger2.debug(TAG, "clear all cars fail");
        } catch (IllegalArgumentException e2) {
            Logger2.debug(TAG, "unregister err, is carNetworking installed?");
        } catch (UnsupportedOperationException e1) {
            Logger2.error(TAG, "unregister err, is your package online?");
        } catch (RemoteException e) {
            Logger2.error(TAG, "unregister err", e);
        }
        return false;
    }

    /**
     * 查询已注册的车机信息
     *
     * @param context 四大组件上下文
     * @return 车机信息列表
     */
    public final List<CarInfo2> getRegisteredList(Context context) {
        Logger2.info(TAG, "getRegisteredList");
        // Created before any check, so a null context, a null cursor or any exception all return
        // this empty list, never null.
        List<CarInfo2> carInfoList = new ArrayList<>();

        if (context == null) {
            Logger2.debug(TAG, "getRegisteredList context is null");
            return carInfoList;
        }

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(QUERY), null, null, null, null);

            if (cursor != null) {
                // Places the cursor before the first row, so the moveToNext loop visits every row
                // starting from the first.
                cursor.moveToPosition(-1);

                while (cursor.moveToNext()) {
                    // Both columns are looked up again for each row. If a column is absent,
                    // getColumnIndex gives -1 and getString throws. The broad catch then returns
                    // only the rows already added.
                    String uuid = cursor.getString(cursor.getColumnIndex("carUUID"));
                    String typecode = cursor.getString(cursor.getColumnIndex("carTypeCode"));

                    CarInfo2 info2 = new CarInfo2();
                    info2.carUUID = uuid;
                    info2.carTypeCode = typecode;
                    carInfoList.add(info2);
                }
            } else {
                Logger2.debug(TAG, "getRegisteredList cursor is null");
            }
        } catch (Exception e) {
            // Catching Exception means an empty result cannot be told apart from a failed query.
            Logger2.error(TAG, "", e);
        } finally {
            // Runs on success and on failure, so the cursor is always released once query has
            // returned one.
            if (cursor != null) {
                cursor.close();
            }
        }

        return carInfoList;
    }

    /**
     * CarNetworking上报车被扫描上
     *
     * @param context 四大组件上下文
     * @param uuid    车机唯一标识
     * @return true 上报成功 false 上报失败
     */
    public final boolean onBleNearbyCarFound(Context context, String uuid) {
        Logger2.info(TAG, "onBleNearbyCarFound");
        if (context == null || TextUtils.isEmpty(uuid)) {
            Logger2.debug(TAG, "arg is err");
            return false;
        }

        // Only the uuid is sent. Found versus lost is expressed entirely by the choice of URI:
        // ON_CONNECTED here, ON_DISCONNECTED in onBleNearbyCarLost.
        ContentValues contentValues = new ContentValues();
        contentValues.put("carUUID", uuid);

        try (ContentProviderClient providerClient =
                     context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(ON_CONNECTED))) {
            if (providerClient == null) {
                Logger2.debug(TAG, "providerClient is null");
                return false;
            }
            Logger2.debug(TAG, "Update car connect");
            // True only when the provider reports at least one updated row; 0 means no matching
            // car and returns false.
            int ret = providerClient.update(Uri.parse(ON_CONNECTED), contentValues, null, null);
            return ret > 0;
        } catch (IllegalArgumentException e2) {
            Logger2.error(TAG, "onCarConnected err, is carNetworking installed?");
        } catch (UnsupportedOperationException e1) {
            Logger2.error(TAG, "onCarConnected err, is your package online?");
        } catch (RemoteException e) {
            Logger2.error(TAG, "onCarConnected err", e);
        }
        return false;
    }

    /**
     * CarNetworking上报车断开连接/被扫描不上
     *
     * @param context 四大组件上下文
     * @param uuid    车机唯一标识
     * @return true 上报成功 false 上报失败
     */
    public final boolean onBleNearbyCarLost(Context context, String uuid) {
        Logger2.info(TAG, "onBleNearbyCarLost");
        if (context == null || TextUtils.isEmpty(uuid)) {
            Logger2.debug(TAG, "arg is err");
            return false;
        }

        // Mirrors onBleNearbyCarFound exactly, except for the target URI and the log texts.
        ContentValues contentValues = new ContentValues();
        contentValues.put("carUUID", uuid);

        try (ContentProviderClient providerClient =
                     context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(ON_DISCONNECTED))) {
            if (providerClient == null) {
                Logger2.debug(TAG, "providerClient is null");
                return false;
            }
            Logger2.debug(TAG, "Update car disconnect");
            // Same count rule: a result of 0 gives false.
            int ret = providerClient.update(Uri.parse(ON_DISCONNECTED), contentValues, null, null);
            return ret > 0;
        } catch (IllegalArgumentException e2) {
            Logger2.error(TAG, "onCarDisConnected err, is carNetworking installed?");
        } catch (UnsupportedOperationException e1) {
            Logger2.error(TAG, "onCarDisConnected err, is your package online?");
        } catch (RemoteException e) {
            Logger2.error(TAG, "onCarDisConnected err", e);
        }
        return false;
    }

    /**
     * 更新卡片状态
     *
     * @param context    四大组件上下文
     * @param uuid       车机唯一标识
     * @param status     卡片状态
     * @param updateTime 更新时间
     * @return true 上报成功 false 上报失败
     */
    public final boolean pushBtnStatus(Context context, String uuid, ControlStatus status,
                                       @NonNull long updateTime) {
        Logger2.info(TAG, "pushBtnStatus");
        if (context == null || TextUtils.isEmpty(uuid) || status == null) {
            Logger2.debug(TAG, "arg is err");
            return false;
        }

        // Any positive value passes, for example 1; 0 and negative values are rejected before
        // anything is serialized.
        if (updateTime <= 0) {
            Logger2.debug(TAG, "updateTime doesnt match format");
            return false;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("carUUID", uuid);
        // Stored as a long; the provider receives it next to the uuid and the JSON status in one
        // update.
        contentValues.put("updateTime", updateTime);

        // Serialization happens before a provider client is acquired, so a Gson failure never
        // opens a connection.
        try {
            Logger2.debug(TAG, "push btn status");
            // Gson turns the public ControlStatus fields into JSON and by default omits null
            // fields. For example, lock=true with enduranceMileage=320.5 and everything else null
            // becomes {"lock":true,"enduranceMileage":320.5}.
            contentValues.put("carStatus", new Gson().toJson(status));
        } catch (Throwable e) {
            Logger2.error(TAG, "please add gson in your dependencies");
            return false;
        }

        try (ContentProviderClient providerClient =
                     context.getContentResolver().acquireUnstableContentProviderClient(Uri.parse(PUSH_OPERATIONS))) {
            if (providerClient == null) {
                Logger2.debug(TAG, "providerClient is null");
                return false;
            }

            // Sends carUUID, updateTime and carStatus together. True only if the provider reports
            // a positive update count.
            int ret = providerClient.update(Uri.parse(PUSH_OPERATIONS), contentValues, null, null);
            return ret > 0;
        } catch (IllegalArgumentException e2) {
            Logger2.error(TAG, "push err, is carNetworking installed?");
        } catch (UnsupportedOperationException e1) {
            Logger2.error(TAG, "push err, is your package online?");
        } catch (RemoteException e) {
            Logger2.error(TAG, "push err", e);
        }
        // Reached after any of the three caught exceptions.
        return false;
    }
}
