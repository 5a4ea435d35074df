/*
 * Property delegate that reads an Int from a Fragment's arguments through argInt. It passes key,
 * or else the property name, with default, and caches the first non-null value.
 */
package com.baidu.galdera.music.basic.basem.argument

import androidx.fragment.app.Fragment
import com.baidu.galdera.music.basic.extend.argInt
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 *描述：通过arguments传过来的子Fragment的Int变量
 */
class ArgInt(val default: Int = 0, val key: String? = null) : Serializable,
    ReadOnlyProperty<Fragment, Int> {
    private var _value: Int? = null

    /**
     * True once a read has cached a value. toString uses it to show that value or a placeholder.
     */
    fun isInitialized(): Boolean = _value != null

    override fun toString(): String =
        if (isInitialized()) "${_value}" else "Lazy value not initialized yet."


    override fun getValue(thisRef: Fragment, property: KProperty<*>): Int {
        if (_value == null) {
            _value = thisRef.argInt(key ?: property.name, default)
        }
        // Default covers the case where no value was cached.
        return _value ?: default
    }


}
