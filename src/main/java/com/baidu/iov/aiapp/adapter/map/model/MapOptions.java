package com.baidu.iov.aiapp.adapter.map.model;

/**
 * The options a mini app's map component is made with (MapService.makeOne).
 */
public class MapOptions {
}
