package com.baidu.swan.apps.model;

/**
 * Stand-in for the mini-app runtime's page description (the runtime is not here): no page is described.
 */
public class PageInfo {
}
