/*
 * Implements the Java side of the JS bridge that engine subclasses share. Command, console and
 * garbage collection callbacks are forwarded to listeners held only through weak references, so a
 * listener that was never set or has already been collected turns each callback into a silent
 * no-op. The engine calls themselves are left to subclasses.
 */
package com.baidu.atomlibrary.boost.bridge;

import com.baidu.atomlibrary.util.LogUtils;

import java.lang.ref.WeakReference;

public abstract class BaseJsBridge implements JsBridgeApi {
    public static final String TAG = "BaseJsBridge";

    /**
     * Weak so the bridge never keeps a listener alive; calling the setter again replaces the
     * reference.
     */
    WeakReference<CommandListener> mCommandListener;
    WeakReference<ConsoleListener> mConsoleMessageListener;
    WeakReference<GarbageCollectionListener> mGarbageCollectionListener;

    @Override
    public void setCommandListener(CommandListener listener) {
        mCommandListener = new WeakReference<>(listener);
    }

    @Override
    public void setGarbageCollectionListener(GarbageCollectionListener listener) {
        mGarbageCollectionListener = new WeakReference<>(listener);
    }

    @Override
    public void logAsync(String log) {
        LogUtils.logDebugOpt(log);
    }

    @Override
    public void commandWrite(String command) {
        if (mCommandListener != null) {
            CommandListener listener = mCommandListener.get();
            if (listener != null) {
                // Within a batch the flag is false; commandWriteEnd is the call that passes true.
                listener.onCommand(command, false);
            }
        }
    }

    // 与 commandWrite 相同，但以 needFlush = true 通知监听者
    public void commandWriteEnd(String command) {
        if (mCommandListener != null) {
            CommandListener listener = mCommandListener.get();
            if (listener != null) {
                listener.onCommand(command, true);
            }
        }
    }

    @Override
    public void console(int type, String message) {
        // The console listener is notified before the message is logged with its type.
        handleConsoleMessage(message);
        LogUtils.log(type, "console", message);
    }

    @Override
    public void garbageCollection(double count) {
        if (mGarbageCollectionListener != null) {
            GarbageCollectionListener listener = mGarbageCollectionListener.get();
            if (listener != null) {
                // The count is truncated, so 3.9 reaches the listener as 3.
                listener.onCollected((int) count);
            }
        }
    }

    private void handleConsoleMessage(String message) {
        if (mConsoleMessageListener != null) {
            ConsoleListener listener = mConsoleMessageListener.get();
            if (listener != null) {
                listener.onConsoleMessage(message);
            }
        }
    }
}
