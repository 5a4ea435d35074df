package com.baidu.carlife.music.basic.utils

import java.lang.reflect.ParameterizedType

/**
 * Reads the type arguments a class gives its generic superclass.
 */
object TypeUtils {

    /**
     * The class of the index-th type argument of the nearest parameterized superclass of clazz, or
     * null when there is none or that argument is not a plain class.
     */
    fun getGenericClass(clazz: Class<*>, index: Int): Class<*>? {
        var c: Class<*>? = clazz
        while (c != null) {
            val type = c.genericSuperclass
            if (type is ParameterizedType) {
                val args = type.actualTypeArguments
                if (index < 0 || index >= args.size) {
                    return null
                }
                val arg = args[index]
                return when (arg) {
                    is Class<*> -> arg
                    is ParameterizedType -> arg.rawType as? Class<*>
                    else -> null
                }
            }
            c = c.superclass
        }
        return null
    }
}
