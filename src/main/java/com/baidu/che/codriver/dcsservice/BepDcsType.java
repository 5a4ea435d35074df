package com.baidu.che.codriver.dcsservice;

/**
 * What a message between the assistant and a client app carries: a directive for the app, an event
 * for the assistant, or the app's client context.
 */
public enum BepDcsType {
    DCS_DIRECTIVE,
    DCS_EVENT,
    DCS_CLIENT_CONTEXT
}
