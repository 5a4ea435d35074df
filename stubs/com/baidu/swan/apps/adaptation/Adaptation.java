// Stand-in for the mini-app runtime's holder of the host adaptation implementations (no member is called).
package com.baidu.swan.apps.adaptation;

public class Adaptation {
}
