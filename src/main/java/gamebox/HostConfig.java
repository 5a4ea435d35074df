/*
 * Values and toast creation the host app supplies to this library.
 */
package gamebox;

import android.widget.Toast;

/**
 * Host config.
 */
public interface HostConfig {
    String getAppKey();

    String getUserId();
    
    String getSessionToken();

    Toast makeToast(CharSequence content, int duration);
}
