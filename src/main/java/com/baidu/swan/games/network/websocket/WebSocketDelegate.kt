/*
 * Forwards WebSocket send and cancel calls to a manager looked up again on every call through
 * g.cbU()?.cck(). If that lookup yields null, send and cancel do nothing and isAvailable reports
 * false.
 */
package com.baidu.swan.games.network.websocket

import com.baidu.searchbox.websocket.h
import com.baidu.swan.apps.network.k
import com.baidu.swan.apps.runtime.g

/**
 * WebSocket delegate for SwanGames.
 * Reuses Swan App's [com.baidu.swan.apps.network.k] via [g].
 */
class WebSocketDelegate {

    fun sendTask(task: h) {
        getWebSocketManager()?.a(task)
    }

    fun cancelTask(taskId: String) {
        getWebSocketManager()?.Gc(taskId)
    }

    fun isAvailable(): Boolean {
        return getWebSocketManager()?.bUA() ?: false
    }

    /**
     * Not cached, so each call sees the current runtime.
     */
    private fun getWebSocketManager(): k? {
        return g.cbU()?.cck()
    }
}
