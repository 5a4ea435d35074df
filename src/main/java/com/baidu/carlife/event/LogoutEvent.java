package com.baidu.carlife.event;

/** Posted on the EventBus when the user signs out (the settings menu); the home pages refresh the account shown. */
public class LogoutEvent {
}
