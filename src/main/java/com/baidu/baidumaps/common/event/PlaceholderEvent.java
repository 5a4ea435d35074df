/*
 * Empty class with no members; unlike the other events here, it does not extend BaseEvent.
 */
package com.baidu.baidumaps.common.event;

public class PlaceholderEvent {

}
