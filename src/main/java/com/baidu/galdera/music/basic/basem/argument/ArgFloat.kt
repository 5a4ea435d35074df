/*
 * Property delegate for a Float in a Fragment's arguments, looked up under key or, when key is
 * null, the property name. getFloat falls back to default, and the first non-null result is
 * cached.
 */
package com.baidu.galdera.music.basic.basem.argument

import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 *描述：通过arguments传过来的子Fragment的Float变量
 */
class ArgFloat(val default: Float = 0f, val key: String? = null) : Serializable,
    ReadOnlyProperty<Fragment, Float> {
    private var _value: Float? = null

    fun isInitialized(): Boolean = _value != null

    override fun toString(): String =
        if (isInitialized()) "${_value}" else "Lazy value not initialized yet."

    override fun getValue(thisRef: Fragment, property: KProperty<*>): Float {
        if (_value == null) {
            _value = thisRef.arguments?.getFloat(key ?: property.name, default)
        }
        // With null arguments _value stays null, so default is returned and later reads look
        // again.
        return _value ?: default
    }


}
