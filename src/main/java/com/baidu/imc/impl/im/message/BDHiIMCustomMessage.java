package com.baidu.imc.impl.im.message;

import com.baidu.imc.data.DialogShowHideListener;

/** A custom message; MessageFactory creates it, no caller fills it yet. */
public class BDHiIMCustomMessage extends BDHiIMMessage implements DialogShowHideListener {
}
