/*
 * Wraps a Bundle for a street-scape route event and exposes it through getBundle. The class also
 * declares public type and key name strings, which it never reads itself.
 */
package com.baidu.mapframework.common.beans;

import android.os.Bundle;

public class StreetScapeRouteEvent {

        public static final String TYPE_PANO_ROUTE = "TYPE_PANO_ROUTE_ID";

        public static final String TYPE_PANO_KEY = "TYPE_PANO_KEY";

        public static final String TYPE_PANO_ID = "TYPE_PANO_KEY_ID";

        public static final String PANO_ID_PANOID = "cPanoID";

        public static final String PANO_ID_ELEVATION = "elevation";

        public static final String PANO_ID_FIELDANGLE = "fFieldAngle";

        public static final String PANO_ID_HEAD = "fHeading";

        private int mType;

        private Bundle mBundle;


        /**
         * The bundle is kept by reference, so any later change the sender makes to it shows
         * through getBundle.
         */
        public StreetScapeRouteEvent(Bundle bundle) {
            mBundle = bundle;
        }

        public Bundle getBundle() {
            return mBundle;
        }
}
