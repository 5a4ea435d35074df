/*
 * Converts DCS appliance entries into the module's Appliance objects, either for a single entry or
 * for a whole list.
 */
package com.baidu.che.codriver.module.car2home.payload.dcs;

import com.baidu.che.codriver.module.car2home.payload.Appliance;

import java.util.ArrayList;
import java.util.List;

public class ApplianceUtil {

    /**
     * A null list returns null. Null entries are skipped, so the result can be shorter than the
     * input; for example, [a, null, b] yields two appliances.
     */
    public static List<Appliance> convertToAppliance(List<DcsAppliance> list) {
        if (list == null) {
            return null;
        }
        List<Appliance> appList = new ArrayList<Appliance>();
        for (int i = 0; i < list.size(); i++) {
            DcsAppliance dcsApp = list.get(i);
            Appliance app = convertToAppliance(dcsApp);
            if (app != null) {
                appList.add(app);
            }
        }
        return appList;
    }

    /**
     * Returns null for null input. The token, not applianceId, becomes the Appliance's
     * applianceId. botName is always set to an empty string. Attributes are left unset when the
     * wrapper is null.
     */
    public static Appliance convertToAppliance(DcsAppliance dcsAppliance) {
        if (dcsAppliance == null) {
            return null;
        }
        Appliance appliance = new Appliance();
        appliance.applianceId = dcsAppliance.getToken();
        appliance.friendlyName = dcsAppliance.getApplianceName();
        appliance.groupName = dcsAppliance.getGroupName();
        appliance.botName = "";
        if (dcsAppliance.getAttributes() != null) {
            appliance.attributes = dcsAppliance.getAttributes().getParams();
        }
        return appliance;
    }
}
