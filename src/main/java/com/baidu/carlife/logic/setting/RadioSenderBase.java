/*
 * Abstract sender whose subclasses implement send for an int value and return a boolean.
 */
package com.baidu.carlife.logic.setting;

public abstract class RadioSenderBase
{
    public abstract boolean send(final int p0);
}
