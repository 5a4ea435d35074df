package com.baidu.che.codriver.dcs.payload;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Payload of the screen's RenderCard directive.
 */
public class RenderCardPayload extends Payload {
}
