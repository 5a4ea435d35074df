/*
 * Splits an "a=b&c=d" string into a map holding city_id and city_name. checkLauncher only returns
 * early on null arguments.
 */
package com.baidu.baidumaps.poi.controller2;

import android.os.Handler;

import com.baidu.entity.pb.SearchLauncher;

import java.util.HashMap;
import java.util.Map;

public class CityParser {
	public Map<String,String> parseCityInfo(String cityXml){
		// The keys are ignored. "id=131&name=X" gives city_id "131" and city_name "X". Anything
		// other than exactly two parts returns null. The -1 limit keeps empty values, so
		// "id=&name=X" gives city_id "".
		String[] temp = cityXml.split("&");
		if(temp.length == 2){
			Map<String,String> map = new HashMap<String,String>();
			String[] id = temp[0].split("=", -1);
			String[] name = temp[1].split("=", -1);
			if(id.length < 2 || name.length < 2){
				return null;
			}
			map.put("city_id", id[1]);
			map.put("city_name", name[1]);
			return map;
		}
		return null;
	}
	
	public void checkLauncher(SearchLauncher launcher, Handler msgHandler) {
		if (launcher == null || msgHandler == null) {
			return;
		}
	}
}
