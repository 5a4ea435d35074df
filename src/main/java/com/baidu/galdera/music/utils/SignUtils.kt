/*
 * Builds request signatures by hashing a parameter string with MD5 and encoding the 16-byte digest
 * as 32 uppercase hex characters. generateSign builds the string and passes it to toMd5, which
 * hands the digest to byteArrayToHex.
 */
package com.baidu.galdera.music.utils

import java.nio.charset.Charset
import java.security.MessageDigest

object SignUtils {
    private val HEX_REFER_CHARS = charArrayOf(
        '0',
        '1',
        '2',
        '3',
        '4',
        '5',
        '6',
        '7',
        '8',
        '9',
        'A',
        'B',
        'C',
        'D',
        'E',
        'F'
    )

    // MD5 of the key-sorted "key=value" pairs joined by '&', with the token appended
    fun generateSign(params: Map<String, String>): String {

        // An empty map skips hashing and returns an empty string, with no token appended.
        var result = ""

        val keys: MutableList<String> = ArrayList(params.keys)

        if (keys.isNotEmpty()) {
            val paramsSb = StringBuilder()
            // Sorting makes the sign independent of map order: {b=2, a=1} becomes "a=1&b=2" before
            // the token pair is added.
            keys.sort()
            for ((i,key) in keys.withIndex()) {
                if (i > 0) {
                    paramsSb.append("&")
                }
                paramsSb.append(key + "=" + params[key])
            }

            paramsSb.append(
                "&" + "token=" + "YOUR_SIGN_TOKEN"
            )

            val paramsStr = paramsSb.toString()
            result = toMd5(paramsStr)
        }

        return result
    }

    fun toMd5(str: String): String {
        var result = ""

        try {
            val instance = MessageDigest.getInstance("MD5")
            val bytes = str.toByteArray(Charset.forName("UTF-8"))
            instance.update(bytes)
            val digest = instance.digest()
            result = byteArrayToHex(digest)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    private fun byteArrayToHex(byteArray: ByteArray): String {
        val resultCharArray = CharArray(byteArray.size * 2)
        var index = 0
        for (b in byteArray) {
            // Masking with 0xf discards the sign extension from toInt. For example, byte 0xAB
            // becomes -85, its ushr 4 ends in 0xA and its low bits are 0xB, which gives "AB".
            resultCharArray[index++] = HEX_REFER_CHARS[b.toInt().ushr(4) and 0xf]
            resultCharArray[index++] = HEX_REFER_CHARS[b.toInt() and 0xf]
        }
        return String(resultCharArray)
    }
}
