// Stand-in for the V8 engine's script object (the engine is not here; type only).
package com.baidu.searchbox.v8engine;

public class JsObject {
}
