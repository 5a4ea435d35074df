package com.baidu.duer.dcs.devicemodule.screen.message;

/**
 * Stand-in for the DuerOS SDK's contract of a screen payload whose mini-app content and commands
 * may come as attachments (referred to by id) instead of inline.
 */
public interface AttachedSwanPayload {

    String getAttachedContentId();

    String getAttachedcommandsId();

    String getContent();

    void setContent(String content);

    String getCommands();

    void setCommands(String commands);

    boolean requiresAttachedContent();
}
