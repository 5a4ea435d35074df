/*
 * Holds one propagation result, with angles in radians, and prints a readable summary.
 */
package com.baidu.location.indoor.mapversion.vdr.tracking;

import java.util.Date;

public class SatelliteState {
   private double azimuth;
   private double elevation;
   private double latitude;
   private double longitude;
   private double range;
   private Date date;
   private double rangeRate;
   private double phase;
   private double altitude;
   private double theta;
   private boolean eclipsed;
   private double eclipseDepth;


   /**
    * VdrMapMatcher reads this as radians and converts it to degrees.
    */
   public double getAzimuth()
   {
      return azimuth;
   }

   public final void setPhase(double phase)
   {
      this.phase = phase;
   }


   public double getElevation()
   {
      return elevation;
   }

   public final void setAzimuth(double azimuth)
   {
      this.azimuth = azimuth;
   }
   public final void setElevation(double elevation)
   {
      this.elevation = elevation;
   }

   @Override
   public String toString()
   {
      StringBuffer buffer = new StringBuffer();
      String nl = "\n";
      // Radians are shown as degrees by dividing by 2π and multiplying by 360, so π/2 prints as
      // 90.
      buffer.append("Azimuth:    "+azimuth/Math.PI/2*360+" deg."+nl);
      buffer.append("Elevation:  "+elevation/Math.PI/2*360+" deg."+nl);
      buffer.append("Latitude:   "+latitude/Math.PI/2*360+" deg."+nl);
      buffer.append("Longitude:  "+longitude/Math.PI/2*360+" deg."+nl);
      buffer.append("Date:       "+date+nl);
      // The unit labels are only printed; range, range rate, altitude and theta are shown without
      // conversion.
      buffer.append("Range:        "+range+" km."+nl); //km
      buffer.append("Range rate:   "+rangeRate+" m/S."+nl); //m/s
      // Phase is printed raw beside a /(256) label.
      buffer.append("Phase:        "+phase+" /(256)" +nl);
      buffer.append("Altitude:     "+altitude+" km"+nl);//km
      buffer.append("Theta:        "+theta+" rad/sec" + nl); //rad/s
      buffer.append("Eclipsed:     "+eclipsed+ nl);
      buffer.append("Eclipse depth:"+eclipseDepth+" radians"+nl);
      return buffer.toString();
   }
}
