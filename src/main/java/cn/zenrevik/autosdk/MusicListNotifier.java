/*
 * Runnable posted to the loader's handler that hands the collected Music list to the paged music
 * listener on the handler's thread.
 */
package cn.zenrevik.autosdk;

import java.util.ArrayList;

final class MusicListNotifier implements Runnable {
    final OnlineLoader2 owner;

    final ArrayList items;

    MusicListNotifier(OnlineLoader2 loader, ArrayList list) {
        this.owner = loader;
        this.items = list;
    }

    @Override
    public final void run() {
        this.owner.musicListener.onSuccess(this.items);
    }
}
