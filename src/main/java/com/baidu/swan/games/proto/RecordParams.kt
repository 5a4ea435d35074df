/*
 * Describes one record as mutable fields: two-byte version and magic fields, scheme type bytes,
 * declared lengths, and the scheme and content arrays. The lengths are stored apart from the
 * arrays, so nothing here keeps schemeLen or contentLen in step with them.
 */
package com.baidu.swan.games.proto

import java.util.Arrays

/**
 * Record协议模型
 */
data class RecordParams(
        /**
         * 协议版本号
         */
        var protocolVersion: ByteArray? = ByteArray(2),

        /**
         * 魔术字
         */
        var magicNum: ByteArray? = ByteArray(2),

        /**
         * scheme类型
         */
        var schemeType: Byte = 0,

        /**
         * scheme扩展类型
         */
        var schemeExtType: Byte = 0,

        /**
         * scheme长度
         */
        var schemeLen: Short = 0,

        /**
         * 内容长度
         */
        var contentLen: Int = 0,

        /**
         * scheme字节
         */
        var scheme: ByteArray? = null,

        /**
         * 协议内容
         */
        var content: ByteArray? = null
) {
    /**
     * Arrays.toString prints array contents instead of identities, and magicNum and content are
     * left out of the text.
     */
    override fun toString(): String {
        return "RecordParams(protocolVersion=" + Arrays.toString(protocolVersion) + ", schemeType=" + schemeType +
                ", schemeExtType=" + schemeExtType + ", schemeLen=" + schemeLen + ", contentLen=" + contentLen +
                ", scheme=" + Arrays.toString(scheme) + ")"
    }

    companion object Factory {

        /**
         * 创建带默认协议版本号和魔术字的RecordParams
         */
        fun createDefault(): RecordParams {
            val defaultRecordParams = RecordParams()
            // A fresh two-byte array replaces the default, so the safe-call sets below always find
            // it non-null.
            defaultRecordParams.protocolVersion = ByteArray(2)
            defaultRecordParams.protocolVersion?.set(0, 0)
            defaultRecordParams.protocolVersion?.set(1, 2)

            defaultRecordParams.magicNum = ByteArray(2)
            // 229 and 167 exceed the Byte range, so toByte() wraps them to -27 and -89.
            defaultRecordParams.magicNum?.set(0, 229.toByte())
            defaultRecordParams.magicNum?.set(1, 167.toByte())
            // Each call builds a new instance, so changing one result leaves the others unchanged.
            return defaultRecordParams
        }
    }
}
