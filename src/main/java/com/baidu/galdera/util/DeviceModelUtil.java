package com.baidu.galdera.util;

import com.baidu.galdera.custom.DrivingRules;
import com.baidu.galdera.sdk.GaldeRaSdk;

/**
 * What kind of phone build and head unit the app runs with.
 */
public class DeviceModelUtil {

    private DeviceModelUtil() {
    }

    /**
     * A head unit of the driving-regulation (Lexus) channels is connected: the link is up and the connected unit's
     * vehicle channel is one that DrivingRules lists.
     */
    public static boolean isLexusConnected() {
        return GaldeRaSdk.getInstance().isConnected() && DrivingRules.getInstance().isDrivingAllowed();
    }

    /** The start-up fixes for particular phone models: the media volume one (AudioPlaybackManager). */
    public static void init() {
        GaldeRaSdk.getInstance().ensureMediaVolume(com.baidu.galdera.core.GaldeRaContext.getInstance());
    }

    /** The app is the Samsung build. */
    public static boolean isSamsungPlatform() {
        return GaldeRaSdk.getInstance().isSamsungBuild();
    }

    /**
     * A phone model whose head units take the song duration in seconds and the progress in milliseconds (see
     * SongInfoSender). The code names no such model, so none is.
     */
    public static boolean isSpecialDeviceModel() {
        return false;
    }

    /**
     * A head unit of the make whose own wake-up must pause while the phone speaks (ITtsToolImpl). The code names no
     * vehicle channel of that make, so none is.
     */
    public static boolean isKewoziVehicle() {
        return false;
    }

    /** Car channels (from the server config) that record with the old recorder. */
    private static final java.util.Set<String> OLD_RECORD_VEHICLES = new java.util.HashSet<>();
    /** Car models (from the server config) that offer no definition choice. */
    private static final java.util.Set<String> NO_DEFINITION_MODELS = new java.util.HashSet<>();

    public static void addOldRecordVehicle(String channel) {
        OLD_RECORD_VEHICLES.add(channel);
    }

    public static void addNoDefinitionModel(String channel) {
        NO_DEFINITION_MODELS.add(channel);
    }
}
