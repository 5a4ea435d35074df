package com.baidu.swan.games.proto

import com.baidu.swan.games.bdtls.proto.Bdtls.ClientHello
import com.baidu.swan.games.bdtls.proto.Bdtls.ServerHello

/**
 * Handshake协议参数
 */
data class HandshakeParams(
        var clientHello: ClientHello? = null,
        var serverHello: ServerHello? = null,
        var encodeDHPublicKey: ByteArray? = null
)
