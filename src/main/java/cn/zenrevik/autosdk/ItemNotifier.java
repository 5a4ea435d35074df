/*
 * Runnable posted to the loader's handler to deliver one parsed section to the item listener on
 * the handler's thread; the listener is read when run executes, not when it is posted.
 */
package cn.zenrevik.autosdk;

import cn.zenrevik.autosdk.bean.notproguard.ResourceInfo;

final class ItemNotifier implements Runnable {
    final OnlineLoader2 owner;

    final ResourceInfo item;

    ItemNotifier(OnlineLoader2 loader, ResourceInfo info) {
        owner = loader;
        item = info;
    }

    @Override
    public final void run() {
        owner.itemListener.onInfo(item);
    }
}
