/*
 * Presents a fastjson JSONArray as a JsonArrayView by forwarding List operations and typed index
 * getters to the one array it holds. Only get, getJsonObject and getJsonArray add behaviour: they
 * wrap nested JSON objects and arrays in new adapters, so callers can walk a tree of views.
 * Adapters hold references, not copies, so writes through any view change the shared data.
 */
package com.baidu.atomlibrary.boost.json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * To adapt a {@link JSONArray} instance.
 *
 */
public class JsonArrayAdapter implements JsonArrayView {

    private JSONArray array;

    /**
     * Keeps jsonArray itself, not a copy. Null is not rejected here, so the first method call then
     * throws NullPointerException.
     */
    public JsonArrayAdapter(JSONArray jsonArray) {
        this.array = jsonArray;
    }

    @Override
    public int size() {
        return this.array.size();
    }

    @Override
    public boolean isEmpty() {
        return this.array.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return this.array.contains(o);
    }

    @Override
    public Iterator<Object> iterator() {
        // Elements come straight from the wrapped array, without the wrapping that get applies, so
        // a nested JSONObject or JSONArray is returned as itself rather than as a view. The same
        // holds for toArray, listIterator and subList.
        return this.array.iterator();
    }

    @Override
    public Object[] toArray() {
        return this.array.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return this.array.toArray(a);
    }

    @Override
    public boolean add(Object object) {
        // Stores the value as given, so a view passed here is kept as the view object and is not
        // unwrapped to the container it wraps.
        return this.array.add(object);
    }

    @Override
    public void add(int index, Object object) {
        this.array.add(index, object);
    }

    @Override
    public boolean remove(Object o) {
        return this.array.remove(o);
    }

    @Override
    public Object remove(int index) {
        return this.array.remove(index);
    }

    @Override
    public boolean containsAll(Collection<?> c){
        return this.array.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<?> c){
        return this.array.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<?> c) {
        return this.array.addAll(index, c);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return this.array.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return this.array.retainAll(c);
    }

    @Override
    public void clear() {
        this.array.clear();
    }

    @Override
    public Object set(int index, Object element) {
        return this.array.set(index, element);
    }

    @Override
    public int indexOf(Object o) {
        return this.array.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return this.array.lastIndexOf(o);
    }

    @Override
    public ListIterator<Object> listIterator() {
        return this.array.listIterator();
    }

    @Override
    public ListIterator<Object> listIterator(int index) {
        return this.array.listIterator(index);
    }

    @Override
    public List<Object> subList(int fromIndex, int toIndex) {
        return this.array.subList(fromIndex, toIndex);
    }

    @Override
    public Object get(int index) {
        // Each call builds a fresh adapter around a nested JSONObject or JSONArray, so two calls
        // for one index give different view objects over the same data. Any other value, null
        // included, is returned unchanged. Example: for [1, {"a":2}], get(0) gives 1 and get(1)
        // gives a JsonObjectAdapter over {"a":2}.
        Object object = this.array.get(index);
        if (object instanceof JSONObject) {
            return new JsonObjectAdapter((JSONObject) object);
        } else if(object instanceof JSONArray) {
            return new JsonArrayAdapter((JSONArray) object);
        }
        return object;
    }

    public JsonObjectView getJsonObject(int index) {

        // A null from the wrapped array's getJSONObject passes through as null rather than as an
        // empty view, so callers must check the result.
        if(this.array.getJSONObject(index) != null){
            return new JsonObjectAdapter(this.array.getJSONObject(index));

        } else
            return null;

    }

    public JsonArrayView getJsonArray(int index) {

        // Follows the same pattern as getJsonObject: a null from the wrapped array gives null,
        // otherwise a new adapter over the nested array.
        if(this.array.getJSONArray(index) != null){

            return new JsonArrayAdapter(this.array.getJSONArray(index));
        } else
            return null;

    }

    @Override
    public <T> T getObject(int index, Class<T> clazz) {
        // Conversion to clazz is left wholly to fastjson, and the result is never wrapped in a
        // view, even when clazz is a JSON container type.
        return this.array.getObject(index, clazz);
    }

    @Override
    public Boolean getBoolean(int idx) {
        return this.array.getBoolean(idx);
    }

    @Override
    public boolean getBooleanValue(int idx) {
        return this.array.getBooleanValue(idx);
    }

    @Override
    public Byte getByte(int idx) {
        return this.array.getByte(idx);
    }

    @Override
    public byte getByteValue(int idx) {
        return this.array.getByteValue(idx);
    }

    @Override
    public Short getShort(int idx) {
        return this.array.getShort(idx);
    }

    @Override
    public short getShortValue(int idx) {
        return this.array.getShortValue(idx);
    }

    @Override
    public Integer getInteger(int idx) {
        return this.array.getInteger(idx);
    }

    @Override
    public int getIntValue(int idx) {
        return this.array.getIntValue(idx);
    }

    @Override
    public Long getLong(int idx) {
        return this.array.getLong(idx);
    }

    @Override
    public long getLongValue(int idx) {
        return this.array.getLongValue(idx);
    }

    @Override
    public Float getFloat(int idx) {
        return this.array.getFloat(idx);
    }

    @Override
    public float getFloatValue(int idx) {
        return this.array.getFloatValue(idx);
    }

    @Override
    public Double getDouble(int idx) {
        return this.array.getDouble(idx);
    }

    @Override
    public double getDoubleValue(int idx) {
        return this.array.getDoubleValue(idx);
    }

    @Override
    public BigDecimal getBigDecimal(int idx) {
        return this.array.getBigDecimal(idx);
    }

    @Override
    public BigInteger getBigInteger(int idx) {
        return this.array.getBigInteger(idx);
    }

    @Override
    public String getString(int idx) {
        return this.array.getString(idx);
    }

    @Override
    public Date getDate(int idx) {
        return this.array.getDate(idx);
    }

    @Override
    public Object clone() {
        // Returns the clone of the wrapped JSONArray itself, not a new adapter, so callers get a
        // fastjson type back.
        return this.array.clone();
    }

    @Override
    public String toString() {
        return this.array.toString();
    }

    @Override
    public int hashCode() {
        return this.array.hashCode();
    }

    @Override
    public boolean equals(Object obj){

        // Compares the wrapped array with obj as given. Unlike JsonObjectAdapter.equals, an
        // adapter passed here is not unwrapped first. hashCode also forwards, so both follow the
        // wrapped array.
        return this.array.equals(obj);
    }
}
