/*
 * Converts between Java objects and JSON text through Gson, sharing one Gson built in the static
 * initializer across every conversion except the list helper, which makes its own. Object, class
 * and Type conversions let Gson's exceptions reach the caller, while the list helper logs failures
 * and returns what it has built so far.
 */
package com.baidu.xiaoduos.scenesdk.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON互转辅助类
 */
public class JsonUtils {

 	/**
 	 * Set when the class loads and never reassigned, so the null checks in the methods below
 	 * always find it present.
 	 */
 	private static Gson gson = null;
 	static {
 		if (gson == null) {
 			gson = new Gson();
 		}
 	}
 	
 	private JsonUtils() {
 		
 	}
 	
 	/**
 	 * 转成json
 	 * 
 	 * @param object
 	 * @return
 	 */
 	public static String toJson(Object object) {
 		String gsonString = null;
 		if (gson != null) {
 			gsonString = gson.toJson(object);
 		}
 		return gsonString;
 	}
 	 
 	/**
 	 * 转成bean
 	 * 
 	 * @param gsonString
 	 * @param cls
 	 * @return
 	 */
 	public static <T> T fromJson(String gsonString, Class<T> cls) {
 		T t = null;
 		if (gson != null) {
 			t = gson.fromJson(gsonString, cls);
 		}
 		return t;
 	}
 	 
 	/**
 	 * 转成bean
 	 * 
 	 * @param gsonString
 	 * @param cls
 	 * @return
 	 */
 	public static <T> T fromJsonType(String gsonString, Type cls) {
 		T t = null;
 		if (gson != null) {
 			t = gson.fromJson(gsonString, cls);
 		}
 		return t;
 	}
 	
 	/**
 	 * 转成list
 	 * 
 	 * @param gsonString
 	 * @param cls
 	 * @return
 	 */
 	public static <T> List<T> fromJsonList(String gsonString, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		Gson gson = new Gson();
		// Input that is not a JSON array, or an element that does not fit cls, is only logged; the
		// list is then empty or holds the elements converted before the failure.
		try {
			JsonArray array = new JsonParser().parse(gsonString).getAsJsonArray();
			for (final JsonElement elem : array) {
				list.add(gson.fromJson(elem, cls));
			}
		} catch (Exception e) {
			ConsoleLogger.v("gson json:" , "list is null");
		}
 		return list;
 	}
 
 	/**
 	 * 转成list中有map的
 	 * 
 	 * @param gsonString
 	 * @return
 	 */
 	public static <T> List<Map<String, T>> fromJsonListOfMaps(String gsonString) {
 		List<Map<String, T>> list = null;
 		if (gson != null) {
 			// T is erased at runtime, so the TypeToken carries no value type and values come back
 			// in the forms Gson gives untyped JSON, such as Double for numbers.
 			list = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {}.getType());
 		}
 		return list;
 	}
 	
 	/**
 	 * 转成map的
 	 * 
 	 * @param gsonString
 	 * @return
 	 */
 	public static <T> Map<String, T> fromJsonMap(String gsonString) {
 		Map<String, T> map = null;
 		if (gson != null) {
 			// Same erasure as in fromJsonListOfMaps: the map's values are not converted to T.
 			map = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {}.getType());
 		}
 		return map;
 	}
}
