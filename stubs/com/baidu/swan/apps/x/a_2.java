package com.baidu.swan.apps.x;

/**
 * Stand-in for the mini-app runtime's account update items (the runtime is not here; obfuscated name kept as the host
 * names it). The host reads none of it.
 */
public class a_2 {
}
