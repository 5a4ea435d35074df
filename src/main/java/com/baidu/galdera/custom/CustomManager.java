package com.baidu.galdera.custom;

import com.baidu.galdera.util.DeviceModelUtil;

/**
 * The driving-regulation channel as the screens ask it (both halves import it: galdera.custom and carlife.custom,
 * and the callers of the VehicleCustomManager name): on when the connected head unit's vehicle channel is one
 * DrivingRules lists; the driving state is DrivingStateManager's (gear messages of the head unit).
 */
public class CustomManager {
    private static final CustomManager INSTANCE = new CustomManager();

    public static CustomManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return DrivingRules.getInstance().isDrivingAllowed();
    }

    /** The channel is on (focus changes are reported to the head unit's knob then). */
    public boolean isAvailable() {
        return isEnabled();
    }

    /** Scroll bars take the knob's focus on the regulated head units. */
    public boolean isScrollBarFocusEnabled() {
        return isEnabled();
    }

    public boolean isDriving() {
        return DrivingStateManager.getInstance().isDriving();
    }

    /** A regulated head unit is connected (debug mode counts as one). */
    public boolean isConnectionAvailable() {
        return DrivingRules.drivingDebug || DeviceModelUtil.isLexusConnected();
    }

    /** Screens that work only while parked close when driving starts on the regulated channel. */
    public boolean isDrivingRestricted() {
        return isEnabled();
    }

    /** A parked-only screen has closed as driving began. */
    public void notifyDrivingExit() {
        DrivingStateManager.getInstance().onDriving();
    }

    /** The regulated channel's own mode is on (pages that change the projection close while driving). */
    public boolean isCustomModeEnabled() {
        return isEnabled();
    }

    /** Leaves the regulated mode's page as driving begins, with the parked-only notice. */
    public void exitCustomMode() {
        notifyDrivingExit();
    }

    /** "Only while parked": shown on the regulated channel only. */
    public void showDrivingToast() {
        if (isEnabled()) {
            DrivingStateManager.getInstance().setShouldShowToast(true);
            DrivingStateManager.getInstance().showPendingToast();
        }
    }
}
