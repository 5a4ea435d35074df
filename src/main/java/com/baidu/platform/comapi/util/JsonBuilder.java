package com.baidu.platform.comapi.util;

import org.json.JSONObject;

import java.util.ArrayDeque;

/**
 * Writes JSON text as a stream: object()/endObject(), arrayValue()/endArrayValue(), key(k) then a
 * value; commas are put between members and elements. objectValue takes JSON text as is.
 */
public class JsonBuilder {
    private final StringBuilder out = new StringBuilder();
    /** One entry per open object/array: whether a member or element was written already. */
    private final ArrayDeque<boolean[]> scopes = new ArrayDeque<>();
    private boolean afterKey;

    public JsonBuilder object() {
        beforeValue();
        out.append('{');
        scopes.push(new boolean[]{false});
        return this;
    }

    public JsonBuilder endObject() {
        scopes.poll();
        out.append('}');
        return this;
    }

    public JsonBuilder arrayValue() {
        beforeValue();
        out.append('[');
        scopes.push(new boolean[]{false});
        return this;
    }

    public JsonBuilder endArrayValue() {
        scopes.poll();
        out.append(']');
        return this;
    }

    public JsonBuilder key(String name) {
        boolean[] scope = scopes.peek();
        if (scope != null) {
            if (scope[0]) {
                out.append(',');
            }
            scope[0] = true;
        }
        out.append(JSONObject.quote(name)).append(':');
        afterKey = true;
        return this;
    }

    public JsonBuilder value(String v) {
        beforeValue();
        out.append(v == null ? "null" : JSONObject.quote(v));
        return this;
    }

    public JsonBuilder value(int v) {
        beforeValue();
        out.append(v);
        return this;
    }

    public JsonBuilder value(long v) {
        beforeValue();
        out.append(v);
        return this;
    }

    public JsonBuilder value(double v) {
        beforeValue();
        out.append(v);
        return this;
    }

    public JsonBuilder value(boolean v) {
        beforeValue();
        out.append(v);
        return this;
    }

    /** Writes JSON text (an object, array or literal) as the next value. */
    public JsonBuilder objectValue(String json) {
        beforeValue();
        out.append(json == null ? "null" : json);
        return this;
    }

    public JsonBuilder putStringValue(String name, String v) {
        return key(name).value(v);
    }

    public JsonBuilder putObjectValue(String name, String json) {
        return key(name).objectValue(json);
    }

    public String getJson() {
        return out.toString();
    }

    @Override
    public String toString() {
        return out.toString();
    }

    private void beforeValue() {
        if (afterKey) {
            afterKey = false;
            return;
        }
        boolean[] scope = scopes.peek();
        if (scope != null) {
            if (scope[0]) {
                out.append(',');
            }
            scope[0] = true;
        }
    }
}
