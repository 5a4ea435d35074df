/*
 * Event with one public, mutable text field that stays null until assigned.
 */
package com.baidu.baidumaps.event;

import com.baidu.mapframework.common.beans.BaseEvent;

public class TextEvent extends BaseEvent {
    public String text;
}
