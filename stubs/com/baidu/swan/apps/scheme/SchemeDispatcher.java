// Stand-in for the mini-app runtime's scheme dispatcher (outside code: the maker's SDK), which owns the scheme actions.
package com.baidu.swan.apps.scheme;

public class SchemeDispatcher {
}
