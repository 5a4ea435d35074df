/*
 * Fetches the recommendation list for a panorama and parses it into PhotoInfo items in display
 * order. One lazily created instance keeps the first context it receives and uses it for every
 * request. The response's "content" string holds a JSON array. The first item of Type "3" becomes
 * the exit entry at the front, and the first other item is marked as the default preview.
 */
package com.baidu.panosdk.plugin.indoor;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.panosdk.plugin.indoor.model.PhotoInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoListLoader {

	private static volatile PhotoListLoader instance;
	private static Context mContext;

	
	//获取 PhotoListLoader 实例
	public static PhotoListLoader getInstance(Context context) {

		// The volatile read lets later calls skip the lock. The second check under the lock stops
		// two racing first calls from creating two instances.
		if (instance != null) {
			return instance;
		}

		synchronized (PhotoListLoader.class) {
			if (instance == null) {
				mContext = context;
				instance = new PhotoListLoader();
			}

		}

		return instance;
	}

	private PhotoListLoader() {
	}
	
	//加载推荐点图集列表
	//"content" 为 JSON 数组字符串，每项含 "Info"、"Type"、"PID"
	public ArrayList<PhotoInfo> loadRecommendPhotos(String currPid){
		ArrayList<PhotoInfo> photos = new ArrayList<PhotoInfo>();
		//获取 推荐点信息
		String content = PanoramaRequest.getInstance(mContext).getPanoramaRecommendInfo(currPid);
		
		if (!TextUtils.isEmpty(content)) {
			JSONObject jsonObject;
			try {
				
				jsonObject = new JSONObject(content);
				
				//对 content 结构解析得列表
				String contentStr = jsonObject.optString("content");
				String content_lists = contentStr; 
	
				if ((content_lists == null) || "".equals(content_lists)) {
					//返回空列表
				} else {
					JSONArray jsonArray = new JSONArray(content_lists);
	
					boolean hasExitPhoto = false;
					boolean isFirstPhoto = false;
					
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonItem = jsonArray.getJSONObject(i);
						
						String type = jsonItem.optString("Type");
						
						PhotoInfo photo = new PhotoInfo();

						photo.pid = jsonItem.optString("PID");
						photo.info = jsonItem.optString("Info");
						photo.scapeId = jsonItem.optString("PID");

						// Example: Types ["1","3","3","2"] become [second item as exit, first item
						// as default, third, fourth]. A later Type "3" is kept as an ordinary
						// photo.
						if ((type != null) && "3".equals(type) && !hasExitPhoto) {
							//第一个 Type 为 3 的项作为退出入口
							hasExitPhoto = true;
							photo.type = 1;
							
							//第一个显示退出漫游入口
							photos.add(0,photo);
							
						} else {
							
							if(!isFirstPhoto){
								photo.isDefault = true;
								isFirstPhoto = true;
							}
							
							photos.add(photo);
						}

					}
				}
			
			} catch (JSONException e) {
			}
		}
		
		// A JSONException stops parsing, and the items added before it are still returned.
		return photos;
	}

}
