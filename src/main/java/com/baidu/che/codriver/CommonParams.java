package com.baidu.che.codriver;

/**
 * The app key of the factory-installed channel, whose system commands go to its launcher. The servers' owner issues
 * it; the program holds none, so it is the setting "codriver.channel.fac" (unset: no channel matches).
 */
public final class CommonParams {

    public static final String CHANNEL_FAC = System.getProperty("codriver.channel.fac");

    private CommonParams() {
    }
}
