// Stand-in for the search-box SDK's web-socket task (obfuscated name kept as the mini-game code uses it): one socket
// a mini game opens; the SDK's socket stack is not here. No member is called.
package com.baidu.searchbox.websocket;

public class h {
}
