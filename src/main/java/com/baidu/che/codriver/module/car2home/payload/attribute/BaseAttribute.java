/*
 * Holds one appliance attribute as a raw string value, plus an optional detail that carries a
 * name.
 */
package com.baidu.che.codriver.module.car2home.payload.attribute;

import com.baidu.che.codriver.vr2.VrPayload;

public class BaseAttribute extends VrPayload {

    public String value;
    public Detail detail;

    public static class Detail {
        public String name;
    }
}
