package com.baidu.swan.apps.a;

/**
 * Stand-in for the mini-app runtime's session-change data (the runtime is not here; obfuscated name kept as the host
 * names it). The host reads none of it.
 */
public class b_2 {
}
