/*
 * Builds an OrbitPropagator from a Tle: null throws IllegalArgumentException, any other Tle gets
 * an Sgp4Propagator.
 */
package com.baidu.location.indoor.mapversion.vdr.tracking;

public final class PropagatorFactory {

   public static synchronized OrbitPropagator create(Tle tle) throws IllegalArgumentException {
      if(tle == null)
         throw new IllegalArgumentException("TLE was null");
      return new Sgp4Propagator(tle);
   }


}
