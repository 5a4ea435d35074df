package com.baidu.location;

/**
 * The location service's application side; its context is the one {@link AppContext} gives.
 */
public class LocationApp extends AppContext {
}
