package com.baidu.baidumaps.common.event;

/**
 * Posted after the root layout's size has changed; carries no data (the new height is in
 * ScreenUtils).
 */
public class ScreenSizeChangedEvent {

}
