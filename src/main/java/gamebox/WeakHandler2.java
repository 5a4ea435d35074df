package gamebox;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its callback through a weak reference.
 */
public final class WeakHandler2 extends Handler {
    /**
     * Weak ref.
     */
    private WeakReference<IHandler> mContextRef;

    /**
     * Handler.
     * 
     * @param callback the handler callback
     */
    public WeakHandler2(IHandler callback) {
        // A weak reference, so this handler does not keep the callback from being collected.
        // Messages arriving afterwards are dropped.
        mContextRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        // Read once so the null check and the call use the same object.
        IHandler context = mContextRef.get();
        if (context != null) {
            context.onMessage(msg);
        }
    }

    /**
     * IHandler.
     */
    public interface IHandler {
        void onMessage(Message msg);
    }
}
