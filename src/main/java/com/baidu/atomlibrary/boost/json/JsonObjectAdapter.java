/*
 * Presents a fastjson JSONObject through JsonObjectView by forwarding key lookups, typed getters
 * and updates to the one object it holds. get, getJsonObject and getJsonArray hand back nested
 * containers wrapped in new adapters. put and equals unwrap adapters passed in, so views can be
 * nested and compared without exposing fastjson types. The adapter holds a reference, not a copy,
 * so every view over the same JSONObject sees the same data.
 */
package com.baidu.atomlibrary.boost.json;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * To adapt a {@link JSONObject} instance.
 *
 */
public class JsonObjectAdapter implements JsonObjectView {

    private JSONObject object;

    /**
     * Stores jsonObject without copying. Null is not rejected here, so the first method call then
     * throws NullPointerException.
     */
    public JsonObjectAdapter(JSONObject jsonObject) {
        this.object = jsonObject;
    }

    @Override
    public int size() {
        return this.object.size();
    }

    @Override
    public boolean isEmpty() {
        return this.object.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return this.object.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return this.object.containsValue(value);
    }

    @Override
    public Object get(Object key) {

        // A nested JSONObject or JSONArray is wrapped in a fresh adapter on every call. Other
        // values, and null for a missing key, come back as stored. Example: on {"a":{"b":1}},
        // get("a") gives a JsonObjectAdapter whose get("b") gives 1.
        Object object = this.object.get(key);
        if (object instanceof JSONObject) {
            return new JsonObjectAdapter((JSONObject) object);
        } else if(object instanceof JSONArray) {
            return new JsonArrayAdapter((JSONArray) object);
        }
        return object;
    }

    @Nullable
    @Override
    public JsonObjectView getJsonObject(String key) {

        // A null from getJSONObject on the wrapped object is passed through as null, so callers
        // must check the result.
        if(this.object.getJSONObject(key) != null){
            return new JsonObjectAdapter(this.object.getJSONObject(key));
        } else
            return null;
    }

    @Override
    public JsonArrayView getJsonArray(String key) {

        // Applies the same null rule as getJsonObject, here for a nested array.
        if(this.object.getJSONArray(key) != null){

            return new JsonArrayAdapter(this.object.getJSONArray(key));
        } else
            return null;

    }

    @Override
    public <T> T getObject(String key, Class<T> clazz) {

        return this.object.getObject(key, clazz);
    }

    @Override
    public Boolean getBoolean(String key) {

        return this.object.getBoolean(key);
    }

    @Override
    public byte[] getBytes(String key) {
        return this.object.getBytes(key);
    }

    @Override
    public boolean getBooleanValue(String key) {
        return this.object.getBooleanValue(key);
    }

    @Override
    public Byte getByte(String key) {
        return this.object.getByte(key);
    }

    @Override
    public byte getByteValue(String key) {
        return this.object.getByteValue(key);
    }

    @Override
    public Short getShort(String key) {
        return this.object.getShort(key);
    }

    @Override
    public short getShortValue(String key) {
        return this.object.getShortValue(key);
    }

    @Override
    public Integer getInteger(String key) {
        return this.object.getInteger(key);
    }

    @Override
    public int getIntValue(String key) {
        return this.object.getIntValue(key);
    }

    @Override
    public Long getLong(String key) {
        return this.object.getLong(key);
    }

    @Override
    public long getLongValue(String key) {
        return this.object.getLongValue(key);
    }

    @Override
    public Float getFloat(String key) {
        return this.object.getFloat(key);
    }

    @Override
    public float getFloatValue(String key) {
        return this.object.getFloatValue(key);
    }

    @Override
    public Double getDouble(String key) {
        return this.object.getDouble(key);
    }

    @Override
    public double getDoubleValue(String key) {
        return this.object.getDoubleValue(key);
    }

    @Override
    public BigDecimal getBigDecimal(String key) {
        return this.object.getBigDecimal(key);
    }

    @Override
    public BigInteger getBigInteger(String key) {
        return this.object.getBigInteger(key);
    }

    @Override
    public String getString(String key) {
        return this.object.getString(key);
    }

    @Override
    public Date getDate(String key) {
        return this.object.getDate(key);
    }

    @Override
    public Object put(String key, Object value) {
        // An object view is stored as the JSONObject it wraps, so it serializes as nested JSON.
        // Other values, array views included, are stored as given.
        if (value instanceof JsonObjectAdapter) {
            value = ((JsonObjectAdapter) value).object;
        }
        return this.object.put(key, value);
    }

    @Override
    public void putAll(Map<? extends String, ?> m) {
        // Unlike put, values are passed in as given, so a JsonObjectAdapter among them is stored
        // as the adapter rather than as its JSONObject.
        this.object.putAll(m);
    }

    @Override
    public void clear() {
        this.object.clear();
    }


    @Override
    public Object remove(Object key){
        return this.object.remove(key);
    }

    @Override
    public Set<String> keySet() {
        // keySet, values and entrySet return what the wrapped object returns, so values seen
        // through them are not wrapped the way get wraps them.
        return this.object.keySet();
    }

    @Override
    public Collection<Object> values() {
        return this.object.values();
    }

    @Override
    public Set<Map.Entry<String, Object>> entrySet() {
        return this.object.entrySet();
    }

    @Override
    public Map<String, Object> getInnerMap() {
        // Forwards to the wrapped object, so nested containers in the result stay fastjson types
        // rather than views.
        return this.object.getInnerMap();
    }

    @Override
    public Object clone() {
        // Returns the clone of the wrapped JSONObject, not an adapter.
        return this.object.clone();
    }

    @Override
    public String toString() {
        return this.object.toString();
    }

    @Override
    public int hashCode() {
        // Forwarding keeps hashCode in line with equals, which also compares by the wrapped
        // object.
        return this.object.hashCode();
    }

    @Override
    public boolean equals(Object obj){
        // An adapter passed as obj is compared by the object it wraps.
        if (obj instanceof JsonObjectAdapter) {
            obj = ((JsonObjectAdapter) obj).object;
        }
        return this.object.equals(obj);
    }
}
