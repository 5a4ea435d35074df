/*
 * Declares the callback through which image loaders report a decoded bitmap or a failure.
 */
package gamebox;

import android.graphics.Bitmap;

public final class BitmapLoader2 {
    public interface BitmapCallback {
        void onFailure();

        void onSuccess(Bitmap bitmap);
    }
}
