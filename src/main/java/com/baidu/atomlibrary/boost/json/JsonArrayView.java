/*
 * Declares a List of JSON values that also offers fastjson-style typed reads by index, so code can
 * depend on this interface instead of JSONArray. JsonArrayAdapter implements it by forwarding to a
 * wrapped JSONArray.
 */
package com.baidu.atomlibrary.boost.json;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * The representation of data in JSONArray format or Json array list.
 * Used to get data like {@link JSONArray}.
 */
public interface JsonArrayView extends List<Object> {

    /**
     * Returns a view, not a raw JSONObject, so nested data stays behind these interfaces. In
     * JsonArrayAdapter the result is null when the index holds no object.
     */
    JsonObjectView getJsonObject(int index);

    JsonArrayView getJsonArray(int index);

    void add(int index, Object object);

    boolean add(Object object);

    void clear();

    Object clone();

    boolean contains(Object object);

    boolean equals(Object obj);

    /**
     * Declared as Object. JsonArrayAdapter returns nested objects and arrays as views and any
     * other element as stored.
     */
    Object get(int index);

    BigDecimal getBigDecimal(int idx);

    BigInteger getBigInteger(int idx);

    Boolean getBoolean(int idx);

    boolean getBooleanValue(int idx);

    Byte getByte(int idx);

    byte getByteValue(int idx);

    Date getDate(int idx);

    Double getDouble(int idx);

    double getDoubleValue(int idx);

    Float getFloat(int idx);

    float getFloatValue(int idx);

    int getIntValue(int idx);

    Integer getInteger(int idx);

    Long getLong(int idx);

    long getLongValue(int idx);

    <T> T getObject(int index, Class<T> clazz);

    Short getShort(int idx);

    short getShortValue(int idx);

    String getString(int idx);

    int hashCode();

    int indexOf(Object o);

    boolean isEmpty();

    Iterator<Object> iterator();

    int lastIndexOf(Object o);

    ListIterator<Object> listIterator();

    ListIterator<Object> listIterator(int index);

    Object remove(int index);

    boolean remove(Object o);

    Object set(int index, Object element);

    int size();

    List<Object> subList(int fromIndex, int toIndex);

    Object[] toArray();

    String toString();

}
