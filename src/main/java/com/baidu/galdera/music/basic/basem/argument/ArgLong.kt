/*
 * Property delegate that reads a Long from a Fragment's arguments through argLong. It uses key or
 * the property name plus default, and caches the first non-null result.
 */
package com.baidu.galdera.music.basic.basem.argument

import androidx.fragment.app.Fragment
import com.baidu.galdera.music.basic.extend.argLong
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 *描述：通过arguments传过来的子Fragment的long变量
 */
class ArgLong(val default: Long = 0L, val key: String? = null) : Serializable,
    ReadOnlyProperty<Fragment, Long> {
    private var _value: Long? = null

    /**
     * Reports whether a value has been cached. toString shows that value or a placeholder.
     */
    fun isInitialized(): Boolean = _value != null

    override fun toString(): String =
        if (isInitialized()) "${_value}" else "Lazy value not initialized yet."


    override fun getValue(thisRef: Fragment, property: KProperty<*>): Long {
        if (_value == null) {
            _value = thisRef.argLong(key ?: property.name, default)
        }
        // Without a cached value, default is returned and the arguments are read again next time.
        return _value ?: default
    }


}
