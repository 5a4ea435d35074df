/*
 * Lazily created singleton with two replaceable code sets: codes, seeded from defaultCodes, and
 * otherCodes, which starts empty. isVehicleChannelAllowed checks the current vehicle channel from
 * CommonParams against otherCodes only. It therefore returns false until setOtherCodes installs a
 * non-empty set.
 */
package com.baidu.galdera.dcs.config;

import com.baidu.galdera.core.CommonParams;
import com.baidu.navi.teamtrip.utils.LogUtil;

import java.util.HashSet;
import java.util.Set;

public class VehicleChannelManager {
    private static final String TAG = "i";
    private Set<String> codes;
    private Set<String> otherCodes;

    private VehicleChannelManager() {
        initCodes();
    }

    public static VehicleChannelManager getInstance() {
        return VehicleChannelManager.SingletonHolder.INSTANCE;
    }

    private void initCodes() {
        codes = new HashSet<>();
        otherCodes = new HashSet<>();
        // defaultCodes is a static field of this class, whose initialisation finishes before
        // getInstance reaches SingletonHolder, so the array is already filled when this loop runs.
        for (String code : defaultCodes) {
            codes.add(code);
        }
    }

    public Set<String> getCodes() {
        LogUtil.d(TAG, codes != null ? codes.toString() : "");
        return codes;
    }

    public void setCodes(Set<String> codes) {
        this.codes = codes;
    }

    public Set<String> getOtherCodes() {
        LogUtil.d(TAG, otherCodes != null ? otherCodes.toString() : "");
        return otherCodes;
    }

    public void setOtherCodes(Set<String> otherCodes) {
        this.otherCodes = otherCodes;
    }

    private static class SingletonHolder {
        private static final VehicleChannelManager INSTANCE = new VehicleChannelManager();
    }

    private static String[] defaultCodes = new String[]{
            "20022107"
    };

    public boolean isVehicleChannelAllowed(){
        // 集合为空时一律不允许
        if(getInstance().getOtherCodes().isEmpty()) return false;
        // getInstance returns this same object, since the constructor is private and only the
        // holder calls it; each getOtherCodes call also logs the set.
        return getInstance().getOtherCodes().contains(CommonParams.vehicleChannel.getVehicleChannel());
    }
}
