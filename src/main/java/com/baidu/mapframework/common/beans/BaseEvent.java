package com.baidu.mapframework.common.beans;

/**
 * Base of the events posted on the map platform's event bus.
 */
public abstract class BaseEvent {
}
