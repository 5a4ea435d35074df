/*
 * Combines the Galdera SDK's connection state with checks from the Vivo car-link and mix-screen
 * managers; each combined answer is true only while the SDK is connected.
 */
package com.baidu.che.codriver.util;

import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.mix.MixScreenManager;
import com.baidu.galdera.sdk.GaldeRaSdk;

public class GalderaCoreUtil {
    public static boolean isShowVivoLauncher(){
        // Because && short-circuits, the second manager is asked only while the SDK reports a
        // connection.
        return (GaldeRaSdk.getInstance().isConnected() && VivoCarLinkManager.getInstance().isNavOnCarScreen());
    }

    public static boolean isSupportCarLinkAndConnected(){
        return (GaldeRaSdk.getInstance().isConnected() && MixScreenManager.getInstance().isCastReady());
    }

    public static boolean isConnected(){
        return GaldeRaSdk.getInstance().isConnected();
    }
}
