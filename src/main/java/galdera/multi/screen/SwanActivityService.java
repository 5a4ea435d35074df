/*
 * Started-only service that registers itself with the SwanDisplayManager singleton when created,
 * which lets a pending attach be cleared; onBind returns null, so it cannot be bound.
 */
package galdera.multi.screen;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import galdera.multi.MultiScreenManager;

import com.baidu.carlife.core.LogUtil2;

public class SwanActivityService extends Service {
    private String TAG = MultiScreenManager.TAG;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil2.debug(TAG, "SwanActivityService：onCreate");
        SwanDisplayManager.getInstance().setSwanService(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
