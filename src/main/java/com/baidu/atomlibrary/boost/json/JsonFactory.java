package com.baidu.atomlibrary.boost.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The json factory is used to construct JsonObjectView instance
 * and JsonArrayView instance.
 * It also defines a function to transform different format of data to json format.
 */
public class JsonFactory {

    /**
     * This function will parse a json array data from a string.
     * @param text the string to be parsed to json array
     * @return the {@link JsonArrayView} object which wraps a JSONArray Object.
     */
    public static JsonArrayView parseArray(String text){

        // OrderedField keeps the key order of parsed objects as written in the text, so
        // serializing them again preserves that order.
        JSONArray array = (JSONArray) JSON.parse(text, Feature.OrderedField);

        // A null parse result becomes an empty array, so this method never returns null.
        // parseObject below does not do the same.
        if(array == null){
            array = JSON.parseArray("[]");
        }
        return new JsonArrayAdapter(array);

    }

    /**
     * This function will wrap a json array from a list.
     * @param list the {@link List} object to be wrapped, its type is Object.
     * @return the {@link JsonArrayView} object which wraps a JSONArray Object.
     */
    public static JsonArrayView wrapArray(List list){

        // A null list is treated as empty instead of failing.
        if(list == null){
            list = new ArrayList();
        }
        JSONArray array = new JSONArray(list);
        return new JsonArrayAdapter(array);
    }

    /**
     * This function will parse a json object data from a string.
     * @param text the string to be parsed to json object
     * @return the {@link JsonObjectView} object which wraps a JSONObject Object.
     */
    public static JsonObjectView parseObject(String text){
        JSONObject object = JSON.parseObject(text, Feature.OrderedField);

        // Unlike parseArray, a null parse result is passed on as null, so callers must check for
        // it.
        if(object == null) {
            return null;
        } else
            return new JsonObjectAdapter(object);

    }

    /**
     * This function will wrap a json object from a map.
     * @param map the {@link Map} object to be wrapped, its type is String and Object.
     * @return the {@link JsonObjectView} object which wraps a JSONObject Object.
     */
    public static JsonObjectView wrapObject(Map map){

        // A null map is treated as empty. Keys are expected to be strings, since the view reads
        // values by String key.
        if(map == null){
            map = new HashMap<String, Object>();
        }
        JSONObject object = new JSONObject(map);
        return new JsonObjectAdapter(object);
    }

    /**
     * This function will construct a new JsonObjectView which is empty.
     * @return the {@link JsonObjectView} object which wraps a JSONObject Object.
     */
    public static JsonObjectView newObject(){
        JSONObject object = new JSONObject();
        return new JsonObjectAdapter(object);
    }

    /**
     * This function will construct a new JsonArrayView which is empty.
     * @return the {@link JsonArrayView} object which wraps a JSONArray Object.
     */
    public static JsonArrayView newArray(){
        JSONArray array = new JSONArray();
        return new JsonArrayAdapter(array);
    }

    /**
     * This function will transform different format of data to json format.
     * @param object the obj to be transformed to json array or json object
     * @return the {@link String} format of the data to json data.
     */

    public static String toJSONString(Object object) throws Exception {

        // Views are printed through their own toString, which delegates to the wrapped fastjson
        // value.
        if (object instanceof JsonArrayView || object instanceof JsonObjectView) {
            return object.toString();
        }
        // org.json values already print as JSON text, so they are not handed to the fastjson
        // serializer.
        if (object instanceof org.json.JSONObject || object instanceof org.json.JSONArray) {
            return object.toString();
        } else {
            // Anything else, null included, goes to the fastjson serializer.
            return JSON.toJSONString(object);
        }
    }

}
