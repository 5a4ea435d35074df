/*
 * Declares a keyed view of JSON data with fastjson-style typed getters. It does not extend Map, so
 * callers use only these methods. JsonObjectAdapter implements them over a JSONObject.
 */
package com.baidu.atomlibrary.boost.json;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * The representation of data in JSONObject format or Json map list.
 * Used to get data like {@link JSONObject}.
 *
 */

public interface JsonObjectView {

    /**
     * Nested objects and arrays come back as views rather than fastjson types. JsonObjectAdapter
     * returns null when the key holds no object.
     */
    JsonObjectView getJsonObject(String key);

    JsonArrayView getJsonArray(String key);

    void clear();

    Object clone();

    boolean containsKey(Object key);

    boolean containsValue(Object value);

    Set<Map.Entry<String, Object>> entrySet();

    boolean equals(Object obj);

    Object get(Object key);

    BigDecimal getBigDecimal(String key);

    BigInteger getBigInteger(String key);

    Boolean getBoolean(String key);

    boolean getBooleanValue(String key);

    Byte getByte(String key);

    byte getByteValue(String key);

    byte[] getBytes(String key);

    Date getDate(String key);

    Double getDouble(String key);

    double getDoubleValue(String key);

    Float getFloat(String key);

    float getFloatValue(String key);

    Map<String, Object> getInnerMap();

    int getIntValue(String key);

    Integer getInteger(String key);

    Long getLong(String key);

    long getLongValue(String key);

    <T> T getObject(String key, Class<T> clazz);

    Short getShort(String key);

    short getShortValue(String key);

    String getString(String key);

    int hashCode();

    boolean isEmpty();

    Set<String> keySet();

    /**
     * JsonObjectAdapter unwraps an object view passed as value before storing it.
     */
    Object put(String key, Object value);

    void putAll(Map<? extends String, ? extends Object> m);

    Object remove(Object key);

    int size();

    String toString();

    Collection<Object> values();

}
