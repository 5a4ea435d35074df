/*
 * Payload carrying a single action string.
 */
package com.baidu.che.codriver.module.schedulemanager.payload;

import com.baidu.duer.dcs.util.message.Payload;

public class SetPayLoad extends Payload {

    public String action;

}
