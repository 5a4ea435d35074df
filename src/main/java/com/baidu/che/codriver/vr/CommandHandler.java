/*
 * Contract for handlers that return true when they consume a command.
 */
package com.baidu.che.codriver.vr;

public interface CommandHandler {
    boolean handleCommand(String command);
}
