package com.baidu.platform.comapi.search;

import java.util.ArrayList;
import java.util.List;

/**
 * Candidate cities for an ambiguous place name, each with its code, name and match count.
 */
public class AddrListResult {
    public List<Citys> cityList = new ArrayList<>();

    /** One candidate city. */
    public static class Citys {
        public int code;
        public String name = "";
        public int num;
    }
}
