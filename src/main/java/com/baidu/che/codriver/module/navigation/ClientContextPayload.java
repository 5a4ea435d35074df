package com.baidu.che.codriver.module.navigation;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * The state a navigation client reports in its client context; the navigation bots read their
 * own kind of it (NavigationStatePayload).
 */
public class ClientContextPayload extends Payload {
}
