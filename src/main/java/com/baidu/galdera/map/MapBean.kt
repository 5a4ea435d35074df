/*
 * Holds one optional display name in a mutable data class that can be serialized.
 */
package com.baidu.galdera.map

import java.io.Serializable

data class MapBean(
    var displayName: String? = null
):Serializable
