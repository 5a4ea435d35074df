/*
 * Shared bitmask of enabled features, set to 4095 (the low twelve bits). hasFlag is true only when
 * every bit of the given mask is set, so a mask of 0 always passes.
 */
package com.baidu.location.indoor.mapversion.vdr;

public class VdrFeatureFlags {
   private int flags = 0;

   VdrFeatureFlags() {
      this.flags = 4095;
   }

   public static VdrFeatureFlags getInstance() {
      return VdrFeatureFlags.InstanceHolder.instance;
   }

   public boolean hasFlag(int flag) {
      boolean result;
      if((this.flags & flag) == flag) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   private static class InstanceHolder {
      private static VdrFeatureFlags instance = new VdrFeatureFlags();
   }
}
