/*
 * Hook for inspecting a voice command; the boolean result reports interception.
 */
package com.baidu.che.codriver.vr.command;

public interface IVoiceCommandHandler {

    boolean onInterceptVoiceCommand(BaseVoiceCommand cmd);

}
