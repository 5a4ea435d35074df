package com.baidu.che.codriver.module.conversation;

/** Bus event: the assistant asks the app to show its sign-in (the more-service screen refreshes its header on it). */
public class EndorsementEvent {
}
