// Stand-in for the mini-game runtime's script engine (the runtime is not here; type only).
package com.baidu.swan.games.engine;

public class GameEngine {
}
