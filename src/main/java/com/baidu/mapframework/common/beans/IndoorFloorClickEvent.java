/*
 * Carries a floor id, a uid and an optional ext string in public fields; both constructors also
 * copy the floor id into name.
 */
package com.baidu.mapframework.common.beans;

public class IndoorFloorClickEvent {

    public String name;

    public String uid;

    public String floorId;

    public String ext;

    public IndoorFloorClickEvent(String floorId, String uid) {
        this.floorId = floorId;
        // name starts equal to floorId, and callers can reassign it because the field is public.
        this.name = floorId;
        this.uid = uid;
    }

    public IndoorFloorClickEvent(String floorId, String uid, String ext) {
        this.floorId = floorId;
        this.name = floorId;
        this.uid = uid;
        this.ext = ext;
    }

}
