/*
 * Computes a SatelliteState for a ground observer at a date.
 */
package com.baidu.location.indoor.mapversion.vdr.tracking;

import java.util.Date;

public interface OrbitPropagator {
   SatelliteState propagate(GeoObserver paramGroundStation, Date paramDate);
}
