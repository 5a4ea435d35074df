/*
 * Holds one entry of a city list, with a type code for province, city or district, plus either a
 * display name or a nested city-list record, depending on which constructor built it.
 */
package com.baidu.baidumaps.poi.model;

import com.baidu.platform.comapi.search.CityListResult;

public class CityEntry {

    public static final int TYPE_PROVINCE = 1;
    public static final int TYPE_CITY = 2;
    public static final int TYPE_DISTRICT = 3;

    private int id;
    private int cityCount;
    private int type;
    private String name;
    private CityListResult.Citys citys;

    public int getId() {
        return id;
    }

    public int getCityCount() {
        return cityCount;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public CityListResult.Citys getCitys() {
        return citys;
    }

    /**
     * Leaves name null, so getName returns null for entries built this way.
     */
    public CityEntry(int type, CityListResult.Citys citys) {
        this.type = type;
        this.citys = citys;
    }

    /**
     * Leaves citys null, so getCitys returns null for entries built this way.
     */
    public CityEntry(String name, int type) {
        this.name = name;
        this.type = type;
    }

}
