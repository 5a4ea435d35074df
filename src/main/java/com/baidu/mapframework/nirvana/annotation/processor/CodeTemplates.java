/*
 * Holds type names and code-format strings whose $T and $L placeholders are filled, in order, by
 * arguments given where each template is emitted.
 */
package com.baidu.mapframework.nirvana.annotation.processor;

/**
 * 模板
 */

class CodeTemplates {

    static final String HASH_MAP_STRING_STRING = "java.util.HashMap<java.lang.String,java.lang.String>";
    static final String HASH_MAP_STRING_FILE = "java.util.HashMap<java.lang.String,java.io.File>";

    static final String REQUEST_BODY = "okhttp3.RequestBody";

    /**
     * Takes five arguments in order: map type, key type, value type, variable name, implementation
     * type.
     */
    static final String MAP_DECLARATION = "$T<$T, $T> $L = new $T<>()";

    static final String NULL_CHECK_IF = "if($L != null)";
    static final String FOR_EACH_LOOP = "for($T $L : $L)";
    static final String KEY_SET_DECLARATION = "$T<$T> $L = $L.keySet()";
    static final String PUT_ALL_STATEMENT = "$L.putAll($L)";

    /**
     * The emitted code depends on android.text.TextUtils being available where it compiles.
     */
    static final String IS_EMPTY_CHECK = "if(!android.text.TextUtils.isEmpty($L))";
    static final String STRING_BUILDER_DECLARATION = "StringBuilder $L = new StringBuilder($L)";


    /**
     * The $T argument must be a class exposing getInstance() with
     * getNativePhoneInfoBundle(boolean).
     */
    static final String BUNDLE_PHONE_INFO_DECLARATION = "android.os.Bundle $L = $T.getInstance().getNativePhoneInfoBundle(false)";


}
