package com.baidu.baidunavis.dcs.mapaction;

/**
 * Implementations parse the command as JSON with header and payload objects.
 */
public interface CommandStragety {
    /**
     * command指令结果
     * @param command
     * isOutsideDCS 是本地还是DCS
     */
    void process(String command, boolean isOutsideDCS);
}
