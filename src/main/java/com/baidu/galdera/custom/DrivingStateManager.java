/*
 * Tracks whether the car is driving and drives the navigation fragment manager and the park-to-use
 * toasts from that state. The state comes from gear messages from the connected head unit or from
 * a local toggle. handleGearInfo and toggleDriving both write mIsDriving, but isDriving reports it
 * only while DrivingRules allows the current channel. shouldShowToast is a pending flag that
 * driving gears set and showPendingToast consumes, so each set produces at most one toast.
 */
package com.baidu.galdera.custom;

import android.os.Message;
import android.widget.Toast;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.protobuf.GalderaGearInfoProto;
import com.baidu.galdera.util.ToastUtil2;

public class DrivingStateManager {

    private static final String TAG = "brinorix";

    private static final String stoppedOnlyToastText = "为了安全起见，请停车时使用该功能";
    private static final String disconnectToastText = "为了保证您的行驶安全，请停车断开连接，在操作";

    private static DrivingStateManager instance;

    public static DrivingStateManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * handleGearInfo declares its own local gear, so this field changes only through setGear2.
     */
    private int gear;
    private boolean mIsDriving;
    private boolean shouldShowToast = false;

    /**
     * 切换驾驶状态，并发送对应的档位信息
     */
    public boolean toggleDriving() {
        // Flips first, then reports the new state. Starting parked, one call makes mIsDriving true
        // and sends gear 3. The next call sends gear 2. Both values fall inside the driving (3–5)
        // and parking (1–2) ranges that handleGearInfo uses.
        mIsDriving = !mIsDriving;
        GalderaGearInfoProto.GalderaGearInfo proto;
        if (mIsDriving) {
            proto = GalderaGearInfoProto.GalderaGearInfo.newBuilder().setGear(3).build();
        } else {
            proto = GalderaGearInfoProto.GalderaGearInfo.newBuilder().setGear(2).build();
        }

        // The same number is used as the message type and as the dispatch key, and the length is
        // taken from the proto's serialized size.
        ConnectMessage connectMessage = new ConnectMessage(true);
        connectMessage.setMsgType(98345);
        connectMessage.setProto(proto);
        connectMessage.setLength(proto.getSerializedSize());
        TouchMessageDispatcher.sendMessage(98345, connectMessage);

        return mIsDriving;
    }

    /**
     * The cast of msg.obj sits outside the try, so only parsing and the work after it are caught.
     * A parse failure is printed and leaves mIsDriving unchanged.
     */
    public void handleGearInfo(Message msg) {
        ConnectMessage connectMessage = (ConnectMessage) msg.obj;
        GalderaGearInfoProto.GalderaGearInfo proto;
        try {
            proto = GalderaGearInfoProto.GalderaGearInfo.parseFrom(connectMessage.getData());
            int gear = proto.getGear();
            LogUtil2.debug(TAG, "gear =" + gear);
            switch (gear) {
                // 停车档位
                case 1:
                // Gears 1 and 2 clear mIsDriving even when there is no navigation manager. Only
                // the stopDriving call depends on the manager.
                case 2:
                    mIsDriving = false;
                    if (PresentationManager.getInstance().getNaviFragmentManager() != null) {
                        PresentationManager.getInstance().getNaviFragmentManager().stopDriving();
                    }
                    break;
                // 行驶档位
                case 3:
                case 4:
                case 5:
                    mIsDriving = true;
                    if (PresentationManager.getInstance().getNaviFragmentManager() != null) {
                        // The toast is queued only when a navigation manager exists. A driving
                        // gear without one still sets mIsDriving but queues nothing.
                        shouldShowToast = true;
                        PresentationManager.getInstance().getNaviFragmentManager().driving();
                    }
                    break;
                // Any other gear, such as 0 or 6, changes no state and is only logged.
                default:
                    LogUtil2.debug(TAG, "ERROR gear =  " + gear);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A gear received while the channel is not allowed is kept in mIsDriving and shows through as
     * soon as isCustomEnabled turns true.
     */
    public boolean isDriving() {
        return isCustomEnabled() && mIsDriving;
    }

    /** Pages that work only while parked are refused now. */
    public boolean isDrivingRestricted() {
        return isDriving();
    }

    /** Off the driving-regulation channel the gear state is not applied (isDriving is false there too). */
    public boolean isDrivingStateIgnored() {
        return !isCustomEnabled();
    }

    /**
     * Evaluated on every call, so changes to the debug flag or vehicle channel take effect
     * immediately.
     */
    public boolean isCustomEnabled() {
        return DrivingRules.getInstance().isDrivingAllowed();
    }

    /**
     * Outside an allowed channel nothing is reset, so mIsDriving keeps its last value.
     */
    public void resetDriving() {
        if (isCustomEnabled()) {
            mIsDriving = false;
            if (PresentationManager.getInstance().getNaviFragmentManager() != null) {
                PresentationManager.getInstance().getNaviFragmentManager().stopDriving();
            }
        }
    }

    public void setShouldShowToast(boolean isShow) {
        shouldShowToast = isShow;
    }

    public void showPendingToast() {
        LogUtil2.debug(TAG, "showToast isShowToast =  " + shouldShowToast);
        // Cleared after showing, so a second call without a new driving gear shows nothing.
        if (shouldShowToast) {
            ToastUtil2.showToast(stoppedOnlyToastText, Toast.LENGTH_SHORT);
            shouldShowToast = false;
        }
    }

    /** A screen closed itself as driving began: tell the driver it works only while parked. */
    public void onDriving() {
        // Setting the flag right before consuming it means the toast shows on every call, whatever
        // the flag held before.
        shouldShowToast = true;
        showPendingToast();
    }

    public void showDisconnectToast() {
        ToastUtil2.showToast("为了保证您的行驶安全，请停车断开连接，在操作", Toast.LENGTH_SHORT);
    }

    public void setGear2(int gear) {
        this.gear = gear;
    }

    public int getGear2() {
        return gear;
    }

    /**
     * The holder is initialised on the first getInstance call, and JVM class-initialisation rules
     * make that creation happen once.
     */
    private static class SingletonHolder {
        private static DrivingStateManager INSTANCE = new DrivingStateManager();
    }
}
