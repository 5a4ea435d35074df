package com.baidu.carlife.music.basic.utils.preference

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.baidu.galdera.core.AppContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Properties kept in the app's SharedPreferences, one file per subclass (named after it), one key
 * per property (its name). Numbers, booleans and strings are stored as such; any other value (lists,
 * Serializable beans) as its Java serialization in Base64. An unset key reads as the default.
 */
abstract class BasePreference {

    private val prefs: SharedPreferences by lazy {
        AppContext.getInstance().getSharedPreferences(javaClass.simpleName, Context.MODE_PRIVATE)
    }

    fun <T> preference(default: T): ReadWriteProperty<Any, T> = object : ReadWriteProperty<Any, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            val key = property.name
            if (!prefs.contains(key)) {
                // a list default is handed out as a copy: callers add to what they read, which must not change the default
                return (if (default is List<*>) ArrayList(default) else default) as T
            }
            return when (default) {
                is Int -> prefs.getInt(key, default)
                is Long -> prefs.getLong(key, default)
                is Boolean -> prefs.getBoolean(key, default)
                is Float -> prefs.getFloat(key, default)
                is String -> prefs.getString(key, default)
                null -> prefs.all[key].let { if (it is String) decode(it) ?: it else it }
                else -> prefs.getString(key, null)?.let { decode(it) } ?: default
            } as T
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            val key = property.name
            val editor = prefs.edit()
            when (value) {
                null -> editor.remove(key)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is String -> editor.putString(key, value)
                else -> editor.putString(key, encode(value))
            }
            editor.apply()
        }
    }

    private fun encode(value: Any): String {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    /** Null when the stored text is not a readable object (the property then reads its default). */
    private fun decode(text: String): Any? = try {
        ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
    } catch (e: Exception) {
        null
    }

    /**
     * Drops every stored value, so each property reads its default again; with safety the removal
     * is written before this returns.
     */
    open fun clear(safety: Boolean) {
        val editor = prefs.edit().clear()
        if (safety) {
            editor.commit()
        } else {
            editor.apply()
        }
    }
}
