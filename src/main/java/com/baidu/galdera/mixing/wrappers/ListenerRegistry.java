/*
 * Pairs each remote listener with a locally created adapter, keyed by the listener's binder, while
 * the inherited RemoteCallbackList tracks the remote side and reports its death. All map access is
 * guarded by the map's own monitor.
 */
package com.baidu.galdera.mixing.wrappers;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteCallbackList;

import java.util.HashMap;

// 这个类用来配对 IRemoteXXXListener 到 XXXListener
// 比如说当执行 addTouchListener(IRemoteTouchListener listener) 时，用这个类来完成
// remoteTouchListener 到 touchListener 的配对，这样可以保证 addTouchListener/removeTouchListener
// 成对，否则会出现添加的是 remoteTouchListener，但是删除的是 touchListener 的情况

// 上面提到的配对只是其中的一个作用，同时它还负责监听以及 remoteTouchListener 的死亡
public class ListenerRegistry<T extends IInterface, Wrapper> extends RemoteCallbackList<T> {
    private HashMap<IBinder, Wrapper> map = new HashMap<>();
    private ListenerFactory<T, Wrapper> factory;
    private DeathCallback<Wrapper> deathCallback;

    public interface ListenerFactory<T extends IInterface, Wrapper> {
        Wrapper create(T t);
    }

    public interface DeathCallback<Wrapper> {
        void onDied(Wrapper wrapper);
    }

    public ListenerRegistry(ListenerFactory<T, Wrapper> factory, DeathCallback<Wrapper> deathCallback) {
        this.factory = factory;
        this.deathCallback = deathCallback;
    }

    /**
     * RemoteCallbackList calls this when a registered binder dies; the entry is removed under the
     * lock, but deathCallback runs after the lock is released, so its cleanup does not block other
     * registrations.
     */
    @Override
    public void onCallbackDied(T t) {
        Wrapper wrapper;
        synchronized (map) {
            wrapper = map.remove(t.asBinder());
        }
        if (wrapper != null) {
            deathCallback.onDied(wrapper);
        }
    }

    /**
     * register runs before the adapter is stored, so the binder is watched for death from the
     * moment it enters the map; each call creates a new adapter through the factory.
     */
    public Wrapper registerWrapper(T t) {
        synchronized (map) {
            register(t);
            Wrapper wrapper = factory.create(t);
            map.put(t.asBinder(), wrapper);
            return wrapper;
        }
    }

    /**
     * Returns the stored adapter, or null when the binder has no entry.
     */
    public Wrapper unregisterWrapper(T t) {
        synchronized (map) {
            unregister(t);
            return map.remove(t.asBinder());
        }
    }
}
