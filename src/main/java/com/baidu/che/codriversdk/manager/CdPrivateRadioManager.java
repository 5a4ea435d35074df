package com.baidu.che.codriversdk.manager;

import com.baidu.che.codriversdk.INoProguard;

/**
 * The radio an app offers to the voice assistant ("private_radio.tool" commands).
 */
public class CdPrivateRadioManager implements INoProguard {

    /** Opens a radio; each call answers whether it was opened. */
    public interface PrivateRadioTool extends INoProguard {
        boolean openPrivateRadio(PrivateRadioModel model);

        boolean openRadioByChannel(String channel);

        boolean openOnlineRadio();
    }

    /** A private radio request the assistant sends (JSON). */
    public static class PrivateRadioModel implements INoProguard {
    }
}
