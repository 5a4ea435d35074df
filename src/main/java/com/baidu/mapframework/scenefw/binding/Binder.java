package com.baidu.mapframework.scenefw.binding;

/**
 * The binding a scene hands to the pages it creates (the route result page keeps the one it is given, or makes
 * its own). No page reads anything from it yet.
 */
public class Binder {
}
