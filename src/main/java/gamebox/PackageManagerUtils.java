package gamebox;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This class is used to aggregate the encapsulation of {@link PackageManager}.
 * Returns null instead of throwing when the package manager cannot be obtained.
 */
public final class PackageManagerUtils {

    /**
     * Acquire the {@link PackageManager} of the application.
     * @param context
     * @return PackageManager, or null if it could not be obtained
     */
    @Nullable
    public static PackageManager getPackageManager(@NonNull Context context) {
        try {
            return context.getPackageManager();
        } catch (Throwable e) {
        }
        return null;
    }
}
