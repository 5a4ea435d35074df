/*
 * A list item that names a fragment class and carries its arguments in a Bundle, built from
 * key–value pairs when it is created.
 */
package com.baidu.galdera.music.basic.mlist

import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import com.baidu.galdera.music.basic.basem.BaseListItem
import com.google.gson.Gson
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * key defaults to the fragment class's simple name; bd can be passed in so its entries are kept
 * and the pairs are added to it.
 */
class FragmentArgs(val fragmentClass: KClass<*> , vararg args : Pair<String, Any?>,
                   val bd: Bundle = Bundle(),
                   val key : String? = fragmentClass.simpleName) : BaseListItem(){
    init {
        // Pairs are written in order, so a repeated key ends up with the value from its last
        // non-null pair.
        for (pair in args) {
            // Pairs with a null value are skipped and never written to the bundle.
            pair.second?.let {
                // The first matching branch wins; any value that matches no typed branch is stored
                // as its Gson JSON string, for example a data class becomes a string under the
                // same key.
                when (it) {
                    is Byte -> this.bd.putByte(pair.first, it)
                    is Char -> this.bd.putChar(pair.first, it)
                    is Size -> this.bd.putSize(pair.first, it)
                    is Int -> this.bd.putInt(pair.first, it)
                    is Short -> this.bd.putShort(pair.first, it)
                    is Long -> this.bd.putLong(pair.first, it)
                    is Float -> this.bd.putFloat(pair.first, it)
                    is Double -> this.bd.putDouble(pair.first, it)
                    is CharSequence -> this.bd.putCharSequence(pair.first, it)
                    is Parcelable -> this.bd.putParcelable(pair.first, it)
                    is Serializable -> this.bd.putSerializable(pair.first, it)
                    is String ->  this.bd.putString(pair.first, it)
                    else ->  this.bd.putString(pair.first, Gson().toJson(it))
                }
            }
        }
    }
}
