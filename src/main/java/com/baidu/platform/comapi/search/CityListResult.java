package com.baidu.platform.comapi.search;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities a search found its word in (a city list result), one Citys entry each.
 */
public class CityListResult {
    private final List<Citys> citys = new ArrayList<>();

    public List<Citys> getCitys() {
        return citys;
    }

    /** One city of the list. */
    public static class Citys {
        public String name;

        public Citys(String name) {
            this.name = name;
        }
    }
}
