/*
 * Property delegate that reads a Boolean from a Fragment's arguments through argBoolean. It uses
 * key when set and the property name otherwise, and keeps the first non-null result for later
 * reads.
 */
package com.baidu.galdera.music.basic.basem.argument

import androidx.fragment.app.Fragment
import com.baidu.galdera.music.basic.extend.argBoolean
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 *描述：通过arguments传过来的子Fragment的boolean变量
 */
class ArgBoolean(val key: String? = null, val default: Boolean = false) : Serializable,
    ReadOnlyProperty<Fragment, Boolean> {
    private var _value: Boolean? = null

    fun isInitialized(): Boolean = _value != null

    override fun toString(): String =
        if (isInitialized()) "${_value}" else "Lazy value not initialized yet."

    override fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean {
        if (_value == null) {
            _value = thisRef.argBoolean(key ?: property.name)
        }
        // If nothing was cached, default is returned and the next read tries the arguments again.
        return _value ?: default
    }


}
