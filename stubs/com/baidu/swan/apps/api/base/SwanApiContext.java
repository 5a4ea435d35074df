// Stand-in for the mini-app runtime's API context (outside code): what an API module is built for. Nothing of it is
// read here.
package com.baidu.swan.apps.api.base;

public class SwanApiContext {
}
