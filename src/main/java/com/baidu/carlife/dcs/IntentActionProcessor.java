/*
 * Accepts an intent only when its action is in a static list. invokeMethod returns null on every
 * path.
 */
package com.baidu.carlife.dcs;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.galdera.core.mix.AbsActionProcessor;

import java.util.ArrayList;

public class IntentActionProcessor extends AbsActionProcessor {
    private static final ArrayList<String> ALLOWED_ACTIONS = new ArrayList<>();

    @Override
    public boolean needProcessAction(String action) {
        return ALLOWED_ACTIONS.contains(action);
    }

    @Override
    public Bundle invokeMethod(Intent intent) {
        // parseStringParams comes from the base class, and a null result ends processing before
        // the action is read.
        if (parseStringParams(intent) == null) {
            return null;
        }
        String action = intent.getAction();
        switch (action) {
            default:
                break;
        }
        return null;
    }
}
