/*
 * Holds custom permission and service name strings as compile-time constants in a nested holder
 * class; the outer final class only groups them.
 */
package com.baidu.carlife;

public final class PermissionConstants {

    /**
     * Each value is a complete dotted name; five of the seven share the same permission prefix,
     * while MESSAGE and CODRIVER_SERVICE do not.
     */
    public static final class PermissionNames {
        public static final String MESSAGE = "com.baidu.carlife.push.permission.MESSAGE";

        public static final String READ_SWAN_PROVIDER = "com.baidu.carlife.permission.READ_SWAN_PROVIDER";

        public static final String WRITE_SWAN_PROVIDER = "com.baidu.carlife.permission.WRITE_SWAN_PROVIDER";
        public static final String MIPUSH_RECEIVE = "com.baidu.carlife.permission.MIPUSH_RECEIVE";
        public static final String C2D_MESSAGE = "com.baidu.carlife.permission.C2D_MESSAGE";
        /**
         * codriver service
         */
        public static final String CODRIVER_SERVICE = "com.baidu.che.codriver.dcsservice";
        public static final String SOFIRE_RECEIVE = "com.baidu.carlife.permission.sofire.RECEIVE";
    }

}
