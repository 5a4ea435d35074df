/*
 * Formats a Date as a UTC ISO 8601 string with milliseconds. It keeps one SimpleDateFormat per
 * thread, because that class is not thread-safe.
 */
package com.baidu.galdera.music.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

val dateFormatHolder = ThreadLocal<SimpleDateFormat>()

fun Date.formatISO8601() : String {
    val sdf = dateFormatHolder.get() ?: SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .apply {
            timeZone = TimeZone.getTimeZone("UTC")
            dateFormatHolder.set(this)
        }
    return sdf.format(this) ?: toString()
}
