/*
 * Keeps one process-wide set of SDK managers and offers helpers that read capability values from
 * the car networking package's manifest metadata. Managers are registered through the setters and
 * read back through the getters. The BLE detector, control and account setters keep only the first
 * non-null value, while the launcher and cast screen setters overwrite freely, null included. Each
 * version or display query reads the metadata fresh on every call. Control version and display
 * support first require that package to be a system or updated system app, and the cast version
 * also depends on whether the car launcher package is installed.
 */
package com.vivo.car.networking.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenControl;
import com.vivo.car.networking.sdk.cast_screen_sdk.CastScreenManager;
import com.vivo.car.networking.sdk.nearby.api.account.AccountManager2;
import com.vivo.car.networking.sdk.nearby.api.ble.AbsBleDetector;
import com.vivo.car.networking.sdk.nearby.api.control.AbsControlManager;
import com.vivo.car.networking.sdk.util.Logger2;

public class CarLinkSdk {
   private static final String CAST_VERSION_KEY = "vivo.car.cast.version";
   private static final String CARLAUNCHER_PACKAGE = "com.vivo.carlauncher";
   private static final String CONTROL_VERSION_KEY = "vivo.car.control.version";
   private static final String PACKAGE_NAME = "com.vivo.car.networking";
   private static final String SUPPORT_DISPLAY_KEY = "car.support.display";
   private static final String TAG = "CarLinkSDK";
   /**
    * volatile makes the double-checked locking in getInstance correct: without it, another thread
    * could see a non-null reference before the constructor's writes are visible.
    */
   private static volatile CarLinkSdk instance;
   private CastScreenControl mAbsLauncherManager;
   private AbsBleDetector mBleDetector;
   private CastScreenManager mCastScreenManager;
   private AbsControlManager mControlManager;
   private AccountManager2 accountManager;

   private CarLinkSdk() {
   }

   /**
    * The outer null check avoids taking the lock once the instance exists. The inner check, inside
    * the lock, stops two threads that both saw null from creating two instances.
    */
   public static CarLinkSdk getInstance() {
      if (instance == null) {
         synchronized(CarLinkSdk.class) {
            if (instance == null) {
               instance = new CarLinkSdk();
            }
         }
      }

      return instance;
   }

   /**
    * Returns 0 when the package is not installed, so callers treat 0 as absent. On API 28 and
    * later the long version code is used; older releases only have the int versionCode, which is
    * widened on return.
    */
   private static long getVersionCode(Context context, String packageName) {
      PackageManager packageManager = context.getPackageManager();

      int versionCode;
      try {
         PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return packageInfo.getLongVersionCode();
         }

         versionCode = packageInfo.versionCode;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
         return 0L;
      }

