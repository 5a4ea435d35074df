/*
 * Runnable posted to the loader's handler so the list listener receives the filtered section list
 * on the handler's thread.
 */
package cn.zenrevik.autosdk;

import java.util.List;

final class ListNotifier implements Runnable {
    final OnlineLoader2 owner;

    final List items;

    ListNotifier(OnlineLoader2 loader, List list) {
        this.owner = loader;
        this.items = list;
    }

    @Override
    public final void run() {
        this.owner.listListener.onSuccess(this.items);
    }
}
