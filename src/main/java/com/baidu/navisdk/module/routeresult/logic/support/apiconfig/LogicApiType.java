/*
 * Api type constants grouped by module. Each group starts at a multiple of 65536 (Global 0,
 * MapLayer 1, Driving 2, MapMode 3, CalcRoute 4), and LogicApi recovers the group by dividing by
 * 65536.
 */
package com.baidu.navisdk.module.routeresult.logic.support.apiconfig;

public interface LogicApiType {

    public interface Global {

        public static final int INVALID = 0;
        public static final int ENTER_LIGHT_NAV = 1;

    }

    public interface MapLayer {

        public static final int INVALID = 65536;

    }

    public interface Driving {

        public static final int INVALID = 131072;

    }

    public interface MapMode {

        public static final int INVALID = 196608;

    }

    public interface CalcRoute {

        public static final int INVALID = 262144;

    }

}
