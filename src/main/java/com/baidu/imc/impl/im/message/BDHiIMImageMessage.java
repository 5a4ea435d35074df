package com.baidu.imc.impl.im.message;

import com.baidu.imc.data.ImageMessage;

/** An image message; MessageFactory creates it, no caller fills it yet. */
public class BDHiIMImageMessage extends BDHiIMMessage implements ImageMessage {
}
