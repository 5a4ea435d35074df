package com.baidu.swan.apps.util;

/**
 * Stand-in for the mini-app runtime's bundle-builder helper (the runtime is not here; the anonymised name is kept as
 * BundleBuilder names it). BundleBuilder only creates and hands it out; nothing here calls a member of it.
 */
public class AdInfo {
}
