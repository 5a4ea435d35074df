/*
 * Mutable name/value pair for one recognized slot; isModified marks it for inclusion in serialized
 * output.
 */
package com.baidu.che.codriver.nlu.parser.protocolconvert;

public class Slot {
    public String name;
    public String value;
    public Boolean isModified = false;

    public Slot(String name, String value, Boolean isModified) {
        this.name = name;
        this.value = value;
        this.isModified = isModified;
    }
}
