package com.baidu.galdera.music.basic.basem.argument

import androidx.fragment.app.Fragment
import com.baidu.galdera.music.basic.extend.argString
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A child fragment's String argument, read as ArgBoolean reads its boolean (key = the property
 * name unless given; the default while the argument is missing).
 */
class ArgString(val key: String? = null, val default: String = "") : Serializable,
    ReadOnlyProperty<Fragment, String> {
    private var _value: String? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): String {
        if (_value == null) {
            _value = thisRef.argString(key ?: property.name)
        }
        return _value ?: default
    }
}
