package com.baidu.che.codriver.vr.command;

/**
 * What a route card hands back to the command that showed it (the route command); no method of it is
 * called yet.
 */
public interface CommandCallback {
}
