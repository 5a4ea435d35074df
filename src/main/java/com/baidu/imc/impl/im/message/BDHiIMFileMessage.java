package com.baidu.imc.impl.im.message;

import com.baidu.imc.data.KeyboardFinishListeners;

/** A file message; MessageFactory creates it, no caller fills it yet. */
public class BDHiIMFileMessage extends BDHiIMMessage implements KeyboardFinishListeners {
}
