// Stand-in for the mini-app runtime's client side of cross-process messaging (type only: one process here).
package com.baidu.swan.apps.process.messaging.client;

public class MessagingClient {
}