      return versionCode;
   }

   /**
    * Checks the car networking package, not the calling app. A null context or a missing package
    * both yield false, the latter with an error log.
    */
   private static boolean isSystemApp(Context context) {
      StringBuilder builder;
      if (context == null) {
         builder = new StringBuilder();
         builder.append("context is null");
         Logger2.d("CarLinkSDK", builder.toString());
         return false;
      } else {
         try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.vivo.car.networking", 0);
            // FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP
            if ((applicationInfo.flags & 1) != 0 || (applicationInfo.flags & 128) != 0) {
               builder = new StringBuilder();
               builder.append("com.vivo.car.networking");
               builder.append(" is system app");
               Logger2.d("CarLinkSDK", builder.toString());
               return true;
            }
         } catch (PackageManager.NameNotFoundException e) {
            Logger2.e("CarLinkSDK", "get application fail:", e);
         }

         return false;
      }
   }

   public final AbsBleDetector getBleDetector() {
      return this.mBleDetector;
   }

   public final AbsControlManager getControlManager() {
      return this.mControlManager;
   }

   public final CastScreenControl getAbsLauncherManager() {
      return this.mAbsLauncherManager;
   }

   public final AccountManager2 getAccountManager() {
      return this.accountManager;
   }

   public final CastScreenManager getCastScreenManager() {
      return this.mCastScreenManager;
   }

   public int getCastVersion(Context context) {
      StringBuilder builder;
      int castVersion;
      try {
         PackageManager packageManager = context.getPackageManager();
         // Flag 128 asks the package manager to fill in metaData, which is otherwise left null.
         ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.vivo.car.networking", 128);
         if (applicationInfo == null) {
            return 0;
         }

         Bundle metaData = applicationInfo.metaData;
         if (metaData == null) {
            return 0;
         }

         // A missing key yields the default 0.
         castVersion = applicationInfo.metaData.getInt("vivo.car.cast.version", 0);
      } catch (PackageManager.NameNotFoundException e) {
         builder = new StringBuilder();
         builder.append("package ");
         builder.append("NameNotFoundException");
         Logger2.d("CarLinkSDK", builder.toString());
         return 0;
      }

      // Negative versions are returned without the launcher check; only values of 0 or more can be
      // forced to 0. For example, metadata 3 gives 0 with no launcher installed and 3 with it
      // installed.
      if (castVersion < 0) {
         return castVersion;
      } else {
         // casting is only reported when the car launcher is installed
         long launcherVersion = getVersionCode(context, "com.vivo.carlauncher");

         if (launcherVersion == 0L) {
            castVersion = 0;
         }

         return castVersion;
      }
   }

   /**
    * Returns 0 in every failing case: not a system app, no metadata, missing key, or package not
    * found.
    */
   public int getControlVersion(Context context) {
      StringBuilder builder;
      if (!isSystemApp(context)) {
         builder = new StringBuilder();
         builder.append("CarNetworking is not system app");
         Logger2.d("CarLinkSDK", builder.toString());
         return 0;
      } else {
         int controlVersion = 0;
         try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.vivo.car.networking", 128);
            if (applicationInfo != null && applicationInfo.metaData != null) {
               controlVersion = applicationInfo.metaData.getInt("vivo.car.control.version", 0);
            }
         } catch (PackageManager.NameNotFoundException e) {
            builder = new StringBuilder();
            builder.append("package ");
            builder.append("NameNotFoundException");
            Logger2.d("CarLinkSDK", builder.toString());
         }

         return controlVersion;
      }
   }

   /**
    * Returns false unless the package is a system app and its metadata holds true under the
    * display key.
    */
   public boolean isSupportDisplay(Context context) {
      StringBuilder builder;
      if (!isSystemApp(context)) {
         builder = new StringBuilder();
         builder.append("CarNetworking is not system app");
         Logger2.d("CarLinkSDK", builder.toString());
         return false;
      } else {
         boolean supportDisplay;
         try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.vivo.car.networking", 128);
            if (applicationInfo == null || applicationInfo.metaData == null) {
               return false;
            }

            supportDisplay = applicationInfo.metaData.getBoolean("car.support.display", false);
         } catch (PackageManager.NameNotFoundException e) {
            builder = new StringBuilder();
            builder.append("package ");
            builder.append("NameNotFoundException");
            Logger2.d("CarLinkSDK", builder.toString());
            return false;
         }

         return supportDisplay;
      }
   }

   /**
    * Unlike the detector, control and account setters, this one overwrites any earlier value and
    * accepts null.
    */
   public final void setAbsLauncherManager(CastScreenControl absLauncherManager) {
      this.mAbsLauncherManager = absLauncherManager;
   }

   /**
    * Only the first non-null manager is kept. Later calls, null included, are ignored, so a
    * manager cannot be replaced or cleared once set.
    */
   public final void setAccountManager(AccountManager2 accountManager) {
      if (accountManager != null) {
         if (this.accountManager == null) {
            Logger2.d("CarLinkSDK", "initAccountManager");
            this.accountManager = accountManager;
         }
      }
   }

   /**
    * Follows the same first-one-wins rule as setAccountManager.
    */
   public final void setBleDetector(AbsBleDetector bleDetector) {
      if (bleDetector != null) {
         if (this.mBleDetector == null) {
            Logger2.d("CarLinkSDK", "initBleDetector");
            this.mBleDetector = bleDetector;
         }
      }
   }

   /**
    * Overwrites freely, like setAbsLauncherManager.
    */
   public final void setCastScreenManager(CastScreenManager castScreenManager) {
      this.mCastScreenManager = castScreenManager;
   }

   /**
    * Follows the same first-one-wins rule as setAccountManager.
    */
   public final void setControlManager(AbsControlManager controlManager) {
      if (controlManager != null) {
         if (this.mControlManager == null) {
            Logger2.d("CarLinkSDK", "initControlManager");
            this.mControlManager = controlManager;
         }
      }
   }
}
