/*
 * Plain data holder grouping a hide flag, a TYPE value and a list of V2xLightModel entries.
 * getLightModelByOrientation searches that list by orientation.
 */
package com.baidu.galdera.thirdpart.v2x;

import com.baidu.navi.teamtrip.utils.LogUtil;

import java.util.List;

public class V2xDisplayModel {

    public enum TYPE {
        TRAFFIC_LIGHT, GREEN_WAVE, RUN_RED_LIGHT, RUN_RED_LIGHT_ALREADY, RUN_RED_LIGHT_READY
    }

    private boolean hide;

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    private TYPE type;

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    private List<V2xLightModel> lightModels;

    public List<V2xLightModel> getLightModels() {
        return lightModels;
    }

    public void setLightModels(List<V2xLightModel> lightModels) {
        this.lightModels = lightModels;
    }

    /**
     * A linear scan returns the first model whose orientation equals the argument, or null when
     * none matches. lightModels must be set first, because its size is logged before the loop.
     */
    public V2xLightModel getLightModelByOrientation(int orientation) {
        V2xLightModel v2xLightModel = null;
        LogUtil.e("xlj", "lightModels.size" + lightModels.size());
        for (int i = 0; i < lightModels.size(); i++) {
            if (orientation == lightModels.get(i).getOrientation()) {
                v2xLightModel = lightModels.get(i);
                break;
            }
        }
        return v2xLightModel;
    }
}
