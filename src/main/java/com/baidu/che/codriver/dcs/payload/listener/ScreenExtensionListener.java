package com.baidu.che.codriver.dcs.payload.listener;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.duer.dcs.util.message.Directive;

/**
 * Told of each extended-card directive (screen_extended_card) the voice service sends. The cards themselves are
 * drawn by the card skills' own modules, so this one only logs which card came.
 */
public class ScreenExtensionListener {
    private static final String TAG = "ScreenExtensionListener";

    public void onExtendedCard(Directive directive) {
        LogUtil2.d(TAG, "extended card " + directive.getName());
    }
}
