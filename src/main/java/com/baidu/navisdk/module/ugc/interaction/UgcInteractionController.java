package com.baidu.navisdk.module.ugc.interaction;

import java.util.HashSet;
import java.util.Set;

/**
 * Which pages (page mode, 1 = route result page) listen for the pushes that tell the user a UGC report's result.
 */
public class UgcInteractionController {
    private static final UgcInteractionController INSTANCE = new UgcInteractionController();

    private final Set<Integer> mListeningPages = new HashSet<>();

    public static UgcInteractionController getInstance() {
        return INSTANCE;
    }

    public synchronized void registerPushListener(int pageMode) {
        mListeningPages.add(pageMode);
    }

    public synchronized void unregisterPushListener(int pageMode) {
        mListeningPages.remove(pageMode);
    }
}
