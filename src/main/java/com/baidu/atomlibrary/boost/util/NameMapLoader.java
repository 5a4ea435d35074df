/*
 * Loads three JSON asset files, each an object from name to integer, into reversed maps from
 * integer to name, and answers lookups against them. init stores the application context and loads
 * all three at once; each getter loads its map on demand from that stored context while it is
 * still null. Lookups never return null: a missing map, a null key or an unknown value all give an
 * empty string.
 */
package com.baidu.atomlibrary.boost.util;

import android.content.Context;

import com.baidu.atomlibrary.boost.json.JsonFactory;
import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.util.FileUtils2;

import java.util.HashMap;

/**
 * 名字映射表加载类
 * 从 StyleNameMap.json、AttributeNameMap.json、WrapperNameMap.json 加载映射表，
 * 并按整数值查找对应的名字
 */
public class NameMapLoader {
    /**
     * Asset names read through FileUtils2; each file holds a JSON object whose keys are names and
     * whose values are integers.
     */
    private static final String styleNameMapFile = "StyleNameMap.json";
    private static final String attributeNameMapFile = "AttributeNameMap.json";
    private static final String wrapperNameMapFile = "WrapperNameMap.json";

    /**
     * Style 属表
     */
    private static volatile HashMap<Integer, String> styleNameMap;
    /**
     * Attribute 属表
     */
    private static volatile HashMap<Integer, String> attributeNameMap;
    /**
     * Wrapper 属表
     */
    private static volatile HashMap<Integer, String> wrapperNameMap;

    /**
     * ApplicationContext，用于延迟加载映射表
     */
    private static Context sAppContext;

    /**
     * 初始化该类并加载所有映射表。
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // The stored application context is what the getters later pass to the loaders when a map
        // is still null.
        sAppContext = context.getApplicationContext();
        loadStyleNameMap(context);
        loadAttributeNameMap(context);
        loadWrapperNameMap(context);
    }

    /**
     * The synchronized re-check of the field keeps concurrent first lookups from both building the
     * map. The map is filled in a local variable and only then written to the volatile field, so
     * the unsynchronized readers in the getters never see a half-built map.
     */
    private static synchronized void loadStyleNameMap(Context context) {
        if (styleNameMap != null) {
            // 已加载，不再加载
            return;
        }

        // 读入文件内容
        String jsonStr = FileUtils2.readAssetToString(styleNameMapFile, context);
        JsonObjectView jsonData = JsonFactory.parseObject(jsonStr);
        // A null or empty parse result leaves the field null, so the next lookup tries to load the
        // file again.
        if (jsonData != null && jsonData.size() > 0) {
            HashMap<Integer, String> map = new HashMap<>();
            for (String key : jsonData.keySet()) {
                // Keys and values are swapped, e.g. {"width": 3} becomes 3 -> "width"; if two
                // names share one integer, whichever the key set yields later overwrites the
                // earlier.
                map.put(jsonData.getInteger(key), key);
            }
            styleNameMap = map;
        }
    }


    private static synchronized void loadAttributeNameMap(Context context) {
        if (attributeNameMap != null) {
            // 已加载，不再加载
            return;
        }

        // 读入文件内容
        String jsonStr = FileUtils2.readAssetToString(attributeNameMapFile, context);
        JsonObjectView jsonData = JsonFactory.parseObject(jsonStr);
        if (jsonData != null && jsonData.size() > 0) {
            HashMap<Integer, String> map = new HashMap<>();
            for (String key : jsonData.keySet()) {
                map.put(jsonData.getInteger(key), key);
            }
            attributeNameMap = map;
        }
    }

    private static synchronized void loadWrapperNameMap(Context context) {
        if (wrapperNameMap != null) {
            // 已加载，不再加载
            return;
        }

        // 读入文件内容
        String jsonStr = FileUtils2.readAssetToString(wrapperNameMapFile, context);
        JsonObjectView jsonData = JsonFactory.parseObject(jsonStr);
        if (jsonData != null && jsonData.size() > 0) {
            HashMap<Integer, String> map = new HashMap<>();
            for (String key : jsonData.keySet()) {
                map.put(jsonData.getInteger(key), key);
            }
            wrapperNameMap = map;
        }
    }

    /**
     * 由所给 Style 的值在映射表中查到对应的 Style 名字。
     *
     * @param name 所给的 Style的枚举值
     * @return Style对应的名字，找不到时为空字符串
     */
    public static String getStyleName(Integer name) {
        // The null check runs without a lock, so after a successful load a lookup takes no lock.
        if (styleNameMap == null) {
            loadStyleNameMap(sAppContext);
        }
        return lookupName(styleNameMap, name);
    }

    /**
     * 由所给 Attr 的值在映射表中查到对应的 Attr 名字。
     *
     * @param attr 所给的 Attr 的枚举值
     * @return Attr 对应的名字，找不到时为空字符串
     */
    public static String getAttributeName(Integer attr) {
        if (attributeNameMap == null) {
            loadAttributeNameMap(sAppContext);
        }
        return lookupName(attributeNameMap, attr);
    }

    /**
     * 由所给 Wrapper 的值在映射表中查到对应的 Wrapper 名字。
     *
     * @param wrapper 所给Wrapper的值
     * @return Wrapper对应的名字，找不到时为空字符串
     */
    public static String getWrapperName(Integer wrapper) {
        if (wrapperNameMap == null) {
            loadWrapperNameMap(sAppContext);
        }
        return lookupName(wrapperNameMap, wrapper);
    }

    /**
     * Shared by the three getters: with a map {3 -> "width"}, key 3 gives "width", while key 4, a
     * null key or a map that failed to load all give an empty string.
     */
    private static String lookupName(HashMap<Integer, String> map, Integer key) {
        if (map == null || key == null) {
            return "";
        }

        String value = map.get(key);
        return value == null ? "" : value;
    }
}
