/*
 * Holds one row of a city list: either a named row or one wrapping a CityListResult.Citys, tagged
 * with an int type. Constructors set the fields once and getters read them; index and count are
 * never assigned here, so they stay 0.
 */
package com.baidu.baidumaps.poi.model;

import com.baidu.platform.comapi.search.CityListResult;

public class CityListItem {

    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;
    public final static int TYPE_3 = 3;

    private String name;
    private int index;
    private int count;

    private int type;
    private CityListResult.Citys city;

    public int getIndex() {
        return this.index;
    }

    public int getCount() {
        return this.count;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public CityListResult.Citys getCity() {
        return this.city;
    }

    /**
     * The name stays null in this form.
     */
    public CityListItem(int type, CityListResult.Citys city) {
        this.type = type;
        this.city = city;
    }

    /**
     * The city stays null in this form.
     */
    public CityListItem(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
