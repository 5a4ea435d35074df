package com.baidu.location.indoor.mapversion.vdr.tracking;

import com.github.amsacode.predict4java.SatPos;
import com.github.amsacode.predict4java.Satellite;
import com.github.amsacode.predict4java.SatelliteFactory;

import java.util.Date;

/**
 * Propagates a TLE with predict4java's SGP4 (SDP4 for deep-space orbits) and gives the look angles
 * in radians.
 */
public class Sgp4Propagator implements OrbitPropagator {
    private final Satellite satellite;

    public Sgp4Propagator(Tle tle) {
        satellite = SatelliteFactory.createSatellite(tle);
    }

    @Override
    public SatelliteState propagate(GeoObserver observer, Date date) {
        SatPos pos = satellite.getPosition(observer, date);
        SatelliteState state = new SatelliteState();
        state.setAzimuth(pos.getAzimuth());
        state.setElevation(pos.getElevation());
        state.setPhase(pos.getPhase());
        return state;
    }
}
