package com.baidu.imc.impl.im.message;

import com.baidu.imc.data.GameServerClient;

/** A transient message; MessageFactory creates it, no caller fills it yet. */
public class BDHiTransientMessage extends BDHiIMMessage implements GameServerClient {
}
