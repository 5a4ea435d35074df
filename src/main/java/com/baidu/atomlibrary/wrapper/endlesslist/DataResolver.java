package com.baidu.atomlibrary.wrapper.endlesslist;

import com.baidu.atomlibrary.boost.json.JsonArrayView;
import com.baidu.atomlibrary.boost.json.JsonObjectView;

/**
 * Reads a row's data for its template's properties: a dotted path ("user.name", "items.0.title")
 * into the row data, or a plain value.
 */
public class DataResolver {

    /** The value at the path, or null when the path leads nowhere. */
    public static Object resolvePath(JsonObjectView root, String path) {
        if (root == null || path == null || path.isEmpty()) {
            return null;
        }
        Object current = root;
        for (String part : path.split("\\.")) {
            if (current instanceof JsonObjectView) {
                current = ((JsonObjectView) current).get(part);
            } else if (current instanceof JsonArrayView) {
                try {
                    int index = Integer.parseInt(part);
                    JsonArrayView array = (JsonArrayView) current;
                    current = index >= 0 && index < array.size() ? array.get(index) : null;
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (current instanceof java.util.Map) {
                current = ((java.util.Map<?, ?>) current).get(part);
            } else if (current instanceof java.util.List) {
                try {
                    int index = Integer.parseInt(part);
                    java.util.List<?> list = (java.util.List<?>) current;
                    current = index >= 0 && index < list.size() ? list.get(index) : null;
                } catch (NumberFormatException e) {
                    return null;
                }
            } else {
                return null;
            }
            if (current == null) {
                return null;
            }
        }
        return current;
    }

    /** A value that is not a path: used as it is. */
    public static Object resolveValue(JsonObjectView root, Object value) {
        return value;
    }
}
